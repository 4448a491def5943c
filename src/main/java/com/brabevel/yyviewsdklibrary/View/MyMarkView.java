/*
 * Draws a dimmed overlay with a clear rectangular selection box that the user can draw, drag or
 * resize by its corners, and optionally shows confirm and cancel icons next to it. A touch-down in
 * onTouchEvent picks a mode, and each later move or release goes through adjustMark. adjustMark
 * updates the raw corner coordinates, the clamped markedArea and the four corner hit rectangles,
 * which onDraw then renders. setPercent and setRect place the box from code, and getRect hands it
 * back through a posted runnable. The listener hears about touches, confirm and cancel.
 */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.brabevel.yyviewsdklibrary.R;

public class MyMarkView extends View {

    /**
     * Values of the yyCornerStyle attribute that onDraw switches on; 0 draws L-shaped corner
     * lines.
     */
    private static final int CornerStyleLine = 0;
    private static final int CornerStyleCircle = 1;
    private static final int CornerStyleNone = 2;


    private static final int DEFAULT_STROKE_WIDTH = 2;
    /**
     * In dp; init converts it to pixels for cornerWidth.
     */
    private static final int DEFAULT_VERTEX_WIDTH = 20;

    private static final int DEFAULT_MARKED_COLOR = Color.parseColor("#00000000");
    private static final int DEFAULT_UNMARKED_COLOR = Color.parseColor("#80000000");
    private static final int DEFAULT_STROKE_COLOR = Color.parseColor("#02B4FE");
    private static final int DEFAULT_VERTEX_COLOR = Color.parseColor("#FFFFFF");
    private static final int DEFAULT_CONFIRM_BUTTON_RES = R.drawable.mymarkview_done;
    private static final int DEFAULT_CANCEL_BUTTON_RES = R.drawable.mymarkview_close;


    /**
     * Static, so every instance shares the value written by the most recent init; it widens each
     * touch target by this many pixels on every side.
     */
    private static int BUTTON_EXTRA_WIDTH;
    private Paint unMarkPaint;
    private Paint markPaint;
    private Paint vertexPaint;
    private Paint mBitPaint;
    private Rect markedArea;
    /**
     * Square hit areas of side cornerWidth centred on the top-left, top-right, bottom-left and
     * bottom-right corners; the circle corner style also draws them as handles.
     */
    private RectF ltVer;
    private RectF rtVer;
    private RectF lbVer;
    private RectF rbVer;

    /**
     * Raw pixels, not dp: the arm thickness and length of the line-style corners, and lineLen * 2
     * is the smallest side adjustMark allows.
     */
    int lineWidth = 10;
    int lineLen = 50;
    private int cornerWidth;

    private int mWidth, mHeight;
    /**
     * Two opposite corners of the box as dragged; during a gesture they may be in either order and
     * outside the view, and markedArea holds the sorted, clamped copy.
     */
    private int startY;
    private int endY;
    private int endX;
    private int startX;
    /**
     * Scratch values for the sorted and clamped edges inside adjustMark.
     */
    private int mNewLeft;
    private int mNewTop;
    private int mNewRight;
    private int mNewBottom;
    /**
     * Size strings such as "50w" (percent of view width) or "30h" (percent of view height), read
     * from XML and passed to setPercent.
     */
    private String markWidthPercent;
    private String markHeightPercent;

    private int markedColor = DEFAULT_MARKED_COLOR;
    private int unmarkedColor = DEFAULT_UNMARKED_COLOR;
    private int cornerColor = DEFAULT_VERTEX_COLOR;
    private int confirmButtonRes = DEFAULT_CONFIRM_BUTTON_RES;
    private int cancelButtonRes = DEFAULT_CANCEL_BUTTON_RES;

