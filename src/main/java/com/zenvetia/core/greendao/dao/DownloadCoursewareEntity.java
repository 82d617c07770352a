/*
 * Pairs a courseware's download address with its local save path; being Serializable, it can be
 * put into a Bundle or intent extra.
 */
package com.zenvetia.core.greendao.dao;

import java.io.Serializable;

/** One courseware download: the server path of the file and where it is saved. */
public class DownloadCoursewareEntity implements Serializable {
    public String url, localPath;

    public DownloadCoursewareEntity(String url, String localPath) {
        this.url = url;
        this.localPath = localPath;
    }
}
