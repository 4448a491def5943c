/*
 * Binds MainActivity's fragment container and bottom navigation. bind finds each required view by
 * id in the source and casts it into the matching field. unbind sets both fields back to null.
 */
package com.brabevel.timeelf.Activity;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.brabevel.timeelf.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    target.mIdMainFramelayout = (FrameLayout) finder.castView(view, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    view = finder.findRequiredView(source, R.id.navigation, "field 'mNavigation'");
    target.mNavigation = (BottomNavigationView) finder.castView(view, R.id.navigation, "field 'mNavigation'");
  }

  /**
   * Clears both references so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIdMainFramelayout = null;
    target.mNavigation = null;
  }
}
