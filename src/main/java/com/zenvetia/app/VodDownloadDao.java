package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.VodDownload;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class VodDownloadDao extends IdEntityDao<VodDownload> {
    public static final String TABLENAME = "VOD_DOWNLOAD";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public VodDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, VodDownload::new);
    }
}
