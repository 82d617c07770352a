/*
 * Links Message objects to the MESSAGE table by _id only; greenDAO's config reads TABLENAME and
 * Properties from here, and IdEntityDao does the row mapping.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.Message;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class MessageDao extends IdEntityDao<Message> {
    public static final String TABLENAME = "MESSAGE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Message::new);
    }
}
