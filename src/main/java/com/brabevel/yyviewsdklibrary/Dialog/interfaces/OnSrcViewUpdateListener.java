/*
 * Callback that gives the image viewer popup and the position whose original view should be
 * updated.
 */
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

import android.support.annotation.NonNull;

import com.brabevel.yyviewsdklibrary.Dialog.core.ImageViewerPopupView;

/**
 * Description: 目标View更新的监听器，请根据positon，自行更新当前正在显示PhotoView相对应的原始的ImageView的UI
 */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position);
}
