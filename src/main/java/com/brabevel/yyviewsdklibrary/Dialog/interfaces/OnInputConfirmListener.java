package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

/**
 * The text of the input popup when confirm is tapped.
 */
public interface OnInputConfirmListener {
    void onConfirm(String text);
}
