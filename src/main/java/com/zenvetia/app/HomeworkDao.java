/*
 * Stores Homework objects in the HOMEWORK table as bare _id keys; the Properties entry names that
 * column, and IdEntityDao supplies reading, binding and key handling.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.Homework;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class HomeworkDao extends IdEntityDao<Homework> {
    public static final String TABLENAME = "HOMEWORK";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public HomeworkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Homework::new);
    }
}
