/*
 * Header row of the all-courses list. bind writes the fixed title, hides the download entry and
 * makes tv_atten_info open an AttendanceExplainDialog. The dialog needs a FragmentActivity's
 * supportFragmentManager, so it only appears when the header's context is one.
 */
package com.zenvetia.app.ui.learn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zenvetia.app.R
import com.zenvetia.core.greendao.entity.LessonEntity
import com.zenvetia.core.ui.AttendanceExplainDialog

class AllCourseTitleHolder(private val parent: ViewGroup) : LearnTaskBaseHolder<LessonEntity>(
    LayoutInflater.from(parent.context).inflate(R.layout.adapter_view_header_all_course, parent, false)
) {

    interface HeaderListener

    private var listener: HeaderListener? = null

    override fun bind(entity: LessonEntity) {
        // 总课程

        itemView.findViewById<TextView>(R.id.total_course).text = "全部课程"

        // Set again on every bind, which replaces the earlier listener rather than adding another.
        itemView.findViewById<TextView>(R.id.tv_atten_info).setOnClickListener { showExplainDialog(itemView, it) }

        // The download entry never takes space in the header.
        itemView.findViewById<TextView>(R.id.tv_download_all_course_header).visibility = View.GONE
    }

    fun setShowHeader(position: Int, showDownLoad: Boolean) {
    }

    private fun showExplainDialog(parent: View, view: View) {
        val explainDialog: DialogFragment = AttendanceExplainDialog()

        // A context that merely wraps the activity fails this check, and then no dialog is shown.
        if(parent.context is FragmentActivity){
            explainDialog.show((parent.context as FragmentActivity).supportFragmentManager,"")
        }
    }

    fun setListener(listener: HeaderListener?) {
        this.listener = listener
    }
}
