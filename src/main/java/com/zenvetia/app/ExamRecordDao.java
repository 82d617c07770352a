/*
 * Gives greenDAO access to EXAM_RECORD, a table keyed only by _id; entities are created with
 * ExamRecord::new and filled, bound and keyed by IdEntityDao's shared code.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.ExamRecord;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class ExamRecordDao extends IdEntityDao<ExamRecord> {
    public static final String TABLENAME = "EXAM_RECORD";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ExamRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ExamRecord::new);
    }
}
