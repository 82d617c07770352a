/*
 * getContext is the only abstract member. post and enterHome use it for strings, for the account
 * store and for the jump to home.
 */
package com.zenvetia.app.ui.launching

import android.content.Context

/** What the login screens hear from the presenters; each screen overrides the callbacks it acts on. */
interface LoginView {
    /**
     * enterHome casts this to BaseActivity.
     */
    fun getContext(): Context

    fun onLoginFailed(errorMessage: String?) {}

    fun onSendCodeSuccess(phone: String) {}

    fun onAuthInfoReceived(userName: String, idCard: String, phone: String, mobile: String, userId: String, authToken: String) {}

    fun onAuthStart() {}

    fun onWxBindRequired() {}

    fun onLoadingStateChanged(isLoading: Boolean) {}
}
