/*
 * Holds the greenDAO logic shared by every DAO whose key is a nullable Long in column _id. The
 * factory creates each entity, the key is read from cursor position offset and bound to parameter
 * 1, and subclasses add their own columns after calling super.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.entity.IdEntity;

import java.util.function.Supplier;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO's DAO for a table of ids ("_id INTEGER PRIMARY KEY"). */
public abstract class IdEntityDao<T extends IdEntity> extends AbstractDao<T, Long> {
    /**
     * Creates an empty entity for each row read, so this class never needs a constructor of T.
     */
    private final Supplier<T> factory;

    protected IdEntityDao(DaoConfig config, DaoSession daoSession, Supplier<T> factory) {
        super(config, daoSession);
        this.factory = factory;
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        // The entity is built first and then filled through the three-argument readEntity, so
        // subclass overrides that add columns still take part.
        T entity = factory.get();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        // The cast assumes the database hands out android SQLiteStatement objects; any other raw
        // statement type throws ClassCastException here.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        // greenDAO reuses compiled statements, so clearing first stops an earlier entity's values
        // from filling parameters this entity leaves unbound. A null id leaves parameter 1 NULL,
        // and SQLite then picks the rowid for the INTEGER PRIMARY KEY on insert.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        // Stores the rowid SQLite assigned, so an entity inserted with a null id has its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(T entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(T entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO update and refresh these entities in place.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
