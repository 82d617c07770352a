/*
 * Returns true only for 1; any other value shows a fixed short toast and returns false, so callers
 * just stop on false.
 */
package com.zenvetia.core.utils.expand

import android.content.Context
import com.zenvetia.core.utils.ToastUtils

/** Course actions are open only on an order in service (status 1); any other order status refuses them. */
object PermissionChecker {
    @JvmStatic
    fun check(courseType: Int, context: Context): Boolean {
        if (courseType == 1) return true
        ToastUtils.showShort(context, "课程已失效，暂时无法学习")
        return false
    }
}
