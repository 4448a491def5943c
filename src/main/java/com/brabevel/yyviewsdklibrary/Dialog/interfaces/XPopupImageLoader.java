package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brabevel.yyviewsdklibrary.Dialog.core.ImageViewerPopupView;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;

import java.io.File;

/**
 * 图片加载器适配器
 */
public interface XPopupImageLoader {

        /**
         * 加载uri对应的图片到PhotoView中
         *
         * @param uri
         * @param imageView
         */
        View loadImage(int position, @NonNull Object uri, @NonNull ImageViewerPopupView popupView,
                       @NonNull PhotoView imageView, @NonNull ProgressBar progressBar);
        /**
         * load snapshot quickly.
         * @param url
         * @param targetImageView
         * @param snapshot
         */
        void loadSnapshot(@NonNull Object url, @NonNull PhotoView targetImageView, @Nullable ImageView snapshot);
        /**
         * 获取uri对应的图片File
         * @param uri
         */
        File getImageFile(@NonNull Context context, @NonNull Object uri);

}
