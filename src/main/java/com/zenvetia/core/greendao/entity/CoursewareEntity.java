/*
 * Holds a downloadable item's lesson and file fields and turns them into a CourseEntity for
 * playback. replayState and subjectId are primitives that start at 0, and isTraining is null until
 * set.
 */
package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.greendao.dao.CourseEntity;

/** A downloadable courseware of a lesson; replayState 1 means the replay has expired. */
public class CoursewareEntity {
    public String liveProvider, playWebcastId, courseId, courseName, packageName, teacherUnitId, type, courseOnShowId,
            filePath, subjectName, attendClassDate, attendClassTime, attendClassTeacher, teacherAvatar, fileName,
            courseTime, bundleName, localPath;
    public boolean isMakeUp;
    public int subjectId, replayState;
    public Integer isTraining;

    /**
     * Copies only the playback and display fields: packageName becomes productionName and
     * attendClassTeacher becomes courseTeacherName, while the other CourseEntity fields stay at
     * their defaults.
     */
    public CourseEntity convertCourseEntity() {
        CourseEntity course = new CourseEntity();
        course.liveProvider = liveProvider;
        course.playWebcastId = playWebcastId;
        course.courseName = courseName;
        course.productionName = packageName;
        course.courseTeacherName = attendClassTeacher;
        course.attendClassDate = attendClassDate;
        course.attendClassTime = attendClassTime;
        course.subjectName = subjectName;
        // Every converted courseware gets live status 3, whatever its source.
        course.courseLiveStatus = 3;
        return course;
    }
}
