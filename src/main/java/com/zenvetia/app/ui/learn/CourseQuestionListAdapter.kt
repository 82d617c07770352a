/*
 * Binds each question-bank navigation entry to an exercise-book card, choosing the background,
 * icon, description, two coloured tags and a count line by exerciseType. Real-exam entries show
 * the total number of papers. Chapter-exercise entries show the share of questions done as a whole
 * percentage. For any other type, nothing is set.
 */
package com.zenvetia.app.ui.learn

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.zenvetia.app.R
import com.zenvetia.core.bean.ExerciseTypeEnum
import com.zenvetia.core.bean.QuestionBankNavigationBean
import com.zenvetia.core.utils.SpanUtils

class CourseQuestionListAdapter(datas: MutableList<QuestionBankNavigationBean>) : BaseQuickAdapter<QuestionBankNavigationBean, BaseViewHolder>(R.layout.item_exercise_book_layout, datas) {
    override fun convert(helper: BaseViewHolder, item: QuestionBankNavigationBean) {
        val tag: ShapeTextView = helper.getView(R.id.stvTag1)
        val tag2: ShapeTextView = helper.getView(R.id.stvTag2)
        val tvCount: TextView = helper.getView(R.id.tvCount)
        when (item.exerciseType) {
            ExerciseTypeEnum.REAL_EXAM.type -> {
                helper.setImageResource(R.id.ivBg, R.drawable.drawable_exercise_book_real_exam)
                helper.setImageResource(R.id.ivIcon, R.drawable.drawable_exercise_book_real_exam_icon)
                helper.setText(R.id.tvDesc, "涵盖历年真题  吃透真题快速提分")
                setTagStyle(tag, "近年真题", "#5BC090", "#E6F7ED")
                setTagStyle(tag2, "考点总结", "#5B7AC0", "#E6EBF7")
                tvCount.text = "共 ${item.paperTotal} 套"
            }
            ExerciseTypeEnum.CHAPTER_EXERCISE.type -> {
                helper.setImageResource(R.id.ivBg, R.drawable.drawable_exercise_book_chapter)
                helper.setImageResource(R.id.ivIcon, R.drawable.drawable_exercise_book_chapter_icon)
                helper.setText(R.id.tvDesc, "按章节进行刷题练习  知识点逐个击破")
                setTagStyle(tag, "考频分析", "#F6AF68", "#FFF3EC")
                setTagStyle(tag2, "详尽解答", "#5BC090", "#E6F7ED")
                // A zero total gives "0%" instead of dividing by zero. Otherwise the ratio is
                // truncated, not rounded: 7 done of 9 gives 77.77… and shows "77%".
                val value = if (item.totalQuestionNum == 0) "0%" else "${(item.hasDoneQuestionNum * 100.0 / item.totalQuestionNum).toInt()}%"
                // The label and the percentage are given different colours, black_60 and black_95.
                val builder = SpanUtils.getBuilder("已做 ")
                builder.setForegroundColor(ContextCompat.getColor(context, R.color.black_60))
                builder.append(value)
                builder.setForegroundColor(ContextCompat.getColor(context, R.color.black_95))
                tvCount.text = builder.create()
            }
        }
    }

    /**
     * Colour arguments are hex strings for Color.parseColor, which throws on a malformed value.
     * The fill is applied through the shape drawable builder, so the tag keeps its shaped
     * background.
     */
    private fun setTagStyle(tag: ShapeTextView, text: String, textColor: String, bgColor: String) {
        tag.text = text
        tag.setTextColor(Color.parseColor(textColor))
        tag.shapeDrawableBuilder.setSolidColor(Color.parseColor(bgColor)).intoBackground()
    }
}
