/*
 * Persists Post objects to the POST table as _id keys alone, relying on IdEntityDao for cursor
 * reads, statement binding and inserted row ids.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.Post;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class PostDao extends IdEntityDao<Post> {
    public static final String TABLENAME = "POST";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public PostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Post::new);
    }
}
