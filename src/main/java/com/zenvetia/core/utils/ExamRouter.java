/*
 * The mock exam opens as a web page on the exam server through UrlLauncher, and every video call
 * goes through ARouter to the one route "/course/NewVideoOnliveActivity". That activity tells the
 * modes apart by the "newVideoStatus" extra; the other extras carry either a Parcelable course or
 * a course name with a video address.
 */
package com.zenvetia.core.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.UrlLauncher;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.entity.MockOrTikuEntity;
import com.zenvetia.core.net.ApiUrls;
import com.zenvetia.core.param.dto.ZenvetiaLiveProDto;

/** Opens the exam pages and the lesson player. */
public class ExamRouter {
    /** The mock exam's page on the exam server. */
    public static void openExam(MockOrTikuEntity entity, Context context) {
        UrlLauncher launcher = new UrlLauncher();
        // The address is the server root from ApiUrls, the "/mockExam" path and the id as its one
        // query parameter, joined as plain strings.
        launcher.setUrl(ApiUrls.getExamServer() + "/mockExam?mockExamId=" + entity.params.mockExamId);
        launcher.launch();
    }

    /** The own player, live ("ONLIVE") or replay ("POINT"). */
    public static void startVideo(String videoType, CourseEntity course) {
        // The course travels whole as a Parcelable under "intent_data_key", the key the receiver
        // reads it by.
        ARouter.getInstance().build("/course/NewVideoOnliveActivity").withParcelable("intent_data_key", course)
                .withString("newVideoStatus", videoType).navigation();
    }

    /** A live-pro lesson's room, live or replay. */
    public static void startLivePro(ZenvetiaLiveProDto dto) {
        // Here "videoUrl" carries the webcast id, not a web address.
        ARouter.getInstance().build("/course/NewVideoOnliveActivity").withString("courseName", dto.getCourseName())
                .withString("newVideoStatus", dto.getVideoType()).withString("videoUrl", dto.getPlayWebcastId())
                .navigation();
    }

    /** A live-pro replay, from its download when isFromSDCard. */
    public static void startLiveProPlayer(ZenvetiaLiveProDto dto) {
        // A downloaded replay passes its local file path under the same "videoUrl" key a streamed
        // one uses for its address.
        ARouter.getInstance().build("/course/NewVideoOnliveActivity").withString("courseName", dto.getCourseName())
                .withString("newVideoStatus", dto.getNewVideoStatus())
                .withString("videoUrl", dto.isFromSDCard() ? dto.getLocalPath() : dto.getVideoUrl()).navigation();
    }
}
