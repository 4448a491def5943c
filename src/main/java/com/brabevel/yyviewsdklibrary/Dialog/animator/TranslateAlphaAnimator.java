package com.brabevel.yyviewsdklibrary.Dialog.animator;

import android.view.View;

import com.brabevel.yyviewsdklibrary.Dialog.enums.PopupAnimation;

/**
 * Slides the target in from above its place while fading it in. The place is the translation the
 * target has when initAnimator runs.
 */
public class TranslateAlphaAnimator extends PopupAnimator {
    private float endTranslationY;

    public TranslateAlphaAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimator() {
        endTranslationY = targetView.getTranslationY();
        switch (popupAnimation) {
            case TranslateFromTop:
                targetView.setTranslationY(endTranslationY - targetView.getMeasuredHeight());
                break;
        }
        targetView.setAlpha(0f);
    }

    @Override
    public void animateShow() {
        targetView.animate().translationY(endTranslationY).alpha(1f).setDuration(animationDuration).start();
    }
}
