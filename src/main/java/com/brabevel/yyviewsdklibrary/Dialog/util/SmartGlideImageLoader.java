package com.brabevel.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brabevel.yyviewsdklibrary.Dialog.core.ImageViewerPopupView;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.XPopupImageLoader;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Loads the image viewer's pictures with Glide. A picture is a path, a Uri, a File, a URL or a
 * resource id, whatever Glide takes.
 */
public class SmartGlideImageLoader implements XPopupImageLoader {

    @Override
    public View loadImage(int position, @NonNull Object uri, @NonNull ImageViewerPopupView popupView, @NonNull PhotoView imageView, @NonNull final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(imageView.getContext()).load(uri)
                .listener(new RequestListener<Object, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
        return imageView;
    }

    @Override
    public void loadSnapshot(@NonNull Object url, @NonNull PhotoView targetImageView, @Nullable ImageView snapshot) {
        Glide.with(targetImageView.getContext()).load(url).into(targetImageView);
    }

    /**
     * Downloads the picture into Glide's cache and returns that file; null when it cannot. Blocks,
     * so it must not run on the main thread.
     */
    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            return Glide.with(context).load(uri).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
