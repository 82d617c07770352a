/*
 * Runs the phone-number login screen, which switches between an SMS-code form and a
 * username-and-password form according to isPswLogin. onCreate fills the country, hint and form
 * state from the launching intent, then binds the listeners and plays an entry animation for
 * whichever form is visible. Text watchers enable the submit buttons only while the input passes
 * the length or non-empty checks. Password and WeChat logins go through presenters, which report
 * back through the LoginView callbacks that close the loading dialog. A WeChat code arrives as a
 * WxLoginEvent over EventBus, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.zenvetia.app.ui.launching

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.app.R
import com.zenvetia.app.g.AgreementLinkHelper
import com.zenvetia.app.g.HelpNavigator
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.customView.LoadingDialog
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AnalyticsUtil
import com.zenvetia.core.utils.CommonUtils
import com.zenvetia.core.utils.DialogUtils
import com.zenvetia.core.utils.EventStatistics
import com.zenvetia.core.utils.SimpleTextWatcher
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.WeChatShareUtil

import kotlinx.android.synthetic.main.activity_free_login.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/freeloginactivity")
class FreeLoginActivity : BaseActivity(), LoginView, View.OnClickListener, AuthView {
    /**
     * Chooses which form is visible; read from the intent in initData and flipped by login_type,
     * with updateLoginTypeView syncing the views.
     */
    private var isPswLogin = false
    /**
     * Created in onCreate before bindListeners, so the password button's safe call reaches a real
     * presenter once the screen is shown.
     */
    private var smsPresenter: SmsLoginPresenter? = null
    /**
     * Read last in onCreate from the "isTouristComing" extra; while true, onBackPressed swallows
     * the back key.
     */
    private var isTouristComing = false
    private var loadingDialog: LoadingDialog? = null

    /**
     * 选择国家代码 requestCode
     */
    private val countryCodeRequestCode = 9999
    /**
     * Overwritten only by a successful country picker result; "CN" is also the value that marks a
     * number as domestic.
     */
    private var countryShort = "CN"//国家简称
    private var countryCode = "86"//国家代码

    private fun initData() {
        // For an abroad phone, the stored country value is split at the comma into short name and
        // dialing code, the same layout onActivityResult writes with setCountryCode.
        val isAbroadPhone = AccountUtils.isAbroadPhone(this)
        if (isAbroadPhone) {
            val countryInfo = AccountUtils.getDefaultCountryCode(this)
            val info = countryInfo.split(",")
            tv_country_short.text = info[0]
            tv_country_code.text = "+" + info[1]

            //最大13位
            et_phone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13))
        }
        setPhoneHintSize()
        AgreementLinkHelper.applyStyle(this, tv_agreement_policy)

        // A missing intent or missing extra both fall back to the SMS form.
        isPswLogin = intent?.getBooleanExtra("pswLogin", false) ?: false
        updateLoginTypeView()
    }

    private fun updateLoginTypeView() {
        if (isPswLogin) {
            // The last login type is saved on every switch, so it follows the form the user last
            // saw.
            AccountUtils.setLastLoginType(this, "usernamePswLogin")
        } else {
            AccountUtils.setLastLoginType(this, "smsCodeLogin")
        }
        // The label names the other mode, because tapping it switches to that mode.
        login_type.text = if (isPswLogin) "验证码登录" else "密码登录"
        val smsVisibility = if (isPswLogin) View.GONE else View.VISIBLE
        val pswVisibility = if (isPswLogin) View.VISIBLE else View.GONE
        btn_psw_login.visibility = pswVisibility
        ll_psw_login.visibility = pswVisibility
        btn_sms_code.visibility = smsVisibility
        ll_sms_login.visibility = smsVisibility
    }

    /**
     * Domestic numbers must be exactly 11 characters and abroad numbers 7 to 13, matching the 11
     * and 13 length filters. For example, 10 domestic digits keep the SMS button disabled, while 7
     * digits with an abroad country enable it.
     */
    private fun isPhoneLengthValid(phoneLength: Int): Boolean {
        val isAbroadPhone = AccountUtils.isAbroadPhone(this)
        return if (isAbroadPhone) {
            phoneLength in 7..13
        } else {
            phoneLength == 11
        }
    }

    private fun createPhoneTextWatcher(): SimpleTextWatcher {
        return object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button only shows while the field has text; a null sequence counts as
                // empty and as length 0.
                ib_clear.visibility = if (TextUtils.isEmpty(charSequence)) View.GONE else View.VISIBLE
                btn_sms_code.isEnabled = isPhoneLengthValid(charSequence?.length ?: 0)
            }
        }
    }

    private fun bindListeners() {

        iv_back.setOnClickListener(this)
        tv_tourist.setOnClickListener(this)
        ib_clear.setOnClickListener(this)
        btn_sms_code.setOnClickListener(this)
        tv_password_login.setOnClickListener(this)
        tv_wx_login.setOnClickListener(this)

        et_phone.addTextChangedListener(createPhoneTextWatcher())
        // Analytics only fire when the field gains focus, not when it loses it.
        et_phone.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                AnalyticsUtil.trackEvent(this@FreeLoginActivity, "click_input_moblie", "code_login_page")
            }
        }

        login_type.setOnClickListener {
            isPswLogin = !isPswLogin
            updateLoginTypeView()
            // Replays the animation on the form that has just become visible.
            playEntryAnimation()
        }

        clean_user_name.setOnClickListener {
            user_name.text.clear()
        }

        preview_psw.setOnClickListener {
            // Toggles between masked and plain text, and swaps the eye icon to match the new
            // state.
            if (pass_word.transformationMethod is HideReturnsTransformationMethod) {
                pass_word.transformationMethod = PasswordTransformationMethod.getInstance()
                preview_psw.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pwd_hide))
            } else {
                pass_word.transformationMethod = HideReturnsTransformationMethod.getInstance()
                preview_psw.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pwd_show))
            }

            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            pass_word.setSelection(pass_word.text.length)
        }

        user_name.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The button is enabled only when both fields are non-empty. Clearing either field
                // disables it at once, and a null sequence is handled like non-empty text.
                if (p0 != null && p0.isEmpty()) {
                    clean_user_name.visibility = View.GONE
                    btn_psw_login.isEnabled = false
                } else {
                    clean_user_name.visibility = View.VISIBLE
                    if (pass_word.text.toString().isNotEmpty()) {
                        btn_psw_login.isEnabled = true
                    }
                }
            }
        })

        pass_word.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0 != null && p0.isEmpty()) {
                    btn_psw_login.isEnabled = false
                } else {
                    if (user_name.text.toString().isNotEmpty()) {
                        btn_psw_login.isEnabled = true
                    }
                }
            }
        })

        btn_psw_login.setOnClickListener {
            // The agreement checkbox is checked before anything else, so an unchecked box shows a
            // warning and no request is sent.
            if (!check_switch_agreement.isChecked) {
                ToastUtils.showToast(this, R.mipmap.toast_warning, getString(R.string.user_profile_member_agreement_policy))
                return@setOnClickListener
            }

            val userName = user_name.text.toString().trim()
            val pswStr = pass_word.text.toString().trim()
            // Trimmed values are sent, so input made only of spaces is silently ignored even if
            // the button was enabled.
            if (userName.isNotEmpty() && pswStr.isNotEmpty()) {
                smsPresenter?.loginWithPassword(userName, pswStr)
            }
        }
    }

    private fun initLoadingDialog() {
        loadingDialog = LoadingDialog(this)
    }

    private fun setPhoneHintSize() {
        // Only the hint text is shrunk to 14dp, leaving the size of typed text unchanged.
        val ss = SpannableString(et_phone.hint)
        val size = AbsoluteSizeSpan(14, true)
        ss.setSpan(size, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        et_phone.hint = ss
    }

    /**
     * 初始化返回按钮: intent 里是否有showBack
     * not null & true 显示
     */
    private fun initBackButton() {
        val showBack: Boolean = intent?.getBooleanExtra("showBack", false) ?: false
        iv_back.visibility = if (showBack) View.VISIBLE else View.GONE
    }

    private fun showToastFromIntent() {
        var errorMsg = ""
        try {
            // With no extras, the forced unwrap throws; the catch leaves errorMsg empty, so no
            // toast is shown.
            errorMsg = intent.extras!!.getString("Toast", "")
        } catch (e: Exception) {
            Log.e("FreeLoginActivity", "get403ErrorMessage error")
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToastMessage(applicationContext, errorMsg)
        }
    }

    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the country picker request with RESULT_OK are handled; missing extras
        // fall back to CN and 86.
        if (requestCode == countryCodeRequestCode && resultCode == Activity.RESULT_OK) {
            countryShort = data?.getStringExtra("short") ?: "CN"
            countryCode = data?.getStringExtra("tel") ?: "86"

            AccountUtils.setCountryCode(this, countryShort + "," + countryCode)
            tv_country_short.text = countryShort
            tv_country_code.text = "+" + countryCode
            // Any country other than CN counts as abroad, which moves the phone length rule in
            // isPhoneLengthValid from exactly 11 to 7–13.
            val isAbroad = countryShort != "CN"

            AccountUtils.setAbroadPhone(this, isAbroad)
            // The length filter replaces any earlier filters on the field, keeping it in step with
            // the abroad flag just saved.
            val maxLength = if (countryShort == "CN") 11 else 13
            et_phone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
    }

    /**
     * 游客进入后禁止返回
     */
    override fun onBackPressed() {
        // Back is ignored entirely for tourist entry, so it cannot even close the screen.
        if (isTouristComing) {
            return
        }
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ib_clear -> {
                et_phone.text.clear()
            }
            R.id.btn_sms_code -> {
                if (!check_switch_agreement.isChecked) {
                    ToastUtils.showToast(this, R.mipmap.toast_warning, getString(R.string.user_profile_member_agreement_policy))
                } else {
                    val phoneNumStr = et_phone.text.toString().trim()
                    // Only domestic numbers get the format check; abroad numbers rely on the 7–13
                    // length check that enabled the button.
                    if (!AccountUtils.isAbroadPhone(this) && !CommonUtils.isValidPhone(phoneNumStr)) {
                        ToastUtils.showToast(this, R.mipmap.toast_warning, getString(R.string.login_please_insert_correct_phone))
                        return
                    }
                    val intent = VerificationCodeActivity.newIntent(this, phoneNumStr, "", 1)
                    startActivity(intent)
                }
            }
            R.id.tv_password_login -> {
                val intent = Intent(this, PasswordLoginActivity::class.java)
                startActivity(intent)
                // This screen is finished so it does not stay on the back stack behind the
                // password screen.
                finish()
            }
            R.id.tv_help -> {
                HelpNavigator.navigate(this)
            }
            R.id.iv_back -> finish()
            R.id.tv_login_hint -> showLoginHint()
            R.id.tv_wx_login -> WeChatShareUtil.requestLogin(this)
            R.id.tv_country_code -> {
                val intent = Intent(this, CountryCodeActivity::class.java)
                // The result comes back in onActivityResult under countryCodeRequestCode.
                startActivityForResult(intent, countryCodeRequestCode)
                EventStatistics.recordEvent("click_country_list", "signpage")
            }
        }
    }

    private fun showLoginHint() {
        DialogUtils.showDialog(this, false, getString(R.string.free_login_hint))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_free_login)
        super.onCreate(savedInstanceState)
        // The presenter gets this activity as its LoginView, so its results come back through
        // onSendCodeSuccess, onLoginFailed and onWxBindRequired.
        smsPresenter = SmsLoginPresenter(this)
        EventBus.getDefault().register(this)
        // initData must run before playEntryAnimation because it sets isPswLogin, which picks the
        // layout to animate.
        initData()
        bindListeners()
        playEntryAnimation()
        initLoadingDialog()
        showToastFromIntent()
        initBackButton()
        isTouristComing = intent?.getBooleanExtra("isTouristComing", false) ?: false
    }

    /**
     * Slides the visible form up from 37dp below its current offset while fading it in over 500ms.
     * For example, with an offset of 0 and dp2px giving 111px, it moves from 111 to 0.
     */
    private fun playEntryAnimation() {
        if (isPswLogin) {
            val translationY = ll_pws_anim.translationY
            val animator = ObjectAnimator.ofFloat(ll_pws_anim, "translationY",
                    CommonUtils.dp2px(this, 37f) + translationY, translationY)
            val alphaAnim = ObjectAnimator.ofFloat(ll_pws_anim, "alpha", 0f, 1f)
            val set = AnimatorSet()
            set.duration = 500L
            set.play(animator).with(alphaAnim)
            set.start()
        } else {
            val translationY = ll_anim.translationY
            val animator = ObjectAnimator.ofFloat(ll_anim, "translationY",
                    CommonUtils.dp2px(this, 37f) + translationY, translationY)
            val alphaAnim = ObjectAnimator.ofFloat(ll_anim, "alpha", 0f, 1f)
            val set = AnimatorSet()
            set.duration = 500L
            set.play(animator).with(alphaAnim)
            set.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every sticky event on the default bus, not only ones for this screen, before
        // unregistering.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
    }

    override fun onSendCodeSuccess(phone: String) {
        // Each presenter result first dismisses the dialog that wxLoginEventBus showed.
        loadingDialog?.dismiss()
        startActivity(VerificationCodeActivity.newIntent(this, phone, "", 3))
    }

    override fun onLoginFailed(errorMessage: String?) {
        loadingDialog?.dismiss()
        ToastUtils.showToast(this, R.mipmap.toast_warning, errorMessage)
    }

    override fun onWxBindRequired() {
        loadingDialog?.dismiss()
        startActivity(Intent(this, WxPhoneActivity::class.java))
    }

    override fun onAuthStart() {}

    override fun onAuthSuccess() {}

    override fun onAuthInfoReceived(userName: String, idCard: String, phone: String, mobile: String, userId: String, authToken: String) {}

    override fun getContext(): Context = this

    override fun onLoadingStateChanged(isLoading: Boolean) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxLoginEventBus(event: WxLoginEvent?) {
        // Skips events that reach an activity already finishing or destroyed, where showing a
        // dialog or starting a login would act on a dead window.
        if (!isFinishing && !isDestroyed) {
            AccountUtils.setWxCode(this, event?.getCode())
            loadingDialog?.show()
            // A new presenter is made for each event with this activity as its view; a null event
            // gives an empty code.
            ForgetPasswordPresenter(this).loginWithWx(event?.getCode() ?: "")
        }
    }
}
