/*
 * Shows a bundled HTML page from the app's assets in a WebView with JavaScript on, plus a close
 * button. Link clicks are routed by scheme: web links stay in the same WebView, and other schemes
 * go to whatever app handles them.
 */
package com.brabevel.timeelf.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.brabevel.timeelf.R;

public class TermsActivity extends BaseActivity {

    private String mUrl;
    private WebView mWebview;
    private ImageView mWebfin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        mUrl = "file:///android_asset/server.html";
        mWebview = (WebView) this.findViewById(R.id.id_terms_webview);
        mWebfin = (ImageView) this.findViewById(R.id.id_terms_fin);

        //启用js
        mWebview.getSettings().setJavaScriptEnabled(true);


        mWebview.setWebViewClient(new WebViewClient()
        {
            // 监听所有链接跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Returning false lets the WebView handle the load itself.
                if (url == null) return false;

                // Returning true after loadUrl tells the WebView the click is already handled, so
                // the page is not loaded a second time.
                if (url.startsWith("http://") || url.startsWith("https://")) {//以http开头的使用webview默认行为加载
                    view.loadUrl(url);
                    return true;
                } else {//否则进行其他url处理
                    // A link such as mailto: or tel: opens an outside app. If no app can take it,
                    // startActivity throws, and returning false leaves the link to the WebView.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
            }

            // 页面加载完毕
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
            }
        });

        // The client is set before this first load so that links on the first page are already
        // routed.
        mWebview.loadUrl(mUrl);


        mWebfin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //finish
                finish();
            }
        });
    }
}
