/*
 * Shows one row per RecordBean from RecordBeanSqlUtil.searchAll, each with its incident, its date
 * and the day count that DataUtil.getDaysBetween gives from today to that date. onCreateView only
 * finds the ListView. onResume loads the records and sets a fresh MyAdapter, so the list is
 * rebuilt each time the page comes back. The context passed to the constructor inflates the rows
 * and starts ParticularsActivity.
 */
package com.brabevel.timeelf.Frgment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.timeelf.Acitivity.ParticularsActivity;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.SQL.RecordBean;
import com.brabevel.timeelf.SQL.RecordBeanSqlUtil;
import com.brabevel.timeelf.Util.DataUtil;

import java.util.List;

/**
 * 时光记录 页面: lists the stored records with the days between today and each record's date.
 * A tap hands the record and its days over through DataUtil and opens its details.
 */
@SuppressLint("ValidFragment")
public class TimeFrgment extends Fragment {

    private ListView mListView;
    /**
     * Set only by the one-argument constructor; MyAdapter uses it to inflate rows and to build the
     * Intent.
     */
    private Context mContext;

    @SuppressLint("ValidFragment")
    public TimeFrgment(Context context) {
        mContext = context;
    }

    /** For the system, which recreates a fragment through this constructor. */
    public TimeFrgment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgment_time, null);
        mListView = view.findViewById(R.id.id_time_list);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads so the list reflects records added, edited or deleted on another screen.
        List<RecordBean> list = RecordBeanSqlUtil.getInstance().searchAll();
        mListView.setAdapter(new MyAdapter(list));
    }

    /**
     * Reads straight from the list it was given; onResume replaces the whole adapter rather than
     * changing this list.
     */
    public class MyAdapter extends BaseAdapter {
        List<RecordBean> mRecordBeans;

        public MyAdapter(List<RecordBean> recordBeans) {
            mRecordBeans = recordBeans;
        }

        @Override
        public int getCount() {
            return mRecordBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return mRecordBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since rows here are not keyed by a database id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is ignored, so no text or
            // listener from a recycled row carries over.
            View view = View.inflate(mContext, R.layout.time_list, null);
            RelativeLayout id_time_item = view.findViewById(R.id.id_time_item);
            TextView id_time_incident = view.findViewById(R.id.id_time_incident);
            TextView id_time_time = view.findViewById(R.id.id_time_time);
            TextView id_time_apart = view.findViewById(R.id.id_time_apart);

            final RecordBean recordBean = mRecordBeans.get(position);
            id_time_incident.setText(recordBean.getIncident());
            id_time_time.setText(recordBean.getTime());
            // Days between today and the record's date. If a date cannot be parsed, no days are
            // shown.
            String apart = "";
            try {
                // Today's date comes from DataUtil.getTime() and goes through the same
                // ConverToDate as the record's time, so both dates are parsed the same way.
                long day = DataUtil.getDaysBetween(DataUtil.ConverToDate(DataUtil.getTime()), DataUtil.ConverToDate(recordBean.getTime()));
                apart = String.valueOf(day);
            } catch (Exception e) {
                e.printStackTrace();
            }
            id_time_apart.setText(apart);

            // Copied so the click listener can capture it, since apart is reassigned in the try
            // block and so is not effectively final.
            final String finalApart = apart;
            id_time_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static fields are set before startActivity, so they hold this row's
                    // record and day text when the details screen opens.
                    DataUtil.recordBean = recordBean;
                    DataUtil.apart = finalApart;
                    startActivity(new Intent(mContext, ParticularsActivity.class));
                }
            });
            return view;
        }
    }
}
