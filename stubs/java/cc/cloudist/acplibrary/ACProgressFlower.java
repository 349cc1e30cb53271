package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the ACProgress library's flower progress dialog: a dark box with a spinner and the
 * builder's text.
 */
public class ACProgressFlower extends Dialog {
    /**
     * The box's least width and height, in dp.
     */
    private static final int SIZE = 100;

    /**
     * Unlike the library's dialog, which draws turning flower petals, this stub shows a plain
     * ProgressBar tinted with fadeColor and ignores direction.
     */
    private ACProgressFlower(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SIZE,
                builder.context.getResources().getDisplayMetrics());
        LinearLayout box = new LinearLayout(builder.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.DKGRAY);
        box.setMinimumWidth(size);
        box.setMinimumHeight(size);
        ProgressBar spinner = new ProgressBar(builder.context);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.fadeColor));
        box.addView(spinner);
        TextView text = new TextView(builder.context);
        text.setText(builder.text);
        text.setTextColor(builder.themeColor);
        box.addView(text);
        setContentView(box);
    }

    public static class Builder {
        private final Context context;
        /**
         * The way the spinner turns; the stand-in's spinner has its own.
         */
        public int direction;
        /**
         * The text's colour.
         */
        public int themeColor = Color.WHITE;
        /**
         * The spinner's colour.
         */
        public int fadeColor = Color.WHITE;
        public String text;

        public Builder(Context context) {
            this.context = context;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
