package app.rate.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RatingBar;

/**
 * Stand-in for the rating dialog library: asks for a rating of one to five stars. A rating above
 * ratingThreshold goes to rateListener (to open the store page); any other opens a mail to the
 * support address and goes to feedbackListener. Once the user has rated, preferences holds
 * "disabled" true.
 */
public class RateDialog {
    public String title;
    public String positiveButtonText;
    public boolean cancelable = true;
    public int ratingThreshold;
    public OnRateListener rateListener;
    public OnFeedbackListener feedbackListener;
    public final SharedPreferences preferences;
    public AlertDialog dialog;
    private final Context context;
    private final String supportEmail;

    public RateDialog(Context context, String supportEmail) {
        this.context = context;
        this.supportEmail = supportEmail;
        this.preferences = context.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE);
    }

    public void build() {
        final RatingBar ratingBar = new RatingBar(this.context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        this.dialog = new AlertDialog.Builder(this.context)
                .setTitle(this.title)
                .setView(ratingBar)
                .setCancelable(this.cancelable)
                .setPositiveButton(this.positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        rate(ratingBar.getRating());
                    }
                })
                .setNegativeButton("Later", null)
                .create();
    }

    private void rate(float rating) {
        this.preferences.edit().putBoolean("disabled", true).apply();
        if (rating > this.ratingThreshold) {
            this.rateListener.onRate();
            return;
        }
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + this.supportEmail));
        try {
            this.context.startActivity(mail);
        } catch (ActivityNotFoundException e) {
            // No mail app: the feedback listener is still told.
        }
        this.feedbackListener.onFeedback();
    }
}
