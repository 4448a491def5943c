/*
 * Translates MyWidgetBean objects to MY_WIDGET_BEAN rows and back for greenDAO's AbstractDao. The
 * Properties ordinals 0 to 5 give one column order shared by createTable, the bindValues overloads
 * (parameter = ordinal + 1) and the readEntity overloads (column = offset + ordinal). The design
 * enum passes through a single WidgetEnumConverter in both directions as its constant name, and
 * the generated id is written back into the bean after each insert.
 */
package com.brabevel.timeelf.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.brabevel.timeelf.Bean.DaoSession;
import com.brabevel.timeelf.Enum.WidgetEnum;

/**
 * DAO for table "MY_WIDGET_BEAN".
*/
public class MyWidgetBeanDao extends AbstractDao<MyWidgetBean, Long> {

    public static final String TABLENAME = "MY_WIDGET_BEAN";

    /**
     * Properties of entity MyWidgetBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as int, matching the NOT NULL INTEGER column.
         */
        public final static Property AppWidgetId = new Property(1, int.class, "appWidgetId", false, "APP_WIDGET_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * The property type is String because the column stores the converted name, not the enum
         * itself.
         */
        public final static Property MWidgetEnum = new Property(3, String.class, "mWidgetEnum", false, "M_WIDGET_ENUM");
        public final static Property Data = new Property(4, String.class, "data", false, "DATA");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
    }

    /**
     * One converter instance serves every bind and read; it holds no fields.
     */
    private final MyWidgetBean.WidgetEnumConverter mWidgetEnumConverter = new MyWidgetBean.WidgetEnumConverter();


    public MyWidgetBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MyWidgetBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns the create into a no-op when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // APP_WIDGET_ID is NOT NULL but not UNIQUE, so several rows may carry the same widget id.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_WIDGET_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP_WIDGET_ID\" INTEGER NOT NULL ," + // 1: appWidgetId
                "\"NAME\" TEXT," + // 2: name
                "\"M_WIDGET_ENUM\" TEXT," + // 3: mWidgetEnum
                "\"DATA\" TEXT," + // 4: data
                "\"TIME\" TEXT);"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_WIDGET_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyWidgetBean entity) {
        // Clearing first matters because statements are reused: a null field must end up NULL, not
        // the previous bean's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving parameter 1 unbound for a null id lets SQLite pick the next AUTOINCREMENT
            // id.
            stmt.bindLong(1, id);
        }
        // Bound with no null check since an int always has a value; an unset one is stored as 0.
        stmt.bindLong(2, entity.getAppWidgetId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        WidgetEnum mWidgetEnum = entity.getMWidgetEnum();
        if (mWidgetEnum != null) {
            // A null enum leaves parameter 4 unbound and the column NULL; only non-null values go
            // through the converter.
            stmt.bindString(4, mWidgetEnumConverter.convertToDatabaseValue(mWidgetEnum));
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyWidgetBean entity) {
        // Same order as the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAppWidgetId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        WidgetEnum mWidgetEnum = entity.getMWidgetEnum();
        if (mWidgetEnum != null) {
            stmt.bindString(4, mWidgetEnumConverter.convertToDatabaseValue(mWidgetEnum));
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyWidgetBean readEntity(Cursor cursor, int offset) {
        MyWidgetBean entity = new MyWidgetBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // appWidgetId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : mWidgetEnumConverter.convertToEntityProperty(cursor.getString(offset + 3)), // mWidgetEnum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // data
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyWidgetBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Overwrites every field of the given bean from the same column positions.
        entity.setAppWidgetId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMWidgetEnum(cursor.isNull(offset + 3) ? null : mWidgetEnumConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyWidgetBean entity, long rowId) {
        // Puts the new row id into the bean so later update or delete by key reach this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyWidgetBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyWidgetBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to run updates for this entity.
        return true;
    }
    
}
