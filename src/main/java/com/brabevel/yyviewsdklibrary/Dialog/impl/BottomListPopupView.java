/*
 * Shows the title only when it is non-empty, then fills the list container with one row per text
 * through ListRows.fill, marking checkedPosition. A tap reads the row's index from its tag,
 * reports it with its text to the listener, if any, and then dismisses the popup.
 */
package com.brabevel.yyviewsdklibrary.Dialog.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.Dialog.core.BasePopupView;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.R;

/**
 * A list at the bottom of the screen, with an optional title and an optional checked row. A tap
 * reports the row and closes the list.
 */
public class BottomListPopupView extends BasePopupView {
    private String title;
    private String[] data;
    private int[] iconIds;
    /**
     * Index of the row drawn as checked; -1 or any index outside data marks none.
     */
    private int checkedPosition;
    private OnSelectListener selectListener;

    public BottomListPopupView(@NonNull Context context, String title, String[] data, int[] iconIds, int checkedPosition, OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        this.checkedPosition = checkedPosition;
        this.selectListener = selectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._y_popup_bottom_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = (TextView) findViewById(R.id.id_popup_title);
        // Covers both null and the empty string, so a missing title takes no space in the layout.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
        }
        LinearLayout list = (LinearLayout) findViewById(R.id.id_popup_list);
        // Rows are always centred here; unlike the attached list, this gravity cannot be changed.
        ListRows.fill(list, data, iconIds, checkedPosition, Gravity.CENTER, new OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                if (selectListener != null) {
                    // The listener runs before dismiss, while the popup is still showing.
                    selectListener.onSelect(position, data[position]);
                }
                dismiss();
            }
        });
    }
}
