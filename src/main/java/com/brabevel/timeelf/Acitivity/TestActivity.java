/*
 * Runs a once-per-second countdown from a fixed start of 23 days 11:56:32. A Timer thread posts a
 * message every second to a Handler. On the main thread the Handler steps the four counters down
 * through computeTime and writes them into the text views. The timer is cancelled when all
 * counters reach zero or when the activity is destroyed.
 */
package com.brabevel.timeelf.Acitivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.timeelf.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TestActivity extends AppCompatActivity {
    private TextView mDays_Tv;//天
    private TextView mHours_Tv;//时
    private TextView mMinutes_Tv;//分
    private TextView mSeconds_Tv;//秒
    private TextView mDescribeTv;//描述
    private RelativeLayout countDown;//整个layout

    private Timer mTimer;//定时器
    /**
     * These four counters change only in computeTime, which runs inside handleMessage, so they are
     * touched from one thread only.
     */
    private long mDay = 23L;//倒计时天数
    private long mHour = 11;//倒计时小时
    private long mMin = 56L;//倒计时分钟
    private long mSecond = 32L;//倒计时秒钟

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_mian);

        mTimer = new Timer();
        initView();
        startRun();
    }

    public static String getTimes() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    private void initView() {
        countDown = (RelativeLayout) findViewById(R.id.countdown_layout);
        mDays_Tv = (TextView) findViewById(R.id.days_tv);
        mHours_Tv = (TextView) findViewById(R.id.hours_tv);
        mMinutes_Tv = (TextView) findViewById(R.id.minutes_tv);
        mSeconds_Tv = (TextView) findViewById(R.id.seconds_tv);
        mDescribeTv = (TextView) findViewById(R.id.describe_tv);
    }

    /**
     * Pads to two digits. Days are not padded.
     */
    private String getTv(long time) {
        // Worked values: 7 gives "07", 0 gives "00", 32 gives "32".
        if (time >= 10) {
            return time + "";
        } else {
            return "0" + time;
        }
    }


    private String time = "2022-01-01 00:00:01";
    /**
     * Created without a Looper argument, this Handler uses the Looper of the thread that builds
     * the activity, which is the main thread, so it may update views.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                //修改时间,设置UI内容
                computeTime();
                // computeTime runs before display, so the first tick already shows one second
                // less.
                mDays_Tv.setText(mDay + "");
                mHours_Tv.setText(getTv(mHour));
                mMinutes_Tv.setText(getTv(mMin));
                mSeconds_Tv.setText(getTv(mSecond));

                //如果倒计时的时间到了或者超出了时间就停止-----假如规定的时间都是为零就是结束了
                if (mSecond == 0 && mDay == 0 && mHour == 0 && mMin == 0) {
                    mTimer.cancel();
                }

            }
        }
    };

    //开始启动定时器
    private void startRun() {

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only sends a message and leaves the view
                // updates to the Handler.
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
                Log.d("TestActivity", "现在的时间是" + getTimes());

            }
        };
        // Delay 0 and period 1000 ms: the first tick comes at once, then one follows each second.
        mTimer.schedule(task, 0, 1000);
    }

    //计算逻辑
    private void computeTime() {
        // Borrows like subtraction. Example: 23 d 00:00:00 becomes 22 d 23:59:59, because seconds,
        // minutes and hours each wrap below zero in turn.
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                    // Stepping below 0 d 00:00:00 pins every counter at zero, so a message sent
                    // before the timer was cancelled cannot show a negative time.
                    if (mDay < 0) {
                        //倒计时结束
                        mDay = mMin = mSecond = mHour = 0;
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
