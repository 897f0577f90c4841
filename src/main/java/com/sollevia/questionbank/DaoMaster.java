/*
 * Ties the seven table DAOs of the question-bank database into one schema at version 1. The static
 * create and drop helpers run each DAO's own table statement in one fixed order. The constructors
 * register every DAO class, so its config lands in daoConfigMap, and newSession hands that map and
 * the database to a DaoSession. OpenHelper builds the tables when the database file is first
 * created, and DevOpenHelper handles an upgrade by dropping and rebuilding every table.
 */
package com.sollevia.questionbank;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the schema: knows all seven DAOs, creates and drops their tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base master and to the open helper; raising it makes an open helper's
     * onUpgrade run against databases that were created under the older number.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each CREATE fails on a table that is already present, so the
        // caller chooses between strict creation and creating only the missing tables.
        AnswerSheetDao.createTable(db, ifNotExists);
        CourseDao.createTable(db, ifNotExists);
        MockExamDao.createTable(db, ifNotExists);
        PastExamPapersDao.createTable(db, ifNotExists);
        QuestionDao.createTable(db, ifNotExists);
        QuestionBankDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a table that is not there is skipped instead of raising an error.
        AnswerSheetDao.dropTable(db, ifExists);
        CourseDao.dropTable(db, ifExists);
        MockExamDao.dropTable(db, ifExists);
        PastExamPapersDao.dropTable(db, ifExists);
        QuestionDao.dropTable(db, ifExists);
        QuestionBankDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database adapter, so both constructors
        // go through one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for that class in daoConfigMap, which newSession
        // passes on; a DAO not registered here gets no config in any session.
        registerDaoClass(AnswerSheetDao.class);
        registerDaoClass(CourseDao.class);
        registerDaoClass(MockExamDao.class);
        registerDaoClass(PastExamPapersDao.class);
        registerDaoClass(QuestionDao.class);
        registerDaoClass(QuestionBankDao.class);
        registerDaoClass(SearchHistoryDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so two loads of the same key in one session
        // return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope; IdentityScopeType.None, for example, builds a fresh
        // object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the schema when the database is first opened.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is enough here because onCreate runs only for a new, empty database file.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop must come first, since onCreate creates without IF NOT EXISTS and would
            // fail on any table left standing; every stored row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
