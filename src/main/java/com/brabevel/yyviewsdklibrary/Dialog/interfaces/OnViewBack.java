package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

import android.view.View;

import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;

/**
 * Hands a custom popup's layout root to the caller, with the XDialog that closes it.
 */
public interface OnViewBack {
    void result(XDialog xDialog, View view);
}