    private Rect confirmArea;
    private Rect cancelArea;
    private int mActionGap;
    private Bitmap confirmBitmap;
    private Bitmap cancelBitmap;
    private int downX;
    private int downY;
    /**
     * Controls both drawing the two icons and hit testing them.
     */
    private boolean isShowButtom = false;
    private boolean isMoveMode = false;
    /**
     * Starts as true for views built in code; the XML path in init overwrites it with a default of
     * false.
     */
    private boolean isTouchAble = true;
    private boolean isAdjustMode = false;
    /**
     * Box size captured at the start of each move step, so a clamp against a border can restore
     * it.
     */
    private int mMoveWidth;
    private int mMoveHeight;
    private boolean isButtonClicked = false;
    /**
     * Which corner is being dragged: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right, 0
     * none.
     */
    private int adjustNum = 0;
    private onClickListener mOnClickListener;
    /**
     * Left at 0 (line style) when the view is built without attributes.
     */
    private int mCornerStyle;

    public MyMarkView(Context context) {
        super(context);
        init(context,null);
    }

    /**
     * Used by layout inflation, so only this path reads the styled attributes.
     */
    public MyMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        BUTTON_EXTRA_WIDTH = dp2px(context,8);
        cornerWidth = dp2px(context,DEFAULT_VERTEX_WIDTH);

