/*
 * Shows a bundled HTML page from the app's assets in a WebView with JavaScript on, and closes when
 * the back image is tapped. The WebViewClient below decides where links inside the page open.
 */
package com.brabevel.timeelf.Acitivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.brabevel.timeelf.R;

public class TermsActivity extends AppCompatActivity {

    private String mUrl;
    private WebView mWebview;
    private ImageView mWebfin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        mUrl = "file:///android_asset/server.html";
        mWebview = (WebView) findViewById(R.id.id_terms_webview);
        mWebfin = (ImageView) findViewById(R.id.id_terms_fin);

        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle the load itself.
                if (url == null) return false;

                // Web links load inside this same WebView instead of leaving the app.
                if(url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }

                try {
                    // Any other scheme, such as a mailto: or tel: link, is offered to an external
                    // app through ACTION_VIEW; returning true tells the WebView not to load it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }catch (Exception e){ //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                super.onPageFinished(view, url);
            }
        });
        mWebview.loadUrl(mUrl);

        // The back image just finishes the activity; page history inside the WebView is not walked
        // back.
        mWebfin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
