/*
 * Maps IncidentBean objects to rows of the INCIDENT_BEAN table and back for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and deletes. The Properties
 * ordinals 0 to 5 fix one column order, and createTable, both bindValues overloads (parameter =
 * ordinal + 1) and both readEntity overloads (column = offset + ordinal) all rely on it. The _id
 * column is the key: it is written back into the bean after an insert and used for update and
 * delete.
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
 * DAO for table "INCIDENT_BEAN".
*/
public class IncidentBeanDao extends AbstractDao<IncidentBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "INCIDENT_BEAN";

    /**
     * Properties of entity IncidentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; the last is the column name, so the column is
         * _id while the field is id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * SOLE is UNIQUE in createTable, so no two rows can share a sole value.
         */
        public final static Property Sole = new Property(1, String.class, "sole", false, "SOLE");
        public final static Property Timing = new Property(2, String.class, "timing", false, "TIMING");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Label = new Property(4, String.class, "label", false, "LABEL");
        public final static Property Bitmap = new Property(5, String.class, "bitmap", false, "BITMAP");
    }


    public IncidentBeanDao(DaoConfig config) {
        super(config);
    }
    
    public IncidentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing on a database that already has the table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever larger ids and never reuse the id of a deleted
        // row.
        db.execSQL("CREATE TABLE " + constraint + "\"INCIDENT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SOLE\" TEXT UNIQUE ," + // 1: sole
                "\"TIMING\" TEXT," + // 2: timing
                "\"TITLE\" TEXT," + // 3: title
                "\"LABEL\" TEXT," + // 4: label
                "\"BITMAP\" TEXT);"); // 5: bitmap
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INCIDENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IncidentBean entity) {
        // Statements are reused between entities, so bindings are cleared first; a null field then
        // stays unbound and is stored as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns the next id for the INTEGER
        // PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sole = entity.getSole();
        if (sole != null) {
            // Parameter index is the property ordinal plus one: sole is ordinal 1, so parameter 2.
            stmt.bindString(2, sole);
        }
 
        String timing = entity.getTiming();
        if (timing != null) {
            stmt.bindString(3, timing);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
 
        String bitmap = entity.getBitmap();
        if (bitmap != null) {
            stmt.bindString(6, bitmap);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IncidentBean entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must keep the same parameter order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sole = entity.getSole();
        if (sole != null) {
            stmt.bindString(2, sole);
        }
 
        String timing = entity.getTiming();
        if (timing != null) {
            stmt.bindString(3, timing);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
 
        String bitmap = entity.getBitmap();
        if (bitmap != null) {
            stmt.bindString(6, bitmap);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IncidentBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and the isNull checks turn SQL NULL into
        // null, so a NULL id gives null rather than a number.
        IncidentBean entity = new IncidentBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sole
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // timing
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // label
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // bitmap
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IncidentBean entity, int offset) {
        // Refills an existing bean in place from the same column positions, overwriting every
        // field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSole(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTiming(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBitmap(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(IncidentBean entity, long rowId) {
        // Copies the new row id into the bean, so a later update or delete of the same object
        // finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IncidentBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IncidentBean entity) {
        // A bean built without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity.
        return true;
    }
    
}
