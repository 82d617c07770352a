/*
 * Binds each SubjectShopEntity to one item_semester_exam card. The card shows the subject name,
 * the name's formatSubjectName form in the lesson-count slot, an icon taken in turn from four
 * drawables, and a live badge that is visible only when liveStatus is 1.
 */
package com.zenvetia.app.ui.learn

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvetia.app.R
import com.zenvetia.core.greendao.entity.SubjectShopEntity
import com.zenvetia.core.utils.expand.formatSubjectName
import com.zenvetia.core.utils.expand.setPlaceholder
import com.zenvetia.core.utils.expand.setVisible

class SemesterExamAdapter(list: MutableList<SubjectShopEntity>) : BaseQuickAdapter<SubjectShopEntity, BaseViewHolder>(R.layout.item_semester_exam, list) {
    override fun convert(helper: BaseViewHolder, item: SubjectShopEntity) {
        helper.setText(R.id.course_card_subject_name, item.subjectName)
        helper.setText(R.id.course_card_num_lessons, item.subjectName?.formatSubjectName())
        // The icon cycles by adapter position, so position 5 gives 5 % 4 = 1, the second drawable.
        helper.getView<ImageView>(R.id.course_card_icon).setImageResource(icons[helper.adapterPosition % icons.size])
        helper.getView<ImageView>(R.id.course_card_play).apply {
            setPlaceholder(R.drawable.icon_in_live)
            setVisible(item.liveStatus == 1)
        }
    }

    /**
     * Created on first access and shared by every bind of this adapter.
     */
    private val icons by lazy {
        arrayOf(
            R.drawable.item_live_check_in_1,
            R.drawable.item_live_check_in_2,
            R.drawable.item_live_check_in_3,
            R.drawable.item_live_check_in_4
        )
    }
}
