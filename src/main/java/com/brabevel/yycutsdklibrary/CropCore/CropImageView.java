/*
 * Keeps the crop window, mCropRect, in picture pixels and converts it only for drawing and touch.
 * onDraw works out the fit-centre scale mScale and the drawn picture's bounds mImageRect, then
 * draws the picture, the shade outside the window, the guidelines and the border. Touch handling
 * divides finger positions by that same mScale and mImageRect, so it relies on the values from the
 * last draw. A press picks a corner or the inside; drags then call resize or move, each keeping
 * the window within the picture and at least MIN_CROP_SIZE.
 */
package com.brabevel.yycutsdklibrary.CropCore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted to the view with a crop window over it: the window is moved by dragging
 * inside it and resized by dragging a corner, keeping the aspect ratio when one is set. The window
 * is kept in the picture's pixels, so getCroppedImage does not depend on the view's size.
 */
public class CropImageView extends View {

    public enum Guidelines {
        /**
         * No lines inside the window.
         */
        OFF,
        /**
         * Lines that cut the window in thirds.
         */
        ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }

    /**
     * Measured in picture pixels, because resize compares it with picture-pixel sizes.
     */
    private static final float MIN_CROP_SIZE = 20f;

    private Bitmap mBitmap;
    private final RectF mCropRect = new RectF();
    private final RectF mImageRect = new RectF();
    /**
     * Recomputed on each draw and read by the touch code to turn view distances into picture
     * pixels.
     */
    private float mScale = 1f;
    private Guidelines mGuidelines = Guidelines.ON;
    private CropShape mCropShape = CropShape.RECTANGLE;
    private int mAspectX = 0;
    private int mAspectY = 0;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half the side of the square around each corner that counts as grabbing it; at density 3 this
     * is 72 px.
     */
    private final float mCornerTouchSize;

