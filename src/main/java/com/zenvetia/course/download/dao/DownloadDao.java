/*
 * Reads the VodDownload table of the greenDAO session from DaoUtil; the query runs on the calling
 * thread and gives a new list each call, empty when nothing matches.
 */
package com.zenvetia.course.download.dao;

import android.content.Context;

import com.zenvetia.app.VodDownloadDao.Properties;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

import java.util.List;

/** Reads the downloads that are still running. */
public class DownloadDao {
    private final com.zenvetia.app.VodDownloadDao dao;

    public DownloadDao(Context context) {
        dao = DaoUtil.getDaoSession(context).getVodDownloadDao();
    }

    /** Waiting (1) or downloading (3). */
    public List<VodDownLoadMyEntity> getDownloadingList() {
        return dao.queryBuilder().where(Properties.NStatus.in(1, 3)).list();
    }
}
