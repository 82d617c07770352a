/*
 * Maps TERM rows to Term objects through their _id primary key; IdEntityDao builds each Term with
 * Term::new and fills or binds that key.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.Term;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class TermDao extends IdEntityDao<Term> {
    public static final String TABLENAME = "TERM";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public TermDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Term::new);
    }
}
