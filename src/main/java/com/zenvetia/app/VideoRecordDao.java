/*
 * Maps VIDEO_RECORD rows to VideoRecord objects by _id only; greenDAO reads the table name and key
 * property declared here, and IdEntityDao does the conversion.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.VideoRecord;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoRecordDao extends IdEntityDao<VideoRecord> {
    public static final String TABLENAME = "VIDEO_RECORD";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public VideoRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, VideoRecord::new);
    }
}