    /**
     * 0 left top, 1 right top, 2 left bottom, 3 right bottom, 4 move, -1 nothing.
     */
    private int mTouchTarget = -1;
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCornerTouchSize = 24 * density;
        // Semi-transparent black, laid over the picture outside the window.
        mShadePaint.setColor(Color.parseColor("#99000000"));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * density);
        mGuidelinePaint.setColor(Color.parseColor("#AAFFFFFF"));
        mGuidelinePaint.setStrokeWidth(density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // A new picture starts from a fresh default window, so any earlier window is dropped.
        resetCropRect();
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        mCropShape = cropShape;
        invalidate();
    }

    /**
     * 0 and 0 leave the ratio free.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectX = aspectRatioX;
        mAspectY = aspectRatioY;
        // Changing the ratio also puts the window back to its default for that ratio.
        resetCropRect();
    }

    private boolean isFixedAspectRatio() {
        // A zero or negative value on either side leaves the ratio free.
        return mAspectX > 0 && mAspectY > 0;
    }

    /**
     * The window starts centred, at 90% of the largest one of the ratio that fits the picture.
     */
    private void resetCropRect() {
        if (mBitmap == null) {
            return;
        }
        float width = mBitmap.getWidth();
        float height = mBitmap.getHeight();
        if (isFixedAspectRatio()) {
            // For example, a 4000x3000 picture at 1:1 gives 4000 > 3000, so width = 3000. After
            // 0.9 the window is 2700x2700, at left 650 and top 150.
            if (width * mAspectY > height * mAspectX) {
                width = height * mAspectX / mAspectY;
            } else {
                height = width * mAspectY / mAspectX;
            }
        }
        width *= 0.9f;
        height *= 0.9f;
        float left = (mBitmap.getWidth() - width) / 2;
        float top = (mBitmap.getHeight() - height) / 2;
        mCropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    /**
     * The part of the picture under the window; outside an oval window it is transparent.
     */
    public Bitmap getCroppedImage() {
        // The window's edges are rounded to whole pixels before the region is copied.
        Bitmap cropped = Bitmap.createBitmap(mBitmap, Math.round(mCropRect.left), Math.round(mCropRect.top),
                Math.round(mCropRect.width()), Math.round(mCropRect.height()));
        if (mCropShape != CropShape.OVAL) {
            return cropped;
        }
        // The oval is drawn opaque on a transparent ARGB_8888 bitmap. SRC_IN then keeps the
        // picture only where the oval was drawn.
        Bitmap oval = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return oval;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        // Fit-centre scale. For example, a 1080x1500 view and a 2000x1500 picture give min(0.54,
        // 1.0) = 0.54, so the picture is drawn at 1080x810 with a top offset of 345.
        mScale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float left = (getWidth() - mBitmap.getWidth() * mScale) / 2;
        float top = (getHeight() - mBitmap.getHeight() * mScale) / 2;
        mImageRect.set(left, top, left + mBitmap.getWidth() * mScale, top + mBitmap.getHeight() * mScale);
        canvas.drawBitmap(mBitmap, null, mImageRect, mBitmapPaint);

        RectF window = toView(mCropRect);
        // The picture outside the window is darkened.
        Path shade = new Path();
        // With even-odd fill, the area inside both the picture and the window is covered twice and
        // left unfilled. Only the picture outside the window is darkened.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(mImageRect, Path.Direction.CW);
        if (mCropShape == CropShape.OVAL) {
            shade.addOval(window, Path.Direction.CW);
        } else {
            shade.addRect(window, Path.Direction.CW);
        }
        canvas.drawPath(shade, mShadePaint);

        if (mGuidelines == Guidelines.ON) {
            // i = 1 and 2 give the lines at one third and two thirds of the window.
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, mGuidelinePaint);
                canvas.drawLine(window.left, y, window.right, y, mGuidelinePaint);
            }
        }
        if (mCropShape == CropShape.OVAL) {
            canvas.drawOval(window, mBorderPaint);
        }
        // Around an oval too: its corners are where the window is resized.
        canvas.drawRect(window, mBorderPaint);
    }

    /**
     * Picture pixels to view pixels, using the scale and offset from the last onDraw.
     */
    private RectF toView(RectF rect) {
        return new RectF(mImageRect.left + rect.left * mScale, mImageRect.top + rect.top * mScale,
                mImageRect.left + rect.right * mScale, mImageRect.top + rect.bottom * mScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchTarget = getTouchTarget(x, y);
                mLastX = x;
                mLastY = y;
                // Returning false for a press on neither a corner nor the inside means this view
                // gets no more events for that gesture.
                return mTouchTarget != -1;
            case MotionEvent.ACTION_MOVE:
                if (mTouchTarget == 4) {
                    // Moving uses the step since the last event, while resizing uses the finger's
                    // absolute position; both are converted to picture pixels.
                    move((x - mLastX) / mScale, (y - mLastY) / mScale);
                } else if (mTouchTarget != -1) {
                    resize((x - mImageRect.left) / mScale, (y - mImageRect.top) / mScale);
                }
                // The last position is updated after every move, so each step is measured from the
                // previous event rather than from the press.
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchTarget = -1;
                return true;
        }
        return false;
    }

    private int getTouchTarget(float x, float y) {
        RectF window = toView(mCropRect);
        // The order matches the target codes 0 to 3. Corners are tested before the inside, and
        // when corner boxes overlap on a small window, the first match wins.
        float[][] corners = {{window.left, window.top}, {window.right, window.top},
                {window.left, window.bottom}, {window.right, window.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) < mCornerTouchSize && Math.abs(y - corners[i][1]) < mCornerTouchSize) {
                return i;
            }
        }
        return window.contains(x, y) ? 4 : -1;
    }

    /**
     * Moves the window by dx, dy picture pixels, stopping at the picture's edges.
     */
    private void move(float dx, float dy) {
        // Clamps the step to the room left. For example, with left at 10, a dx of -30 becomes -10,
        // so the window stops at the edge.
        dx = Math.max(-mCropRect.left, Math.min(mBitmap.getWidth() - mCropRect.right, dx));
        dy = Math.max(-mCropRect.top, Math.min(mBitmap.getHeight() - mCropRect.bottom, dy));
        mCropRect.offset(dx, dy);
    }

    /**
     * Puts the grabbed corner at px, py (picture pixels) while the opposite corner stays. A window
     * that would turn over, grow too small or leave the picture is not taken.
     */
    private void resize(float px, float py) {
        // Left corners (0, 2) grow to the left and top corners (0, 1) grow upward; the opposite
        // corner stays fixed.
        float signX = mTouchTarget == 0 || mTouchTarget == 2 ? -1 : 1;
        float signY = mTouchTarget < 2 ? -1 : 1;
        float fixedX = signX < 0 ? mCropRect.right : mCropRect.left;
        float fixedY = signY < 0 ? mCropRect.bottom : mCropRect.top;
        // If the finger crosses the fixed corner, these sizes go negative and are rejected by the
        // minimum check below.
        float width = (px - fixedX) * signX;
        float height = (py - fixedY) * signY;
        if (isFixedAspectRatio()) {
            // With a fixed ratio, the finger's y is ignored. At 16:9, a width of 320 gives a
            // height of 180.
            height = width * mAspectY / mAspectX;
        }
        if (width < MIN_CROP_SIZE || height < MIN_CROP_SIZE) {
            return;
        }
        RectF rect = new RectF(Math.min(fixedX, fixedX + signX * width), Math.min(fixedY, fixedY + signY * height),
                Math.max(fixedX, fixedX + signX * width), Math.max(fixedY, fixedY + signY * height));
        // A window that would leave the picture is not clamped; the whole step is dropped and the
        // window stays where it was.
        if (rect.left >= 0 && rect.top >= 0 && rect.right <= mBitmap.getWidth() && rect.bottom <= mBitmap.getHeight()) {
            mCropRect.set(rect);
        }
    }
}
