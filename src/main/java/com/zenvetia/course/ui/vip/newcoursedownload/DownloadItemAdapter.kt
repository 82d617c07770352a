/*
 * Binds courseware rows to item_download_courseware views. Each row shows the file name and one of
 * three state strings, and a tap reports the entity and its adapter position to the listener the
 * screen sets.
 */
package com.zenvetia.course.ui.vip.newcoursedownload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.greendao.entity.CoursewareEntity
import com.zenvetia.course.R
import com.zenvetia.course.service.DownloadCoursewareService

/** Courseware rows with their download state; adapterType 0 (the "all" tab) also names each row's type. */
class DownloadItemAdapter(private val adapterType: Int) : RecyclerView.Adapter<DownloadItemAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(coursewareEntity: CoursewareEntity, index: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<TextView>(R.id.tv_courseware_name)!!
        val state = view.findViewById<TextView>(R.id.tv_courseware_state)!!
    }

    /**
     * setData keeps the caller's list itself rather than a copy and redraws every row with
     * notifyDataSetChanged.
     */
    private var list = ArrayList<CoursewareEntity>()
    private var listener: OnItemClickListener? = null

    fun setData(list: ArrayList<CoursewareEntity>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_download_courseware, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.name.text = if (adapterType == 0) "[${item.type}] ${item.fileName}" else item.fileName
        // A file on disk wins over a running download. RUNNING is read at bind time, so a row's
        // state changes only when the row is bound again.
        holder.state.setText(when {
            item.localPath != null -> R.string.courseware_downloaded
            DownloadCoursewareService.RUNNING.contains(item.filePath) -> R.string.courseware_downloading
            else -> R.string.courseware_download
        })
        // adapterPosition is read at tap time, so it follows moved rows; it is NO_POSITION (-1)
        // while the row is being removed.
        holder.itemView.setOnClickListener { listener?.onItemClick(item, holder.adapterPosition) }
    }

    override fun getItemCount() = list.size
}
