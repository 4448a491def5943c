/*
 * Shows every birthday record from SaveBeanSqlUtil as a list, or an empty-state panel when there
 * are none. The list ends with an add row. Tapping a record opens a bottom menu that either
 * reopens BirthDayAddActivity on that record's saveID or deletes it. onResume rebuilds the list
 * each time, so records saved or edited in the add screen appear on return. Leaving with the back
 * button clears the BirthDay show state in DataUtil when no birthday records remain.
 */
package com.brabevel.timeelf.TimeSDK;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.Activity.BaseActivity;
import com.brabevel.timeelf.Bean.SaveBean;
import com.brabevel.timeelf.Bean.SaveBeanSqlUtil;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.TimeSDK.Enum.AlarmType;
import com.brabevel.timeelf.Util.ActivityUtil;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.List;

/**
 * The add screen is reachable three ways: the title-bar menu, the empty-state text and the add
 * row. None of them passes a saveID, so each starts a new record.
 */
public class BirthDayListActivity extends BaseActivity implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    ImageView mIdEmptyImg;
    TextView mIdEmptyName;
    LinearLayout mIdEmpty;
    ListView mIdListview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_list);
        initView();

        SetListener();


    }

    @Override
    public void onResume() {
        super.onResume();
        // A new query and adapter on every resume make the list reflect changes made in
        // BirthDayAddActivity.
        showListView();

    }

    /**
     * 生日列表
     */
    private void showListView() {
        List<SaveBean> list = SaveBeanSqlUtil.getInstance().searchAllByType(AlarmType.BirthDay,true);
        if(list.size()>0){
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setVisibility(View.VISIBLE);

            // The adapter keeps this fetched list and changes it in place on delete, so it and the
            // store stay in step only through the delete handler.
            MyAdapter adapter = new MyAdapter(list);
            mIdListview.setAdapter(adapter);
        }else{
            //列表内容为空的情况下，显示空白提示
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setVisibility(View.GONE);

        }
    }


    /**
     * 顶部title信息事件
     */
    private void SetListener() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // The store is queried again instead of reading the adapter list, so deletes made
                // on this screen are counted. With none left, the BirthDay show state is set to
                // false before finishing.
                List<SaveBean> list = SaveBeanSqlUtil.getInstance().searchAllByType(AlarmType.BirthDay,true);
                if(list.size()==0){
                    DataUtil.setShowStateEnum(MyApp.getContext(),AlarmType.BirthDay,false);
                }

                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                ActivityUtil.skipActivity(BirthDayListActivity.this, BirthDayAddActivity.class);
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEmptyImg = findViewById(R.id.id_empty_img);
        mIdEmptyName = findViewById(R.id.id_empty_name);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdListview = findViewById(R.id.id_listview);


        mIdEmptyName.setOnClickListener(this);
    }

    /**
     * 控件响应
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            //空白创建
            case R.id.id_empty_name: {
                ActivityUtil.skipActivity(BirthDayListActivity.this, BirthDayAddActivity.class);
            }
            break;
        }
    }

    /**
     * Rows are built from mList alone. getItem and getItemId return fixed placeholders, so nothing
     * should rely on them.
     */
    private class MyAdapter extends BaseAdapter{
        private List<SaveBean> mList;
        public MyAdapter(List<SaveBean> list){
            mList = list;
        }
        @Override
        public int getCount() {
            // One row more than the entries: the last position is the add row.
            return mList.size()+1;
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
            SaveBean saveBean;
            // A fresh row is inflated on every call and convertView is ignored, so no visibility
            // or listener state carries over between rows.
            View view = View.inflate(BirthDayListActivity.this,R.layout.item_add_birth,null);
            LinearLayout mIdMainLayout = view.findViewById(R.id.id_main_layout);
            TextView btAdd = view.findViewById(R.id.bt_add);
            TextView idName = view.findViewById(R.id.id_name);
            TextView idDetail = view.findViewById(R.id.id_detail);
            TextView idDay = view.findViewById(R.id.id_day);
            RoundedImageView idImg = view.findViewById(R.id.id_img);
            // A position equal to the list size is the extra add row. For example, with 3 records,
            // positions 0 to 2 show records and position 3 shows only the add button.
            if(position==mList.size()){
                mIdMainLayout.setVisibility(View.GONE);
                btAdd.setVisibility(View.VISIBLE);
                btAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.skipActivity(BirthDayListActivity.this, BirthDayAddActivity.class);
                    }
                });
            }else{
                mIdMainLayout.setVisibility(View.VISIBLE);
                btAdd.setVisibility(View.GONE);
                // The bean is captured by the click listeners below, which use its saveID to edit
                // or delete.
                saveBean = mList.get(position);
                String img = saveBean.getImg();

                if(!TextUtils.isEmpty(img)){
                    Glide.with(BirthDayListActivity.this).load(img).into(idImg);
                }else{
                    Glide.with(BirthDayListActivity.this).load(R.drawable.sicon_home_empty).into(idImg);
                }
                idName.setText(saveBean.getName());
                // If delayTime returns a number, 1 is added before the text is appended.
                String day = TimeUtils.delayTime(saveBean.getTime()) + 1 + "天";
                idDay.setText(day);

                // The whole row is clickable and opens the two-item bottom menu built below.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] items = new String[]{"重新编辑","删除该条"};
                        YYSDK.getInstance().showBottomListMenu(BirthDayListActivity.this, null, items, new OnSelectListener() {
                            @Override
                            public void onSelect(int which, String content) {
                                // Index 0 is "重新编辑": the add screen opens on this entry's saveID.
                                if(which==0){
                                    startActivity(new Intent(BirthDayListActivity.this, BirthDayAddActivity.class).putExtra("saveID", saveBean.getSaveID()));
                                }
                                // Index 1 is "删除该条" in items above.
                                if(which==1){
                                    // The record is deleted from the store first, then removed at
                                    // the bound position from mList, then the list is redrawn.
                                    // notifyDataSetChanged rebinds every row, so later rows get
                                    // their new positions. When the last record goes, the empty
                                    // panel replaces the list, add row included.
                                    SaveBeanSqlUtil.getInstance().delByID(saveBean.getSaveID());
                                    mList.remove(position);
                                    notifyDataSetChanged();
                                    if(mList.size()==0){
                                        mIdEmpty.setVisibility(View.VISIBLE);
                                        mIdListview.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }
                });
            }

            return view;
        }
    }
}
