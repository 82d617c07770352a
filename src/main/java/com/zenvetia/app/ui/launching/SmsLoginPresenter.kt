/*
 * Holds the request helper shared by the login screens and the presenter for password and code
 * sign-in. post sends a form and splits the answer on rs. enterHome stores the signed-in user and
 * opens home. SmsLoginPresenter routes both of its logins through these two.
 */
package com.zenvetia.app.ui.launching

import com.zenvetia.app.R
import com.zenvetia.core.net.http.HttpClient
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import okhttp3.Call
import org.json.JSONObject

/** Posts a form; an answer with rs 1 goes to onOk, any other answer's message or a network failure to onFail. */
internal fun LoginView.post(url: String, params: Map<String, String>, onFail: (String?) -> Unit, onOk: (JSONObject) -> Unit) {
    val request = HttpClient.newRequest().url(url)
    // Parameters are added in the map's iteration order.
    params.forEach { (key, value) -> request.addParam(key, value) }
    request.build().execute(object : JsonCallback() {
        override fun onError(call: Call?, e: Exception?, id: Int) = onFail(getContext().getString(R.string.login_network_anomaly))

        override fun onResponse(response: JSONObject, id: Int) {
            // A missing rs reads as 0 and fails, and a missing resultMessage reaches onFail as "".
            if (response.optInt("rs") == 1) onOk(response) else onFail(response.optString("resultMessage"))
        }
    })
}

/** Saves the user the server signed in and opens the home page. */
internal fun LoginView.enterHome(response: JSONObject) {
    // resultMessage must be a JSON object. getContext must return a BaseActivity or the cast below
    // throws. onAuthSuccess runs before goToMain, and only for AuthView screens.
    AccountUtils.handleUserResponse(getContext(), response.getJSONObject("resultMessage"), "user")
    (this as? AuthView)?.onAuthSuccess()
    (getContext() as BaseActivity).goToMain()
}

class SmsLoginPresenter(private val view: LoginView) {
    fun loginWithPassword(userName: String, password: String) {
        view.post("mobile_um/login/passwordLogin.action", mapOf("userName" to userName, "password" to password),
            view::onLoginFailed, view::enterHome)
    }

    /** A wxCode binds that WeChat account to the phone signed in. */
    fun loginWithCode(phone: String, code: String, wxCode: String) {
        view.post("mobile_um/login/smsLogin.action", mapOf("mobile" to phone, "code" to code, "wxCode" to wxCode),
            view::onLoginFailed, view::enterHome)
    }
}
