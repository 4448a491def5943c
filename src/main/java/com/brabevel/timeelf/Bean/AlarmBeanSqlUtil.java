/*
 * Holds the single AlarmBeanDao behind a process-wide singleton and wraps it in add, delete and
 * query calls. initDbHelp must run before the other methods, because it creates the DAO; before
 * that, searchByID alone checks for the missing DAO and returns null. Each of the three write
 * methods follows the table change with the same three steps: a FloatSDK update for the affected
 * alarm (or updateAll), MyApp.checkAlarm, and a ChangeData event on the default EventBus.
 */
package com.brabevel.timeelf.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.TimeSDK.FloatSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlarmBeanSqlUtil {
    /**
     * Created eagerly when the class loads; mAlarmBeanDao stays null until initDbHelp runs.
     */
    private static final AlarmBeanSqlUtil ourInstance = new AlarmBeanSqlUtil();
    private AlarmBeanDao mAlarmBeanDao;

    public static AlarmBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AlarmBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // Opens or creates the database file AlarmBean-db. A greenDAO DevOpenHelper creates the
        // tables on first open and drops and recreates them on a schema upgrade.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "AlarmBean-db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mAlarmBeanDao = mDaoSession.getAlarmBeanDao();
    }

    /**
     * 添加或更替一条
     *
     * @param alarmBean
     */
    public void add(AlarmBean alarmBean) {
        // A bean with a null id is inserted as a new row, while one whose id or alarmID already
        // exists replaces that row.
        mAlarmBeanDao.insertOrReplace(alarmBean);
        FloatSDK.getInstance().update(alarmBean.getAlarmID());
        MyApp.getInstance().checkAlarm();
        EventBus.getDefault().post(new ChangeData(true));
    }



    /**
     * 通过id删除
     *
     * @param alarmID
     */
    public void delByID(String alarmID) {
        // A null alarmID is swapped for an empty string, so the query still runs and the three
        // notifications below still fire.
        if (alarmID == null) {
            alarmID = "";
        }
        ArrayList<AlarmBean> list = (ArrayList<AlarmBean>) mAlarmBeanDao.queryBuilder().where(AlarmBeanDao.Properties.AlarmID.eq(alarmID)).list();
        // Only the first match is deleted; ALARM_ID is UNIQUE, so at most one row can match.
        if (list.size() > 0) {
            mAlarmBeanDao.delete(list.get(0));
        }
        // These run whether or not a row was deleted.
        FloatSDK.getInstance().update(alarmID);
        MyApp.getInstance().checkAlarm();
        EventBus.getDefault().post(new ChangeData(true));
    }

    /**
     * 删除所有
     */
    public void delAll() {
        try {
            // deleteInTx removes all rows in one transaction. A failure in the query or the delete
            // is only printed, and the notifications below still run.
            List<AlarmBean> alarmBeanList = mAlarmBeanDao.queryBuilder().build().list();
            mAlarmBeanDao.deleteInTx(alarmBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FloatSDK.getInstance().updateAll();
        MyApp.getInstance().checkAlarm();
        EventBus.getDefault().post(new ChangeData(true));
    }

    /**
     * 通过id查询
     */
    public AlarmBean searchByID(String alarmID) {
        if (alarmID == null) {
            return null;
        }
        // Guards against calls made before initDbHelp.
        if (mAlarmBeanDao == null) {
            return null;
        }
        ArrayList<AlarmBean> list = (ArrayList<AlarmBean>) mAlarmBeanDao.queryBuilder().where(AlarmBeanDao.Properties.AlarmID.eq(alarmID)).list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    //查询所有按id正序排列
    public List<AlarmBean> searchAll() {
        // Ascending id follows insertion order, because AUTOINCREMENT only hands out increasing
        // keys. A null result becomes an empty list, so callers can call size() without a null
        // check.
        List<AlarmBean> alarmBeans = mAlarmBeanDao.queryBuilder()
                .orderAsc(AlarmBeanDao.Properties.Id)
                .build().list();
        if (alarmBeans == null) {
            alarmBeans = new ArrayList<>();
        }
        return alarmBeans;
    }
    //查询所有已启用的，按id正序排列
    public List<AlarmBean> searchAllEnable() {
        List<AlarmBean> alarmBeans = mAlarmBeanDao.queryBuilder()
                .orderAsc(AlarmBeanDao.Properties.Id)
                .where(AlarmBeanDao.Properties.Enable.eq(true))
                .build().list();
        if (alarmBeans == null) {
            alarmBeans = new ArrayList<>();
        }
        return alarmBeans;
    }



}
