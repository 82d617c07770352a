/*
 * Drops every table named in DaoSession.TABLES, or creates them again with clearCaches.
 * VOD_DOWNLOAD and COURSE_ENTITY get their full columns from their DAOs; every other table gets
 * only a bare _id key.
 */
package com.zenvetia.app;

import org.greenrobot.greendao.database.Database;

/** Drops and recreates the app's tables (greenDAO's dropAllTables / createAllTables). */
public class DbCleaner {
    public static void clearTables(Database db, boolean ifExists) {
        for (String table : DaoSession.TABLES) {
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
        }
    }

    public static void clearCaches(Database db, boolean ifNotExists) {
        VodDownloadDao.createTable(db, ifNotExists);
        CourseEntityDao.createTable(db, ifNotExists);
        // The other tables hold only ids.
        for (String table : DaoSession.TABLES) {
            // This runs after the two createTable calls, so IF NOT EXISTS leaves their full tables
            // as they are. The loop always uses IF NOT EXISTS, whatever ifNotExists says.
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (\"_id\" INTEGER PRIMARY KEY)");
        }
    }
}
