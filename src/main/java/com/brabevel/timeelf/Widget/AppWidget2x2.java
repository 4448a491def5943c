/*
 * Android widget provider for a second widget size that follows the same flow as the 2x1 provider.
 * Each update broadcast passes in widget ids, and each id is checked against the records in
 * MyWidgetBeanSqlUtil. An id with no record gets a new one built from the id, DataUtil.mWidgetEnum
 * and the current time from TimeUtils.getCurrentTime, after which AppWidgetUtils renders it
 * through the application context. Ids that already have a record are left alone, and onEnabled
 * and onDisabled only log.
 */
package com.brabevel.timeelf.Widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.util.Log;

import com.brabevel.timeelf.Enum.AppWidgetUtils;
import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.SQL.MyWidgetBean;
import com.brabevel.timeelf.SQL.MyWidgetBeanSqlUtil;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.Util.TimeUtils;
import com.brabevel.yyclockviewsdklibrary.LedTextView;

/**
 * Implementation of App Widget functionality.
 */

public class AppWidget2x2 extends AppWidgetProvider {
    private static final String TAG = "AppWidget2x2";
    private LedTextView mLedTextView;

    // 当AppWidget实例首次添加到宿主时调用此方法（一个widget，可以有多个widget实例） 生命周期中的第一个方法
    @Override
    public void onEnabled(Context context) {
        Log.d(TAG, "AppWidgetProvider:onEnabled");
    }

    //从宿主中删除最后一个AppWidget实例后调用此方法  生命周期中的最后一个方法
    @Override
    public void onDisabled(Context context) {
        Log.d(TAG, "AppWidgetProvider:onDisabled");
    }

    // AppWidget实例需要更新时调用此方法
    @Override
    public void onUpdate(
            Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        int counter = appWidgetIds.length;
        Log.d(TAG, "counter: " + counter);

        for (int i = 0; i < counter; i++) {
            int appWidgetID = appWidgetIds[i];
            //当数据库中没有数据时，添加数据的
            MyWidgetBean myWidgetBean = MyWidgetBeanSqlUtil.getInstance().searchByID(appWidgetID);
            // Only ids without a record are inserted and drawn, so repeated broadcasts add no
            // duplicates.
            if (myWidgetBean == null) {
                MyWidgetBeanSqlUtil.getInstance().add(new MyWidgetBean(null, appWidgetID, "", DataUtil.mWidgetEnum, "", TimeUtils.getCurrentTime()));
                //更新界面
                AppWidgetUtils.getInstance().updateByappWidgetId(MyApp.getContext(), appWidgetID);
            }
        }
    }

}
