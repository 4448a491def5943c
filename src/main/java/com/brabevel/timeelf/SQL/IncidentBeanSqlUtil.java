/*
 * Keeps one IncidentBeanDao for the whole process and wraps the queries used for countdown events.
 * initDbHelp must run first: until then the DAO field is null and every other call throws
 * NullPointerException. Lists come back in ascending id order.
 */
package com.brabevel.timeelf.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brabevel.timeelf.Bean.DaoMaster;
import com.brabevel.timeelf.Bean.DaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Countdown events, a process-wide singleton. Call initDbHelp before anything else.
 * Events are found by their sole (title plus date text).
 */
public class IncidentBeanSqlUtil {
    private static final IncidentBeanSqlUtil ourInstance = new IncidentBeanSqlUtil();
    private IncidentBeanDao mIncidentBeanDao;

    public static IncidentBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private IncidentBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // The file name IncidentBean-db keeps events in their own database file, apart from the
        // widget and record files.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "IncidentBean-db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mIncidentBeanDao = mDaoSession.getIncidentBeanDao();
    }

    /**
     * 添加或更替一条（同一个sole替换原来的）
     */
    public void add(IncidentBean incidentBean) {
        // Because sole is UNIQUE, SQLite's INSERT OR REPLACE removes any row with the same sole
        // and inserts this one; with a null id the new row gets a fresh, larger id and so moves to
        // the end of searchAll.
        mIncidentBeanDao.insertOrReplace(incidentBean);
    }

    /**
     * 修改一条（按id）
     */
    public void update(IncidentBean incidentBean) {
        // Finds the row by id, so the bean needs an id, as one read from the table or already
        // inserted has.
        mIncidentBeanDao.update(incidentBean);
    }

    /**
     * 通过sole删除
     */
    public void delByID(String sole) {
        List<IncidentBean> list = mIncidentBeanDao.queryBuilder().where(IncidentBeanDao.Properties.Sole.eq(sole)).list();
        // Since sole is unique the list holds zero or one row; an unknown sole deletes nothing.
        if (list.size() > 0) {
            mIncidentBeanDao.delete(list.get(0));
        }
    }

    /**
     * 通过sole查询，没有时返回null
     */
    public IncidentBean searchOne(String sole) {
        List<IncidentBean> list = mIncidentBeanDao.queryBuilder().where(IncidentBeanDao.Properties.Sole.eq(sole)).list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    //查询所有按id正序排列
    public List<IncidentBean> searchAll() {
        // Ascending id follows insertion order for rows inserted without an id, since
        // AUTOINCREMENT ids only grow.
        List<IncidentBean> list = mIncidentBeanDao.queryBuilder()
                .orderAsc(IncidentBeanDao.Properties.Id)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    //查询一个标签的所有，按id正序排列
    public List<IncidentBean> searchLista(String label) {
        // Same order as searchAll, limited to rows whose label equals the argument exactly.
        List<IncidentBean> list = mIncidentBeanDao.queryBuilder()
                .where(IncidentBeanDao.Properties.Label.eq(label))
                .orderAsc(IncidentBeanDao.Properties.Id)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
