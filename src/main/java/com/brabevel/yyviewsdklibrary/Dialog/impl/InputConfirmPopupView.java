/*
 * Reuses ConfirmPopupView's layout and binding, with default button texts, a visible cancel button
 * and no plain listeners, then reveals the edit field in that layout and fills it. Confirm goes
 * through the overridden onConfirmClick, which hands the current text to inputConfirmListener
 * before the base class dismisses.
 */
package com.brabevel.yyviewsdklibrary.Dialog.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.EditText;

import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.brabevel.yyviewsdklibrary.R;

/**
 * The confirm box with an input: inputContent is the text it starts with, hint shows while it is
 * empty; confirm hands the text to the listener.
 */
public class InputConfirmPopupView extends ConfirmPopupView {
    private String inputContent, hint;
    private OnInputConfirmListener inputConfirmListener;
    private EditText editText;

    public InputConfirmPopupView(@NonNull Context context, String title, String content, String inputContent, String hint,
                                 OnInputConfirmListener inputConfirmListener) {
        super(context, title, content, null, null, false, null, null);
        this.inputContent = inputContent;
        this.hint = hint;
        this.inputConfirmListener = inputConfirmListener;
    }

    @Override
    protected void onCreate() {
        // Runs first so the title, content and buttons are bound before the edit field is shown.
        super.onCreate();
        editText = (EditText) findViewById(R.id.id_popup_edit);
        editText.setVisibility(VISIBLE);
        editText.setText(inputContent);
        editText.setHint(hint);
        // Focus goes to the field so typing lands in it.
        editText.requestFocus();
    }

    @Override
    protected void onConfirmClick() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(editText.getText().toString());
        }
    }
}
