/*
 * Feeds every touch to a scale detector that sets the view's own scaleX and scaleY, clamped to
 * 1-3. While two fingers are down or a scale runs, events stop here; otherwise ImageView handles
 * them.
 */
package com.brabevel.yyviewsdklibrary.Dialog.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that two fingers zoom between 1x and 3x. The picture is fitted to the view.
 */
@SuppressLint("AppCompatCustomView")
public class PhotoView extends ImageView {
    /**
     * Zoom kept across gestures; each scale step multiplies it, e.g. 2.5 times 1.5 gives 3.75,
     * clamped to 3.
     */
    private float mScale = 1f;
    private ScaleGestureDetector mScaleDetector;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScale = Math.max(1f, Math.min(3f, mScale * detector.getScaleFactor()));
                setScaleX(mScale);
                setScaleY(mScale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed before the check, so the detector sees every event, including those passed on to
        // ImageView.
        mScaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
            // A zoom gesture is not a tap.
            cancelLongPress();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
