/*
 * Connects the eight view fields of a CalendarsActivity to the views in its layout, and lets them
 * go again. ButterKnife.bind calls bind, which finds each view by its resource id and casts it to
 * the field's declared type. unbind later sets the same eight fields back to null.
 */
package com.brabevel.timeelf.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabevel.timeelf.R;

public class CalendarsActivity$$ViewBinder<T extends com.brabevel.timeelf.Activity.CalendarsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in its message, when the id is not found under
    // source, so every one of these eight views must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    // castView converts the found View to the type of the target field, so the layout element for
    // each id must be of that field's type.
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_calendare_image, "field 'mIdCalendareImage'");
    target.mIdCalendareImage = finder.castView(view, R.id.id_calendare_image, "field 'mIdCalendareImage'");
    view = finder.findRequiredView(source, R.id.id_calendars_edit, "field 'mIdCalendarsEdit'");
    target.mIdCalendarsEdit = finder.castView(view, R.id.id_calendars_edit, "field 'mIdCalendarsEdit'");
    view = finder.findRequiredView(source, R.id.id_calendar_time, "field 'mIdCalendarTime'");
    target.mIdCalendarTime = finder.castView(view, R.id.id_calendar_time, "field 'mIdCalendarTime'");
    view = finder.findRequiredView(source, R.id.id_calendar_label, "field 'mIdCalendarLabel'");
    target.mIdCalendarLabel = finder.castView(view, R.id.id_calendar_label, "field 'mIdCalendarLabel'");
    view = finder.findRequiredView(source, R.id.id_calendar_background, "field 'mIdCalendarBackground'");
    target.mIdCalendarBackground = finder.castView(view, R.id.id_calendar_background, "field 'mIdCalendarBackground'");
    view = finder.findRequiredView(source, R.id.hlv, "field 'mHlv'");
    target.mHlv = finder.castView(view, R.id.hlv, "field 'mHlv'");
    view = finder.findRequiredView(source, R.id.id_calendars_save, "field 'mIdCalendarsSave'");
    target.mIdCalendarsSave = finder.castView(view, R.id.id_calendars_save, "field 'mIdCalendarsSave'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdCalendareImage = null;
    target.mIdCalendarsEdit = null;
    target.mIdCalendarTime = null;
    target.mIdCalendarLabel = null;
    target.mIdCalendarBackground = null;
    target.mHlv = null;
    target.mIdCalendarsSave = null;
  }
}
