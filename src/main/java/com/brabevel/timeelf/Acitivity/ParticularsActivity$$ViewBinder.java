/*
 * Wires the record detail screen's views. It looks up three image buttons and four text views by
 * id and stores them in the activity's fields. Clicks on the three images all go to the activity's
 * single onViewClicked handler, which tells them apart by view id. unbind clears the fields.
 */
package com.brabevel.timeelf.Acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabevel.timeelf.R;

public class ParticularsActivity$$ViewBinder<T extends ParticularsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The description names both the field and the click method, so a missing view is reported
        // with both uses.
        view = (View) finder.findRequiredView(source, R.id.id_part_fin, "field 'mIdPartFin' and method 'onViewClicked'");
        target.mIdPartFin = (ImageView) finder.castView(view, R.id.id_part_fin, "field 'mIdPartFin'");
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {

                // Passing the clicked View lets the handler switch on its id; all three listeners
                // call this same method.
                target.onViewClicked(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.id_part_delete, "field 'mIdPartDelete' and method 'onViewClicked'");
        target.mIdPartDelete = (ImageView) finder.castView(view, R.id.id_part_delete, "field 'mIdPartDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {

                target.onViewClicked(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.id_part_compile, "field 'mIdPartCompile' and method 'onViewClicked'");
        target.mIdPartCompile = (ImageView) finder.castView(view, R.id.id_part_compile, "field 'mIdPartCompile'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {

                target.onViewClicked(view);
            }
        });

        // The remaining four views are text only and get no listener.
        view = (View) finder.findRequiredView(source, R.id.id_part_incident, "field 'mIdPartIncident'");
        target.mIdPartIncident = (TextView) finder.castView(view, R.id.id_part_incident, "field 'mIdPartIncident'");

        view = (View) finder.findRequiredView(source, R.id.id_part_apart, "field 'mIdPartApart'");
        target.mIdPartApart = (TextView) finder.castView(view, R.id.id_part_apart, "field 'mIdPartApart'");

        view = (View) finder.findRequiredView(source, R.id.id_part_describe, "field 'mIdPartDescribe'");
        target.mIdPartDescribe = (TextView) finder.castView(view, R.id.id_part_describe, "field 'mIdPartDescribe'");

        view = (View) finder.findRequiredView(source, R.id.id_part_time, "field 'mIdPartTime'");
        target.mIdPartTime = (TextView) finder.castView(view, R.id.id_part_time, "field 'mIdPartTime'");
    }

    @Override
    public void unbind(T target) {

        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.mIdPartFin = null;
        target.mIdPartDelete = null;
        target.mIdPartCompile = null;
        target.mIdPartIncident = null;
        target.mIdPartApart = null;
        target.mIdPartDescribe = null;
        target.mIdPartTime = null;
    }
}
