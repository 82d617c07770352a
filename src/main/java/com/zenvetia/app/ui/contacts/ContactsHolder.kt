/*
 * Holds one contact row, inflated from contacts_list_item without attaching it to the parent, and
 * fills it from a MyfriendEntity on each bind. The entity's integer codes pick which badge is
 * visible and which background the follow button gets, and the follow button forwards taps to a
 * callback supplied by the caller.
 */
package com.zenvetia.app.ui.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.app.R
import com.zenvetia.core.greendao.entity.MyfriendEntity

open class ContactsHolder(private val parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.contacts_list_item, parent, false)) {

    fun bind(friend: MyfriendEntity, onFollowClick: (()->Unit)?) {
        val isVip = friend.isVip
        val userName = friend.userNickName
        val userSign = friend.signature
        val follow = friend.relation
        itemView.findViewById<SimpleDraweeView>(R.id.iv_user_picture).setImageURI(friend.userImg)

        // Both badge views are set in every branch, so a recycled holder never keeps the previous
        // row's badge; 1 shows the VIP badge, 2 the teacher badge and anything else hides both.
        if (isVip == 1) {
            itemView.findViewById<ImageView>(R.id.iv_user_vip).setVisibility(View.VISIBLE)
            itemView.findViewById<ImageView>(R.id.iv_user_teacher).setVisibility(View.GONE)
        } else if (isVip == 2) {
            itemView.findViewById<ImageView>(R.id.iv_user_teacher).setVisibility(View.VISIBLE)
            itemView.findViewById<ImageView>(R.id.iv_user_vip).setVisibility(View.GONE)
        } else {
            itemView.findViewById<ImageView>(R.id.iv_user_vip).setVisibility(View.GONE)
            itemView.findViewById<ImageView>(R.id.iv_user_teacher).setVisibility(View.GONE)
        }

        itemView.findViewById<TextView>(R.id.tv_user_name).setText(userName)
        itemView.findViewById<TextView>(R.id.tv_user_signature).setText(userSign)

        // Relation 0, 1 and 2 pick the normal, one-way and mutual drawables; any other value
        // leaves the button background unchanged.
        if (follow == 0) {
            itemView.findViewById<ImageButton>(R.id.ib_follow).setBackgroundResource(R.drawable.zenvetia_follow_normal);
        } else if (follow == 1) {
            itemView.findViewById<ImageButton>(R.id.ib_follow).setBackgroundResource(R.drawable.zenvetia_follow_hand);
        } else if (follow == 2) {
            itemView.findViewById<ImageButton>(R.id.ib_follow).setBackgroundResource(R.drawable.zenvetia_follow_eachother);
        }

        // The listener is replaced on each bind, and a null callback makes taps do nothing.
        itemView.findViewById<ImageButton>(R.id.ib_follow).setOnClickListener{onFollowClick?.invoke()}
    }
}
