package com.brabevel.yyviewsdklibrary.Dialog.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brabevel.yyviewsdklibrary.Dialog.animator.PopupAnimator;
import com.brabevel.yyviewsdklibrary.R;

/**
 * A popup: this view fills a transparent full-screen Dialog and holds the popup's content as its
 * first child. The content's layout_gravity places it (centre or bottom); attached popups move it
 * beside their target in doAttach. A tap on the space around the content closes the popup when
 * dismissOnTouchOutside allows it, the back key when dismissOnBackPressed allows it.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog mDialog;
    private boolean isLaidOut = false;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * The content layout, inflated into this view by onCreate; 0 for none.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Runs once, when the popup is first shown, before it is laid out.
     */
    protected void onCreate() {
        if (getImplLayoutId() != 0) {
            addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false));
        }
    }

    /**
     * Runs after the first layout, when the content is measured.
     */
    protected void initPopupContent() {
    }

    /**
     * Places the content after initPopupContent; attached popups place it beside their target.
     */
    protected void placePopup() {
        initAndStartAnimation();
    }

    /**
     * The animator that brings the content in; null for none.
     */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    public int getAnimationDuration() {
        return 300;
    }

    protected void initAndStartAnimation() {
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) {
            animator.initAnimator();
            animator.animateShow();
        }
    }

    /**
     * Left edge of the activity's content on the screen.
     */
    protected int getActivityContentLeft() {
        if (!(getContext() instanceof Activity)) {
            return 0;
        }
        View content = ((Activity) getContext()).findViewById(android.R.id.content);
        int[] locations = new int[2];
        content.getLocationOnScreen(locations);
        return locations[0];
    }

    public BasePopupView show() {
        if (mDialog == null) {
            onCreate();
            // The content takes its own taps, so only taps beside it reach this view.
            getPopupContentView().setClickable(true);
            setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#80000000") : Color.TRANSPARENT);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupInfo.isDismissOnTouchOutside) {
                        dismiss();
                    }
                }
            });
            mDialog = new Dialog(getContext(), R.style.YYPopupTheme);
            mDialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mDialog.setCancelable(popupInfo.isDismissOnBackPressed);
            Window window = mDialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The window starts at the screen's top left, so screen positions place attached content.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (popupInfo.autoOpenSoftInput) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
        mDialog.show();
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!isLaidOut) {
            isLaidOut = true;
            initPopupContent();
            placePopup();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