        if (attrs!=null){
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MyMarkView);
            markedColor = obtainStyledAttributes.getColor(R.styleable.MyMarkView_yyMarkColor, DEFAULT_MARKED_COLOR);
            unmarkedColor = obtainStyledAttributes.getColor(R.styleable.MyMarkView_yyUnMarkColor, DEFAULT_UNMARKED_COLOR);
            mCornerStyle = obtainStyledAttributes.getInt(R.styleable.MyMarkView_yyCornerStyle, CornerStyleLine);
            cornerColor = obtainStyledAttributes.getColor(R.styleable.MyMarkView_yyCornerColor, DEFAULT_VERTEX_COLOR);
            // Overrides the default set just above when the attribute is present.
            cornerWidth = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MyMarkView_yyCornerWidth, dp2px(context, DEFAULT_VERTEX_WIDTH));
            markWidthPercent = obtainStyledAttributes.getString(R.styleable.MyMarkView_yyMarkWidthPercent);
            markHeightPercent = obtainStyledAttributes.getString(R.styleable.MyMarkView_yyMarkHeightPercent);
            // Without this attribute an inflated view ignores touches.
            isTouchAble = obtainStyledAttributes.getBoolean(R.styleable.MyMarkView_isTouchAble, false);
            isShowButtom = obtainStyledAttributes.getBoolean(R.styleable.MyMarkView_isShowButton,false);
            confirmButtonRes = obtainStyledAttributes.getResourceId(R.styleable.MyMarkView_confirmButtonRes, DEFAULT_CONFIRM_BUTTON_RES);
            cancelButtonRes = obtainStyledAttributes.getResourceId(R.styleable.MyMarkView_cancleButtonRes, DEFAULT_CANCEL_BUTTON_RES);
            // TypedArray must be recycled after use; all values have already been copied into
            // fields.
            obtainStyledAttributes.recycle();
        }


        unMarkPaint = new Paint();
        unMarkPaint.setColor(unmarkedColor);
        unMarkPaint.setAntiAlias(true);

        markPaint = new Paint();
        markPaint.setColor(markedColor);

        markPaint.setStyle(Paint.Style.FILL);
        // CLEAR punches a transparent hole into the dimmed layer
        markPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        markPaint.setColor(markedColor);
        markPaint.setAntiAlias(true);

        vertexPaint = new Paint();
        vertexPaint.setColor(cornerColor);
        vertexPaint.setAntiAlias(true);

        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);

        confirmArea = new Rect();
        cancelArea = new Rect();

        ltVer = new RectF();
        rtVer = new RectF();
        lbVer = new RectF();
        rbVer = new RectF();

        // Only the confirm bitmap's size is used when placing both buttons, so the two icons are
        // laid out as if equal in size.
        confirmBitmap = BitmapFactory.decodeResource(getResources(), confirmButtonRes);
        cancelBitmap = BitmapFactory.decodeResource(getResources(), cancelButtonRes);
        mActionGap = dp2px(context,15);
        // initNormal must come before setPercent: if the percents are empty, the 100..300 default
        // box stays.
        initNormal();
        setPercent(markWidthPercent,markHeightPercent);


    }


    /**
     * Centres a box whose width and height are percentages of the view's own width or height.
     */
    public void setPercent(final String percentX, final String percentY){
        Log.d("MyMarkView111", percentX+ ":"+percentY);
        // Either string empty or null leaves the current box unchanged.
        if (TextUtils.isEmpty(percentX)||TextUtils.isEmpty(percentY)){
            return;
        }
        // Runs after pending layout so getWidth and getHeight are no longer 0.
        post(new Runnable() {
            @Override
            public void run() {

                int viewWidth = getWidth();
                int viewHeight = getHeight();

                int markedWidth;
                // A "w" suffix measures against the width; anything else has "h" removed and uses
                // the height, so a bare "40" is also a percent of height. Example: "50w" on a 1080
                // px wide view gives 540.
                if (percentX.endsWith("w")) {
                    // Text that does not parse yields 0.
                    markedWidth = strToInt(percentX.replace("w", ""))*viewWidth/100;
                } else {
                    markedWidth = strToInt(percentX.replace("h", ""))*viewHeight/100;
                }
                int markedHeight;
                if (percentY.endsWith("w")) {
                    markedHeight = strToInt(percentY.replace("w", ""))*viewWidth/100;
                } else {
                    markedHeight = strToInt(percentY.replace("h", ""))*viewHeight/100;
                }
                // Example: view 1080 x 1920, box 540 x 576 gives left (1080 - 540) / 2 = 270 and
                // top (1920 - 576) / 2 = 672.
                int left = (viewWidth - markedWidth) / 2;
                int top = (viewHeight - markedHeight) / 2;
                Rect markRect = new Rect(left, top, left + markedWidth, top + markedHeight);
                setRect(markRect);
                postInvalidate();
            }
        });
    }

    /**
     * Any exception, not just a format error, is caught and printed.
     */
    private int strToInt(String text) {
        try {
            return Integer.parseInt(text);

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void initNormal(){
        // Fixed pixel box used until setPercent or setRect replaces it.
        markedArea = new Rect(100, 100, 300, 300);
        startX = markedArea.left;
        startY = markedArea.top;
        endX = markedArea.right;
        endY = markedArea.bottom;
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // UNSPECIFIED falls back to 100. mWidth/mHeight are the bounds adjustMark clamps against.
        mWidth = widthMode == MeasureSpec.UNSPECIFIED ? 100 : widthSize;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        mHeight = heightMode == MeasureSpec.UNSPECIFIED ? 100 : heightSize;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An offscreen layer keeps the CLEAR mode of markPaint from wiping the pixels beneath this
        // view; restore composites the layer, hole included, back onto the canvas.
        canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(0, 0, getWidth(), getHeight(), unMarkPaint);
        canvas.drawRect(markedArea, markPaint);
        Log.d("MyMarkView", "mCornerStyle:" + mCornerStyle);
        switch (mCornerStyle) {
            case CornerStyleLine:
                drawLeftTopPath(markedArea.left, 1, markedArea.top, 1, canvas);
                drawLeftTopPath(markedArea.right, -1, markedArea.top, 1, canvas);
                drawLeftTopPath(markedArea.left, 1, markedArea.bottom, -1, canvas);
                drawLeftTopPath(markedArea.right, -1, markedArea.bottom, -1, canvas);
                break;
            case CornerStyleCircle:
                // The circle rectangles start at (0,0,0,0) and are filled here once; after that,
                // adjustMark and setRect keep them current.
                if (ltVer.left==0f && rtVer.left==0f && lbVer.left==0f && rbVer.left==0f){
                    Log.d("MyMarkView", "ltVerleft:" + ltVer.left);
                    ltVer.set(
                            markedArea.left - cornerWidth / 2,
                            markedArea.top - cornerWidth / 2,
                            markedArea.left + cornerWidth / 2,
                            markedArea.top + cornerWidth / 2);
                    rtVer.set(
                            markedArea.right - cornerWidth / 2,
                            markedArea.top - cornerWidth / 2,
                            markedArea.right + cornerWidth / 2,
                            markedArea.top + cornerWidth / 2);
                    lbVer.set(
                            markedArea.left - cornerWidth / 2,
                            markedArea.bottom - cornerWidth / 2,
                            markedArea.left + cornerWidth / 2,
                            markedArea.bottom + cornerWidth / 2);
                    rbVer.set(
                            markedArea.right - cornerWidth / 2,
                            markedArea.bottom - cornerWidth / 2,
                            markedArea.right + cornerWidth / 2,
                            markedArea.bottom + cornerWidth / 2);

                }
                canvas.drawOval(ltVer, vertexPaint);
                canvas.drawOval(rtVer, vertexPaint);
                canvas.drawOval(lbVer, vertexPaint);
                canvas.drawOval(rbVer, vertexPaint);
                break;
            case CornerStyleNone:

                break;
        }

        // This flag controls drawing the icons, and hit testing of the button areas too.
        if (isShowButtom) {
            // A null source rect scales the whole bitmap into the button area.
            canvas.drawBitmap(confirmBitmap, null, confirmArea, mBitPaint);
            canvas.drawBitmap(cancelBitmap, null, cancelArea, mBitPaint);
        }
        canvas.restore();



        // Drawn after restore, so anything the base class draws lands outside the layer.
        super.onDraw(canvas);
    }

    // Draws an L-shaped corner marker; the signs pick the direction the two arms extend in
    private void drawLeftTopPath(int left, int lineLenRev, int top, int lineWidthRev, Canvas canvas) {
        // Example for the top-left call at (100,100) with signs 1,1: the horizontal arm spans x
        // 100 to 150 and y 100 to 110, and the vertical arm spans x 100 to 110 and y 100 to 150.
        // The union gives one L shape filled with vertexPaint.
        Path pathHor = new Path();
        Path pathVer = new Path();
        Path pathCom = new Path();
        RectF rectFHor = new RectF();
        RectF rectFVec = new RectF();
        rectFHor.set(left, top, left + lineLen * lineLenRev, top + lineWidth * lineWidthRev);
        rectFVec.set(left, top, left + lineWidth * lineLenRev, top + lineLen * lineWidthRev);
        pathHor.rewind();
        pathVer.rewind();
        pathCom.rewind();
        pathHor.addRect(rectFHor, Path.Direction.CCW);
        pathVer.addRect(rectFVec, Path.Direction.CCW);
        pathCom.op(pathHor, pathVer, Path.Op.UNION);
        canvas.drawPath(pathCom, vertexPaint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the event go to views behind this one.
        if (!isTouchAble)
            return false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            // Hit tests run in a fixed priority: confirm, cancel, the four corners, inside the box
            // (move), then anywhere else, which starts a new box at the down point. The button
            // areas are tested only while isShowButtom is set.
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts clean, so a mode from the previous gesture never carries
                // over.
                isAdjustMode = false;
                isMoveMode = false;
                isButtonClicked = false;
                adjustNum = 0;
                downX = x;
                downY = y;
                if (mOnClickListener != null)
                    mOnClickListener.onTouch();
                if (isShowButtom && isAreaContainPoint(confirmArea, x, y)) {
                    isButtonClicked = true;
                    if (mOnClickListener != null)
                    {
                        mOnClickListener.onConfirm(markedArea);
                    }
                } else if (isShowButtom && isAreaContainPoint(cancelArea, x, y)) {
                    isButtonClicked = true;
                    if (mOnClickListener != null) {
                        mOnClickListener.onCancel();
                        // Only runs with a listener set. adjustMark(0,0) in free mode sets the box
                        // to 0,0,0,0, which the minimum-size rule grows to (0,0,100,100) when the
                        // view is at least 100 px each way.
                        startX= endX= startY= endY=0;
                        adjustMark(0,0);
                    }
                } else if (isAreaContainPoint(ltVer, x, y)) {
                    isAdjustMode = true;
                    adjustNum = 1;
                } else if (isAreaContainPoint(rtVer, x, y)) {
                    isAdjustMode = true;
                    adjustNum = 2;
                } else if (isAreaContainPoint(lbVer, x, y)) {
                    isAdjustMode = true;
                    adjustNum = 3;
                } else if (isAreaContainPoint(rbVer, x, y)) {
                    isAdjustMode = true;
                    adjustNum = 4;
                } else if (markedArea.contains(x, y)) {
                    isMoveMode = true;
                } else {
                    isMoveMode = false;
                    // New box anchored at the down point; each move then drags its opposite
                    // corner.
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    endX = startX;
                    endY = startY;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A press that began on a button never changes the box.
                if (isButtonClicked)
                    break;
                // adjustMark works on the change since the previous event, because it updates
                // downX and downY each time.
                adjustMark(x, y);
                break;

            case MotionEvent.ACTION_UP:
                if (isButtonClicked)
                    break;
                adjustMark(x, y);
                // Syncing the raw corners to the sorted, clamped box means the next gesture starts
                // from what is shown, not from an off-screen drag position.
                startX = markedArea.left;
                startY = markedArea.top;
                endX = markedArea.right;
                endY = markedArea.bottom;
                // Large boxes hold the icons inside their bottom-right corner. Example with a 48
                // px icon, a 45 px gap and box right 900, bottom 1000: confirm is
                // (807,907,855,955) and cancel is (714,907,762,955).
                if (markedArea.width() > confirmBitmap.getWidth() * 3 + mActionGap * 3 && markedArea.height() > confirmBitmap.getHeight() * 5) {
                    // Confirm is rightmost and cancel sits one icon plus one gap to its left.
                    confirmArea.set(endX - confirmBitmap.getWidth() - mActionGap, endY - confirmBitmap.getHeight() - mActionGap,
                            endX - mActionGap, endY - mActionGap);
                    cancelArea.set(endX - confirmBitmap.getWidth() * 2 - mActionGap * 2, endY - confirmBitmap.getHeight() - mActionGap,
                            endX - confirmBitmap.getWidth() - mActionGap * 2, endY - mActionGap);
                } else {
                    // When the box ends within three icon heights of the view bottom, the icons go
                    // above its top edge; otherwise they go below its bottom edge.
                    if (endY > getHeight() - confirmBitmap.getHeight() * 3) {
                        confirmArea.set(endX - confirmBitmap.getWidth() - mActionGap, startY - confirmBitmap.getHeight() - mActionGap,
                                endX - mActionGap, startY - mActionGap);

                        cancelArea.set(endX - confirmBitmap.getWidth() * 2 - mActionGap * 2, startY - confirmBitmap.getHeight() - mActionGap,
                                endX - confirmBitmap.getWidth() - mActionGap * 2, startY - mActionGap);
                    } else {
                        confirmArea.set(endX - confirmBitmap.getWidth() - mActionGap, endY + mActionGap,
                                endX - mActionGap, endY + confirmBitmap.getHeight() + mActionGap);
                        cancelArea.set(endX - confirmBitmap.getWidth() * 2 - mActionGap * 2, endY + mActionGap,
                                endX - confirmBitmap.getWidth() - mActionGap * 2, endY + confirmBitmap.getHeight() + mActionGap);
                    }

                }
                // Both buttons shift right together so cancel starts one gap inside the left
                // border.
                if (cancelArea.left<0){
                    // Example: cancel left of -30 with a 45 px gap gives a margin of 75, so cancel
                    // starts at x = 45.
                    int margin = Math.abs(cancelArea.left)+mActionGap;
                    cancelArea.left += margin;
                    cancelArea.right += margin;
                    confirmArea.left+=margin;
                    confirmArea.right+=margin;
                }
                // onCancel is called after every completed drag, not only when the cancel icon is
                // hit.
                if (mOnClickListener!=null)
                    mOnClickListener.onCancel();
                break;
        }

        postInvalidate();

        // Consuming ACTION_DOWN is what keeps the following MOVE and UP events coming to this
        // view.
        return true;
    }


    /**
     * Tests against a copy grown by BUTTON_EXTRA_WIDTH on each side; the stored area is left
     * unchanged. Rect.contains excludes the right and bottom edges.
     */
    private boolean isAreaContainPoint(Rect area, int x, int y) {
        Rect rect = new Rect(area.left - BUTTON_EXTRA_WIDTH, area.top - BUTTON_EXTRA_WIDTH, area.right + BUTTON_EXTRA_WIDTH, area.bottom + BUTTON_EXTRA_WIDTH);
        if (rect.contains(x, y))
            return true;
        return false;
    }

    private boolean isAreaContainPoint(RectF area, int x, int y) {
        RectF rect = new RectF(area.left - BUTTON_EXTRA_WIDTH, area.top - BUTTON_EXTRA_WIDTH, area.right + BUTTON_EXTRA_WIDTH, area.bottom + BUTTON_EXTRA_WIDTH);
        if (rect.contains(x, y))
            return true;
        return false;
    }


    /**
     * Applies one pointer position to the box, then rebuilds markedArea and the corner rectangles.
     * A dragged corner moves its own raw coordinates. Move mode shifts both corners, and free mode
     * puts the far corner at the finger.
     */
    private void adjustMark(int x, int y) {
        if (isAdjustMode) {
            int xOffset = x - downX;
            int yOffSet = y - downY;
            // Each corner moves one x and one y coordinate. Dragging past the opposite side flips
            // the box, because the edges are re-sorted below.
            switch (adjustNum) {
                case 1:
                    startX += xOffset;
                    startY += yOffSet;
                    break;
                case 2:
                    endX += xOffset;
                    startY += yOffSet;
                    break;
                case 3:
                    startX += xOffset;
                    endY += yOffSet;
                    break;
                case 4:
                    endX += xOffset;
                    endY += yOffSet;
                    break;
            }
            // Storing the current point makes the next call add only the new movement.
            downX = x;
            downY = y;
        } else if (isMoveMode) {
            mMoveWidth = markedArea.width();
            mMoveHeight = markedArea.height();
            int xOffset = x - downX;
            int yOffSet = y - downY;
            startX += xOffset;
            startY += yOffSet;
            endX += xOffset;
            endY += yOffSet;
            downX = x;
            downY = y;
        } else {
            endX = x;
            endY = y;
        }
        // min and max turn the two dragged corners into a well-ordered rect whatever direction the
        // drag went.
        mNewLeft = Math.min(startX, endX);
        mNewTop = Math.min(startY, endY);
        mNewRight = Math.max(startX, endX);
        mNewBottom = Math.max(startY, endY);
        // Clamps every edge into 0..mWidth and 0..mHeight; startX..endY themselves stay unclamped.
        if (mNewLeft < 0)
            mNewLeft = 0;
        if (mNewLeft > mWidth)
            mNewLeft = mWidth;
        if (mNewTop < 0)
            mNewTop = 0;
        if (mNewTop > mHeight)
            mNewTop = mHeight;
        if (mNewRight < 0)
            mNewRight = 0;
        if (mNewRight > mWidth)
            mNewRight = mWidth;
        if (mNewBottom < 0)
            mNewBottom = 0;
        if (mNewBottom > mHeight)
            mNewBottom = mHeight;
        markedArea.set(mNewLeft, mNewTop, mNewRight, mNewBottom);

        // The box is never allowed below lineLen * 2 (100 px) on a side. If the enlarged right
        // edge would pass mWidth, the box is pinned to the right border instead.
        if (markedArea.width() < lineLen * 2) {
            mNewRight = mNewLeft + lineLen * 2;
            if (mNewRight <= mWidth)
                markedArea.set(mNewLeft, mNewTop, mNewRight, mNewBottom);
            else {
                mNewRight = mWidth;
                mNewLeft = mWidth - lineLen * 2;
                markedArea.set(mNewLeft, mNewTop, mNewRight, mNewBottom);
            }
        }
        if (markedArea.height() < lineLen * 2) {
            mNewBottom = mNewTop + lineLen * 2;
            if (mNewBottom <= mHeight)
                markedArea.set(mNewLeft, mNewTop, mNewRight, mNewBottom);
            else {
                mNewBottom = mHeight;
                mNewTop = mHeight - lineLen * 2;
                markedArea.set(mNewLeft, mNewTop, mNewRight, mNewBottom);
            }
        }
        // In move mode, when a clamp hits a border, the size captured before the move is restored.
        // Dragging against an edge then slides the box rather than shrinking it.
        if (isMoveMode && mNewLeft == 0)
            mNewRight = mMoveWidth;
        // Example: a 200 px wide box dragged to raw left -30 clamps to 0..170, and the branch
        // above sets the right edge back to 200.
        if (isMoveMode && mNewRight == mWidth)
            mNewLeft = mWidth - mMoveWidth;
        if (isMoveMode && mNewTop == 0)
            mNewBottom = mMoveHeight;
        if (isMoveMode && mNewBottom == mHeight)
            mNewTop = mHeight - mMoveHeight;
        markedArea.set(mNewLeft, mNewTop, mNewRight, mNewBottom);
        // Corner squares are rebuilt from the final box so the hit tests on the next touch-down
        // match what onDraw shows.
        ltVer.set(
                markedArea.left - cornerWidth / 2, markedArea.top - cornerWidth / 2,
                markedArea.left + cornerWidth / 2, markedArea.top + cornerWidth / 2);
        rtVer.set(markedArea.right - cornerWidth / 2, markedArea.top - cornerWidth / 2,
                markedArea.right + cornerWidth / 2, markedArea.top + cornerWidth / 2);
        lbVer.set(markedArea.left - cornerWidth / 2, markedArea.bottom - cornerWidth / 2,
                markedArea.left + cornerWidth / 2, markedArea.bottom + cornerWidth / 2);
        rbVer.set(markedArea.right - cornerWidth / 2, markedArea.bottom - cornerWidth / 2,
                markedArea.right + cornerWidth / 2, markedArea.bottom + cornerWidth / 2);
    }

    /**
     * Replaces any previous listener; null disables all callbacks.
     */
    public void setmOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * invalidate must be called on the UI thread, unlike setRect, which uses postInvalidate.
     */
    public void setConnerColor(int connerColor) {
        this.cornerColor = connerColor;
        vertexPaint.setColor(cornerColor);
        invalidate();
    }

    public void setMarkColor(int markColor) {
        this.markedColor = markColor;
        markPaint.setColor(markColor);
        invalidate();
    }

    public void setUnmarkedColor(int unmarkedColor) {
        this.unmarkedColor = unmarkedColor;
        unMarkPaint.setColor(unmarkedColor);
        invalidate();
    }

    /**
     * onTouch fires on each down, onConfirm receives the live markedArea object, and onCancel
     * fires for the cancel icon and after each finished drag.
     */
    public interface onClickListener {
        void onCancel();
        void onConfirm(Rect rect);
        void onTouch();
    }

    /**
     * The cast drops the fraction: 15 dp at density 2.625 is 39.375, which becomes 39 px.
     */
    public int dp2px(Context context,float dp) {
       return  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            context.getResources().getDisplayMetrics());

    }

    /**
     * Copies the four edges into a fresh Rect, so later changes to the caller's rect do not move
     * the box. The values are not clamped to the view bounds or held to the minimum size.
     */
    public void setRect(Rect rect) {
        markedArea = new Rect(rect.left,rect.top,rect.right,rect.bottom);
        startX = markedArea.left;
        startY = markedArea.top;
        endX = markedArea.right;
        endY = markedArea.bottom;
        ltVer.set(
                markedArea.left - cornerWidth / 2, markedArea.top - cornerWidth / 2,
                markedArea.left + cornerWidth / 2, markedArea.top + cornerWidth / 2);
        rtVer.set(markedArea.right - cornerWidth / 2, markedArea.top - cornerWidth / 2,
                markedArea.right + cornerWidth / 2, markedArea.top + cornerWidth / 2);
        lbVer.set(markedArea.left - cornerWidth / 2, markedArea.bottom - cornerWidth / 2,
                markedArea.left + cornerWidth / 2, markedArea.bottom + cornerWidth / 2);
        rbVer.set(markedArea.right - cornerWidth / 2, markedArea.bottom - cornerWidth / 2,
                markedArea.right + cornerWidth / 2, markedArea.bottom + cornerWidth / 2);
        Log.d("MyMarkView", "markedAreawidth():" + markedArea.width());
        postInvalidate();
    }

    /**
     * Posting queues the callback behind the runnable of an earlier setPercent call, so the caller
     * sees the centred box. The listener gets the live markedArea object, which later gestures
     * keep changing.
     */
    public void getRect(final OnRectListener onRectListener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (onRectListener != null)
                    onRectListener.result(markedArea);
                Log.d("MyMarkView", "markedAreawidth00:" + markedArea.width());
            }
        });

    }

    /**
     * Receives the box in view pixel coordinates.
     */
    public interface OnRectListener {
        void result(Rect rect);
    }
}
