/*
 * Puts every view of a ListAdapter into one horizontal LinearLayout inside a HorizontalScrollView,
 * and rebuilds all of them whenever the adapter reports a change. setAdapter moves the
 * DataSetObserver from the old adapter to the new one and fills the row at once. fill asks the
 * adapter for each position's view and routes taps to the item click listener.
 */
package com.brabevel.timeelf;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's views out in one row and scrolls sideways.
 * A cell whose view has no click listener of its own reports its tap to the item click listener.
 */
public class HorizontalListView extends HorizontalScrollView {

    /**
     * The scroll view's only child; HorizontalScrollView allows just one, so every cell goes in
     * here.
     */
    private final LinearLayout mRow;
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        // A WRAP_CONTENT width lets the row grow wider than the screen, which is what makes it
        // scroll.
        addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Without unregistering, changes in the old adapter would still refill this view.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void fill() {
        mRow.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so each refill builds every cell anew.
            View item = mAdapter.getView(i, null, mRow);
            if (!item.hasOnClickListeners()) {
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // The parent argument is null because this view is not an AdapterView;
                            // position is the index captured for this cell.
                            mOnItemClickListener.onItemClick(null, v, position, mAdapter.getItemId(position));
                        }
                    }
                });
            }
            mRow.addView(item);
        }
    }
}
