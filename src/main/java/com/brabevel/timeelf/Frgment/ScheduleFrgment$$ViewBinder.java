/*
 * Binds ScheduleFrgment's four view fields: the list, the title bar, the tab strip and the pager.
 * Each id must exist in the source with the field's type, or bind throws with the quoted field
 * name. No listeners are set here, and unbind only nulls the four fields.
 */
package com.brabevel.timeelf.Frgment;

import android.view.View;

import butterknife.ButterKnife;

import com.brabevel.timeelf.R;

public class ScheduleFrgment$$ViewBinder<T extends com.brabevel.timeelf.Frgment.ScheduleFrgment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_list, "field 'mIdList'");
    target.mIdList = finder.castView(view, R.id.id_list, "field 'mIdList'");
    view = finder.findRequiredView(source, R.id.id_title_schedule, "field 'mIdTitleSchedule'");
    target.mIdTitleSchedule = finder.castView(view, R.id.id_title_schedule, "field 'mIdTitleSchedule'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mIdList = null;
    target.mIdTitleSchedule = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
