/*
 * Fills the item layout from each DeleteExamArrange row of a BaseQuickAdapter list, copying its
 * subject, label, difficulty, exam time and begin date into text views.
 */
package com.zenvetia.app.ui.arranging.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvetia.app.R
import com.zenvetia.app.ui.arranging.bean.DeleteExamArrange

class ChangeArrangingAdapter (layoutResId: Int, list: MutableList<DeleteExamArrange>?) : BaseQuickAdapter<DeleteExamArrange, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: DeleteExamArrange) {

        helper.setText(R.id.tv_subject_and_test, item.subjectName)
        helper.setText(R.id.tv_subject_label, item.labelType)
        helper.setText(R.id.tv_subject_level, item.difficulty)
        // Two lines: exam time, then the morning label only when period equals "am" exactly, so
        // null or "AM" shows afternoon.
        helper.setText(R.id.tv_exam_content, item.examTime + "\n" + if ("am" == item.period) "上午" else "下午")
        helper.setText(R.id.tv_examination_time, item.beginDate)
    }
}
