/*
 * Shows the phone it was given and, on tap, sends the trimmed new password to resetPassword. On
 * success it shows a toast, opens password login and closes itself.
 */
package com.zenvetia.app.ui.launching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.zenvetia.app.R
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.ToastUtils

/** Sets a new password for the phone just verified, then opens password login. */
class SetPwdActivity : BaseActivity(), AuthView {
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_set_pwd)
        super.onCreate(savedInstanceState)
        // A missing phone becomes "", which is shown and sent unchanged.
        val phone = intent.getStringExtra("phone") ?: ""
        findViewById<TextView>(R.id.tv_pwd_phone)!!.text = phone
        findViewById<TextView>(R.id.btn_set_pwd)!!.setOnClickListener {
            // A new presenter per tap is enough, because ForgetPasswordPresenter holds no state.
            ForgetPasswordPresenter(this).resetPassword(phone, findViewById<EditText>(R.id.et_new_pwd)!!.text.toString().trim())
        }
    }

    override fun getContext(): Context = this

    override fun onAuthSuccess() {
        ToastUtils.show(this, getString(R.string.set_pwd_success))
        startActivity(Intent(this, FreeLoginActivity::class.java).putExtra("pswLogin", true))
        finish()
    }

    /**
     * Shows either the server's message or the network error text that post supplies.
     */
    override fun onRequestFailed(msg: String?) = ToastUtils.show(this, msg)

    companion object {
        // Only phone is put in the intent, and onCreate reads it back.
        fun newIntent(context: Context, phone: String?, type: Int, from: Int): Intent =
            Intent(context, SetPwdActivity::class.java).putExtra("phone", phone)
    }
}
