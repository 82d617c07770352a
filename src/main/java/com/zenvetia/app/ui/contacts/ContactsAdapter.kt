/*
 * Shows friend entries in a RecyclerView and reports each follow tap to a FollowListener by
 * position. getItem lets that listener turn the position back into an entry.
 */
package com.zenvetia.app.ui.contacts

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.app.ui.setting.FollowListener
import com.zenvetia.core.greendao.entity.MyfriendEntity

class ContactsAdapter(private val listener: FollowListener) : RecyclerView.Adapter<ContactsHolder>() {

    /**
     * setData swaps in the caller's list by reference and does not copy it.
     */
    private var data: List<MyfriendEntity> = emptyList()

    fun setData(list: List<MyfriendEntity>) {
        data = list
    }

    fun getItem(position: Int): MyfriendEntity = data[position]

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactsHolder(parent)

    override fun onBindViewHolder(holder: ContactsHolder, position: Int) {
        // adapterPosition is read when the tap happens, so the listener gets the row's current
        // position rather than the one it was bound at.
        holder.bind(data[position]) { listener.onClickFollow(holder.adapterPosition) }
    }
}
