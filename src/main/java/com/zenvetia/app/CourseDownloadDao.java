/*
 * Maps COURSE_DOWNLOAD rows to CourseDownload objects by their _id key alone; the Properties entry
 * marks that key as primary, and IdEntityDao builds entities with CourseDownload::new.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.CourseDownload;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class CourseDownloadDao extends IdEntityDao<CourseDownload> {
    public static final String TABLENAME = "COURSE_DOWNLOAD";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CourseDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, CourseDownload::new);
    }
}
