/*
 * Shows a web page in an embedded web view under a title bar, taking the address and title from
 * the launching intent. onCreate binds the views, wires the title bar, then loads the intent's
 * data. onNewIntent repeats that load for a newly delivered intent. The title bar's menu button
 * opens a popup, and the chosen index selects refresh, copy link, back, forward, or handing the
 * current address to openUrlByPhone.
 */
package com.brabevel.timeelf.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabevel.timeelf.R;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;
import com.brabevel.yywebviewlibrary.SDK.YYWebView;

public class ByWebViewActivity extends BaseActivity {


    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_yy_webview)
    YYWebView mYyWebView;
    private String mUrl;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_webview);
        // Must run after setContentView, since the binder looks the views up in the inflated
        // layout; initTitle and getIntentData both use the bound fields.
        ButterKnife.bind(this);

        initTitle();
        getIntentData(getIntent());
    }


    /**
     * 初始化顶部navi
     */
    private void initTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                showMenu(v);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
    }


    /**
     * 接收傳遞進來的数据
     */
    private void getIntentData(Intent intent) {
        // Either extra may be absent, in which case getStringExtra yields null and that null is
        // passed on to the title bar and the web view.
        mUrl = intent.getStringExtra("url");
        mTitle = intent.getStringExtra("title");

        mIdTitleBar.setTitle(mTitle);

        // The listener callbacks do nothing, and onUrlSchemeBack returns false for every URL.
        mYyWebView.init(this, mUrl, new YYWebView.OnWebListener() {
            @Override
            public boolean onUrlSchemeBack(String url) {
                return false;
            }

            @Override
            public void onTitleBack(String title) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    /**
     * 顯示菜單
     */
    private void showMenu(View v) {
        // The index order here must match the case numbers in onSelect below; reordering an entry
        // without changing the switch runs the wrong action.
        String[] options = new String[]{"刷新页面", "复制链接", "页面后退", "页面前进", "自带浏览器"};

        YYSDK.getInstance().showPopup(this, options, null, v, new OnSelectListener() {
            @Override
            public void onSelect(int position, String value) {
                // position is the index into options, e.g. 1 is the copy-link entry; any index
                // outside 0 to 4 matches no case and does nothing.
                switch (position) {
                    case 0:
                        mYyWebView.fresh();
                        break;
                    // Puts the web view's current address on the system clipboard under the label
                    // "url" and shows the same address in an info toast.
                    case 1:
                        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("url", mYyWebView.getUrl()));
                        YYSDK.toast(YYSDK.YToastEnum.info, mYyWebView.getUrl());
                        break;
                    case 2:
                        mYyWebView.goBack();
                        break;
                    case 3:
                        mYyWebView.goForward();
                        break;
                    case 4:
                        mYyWebView.openUrlByPhone(mYyWebView.getUrl());
                        break;
                }
            }
        });
    }
}
