/*
 * Holds one RecordBeanDao for the process and offers adding, updating, deleting and looking up
 * time records by their unique sole. initDbHelp, which opens the RecordBean-db file, has to run
 * first; until then the DAO is null and calls fail with NullPointerException.
 */
package com.brabevel.timeelf.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brabevel.timeelf.Bean.DaoMaster;
import com.brabevel.timeelf.Bean.DaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Time records, a process-wide singleton. Call initDbHelp before anything else.
 * Records are found by their sole (name plus date text).
 */
public class RecordBeanSqlUtil {
    private static final RecordBeanSqlUtil ourInstance = new RecordBeanSqlUtil();
    private RecordBeanDao mRecordBeanDao;

    public static RecordBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private RecordBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "RecordBean-db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mRecordBeanDao = mDaoSession.getRecordBeanDao();
    }

    /**
     * 添加或更替一条（同一个sole替换原来的）
     */
    public void add(RecordBean recordBean) {
        // INSERT OR REPLACE: a row with the same sole is removed and this bean inserted; a null id
        // gives it a new, larger id.
        mRecordBeanDao.insertOrReplace(recordBean);
    }

    /**
     * 修改一条（按id）
     */
    public void update(RecordBean recordBean) {
        // Matches the row by id, so the bean needs one.
        mRecordBeanDao.update(recordBean);
    }

    /**
     * 通过sole删除
     */
    public void delByID(String sole) {
        List<RecordBean> list = mRecordBeanDao.queryBuilder().where(RecordBeanDao.Properties.Sole.eq(sole)).list();
        // sole is unique, so the list has zero or one row; no match deletes nothing.
        if (list.size() > 0) {
            mRecordBeanDao.delete(list.get(0));
        }
    }

    /**
     * 通过sole查询，没有时返回null
     */
    public RecordBean searchOne(String sole) {
        List<RecordBean> list = mRecordBeanDao.queryBuilder().where(RecordBeanDao.Properties.Sole.eq(sole)).list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    //查询所有按id正序排列
    public List<RecordBean> searchAll() {
        // Ascending id follows insertion order for rows inserted without an id, since
        // AUTOINCREMENT never reuses or lowers ids.
        List<RecordBean> list = mRecordBeanDao.queryBuilder()
                .orderAsc(RecordBeanDao.Properties.Id)
                .build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
