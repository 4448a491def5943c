package com.brabevel.yyviewsdklibrary.Dialog.animator;

import android.view.View;

import com.brabevel.yyviewsdklibrary.Dialog.enums.PopupAnimation;

/**
 * Brings a popup's content view in when the popup shows.
 */
public abstract class PopupAnimator {
    protected View targetView;
    protected int animationDuration;
    protected PopupAnimation popupAnimation;

    public PopupAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.animationDuration = animationDuration;
        this.popupAnimation = popupAnimation;
    }

    /**
     * Puts the target in its starting state.
     */
    public abstract void initAnimator();

    public abstract void animateShow();
}
