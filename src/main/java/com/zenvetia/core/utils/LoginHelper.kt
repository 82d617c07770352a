/*
 * Runs onLoggedIn at once when AccountUtils reports a login; otherwise it calls
 * AppNavigator.toLogin, and onLoggedIn is not kept to run later.
 */
package com.zenvetia.core.utils

import androidx.fragment.app.FragmentActivity
import com.zenvetia.core.AppNavigator

object LoginHelper {
    /** Runs onLoggedIn for a signed-in user; anyone else goes to the login flow. */
    @JvmStatic
    fun checkLogin(activity: FragmentActivity, onLoggedIn: () -> Unit) {
        if (AccountUtils.hasLogin(activity)) onLoggedIn() else AppNavigator.toLogin(activity)
    }
}
