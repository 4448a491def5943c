package com.brabevel.yyviewsdklibrary.Dialog.core;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.content.Context;

import com.brabevel.yyviewsdklibrary.Dialog.enums.PopupPosition;
import com.brabevel.yyviewsdklibrary.Dialog.util.XPopupUtils;

/**
 * A popup placed beside popupInfo.atView: under it, or above it when there is no room below; its
 * left edge on the view's left edge, or its right edge on the view's right edge when the view lies
 * in the right half of the screen (popupPosition Left or Right forces one side).
 */
public abstract class AttachPopupView extends BasePopupView {
    protected int defaultOffsetX = 0;
    protected int defaultOffsetY = 0;
    /**
     * True when the content ends at the target's right edge and so extends to its left.
     */
    protected boolean isShowLeft;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // A small gap between the target and the content.
        defaultOffsetY = XPopupUtils.dp2px(getContext(), 4);
    }

    @Override
    protected void placePopup() {
        doAttach();
    }

    public void doAttach() {
        int w = getPopupContentView().getMeasuredWidth();
        int h = getPopupContentView().getMeasuredHeight();
        Rect rect = popupInfo.getAtViewRect();
        isShowLeft = (rect.left + rect.right) / 2 > XPopupUtils.getAppWidth(getContext()) / 2;
        if (popupInfo.popupPosition == PopupPosition.Left) {
            isShowLeft = true;
        } else if (popupInfo.popupPosition == PopupPosition.Right) {
            isShowLeft = false;
        }
        float x = isShowLeft ? rect.right - w - defaultOffsetX : rect.left + defaultOffsetX;
        float y = rect.bottom + defaultOffsetY;
        if (y + h > XPopupUtils.getAppHeight(getContext())) {
            y = rect.top - h - defaultOffsetY;
        }
        getPopupContentView().setTranslationX(x);
        getPopupContentView().setTranslationY(y);
        initAndStartAnimation();
    }
}
