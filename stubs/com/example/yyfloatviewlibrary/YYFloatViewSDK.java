// Stand-in for the maker's floating-view library (com.example.yyfloatviewlibrary), not available:
// it shows one view in an overlay window through WindowManager (TYPE_APPLICATION_OVERLAY, which
// needs the overlay permission). The finger drags the window; where it was left is kept under the
// tag passed to show(), so the next show() with that tag puts it back there.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class YYFloatViewSDK {
    private static final YYFloatViewSDK ourInstance = new YYFloatViewSDK();

    private final Map<String, Point> mLocations = new HashMap<>();
    private WindowManager mWindowManager;
    private View mView;
    private boolean mIsShow;

    public static YYFloatViewSDK getInstance() {
        return ourInstance;
    }

    private YYFloatViewSDK() {
    }

    /** The view the next show() puts on screen; a view already on screen is taken off first. */
    public void setView(Context context, View view) {
        hide();
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mView = view;
    }

    /** Shows the view set last at the place kept under tag (the top left corner at first). */
    public void show(final String tag) {
        if (mView == null) {
            return;
        }
        hide();
        Point location = mLocations.get(tag);
        if (location == null) {
            location = new Point(0, 0);
            mLocations.put(tag, location);
        }
        final Point place = location;
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= 26) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = place.x;
        params.y = place.y;
        mView.setOnTouchListener(new View.OnTouchListener() {
            float lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        params.x += (int) (event.getRawX() - lastX);
                        params.y += (int) (event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        place.set(params.x, params.y);
                        mWindowManager.updateViewLayout(v, params);
                        break;
                }
                // The view's own clicks still work.
                return false;
            }
        });
        mWindowManager.addView(mView, params);
        mIsShow = true;
    }

    /** Takes the view off the screen. */
    public void hide() {
        if (mIsShow) {
            mWindowManager.removeView(mView);
            mIsShow = false;
        }
    }
}
