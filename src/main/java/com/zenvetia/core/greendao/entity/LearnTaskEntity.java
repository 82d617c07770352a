/*
 * Plain public fields of one learn card. The boxed Integer and Long fields are null when unset,
 * while teacherId, hasAttachment, isAttend and isWorkFinished default to 0, so an absent value and
 * a real 0 look the same.
 */
package com.zenvetia.core.greendao.entity;

/** One lesson card of the learn page, as the server sends it. */
public class LearnTaskEntity {
    public Long id, quizzesGroupId;
    public String homeworkId, attendClassTime, attendClassDate, preparePostUrl, teachUnitName, teacherAvatar,
            attendClassTeacher, beginTime, packageName, courseOnShowId, liveProvider, playWebcastId, audioURL, type,
            liveProviderMakeUp, statusCode;
    public Integer courseLiveStatus, isExpired, isTraining, replayState, unFinishTaskNum;
    public int teacherId, hasAttachment, isAttend, isWorkFinished;
}
