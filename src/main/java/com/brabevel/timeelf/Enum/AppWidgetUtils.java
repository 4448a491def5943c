/*
 * Rebuilds one home-screen widget instance from its stored record and pushes it to the system.
 * updateByappWidgetId looks the record up by widget id and builds RemoteViews from the layout of
 * the record's WidgetEnum. It then either updates that instance or, when the host no longer knows
 * the id, deletes the stored record. Callers share one eagerly created instance through
 * getInstance.
 */
package com.brabevel.timeelf.Enum;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.brabevel.timeelf.SQL.MyWidgetBean;
import com.brabevel.timeelf.SQL.MyWidgetBeanSqlUtil;

/**
 * 更新 窗口小部件 view
 */
public class AppWidgetUtils {

    private static final String TAG = AppWidgetUtils.class.getSimpleName();
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final AppWidgetUtils ourInstance = new AppWidgetUtils();

    public static AppWidgetUtils getInstance() {
        return ourInstance;
    }

    private AppWidgetUtils() {
    }


    /**
     * 根据WidgetId，更新
     */
    public void updateByappWidgetId(Context mContext, int appWidgetId) {

        MyWidgetBean myWidgetBean = MyWidgetBeanSqlUtil.getInstance().searchByID(appWidgetId);
        // No record, or one with no widget kind, gives no views to draw.
        RemoteViews mRemoteViews = myWidgetBean == null || myWidgetBean.getMWidgetEnum() == null ? null
                : new RemoteViews(mContext.getPackageName(), myWidgetBean.getMWidgetEnum().getResWidget());

        if (myWidgetBean != null) {
            // Debug output only: the whole record serialized with Gson.
            Log.d(TAG, "测试123=获取配置：" + new Gson().toJson(myWidgetBean));
            if (myWidgetBean.getMWidgetEnum() == null) {
                Log.d(TAG, "测试123=获取配置：空xxxxxxxx");
            }
        }

        // Context.getSystemService(Class) needs API 23, so on older versions this method neither
        // updates the widget nor deletes its record.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppWidgetManager appWidgetManager = mContext.getSystemService(AppWidgetManager.class);
            // Null info means the host no longer knows this id, so the stored record is deleted
            // instead of updated. Without views the instance is left as it is.
            if (appWidgetManager.getAppWidgetInfo(appWidgetId) != null) {
                if (mRemoteViews != null) {
                    Log.i(TAG, "更新WidgetId，成功= " + appWidgetId);
                    appWidgetManager.updateAppWidget(appWidgetId, mRemoteViews);
                }
            } else {
                Log.i(TAG, "更新WidgetId: 失败，不存在");
                MyWidgetBeanSqlUtil.getInstance().delByID(appWidgetId);
            }
        }

    }

    /**
     * A null record, or a record with no widget kind, ends the call before the switch.
     */
    public void doAction(MyWidgetBean myWidgetBean, Intent intent) {
        if (myWidgetBean == null) {
            return;
        }
        WidgetEnum widgetEnum = myWidgetBean.getMWidgetEnum();
        if (widgetEnum == null) {
            return;
        }
        switch (widgetEnum) {
            default:
                break;
        }
    }


}
