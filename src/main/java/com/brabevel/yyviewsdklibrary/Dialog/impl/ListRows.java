/*
 * Rebuilds a list popup's rows from an array of texts: one inflated row per text, with an optional
 * icon, an optional checked mark, and the index stored as the row's tag for the shared click
 * listener.
 */
package com.brabevel.yyviewsdklibrary.Dialog.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.R;

/**
 * Fills a list popup's container with one _y_popup_list_item row per text.
 */
class ListRows {

    /**
     * icons may be null; checkedPosition -1 checks no row.
     */
    static void fill(LinearLayout container, String[] data, int[] icons, int checkedPosition, int gravity, View.OnClickListener onRowClick) {
        // Clearing first lets the same container be filled again without duplicate rows.
        container.removeAllViews();
        for (int i = 0; i < data.length; i++) {
            // Inflated against the container but not attached, so it gets the container's layout
            // params; addView attaches it below.
            View row = LayoutInflater.from(container.getContext()).inflate(R.layout._y_popup_list_item, container, false);
            ((LinearLayout) row).setGravity(gravity);
            TextView text = (TextView) row.findViewById(R.id.id_popup_item_text);
            text.setText(data[i]);
            // A shorter icon array leaves later rows untouched: 3 texts with 2 icons set icons on
            // the first two rows only.
            if (icons != null && i < icons.length) {
                ImageView icon = (ImageView) row.findViewById(R.id.id_popup_item_icon);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(icons[i]);
            }
            if (i == checkedPosition) {
                row.findViewById(R.id.id_popup_item_check).setVisibility(View.VISIBLE);
                text.setTextColor(container.getResources().getColor(R.color.colorAccent));
            }
            row.setTag(i);
            row.setOnClickListener(onRowClick);
            container.addView(row);
        }
    }
}
