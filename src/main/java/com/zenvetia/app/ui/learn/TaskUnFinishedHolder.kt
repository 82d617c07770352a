/*
 * Fills the unfinish_unm label with the unfinished_tasks string, formatted with the entity's
 * unFinishTaskNum, and a null entity passes null as that argument.
 */
package com.zenvetia.app.ui.learn

import android.view.View
import android.widget.TextView
import com.zenvetia.app.R
import com.zenvetia.core.greendao.entity.LearnTaskEntity

class TaskUnFinishedHolder(itemView: View) : LearnTaskBaseHolder<LearnTaskEntity>(itemView) {

    override fun bind(entity: LearnTaskEntity?) {
        val tips = itemView.context.getString(R.string.unfinished_tasks, (entity?.unFinishTaskNum))
        itemView.findViewById<TextView>(R.id.unfinish_unm).text = tips
    }

}
