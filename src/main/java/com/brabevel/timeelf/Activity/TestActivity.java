/*
 * Runs a days, hours, minutes and seconds countdown from fixed starting values of 23 days
 * 11:56:32. A Timer thread fires once a second and only posts a message. The Handler, created with
 * the activity on the main thread, does the decrement and updates the four TextViews there, since
 * views may only be touched on that thread. The timer is cancelled when every field reaches zero
 * or when the activity is destroyed.
 */
package com.brabevel.timeelf.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.timeelf.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TestActivity extends BaseActivity {

    /**
     * These four counters are read and written only inside handleMessage, so all access happens on
     * the Handler's thread.
     */
    private long mDay = 23;
    private long mHour = 11;
    private long mMin = 56;
    private long mSecond = 32;
    private Timer mTimer;
    private String time = "2022-01-01 00:00:01";
    private RelativeLayout countDown;
    private TextView mDays_Tv;
    private TextView mHours_Tv;
    private TextView mMinutes_Tv;
    private TextView mSeconds_Tv;
    private TextView mDescribeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_mian);

        mTimer = new Timer();

        countDown = (RelativeLayout) findViewById(R.id.countdown_layout);
        mDays_Tv = (TextView) findViewById(R.id.days_tv);
        mHours_Tv = (TextView) findViewById(R.id.hours_tv);
        mMinutes_Tv = (TextView) findViewById(R.id.minutes_tv);
        mSeconds_Tv = (TextView) findViewById(R.id.seconds_tv);
        mDescribeTv = (TextView) findViewById(R.id.describe_tv);
        startRun();
    }



    /**
     * Formats the current time as year-month-day hour:minute:second on a 24-hour clock; it is used
     * only in the log line.
     */
    public static String getTimes() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }

    private Handler timeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // computeTime runs before the display, so the first tick at delay 0 already shows 23
            // days 11:56:31, not the starting 32 seconds.
            if (msg.what==1){
                computeTime();
                mDays_Tv.setText(mDay + "");
                mHours_Tv.setText(getTv(mHour));
                mMinutes_Tv.setText(getTv(mMin));
                mSeconds_Tv.setText(getTv(mSecond));

                // Once everything is zero the timer stops. Otherwise computeTime would keep
                // clamping and the screen would keep showing zeros.
                if (mSecond == 0 && mDay == 0 && mHour == 0 && mMin == 0){
                    mTimer.cancel();
                }
            }
        }
    };

    /**
     * Pads to two digits. Negative values are never produced by computeTime.
     */
    private String getTv(long data){
        // For example, 7 becomes "07" and 12 stays "12".
        if (data >= 10){
            return data+"";
        } else {
            return "0" + data;
        }
    }

    private void startRun(){
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
                Log.d("TestActivity", "现在的时间是"+ getTimes());
            }
        };
        // With a delay of 0 and a period of 1000 ms, the first tick fires at once and then once a
        // second on the Timer's own thread.
        mTimer.schedule(timerTask,0,1000);
    }


    /**
     * 计算时间
     */
    private void computeTime(){
        // Borrowing cascades upward. Going below 0 days resets every field to zero.
        mSecond --;
        // Example: at 1 day 00:00:00 a tick takes the seconds to -1, which borrows down the chain
        // to 0 days 23:59:59.
        if (mSecond < 0){
            mMin--;
            mSecond = 59;
            if (mMin < 0){
                mMin = 59;
                mHour --;
                if (mHour < 0){
                    mHour = 23;
                    mDay--;
                    if (mDay < 0){
                        //倒计时结束
                        mDay = 0;
                        mHour = 0;
                        mMin = 0;
                        mSecond = 0;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Timer thread would go on ticking after the screen is gone.
        mTimer.cancel();
    }
}
