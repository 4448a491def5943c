/*
 * Converts RecordBean objects to RECORD_BEAN rows and back for greenDAO's AbstractDao, which calls
 * these hooks on insert, update, load and delete. The Properties ordinals 0 to 5 fix one column
 * order shared by createTable, the two bindValues overloads (parameter = ordinal + 1) and the two
 * readEntity overloads (column = offset + ordinal). The _id column is the key and is copied back
 * into the bean after an insert.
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

/**
 * DAO for table "RECORD_BEAN".
*/
public class RecordBeanDao extends AbstractDao<RecordBean, Long> {

    public static final String TABLENAME = "RECORD_BEAN";

    /**
     * Properties of entity RecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * SOLE is UNIQUE in the table, so no two records can share a sole value.
         */
        public final static Property Sole = new Property(1, String.class, "sole", false, "SOLE");
        public final static Property Incident = new Property(2, String.class, "incident", false, "INCIDENT");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Classify = new Property(4, String.class, "classify", false, "CLASSIFY");
        public final static Property Describe = new Property(5, String.class, "describe", false, "DESCRIBE");
    }



    public RecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS, which does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT ids only rise and are never reused after a delete.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SOLE\" TEXT UNIQUE ," + // 1: sole
                "\"INCIDENT\" TEXT," + // 2: incident
                "\"TIME\" TEXT," + // 3: time
                "\"CLASSIFY\" TEXT," + // 4: classify
                "\"DESCRIBE\" TEXT);"); // 5: describe
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordBean entity) {
        // Statements are reused, so bindings are cleared first; a null field then stays unbound
        // and is stored as NULL instead of a previous record's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, letting SQLite assign the next id.
            stmt.bindLong(1, id);
        }
 
        String sole = entity.getSole();
        if (sole != null) {
            stmt.bindString(2, sole);
        }
 
        String incident = entity.getIncident();
        if (incident != null) {
            // Parameter index is ordinal plus one: incident is ordinal 2, so parameter 3.
            stmt.bindString(3, incident);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String classify = entity.getClassify();
        if (classify != null) {
            stmt.bindString(5, classify);
        }
 
        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(6, describe);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordBean entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind in
        // the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sole = entity.getSole();
        if (sole != null) {
            stmt.bindString(2, sole);
        }
 
        String incident = entity.getIncident();
        if (incident != null) {
            stmt.bindString(3, incident);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String classify = entity.getClassify();
        if (classify != null) {
            stmt.bindString(5, classify);
        }
 
        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(6, describe);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, which start at offset in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RecordBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; the isNull guards turn SQL NULL into null, so a
        // NULL id gives null rather than a number.
        RecordBean entity = new RecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sole
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // incident
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // classify
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // describe
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RecordBean entity, int offset) {
        // Overwrites every field of an existing bean from the same column positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSole(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIncident(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClassify(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescribe(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RecordBean entity, long rowId) {
        // Stores the new row id in the bean so the same object can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RecordBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecordBean entity) {
        // A record without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for records.
        return true;
    }
    
}
