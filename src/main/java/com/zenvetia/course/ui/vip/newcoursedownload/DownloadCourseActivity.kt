/*
 * Sets up a ViewPager with one DownloadCourseFragment for each title in download_course_tabs. Each
 * fragment gets the course's type and id and its tab position, both as constructor arguments and
 * in its arguments bundle.
 */
package com.zenvetia.course.ui.vip.newcoursedownload

import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.course.R

/** The courseware download page: one [DownloadCourseFragment] per tab for the course in "courseType"/"courseId". */
class DownloadCourseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_course)
        val courseType = intent.getStringExtra("courseType")
        // A missing courseId extra reads as 0.
        val courseId = intent.getLongExtra("courseId", 0)
        val titles = resources.getStringArray(R.array.download_course_tabs)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment is resumed;
        // the others stay started.
        findViewById<ViewPager>(R.id.vp_download_course)!!.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = titles.size

                override fun getPageTitle(position: Int) = titles[position]

                override fun getItem(position: Int) = DownloadCourseFragment(courseType, courseId, position).apply {
                    arguments = Bundle().apply {
                        putInt("position", position)
                        putString("courseType", courseType)
                        putLong("courseId", courseId)
                        // adapterType equals the position, and DownloadItemAdapter treats type 0
                        // as the all tab.
                        putInt("adapterType", position)
                    }
                }
            }
    }
}
