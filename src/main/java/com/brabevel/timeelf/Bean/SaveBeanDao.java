/*
 * Maps SaveBean objects to rows of SAVE_BEAN and back for greenDAO. Properties fixes each field's
 * column index and name, and createTable builds the columns in that same order. bindValues writes
 * an entity into a statement at index plus one, and both readEntity forms read a cursor row at
 * offset plus index. The key is the autoincrement _id, and after an insert updateKeyAfterInsert
 * stores the new row id in the entity. These four places must list the columns identically, or
 * values end up in the wrong fields.
 */
package com.brabevel.timeelf.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SAVE_BEAN".
*/
public class SaveBeanDao extends AbstractDao<SaveBean, Long> {

    public static final String TABLENAME = "SAVE_BEAN";

    /**
     * Properties of entity SaveBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column position that readEntity uses; the statement
         * position in bindValues is that number plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SaveID = new Property(1, String.class, "saveID", false, "SAVE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Detail = new Property(4, String.class, "detail", false, "DETAIL");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property OldDay = new Property(7, boolean.class, "oldDay", false, "OLD_DAY");
        public final static Property IsTop = new Property(8, boolean.class, "isTop", false, "IS_TOP");
        public final static Property Img = new Property(9, String.class, "img", false, "IMG");
        public final static Property SortNum = new Property(10, int.class, "sortNum", false, "SORT_NUM");
        public final static Property IsRemind = new Property(11, boolean.class, "isRemind", false, "IS_REMIND");
        public final static Property Enable = new Property(12, boolean.class, "enable", false, "ENABLE");
        public final static Property Remark = new Property(13, String.class, "remark", false, "REMARK");
        public final static Property HasDone = new Property(14, boolean.class, "hasDone", false, "HAS_DONE");
    }

    public SaveBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SaveBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement is skipped when the table already exists; with
        // false, it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SAVE_ID is UNIQUE, so insertOrReplace with a stored saveID removes the old row first. If
        // the new entity's id is null, it gets a fresh _id. For example, a row with _id 3 and
        // saveID "a" is replaced by a row with _id 4 when 3 was the highest id ever used.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SAVE_ID\" TEXT UNIQUE ," + // 1: saveID
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" TEXT," + // 3: type
                "\"DETAIL\" TEXT," + // 4: detail
                "\"DATE\" TEXT," + // 5: date
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"OLD_DAY\" INTEGER NOT NULL ," + // 7: oldDay
                "\"IS_TOP\" INTEGER NOT NULL ," + // 8: isTop
                "\"IMG\" TEXT," + // 9: img
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 10: sortNum
                "\"IS_REMIND\" INTEGER NOT NULL ," + // 11: isRemind
                "\"ENABLE\" INTEGER NOT NULL ," + // 12: enable
                "\"REMARK\" TEXT," + // 13: remark
                "\"HAS_DONE\" INTEGER NOT NULL);"); // 14: hasDone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping a missing table do nothing, which is what DevOpenHelper's
        // upgrade path passes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveBean entity) {
        // Null fields below are not bound at all. Clearing first makes them NULL instead of
        // keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next autoincrement value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String saveID = entity.getSaveID();
        if (saveID != null) {
            stmt.bindString(2, saveID);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(5, detail);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        // Primitive fields are bound every time, to match their NOT NULL columns.
        stmt.bindLong(7, entity.getTime());
        // Booleans go in as 1 or 0, and readEntity turns any nonzero value back into true.
        stmt.bindLong(8, entity.getOldDay() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsTop() ? 1L: 0L);
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(10, img);
        }
        stmt.bindLong(11, entity.getSortNum());
        stmt.bindLong(12, entity.getIsRemind() ? 1L: 0L);
        stmt.bindLong(13, entity.getEnable() ? 1L: 0L);
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }
        stmt.bindLong(15, entity.getHasDone() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveBean entity) {
        // Binds exactly as the DatabaseStatement form above does, but for a raw SQLite statement;
        // any column change must be made in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String saveID = entity.getSaveID();
        if (saveID != null) {
            stmt.bindString(2, saveID);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(5, detail);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getOldDay() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsTop() ? 1L: 0L);
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(10, img);
        }
        stmt.bindLong(11, entity.getSortNum());
        stmt.bindLong(12, entity.getIsRemind() ? 1L: 0L);
        stmt.bindLong(13, entity.getEnable() ? 1L: 0L);
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }
        stmt.bindLong(15, entity.getHasDone() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns sit after other columns in a wider cursor; with offset
        // 0, the key is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SaveBean readEntity(Cursor cursor, int offset) {
        // Only id and the text columns are checked for NULL. The primitive columns are NOT NULL,
        // so they are read directly, and getShort(...) != 0 rebuilds each boolean.
        SaveBean entity = new SaveBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // saveID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // detail
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.getLong(offset + 6), // time
            cursor.getShort(offset + 7) != 0, // oldDay
            cursor.getShort(offset + 8) != 0, // isTop
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // img
            cursor.getInt(offset + 10), // sortNum
            cursor.getShort(offset + 11) != 0, // isRemind
            cursor.getShort(offset + 12) != 0, // enable
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remark
            cursor.getShort(offset + 14) != 0 // hasDone
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SaveBean entity, int offset) {
        // Fills an existing object in place, using the same column positions as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSaveID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDetail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setOldDay(cursor.getShort(offset + 7) != 0);
        entity.setIsTop(cursor.getShort(offset + 8) != 0);
        entity.setImg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSortNum(cursor.getInt(offset + 10));
        entity.setIsRemind(cursor.getShort(offset + 11) != 0);
        entity.setEnable(cursor.getShort(offset + 12) != 0);
        entity.setRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHasDone(cursor.getShort(offset + 14) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SaveBean entity, long rowId) {
        // Gives the entity the row id that SQLite chose, so later update, delete and refresh calls
        // find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SaveBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SaveBean entity) {
        // True once the entity has been inserted or loaded; an entity with a null id is treated as
        // new.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that the entity has setters, so stored objects can be filled in place
        // through the second readEntity.
        return true;
    }
    
}
