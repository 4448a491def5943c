/*
 * Hosts a bottom navigation bar that swaps fragments into one frame container. onCreate must
 * inflate the layout and bind the views before navigation() runs, because navigation() uses the
 * bound bar at once. Two fragments are built once and reused, so each tab switch puts the same
 * instance back into the container.
 */
package com.brabevel.timeelf.Acitivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabevel.timeelf.Frgment.MyFrgment;
import com.brabevel.timeelf.Frgment.ScheduleFrgment;
import com.brabevel.timeelf.Frgment.TimeFrgment;
import com.brabevel.timeelf.R;

public class MainActivity extends AppCompatActivity {

    @Bind(R.id.id_main_framelayout)
    FrameLayout mIdMainFramelayout;
    @Bind(R.id.navigation)
    BottomNavigationView mNavigation;

    private MyFrgment mMyFrgment;
    private ScheduleFrgment mScheduleFrgment;
    private TimeFrgment mTimeFrgment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        navigation();
    }

    //底部导航栏
    private void navigation() {
        // Built once here; later tab switches reuse these instances instead of creating new ones.
        mTimeFrgment = new TimeFrgment(MainActivity.this);
        mMyFrgment = new MyFrgment(MainActivity.this);
        // The listener must be set before the default item is selected below, because that
        // selection fires it and loads the records fragment.
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_schedule: {
                        // replace removes whatever fragment the container holds.
                        // commitAllowingStateLoss does not throw if the activity state was already
                        // saved, but that transaction may then be lost on restore.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mTimeFrgment).commitAllowingStateLoss();
                        break;
                    }
                    case R.id.id_my: {
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mMyFrgment).commitAllowingStateLoss();
                        break;
                    }
                    // Any other menu id leaves the container unchanged, yet the true below still
                    // marks the item as selected.
                    default:
                        break;
                }
                return true;
            }
        });
        //默认选择
        mNavigation.setSelectedItemId(R.id.id_schedule);
        // 始终显示标签
        mNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }
}
