/*
 * Connects UserCourse objects to USER_COURSE, a table holding only the _id primary key; reading,
 * binding and storing the inserted row id all happen in IdEntityDao.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.UserCourse;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserCourseDao extends IdEntityDao<UserCourse> {
    public static final String TABLENAME = "USER_COURSE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public UserCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserCourse::new);
    }
}
