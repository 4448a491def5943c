package com.brabevel.timeelf.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.brabevel.timeelf.R;

/**
 * Shows the privacy policy bundled in the app's assets, with a close button, as TermsActivity
 * shows the terms.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        WebView webview = (WebView) findViewById(R.id.id_terms_webview);
        ImageView webfin = (ImageView) findViewById(R.id.id_terms_fin);
        webview.loadUrl("file:///android_asset/private.html");
        webfin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
