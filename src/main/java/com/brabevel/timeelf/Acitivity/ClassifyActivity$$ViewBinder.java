/*
 * Binds ClassifyActivity's views and clicks for ButterKnife. bind looks up each required view by
 * id, casts it into the matching field, and gives the four clickable ones a debouncing listener
 * that forwards to onViewClicked. unbind clears the same five fields.
 */
package com.brabevel.timeelf.Acitivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabevel.timeelf.R;

public class ClassifyActivity$$ViewBinder<T extends ClassifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the source, so
    // every listed view must be in the layout before bind runs.
    view = finder.findRequiredView(source, R.id.id_classif_more, "field 'mIdClassifMore' and method 'onViewClicked'");
    target.mIdClassifMore = finder.castView(view, R.id.id_classif_more, "field 'mIdClassifMore'");
    // DebouncingOnClickListener drops clicks that come too close together and passes the rest to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_classify_incident, "field 'mIdClassifyIncident' and method 'onViewClicked'");
    target.mIdClassifyIncident = finder.castView(view, R.id.id_classify_incident, "field 'mIdClassifyIncident'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_classify_live, "field 'mIdClassifyLive' and method 'onViewClicked'");
    target.mIdClassifyLive = finder.castView(view, R.id.id_classify_live, "field 'mIdClassifyLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_classify_work, "field 'mIdClassifyWork' and method 'onViewClicked'");
    target.mIdClassifyWork = finder.castView(view, R.id.id_classify_work, "field 'mIdClassifyWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio group only gets its field assigned here; ClassifyActivity sets its own change
    // listener after binding.
    view = finder.findRequiredView(source, R.id.id_direction_radio, "field 'mIdDirectionRadio'");
    target.mIdDirectionRadio = finder.castView(view, R.id.id_direction_radio, "field 'mIdDirectionRadio'");
  }

  @Override
  public void unbind(final T target) {
    // Nulling the fields drops the activity's references to the views; the listeners set in bind
    // stay on the views themselves.
    target.mIdClassifMore = null;
    target.mIdClassifyIncident = null;
    target.mIdClassifyLive = null;
    target.mIdClassifyWork = null;
    target.mIdDirectionRadio = null;
  }
}
