package com.brabevel.yyviewsdklibrary.Dialog.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brabevel.yyviewsdklibrary.R;

/**
 * An attached popup whose content is the full-width container centerPopupContainer; the layout of
 * getImplLayoutId goes inside it. The container exists from the constructor on.
 */
public abstract class AttachBottomPopupView extends AttachPopupView {

    public AttachBottomPopupView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout._y_popup_attach_bottom, this, true);
    }

    @Override
    protected void onCreate() {
        FrameLayout container = (FrameLayout) findViewById(R.id.centerPopupContainer);
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
        }
    }
}
