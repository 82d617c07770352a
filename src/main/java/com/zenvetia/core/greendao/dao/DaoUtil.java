/*
 * Keeps one greenDAO session for the process, built on an SQLiteOpenHelper for "zenvetia.db" at
 * version 1. It is rebuilt only when getDaoSession is called with a different application context,
 * and the method is synchronized, so concurrent first calls create a single session.
 */
package com.zenvetia.core.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvetia.app.DaoSession;
import com.zenvetia.app.DbCleaner;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Opens the app database once and hands out its greenDAO session. */
public class DaoUtil {
    private static final String DB_NAME = "zenvetia.db";
    private static final int DB_VERSION = 1;
    private static DaoSession daoSession;
    private static Context owner;

    public static synchronized DaoSession getDaoSession(Context context) {
        // The application context is compared by identity; within one process it is the same
        // object every time, so after the first call the cached session is returned.
        if (daoSession == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            SQLiteOpenHelper helper = new SQLiteOpenHelper(owner, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Runs only when getWritableDatabase finds no database file and creates one.
                    DbCleaner.clearCaches(new StandardDatabase(db), false);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            // getWritableDatabase opens or creates the file on the calling thread. The Session
            // identity scope makes this session's DAOs return the same object for the same key.
            daoSession = new DaoSession(new StandardDatabase(helper.getWritableDatabase()), IdentityScopeType.Session);
        }
        return daoSession;
    }
}
