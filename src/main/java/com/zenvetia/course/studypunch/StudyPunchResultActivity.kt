/*
 * Fills one TextView from the study_punch_result format with currentTime, targetTime,
 * continueDays, totalDays and beyondPercent, in that order. Without a result it falls back to the
 * title string.
 */
package com.zenvetia.course.studypunch

import android.os.Bundle
import android.widget.TextView
import com.zenvetia.app.R
import com.zenvetia.core.ui.base.BaseActivity

/** Today's check-in result, from the PunchResultEntity under "result" when one is given. */
class StudyPunchResultActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast turns a missing extra into the fallback text instead of an exception.
        val result = intent.getSerializableExtra("result") as PunchResultEntity?
        setContentView(TextView(this).apply {
            text = if (result == null) getString(R.string.study_punch_title) else with(result) {
                getString(R.string.study_punch_result, currentTime, targetTime, continueDays, totalDays, beyondPercent)
            }
        })
    }
}
