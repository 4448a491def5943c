package com.brabevel.timeelf.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Process-wide singleton over TODO_BEAN. Call initDbHelp before anything else.
 */
public class TodoBeanSqlUtil {
    private static final TodoBeanSqlUtil ourInstance = new TodoBeanSqlUtil();
    private TodoBeanDao mTodoBeanDao;

    public static TodoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private TodoBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "TodoBean-db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mTodoBeanDao = mDaoSession.getTodoBeanDao();
    }

    /**
     * 添加或更替一条：新的一条 id 为 null，按唯一的 todoID 插入；读出的一条带着 id，按 id 替换
     *
     * @param todoBean
     */
    public void add(TodoBean todoBean) {
        mTodoBeanDao.insertOrReplace(todoBean);
    }

    /**
     * 通过id删除
     *
     * @param todoID
     */
    public void delByID(String todoID) {
        List<TodoBean> list = mTodoBeanDao.queryBuilder().where(TodoBeanDao.Properties.TodoID.eq(todoID)).list();
        if (list.size() > 0) {
            mTodoBeanDao.delete(list.get(0));
        }
    }

    //查询所有按id正序排列
    public List<TodoBean> searchAll() {
        // Ascending _id lists the rows in the order they were given their ids.
        return mTodoBeanDao.queryBuilder()
                .orderAsc(TodoBeanDao.Properties.Id)
                .build().list();
    }
}
