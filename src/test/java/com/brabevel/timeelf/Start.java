/*
 * Walks from the package's launch intent through at most five screens, building each one from the
 * intent the previous screen started. After each screen is set up, the latest dialog, if it is
 * still showing, is dumped and accepted before the next intent is read. The walk stops when no
 * intent follows or when one names no component. show() lays out each root at a fixed width, draws
 * it onto a white bitmap and prints its visible texts through print().
 */
package com.brabevel.timeelf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, as a phone's launcher does it: starts the launcher screen, agrees in the
 * agreement dialog with the box ticked, then follows each screen the app starts. Prints the texts of
 * each screen and writes a PNG of it under target/. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cap of five ends the walk even if screens keep starting one another.
        for (int n = 0; intent != null && n < 5; n++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            show(screen.getSimpleName(), activity.getWindow().getDecorView());
            // getLatestDialog can return a dialog from an earlier screen; the isShowing check
            // skips one that is already dismissed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View root = dialog.getWindow().getDecorView();
                show(screen.getSimpleName() + "-dialog", root);
                root.findViewById(R.id.id_checkbox).performClick();
                root.findViewById(R.id.tv_sure).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            intent = shadowOf(activity).getNextStartedActivity();
            // An intent without a component, such as an implicit action, names no class to build,
            // so it is printed and the walk ends.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("== asked the system: " + intent);
                intent = null;
            }
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        print(root);
        // The width is fixed at 720 px, which is 360dp at the xhdpi factor of 2. The height is
        // exactly 1280 when the root already has a height, and otherwise at most 1280 so that a
        // dialog can wrap its content.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, root.getHeight() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Painting white first means transparent areas of a root, such as a dialog's, come out
        // white in the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        // FileOutputStream creates no directories, so target/ must already exist or this throws.
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: target/start-" + name + ".png)");
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped along with all of its children, and an empty
        // TextView prints nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
