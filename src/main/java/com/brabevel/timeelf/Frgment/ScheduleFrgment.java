/*
 * Shows the schedule screen, made of a title bar above five tabs that each hold one AllFragment
 * page. The title bar's menu button opens CalendarsActivity, and its title calls MyApp's
 * FloatWindow and shows the YYFloatViewSDK view when YYPerUtils.hasOp is true, or calls openOp
 * when it is not. onAttach captures the host as mContext, and onCreateView binds the views, wires
 * the title bar and builds the pager. onResume repeats the hasOp check each time the screen
 * returns. The tab titles and the page fragments sit in two parallel lists that the pager adapter
 * reads by position.
 */
package com.brabevel.timeelf.Frgment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.brabevel.timeelf.Activity.CalendarsActivity;
import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.Util.TimeUtils;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ScheduleFrgment extends Fragment {
    private static final String TAG = "ScheduleFrgment";

    @Bind(R.id.id_title_schedule)
    TitleBarView mIdTitleSchedule;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.id_list)
    ListView mIdList;
    private Activity mActivity;//activity获取宿主，方便操作
    private Context mContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    //方便其他类调用，该方法容易引起空指针异常！！！
    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Sets mContext, which the title bar actions and every page read; onAttach sets it again to
     * the host, also for a fragment the system recreates through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public ScheduleFrgment(Context context) {
        mContext = context;
    }

    @SuppressLint("ValidFragment")
    public ScheduleFrgment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgment_schedule, null);
        ButterKnife.bind(this, view);
        // inView and setPager both use bound fields, so they must run after bind. setPager also
        // needs mContext, which onAttach has already set before onCreateView.
        inView();
        setPager();
        return view;
    }

    private void inView() {
        mIdTitleSchedule.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // The two DataUtil writes happen after startActivity returns. The new activity is
                // created only after this handler finishes on the main thread, so it can read
                // them.
                startActivity(new Intent(mContext, CalendarsActivity.class));
                DataUtil.setString(mContext, "添加倒计时", "addition");
                DataUtil.setString(mContext, TimeUtils.getTimeformattwo(), "time");
            }

            @Override
            public void onTitleClick(View v) {
                // With hasOp true the float view is shown with the key locationMove; otherwise
                // openOp is called and nothing is shown.
                if(YYPerUtils.hasOp()) {
                    MyApp.getInstance().FloatWindow();
                    YYFloatViewSDK.getInstance().show("locationMove");
                }else{
                    YYPerUtils.openOp();
                }
            }
        });
    }


    private ArrayList<String> mTitlelist;
    private ArrayList<Fragment> mFragments;

    private void setPager() {
        mTitlelist = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitlelist.add("全部");
        mTitlelist.add("生活");
        mTitlelist.add("工作");
        mTitlelist.add("纪念日");
        mTitlelist.add("生日");
        // One AllFragment is made per title, in the same order, so mFragments and mTitlelist stay
        // index-aligned. The adapter reads both lists by the same position; for example, position
        // 2 gives the third title and its page.
        for (String title : mTitlelist) {
            AllFragment allFragment = new AllFragment(mContext, title);
            mFragments.add(allFragment);
        }


        // MODE_FIXED with GRAVITY_FILL spreads the five tabs over the strip at equal widths, with
        // no scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The child fragment manager makes the pages children of this fragment.
        // FragmentPagerAdapter calls getItem only for positions this manager does not already
        // hold, so after the view is rebuilt the new AllFragment objects can be passed over in
        // favour of the existing ones.
        MyPagerAdpater adapter = new MyPagerAdpater(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // With five pages, a limit of five keeps every page alive whichever tab is showing;
        // together with the empty destroyItem, the adapter never removes a page.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // setupWithViewPager creates one tab per adapter page, labelled by getPageTitle, and keeps
        // tab selection and swipes in step.
        mTabLayout.setupWithViewPager(mViewPager);
        // The listener only logs scroll offsets, selections and scroll-state changes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d(TAG, "position1:" + position + "、" + positionOffset + "、" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "position:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "state:" + state);
            }
        });
    }


    private class MyPagerAdpater extends FragmentPagerAdapter {

        public MyPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitlelist.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from mFragments, so mTitlelist must hold at least as many entries or
            // getPageTitle throws.
            return mFragments.size();
        }

        /**
         * Because super is never called, each page fragment stays attached with its view, so
         * returning to a tab finds its page as it was left.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept instead of being destroyed
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen either shows the float view again or
        // calls openOp again.
        if(YYPerUtils.hasOp()) {
            MyApp.getInstance().FloatWindow();
            YYFloatViewSDK.getInstance().show("locationMove");
        }else{
            YYPerUtils.openOp();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound fields; the page fragments belong to the child manager and are not
        // touched here.
        ButterKnife.unbind(this);
    }


}
