/*
 * Maps the COURSE table, a single _id key column, to Course objects; IdEntityDao reads and binds
 * that key and creates each entity through Course::new.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.Course;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class CourseDao extends IdEntityDao<Course> {
    public static final String TABLENAME = "COURSE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Course::new);
    }
}
