/*
 * Holds the fields of one replay download, with the id inherited from IdEntity. pSign has only the
 * getter getpSign, whose lower-case p follows the field name. All fields are Strings, ints or
 * booleans, so the object serializes as a whole.
 */
package com.zenvetia.core.greendao.dao;

import com.zenvetia.core.greendao.entity.IdEntity;

import java.io.Serializable;

/**
 * A replay video download, keyed by downLoadId (the lesson's liveLessonId). nStatus: 0 none, 1 waiting, 2 paused,
 * 3 downloading, 4 done, 5 failed; nPercent 0-100. The VOD_DOWNLOAD table keeps what is read back.
 */
public class VodDownLoadMyEntity extends IdEntity implements Serializable {
    public String downLoadId, localPath, attendClassTeacher, attendClassDate, appId, fileId, pSign;
    /**
     * Both start at 0, which reads as no download at 0 percent.
     */
    public int nStatus, nPercent;
    public String liveProvider, courseId, vodSubject, coursePackageName, isTraining, downLoadUrl, teacherName,
            courseTime, readTime, subjectName, teacherUnitId, courseOnShowId, attendClassTime, teacherAvatar;
    public boolean isMakeUp;
    public int subjectId;

    public String getpSign() {
        return pSign;
    }
}
