/*
 * Shows every AlarmType constant as a grid cell with its image, name and detail text, and a tap on
 * a cell opens the screen class that constant names, then closes this chooser. onCreate inflates
 * the layout, and initView finds the title bar and grid and wires the back button to finish.
 * showListView fills mAlarmTypes before attaching the adapter, because the adapter reads that
 * array for its count and its cells.
 */
package com.brabevel.timeelf.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.TimeSDK.Enum.AlarmType;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.makeramen.roundedimageview.RoundedImageView;

public class TimeChoseTypeActivity extends BaseActivity {


    private TitleBarView mIdTitleBar;
    private GridView mIdGridview;
    /**
     * Filled by showListView from AlarmType.values() in declaration order, so grid position n
     * shows the constant with ordinal n.
     */
    private AlarmType[] mAlarmTypes;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_chose_type);
        initView();
        // Must follow initView, because showListView sets the adapter on mIdGridview, which stays
        // null until initView finds it.
        showListView();
    }



    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }

    private void showListView() {
        mAlarmTypes = AlarmType.values();
        mIdGridview.setAdapter(new MyAdapter());
    }

    /**
     * getItem and getItemId return fixed placeholders, so each cell reads its AlarmType straight
     * from mAlarmTypes by position.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mAlarmTypes.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }


        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not used, so one view is
            // built per call while scrolling.
            View view = View.inflate(TimeChoseTypeActivity.this, R.layout.item_chose_type, null);
            RoundedImageView img = view.findViewById(R.id.img);
            TextView idName = view.findViewById(R.id.id_name);
            TextView idDetail = view.findViewById(R.id.id_detail);
            // Declared final so that the click listener below can capture this cell's constant.
            final AlarmType alarmType = mAlarmTypes[position];
            Glide.with(TimeChoseTypeActivity.this).load(alarmType.getImg()).into(img);
            idName.setText(alarmType.getName());
            idDetail.setText(alarmType.getDetail());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target activity class comes from the constant's getCls, and finish then
                    // removes the chooser, so going back from the new screen skips it.
                    mIntent = new Intent(TimeChoseTypeActivity.this, alarmType.getCls());
                    startActivity(mIntent);
                    finish();

                }
            });
            return view;
        }
    }
}
