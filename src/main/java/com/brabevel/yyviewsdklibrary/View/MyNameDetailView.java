/*
 * Builds a settings-style row from XML attributes: a title, an optional detail line, an optional
 * tinted icon, and at the end either a switch or an enter arrow. The constructor reads the
 * attributes, recycles the TypedArray, inflates the row layout into this view and picks one of two
 * click modes. Later setters only change text or switch state. In switch mode, clicks report a
 * boolean through onChecked; otherwise they report the clicked view through onItemClick. The
 * listener field is read at click time, so it may be set after construction.
 */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.yyviewsdklibrary.R;

public class MyNameDetailView extends LinearLayout {

    /**
     * Kept as fields so the public setters can reach them later; the icon and arrow are only
     * needed inside the constructor.
     */
    private TextView mName, mDetail;

    private SwitchCompat mSwitchCompat;
    public MyNameDetailView(Context context) {
        this(context, null);
    }

    /**
     * Optional; each callback site checks it for null, so with no listener a tap still toggles the
     * switch but reports nothing.
     */
    private onItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MyNameDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyNameDetailView);

        // Attribute defaults are the view_close drawable, the accent colour as tint, switch and
        // icon hidden, and the enter arrow shown.
        int imgsrc = typedArray.getResourceId(R.styleable.MyNameDetailView_imgSrc, R.drawable.view_close);
        String viewName = typedArray.getString(R.styleable.MyNameDetailView_viewName);
        String vireDetail = typedArray.getString(R.styleable.MyNameDetailView_viewDetail);
        int colorAccnet = typedArray.getColor(R.styleable.MyNameDetailView_tintColor, context.getResources().getColor(R.color.colorAccent));

        boolean showSwitch = typedArray.getBoolean(R.styleable.MyNameDetailView_showSwitch, false);
        boolean showImg = typedArray.getBoolean(R.styleable.MyNameDetailView_showImg, false);
        boolean showEnter = typedArray.getBoolean(R.styleable.MyNameDetailView_showEnter, true);
        // All values are read before this, since the array must not be used after it is recycled.
        typedArray.recycle();

        // With attachToRoot true the inflated children go into this LinearLayout and the returned
        // view is this row, so the click listeners below cover the whole row.
        View view = LayoutInflater.from(context).inflate(R.layout.view_name_detail, this, true);

        ImageView mImg = (ImageView) view.findViewById(R.id.id_img);
        mName = (TextView) view.findViewById(R.id.id_name);
        mDetail = (TextView) view.findViewById(R.id.id_detail);
        mSwitchCompat = (SwitchCompat) view.findViewById(R.id.id_switch);

        ImageView mImgEnter = (ImageView) view.findViewById(R.id.id_enter);

        if (!TextUtils.isEmpty(viewName))
            mName.setText(viewName);

        // A missing or empty detail uses GONE, so the line takes no space.
        if (!TextUtils.isEmpty(vireDetail)) {
            mDetail.setVisibility(View.VISIBLE);
            mDetail.setText(vireDetail);
        } else
            mDetail.setVisibility(View.GONE);

        if (showImg) {
            mImg.setVisibility(View.VISIBLE);
            // The colour filter tints whatever image Glide loads with the tintColor value.
            Glide.with(context).load(imgsrc).into(mImg);
            mImg.setColorFilter(colorAccnet);
        } else
            mImg.setVisibility(View.GONE);

        // Switch mode hides the enter arrow whatever showEnter says.
        if (showSwitch) {
            mSwitchCompat.setVisibility(View.VISIBLE);
            mImgEnter.setVisibility(View.GONE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the row flips the switch by hand and reports the new state; for
                    // example, a checked switch becomes unchecked and onChecked(false) is sent.
                    if (mSwitchCompat.isChecked()) {
                        mSwitchCompat.setChecked(false);
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onChecked(false);
                    } else {
                        mSwitchCompat.setChecked(true);
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onChecked(true);
                    }
                }
            });

            // When the switch itself is tapped it has already flipped by the time onClick runs, so
            // its current state is the new one and is reported unchanged.
            mSwitchCompat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSwitchCompat.isChecked()) {
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onChecked(true);
                    } else {
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onChecked(false);
                    }

                }
            });

        } else {

            mSwitchCompat.setVisibility(View.GONE);
            // Without a switch, showEnter alone decides whether the arrow shows.
            if (showEnter)
                mImgEnter.setVisibility(View.VISIBLE);
            else {
                mImgEnter.setVisibility(View.GONE);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view passed on is the row that was clicked.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(view);
                }
            });
        }


    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle (String title){
        if (mName!=null){
            mName.setText(title);
        }

    }

    /**
     * 设置提示
     * @param detail
     */
    public void setDetail (String detail){
        // Unlike the constructor, this shows the detail line even for an empty string.
        if (mDetail!=null){
            mDetail.setVisibility(VISIBLE);
            mDetail.setText(detail);
        }
    }

    /**
     * 设置是否开关 选中
     * @param flag
     */
    public void setChecked (boolean flag){
        // Changes the switch without calling onChecked, which is only sent from the click
        // handlers.
        if (mSwitchCompat!=null){
            mSwitchCompat.setChecked(flag);
        }
    }

    /**
     * Implementers receive onChecked only in switch mode and onItemClick only in the other mode.
     */
    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean flag);
    }
}
