package app.rate.dialog;

/**
 * Told when the user gives a rating above RateDialog's threshold.
 */
public interface OnRateListener {
    void onRate();
}
