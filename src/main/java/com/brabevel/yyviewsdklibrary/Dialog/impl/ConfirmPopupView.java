/*
 * Binds the four texts and two buttons in onCreate. Title and content are hidden when empty, and
 * button texts replace the layout's defaults only when non-empty. The cancel button calls
 * cancelListener, the confirm button calls the overridable onConfirmClick, and both then dismiss,
 * so listeners always run while the popup is still shown. Subclasses change what confirm hands out
 * by overriding onConfirmClick.
 */
package com.brabevel.yyviewsdklibrary.Dialog.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.Dialog.core.BasePopupView;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.R;

/**
 * A centred box with a title, a text, and cancel and confirm buttons; each button calls its
 * listener and closes the box. Empty button texts keep "取消" and "确定".
 */
public class ConfirmPopupView extends BasePopupView {
    protected String title, content, cancelText, confirmText;
    /**
     * When true the cancel button is GONE and confirm is the only button.
     */
    protected boolean isHideCancel;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;

    public ConfirmPopupView(@NonNull Context context, String title, String content, String cancelText, String confirmText,
                            boolean isHideCancel, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.isHideCancel = isHideCancel;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._y_popup_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = (TextView) findViewById(R.id.id_popup_title);
        TextView contentView = (TextView) findViewById(R.id.id_popup_content);
        TextView cancelView = (TextView) findViewById(R.id.id_popup_cancel);
        TextView confirmView = (TextView) findViewById(R.id.id_popup_confirm);
        setTextOrHide(titleView, title);
        setTextOrHide(contentView, content);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        // Set on every create, so a true isHideCancel hides the button even if the layout shows
        // it.
        cancelView.setVisibility(isHideCancel ? GONE : VISIBLE);
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hook runs before dismiss; InputConfirmPopupView overrides it to read its
                // input first.
                onConfirmClick();
                dismiss();
            }
        });
    }

    /**
     * Default confirm action: calls confirmListener if one was given; a subclass that overrides it
     * replaces this call.
     */
    protected void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    /**
     * Hides the view for null or empty text, otherwise sets the text; a hidden view is not shown
     * again here.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setText(text);
        }
    }
}
