/*
 * Stores replay download records keyed by downLoadId, using the greenDAO DAO from DaoUtil's
 * session. updateEntity looks the record up first, so each download keeps a single row however
 * often it is saved.
 */
package com.zenvetia.course.download.db;

import android.content.Context;

import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

/** The replay video downloads kept in the app database's VOD_DOWNLOAD table. */
public class VodDownloadDao {
    private final com.zenvetia.app.VodDownloadDao dao;

    public VodDownloadDao(Context context) {
        dao = DaoUtil.getDaoSession(context).getVodDownloadDao();
    }

    public VodDownLoadMyEntity getByDownloadId(String downloadId) {
        return dao.queryBuilder().where(com.zenvetia.app.VodDownloadDao.Properties.DownLoadId.eq(downloadId)).unique();
    }

    /** Saves the entity, over the record with its downLoadId if there is one. */
    public void updateEntity(VodDownLoadMyEntity entity) {
        VodDownLoadMyEntity stored = getByDownloadId(entity.downLoadId);
        // Taking over the stored primary key makes insertOrReplace overwrite that row; with a null
        // id it inserts a new one.
        entity.setId(stored == null ? null : stored.getId());
        dao.insertOrReplace(entity);
    }
}
