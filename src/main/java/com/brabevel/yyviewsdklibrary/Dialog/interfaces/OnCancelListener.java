/*
 * Called when ConfirmPopupView's cancel button is tapped, before it closes.
 */
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
