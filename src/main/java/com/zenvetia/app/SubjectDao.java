/*
 * Gives Subject objects a SUBJECT table keyed by _id and nothing else; IdEntityDao reads that key
 * into each new Subject and binds it back on writes.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.Subject;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class SubjectDao extends IdEntityDao<Subject> {
    public static final String TABLENAME = "SUBJECT";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public SubjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Subject::new);
    }
}
