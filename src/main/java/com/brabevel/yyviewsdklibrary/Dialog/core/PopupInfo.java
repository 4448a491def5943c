package com.brabevel.yyviewsdklibrary.Dialog.core;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.brabevel.yyviewsdklibrary.Dialog.enums.PopupPosition;

/**
 * The settings XPopup.Builder gathers for one popup.
 */
public class PopupInfo {
    /**
     * The view an attached popup is placed beside.
     */
    public View atView;
    /**
     * A touch point an attached popup is placed at instead of atView.
     */
    public PointF touchPoint;
    public PopupPosition popupPosition;
    public boolean hasShadowBg = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean autoOpenSoftInput = false;

    /**
     * atView's bounds on the screen.
     */
    public Rect getAtViewRect() {
        int[] locations = new int[2];
        atView.getLocationOnScreen(locations);
        return new Rect(locations[0], locations[1], locations[0] + atView.getMeasuredWidth(),
                locations[1] + atView.getMeasuredHeight());
    }
}
