/*
 * Shows the given title under the layout's progress, or hides the title view when it is null or
 * empty; it sets no buttons or listeners of its own, so closing is the caller's job.
 */
package com.brabevel.yyviewsdklibrary.Dialog.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.Dialog.core.BasePopupView;
import com.brabevel.yyviewsdklibrary.R;

/**
 * A dark box with a spinning progress and a text under it; the caller dismisses it.
 */
public class LoadingPopupView extends BasePopupView {
    private String title;

    public LoadingPopupView(@NonNull Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._y_popup_loading;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = (TextView) findViewById(R.id.id_popup_title);
        // Empty and null both hide the view, so no blank line sits under the progress.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
        }
    }
}
