/*
 * Shows a check-in page whose whole content is a single TextView holding the study_punch_title
 * string resource.
 */
package com.zenvetia.course.studypunch

import android.os.Bundle
import android.widget.TextView
import com.zenvetia.app.R
import com.zenvetia.core.ui.base.BaseActivity

/** The study check-in page. */
class StudyPunchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.study_punch_title) })
    }
}
