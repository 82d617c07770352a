/*
 * Maps NOTE rows, a single _id key each, to Note objects; IdEntityDao creates them with Note::new
 * and handles keys and statement binding.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.Note;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class NoteDao extends IdEntityDao<Note> {
    public static final String TABLENAME = "NOTE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Note::new);
    }
}
