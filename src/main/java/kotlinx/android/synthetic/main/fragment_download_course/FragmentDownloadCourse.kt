/*
 * Reads download course views from inside a Fragment's view; a read before onCreateView has
 * returned a view, or after the view is destroyed, throws at view!!.
 */
package kotlinx.android.synthetic.main.fragment_download_course

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.course.R

val Fragment.rl_download_empty_view: ZenvetiaNoNetworkLayout get() = view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.rl_download_empty_view)!!

val Fragment.rv_download_course: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rv_download_course)!!
