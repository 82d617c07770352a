/*
 * Binds each SubjectShopEntity row of a course-subject list. The subject name is always set.
 * liveStatus decides the watch label, the type icon and the colour of tv_kjdm. The divider line is
 * hidden on the row whose adapterPosition equals the last index of subjectList.
 */
package com.zenvetia.app.ui.learn

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvetia.app.R as AppR
import com.zenvetia.core.greendao.entity.SubjectShopEntity
import com.zenvetia.core.utils.expand.setImageRes
import com.zenvetia.core.utils.expand.visible
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * Passes its row layout and no initial data.
 */
class AllCoursSubAdapter protected constructor() :
    BaseQuickAdapter<SubjectShopEntity, BaseViewHolder>(AppR.layout.item_all_cours_sub, null) {
    /**
     * Exposes the adapter's data. convert forces it non-null with !!, so it must hold the items
     * being bound.
     */
    val subjectList: List<SubjectShopEntity>? get() = data

    override fun convert(helper: BaseViewHolder, item: SubjectShopEntity) {
        helper.setText(AppR.id.tv_subject_name,item.subjectName)
        // 待观看标签
        helper.setGone(AppR.id.lin_watchlesson,item.liveStatus==0)
        helper.setGone(AppR.id.iv_type,item.liveStatus==3)
        // 线
        helper.setGone(AppR.id.lin_line,helper.adapterPosition==subjectList?.size!! - 1)

        // 科目标签
        val iv = helper.getView<ImageView>(AppR.id.iv_type)

        iv.visible(item.liveStatus!=3)
        // Statuses 1 and 2 each set an icon and a text colour, and 3 only greys the text. Any
        // other value sets neither, so a recycled row keeps whatever icon and colour it had
        // before.
        when(item.liveStatus){
            1->{
                iv.setImageRes(AppR.drawable.icon_beta)
                helper.setTextColor(AppR.id.tv_kjdm,ContextCompat.getColor(context, AppR.color.ff136BF6))
            }
            2->{
                iv.setImageRes(AppR.drawable.icon_online)
                helper.setTextColor(AppR.id.tv_kjdm,ContextCompat.getColor(context, AppR.color.ff00C76E))
            }
            3->{
                helper.setTextColor(AppR.id.tv_kjdm,ContextCompat.getColor(context, AppR.color.ff7C7C7C))
            }
        }

        //老师标签
        val flowLayout = helper.getView<TagFlowLayout>(AppR.id.tflyt_teacher_label)
    }
}
