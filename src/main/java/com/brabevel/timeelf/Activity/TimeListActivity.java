/*
 * Lists the stored alarms read through AlarmBeanSqlUtil, or shows an empty placeholder when there
 * are none. The title bar's back button finishes the screen, and its menu button opens
 * TimeAddActivity. The list is rebuilt in every onResume, so alarms saved on the add screen show
 * up on return. onCreate runs initView before init, because init sets a listener on the title bar
 * that initView finds.
 */
package com.brabevel.timeelf.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brabevel.timeelf.Bean.AlarmBean;
import com.brabevel.timeelf.Bean.AlarmBeanSqlUtil;
import com.brabevel.timeelf.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

public class TimeListActivity extends BaseActivity {
    TitleBarView mIdTitleBar;
    LinearLayout mIdEmpty;
    ListView mIdListview;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_list);
        initView();
        init();
    }


    private void init() {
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
                addTime();
            }
        });
    }

    /**
     * Only starts the add screen; the list is refreshed by onResume when this activity returns to
     * the foreground.
     */
    private void addTime() {
        mIntent = new Intent(TimeListActivity.this, TimeAddActivity.class);
        startActivity(mIntent);

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so this call covers the first load as well as every
        // return.
        showListView();
    }

    private void showListView() {
        // searchAll turns a null query result into an empty list, so size() below is never called
        // on null.
        List<AlarmBean> alarmBeans = AlarmBeanSqlUtil.getInstance().searchAll();
        // An empty result shows the placeholder and drops the rows shown before.
        if (alarmBeans.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setAdapter(null);
        } else {
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setAdapter(new MyAdapter(alarmBeans));
        }
    }

    /**
     * A new adapter is built on each refresh, holding the list it was given, rather than updating
     * an existing one.
     */
    private class MyAdapter extends BaseAdapter {
        private List<AlarmBean> mList;

        public MyAdapter(List<AlarmBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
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
            // Inflates a fresh item_time row for each position; mList only sets the number of
            // rows.
            return View.inflate(TimeListActivity.this, R.layout.item_time, null);
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdListview = findViewById(R.id.id_listview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
