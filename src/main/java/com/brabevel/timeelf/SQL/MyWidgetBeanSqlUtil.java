/*
 * Keeps one MyWidgetBeanDao for the process, opened by initDbHelp on the MyWidgetBean-db file; the
 * other methods throw NullPointerException until that has run. Widgets are matched by appWidgetId,
 * which has no UNIQUE constraint.
 */
package com.brabevel.timeelf.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brabevel.timeelf.Bean.DaoMaster;
import com.brabevel.timeelf.Bean.DaoSession;

import java.util.List;

/**
 * Placed home-screen widgets, a process-wide singleton. Call initDbHelp before anything else.
 * Widgets are found by their appWidgetId.
 */
public class MyWidgetBeanSqlUtil {
    private static final MyWidgetBeanSqlUtil ourInstance = new MyWidgetBeanSqlUtil();
    private MyWidgetBeanDao mMyWidgetBeanDao;

    public static MyWidgetBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private MyWidgetBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "MyWidgetBean-db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mMyWidgetBeanDao = mDaoSession.getMyWidgetBeanDao();
    }

    /**
     * 添加一条
     */
    public void add(MyWidgetBean myWidgetBean) {
        // The only unique key is id, so a bean with a null id always adds a new row, even when one
        // with the same appWidgetId exists; a bean carrying an existing id replaces that row.
        mMyWidgetBeanDao.insertOrReplace(myWidgetBean);
    }

    /**
     * 通过appWidgetId删除
     */
    public void delByID(int appWidgetId) {
        List<MyWidgetBean> list = mMyWidgetBeanDao.queryBuilder().where(MyWidgetBeanDao.Properties.AppWidgetId.eq(appWidgetId)).list();
        // Deletes every matching row in one transaction, so all duplicates of an appWidgetId go;
        // an empty list deletes nothing.
        mMyWidgetBeanDao.deleteInTx(list);
    }

    /**
     * 通过appWidgetId查询，没有时返回null
     */
    public MyWidgetBean searchByID(int appWidgetId) {
        List<MyWidgetBean> list = mMyWidgetBeanDao.queryBuilder().where(MyWidgetBeanDao.Properties.AppWidgetId.eq(appWidgetId)).list();
        // Returns the first matching row; with duplicates, the query has no ORDER BY to fix which
        // one that is.
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
}
