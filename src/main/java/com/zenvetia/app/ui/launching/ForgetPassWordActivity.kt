/*
 * Runs a forgot-password screen in which the user enters a phone number and a four-digit code,
 * asks ForgetPasswordPresenter to check that the number is registered and to send a code, then
 * submits the code for checking. Presenter results come back through the AuthView callbacks.
 * onCodeSent asks for the code and starts a sixty-second countdown on the get-code button, and
 * onAuthSuccess opens SetPwdActivity with the entered number. A shared TextWatcher on both fields
 * recomputes userNum and identityNum and enables the buttons from their lengths. Picking a country
 * through CountryCodeActivity saves the choice with AccountUtils and changes the allowed phone
 * length.
 */
package com.zenvetia.app.ui.launching

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.zenvetia.app.R
import com.zenvetia.app.ui.launching.account.FindAccountActivity
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.customView.LoadingDialog
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AnalyticsUtil
import com.zenvetia.core.utils.CommonUtils
import com.zenvetia.core.utils.EventStatistics
import com.zenvetia.core.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_launching_forget_password.*

class ForgetPassWordActivity : BaseActivity(), View.OnClickListener, AuthView {
    private var userNum: String? = null
    private var identityNum: String? = null
    // Chooses the channel passed to sendVerifyCode and which pending flag startCodeCountdown sets;
    // onClick sets it to 0 before the registration check.
    private var requestType = 0
    private var presenter: ForgetPasswordPresenter? = null
    // True while a countdown for requestType 0 runs; the timer updates the button only while this
    // is set, and onFinish clears it.
    private var phoneCodePending = false
    private var idCodePending = false
    private var loadingDialog: LoadingDialog? = null
    private lateinit var mContext: Context
    // Sixty seconds ticked every 1000 ms, so the button counts down whole seconds.
    private val countdownMillis = 60000L
    // Matches the CountryCodeActivity result in onActivityResult to the request made from
    // rl_country.
    private val countryRequestCode = 9999
    // Fallback country values; onActivityResult overwrites both when a country is picked.
    private var countryShort = "HK"
    private var countryCode = "852"
    private var codeCountDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launching_forget_password)
        initViews()
        setHintTextSize()
    }

    // Cancelling the timer stops onTick and onFinish from touching views after the activity is
    // gone.
    override fun onDestroy() {
        codeCountDownTimer?.cancel()
        super.onDestroy()
    }

    // A new timer starts only when no countdown is pending, so a repeat request during a countdown
    // does not stack a second timer. Then the pending flag for the current requestType is set and
    // focus moves to the code field.
    private fun startCodeCountdown() {
        if (!phoneCodePending && !idCodePending) {
            codeCountDownTimer = CodeCountDownTimer(countdownMillis, 1000).start()
        }
        when (requestType) {
            0 -> phoneCodePending = true
            1 -> idCodePending = true
        }
        et_identity_num.requestFocus()
    }

    // Logs an analytics action when the phone or code underline gains focus, then recolors that
    // underline using color resources loaded as drawables.
    private fun updateLineFocus(editText: View?, hasFocus: Boolean) {
        if (editText?.id == R.id.line_phone && hasFocus) {
            AnalyticsUtil.recordAction(this, "click_input_moblie", "forgotpassword_page")
        } else if (editText?.id == R.id.line_code && hasFocus) {
            AnalyticsUtil.recordAction(this, "click_input_code", "forgotpassword_page")
        }

        val focusedDrawable = ContextCompat.getDrawable(this, R.color.line_focused)
        val normalDrawable = ContextCompat.getDrawable(this, R.color.color_gray_aaa)
        editText?.setBackground(if (hasFocus) focusedDrawable else normalDrawable)
    }

    // Each field gets its own instance of the same watcher, so editing either one recomputes
    // button state from both fields. Focus changes recolor the field's underline view, not the
    // field itself.
    private fun initListeners() {
        et_user_num.addTextChangedListener(createTextWatcher())
        et_identity_num.addTextChangedListener(createTextWatcher())
        et_user_num.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            updateLineFocus(findViewById(R.id.line_phone), hasFocus)
        }
        et_identity_num.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            updateLineFocus(findViewById(R.id.line_code), hasFocus)
        }
        tv_get_identity_code.setOnClickListener(this)
        btn_next_step.setOnClickListener(this)
        tv_find_account.setOnClickListener(this)
        iv_clear_user.setOnClickListener(this)
        iv_clear_code.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        rl_country.setOnClickListener(this)
    }

    // The get-code button starts disabled until the watcher sees a number of valid length. For a
    // foreign number the stored country string is read as "short,code", so "US,1" shows "US" and
    // "+1", and input is capped at 13 characters.
    private fun initViews() {
        mContext = this
        loadingDialog = LoadingDialog(this)
        presenter = ForgetPasswordPresenter(this)
        initListeners()
        tv_get_identity_code.isEnabled = false
        if (AccountUtils.isAbroadPhone(this)) {
            val countryInfo = AccountUtils.getDefaultCountryCode(this)
            val info = countryInfo.split(",")
            tv_country_short.setText(info[0])
            tv_country_code.setText("+" + info[1])
            et_user_num.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13))
        }
    }

    // Foreign numbers accept 7 to 13 characters; otherwise exactly 11 are needed. For example,
    // length 8 passes abroad but fails at home.
    private fun checkUserNumLength(length: Int): Boolean {
        return if (AccountUtils.isAbroadPhone(this)) length >= 7 && length <= 13 else length == 11
    }

    // 手机验证码或获取动态码处理
    private fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            /**
             * The get-code button is enabled only while its label is one of the two request
             * prompts. During a countdown the label shows seconds, so typing cannot re-enable it.
             * Next needs a valid number length and a four-character code, for example 11 digits
             * plus "1234".
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                userNum = et_user_num.text.toString().trim()
                identityNum = et_identity_num.text.toString().trim()
                val codeText = tv_get_identity_code.text.toString()
                val canRequestCode = (getString(R.string.get_identity_text) == codeText
                        || getString(R.string.resend_code) == codeText)
                if (checkUserNumLength(userNum?.length ?: 0) && canRequestCode) {
                    tv_get_identity_code.setEnabled(true)
                    tv_get_identity_code.setTextColor(ContextCompat.getColor(mContext, R.color.next_bg_blue))
                } else {
                    tv_get_identity_code.setEnabled(false)
                    tv_get_identity_code.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_aaa))
                }
                btn_next_step.isEnabled = (checkUserNumLength(userNum?.length ?: 0) && identityNum?.length == 4)
                iv_clear_user.visibility = if (TextUtils.isEmpty(userNum)) View.INVISIBLE else View.VISIBLE
                iv_clear_code.visibility = if (TextUtils.isEmpty(identityNum)) View.INVISIBLE else View.VISIBLE
            }
            override fun afterTextChanged(s: Editable?) {}
        }
    }

    /**
     * realize the countdown when validation code has been send
     */
    inner class CodeCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Restores the button as a resend prompt and clears phoneCodePending, so the watcher's
         * label check allows requesting again.
         */
        override fun onFinish() {
            if (phoneCodePending) {
                tv_get_identity_code.text = getString(R.string.resend_code)
                tv_get_identity_code.isEnabled = true
                tv_get_identity_code.setTextColor(ContextCompat.getColor(mContext, R.color.next_bg_blue))
                phoneCodePending = false
            }
        }

        /**
         * Each tick shows the remaining whole seconds through the have_send_code string; for
         * example, 42500 ms shows 42.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (phoneCodePending) {
                tv_get_identity_code.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_aaa))
                tv_get_identity_code.isEnabled = false
                tv_get_identity_code.text = Html.fromHtml(resources.getString(R.string.have_send_code,
                        millisUntilFinished / 1000))
            }
        }
    }

    override fun onCodeSent(unregistered: Boolean) {
        // When unregistered is true, an error toast is shown and no code is sent or counted down.
        if (unregistered) {
            ToastUtils.showToast(this, R.mipmap.toast_error, "手机号未注册")
            return
        }
        // For a registered number, the presenter is asked to send a code over the channel that
        // matches requestType, with an empty string in place of a null number.
        when (requestType) {
            0 -> {
                presenter?.sendVerifyCode(userNum ?: "", 0)
                // 请求接口成功后再count down
                startCodeCountdown()
            }
            1 -> {
                presenter?.sendVerifyCode(userNum ?: "", 1)
                startCodeCountdown()
            }
        }
    }

    override fun onCodeVerified() {

    }

    override fun onVerifySuccess() {

    }

    // Hides the loading dialog shown by Next before any toast; a null message just closes the
    // dialog with no toast.
    override fun onRequestFailed(msg: String?) {
        loadingDialog?.dismiss()
        if (msg == null) return
        ToastUtils.showToast(this, R.mipmap.toast_error, msg)
    }

    override fun onPhoneChecked(phone: String) {
    }

    override fun onAccountFound(userName: String, idCard: String, phone: String, mobile: String, userId: String, authToken: String) {

    }

    // Dismisses the dialog shown by Next and passes the entered number to
    // SetPwdActivity.newIntent, with 0 and -1 as the remaining arguments.
    override fun onAuthSuccess() {
        loadingDialog?.dismiss()
        startActivity(SetPwdActivity.newIntent(this@ForgetPassWordActivity, userNum, 0, -1))
    }

    // Returns the activity itself as the context AuthView asks for.
    override fun getContext(): Context {
        return this
    }

    /** country code view handler**/
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for countryRequestCode is handled, and missing extras fall back
        // to "CN" and "86". The choice is saved as "short,code", the format initViews splits. Any
        // country other than CN is marked abroad with a 13-character limit, and CN gets 11.
        if (requestCode == countryRequestCode && resultCode == RESULT_OK) {
            countryShort = data?.getStringExtra("short") ?: "CN"
            countryCode = data?.getStringExtra("tel") ?: "86"
            AccountUtils.setCountryCode(this, "$countryShort,$countryCode")
            tv_country_short.text = countryShort
            tv_country_code.text = "+" + countryCode
            AccountUtils.setAbroadPhone(this, countryShort != "CN")
            et_user_num.filters = arrayOf(InputFilter.LengthFilter(if (countryShort == "CN") 11 else 13))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_get_identity_code -> {
                AnalyticsUtil.recordAction(this, "click_get_code", "forgotpassword_page")
                // Getting a code needs a non-empty number. A foreign number skips the local format
                // check, and a number that passes goes to checkPhoneRegistered, whose outcome
                // arrives in onCodeSent.
                if (TextUtils.isEmpty(userNum)) return
                if (AccountUtils.isAbroadPhone(this) || CommonUtils.isMobileNumber(userNum)) {
                    requestType = 0
                    val phoneNum = userNum ?: return
                    presenter?.checkPhoneRegistered(phoneNum)
                } else {
                    ToastUtils.showToast(this, R.mipmap.toast_error, getString(R.string.phone_error))
                }
            }
            R.id.btn_next_step -> {
                AnalyticsUtil.recordAction(this, "click_next", "forgotpassword_page")
                // The loading dialog shown here is dismissed by both onAuthSuccess and
                // onRequestFailed.
                loadingDialog?.show()
                presenter?.verifyCode(userNum ?: "", identityNum ?: "")
            }
            R.id.tv_find_account -> {
                AnalyticsUtil.recordAction(this, "click_found_account", "forgotpassword_page")
                startActivity(Intent(this@ForgetPassWordActivity, FindAccountActivity::class.java))
            }
            R.id.iv_clear_user -> et_user_num.text.clear()
            R.id.iv_clear_code -> et_identity_num.text.clear()
            R.id.iv_back -> {
                AnalyticsUtil.recordAction(this, "click_back", "forgotpassword_page")
                finish()
            }
            R.id.rl_country -> {
                // 国家码选择
                val countryIntent = Intent(this@ForgetPassWordActivity, CountryCodeActivity::class.java)
                // The pick comes back through onActivityResult under countryRequestCode.
                startActivityForResult(countryIntent, countryRequestCode)
                EventStatistics.onEvent("click_country_list", "signpage")
            }
        }
    }

    // Wraps each hint in a 14 dp AbsoluteSizeSpan covering the whole text, so hints show at that
    // size whatever the field's text size is.
    private fun setHintTextSize() {
        val phoneHint = SpannableString(et_user_num.hint)
        val phoneHintSize = AbsoluteSizeSpan(14, true)
        phoneHint.setSpan(phoneHintSize, 0, phoneHint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        et_user_num.hint = phoneHint

        val codeHint = SpannableString(et_identity_num.hint)
        val codeHintSize = AbsoluteSizeSpan(14,true)
        codeHint.setSpan(codeHintSize, 0, codeHint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        et_identity_num.hint = codeHint
    }
}
