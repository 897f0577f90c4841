/*
 * Keeps one shared database, open helper and session for the app. setApplication must run before
 * the first init, because the constructor passes the stored context to the helper. init builds the
 * instance once under a class lock, so later calls return it whatever name they pass. close clears
 * the session caches, closes the database and helper, and lets the next init open again.
 */
package com.sollevia.questionbank;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 *  数据库管理类
 */

public class DaoManager {

    private static Context mContext;
    DaoMaster.DevOpenHelper mHelper;
    Database mDatabase;
    private static DaoSession daoSession;

    /**
     * 必须在application中设置context
     */
    public static void setApplication(Context context) {
        mContext = context;
    }
    //单例模式
    private static DaoManager sInstance;

    private DaoManager(String DBName) {
        mHelper = new DaoMaster.DevOpenHelper(mContext, DBName);
        mDatabase = mHelper.getWritableDb();
        daoSession = new DaoMaster(mDatabase).newSession();
    }

    public static DaoManager init(String dbName) {
        synchronized (DaoManager.class) {
            if (sInstance == null) {
                sInstance = new DaoManager(dbName);
            }
        }
        return sInstance;
    }
     
    public static DaoSession getSession() {
        return daoSession;
    }
    
    public static void close() {
        if(sInstance != null) {
            daoSession.clear();
            sInstance.mDatabase.close();
            sInstance.mHelper.close();
            sInstance = null;
        }
    }
}
