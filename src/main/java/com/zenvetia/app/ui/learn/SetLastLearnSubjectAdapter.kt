/*
 * Draws subject rows that are marked as selected when their subjectId is in lastLearnSubjectIds. A
 * selected row shows the check icon and a gradient fill with a green border. Any other row gets a
 * white fill with a grey border.
 */
package com.zenvetia.app.ui.learn

import android.graphics.Color
import android.widget.ImageView
import co.lujun.androidtagview.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.zenvetia.app.R
import com.zenvetia.core.greendao.entity.SubjectShopEntity
import com.zenvetia.core.utils.expand.setVisible

/**
 * The constructor is protected and passes a null list, so instances come from subclasses or this
 * file's own code, with data supplied later.
 */
class SetLastLearnSubjectAdapter protected constructor() :
    BaseQuickAdapter<SubjectShopEntity, BaseViewHolder>(R.layout.adapter_set_last_learn_subject_item_dialog_layout, null) {
    /**
     * It starts empty, so every row draws as unselected until ids are added.
     */
    private var lastLearnSubjectIds: HashSet<Long>? = HashSet()

    override fun convert(helper: BaseViewHolder, item: SubjectShopEntity) {
        helper.getView<ImageView>(R.id.iv_check_select_module).setVisible(
            lastLearnSubjectIds!!.contains(item.subjectId))

        // If the row root is not a ShapeConstraintLayout, the cast gives null and the background
        // styling is skipped.
        val shapeConstraintLayout = helper.itemView as? ShapeConstraintLayout

        helper.setText(R.id.tv_item_module_name, item.subjectName)

        // Both branches rebuild the whole background, so a recycled row never keeps the previous
        // item's look.
        if (lastLearnSubjectIds!!.contains(item.subjectId)) {
            shapeConstraintLayout?.shapeDrawableBuilder?.setSolidGradientColors(Color.parseColor("#F3FFF7"), Color.parseColor("#FFF8EF"))
                ?.setRadius(Utils.dp2px(context, 4f))
                ?.setStrokeWidth(Utils.dp2px(context, 0.5f).toInt())
                ?.setStrokeColor(Color.parseColor("#78CBA3"))?.intoBackground()
        } else {
            shapeConstraintLayout?.shapeDrawableBuilder?.setSolidColor(Color.WHITE)
                ?.setRadius(Utils.dp2px(context, 4f))
                ?.setStrokeWidth(Utils.dp2px(context, 0.5f).toInt())
                ?.setStrokeColor(Color.parseColor("#7F8D97"))
                ?.intoBackground()
        }
    }
}
