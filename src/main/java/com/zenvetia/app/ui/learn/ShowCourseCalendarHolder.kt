/*
 * Inflates the course-calendar layout into a learn-task holder, and bind leaves it exactly as
 * inflated whatever entity is passed.
 */
package com.zenvetia.app.ui.learn

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvetia.app.R
import com.zenvetia.core.greendao.entity.SubjectShopEntity

class ShowCourseCalendarHolder(private val parent: ViewGroup) : LearnTaskBaseHolder<SubjectShopEntity>(LayoutInflater.from(parent.context).inflate(R.layout.layout_home_course_calendar, parent, false)) {

    override fun bind(entity: SubjectShopEntity?) {
    }
}
