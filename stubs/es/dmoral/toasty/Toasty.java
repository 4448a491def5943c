// Stand-in for Toasty (es.dmoral.toasty, not served): the calls YYSDK makes, handed on to
// android.widget.Toast. Each type shows its text on Toasty's colour for that type.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    private static final int NORMAL_COLOR = Color.parseColor("#353A3E");
    private static final int INFO_COLOR = Color.parseColor("#3F51B5");
    private static final int WARNING_COLOR = Color.parseColor("#FFA900");
    private static final int ERROR_COLOR = Color.parseColor("#D50000");
    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");

    private static boolean allowQueue = true;
    private static Toast lastToast;

    public static Toast normal(Context context, CharSequence message, int duration) {
        return custom(context, message, NORMAL_COLOR, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return custom(context, message, INFO_COLOR, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return custom(context, message, WARNING_COLOR, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return custom(context, message, ERROR_COLOR, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return custom(context, message, SUCCESS_COLOR, duration);
    }

    /**
     * The toast shows only the text on a rounded background in the type's colour; Toasty's info,
     * warning, error and success calls also show that type's icon by default, which this stub
     * leaves out.
     */
    private static Toast custom(Context context, CharSequence message, int tintColor, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(tintColor);
        background.setCornerRadius(padding * 2);
        textView.setBackground(background);
        toast.setView(textView);
        // Without the queue a new toast takes the place of the one on screen.
        if (!allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        lastToast = toast;
        return toast;
    }

    public static class Config {
        private static final Config sInstance = new Config();
        private boolean allowQueue = true;

        public static Config getInstance() {
            return sInstance;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.allowQueue = allowQueue;
        }
    }
}
