package com.brabevel.timeelf.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * DAO for table "TODO_BEAN".
*/
public class TodoBeanDao extends AbstractDao<TodoBean, Long> {

    /**
     * Must match the name quoted in createTable and dropTable, which spell it out rather than
     * using this constant.
     */
    public static final String TABLENAME = "TODO_BEAN";

    /**
     * Properties of entity TodoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is each property's ordinal, which is also its cursor offset in
         * readEntity and, plus one, its bind slot in bindValues; Id is the only property marked as
         * primary key (true) and maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TodoID = new Property(1, String.class, "todoID", false, "TODO_ID");
        public final static Property TodoName = new Property(2, String.class, "todoName", false, "TODO_NAME");
        public final static Property TodoDetail = new Property(3, String.class, "todoDetail", false, "TODO_DETAIL");
        public final static Property TodoImg = new Property(4, String.class, "todoImg", false, "TODO_IMG");
        public final static Property TodoDate = new Property(5, String.class, "todoDate", false, "TODO_DATE");
        public final static Property RemindTime = new Property(6, String.class, "remindTime", false, "REMIND_TIME");
        public final static Property RepeatType = new Property(7, String.class, "repeatType", false, "REPEAT_TYPE");
        public final static Property BgColor = new Property(8, String.class, "bgColor", false, "BG_COLOR");
        /**
         * Level and the five booleans after it are primitives, so their columns are NOT NULL and
         * they are always bound and read without a null check.
         */
        public final static Property Level = new Property(9, int.class, "level", false, "LEVEL");
        public final static Property Time = new Property(10, String.class, "time", false, "TIME");
        public final static Property HasDone = new Property(11, boolean.class, "hasDone", false, "HAS_DONE");
        public final static Property IsExpan = new Property(12, boolean.class, "isExpan", false, "IS_EXPAN");
        public final static Property IsTop = new Property(13, boolean.class, "isTop", false, "IS_TOP");
        public final static Property IsRemind = new Property(14, boolean.class, "isRemind", false, "IS_REMIND");
        public final static Property Enable = new Property(15, boolean.class, "enable", false, "ENABLE");
        public final static Property ActionList = new Property(16, String.class, "actionList", false, "ACTION_LIST");
    }

    private final TodoBean.ActionListConverter actionListConverter = new TodoBean.ActionListConverter();

    public TodoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TodoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TODO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TODO_ID\" TEXT UNIQUE ," + // 1: todoID
                "\"TODO_NAME\" TEXT," + // 2: todoName
                "\"TODO_DETAIL\" TEXT," + // 3: todoDetail
                "\"TODO_IMG\" TEXT," + // 4: todoImg
                "\"TODO_DATE\" TEXT," + // 5: todoDate
                "\"REMIND_TIME\" TEXT," + // 6: remindTime
                "\"REPEAT_TYPE\" TEXT," + // 7: repeatType
                "\"BG_COLOR\" TEXT," + // 8: bgColor
                "\"LEVEL\" INTEGER NOT NULL ," + // 9: level
                "\"TIME\" TEXT," + // 10: time
                "\"HAS_DONE\" INTEGER NOT NULL ," + // 11: hasDone
                "\"IS_EXPAN\" INTEGER NOT NULL ," + // 12: isExpan
                "\"IS_TOP\" INTEGER NOT NULL ," + // 13: isTop
                "\"IS_REMIND\" INTEGER NOT NULL ," + // 14: isRemind
                "\"ENABLE\" INTEGER NOT NULL ," + // 15: enable
                "\"ACTION_LIST\" TEXT);"); // 16: actionList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing; with true, a missing
        // table is simply skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoBean entity) {
        // Clearing first matters because the statement is reused. A null field is skipped below,
        // so without this it would keep the previous entity's value instead of being NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, which is NULL, so SQLite assigns a new _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String todoID = entity.getTodoID();
        if (todoID != null) {
            stmt.bindString(2, todoID);
        }
 
        String todoName = entity.getTodoName();
        if (todoName != null) {
            stmt.bindString(3, todoName);
        }
 
        String todoDetail = entity.getTodoDetail();
        if (todoDetail != null) {
            stmt.bindString(4, todoDetail);
        }
 
        String todoImg = entity.getTodoImg();
        if (todoImg != null) {
            stmt.bindString(5, todoImg);
        }
 
        String todoDate = entity.getTodoDate();
        if (todoDate != null) {
            stmt.bindString(6, todoDate);
        }
 
        String remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindString(7, remindTime);
        }
 
        String repeatType = entity.getRepeatType();
        if (repeatType != null) {
            stmt.bindString(8, repeatType);
        }
 
        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(9, bgColor);
        }
        // Primitive fields have no null case and are bound unconditionally.
        stmt.bindLong(10, entity.getLevel());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(11, time);
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, which readEntity turns
        // back into a boolean with != 0.
        stmt.bindLong(12, entity.getHasDone() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsExpan() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsRemind() ? 1L: 0L);
        stmt.bindLong(16, entity.getEnable() ? 1L: 0L);
 
        // A null list leaves ACTION_LIST NULL; readEntity then gives back null, not an empty list.
        List<ToDoDetailBean> actionList = entity.getActionList();
        if (actionList != null) {
            stmt.bindString(17, actionListConverter.convertToDatabaseValue(actionList));
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement; a change to one must be made to the other so both paths write the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String todoID = entity.getTodoID();
        if (todoID != null) {
            stmt.bindString(2, todoID);
        }
 
        String todoName = entity.getTodoName();
        if (todoName != null) {
            stmt.bindString(3, todoName);
        }
 
        String todoDetail = entity.getTodoDetail();
        if (todoDetail != null) {
            stmt.bindString(4, todoDetail);
        }
 
        String todoImg = entity.getTodoImg();
        if (todoImg != null) {
            stmt.bindString(5, todoImg);
        }
 
        String todoDate = entity.getTodoDate();
        if (todoDate != null) {
            stmt.bindString(6, todoDate);
        }
 
        String remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindString(7, remindTime);
        }
 
        String repeatType = entity.getRepeatType();
        if (repeatType != null) {
            stmt.bindString(8, repeatType);
        }
 
        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(9, bgColor);
        }
        stmt.bindLong(10, entity.getLevel());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(11, time);
        }
        stmt.bindLong(12, entity.getHasDone() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsExpan() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsRemind() ? 1L: 0L);
        stmt.bindLong(16, entity.getEnable() ? 1L: 0L);
 
        List<ToDoDetailBean> actionList = entity.getActionList();
        if (actionList != null) {
            stmt.bindString(17, actionListConverter.convertToDatabaseValue(actionList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block of columns; a NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TodoBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading, while level and the flags are
        // read directly because their columns are NOT NULL. For example, a stored HAS_DONE of 1
        // gives getShort 1, so hasDone is true.
        TodoBean entity = new TodoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // todoID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // todoName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // todoDetail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // todoImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // todoDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remindTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // repeatType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bgColor
            cursor.getInt(offset + 9), // level
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // time
            cursor.getShort(offset + 11) != 0, // hasDone
            cursor.getShort(offset + 12) != 0, // isExpan
            cursor.getShort(offset + 13) != 0, // isTop
            cursor.getShort(offset + 14) != 0, // isRemind
            cursor.getShort(offset + 15) != 0, // enable
            cursor.isNull(offset + 16) ? null : actionListConverter.convertToEntityProperty(cursor.getString(offset + 16)) // actionList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TodoBean entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor
        // form, so the two readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTodoID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTodoName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTodoDetail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTodoImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTodoDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemindTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRepeatType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBgColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLevel(cursor.getInt(offset + 9));
        entity.setTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHasDone(cursor.getShort(offset + 11) != 0);
        entity.setIsExpan(cursor.getShort(offset + 12) != 0);
        entity.setIsTop(cursor.getShort(offset + 13) != 0);
        entity.setIsRemind(cursor.getShort(offset + 14) != 0);
        entity.setEnable(cursor.getShort(offset + 15) != 0);
        // A NULL ACTION_LIST gives a null list; otherwise the converter parses the stored text.
        entity.setActionList(cursor.isNull(offset + 16) ? null : actionListConverter.convertToEntityProperty(cursor.getString(offset + 16)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TodoBean entity, long rowId) {
        // Copies the id SQLite assigned into the entity, so a later add of the same object carries
        // an id and replaces that row instead of inserting another. Example: the first insert into
        // a new table gives rowId 1, and getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TodoBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(TodoBean entity) {
        // An entity that was never inserted, or was built with a null id, has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
