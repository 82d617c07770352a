package com.zenvetia.core.utils;

import android.content.Context;

import com.zenvetia.core.UrlLauncher;
import com.zenvetia.core.greendao.entity.MockOrTikuEntity;
import com.zenvetia.core.net.ApiUrls;

/** Opens the exam pages. */
public class ExamRouter {
    /** The mock exam's page on the exam server. */
    public static void openExam(MockOrTikuEntity entity, Context context) {
        UrlLauncher launcher = new UrlLauncher();
        launcher.setUrl(ApiUrls.getExamServer() + "/mockExam?mockExamId=" + entity.params.mockExamId);
        launcher.launch();
    }
}
