/*
 * Walks the sign-in flows end to end against BackendServer: carrier one-click, SMS code, password,
 * country picker, WeChat authorisation, password reset, account recovery and logout. Each activity
 * is opened from the intent its predecessor started, so the tests follow the real chain of
 * screens. SMS codes are read back from the server's codes map. Success is always judged by
 * untilHome, which requires the last screen to finish, HomeActivity to start in a fresh task and
 * the phone to be stored. The SDK login result is cleared after each test so that one test's
 * carrier token does not carry into the next.
 */
package com.zenvetia.app.ui.launching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenvetia.app.R;
import com.zenvetia.app.ui.launching.account.FindAccountActivity;
import com.zenvetia.app.ui.launching.account.SubmitAppealActivity;
import com.zenvetia.app.ui.main.HomeActivity;
import com.zenvetia.app.wxapi.WXEntryActivity;
import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.utils.AccountUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cn.jiguang.verifysdk.api.JVerificationInterface;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.pointApp();
    }

    @After
    public void resetSdk() {
        JVerificationInterface.setLoginResult(null, null);
    }

    /**
     * Tries about 500 times with 10 ms sleeps, draining the main looper after each sleep. The
     * closing assertTrue evaluates the condition again, so a timeout fails here instead of
     * returning quietly.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Drains the main looper 20 times over about 200 ms with no condition. It is used where there
     * is nothing to poll for before the next step.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Pops the next started intent, so each call consumes one start. If nothing was started, the
     * null intent fails the test with a NullPointerException.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void untilToast(String text) throws InterruptedException {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void untilHome(Activity activity, String phone) throws InterruptedException {
        until(activity::isFinishing);
        // Masking keeps only these two bits, so the assertion holds when both NEW_TASK and
        // CLEAR_TASK are set, whatever other flags are present.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, next(activity, HomeActivity.class).getFlags() & newTask);
        assertTrue(AccountUtils.hasLogin(context));
        assertEquals(phone, AccountUtils.getPhoneNum(context));
    }

    /**
     * Waits until the server has recorded a code for the phone and returns it as text. If an
     * earlier request for the same phone already left a code, the wait returns at once.
     */
    private String code(String phone) throws InterruptedException {
        until(() -> server.codes.containsKey(phone));
        return server.codes.get(phone).toString();
    }

    @Test
    public void oneClickLoginFallsBackToTheLoginScreenUnlessTheCarrierGivesAToken() throws Exception {
        // Opening HomeActivity while signed out starts OneClickLoginActivity. With no SDK login
        // result set, that screen finishes at once and starts FreeLoginActivity instead.
        OneClickLoginActivity activity = open(OneClickLoginActivity.class, next(open(HomeActivity.class), OneClickLoginActivity.class));
        assertTrue(activity.isFinishing());
        next(activity, FreeLoginActivity.class);

        // Once a result code and carrier token are set, a freshly opened one-click screen must
        // sign in as the phone the server links to that token.
        JVerificationInterface.setLoginResult(6000, "cm-token-13800000002");
        untilHome(open(OneClickLoginActivity.class), "13800000002");
    }

    @Test
    public void smsCodeLoginNeedsTheAgreementAPhoneAndTheCodeSent() throws Exception {
        FreeLoginActivity login = open(FreeLoginActivity.class);
        type(login, R.id.et_phone, "13800000009");
        // The agreement box is still unticked, so this attempt is refused with the agreement
        // message before the phone is checked.
        click(login, R.id.btn_sms_code);
        assertEquals(login.getString(R.string.user_profile_member_agreement_policy), ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) login.findViewById(R.id.check_switch_agreement)).setChecked(true);
        // With the agreement ticked, a number the phone check rejects gets the correct-phone
        // message, and no code screen is started.
        type(login, R.id.et_phone, "12800000009");
        click(login, R.id.btn_sms_code);
        assertEquals(login.getString(R.string.login_please_insert_correct_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000009");
        click(login, R.id.btn_sms_code);

        VerificationCodeActivity verify = open(VerificationCodeActivity.class, next(login, VerificationCodeActivity.class));
        String code = code("13800000009");
        // A two-digit code goes to the server and is refused with its error toast before the real
        // code is typed.
        type(verify, R.id.et_code, "12");
        click(verify, R.id.btn_code_login);
        untilToast("验证码错误");
        type(verify, R.id.et_code, code);
        click(verify, R.id.btn_code_login);
        untilHome(verify, "13800000009");
    }

    @Test
    public void passwordLoginShowsTheServersRefusalAndSignsInWithTheRightPassword() throws Exception {
        FreeLoginActivity login = open(FreeLoginActivity.class);
        click(login, R.id.login_type);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_psw_login).getVisibility());
        // Switching to password login stores usernamePswLogin as the last login type, which the
        // logout test relies on to reopen this mode.
        assertEquals("usernamePswLogin", AccountUtils.getLastLoginType(context));
        ((android.widget.CheckBox) login.findViewById(R.id.check_switch_agreement)).setChecked(true);
        type(login, R.id.user_name, "13800000001");
        type(login, R.id.pass_word, "wrong");
        click(login, R.id.btn_psw_login);
        untilToast("用户名或密码错误");
        type(login, R.id.pass_word, "pass1001");
        click(login, R.id.btn_psw_login);
        untilHome(login, "13800000001");
    }

    @Test
    public void thePickedCountrySetsTheAbroadFlagAndLengthOnBothScreens() {
        FreeLoginActivity login = open(FreeLoginActivity.class);
        click(login, R.id.tv_country_code);
        // The login screen starts the picker for a result. The test builds the picker from that
        // intent, clicks its second row and delivers the picker's result intent back by hand.
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        CountryCodeActivity picker = open(CountryCodeActivity.class, pick);
        // The country list has no id, so it is found as the first child of the content view.
        ListView list = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list, 1, 1);
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("+852", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());
        assertEquals("HK,852", AccountUtils.getDefaultCountryCode(context));
        // Picking the row stores HK,852 and marks the phone as abroad. The phone field then keeps
        // 13 of the 15 digits typed.
        assertTrue(AccountUtils.isAbroadPhone(context));
        type(login, R.id.et_phone, "123456789012345");
        assertEquals(13, ((EditText) login.findViewById(R.id.et_phone)).length());

        ForgetPassWordActivity forget = open(ForgetPassWordActivity.class);
        assertEquals("+852", ((TextView) forget.findViewById(R.id.tv_country_code)).getText().toString());
        // The reset screen reads the stored country when it opens. Returning short CN and tel 86
        // stores CN,86, and its field limit drops back to 11 of the 15 digits.
        shadowOf(forget).receiveResult(new Intent(forget, CountryCodeActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("short", "CN").putExtra("tel", "86"));
        assertEquals("CN,86", AccountUtils.getDefaultCountryCode(context));
        type(forget, R.id.et_user_num, "123456789012345");
        assertEquals(11, ((EditText) forget.findViewById(R.id.et_user_num)).length());
    }

    /** The intent WeChat starts WXEntryActivity with after the user authorises login. */
    private Intent wxAuthorization(String code) {
        // Only the code is set; the response's other fields keep their defaults.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return new Intent(context, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", "sendresp")
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("sendresp", 1, "com.tencent.mm"));
    }

    @Test
    public void aWeChatLoginSignsInABoundAccountAndAsksAnUnboundOneForAPhone() throws Exception {
        FreeLoginActivity login = open(FreeLoginActivity.class);
        // The button alone only shows the WeChat-failed toast. Sign-in proceeds only once
        // WXEntryActivity receives the authorisation intent below.
        click(login, R.id.tv_wx_login);
        assertEquals(login.getString(R.string.login_wechat_failed), ShadowToast.getTextOfLatestToast());
        // WXEntryActivity finishes straight after receiving the code, and the login screen that is
        // still open then goes home as the account bound to that code.
        assertTrue(open(WXEntryActivity.class, wxAuthorization("wx-code-1001")).isFinishing());
        untilHome(login, "13800000001");

        FreeLoginActivity unbound = open(FreeLoginActivity.class);
        // A code with no bound account sends the open login screen to WxPhoneActivity. The phone
        // bound there gets an SMS code and signs in, and the server user found by that phone then
        // carries the WeChat code.
        open(WXEntryActivity.class, wxAuthorization("wx-code-new"));
        until(() -> shadowOf(unbound).peekNextStartedActivity() != null);
        WxPhoneActivity bind = open(WxPhoneActivity.class, next(unbound, WxPhoneActivity.class));
        type(bind, R.id.et_code_phone, "13800000007");
        click(bind, R.id.btn_send_code);
        type(bind, R.id.et_code, code("13800000007"));
        click(bind, R.id.btn_code_login);
        untilHome(bind, "13800000007");
        assertEquals("wx-code-new", server.findUser("phoneNumber", "13800000007").getString("wxCode"));
    }

    @Test
    public void aForgottenPasswordIsResetAfterTheCodeAndThenSignsIn() throws Exception {
        ForgetPassWordActivity forget = open(ForgetPassWordActivity.class);
        type(forget, R.id.et_user_num, "13800000099");
        click(forget, R.id.tv_get_identity_code);
        // The unregistered number is refused by the server, so no code is recorded for it.
        untilToast("手机号未注册");
        type(forget, R.id.et_user_num, "13800000002");
        click(forget, R.id.tv_get_identity_code);
        String code = code("13800000002");
        // The wrong code is picked to differ from the real one, so the refusal is certain whatever
        // the server sent.
        type(forget, R.id.et_identity_num, code.equals("1234") ? "4321" : "1234");
        click(forget, R.id.btn_next_step);
        untilToast("验证码错误");
        type(forget, R.id.et_identity_num, code);
        click(forget, R.id.btn_next_step);
        // peek leaves the intent queued so that next() can pop it and check its class.
        until(() -> shadowOf(forget).peekNextStartedActivity() != null);

        SetPwdActivity set = open(SetPwdActivity.class, next(forget, SetPwdActivity.class));
        type(set, R.id.et_new_pwd, "newpass2");
        click(set, R.id.btn_set_pwd);
        // Setting the password finishes the screen and starts the login screen, where only the new
        // password is then used to sign in.
        until(set::isFinishing);
        FreeLoginActivity login = open(FreeLoginActivity.class, next(set, FreeLoginActivity.class));
        ((android.widget.CheckBox) login.findViewById(R.id.check_switch_agreement)).setChecked(true);
        type(login, R.id.user_name, "13800000002");
        type(login, R.id.pass_word, "newpass2");
        click(login, R.id.btn_psw_login);
        untilHome(login, "13800000002");
    }

    private static void fill(FindAccountActivity find, String oldPhone, String name, String cert, String newPhone, String code) {
        type(find, R.id.et_phone_old, oldPhone);
        type(find, R.id.et_real_name, name);
        type(find, R.id.et_id_card, cert);
        type(find, R.id.et_phone_new, newPhone);
        type(find, R.id.et_verify_code, code);
    }

    /**
     * Reads the toast straight after the click with no waiting, so these refusals must come from
     * checks made before any request.
     */
    private static void refused(FindAccountActivity find, int message) {
        click(find, R.id.tv_submit);
        assertEquals(find.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findAccountChecksEachFieldAndMovesAMatchingAccountToTheNewPhone() throws Exception {
        FindAccountActivity find = open(FindAccountActivity.class);
        // The refused cases run in order: a 10-digit old phone, a Latin name, a 10-character ID, a
        // new phone equal to the old one, then a code of 1 that was never sent. Each earlier field
        // is corrected before the next is tested.
        fill(find, "1370000000", "李安", "110101199001011234", "13700000002", "1");
        refused(find, R.string.find_account_alert_wrong_number);
        fill(find, "13800000001", "Ann", "110101199001011234", "13700000002", "1");
        refused(find, R.string.find_account_alert_name_empty);
        fill(find, "13800000001", "李安", "1101011990", "13700000002", "1");
        refused(find, R.string.find_account_alert_wrong_id);
        fill(find, "13800000001", "李安", "110101199001011234", "13800000001", "1");
        refused(find, R.string.find_account_alert_same_telephone);
        fill(find, "13800000001", "李安", "110101199001011234", "13700000002", "1");
        refused(find, R.string.find_account_alert_validate_code_wrong);

        click(find, R.id.tv_request_code);
        String code = code("13700000002");
        settle();
        type(find, R.id.et_verify_code, code);
        click(find, R.id.tv_submit);
        // The result dialog arrives after the server replies. Clicking its positive button leads
        // back to login, and the server's user 1001 then holds the new phone.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(find, FreeLoginActivity.class);
        assertEquals("13700000002", server.users.get("1001").getString("phoneNumber"));
    }

    @Test
    public void anAppealThatDoesNotMatchOffersAPersonalAppealOrRemarks() throws Exception {
        FindAccountActivity find = open(FindAccountActivity.class);
        // The name does not match the account of 13800000001, and this time the code is requested
        // through tv_sound_code, which also records it on the server.
        fill(find, "13800000001", "王五", "110101199001011234", "13700000005", "");
        click(find, R.id.tv_sound_code);
        String code = code("13700000005");
        settle();
        type(find, R.id.et_verify_code, code);
        click(find, R.id.tv_submit);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_result_cancel) != null);
        // Cancelling the mismatch dialog reveals the remarks field for a second try.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_result_cancel).performClick();
        assertEquals(View.VISIBLE, find.findViewById(R.id.ll_remarks).getVisibility());

        type(find, R.id.et_remarks, "换号了");
        click(find, R.id.tv_request_code);
        // code() returns at once because this phone already has a code recorded, so settle gives
        // the new request time to land before the value is typed.
        code = code("13700000005");
        settle();
        type(find, R.id.et_verify_code, code);
        click(find, R.id.tv_submit);
        until(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_result_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_result_confirm).performClick();
        // Confirming the mismatch opens SubmitAppealActivity, passing the old phone as the user
        // extra.
        assertEquals("13800000001", next(find, SubmitAppealActivity.class).getStringExtra("user"));
    }

    @Test
    public void logoutOpensTheLoginScreenInTheLastLoginModeAndShowsTheToast() throws Exception {
        // handleUserResponse signs in user 1001, and logout then starts the login screen from the
        // application context in the stored password mode.
        AccountUtils.handleUserResponse(context, new JSONObject().put("userID", "1001"), "user");
        AccountUtils.setLastLoginType(context, "usernamePswLogin");
        AccountUtils.logout(context);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FreeLoginActivity login = open(FreeLoginActivity.class, intent);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_psw_login).getVisibility());

        AccountUtils.handleUserResponse(context, new JSONObject().put("userID", "1001"), "user");
        // The expiry toast is checked after the login screen that logoutWithToast started has been
        // opened.
        AccountUtils.logoutWithToast(context, "登录已过期");
        open(FreeLoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
    }
}
