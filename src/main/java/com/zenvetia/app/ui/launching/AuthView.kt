/*
 * Adds the callbacks for the recovery and one-click flows on top of LoginView. onAuthSuccess is
 * the only abstract member, so each implementer decides what success means; the rest do nothing by
 * default.
 */
package com.zenvetia.app.ui.launching

/** A LoginView that ForgetPasswordPresenter drives: password recovery, WeChat and one-click login. */
interface AuthView : LoginView {
    fun onAuthSuccess()

    /**
     * unregistered is true whenever the server did not report the phone as registered.
     */
    fun onCodeSent(unregistered: Boolean) {}

    fun onCodeVerified() {}

    fun onVerifySuccess() {}

    fun onRequestFailed(msg: String?) {}

    fun onPhoneChecked(phone: String) {}

    fun onAccountFound(userName: String, idCard: String, phone: String, mobile: String, userId: String, authToken: String) {}

    fun navigateToVerifyCode(phone: String) {}

    fun onOneClickFailed(errorMsg: String?) {}

    fun onUserInfoReceived(userName: String, idCard: String, phone: String, mobile: String, userId: String, authToken: String) {}

    fun onAuthPageShown() {}

    fun onAuthPageDismissed() {}
}
