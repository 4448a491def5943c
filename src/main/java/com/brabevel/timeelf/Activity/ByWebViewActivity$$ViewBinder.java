/*
 * Binds the two annotated views of the web view screen. bind looks up each required view by its id
 * in the source and casts it into the target's field. unbind sets both fields back to null.
 */
package com.brabevel.timeelf.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabevel.timeelf.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yywebviewlibrary.SDK.YYWebView;

public class ByWebViewActivity$$ViewBinder<T extends ByWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = (TitleBarView) finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_yy_webview, "field 'mYyWebView'");
    target.mYyWebView = (YYWebView) finder.castView(view, R.id.id_yy_webview, "field 'mYyWebView'");
  }

  /**
   * Drops both view references so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mYyWebView = null;
  }
}
