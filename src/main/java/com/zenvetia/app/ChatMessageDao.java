/*
 * Reads and writes CHAT_MESSAGE rows, whose only column is the _id key, as ChatMessage objects;
 * IdEntityDao does all the work and builds each row with ChatMessage::new.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.ChatMessage;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChatMessageDao extends IdEntityDao<ChatMessage> {
    public static final String TABLENAME = "CHAT_MESSAGE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ChatMessage::new);
    }
}
