/*
 * Fills the main activity's frame container and bottom navigation fields from the views found in
 * the given source, and clears both fields again on unbind.
 */
package com.brabevel.timeelf.Acitivity;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.brabevel.timeelf.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The quoted description names the field in the error raised when the id is missing or the
        // view has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
        target.mIdMainFramelayout = (FrameLayout) finder.castView(view, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");

        view = (View) finder.findRequiredView(source, R.id.navigation, "field 'mNavigation'");
        target.mNavigation = (BottomNavigationView) finder.castView(view, R.id.navigation, "field 'mNavigation'");
    }

    @Override
    public void unbind(T target) {

        target.mIdMainFramelayout = null;
        target.mNavigation = null;
    }
}
