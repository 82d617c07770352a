/*
 * Maps the QUESTION table, which has only the _id primary key, to Question objects built by
 * Question::new; every other DAO step is inherited from IdEntityDao.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.Question;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class QuestionDao extends IdEntityDao<Question> {
    public static final String TABLENAME = "QUESTION";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public QuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Question::new);
    }
}
