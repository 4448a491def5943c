/*
 * Builds its rows through ListRows.fill when the popup is created, passing -1 so no row is
 * checked. Each row carries its index as a tag; the click handler reads it back, looks up the text
 * in data, reports both to the listener and then dismisses the popup.
 */
package com.brabevel.yyviewsdklibrary.Dialog.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.brabevel.yyviewsdklibrary.Dialog.core.AttachPopupView;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.R;

/**
 * A list of texts (optionally with icons) beside a view. A tap reports the row and closes the list.
 */
public class AttachListPopupView extends AttachPopupView {
    private String[] data;
    private int[] iconIds;
    private OnSelectListener selectListener;
    private int contentGravity = Gravity.CENTER;

    public AttachListPopupView(@NonNull Context context, String[] data, int[] iconIds, OnSelectListener selectListener) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
    }

    /**
     * Gravity of each row's icon and text.
     */
    public AttachListPopupView setContentGravity(int gravity) {
        // Read only in onCreate, so it must be set before the popup is created; rows already built
        // keep their gravity.
        this.contentGravity = gravity;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._y_popup_attach_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ListRows.fill((LinearLayout) getPopupContentView(), data, iconIds, -1, contentGravity, new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the boxed index ListRows set for each row, so it always lies within
                // data.
                int position = (int) view.getTag();
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
                dismiss();
            }
        });
    }
}
