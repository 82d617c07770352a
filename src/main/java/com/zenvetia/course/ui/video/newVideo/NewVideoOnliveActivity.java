/*
 * Builds one TextView of three lines from its intent: the lesson name, the newVideoStatus extra,
 * and the source the lesson is played from.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.ui.base.BaseActivity;

/**
 * A plain stand-in for the lesson player (no video renderer here): shows the lesson, how it is played (ONLIVE live,
 * POINT replay) and what it is played from.
 */
@Route(path = "/course/NewVideoOnliveActivity")
public class NewVideoOnliveActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a CourseEntity is under intent_data_key it supplies the name and playWebcastId;
        // otherwise the courseName and videoUrl extras are used.
        CourseEntity course = getIntent().getParcelableExtra("intent_data_key");
        TextView text = new TextView(this);
        text.setText((course != null ? course.courseName : getIntent().getStringExtra("courseName")) + "\n"
                + getIntent().getStringExtra("newVideoStatus") + "\n"
                + (course != null ? course.playWebcastId : getIntent().getStringExtra("videoUrl")));
        setContentView(text);
    }
}
