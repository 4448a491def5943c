/*
 * Shows a list of pictures full screen in a ViewPager, one PhotoView per page with a ProgressBar
 * over it, and hands each page's index, item, this viewer and both views to the XPopupImageLoader.
 * onCreate runs from BasePopupView.show on the first showing; it builds the pager and adds it as
 * this popup's content. position holds the selected picture's index in urls and is passed to
 * srcViewUpdateListener on each page change. An infinite viewer with two or more pictures maps a
 * large page range onto the list by taking page numbers modulo its size.
 */
package com.brabevel.yyviewsdklibrary.Dialog.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSrcViewUpdateListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.XPopupImageLoader;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;

import java.util.List;

/**
 * Full-screen pictures, one page each, loaded by an XPopupImageLoader. A tap on a picture closes
 * the viewer.
 */
public class ImageViewerPopupView extends BasePopupView {
    /**
     * The view the viewer was opened from (no opening animation uses it here).
     */
    protected ImageView srcView;
    /**
     * The items handed to imageLoader, any Object the loader accepts.
     */
    protected List<Object> urls;
    /**
     * Index into urls of the picture shown; set at construction and updated on page changes.
     */
    protected int position;
    protected boolean isInfinite;
    protected boolean isFullScreen;
    protected int bgColor;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    protected XPopupImageLoader imageLoader;
    protected View.OnLongClickListener longPressListener;

    public ImageViewerPopupView(@NonNull Context context, ImageView srcView, List<Object> urls, int position,
                                boolean isInfinite, boolean isFullScreen, int bgColor,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader,
                                View.OnLongClickListener longPressListener) {
        super(context);
        this.srcView = srcView;
        this.urls = urls;
        this.position = position;
        this.isInfinite = isInfinite;
        this.isFullScreen = isFullScreen;
        this.bgColor = bgColor;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
        this.longPressListener = longPressListener;
    }

    @Override
    protected void onCreate() {
        ViewPager pager = new ViewPager(getContext());
        pager.setBackgroundColor(bgColor);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // An infinite viewer pages round: a large count, read modulo the list size.
                return isInfinite && urls.size() > 1 ? urls.size() * 1000 : urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page's own frame as its key, so an identity check is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                // Page numbers past the end of the list wrap round: with 3 pictures, page 1502
                // shows index 2.
                int realPosition = page % urls.size();
                FrameLayout frame = new FrameLayout(container.getContext());
                PhotoView photoView = new PhotoView(container.getContext());
                ProgressBar progressBar = new ProgressBar(container.getContext());
                frame.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                frame.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                photoView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                if (longPressListener != null) {
                    photoView.setOnLongClickListener(longPressListener);
                }
                // The loader gets the real index, not the page number, so it sees the same index
                // range whether or not paging is infinite.
                imageLoader.loadImage(realPosition, urls.get(realPosition), ImageViewerPopupView.this, photoView, progressBar);
                container.addView(frame);
                return frame;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
                // The frame returned by instantiateItem is the view to remove.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Reduces the page to a list index before storing and reporting it, as
                // instantiateItem does.
                position = page % urls.size();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
                }
            }
        });
        int count = pager.getAdapter().getCount();
        // An infinite pager starts near the middle of its range, on a page that maps to position,
        // so the user can swipe far both ways. Example: 3 pictures give 3000 pages; 1500 - 1500 %
        // 3 = 1500, plus position 2 gives page 1502. Otherwise the page is position itself. The
        // false skips the scroll animation.
        pager.setCurrentItem(count > urls.size() ? count / 2 - (count / 2) % urls.size() + position : position, false);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public BasePopupView show() {
        // The Dialog is created and shown first; the full-screen flag is then set on each call to
        // show.
        super.show();
        if (isFullScreen) {
            // The status bar is hidden while the viewer shows.
            setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN);
        }
        return this;
    }
}
