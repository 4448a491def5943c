/*
 * Maps AlarmBean objects to rows of the ALARM_BEAN SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes an entity's fields into a
 * statement by parameter index starting at 1, and readEntity reads them back from a cursor by
 * column offset starting at 0. The column order in createTable, the Properties ordinals, the bind
 * indices and the cursor offsets must therefore stay aligned, or fields land in the wrong columns.
 * The key is a nullable Long: a bean without an id gets one from SQLite on insert, and
 * updateKeyAfterInsert copies it back.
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
 * DAO for table "ALARM_BEAN".
*/
public class AlarmBeanDao extends AbstractDao<AlarmBean, Long> {

    /**
     * createTable and dropTable repeat this name literally inside their SQL, so renaming the table
     * means editing those strings too.
     */
    public static final String TABLENAME = "ALARM_BEAN";

    /**
     * Properties of entity AlarmBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 20 match the column order in createTable and the cursor offsets in
         * readEntity. The bind index is ordinal + 1 because statement parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ALARM_ID is UNIQUE in createTable, so an insert-or-replace of a bean whose alarmID
         * already exists replaces that row instead of adding a second one.
         */
        public final static Property AlarmID = new Property(1, String.class, "alarmID", false, "ALARM_ID");
        public final static Property AlarmName = new Property(2, String.class, "alarmName", false, "ALARM_NAME");
        public final static Property AlarmType = new Property(3, String.class, "alarmType", false, "ALARM_TYPE");
        public final static Property AlarmImg = new Property(4, String.class, "alarmImg", false, "ALARM_IMG");
        public final static Property AlarmTime = new Property(5, String.class, "alarmTime", false, "ALARM_TIME");
        public final static Property AlarmDate = new Property(6, String.class, "alarmDate", false, "ALARM_DATE");
        public final static Property BgColor = new Property(7, String.class, "bgColor", false, "BG_COLOR");
        /**
         * startLeft, startTop, alpha and before are primitives, so their columns are NOT NULL and
         * they are bound and read with no null check.
         */
        public final static Property StartLeft = new Property(8, int.class, "startLeft", false, "START_LEFT");
        public final static Property StartTop = new Property(9, int.class, "startTop", false, "START_TOP");
        public final static Property Alpha = new Property(10, int.class, "alpha", false, "ALPHA");
        public final static Property Before = new Property(11, long.class, "before", false, "BEFORE");
        public final static Property CityCode = new Property(12, String.class, "cityCode", false, "CITY_CODE");
        public final static Property CityName = new Property(13, String.class, "cityName", false, "CITY_NAME");
        public final static Property MoveType = new Property(14, String.class, "moveType", false, "MOVE_TYPE");
        public final static Property RepeatType = new Property(15, String.class, "repeatType", false, "REPEAT_TYPE");
        /**
         * oldDay and enable are booleans stored in NOT NULL INTEGER columns as 1 for true and 0
         * for false.
         */
        public final static Property OldDay = new Property(16, boolean.class, "oldDay", false, "OLD_DAY");
        public final static Property Enable = new Property(17, boolean.class, "enable", false, "ENABLE");
        public final static Property BirthDayMonth = new Property(18, int.class, "birthDayMonth", false, "BIRTH_DAY_MONTH");
        public final static Property BirthDayDay = new Property(19, int.class, "birthDayDay", false, "BIRTH_DAY_DAY");
        public final static Property Week = new Property(20, String.class, "week", false, "WEEK");
    }


    public AlarmBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the DaoSession as well and passes both to AbstractDao.
     */
    public AlarmBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes a no-op on an existing table instead of failing
        // with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id keeps SQLite from reusing the ids of deleted rows, so a deleted
        // alarm's id is not handed to a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ALARM_ID\" TEXT UNIQUE ," + // 1: alarmID
                "\"ALARM_NAME\" TEXT," + // 2: alarmName
                "\"ALARM_TYPE\" TEXT," + // 3: alarmType
                "\"ALARM_IMG\" TEXT," + // 4: alarmImg
                "\"ALARM_TIME\" TEXT," + // 5: alarmTime
                "\"ALARM_DATE\" TEXT," + // 6: alarmDate
                "\"BG_COLOR\" TEXT," + // 7: bgColor
                "\"START_LEFT\" INTEGER NOT NULL ," + // 8: startLeft
                "\"START_TOP\" INTEGER NOT NULL ," + // 9: startTop
                "\"ALPHA\" INTEGER NOT NULL ," + // 10: alpha
                "\"BEFORE\" INTEGER NOT NULL ," + // 11: before
                "\"CITY_CODE\" TEXT," + // 12: cityCode
                "\"CITY_NAME\" TEXT," + // 13: cityName
                "\"MOVE_TYPE\" TEXT," + // 14: moveType
                "\"REPEAT_TYPE\" TEXT," + // 15: repeatType
                "\"OLD_DAY\" INTEGER NOT NULL ," + // 16: oldDay
                "\"ENABLE\" INTEGER NOT NULL ," + // 17: enable
                "\"BIRTH_DAY_MONTH\" INTEGER NOT NULL ," + // 18: birthDayMonth
                "\"BIRTH_DAY_DAY\" INTEGER NOT NULL ," + // 19: birthDayDay
                "\"WEEK\" TEXT);"); // 20: week
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that does not exist does nothing instead of raising an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmBean entity) {
        // Statements are reused between entities, and a null field is simply left unbound, so
        // clearing first makes such a field NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound and so is NULL, which makes SQLite choose the next
            // autoincrement key on insert.
            stmt.bindLong(1, id);
        }
 
        String alarmID = entity.getAlarmID();
        if (alarmID != null) {
            stmt.bindString(2, alarmID);
        }
 
        String alarmName = entity.getAlarmName();
        if (alarmName != null) {
            stmt.bindString(3, alarmName);
        }
 
        String alarmType = entity.getAlarmType();
        if (alarmType != null) {
            stmt.bindString(4, alarmType);
        }
 
        String alarmImg = entity.getAlarmImg();
        if (alarmImg != null) {
            stmt.bindString(5, alarmImg);
        }
 
        String alarmTime = entity.getAlarmTime();
        if (alarmTime != null) {
            stmt.bindString(6, alarmTime);
        }
 
        String alarmDate = entity.getAlarmDate();
        if (alarmDate != null) {
            stmt.bindString(7, alarmDate);
        }
 
        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(8, bgColor);
        }
        // Primitive fields are always bound, so these columns are never NULL.
        stmt.bindLong(9, entity.getStartLeft());
        stmt.bindLong(10, entity.getStartTop());
        stmt.bindLong(11, entity.getAlpha());
        stmt.bindLong(12, entity.getBefore());
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(13, cityCode);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(14, cityName);
        }
 
        String moveType = entity.getMoveType();
        if (moveType != null) {
            stmt.bindString(15, moveType);
        }
 
        String repeatType = entity.getRepeatType();
        if (repeatType != null) {
            stmt.bindString(16, repeatType);
        }
        // Booleans are written as 1L or 0L; readEntity turns any nonzero value back into true.
        stmt.bindLong(17, entity.getOldDay() ? 1L: 0L);
        stmt.bindLong(18, entity.getEnable() ? 1L: 0L);
        stmt.bindLong(19, entity.getBirthDayMonth());
        stmt.bindLong(20, entity.getBirthDayDay());
 
        String week = entity.getWeek();
        if (week != null) {
            // Index 21 is the last parameter, matching ordinal 20 plus 1.
            stmt.bindString(21, week);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmBean entity) {
        // Same binding as the DatabaseStatement overload but for the platform SQLiteStatement, so
        // adding or moving a column means editing both methods the same way.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String alarmID = entity.getAlarmID();
        if (alarmID != null) {
            stmt.bindString(2, alarmID);
        }
 
        String alarmName = entity.getAlarmName();
        if (alarmName != null) {
            stmt.bindString(3, alarmName);
        }
 
        String alarmType = entity.getAlarmType();
        if (alarmType != null) {
            stmt.bindString(4, alarmType);
        }
 
        String alarmImg = entity.getAlarmImg();
        if (alarmImg != null) {
            stmt.bindString(5, alarmImg);
        }
 
        String alarmTime = entity.getAlarmTime();
        if (alarmTime != null) {
            stmt.bindString(6, alarmTime);
        }
 
        String alarmDate = entity.getAlarmDate();
        if (alarmDate != null) {
            stmt.bindString(7, alarmDate);
        }
 
        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(8, bgColor);
        }
        stmt.bindLong(9, entity.getStartLeft());
        stmt.bindLong(10, entity.getStartTop());
        stmt.bindLong(11, entity.getAlpha());
        stmt.bindLong(12, entity.getBefore());
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(13, cityCode);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(14, cityName);
        }
 
        String moveType = entity.getMoveType();
        if (moveType != null) {
            stmt.bindString(15, moveType);
        }
 
        String repeatType = entity.getRepeatType();
        if (repeatType != null) {
            stmt.bindString(16, repeatType);
        }
        stmt.bindLong(17, entity.getOldDay() ? 1L: 0L);
        stmt.bindLong(18, entity.getEnable() ? 1L: 0L);
        stmt.bindLong(19, entity.getBirthDayMonth());
        stmt.bindLong(20, entity.getBirthDayDay());
 
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(21, week);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; offset lets the same reader work
        // when the row's columns do not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlarmBean readEntity(Cursor cursor, int offset) {
        // Calls the all-fields constructor, whose argument order must match ordinals 0 to 20.
        // Nullable columns are checked with isNull so that a NULL gives null rather than the
        // cursor's implementation-defined value for getLong or getString on NULL.
        AlarmBean entity = new AlarmBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // alarmID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alarmName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // alarmType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // alarmImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // alarmTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // alarmDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bgColor
            cursor.getInt(offset + 8), // startLeft
            cursor.getInt(offset + 9), // startTop
            cursor.getInt(offset + 10), // alpha
            cursor.getLong(offset + 11), // before
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cityCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cityName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // moveType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // repeatType
            cursor.getShort(offset + 16) != 0, // oldDay
            cursor.getShort(offset + 17) != 0, // enable
            cursor.getInt(offset + 18), // birthDayMonth
            cursor.getInt(offset + 19), // birthDayDay
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // week
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlarmBean entity, int offset) {
        // Overwrites every field of an existing bean in place, reading the same offsets as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlarmID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlarmName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlarmType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlarmImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlarmTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAlarmDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBgColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStartLeft(cursor.getInt(offset + 8));
        entity.setStartTop(cursor.getInt(offset + 9));
        entity.setAlpha(cursor.getInt(offset + 10));
        entity.setBefore(cursor.getLong(offset + 11));
        entity.setCityCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCityName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMoveType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRepeatType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        entity.setOldDay(cursor.getShort(offset + 16) != 0);
        entity.setEnable(cursor.getShort(offset + 17) != 0);
        entity.setBirthDayMonth(cursor.getInt(offset + 18));
        entity.setBirthDayDay(cursor.getInt(offset + 19));
        entity.setWeek(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AlarmBean entity, long rowId) {
        // rowId is the key SQLite gave the new row. Storing it in the bean lets later updates and
        // deletes find that row by id. For example, the first insert of a null-id bean into an
        // empty table gets rowId 1, and getId then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlarmBean entity) {
        // A null entity gives a null key here, while hasKey below calls getId directly and so
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AlarmBean entity) {
        // A bean with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update and refresh calls for this entity.
        return true;
    }
    
}
