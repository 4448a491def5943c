/*
 * Holds an optional popup view and an optional Android Dialog behind one handle. dismiss closes
 * whichever is non-null, popup first. An exception is printed, not thrown, so a failing popup
 * dismiss skips the Dialog.
 */
package com.brabevel.yyviewsdklibrary.Dialog.core;

import android.app.Dialog;

public class XDialog {
    private BasePopupView mBasePopupView;
    private Dialog mDialog;

    public XDialog(BasePopupView mBasePopupView, Dialog mDialog) {
        this.mBasePopupView = mBasePopupView;
        this.mDialog = mDialog;
    }

    public BasePopupView getBasePopupView() {
        return mBasePopupView;
    }

    public void setBasePopupView(BasePopupView mBasePopupView) {
        this.mBasePopupView = mBasePopupView;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void setDialog(Dialog mDialog) {
        this.mDialog = mDialog;
    }

    public void dismiss() {
        try {
        if (mBasePopupView!=null){
            mBasePopupView.dismiss();
        }
        if (mDialog!=null){
            mDialog.dismiss();
        }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
