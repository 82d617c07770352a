/*
 * Reads and writes LESSON rows, which carry just the _id primary key, as Lesson objects created
 * through Lesson::new and filled by IdEntityDao.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.Lesson;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class LessonDao extends IdEntityDao<Lesson> {
    public static final String TABLENAME = "LESSON";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public LessonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Lesson::new);
    }
}
