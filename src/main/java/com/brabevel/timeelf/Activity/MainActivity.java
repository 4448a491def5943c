/*
 * Hosts three tab fragments in a frame layout and switches them from a bottom navigation bar.
 * navigation creates each fragment once and registers a listener that replaces the container's
 * contents with the fragment for the tapped item. It then selects the schedule item so the
 * schedule fragment shows at start.
 */
package com.brabevel.timeelf.Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabevel.timeelf.Frgment.MyFrgment;
import com.brabevel.timeelf.Frgment.ScheduleFrgment;
import com.brabevel.timeelf.Frgment.TimestyleFrament;
import com.brabevel.timeelf.R;

public class MainActivity extends BaseActivity {

    @Bind(R.id.id_main_framelayout)
    FrameLayout mIdMainFramelayout;
    @Bind(R.id.navigation)
    BottomNavigationView mNavigation;

    private MyFrgment mMyFrgment;
    private ScheduleFrgment mScheduleFrgment;
    private TimestyleFrament mTimestyleFrament;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        navigation();
    }

    /**
     * 导航设置
     */
    private void navigation() {

        // Each fragment is built once and reused, so switching tabs puts the same instance back
        // instead of creating a new one.
        mScheduleFrgment = new ScheduleFrgment(this);
        mTimestyleFrament = new TimestyleFrament(this);
        mMyFrgment = new MyFrgment(this);


        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_schedule:
                        // commitAllowingStateLoss lets the swap go through even after the activity
                        // state has been saved, at the cost of that change possibly being lost on
                        // restore.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mScheduleFrgment).commitAllowingStateLoss();
                        break;
                    case R.id.id_timestyle:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mTimestyleFrament).commitAllowingStateLoss();
                        break;
                    case R.id.id_my:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mMyFrgment).commitAllowingStateLoss();
                        break;
                }

                // Returning true for every item, even one no case matched, marks it as selected in
                // the bar.
                return true;
            }
        });


        // Must come after the listener is set, because selecting the item is what fires the
        // listener and loads the first fragment.
        mNavigation.setSelectedItemId(R.id.id_schedule);
        mNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }
}
