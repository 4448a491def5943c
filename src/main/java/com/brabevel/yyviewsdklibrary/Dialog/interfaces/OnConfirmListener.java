/*
 * Called when ConfirmPopupView's confirm is tapped, just before it closes.
 */
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
