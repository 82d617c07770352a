/*
 * Holds a lesson for the player and implements Parcelable by hand. writeToParcel and CREATOR move
 * only courseName, playWebcastId, liveProvider, subjectName, courseLiveStatus and recordOrLive, in
 * that order, so every other field arrives at its default after a trip through a parcel. The long
 * constructor takes its arguments by position and keeps only the values copied in its body.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.greendao.entity.IdEntity;

import java.util.List;

/**
 * A lesson as a course to watch; a learn card fills the slots it knows and passes null or 0 for the rest. The
 * COURSE_ENTITY table keeps the last one watched per order (ordDetailId) and subject; a parcel carries what the player
 * shows.
 */
public class CourseEntity extends IdEntity implements Parcelable {
    public String attendClassDate, attendClassTime, productionName, courseName, courseTeacherName;
    public String liveProvider, playWebcastId, ordDetailId, type, playWebcastIdForMakeUp, liveProviderMakeUp,
            subjectName;
    public Integer courseLiveStatus, courseId;
    public Long quizzesGroupId, teachUnitId, merchantId;
    public int subjectId, hasFragment;
    public long videoTimeForReplay, videoTimeForMakeup;
    public List<AttachmentEntity> attachments;
    /**
     * Set only through setRecordOrLive and carried in a parcel as 1 or 0.
     */
    private boolean recordOrLive;

    /**
     * Reads in exactly the order writeToParcel writes. Changing one side without the other shifts
     * every later value, for example reading playWebcastId into courseName.
     */
    public static final Creator<CourseEntity> CREATOR = new Creator<CourseEntity>() {
        @Override
        public CourseEntity createFromParcel(Parcel in) {
            CourseEntity course = new CourseEntity();
            course.courseName = in.readString();
            course.playWebcastId = in.readString();
            course.liveProvider = in.readString();
            course.subjectName = in.readString();
            // readValue pairs with writeValue, so a null status comes back as null rather than 0;
            // a null class loader is enough for an Integer.
            course.courseLiveStatus = (Integer) in.readValue(null);
            // 1 reads as true and any other int as false.
            course.recordOrLive = in.readInt() == 1;
            return course;
        }

        @Override
        public CourseEntity[] newArray(int size) {
            return new CourseEntity[size];
        }
    };

    /**
     * Used by callers that fill the fields directly, such as CoursewareEntity.convertCourseEntity
     * and the parcel creator.
     */
    public CourseEntity() {
    }

    /**
     * Arguments are positional. For example, the eleventh argument sets liveProvider, the twelfth
     * playWebcastId and the thirteenth quizzesGroupId, so a caller that shifts one argument stores
     * values into the wrong fields.
     */
    public CourseEntity(Long id, String attendClassDate, String attendClassTime, String p4, Integer courseLiveStatus,
            String productionName, String courseName, String courseOnShowId, String p9, String courseTeacherName,
            String liveProvider, String playWebcastId, Long quizzesGroupId, boolean p14, boolean isAttend,
            Integer isTraining, String p17, String p18, String p19, String audioURL, String homeworkId, String p22,
            String p23, String p24, int isExpired, String p26, String preparePostUrl, String teacherAvatar,
            String type, String p30, int p31, String p32, String p33, String p34, int p35, int p36, String p37,
            int p38, int p39, String p40, int p41, long p42, String p43, String p44, int teacherId,
            boolean isWorkFinished, String p47, int replayState, String liveProviderMakeUp, int p50, int p51,
            int p52, String p53, String p54) {
        // The id is a private field of IdEntity, so it can only be set through setId.
        setId(id);
        this.attendClassDate = attendClassDate;
        this.attendClassTime = attendClassTime;
        this.productionName = productionName;
        this.courseName = courseName;
        this.courseTeacherName = courseTeacherName;
        this.courseLiveStatus = courseLiveStatus;
        this.liveProvider = liveProvider;
        this.playWebcastId = playWebcastId;
        this.quizzesGroupId = quizzesGroupId;
        this.type = type;
        this.liveProviderMakeUp = liveProviderMakeUp;
    }

    public boolean isRecordOrLive() {
        return recordOrLive;
    }

    public void setRecordOrLive(boolean recordOrLive) {
        this.recordOrLive = recordOrLive;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(courseName);
        out.writeString(playWebcastId);
        out.writeString(liveProvider);
        out.writeString(subjectName);
        // writeValue records the type along with the value, which lets a null status survive the
        // trip.
        out.writeValue(courseLiveStatus);
        out.writeInt(recordOrLive ? 1 : 0);
    }
}
