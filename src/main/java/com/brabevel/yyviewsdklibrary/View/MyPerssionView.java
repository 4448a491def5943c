/*
 * Builds a permission row from XML attributes: an icon over a background, a title, an optional
 * detail line, and up to three action labels (yes, no, normal). The constructor reads the
 * attributes, inflates the layout into this view and wires each label to report its own ShowType.
 * At run time the setters change texts, and showType switches the row to exactly one visible
 * label. The listener is read at click time, so it can be set at any point after construction.
 */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.yyviewsdklibrary.R;

public class MyPerssionView extends LinearLayout {
    public MyPerssionView(Context context) {
        this(context, null);
    }

    /**
     * Names the three action labels; the same values are passed to the listener and accepted by
     * showType.
     */
    public enum ShowType {YES, NO, NORMAL}

    private TextView mName, mDetail, mPerYes, mPerNo, mPerNormal;

    /**
     * Optional; with none set, taps on the labels do nothing.
     */
    private onItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public MyPerssionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyPermissionView);
        // Defaults are view_close as the icon, view_cbg as its background, and all three labels
        // hidden.
        int perSrc = typedArray.getResourceId(R.styleable.MyPermissionView_perSrc, R.drawable.view_close);
        int perBg = typedArray.getResourceId(R.styleable.MyPermissionView_perBg, R.drawable.view_cbg);
        String perName = typedArray.getString(R.styleable.MyPermissionView_perName);
        String normalName = typedArray.getString(R.styleable.MyPermissionView_normalName);
        String perDetail = typedArray.getString(R.styleable.MyPermissionView_perDetail);

        boolean showYes = typedArray.getBoolean(R.styleable.MyPermissionView_showYes, false);
        boolean showNo = typedArray.getBoolean(R.styleable.MyPermissionView_showNo, false);
        boolean showNormal = typedArray.getBoolean(R.styleable.MyPermissionView_showNormal, false);
        typedArray.recycle();

        // Attached to this, so the inflated children live inside this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_permissiong, this, true);

        ImageView mImg = (ImageView) view.findViewById(R.id.id_view_per_img);
        mName = (TextView) view.findViewById(R.id.id_view_per_name);
        mDetail = (TextView) view.findViewById(R.id.id_view_per_detail);
        mPerYes = (TextView) view.findViewById(R.id.id_view_per_yes);
        mPerNo = (TextView) view.findViewById(R.id.id_view_per_no);
        mPerNormal = (TextView) view.findViewById(R.id.id_view_per_normal);
        // Glide loads the icon resource into the image, while the background drawable is set
        // directly behind it.
        Glide.with(context).load(perSrc).into(mImg);
        mImg.setBackgroundResource(perBg);
        if (!TextUtils.isEmpty(perName)) {
            mName.setText(perName);
        }
        // Without normalName, the label keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(normalName))
            mPerNormal.setText(normalName);

        // A missing or empty detail removes the line entirely.
        if (!TextUtils.isEmpty(perDetail)) {
            mDetail.setVisibility(VISIBLE);
            mDetail.setText(perDetail);
        } else
            mDetail.setVisibility(GONE);

        // Each label gets its listener even when hidden; a GONE label receives no taps, so it only
        // fires once showType or setNorMalName makes it visible.
        mPerYes.setVisibility(showYes ? VISIBLE : GONE);
        mPerYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(ShowType.YES);
            }
        });
        mPerNo.setVisibility(showNo ? VISIBLE : GONE);
        mPerNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(ShowType.NO);
            }
        });
        mPerNormal.setVisibility(showNormal ? VISIBLE : GONE);
        mPerNormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(ShowType.NORMAL);
            }
        });

    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        if (mName != null) {
            mName.setText(title);
        }
    }

    /**
     * 设置提示信息
     *
     * @param detail
     */
    public void setDetail(String detail) {
        if (mDetail != null) {
            // Always makes the line visible, even if the constructor hid it.
            mDetail.setVisibility(VISIBLE);
            mDetail.setText(detail);
        }
    }

    /**
     * 设置普通按钮标题
     *
     * @param name
     */
    public void setNorMalName(String name) {
        if (mPerNormal != null) {
            // Reveals the normal label without touching the others, so two or three labels can end
            // up visible at once.
            mPerNormal.setVisibility(VISIBLE);
            mPerNormal.setText(name);
        }
    }

    /**
     * 设置显示哪一个控件
     * @param showType
     */
    public void showType(ShowType showType){
        // All three labels are hidden first so only the chosen one stays; for example,
        // showType(NO) leaves just the no label. A null argument throws NullPointerException at
        // the switch.
        mPerYes.setVisibility(GONE);
        mPerNo.setVisibility(GONE);
        mPerNormal.setVisibility(GONE);
        switch (showType){
            case YES:
                mPerYes.setVisibility(VISIBLE);
                break;
            case NO:
                mPerNo.setVisibility(VISIBLE);
                break;
            case NORMAL:
                mPerNormal.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Receives which label was tapped.
     */
    public interface onItemClickListener {
        void onItemClick(ShowType showType);
    }
}
