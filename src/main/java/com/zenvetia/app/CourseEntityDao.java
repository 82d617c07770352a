package com.zenvetia.app;

import com.zenvetia.core.greendao.dao.CourseEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class CourseEntityDao extends IdEntityDao<CourseEntity> {
    public static final String TABLENAME = "COURSE_ENTITY";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CourseEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, CourseEntity::new);
    }
}
