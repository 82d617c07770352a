/*
 * Runs the carrier one-tap phone login and falls back to FreeLoginActivity when one-tap cannot run
 * or fails. onCreate shows any toast passed in the intent, then startOneClickLogin checks the SDK,
 * styles the auth page with buildAuthUiConfig and opens it with loginAuth. The SDK's result
 * callback goes to onAuthResult, which submits the token or routes to openLoginPage. The custom
 * views added to the auth page call back through companion functions, and otherPhoneButton doubles
 * as the anchor that findHostActivity uses to find the page it sits on.
 */
package com.zenvetia.app.ui.launching

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.zenvetia.app.R
import com.zenvetia.core.AuthEvents
import com.zenvetia.core.net.ApiEndpoints
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.CommonUtils
import com.zenvetia.core.utils.EventStatistics
import com.zenvetia.core.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

@Route(path = "/app/OneClickLoginActivity")
class OneClickLoginActivity : BaseActivity(),
    AuthView {


    /**
     * Kept after buildAuthUiConfig so findHostActivity can walk up from it; onDestroy nulls it,
     * after which findHostActivity returns null.
     */
    private var otherPhoneButton: AppCompatTextView? = null
    private var passwordLoginButton: AppCompatTextView? = null
    /**
     * Updated by the auth page's checkbox events in startOneClickLogin.
     */
    private var privacyChecked = false
    private var backIcon: ImageView? = null
    /**
     * Shows the optional "Toast" extra. If the intent has no extras, the !! throws, the catch logs
     * it, msg stays empty and nothing is shown.
     */
    private fun showLoginToast() {
        var msg = ""
        try {
            msg = intent.extras!!.getString("Toast", "")
        } catch (e: Exception) {
            Log.e("", "get403ErrorMessage error")
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(applicationContext, msg)
        }
    }

    private fun dismissLoading() {
        hideLoading()
    }

    /**
     * Returns the context of the first ViewGroup ancestor of otherPhoneButton whose context is an
     * Activity. This is the page the SDK put the custom button on. It returns null if the button
     * is unset or not attached to any such parent.
     */
    private fun findHostActivity(): Activity? {
        // 沿 parent 链向上查找，找到一个 Context 为 Activity 的 ViewGroup
        var parent = otherPhoneButton?.parent
        while (parent != null && parent is ViewGroup) {
            if (parent.context is Activity) {
                return parent.context as Activity
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * Builds fresh custom views on every call and stores them in the fields, so the fields always
     * point at the views on the latest auth page.
     */
    private fun buildAuthUiConfig(): JVerifyUIConfig {
        val builder = JVerifyUIConfig.Builder()

        val otherPhoneButton = AppCompatTextView(this)
        otherPhoneButton.text = "使用其他手机号登录"
        otherPhoneButton.textSize = 16f
        otherPhoneButton.setTextColor(ContextCompat.getColor(this, R.color.white))
        otherPhoneButton.setTypeface(null, Typeface.BOLD)
        otherPhoneButton.setBackgroundResource(R.drawable.switch_other_phone_button_bg)
        otherPhoneButton.gravity = Gravity.CENTER
        val otherPhoneLp = RelativeLayout.LayoutParams(
            CommonUtils.dpToPx(applicationContext, 295f).toInt(),
            CommonUtils.dpToPx(applicationContext, 45f).toInt()
        )
        // The two buttons are 45dp tall at 386dp and 446dp from the top, leaving a 15dp gap (386 +
        // 45 = 431, then 446 − 431 = 15).
        otherPhoneLp.topMargin = CommonUtils.dpToPx(applicationContext, 386f).toInt()
        otherPhoneLp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        otherPhoneLp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        otherPhoneButton.layoutParams = otherPhoneLp
        this.otherPhoneButton = otherPhoneButton

        val passwordLoginButton = AppCompatTextView(this)
        passwordLoginButton.text = "密码登录"
        passwordLoginButton.textSize = 16f
        passwordLoginButton.setTextColor(ContextCompat.getColor(this, R.color.white))
        passwordLoginButton.setTypeface(null, Typeface.BOLD)
        passwordLoginButton.setBackgroundResource(R.drawable.switch_other_phone_button_bg)
        passwordLoginButton.gravity = Gravity.CENTER
        val pwdLp = RelativeLayout.LayoutParams(
            CommonUtils.dpToPx(applicationContext, 295f).toInt(),
            CommonUtils.dpToPx(applicationContext, 45f).toInt()
        )
        pwdLp.topMargin = CommonUtils.dpToPx(applicationContext, 446f).toInt()
        pwdLp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        pwdLp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        passwordLoginButton.layoutParams = pwdLp
        this.passwordLoginButton = passwordLoginButton

        backIcon = ImageView(this)
        val backIconParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        backIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        backIcon?.setLayoutParams(backIconParams)

        // Each PrivacyBean pairs a displayed document name with its URL and a separator. The list
        // gives the order the documents appear in the agreement text.
        val privacyList: MutableList<PrivacyBean> = ArrayList()
        privacyList.add(PrivacyBean("《服务协议》", ApiEndpoints.SERVICE_AGREEMENT_URL, "、"))
        privacyList.add(PrivacyBean("《隐私政策》", ApiEndpoints.PRIVACY_POLICY_URL, "、"))

        builder.setNavHidden(true)
            .setLogoWidth(110)
            .setLogoHeight(140)
            .setLogoImgPath("login_logo")
            .setLogoOffsetY(70)
            .setNumberColor(Color.parseColor("#1A1B27"))
            .setNumberSize(25)
            .setNumberTextBold(true)
            .setNumFieldOffsetY(243)
            .setSloganTextColor(Color.parseColor("#9EA3BA"))
            .setSloganTextSize(11)
            .setSloganOffsetY(280)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextSize(17)
            .setLogBtnTextBold(true)
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnImgPath("one_click_login_btn_bg")
            .setLogBtnOffsetY(326)
            .setLogBtnHeight(45)
            .setLogBtnWidth(295)
            .setPrivacyNameAndUrlBeanList(privacyList)
            .setAppPrivacyColor(Color.parseColor("#586074"), Color.parseColor("#2853FF"))
            .enableHintToast(true, ToastUtils.buildHintToast(this, getString(R.string.toast_agree)))
            .setPrivacyTextWidth(315)
            .setPrivacyOffsetX((CommonUtils.getScreenWidth(this, CommonUtils.getStatusBarHeight(this)) - 325) / 2)
            .setPrivacyOffsetY(33)
            .setPrivacyText("我已同意", "")
            .setPrivacyCheckboxSize(14)
            .setPrivacyTextSize(12)
            .setPrivacyState(false)
            .setUncheckedImgPath("agreement_icon_unselect")
            .setCheckedImgPath("agreement_icon_selected")
            .addNavControlView(backIcon) { context: Context?, view: View? -> onBackClick(this, context, view) }
            .addCustomView(otherPhoneButton, false) { context: Context?, view: View? -> onOtherPhoneClick(this, context, view) }
            .addCustomView(passwordLoginButton, false) { context: Context?, view: View? -> onPasswordLoginClick(this, context, view) }
        return builder.build()
    }

    /**
     * dismissAuthPage closes the SDK auth page, and isOnBackPressEnabled finishes this activity.
     * "showBack" is its inverse, so the back button is shown only when the auth page is left open
     * to return to. For example, onOtherPhoneClick passes (false, false, false): showBack is true
     * and both pages stay. onOneClickFailed passes (true, true, false): showBack is false, and
     * both pages close.
     */
    private fun openLoginPage(dismissAuthPage: Boolean, isOnBackPressEnabled: Boolean, isPswLogin: Boolean) {
        EventBus.getDefault().post(AuthEvents.AUTH_FINISHED)

        // Starts the next screen from the auth page when it can be found, otherwise from this
        // activity.
        val hostActivity = findHostActivity() ?: this
        val intent = Intent(this, FreeLoginActivity::class.java)
        intent.putExtra("showBack", !isOnBackPressEnabled)
        intent.putExtra("pswLogin", isPswLogin)
        hostActivity.startActivity(intent)
        if (dismissAuthPage) {
            JVerificationInterface.dismissLoginAuthActivity()
        }
        if (isOnBackPressEnabled) {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startOneClickLogin() {
        // When verification is unavailable or the SDK did not initialise, it goes straight to the
        // login page and closes itself without showing any auth page.
        if (!JVerificationInterface.checkVerifyEnable(this) || !JVerificationInterface.isInitSuccess()) {
            openLoginPage(false, true, false)
            return
        }

        AccountUtils.clearCountryCode(this)

        // The UI config must be set before loginAuth so that the page it opens uses these views
        // and styles.
        JVerificationInterface.setCustomUIWithConfig(buildAuthUiConfig())

        JVerificationInterface.loginAuth(
            this,
            false,
            { code: Int, token: String?, operator: String? ->
                onAuthResult(
                    this,
                    code,
                    token,
                    operator
                )
            },
            object : AuthPageEventListener() {
                // Only cmd values 6, 7, 8 and 2 are acted on. Any other event is ignored.
                override fun onEvent(cmd: Int, msg: String?) {
                    when (cmd) {
                        6 -> {
                            // checked
                            privacyChecked = true
                        }

                        7 -> {
                            // unchecked
                            privacyChecked = false
                        }

                        8 -> {
                            // quick sign in
                            EventStatistics.trackEvent("click_quick_sign", "quick_signpage", -1)
                        }

                        2 -> {
                            // close
                            EventBus.getDefault().post(AuthEvents.AUTH_FINISHED)
                        }
                        else -> {}
                    }
                }
            }
        )
    }


    /**
     * Stops when findHostActivity returns null, for example after onDestroy has cleared
     * otherPhoneButton or when the button was never attached.
     */
    private fun proceedAfterAuth() {
        // 授权页已不在时不再继续
        val host = findHostActivity()
        if (host == null) {
            return
        }
        goToMain()
    }

    /**
     * Hides the loading indicator first, then opens code verification for the given phone number.
     * The trailing "" and 3 are passed as they stand.
     */
    override fun navigateToVerifyCode(phone: String) {
        dismissLoading()
        startActivity(VerificationCodeActivity.createIntent(this, phone, "", 3))
    }

    /**
     * Shows the error text inside the toast, then closes both the auth page and this activity on
     * the way to the login page.
     */
    override fun onOneClickFailed(errorMsg: String?) {
        dismissLoading()
        ToastUtils.show(this, "一键登录失败($errorMsg)，请输入手机号登录")
        openLoginPage(true, true, false)
    }

    override fun onAuthPageShown() {
    }

    override fun onLoadingStateChanged(loading: Boolean) {
    }

    override fun onAuthPageDismissed() {
    }

    override fun onAuthSuccess() {
    }

    override fun onUserInfoReceived(
        userName: String,
        idCard: String,
        phone: String,
        mobile: String,
        userId: String,
        authToken: String
    ) {
    }

    /**
     * Supplies this activity as the context the AuthView side works with.
     */
    override fun getContext(): Context {
        return this
    }

    /**
     * The status bar takes the bg_theme colour, and the content is laid out to fit the system
     * windows.
     */
    override fun applyStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true).statusBarColor(R.color.bg_theme)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before any content view is set, so it comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        showLoginToast()
        // The toast comes first, so it is posted before the auth page or fallback screen takes
        // over.
        startOneClickLogin()
    }

    override fun onDestroy() {
        super.onDestroy()
        otherPhoneButton = null
    }

    companion object {
        /**
         * Finishes only this activity. The auth page itself is not dismissed here.
         */
        private fun onBackClick(activity: OneClickLoginActivity, context: Context?, view: View?) {
            activity.finish()
        }

        private fun onOtherPhoneClick(
            activity: OneClickLoginActivity,
            context: Context?,
            view: View?
        ) {
            // This keeps both the auth page and this activity alive, so FreeLoginActivity opens
            // with its back button shown.
            activity.openLoginPage(false, false, false)
        }

        private fun onPasswordLoginClick(
            activity: OneClickLoginActivity,
            context: Context?,
            view: View?
        ) {
            // This is the same as onOtherPhoneClick except that "pswLogin" is true, which opens
            // FreeLoginActivity in password mode.
            activity.openLoginPage(false, false, true)
        }

        private fun onAuthResult(
            activity: OneClickLoginActivity,
            code: Int,
            token: String?,
            operator: String?
        ) {
            // 若页面已销毁/正在销毁，则直接忽略回调
            if (activity.isFinishing || activity.isDestroyed) {
                // Callbacks can arrive after the user has left, so a finishing or destroyed
                // activity ignores them. This prevents opening screens from a dead activity.
                return
            }
            when (code) {
                // On this code, a presenter built on the activity receives the token, and the flow
                // goes on to proceedAfterAuth. A null token would throw at the !!.
                6000 -> {
                    ForgetPasswordPresenter(activity).submitToken(token!!)
                    activity.proceedAfterAuth()
                }

                // This code only closes this activity, with no toast and no fallback page.
                6002 -> {
                    activity.finish()
                }

                else -> {
                    ToastUtils.show(
                        activity.applicationContext,
                        "一键登录失败，请输入手机号登录"
                    )
                    activity.openLoginPage(true, true, false)
                }
            }
        }
    }
}
