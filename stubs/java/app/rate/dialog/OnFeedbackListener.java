package app.rate.dialog;

/**
 * Told when the user gives a rating at or below RateDialog's threshold and is offered to send
 * feedback.
 */
public interface OnFeedbackListener {
    void onFeedback();
}
