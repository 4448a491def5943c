package com.brabevel.timeelf.TimeSDK;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

/**
 * The once-a-second tick: start() posts a NowTime event on EventBus every second, on the main
 * thread, and MoveViewSDK refreshes its time left on each one. MyApp.init() starts it.
 */
public class NowTime {
    private static final NowTime ourInstance = new NowTime();
    private Handler mHandler;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(NowTime.this);
            mHandler.postDelayed(this, 1000);
        }
    };

    public static NowTime getInstance() {
        return ourInstance;
    }

    /**
     * Starts the tick. Calling it again restarts it, so only one tick runs.
     */
    public void start() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTick);
        }
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(mTick, 1000);
    }
}
