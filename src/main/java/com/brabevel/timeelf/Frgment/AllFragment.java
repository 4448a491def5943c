/*
 * Shows a list of stored incidents with their picture, date and a day count. inData loads either
 * every incident or those matching the page title, and wraps them in a new MyAdapter on the
 * ListView. It runs when the view is created and again on each resume, so the list is reloaded
 * whenever the page returns. Each row fills its picture through imageAmend and its day count
 * through DataUtil. Tapping a row hands the incident over through the static DataUtil.incidentBean
 * before ParticularsActivity starts.
 */
package com.brabevel.timeelf.Frgment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brabevel.timeelf.Activity.ParticularsActivity;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.SQL.IncidentBean;
import com.brabevel.timeelf.SQL.IncidentBeanSqlUtil;
import com.brabevel.timeelf.Util.DataUtil;

import java.util.Date;
import java.util.List;

/**
 * 全部 页面
 */
@SuppressLint("ValidFragment")
public class AllFragment extends Fragment {

    private final static String TAG="AllFragment";
    private ListView mListView;
    /**
     * The title doubles as the filter: "全部" selects all records and any other value goes to
     * searchLista. It must not be null, as inData calls equals on it.
     */
    private final String mTitle;
    /**
     * The Context given to the constructor; rows are inflated with it and DataUtil reads
     * preferences through it.
     */
    private Context mContext;
    private Activity mActivity;

    @SuppressLint("ValidFragment")
    public AllFragment(Context activity, String title) {
        mTitle = title;
        mContext = activity;
    }

    /**
     * For the system, which recreates a fragment through this constructor. The main screen then
     * replaces the schedule tab, and with it this page, by new ones.
     */
    public AllFragment() {
        this(null, "全部");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "12321424sVisibleToUser02:" + isVisibleToUser);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Kept so getMyActivity can return the attached activity.
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_all, null);

        mListView = view.findViewById(R.id.id_all_list);

        // Together with the call in onResume, the first display queries the database twice.
        inData();
        Log.d(TAG, "12321424onCreateView");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "12321424onResume");
        inData();
    }

    private void inData() {

        // The same literal as the default title in the no-argument constructor, so such a page
        // lists everything.
        if (mTitle.equals("全部")) {

            List<IncidentBean> list = IncidentBeanSqlUtil.getInstance().
                    searchAll();
            MyAdapter myAdapter = new MyAdapter(list);
            mListView.setAdapter(myAdapter);

        } else {
            List<IncidentBean> list1 = IncidentBeanSqlUtil.getInstance().
                    searchLista(mTitle);
            MyAdapter myAdapter1 = new MyAdapter(list1);
            mListView.setAdapter(myAdapter1);
        }

    }


    /**
     * Maps the stored picture name to an image. Any other value is the path of a picked picture.
     */
    private void imageAmend(RoundedImageView image, String picture) {

        // The argument must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (picture) {
            case "bg00":
                // 使用相册中选取的图片
                image.setImageBitmap(DataUtil.decodeFile(DataUtil.getString(mContext, "url")));
                break;
            case "bg1":
                image.setImageResource(R.drawable.bg1);
                break;
            case "bg2":
                image.setImageResource(R.drawable.bg2);
                break;
            case "bg3":
                image.setImageResource(R.drawable.bg3);
                break;
            case "bg4":
                image.setImageResource(R.drawable.bg4);
                break;
            case "bg5":
                image.setImageResource(R.drawable.bg5);
                break;
            case "bg6":
                image.setImageResource(R.drawable.bg6);
                break;
            case "bg7":
                image.setImageResource(R.drawable.bg7);
                break;
            case "bg8":
                image.setImageResource(R.drawable.bg8);
                break;
            case "bg9":
                image.setImageResource(R.drawable.bg9);
                break;
            case "bg10":
                image.setImageResource(R.drawable.bg10);
                break;
            case "bg11":
                image.setImageResource(R.drawable.bg11);
                break;
            case "bg12":
                image.setImageResource(R.drawable.bg12);
                break;
            default:
                // Any unmatched value is treated as a file path and decoded into a bitmap.
                image.setImageBitmap(DataUtil.decodeFile(picture));
                break;
        }
    }

    /**
     * Each getView call inflates a fresh all_list row and binds one incident to it.
     */
    public class MyAdapter extends BaseAdapter {
        List<IncidentBean> mIncidentBeans;

        public MyAdapter(List<IncidentBean> incidentBeans) {

            mIncidentBeans = incidentBeans;
        }


        @Override
        public int getCount() {
            // The list passed in must not be null, because its size is read here.
            return mIncidentBeans.size();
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

            View view = View.inflate(mContext, R.layout.all_list, null);
            RelativeLayout id_all_amend = view.findViewById(R.id.id_all_amend);
            RoundedImageView id_all_image = view.findViewById(R.id.id_all_image);
            TextView id_all_title = view.findViewById(R.id.id_all_title);
            TextView id_all_timing = view.findViewById(R.id.id_all_timing);
            TextView id_all_number = view.findViewById(R.id.id_all_number);

            IncidentBean incidentBean = mIncidentBeans.get(position);
            String iccidentTitle = incidentBean.getTitle();
            String iccidentTiming = incidentBean.getTiming();
            incidentBean.getLabel();
            String mbitmap = incidentBean.getBitmap();
            DataUtil.getString(mContext, "picture");

            id_all_title.setText(iccidentTitle);
            id_all_timing.setText(iccidentTiming);
            imageAmend(id_all_image, mbitmap);
            String stringTime = DataUtil.getTime();
            try {
                // Both today's string from getTime and the stored timing are parsed with the same
                // converter. A parse failure is caught and printed, and the number view keeps
                // whatever the layout gives it.
                Date timingDate = DataUtil.ConverToDate(iccidentTiming);
                long day = DataUtil.getDaysBetween(DataUtil.ConverToDate(stringTime), timingDate);
                id_all_number.setText(String.valueOf(day));
            } catch (Exception e) {
                e.printStackTrace();
            }

            id_all_amend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single static slot, so only the most recently tapped incident is handed
                    // over.
                    DataUtil.incidentBean = incidentBean;
                    Intent intent = new Intent(mContext, ParticularsActivity.class);
                    startActivity(intent);
                }
            });


            // Logged once per row built, with the total list size.
            Log.d("MyAdapter", "一共有:" + mIncidentBeans.size() + "组");
            return view;
        }
    }
}
