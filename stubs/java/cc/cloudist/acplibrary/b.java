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
 * Stand-in for the ACProgress library's progress dialog: a dark box with a spinner and the
 * builder's text.
 */
public class b extends Dialog {

    public b(a_2 builder, byte unused) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.m,
                builder.context.getResources().getDisplayMetrics());
        LinearLayout box = new LinearLayout(builder.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.DKGRAY);
        box.setMinimumWidth(size);
        box.setMinimumHeight(size);
        ProgressBar spinner = new ProgressBar(builder.context);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.g));
        box.addView(spinner);
        TextView text = new TextView(builder.context);
        text.setText(builder.o);
        text.setTextColor(builder.f);
        box.addView(text);
        setContentView(box);
    }

    public static class a_2 {
        private final Context context;
        /**
         * The box's least width and height, in dp.
         */
        public int m = 100;
        /**
         * The text's colour.
         */
        public int f = Color.WHITE;
        /**
         * The spinner's colour.
         */
        public int g = Color.WHITE;
        public String o;

        public a_2(Context context) {
            this.context = context;
        }
    }
}
