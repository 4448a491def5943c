/*
 * Builds the greenDAO schema for six entity tables and opens sessions on it. The static create and
 * drop helpers visit the six DAOs in one fixed order. The constructor registers the same six DAO
 * classes, so their configs land in daoConfigMap, and newSession passes that map on to a
 * DaoSession. OpenHelper creates the tables when the database file is new, while DevOpenHelper
 * meets any version change by dropping and recreating them, so every stored row is lost.
 */
package com.brabevel.timeelf.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.brabevel.timeelf.SQL.IncidentBeanDao;
import com.brabevel.timeelf.SQL.MyWidgetBeanDao;
import com.brabevel.timeelf.SQL.RecordBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; raising it makes DevOpenHelper.onUpgrade
     * run, which empties all six tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, as OpenHelper.onCreate passes it, each DAO emits a plain CREATE
        // TABLE, which fails if that table already exists.
        AlarmBeanDao.createTable(db, ifNotExists);
        SaveBeanDao.createTable(db, ifNotExists);
        TodoBeanDao.createTable(db, ifNotExists);
        IncidentBeanDao.createTable(db, ifNotExists);
        MyWidgetBeanDao.createTable(db, ifNotExists);
        RecordBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AlarmBeanDao.dropTable(db, ifExists);
        SaveBeanDao.dropTable(db, ifExists);
        TodoBeanDao.dropTable(db, ifExists);
        IncidentBeanDao.dropTable(db, ifExists);
        MyWidgetBeanDao.dropTable(db, ifExists);
        RecordBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds that DAO's config to daoConfigMap, and DaoSession reads all six
        // back by class. An entity added here must also be added there, and the reverse.
        registerDaoClass(AlarmBeanDao.class);
        registerDaoClass(SaveBeanDao.class);
        registerDaoClass(TodoBeanDao.class);
        registerDaoClass(IncidentBeanDao.class);
        registerDaoClass(MyWidgetBeanDao.class);
        registerDaoClass(RecordBeanDao.class);
    }

    /**
     * With the Session identity scope, loading the same key twice within one session gives back
     * the same cached entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops with ifExists true so that a missing table does not stop the upgrade, then
            // onCreate recreates all six tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
