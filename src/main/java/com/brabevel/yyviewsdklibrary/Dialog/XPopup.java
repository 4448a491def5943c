package com.brabevel.yyviewsdklibrary.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.brabevel.yyviewsdklibrary.Dialog.core.BasePopupView;
import com.brabevel.yyviewsdklibrary.Dialog.core.ImageViewerPopupView;
import com.brabevel.yyviewsdklibrary.Dialog.core.PopupInfo;
import com.brabevel.yyviewsdklibrary.Dialog.core.VerAttachPopupView;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.impl.AttachListPopupView;
import com.brabevel.yyviewsdklibrary.Dialog.impl.BottomListPopupView;
import com.brabevel.yyviewsdklibrary.Dialog.impl.ConfirmPopupView;
import com.brabevel.yyviewsdklibrary.Dialog.impl.InputConfirmPopupView;
import com.brabevel.yyviewsdklibrary.Dialog.impl.LoadingPopupView;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSrcViewUpdateListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.XPopupImageLoader;
import com.brabevel.yyviewsdklibrary.Dialog.util.XPopupUtils;
import com.brabevel.yyviewsdklibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the library's popups (Builder) and shows custom layouts in a Dialog (showDefine) or under
 * a view (showDefineAttachBottom).
 */
public class XPopup {
    /**
     * A long-click point recorded for attached popups; none is recorded by default.
     */
    public static PointF longClickPoint = null;

    public enum DirecEnum {
        CENTER, BOTTOM
    }

    /**
     * Inflates layoutId into a Dialog, in the centre or at the bottom of the screen, and hands the
     * Dialog (as an XDialog) and the layout's root to onViewBack before it shows. isDismissable lets
     * the back key and a tap outside close it.
     */
    public static void showDefine(Context context, DirecEnum direcEnum, boolean isDismissable, int layoutId, OnViewBack onViewBack) {
        Dialog dialog = new Dialog(context, R.style.YYDialogTheme);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(view);
        dialog.setCancelable(isDismissable);
        dialog.setCanceledOnTouchOutside(isDismissable);
        Window window = dialog.getWindow();
        if (direcEnum == DirecEnum.BOTTOM) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setGravity(Gravity.CENTER);
            window.setLayout(XPopupUtils.getAppWidth(context) * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (onViewBack != null) {
            onViewBack.result(new XDialog(null, dialog), view);
        }
        dialog.show();
    }

    /**
     * Shows layoutId full width under attachedView (VerAttachPopupView).
     */
    public static void showDefineAttachBottom(Context context, View attachedView, boolean isDismissable, int layoutId, OnViewBack onViewBack) {
        new Builder(context)
                .atView(attachedView)
                .dismissOnTouchOutside(isDismissable)
                .dismissOnBackPressed(isDismissable)
                .asCustom(new VerAttachPopupView(context, layoutId, onViewBack))
                .show();
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Whether the screen around the popup is dimmed.
         */
        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /**
         * Kept for the callers: the popups here are Dialogs, which always take the touches around
         * them.
         */
        public Builder isClickThrough(boolean isClickThrough) {
            return this;
        }

        /**
         * Kept for the callers: each popup here is built for one showing and dropped with its Dialog.
         */
        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            return this;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            popupInfo.isDismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            popupInfo.isDismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        /**
         * Kept for the callers: the popup window never draws over the status bar.
         */
        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            return this;
        }

        /**
         * Whether the keyboard opens with the popup (for the input box).
         */
        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            popupInfo.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        /**
         * Kept for the callers: each popup here has one look (the loading box is dark, the rest
         * light).
         */
        public Builder isDarkTheme(boolean isDarkTheme) {
            return this;
        }

        /**
         * Kept for the callers: every popup here is shown in its own Dialog.
         */
        public Builder isViewMode(boolean isViewMode) {
            return this;
        }

        /**
         * Kept for the callers: the navigation bar keeps the activity's colours.
         */
        public Builder isLightNavigationBar(boolean isLightNavigationBar) {
            return this;
        }

        /**
         * A list beside atView. bindLayoutId and bindItemLayoutId name custom layouts; 0 keeps the
         * built-in ones, the only ones here.
         */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener, int bindLayoutId, int bindItemLayoutId) {
            AttachListPopupView popupView = new AttachListPopupView(context, data, iconIds, selectListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * The cancel button shows when hasCancelBtn is true and isHideCancel false.
         */
        public ConfirmPopupView asConfirm(String title, String content, boolean hasCancelBtn, String cancelBtnText, String confirmBtnText,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, title, content, cancelBtnText, confirmBtnText,
                    !hasCancelBtn || isHideCancel, confirmListener, cancelListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public InputConfirmPopupView asInputConfirm(String title, String content, String inputContent, String hint, OnInputConfirmListener inputConfirmListener) {
            InputConfirmPopupView popupView = new InputConfirmPopupView(context, title, content, inputContent, hint, inputConfirmListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public BottomListPopupView asBottomList(String title, String[] data, OnSelectListener selectListener) {
            return asBottomList(title, data, null, -1, selectListener);
        }

        /**
         * checkedPosition is the row shown checked; -1 for none.
         */
        public BottomListPopupView asBottomList(String title, String[] data, int[] iconIds, int checkedPosition, OnSelectListener selectListener) {
            BottomListPopupView popupView = new BottomListPopupView(context, title, data, iconIds, checkedPosition, selectListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * One picture on black.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, boolean isFullScreen, XPopupImageLoader imageLoader) {
            List<Object> urls = new ArrayList<>();
            urls.add(url);
            ImageViewerPopupView popupView = new ImageViewerPopupView(context, srcView, urls, 0, false, isFullScreen,
                    Color.BLACK, null, imageLoader, null);
            return asViewer(popupView);
        }

        /**
         * Pictures to page through, starting at currentPosition. The placeholder arguments describe a
         * frame shown during an opening animation, which the viewer here does not play.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls, boolean isInfinite,
                                                  boolean isShowPlaceHolder, int placeholderColor, int placeholderStroke, int placeholderRadius,
                                                  boolean isFullScreen, int bgColor, OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader, View.OnLongClickListener longPressListener) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context, srcView, urls, currentPosition, isInfinite, isFullScreen,
                    bgColor, srcViewUpdateListener, imageLoader, longPressListener);
            return asViewer(popupView);
        }

        /**
         * The viewer's own background replaces the dimmed screen.
         */
        private ImageViewerPopupView asViewer(ImageViewerPopupView popupView) {
            popupInfo.hasShadowBg = false;
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public LoadingPopupView asLoading(String title) {
            LoadingPopupView popupView = new LoadingPopupView(context, title);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * Gives a popup built elsewhere this builder's settings.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
