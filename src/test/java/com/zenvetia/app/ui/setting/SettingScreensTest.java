package com.zenvetia.app.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableField;

import com.zenvetia.app.R;
import com.zenvetia.app.ui.launching.FreeLoginActivity;
import com.zenvetia.app.ui.main.HomeActivity;
import com.zenvetia.app.ui.web.ZenvetiaWebActivity;
import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.net.ApiEndpoints;
import com.zenvetia.core.utils.AccountUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private JSONObject user;

    @Before
    public void logIn() throws Exception {
        user = BackendServer.pointApp().users.get("1002");
        AccountUtils.handleUserResponse(context, new JSONObject(user.toString()), "user");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsDownloadsTheUpdateOnceAfterTheMobileNetworkPromptAndOpensItsPages() {
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(mobile);
        Bundle update = new Bundle();
        update.putString("versionUrl", "http://127.0.0.1/zenvetia-2.0.apk");
        update.putString("versionName", "2.0");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(context, AboutUsActivity.class).putExtra("updateBundle", update)).setup().get();
        assertEquals(about.getString(R.string.current_version, "1.0.0"),
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.ll_update_info).getVisibility());

        for (int tap = 0; tap < 2; tap++) {
            about.findViewById(R.id.btn_check_update).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shadowOf(context.getSystemService(DownloadManager.class)).getRequestCount());
        assertTrue(toastIs("文件已在下载队列中，请稍候"));

        about.findViewById(R.id.tv_service_license).performClick();
        Intent license = shadowOf(about).getNextStartedActivity();
        TextView page = (TextView) ((ViewGroup) Robolectric.buildActivity(LicenseActivity.class, license).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(context.getResources().getStringArray(R.array.license_pages)[2], page.getText().toString());

        about.findViewById(R.id.tv_user_agreement).performClick();
        ZenvetiaWebActivity web = Robolectric.buildActivity(ZenvetiaWebActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("服务协议", ((TextView) web.findViewById(R.id.titleNaviText)).getText().toString());
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(ApiEndpoints.SERVICE_AGREEMENT_URL, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void changePasswordRefusesBadInputThenNeedsTheRightOldPassword() throws Exception {
        ChangePassWordActivity screen = Robolectric.setupActivity(ChangePassWordActivity.class);
        View confirm = screen.findViewById(R.id.confirmButton);
        ((EditText) screen.findViewById(R.id.oldPasswordEdit)).setText("abc12");
        confirm.performClick();
        assertTrue(toastIs(screen.getString(R.string.old_password_length_invalid)));

        ((EditText) screen.findViewById(R.id.oldPasswordEdit)).setText("wrong-old");
        ((EditText) screen.findViewById(R.id.newPasswordEdit)).setText("fresh123");
        ((EditText) screen.findViewById(R.id.repeatPasswordEdit)).setText("fresh124");
        confirm.performClick();
        assertTrue(toastIs(screen.getString(R.string.password_unequal)));

        ((EditText) screen.findViewById(R.id.repeatPasswordEdit)).setText("fresh123");
        confirm.performClick();
        await(() -> toastIs("原密码错误"));

        ((EditText) screen.findViewById(R.id.oldPasswordEdit)).setText("pass1002");
        confirm.performClick();
        await(screen::isFinishing);
        assertTrue(toastIs(screen.getString(R.string.setting_change_success)));

        FreeLoginActivity login = Robolectric.buildActivity(FreeLoginActivity.class,
                new Intent(context, FreeLoginActivity.class).putExtra("pswLogin", true)).setup().get();
        ((CheckBox) login.findViewById(R.id.check_switch_agreement)).setChecked(true);
        ((EditText) login.findViewById(R.id.user_name)).setText("13800000002");
        ((EditText) login.findViewById(R.id.pass_word)).setText("fresh123");
        login.findViewById(R.id.btn_psw_login).performClick();
        await(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackCountsWordsRefusesEmptyAndIllegalTextAndIsStored() throws Exception {
        FeedBackActivity screen = Robolectric.setupActivity(FeedBackActivity.class);
        EditText content = screen.findViewById(R.id.contentEdit);
        View submit = screen.findViewById(R.id.submitButton);
        submit.performClick();
        assertTrue(toastIs(screen.getString(R.string.feeback_none)));

        content.setText("笑\u0001笑");
        assertEquals(screen.getString(R.string.edit_remain_words, 497),
                ((TextView) screen.findViewById(R.id.remainWordsText)).getText().toString());
        submit.performClick();
        assertTrue(toastIs(screen.getString(R.string.feedback_input_error)));

        content.setText("  请增加夜间模式 ");
        submit.performClick();
        await(() -> screen.findViewById(R.id.thanksLayout).getVisibility() == View.VISIBLE);
        JSONObject stored = user.getJSONArray("feedback").getJSONObject(user.getJSONArray("feedback").length() - 1);
        assertEquals("请增加夜间模式", stored.getString("content"));
        assertEquals("Ben", stored.getString("userNickname"));
    }

    @Test
    public void editNicknameRefusesInvalidNamesThenUpdatesEverywhere() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        EditNicknameDialogFragment dialog = new EditNicknameDialogFragment();
        ObservableField<String> field = new ObservableField<>();
        dialog.setNicknameField(field);
        dialog.show(host.getSupportFragmentManager(), "nickname");
        shadowOf(Looper.getMainLooper()).idle();
        EditText edit = dialog.getDialog().findViewById(R.id.nicknameEdit);
        View confirm = dialog.getDialog().findViewById(R.id.confirmButton);
        confirm.performClick();
        assertTrue(toastIs(host.getString(R.string.nickname_invalid)));
        edit.setText("Ben!");
        confirm.performClick();
        assertTrue(toastIs("昵称包含非法字符，请重新输入"));

        edit.setText("小本");
        confirm.performClick();
        TextView message = dialog.getDialog().findViewById(R.id.messageText);
        await(() -> "昵称已修改成功".equals(message.getText().toString()));
        assertEquals("小本", AccountUtils.getNickName(context));
        assertEquals("小本", field.get());
        assertEquals("小本", user.getString("nickName"));
    }

    private CouponsDetailActivity coupon(String json) {
        Intent intent = new Intent(context, CouponsDetailActivity.class);
        return Robolectric.buildActivity(CouponsDetailActivity.class,
                json == null ? intent : intent.putExtra("couponItem", json)).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void couponDetailShowsEachStateAndTheEmptyLayoutWithoutACoupon() {
        CouponsDetailActivity active = coupon("{couponStatus:'ACTIVE',couponType:'VOUCHER',couponValue:'20',"
                + "couponNumber:'1234567890',validBegin:'2024-05-01 00:00:00',validEnd:'2024-06-01 23:59:59',"
                + "couponDescrib:'满100可用；每单限一张\n；不可兑现'}");
        assertEquals("¥20", text(active, R.id.couponValueText));
        assertEquals("券号：1234 5678 90", text(active, R.id.couponNumberText));
        assertEquals("有效期：2024.05.01 至 2024.06.01", text(active, R.id.couponTimeText));
        assertEquals(active.getString(R.string.not_used), text(active, R.id.couponStatusText));
        ViewGroup lines = active.findViewById(R.id.descriptionContainer);
        assertEquals(3, lines.getChildCount());
        assertEquals("每单限一张；", ((TextView) lines.getChildAt(1)).getText().toString());

        CouponsDetailActivity used = coupon("{couponStatus:'USED',couponType:'DISCOUNT',couponValue:'8.5',"
                + "useTime:'2024-05-20 10:00:00'}");
        assertEquals("8.5折", text(used, R.id.couponValueText));
        assertEquals("2024.05.20 已使用", text(used, R.id.couponTimeText));
        assertEquals(View.VISIBLE, used.findViewById(R.id.couponStampImage).getVisibility());

        CouponsDetailActivity expired = coupon("{couponStatus:'EXPIRED',validEnd:'2024-06-01 23:59:59'}");
        assertEquals("2024.06.01 已过期", text(expired, R.id.couponTimeText));

        CouponsDetailActivity none = coupon(null);
        assertEquals(View.VISIBLE, none.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.couponDetailLayout).getVisibility());
        assertEquals(none.getString(R.string.coupon_detail_title), text(none, R.id.titleNaviText));
    }
}
