/*
 * Connects MyFrgment's annotated view fields to the views of its inflated layout, and sends the
 * clicks of seven of those views to one handler. bind looks up each id in the source, casts the
 * view to the field's type and stores it on the target. For the clickable rows it also installs a
 * listener that passes the clicked view to target.onViewClicked, which then switches on the id.
 * unbind has to run once the layout is discarded so the fragment keeps no references to the old
 * views.
 */
package com.brabevel.timeelf.Frgment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabevel.timeelf.R;

public class MyFrgment$$ViewBinder<T extends com.brabevel.timeelf.Frgment.MyFrgment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and castView throws when the
    // view is not of the field's type. The quoted text names the field in either error message, so
    // a changed layout fails at bind time instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.id_set_portrait, "field 'mIdSetPortrait'");
    target.mIdSetPortrait = finder.castView(view, R.id.id_set_portrait, "field 'mIdSetPortrait'");
    view = finder.findRequiredView(source, R.id.id_my_relatvie, "field 'mIdMyRelatvie'");
    target.mIdMyRelatvie = finder.castView(view, R.id.id_my_relatvie, "field 'mIdMyRelatvie'");
    view = finder.findRequiredView(source, R.id.id_my_feedback, "field 'mIdMyFeedback' and method 'onViewClicked'");
    target.mIdMyFeedback = finder.castView(view, R.id.id_my_feedback, "field 'mIdMyFeedback'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onViewClicked once. The same handler serves all seven rows and tells them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_my_share, "field 'mIdMyShare' and method 'onViewClicked'");
    target.mIdMyShare = finder.castView(view, R.id.id_my_share, "field 'mIdMyShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version label is bound as a field only and gets no listener, like the portrait and the
    // relative layout above.
    view = finder.findRequiredView(source, R.id.id_versions_name, "field 'mIdVersionsName'");
    target.mIdVersionsName = finder.castView(view, R.id.id_versions_name, "field 'mIdVersionsName'");
    view = finder.findRequiredView(source, R.id.id_my_versions, "field 'mIdMyVersions' and method 'onViewClicked'");
    target.mIdMyVersions = finder.castView(view, R.id.id_my_versions, "field 'mIdMyVersions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_my_support, "field 'mIdMySupport' and method 'onViewClicked'");
    target.mIdMySupport = finder.castView(view, R.id.id_my_support, "field 'mIdMySupport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_my_serve, "field 'mIdMyServe' and method 'onViewClicked'");
    target.mIdMyServe = finder.castView(view, R.id.id_my_serve, "field 'mIdMyServe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_my_privacy, "field 'mIdMyPrivacy' and method 'onViewClicked'");
    target.mIdMyPrivacy = finder.castView(view, R.id.id_my_privacy, "field 'mIdMyPrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_my_quit, "field 'mIdMyQuit' and method 'onViewClicked'");
    target.mIdMyQuit = finder.castView(view, R.id.id_my_quit, "field 'mIdMyQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten fields are cleared here; the click listeners stay on the discarded views.
    target.mIdSetPortrait = null;
    target.mIdMyRelatvie = null;
    target.mIdMyFeedback = null;
    target.mIdMyShare = null;
    target.mIdVersionsName = null;
    target.mIdMyVersions = null;
    target.mIdMySupport = null;
    target.mIdMyServe = null;
    target.mIdMyPrivacy = null;
    target.mIdMyQuit = null;
  }
}
