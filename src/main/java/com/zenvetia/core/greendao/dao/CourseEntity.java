package com.zenvetia.core.greendao.dao;

import com.zenvetia.core.greendao.entity.IdEntity;

/** A lesson as a course to watch; a learn card fills the slots it knows and passes null or 0 for the rest. */
public class CourseEntity extends IdEntity {
    public String attendClassDate, attendClassTime, productionName, courseName, courseTeacherName;

    public CourseEntity() {
    }

    public CourseEntity(Long id, String attendClassDate, String attendClassTime, String p4, Integer courseLiveStatus,
            String productionName, String courseName, String courseOnShowId, String p9, String courseTeacherName,
            String liveProvider, String playWebcastId, Long quizzesGroupId, boolean p14, boolean isAttend,
            Integer isTraining, String p17, String p18, String p19, String audioURL, String homeworkId, String p22,
            String p23, String p24, int isExpired, String p26, String preparePostUrl, String teacherAvatar,
            String type, String p30, int p31, String p32, String p33, String p34, int p35, int p36, String p37,
            int p38, int p39, String p40, int p41, long p42, String p43, String p44, int teacherId,
            boolean isWorkFinished, String p47, int replayState, String liveProviderMakeUp, int p50, int p51,
            int p52, String p53, String p54) {
        setId(id);
        this.attendClassDate = attendClassDate;
        this.attendClassTime = attendClassTime;
        this.productionName = productionName;
        this.courseName = courseName;
        this.courseTeacherName = courseTeacherName;
    }
}
