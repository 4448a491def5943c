// Stand-in for the maker's web view library (com.brabevel.yywebviewlibrary.SDK.YYWebView): an
// android.webkit.WebView that loads the page it is given, reports page events to its listener
// and opens a link in the phone's browser.
package com.brabevel.yywebviewlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class YYWebView extends WebView {
    private Activity mActivity;
    private OnWebListener mOnWebListener;

    public YYWebView(Context context) {
        super(context);
    }

    public YYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads url; may be called again to load another page.
     */
    public void init(Activity activity, String url, OnWebListener onWebListener) {
        mActivity = activity;
        mOnWebListener = onWebListener;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https pages stay here; any other scheme goes to the listener, and
                // then, if it did not take it, to an app that handles it.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                if (mOnWebListener.onUrlSchemeBack(url)) {
                    return true;
                }
                try {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mOnWebListener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mOnWebListener.onPageFinished(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mOnWebListener.onTitleBack(title);
            }
        });
        loadUrl(url);
    }

    public void fresh() {
        reload();
    }

    /**
     * Opens url in the phone's browser.
     */
    public void openUrlByPhone(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        mActivity.startActivity(intent);
    }

    public interface OnWebListener {
        boolean onUrlSchemeBack(String url);

        void onTitleBack(String title);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);
    }
}
