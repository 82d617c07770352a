/*
 * Maps COURSE_ENTITY rows to CourseEntity objects with two columns beyond the _id key. Each
 * override calls IdEntityDao first, which handles the key, and then adds its own columns. The
 * Properties ordinal, the cursor offset and the statement index must stay in step. ORD_DETAIL_ID,
 * for example, is ordinal 1, cursor offset+1 and bind index 2.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.CourseEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class CourseEntityDao extends IdEntityDao<CourseEntity> {
    public static final String TABLENAME = "COURSE_ENTITY";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property OrdDetailId = new Property(1, String.class, "ordDetailId", false, "ORD_DETAIL_ID");
        public static final Property SubjectId = new Property(2, int.class, "subjectId", false, "SUBJECT_ID");
    }

    public CourseEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, CourseEntity::new);
    }

    /**
     * Column order here matches the Properties ordinals, and readEntity and bindValues depend on
     * it. With ifNotExists false, the statement fails if the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME
                + "\" (\"_id\" INTEGER PRIMARY KEY,"
                + " \"ORD_DETAIL_ID\" TEXT, \"SUBJECT_ID\" INTEGER NOT NULL)");
    }

    /**
     * The super call fills id from column offset; the two extra columns follow at offset+1 and
     * offset+2.
     */
    @Override
    protected void readEntity(Cursor cursor, CourseEntity entity, int offset) {
        super.readEntity(cursor, entity, offset);
        entity.ordDetailId = cursor.getString(offset + 1);
        entity.subjectId = cursor.getInt(offset + 2);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CourseEntity entity) {
        super.bindValues(stmt, entity);
        // A null ordDetailId is skipped and stays NULL, because the super call has already cleared
        // every binding. subjectId is a primitive int, so it is always bound and fits the NOT NULL
        // column.
        if (entity.ordDetailId != null) {
            stmt.bindString(2, entity.ordDetailId);
        }
        stmt.bindLong(3, entity.subjectId);
    }
}
