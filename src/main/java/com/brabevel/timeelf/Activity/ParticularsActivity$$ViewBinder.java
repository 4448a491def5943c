/*
 * Connects a ParticularsActivity to its layout. bind looks up seven views by id in the given
 * source and stores each one in the matching field of the target. It also wires the three button
 * views to one shared click handler. unbind clears the same seven fields. bind has to run after
 * the layout is set, and unbind drops the view references once the screen is done.
 */
package com.brabevel.timeelf.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabevel.timeelf.R;

public class ParticularsActivity$$ViewBinder<T extends com.brabevel.timeelf.Activity.ParticularsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent. A layout lacking any
    // of these ids therefore stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.id_part_fin, "field 'mIdPartFin' and method 'onViewClicked'");
    target.mIdPartFin = finder.castView(view, R.id.id_part_fin, "field 'mIdPartFin'");
    // The debouncing listener drops a second click that arrives before the first has been handled.
    // All three buttons forward to onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_part_delete, "field 'mIdPartDelete' and method 'onViewClicked'");
    target.mIdPartDelete = finder.castView(view, R.id.id_part_delete, "field 'mIdPartDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_part_compile, "field 'mIdPartCompile' and method 'onViewClicked'");
    target.mIdPartCompile = finder.castView(view, R.id.id_part_compile, "field 'mIdPartCompile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last four views only get fields; they take no click listeners.
    view = finder.findRequiredView(source, R.id.id_part_image, "field 'mIdPartImage'");
    target.mIdPartImage = finder.castView(view, R.id.id_part_image, "field 'mIdPartImage'");
    view = finder.findRequiredView(source, R.id.id_part_title, "field 'mIdPartTitle'");
    target.mIdPartTitle = finder.castView(view, R.id.id_part_title, "field 'mIdPartTitle'");
    view = finder.findRequiredView(source, R.id.id_part_number, "field 'mIdPartNumber'");
    target.mIdPartNumber = finder.castView(view, R.id.id_part_number, "field 'mIdPartNumber'");
    view = finder.findRequiredView(source, R.id.id_part_timing, "field 'mIdPartTiming'");
    target.mIdPartTiming = finder.castView(view, R.id.id_part_timing, "field 'mIdPartTiming'");
  }

  @Override
  public void unbind(T target) {
    target.mIdPartFin = null;
    target.mIdPartDelete = null;
    target.mIdPartCompile = null;
    target.mIdPartImage = null;
    target.mIdPartTitle = null;
    target.mIdPartNumber = null;
    target.mIdPartTiming = null;
  }
}
