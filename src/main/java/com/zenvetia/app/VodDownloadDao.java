/*
 * Maps VOD_DOWNLOAD rows to VodDownLoadMyEntity objects: the _id key, seven text columns and two
 * integer columns. IdEntityDao handles the key and creates entities, and the overrides here add
 * the other nine fields. One column order is shared by createTable, Properties, readEntity and
 * bindValues. Cursor position offset+n and bind index n+1 both refer to the property with ordinal
 * n.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class VodDownloadDao extends IdEntityDao<VodDownLoadMyEntity> {
    public static final String TABLENAME = "VOD_DOWNLOAD";

    /**
     * Ordinals must match the table's column order, because greenDAO builds its statements from
     * these columns and the read and bind code below uses fixed positions.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property DownLoadId = new Property(1, String.class, "downLoadId", false, "DOWN_LOAD_ID");
        public static final Property LocalPath = new Property(2, String.class, "localPath", false, "LOCAL_PATH");
        public static final Property AttendClassTeacher = new Property(3, String.class, "attendClassTeacher", false, "ATTEND_CLASS_TEACHER");
        public static final Property AttendClassDate = new Property(4, String.class, "attendClassDate", false, "ATTEND_CLASS_DATE");
        public static final Property AppId = new Property(5, String.class, "appId", false, "APP_ID");
        public static final Property FileId = new Property(6, String.class, "fileId", false, "FILE_ID");
        public static final Property PSign = new Property(7, String.class, "pSign", false, "P_SIGN");
        public static final Property NStatus = new Property(8, int.class, "nStatus", false, "N_STATUS");
        public static final Property NPercent = new Property(9, int.class, "nPercent", false, "N_PERCENT");
    }

    public VodDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, VodDownLoadMyEntity::new);
    }

    /**
     * Only N_STATUS and N_PERCENT are NOT NULL; they are bound from primitive ints, so they always
     * receive a value. Without ifNotExists, the statement fails on an existing table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME
                + "\" (\"_id\" INTEGER PRIMARY KEY, \"DOWN_LOAD_ID\" TEXT,"
                + " \"LOCAL_PATH\" TEXT, \"ATTEND_CLASS_TEACHER\" TEXT, \"ATTEND_CLASS_DATE\" TEXT, \"APP_ID\" TEXT,"
                + " \"FILE_ID\" TEXT, \"P_SIGN\" TEXT, \"N_STATUS\" INTEGER NOT NULL, \"N_PERCENT\" INTEGER NOT NULL)");
    }

    /**
     * Fields are read in column order after the super call reads _id at offset; N_STATUS and
     * N_PERCENT sit at offset+8 and offset+9.
     */
    @Override
    protected void readEntity(Cursor cursor, VodDownLoadMyEntity entity, int offset) {
        super.readEntity(cursor, entity, offset);
        entity.downLoadId = cursor.getString(offset + 1);
        entity.localPath = cursor.getString(offset + 2);
        entity.attendClassTeacher = cursor.getString(offset + 3);
        entity.attendClassDate = cursor.getString(offset + 4);
        entity.appId = cursor.getString(offset + 5);
        entity.fileId = cursor.getString(offset + 6);
        entity.pSign = cursor.getString(offset + 7);
        entity.nStatus = cursor.getInt(offset + 8);
        entity.nPercent = cursor.getInt(offset + 9);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, VodDownLoadMyEntity entity) {
        super.bindValues(stmt, entity);
        // The array follows the text columns in ordinal order, and entry i goes to parameter i+2.
        // For example, downLoadId (i=0) goes to parameter 2 and pSign (i=6) to parameter 8. Null
        // entries are skipped, so they stay NULL after super's clearBindings. Reordering the array
        // would write values into the wrong columns.
        String[] texts = {entity.downLoadId, entity.localPath, entity.attendClassTeacher, entity.attendClassDate,
                entity.appId, entity.fileId, entity.pSign};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        // The integer columns come after the seven text parameters, at indices 9 and 10.
        stmt.bindLong(9, entity.nStatus);
        stmt.bindLong(10, entity.nPercent);
    }
}
