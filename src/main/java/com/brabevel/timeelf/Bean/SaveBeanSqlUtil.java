/*
 * Wraps SaveBeanDao in one process-wide instance with add, delete, lookup and list calls keyed by
 * saveID, by type or by id order. The DAO field stays null until initDbHelp runs, so any other
 * method called first throws NullPointerException.
 */
package com.brabevel.timeelf.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brabevel.timeelf.TimeSDK.Enum.AlarmType;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Process-wide singleton over SAVE_BEAN. Call initDbHelp before anything else.
 */
public class SaveBeanSqlUtil {
    /**
     * Created when the class loads, and holds no DAO until initDbHelp is called.
     */
    private static final SaveBeanSqlUtil ourInstance = new SaveBeanSqlUtil();
    private SaveBeanDao mSaveBeanDao;

    public static SaveBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private SaveBeanSqlUtil() {
    }

    /**
     * Opens the database file "SaveBean-db" and creates all six tables on first use; calling it
     * again opens another helper and replaces the DAO.
     */
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "SaveBean-db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mSaveBeanDao = mDaoSession.getSaveBeanDao();
    }

    /**
     * 添加或更替一条
     *
     * @param saveBean
     */
    public void add(SaveBean saveBean) {
        // A stored saveID is replaced, because SAVE_ID is UNIQUE.
        mSaveBeanDao.insertOrReplace(saveBean);
    }

    /**
     * 通过id删除
     *
     * @param saveID
     */
    public void delByID(String saveID) {
        // Because SAVE_ID is unique, the list holds at most one row; an unknown saveID deletes
        // nothing.
        List<SaveBean> list = mSaveBeanDao.queryBuilder().where(SaveBeanDao.Properties.SaveID.eq(saveID)).list();
        if (list.size() > 0) {
            mSaveBeanDao.delete(list.get(0));
        }
    }

    /**
     * 通过id查询
     */
    public SaveBean searchByID(String saveID) {
        // Returns null when no row has this saveID.
        List<SaveBean> list = mSaveBeanDao.queryBuilder().where(SaveBeanDao.Properties.SaveID.eq(saveID)).list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    //查询所有按id正序排列
    public List<SaveBean> searchAll() {
        // Ascending autoincrement _id gives insertion order. An entry replaced through add with a
        // null id moves to the end, because it gets a new row.
        return mSaveBeanDao.queryBuilder()
                .orderAsc(SaveBeanDao.Properties.Id)
                .build().list();
    }

    /**
     * 按类型查询（type 存的是 AlarmType.toString()），按排序号排列：asc 为 true 时正序，否则倒序
     */
    public List<SaveBean> searchAllByType(AlarmType type, boolean asc) {
        // Matches the exact text stored in TYPE, so an entry is found only if it was saved with
        // the same AlarmType.toString().
        QueryBuilder<SaveBean> builder = mSaveBeanDao.queryBuilder()
                .where(SaveBeanDao.Properties.Type.eq(type.toString()));
        if (asc) {
            builder.orderAsc(SaveBeanDao.Properties.SortNum);
        } else {
            builder.orderDesc(SaveBeanDao.Properties.SortNum);
        }
        return builder.build().list();
    }
}
