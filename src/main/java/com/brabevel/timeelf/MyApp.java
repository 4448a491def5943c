package com.brabevel.timeelf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.brabevel.timeelf.Bean.AlarmBean;
import com.brabevel.timeelf.Bean.AlarmBeanSqlUtil;
import com.brabevel.timeelf.Bean.SaveBeanSqlUtil;
import com.brabevel.timeelf.Bean.TodoBeanSqlUtil;
import com.brabevel.timeelf.SQL.IncidentBean;
import com.brabevel.timeelf.SQL.IncidentBeanSqlUtil;
import com.brabevel.timeelf.SQL.MyWidgetBeanSqlUtil;
import com.brabevel.timeelf.SQL.RecordBeanSqlUtil;
import com.brabevel.timeelf.TimeSDK.Enum.AlarmType;
import com.brabevel.timeelf.TimeSDK.Enum.MoveType;
import com.brabevel.timeelf.TimeSDK.FloatSDK;
import com.brabevel.timeelf.TimeSDK.NowTime;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.Util.TimeUtils;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The one Application of the app. init() runs after the user's consent: toasts, the databases
 * and the NowTime tick.
 */
public class MyApp extends Application {
    private static MyApp mMyApp;
    private static Context mContext;
    public static int mWidth;
    public static int mHeight;
    private boolean mInit;
    private List<Activity> mActivityList = new ArrayList<>();

    public static MyApp getInstance() {
        return mMyApp;
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        mContext = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }
        });
        // Toasts are shown before consent too (the agreement dialog's error); the rest of init()
        // waits for consent, given at an earlier start when the first-tip flag is cleared.
        YYSDK.getInstance().init(this);
        if (!DataUtil.getFisrtTip(this)) {
            init();
        }
    }

    /**
     * Runs once per process, after consent.
     */
    public void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        YYSDK.getInstance().init(this);
        AlarmBeanSqlUtil.getInstance().initDbHelp(this);
        IncidentBeanSqlUtil.getInstance().initDbHelp(this);
        MyWidgetBeanSqlUtil.getInstance().initDbHelp(this);
        RecordBeanSqlUtil.getInstance().initDbHelp(this);
        SaveBeanSqlUtil.getInstance().initDbHelp(this);
        TodoBeanSqlUtil.getInstance().initDbHelp(this);
        NowTime.getInstance().start();
    }

    /**
     * Closes every screen of the app.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }

    public void FloatWindow() {
        // Builds the schedule tab's floating window and hands it to YYFloatViewSDK, whose show()
        // puts it on screen: every stored countdown event on a line of its own, its title and the
        // days from today to its date as the 全部 page counts them. Its close button takes it away.
        View view = View.inflate(this, R.layout.float_schedule, null);
        StringBuilder text = new StringBuilder();
        for (IncidentBean bean : IncidentBeanSqlUtil.getInstance().searchAll()) {
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(bean.getTitle()).append("  ");
            try {
                text.append(DataUtil.getDaysBetween(
                        DataUtil.ConverToDate(DataUtil.getTime()),
                        DataUtil.ConverToDate(bean.getTiming()))).append("天");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((TextView) view.findViewById(R.id.id_float_text)).setText(text);
        view.findViewById(R.id.id_float_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYFloatViewSDK.getInstance().hide();
            }
        });
        YYFloatViewSDK.getInstance().setView(this, view);
    }

    public void checkAlarm() {
        // Rechecks the reminders after a write: each enabled one that has no floating window yet
        // (FloatSDK) gets one. A window closed by its close button stays closed.
        for (AlarmBean alarmBean : AlarmBeanSqlUtil.getInstance().searchAllEnable()) {
            if (!FloatSDK.getInstance().isShow(alarmBean.getAlarmID())) {
                FloatSDK.getInstance().update(alarmBean.getAlarmID());
            }
        }
    }

    public void test(AlarmType alarmType, MoveType moveType) {
        // The preview is the reminder "test666", named after its type, set to now: saving it shows
        // its floating window, and closing that window deletes it (MoveViewSDK).
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        AlarmBeanSqlUtil.getInstance().add(new AlarmBean(null, "test666", alarmType.getName(),
                alarmType.toString(), "", TimeUtils.getAlarmTimeNow(),
                TimeUtils.getAlarmDateNow(), "", 0, 0, 1, 0, "", "", moveType.toString(),
                "0123456", false, true, calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), TimeUtils.getWeek()));
    }
}
