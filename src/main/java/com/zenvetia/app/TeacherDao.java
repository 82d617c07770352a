/*
 * Reads TEACHER rows into Teacher objects and writes them back using only the _id key, with
 * IdEntityDao providing the cursor and statement handling.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.Teacher;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class TeacherDao extends IdEntityDao<Teacher> {
    public static final String TABLENAME = "TEACHER";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public TeacherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Teacher::new);
    }
}
