/*
 * Places a popup over the screen by vertical translation only, measured against either a touch
 * point or the on-screen rectangle of an anchor view. The popup is built from a layout id and a
 * callback given to the constructor. Once the base class has created it, the callback gets an
 * XDialog wrapping this popup and the container view. In doAttach the base offsets, which
 * initPopupContent has zeroed, are added to the vertical position. The content view is moved into
 * place and then animated in from the top with a fade.
 */
package com.brabevel.yyviewsdklibrary.Dialog.core;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.brabevel.yyviewsdklibrary.Dialog.XPopup;
import com.brabevel.yyviewsdklibrary.Dialog.animator.PopupAnimator;
import com.brabevel.yyviewsdklibrary.Dialog.animator.TranslateAlphaAnimator;
import com.brabevel.yyviewsdklibrary.Dialog.enums.PopupAnimation;
import com.brabevel.yyviewsdklibrary.Dialog.enums.PopupPosition;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.brabevel.yyviewsdklibrary.Dialog.util.XPopupUtils;
import com.brabevel.yyviewsdklibrary.R;

public class VerAttachPopupView extends AttachBottomPopupView  {
    protected View contentView;
    /**
     * Layout id returned by getImplLayoutId; only the three-argument constructor sets it, so with
     * the one-argument constructor it stays 0.
     */
    protected int realLayout;
    protected FrameLayout centerPopupContainer;
    protected OnViewBack mOnViewBack;

    public VerAttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The callback receives an XDialog with no Dialog inside, so its dismiss closes only this
        // popup.
        if (mOnViewBack != null) {
            mOnViewBack.result(new XDialog(this, null), centerPopupContainer);
        }
    }

    public VerAttachPopupView(@NonNull Context context,int layout, OnViewBack onViewBack) {
        super(context);
        this.realLayout=layout;
        this.mOnViewBack = onViewBack;
        centerPopupContainer =  findViewById(R.id.centerPopupContainer);
    }


@Override
protected int getImplLayoutId() {
        return realLayout;
        }

@Override
protected void initPopupContent() {
        super.initPopupContent();
        // Zeroing both base offsets after super makes the y below exactly the touch-centred value
        // or the anchor's bottom edge.
        defaultOffsetY = 0;
        defaultOffsetX = 0;
        }


@Override
// 根据触摸点或目标View的位置，来显示新的Popup的弹窗的位置.
public void doAttach() {
        float y;
        boolean isLayoutRtl = XPopupUtils.isLayoutRtl(getContext());
        int w = getPopupContentView().getMeasuredWidth();
        int h = getPopupContentView().getMeasuredHeight();
        // A non-null touch point selects touch-relative placement; otherwise the anchor view's
        // rectangle from popupInfo is used.
        if (popupInfo.touchPoint != null) {
            // A recorded long-click point takes priority over the given touch point and overwrites
            // it in popupInfo.
            if (XPopup.longClickPoint != null) popupInfo.touchPoint = XPopup.longClickPoint;
        // True when the touch lies in the right half.
        isShowLeft = popupInfo.touchPoint.x > XPopupUtils.getAppWidth(getContext()) / 2;
        if (isLayoutRtl) {
        if (isShowLeft) {
        float x = XPopupUtils.getAppWidth(getContext()) - popupInfo.touchPoint.x + defaultOffsetX;
        } else {
        float x = XPopupUtils.getAppWidth(getContext()) - popupInfo.touchPoint.x - getPopupContentView().getMeasuredWidth() - defaultOffsetX;
        }
        } else {
        float x = isShowLeftToTarget() ? popupInfo.touchPoint.x + defaultOffsetX : popupInfo.touchPoint.x - getPopupContentView().getMeasuredWidth() + defaultOffsetX;
        }

        // 减去自身Popup的高度的一半，垂直居中
        y = popupInfo.touchPoint.y - h * .5f + defaultOffsetY;

        }else {
        // With the anchor's left 600 and right 800 on a 1080-wide app, the integer centre 700
        // exceeds 540, so isShowLeft becomes true.
        Rect rect = popupInfo.getAtViewRect();
        isShowLeft = ((rect.left + rect.right) / 2) > XPopupUtils.getAppWidth(getContext()) / 2;
        if (isLayoutRtl) {
        if (isShowLeft) {
        int x = XPopupUtils.getAppWidth(getContext()) - rect.left + defaultOffsetX;
        } else {
        int x = XPopupUtils.getAppWidth(getContext()) - rect.right - getPopupContentView().getMeasuredWidth() - defaultOffsetX;
        }
        } else {
        int x = isShowLeftToTarget() ? rect.left + defaultOffsetX : rect.right - getPopupContentView().getMeasuredWidth() + defaultOffsetX;
        }

        // 显示在目标View的下方
        y = rect.bottom;

        }

        getActivityContentLeft();

        // Only vertical translation is applied.
        getPopupContentView().setTranslationX(0);
        // For example, a touch at y 800 with a content height of 200 gives y = 800 - 100 + 0 =
        // 700, centring the popup on the touch.
        getPopupContentView().setTranslationY(y);
        // The animation starts only after the translation is set, so it plays from the final
        // position.
        initAndStartAnimation();
        }


@Override
protected PopupAnimator getPopupAnimator() {
        // The animator is built for the content view and the popup's duration, and slides it in
        // from the top while changing its alpha.
        return new TranslateAlphaAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.TranslateFromTop);
        }

private boolean isShowLeftToTarget() {
        // This is true when the point or anchor lies in the right half or the position is Left,
        // and never when the position is Right.
        return !(!isShowLeft && popupInfo.popupPosition != PopupPosition.Left) && popupInfo.popupPosition != PopupPosition.Right;
        }
}
