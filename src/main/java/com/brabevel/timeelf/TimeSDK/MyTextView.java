/*
 * Draws one line of text centred in its bounds with a fixed bold white 13sp paint, and sizes
 * itself to that text when its size is not fixed. setText stores the string and asks for both a
 * new measure and a redraw. onMeasure takes the width from the text width plus horizontal padding
 * and the height from the font box plus vertical padding. onDraw centres the text horizontally and
 * places the baseline so the font box is centred vertically.
 */
package com.brabevel.timeelf.TimeSDK;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.Util.DpUtil;

public class MyTextView extends View {
    private String mText;
    private Paint mPaint;

    /**
     * The paint is set up once; the sp size is converted through the app context, and centre
     * alignment makes the x passed to drawText the middle of the text.
     */
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText = "";
        mPaint = new Paint();
        mPaint.setTextSize(DpUtil.sp2px(MyApp.getContext(),13));
        mPaint.setColor(Color.WHITE);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public MyTextView(Context context) {
        this(context, null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty or null text draws nothing.
        if (!TextUtils.isEmpty(mText)) {
            RectF mRect = new RectF(0, 0, getWidth(), getHeight());
            //获取画笔的FontMetrics
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            // Shifts the baseline so the middle of the font box sits on the centre line.
            float distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            // E.g. with top -12 and bottom 4, distance is 8 - 4 = 4, so the baseline sits 4 px
            // below the centre line.
            float baseline = mRect.centerY() + distance;
            // Padding is not subtracted here, so the text is centred in the whole view rather than
            // in the padded area.
            canvas.drawText(mText, getWidth() / 2f, baseline, mPaint);
        }
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
        // The width follows the text under wrap_content, so a new text is measured again.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //宽度
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            //atmost,UNSPECIFIED，（warp_content）
            float textWidth = TextUtils.isEmpty(mText) ? 0 : mPaint.measureText(mText);
            // Under wrap_content, width is the text width plus horizontal padding, capped at the
            // available size (UNSPECIFIED gives no size to cap at).
            int minWidth = (int) (textWidth + getPaddingLeft() + getPaddingRight());
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(minWidth, widthSize) : minWidth;
        } else {
            //fill_parent,固定大小
            width = widthSize;
        }

        //高度
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // The height does not depend on the text itself: an empty text still gets the full font
        // box, so the view keeps its height when cleared.
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        int minHeight = (int) (textHeight + getPaddingTop() + getPaddingBottom());
        if (heightMode != MeasureSpec.EXACTLY) {
            //atmost,UNSPECIFIED，（warp_content）
            height = minHeight;
        } else {
            //fill_parent,固定大小
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }


}
