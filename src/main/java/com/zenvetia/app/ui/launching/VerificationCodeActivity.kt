/*
 * The code sign-in screen. The send button requests a type 0 code for the typed phone. The login
 * button posts the phone, code and wxCode through SmsLoginPresenter, whose success opens home.
 * Subclasses change only wxCode.
 */
package com.zenvetia.app.ui.launching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.zenvetia.app.R
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.ToastUtils

/** Sign-in with a code sent to the phone; a phone in the intent gets its code on opening. */
open class VerificationCodeActivity : BaseActivity(), AuthView {
    /**
     * Empty here, so a plain code sign-in binds no WeChat account; WxPhoneActivity overrides it.
     */
    protected open val wxCode get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_verification_code)
        super.onCreate(savedInstanceState)
        val phoneView = findViewById<EditText>(R.id.et_code_phone)!!
        val presenter = ForgetPasswordPresenter(this)
        findViewById<View>(R.id.btn_send_code)!!.setOnClickListener { presenter.sendVerifyCode(phoneView.text.toString().trim(), 0) }
        findViewById<View>(R.id.btn_code_login)!!.setOnClickListener {
            val code = findViewById<EditText>(R.id.et_code)!!.text.toString().trim()
            SmsLoginPresenter(this).loginWithCode(phoneView.text.toString().trim(), code, wxCode)
        }
        val phone = intent.getStringExtra("phone")
        if (!phone.isNullOrEmpty()) {
            phoneView.setText(phone)
            // Locked, so the phone the code is sent to cannot be edited before login.
            phoneView.isEnabled = false
            presenter.sendVerifyCode(phone, 0)
        }
    }

    override fun getContext(): Context = this

    /**
     * Left empty because enterHome already opens home after a code sign-in.
     */
    override fun onAuthSuccess() {}

    override fun onRequestFailed(msg: String?) = ToastUtils.show(this, msg)

    override fun onLoginFailed(errorMessage: String?) = ToastUtils.show(this, errorMessage)

    companion object {
        fun newIntent(context: Context, phone: String, token: String, type: Int): Intent =
            Intent(context, VerificationCodeActivity::class.java).putExtra("phone", phone)

        // Builds the same intent as newIntent; both put only the phone in it.
        fun createIntent(context: Context, phone: String, token: String, type: Int) = newIntent(context, phone, token, type)
    }
}
