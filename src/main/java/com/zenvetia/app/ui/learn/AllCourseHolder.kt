/*
 * Inflates adapterview_coursesubject as a LearnTaskBaseHolder for SubjectShopEntity rows, taking
 * layout params from parent without attaching the view to it.
 */
package com.zenvetia.app.ui.learn

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvetia.app.R
import com.zenvetia.core.greendao.entity.SubjectShopEntity

class AllCourseHolder(parent: ViewGroup) :
    LearnTaskBaseHolder<SubjectShopEntity>(
        LayoutInflater.from(parent.context).inflate(R.layout.adapterview_coursesubject,parent,false)
    ) {
    override fun bind(entity: SubjectShopEntity) {

    }

    fun setTitle(title: String){

    }
    fun setStatus(status:Int){

    }
    fun setChecked(cehcked:Boolean){

    }
}
