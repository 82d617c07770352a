/*
 * Each method posts one form through LoginView.post and turns the answer into AuthView callbacks.
 * The presenter keeps no state, so its calls may come in any order.
 */
package com.zenvetia.app.ui.launching

/** Password recovery, WeChat login and one-click login against the user server. */
class ForgetPasswordPresenter(private val view: AuthView) {
    fun checkPhoneRegistered(phone: String) {
        view.post("mobile_um/login/checkMobile.action", mapOf("mobile" to phone), view::onRequestFailed) {
            // optBoolean reads a missing or non-boolean resultMessage as false, so the phone then
            // counts as unregistered.
            view.onCodeSent(!it.optBoolean("resultMessage"))
        }
    }

    fun sendVerifyCode(phone: String, type: Int) {
        // Success calls nothing, so only failures reach the view.
        view.post("mobile_um/login/sendCode.action", mapOf("mobile" to phone, "type" to type.toString()), view::onRequestFailed) {}
    }

    fun verifyCode(phone: String, code: String) {
        view.post("mobile_um/login/checkCode.action", mapOf("mobile" to phone, "code" to code), view::onRequestFailed) {
            view.onAuthSuccess()
        }
    }

    fun resetPassword(phone: String, password: String) {
        view.post("mobile_um/login/resetPassword.action", mapOf("mobile" to phone, "password" to password), view::onRequestFailed) {
            view.onAuthSuccess()
        }
    }

    /** needBind: this WeChat account has no phone bound yet. */
    fun loginWithWx(wxCode: String) {
        // Failures of WeChat login go to onLoginFailed, not onRequestFailed.
        view.post("mobile_um/login/wxLogin.action", mapOf("wxCode" to wxCode), view::onLoginFailed) {
            // Without needBind, the answer is treated as a signed-in user.
            if (it.optBoolean("needBind")) view.onWxBindRequired() else view.enterHome(it)
        }
    }

    fun submitToken(jverifyLoginToken: String) {
        view.post("mobile_um/login/oneClickLogin.action", mapOf("loginToken" to jverifyLoginToken), view::onOneClickFailed, view::enterHome)
    }
}
