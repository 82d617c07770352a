/*
 * Debug settings screen that shows and changes the app's server environment, account flags and
 * tokens, and runs one-off test actions. onStart fills the views from ApiUrls, AccountUtils and
 * LoginManager through refreshSettings, then attaches the listeners. Every button, switch and text
 * tap goes through onClick, and radio changes go through onCheckedChanged. Picking an environment
 * radio only opens a confirmation dialog. Confirming clears the device id, logs out and stores the
 * new environment. Cancelling re-runs refreshSettings with the group listener detached, so the
 * radio returns to the current environment without reopening the dialog.
 */
package com.zenvetia.app.ui.setting.test;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zenvetia.app.DbCleaner;
import com.zenvetia.app.R;
import com.zenvetia.app.databinding.ActivityTestBinding;
import com.zenvetia.app.ui.web.ZenvetiaWebActivity;
import com.zenvetia.app.ui.web.ZenvetiaWebNoToolbarActivity;
import com.zenvetia.app.util.qastatistics.QaStatisticsService;
import com.zenvetia.core.AppNavigator;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.net.ApiEndpoints;
import com.zenvetia.core.net.ApiUrls;
import com.zenvetia.core.net.ServerEnvironment;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.RequestBuilder;
import com.zenvetia.core.net.http.callback.ResponseListener;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.DialogHelper;
import com.zenvetia.core.utils.LoginManager;
import com.zenvetia.core.utils.ToastUtils;

import org.json.JSONObject;

public class ZenvetiaTestActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Created in onCreate and used by every other method, so nothing here may run before onCreate
     * has inflated it.
     */
    private ActivityTestBinding binding;

    /**
     * Copies the trimmed text of firstText, which refreshSettings fills with the stored user auth
     * value, as a plain-text clip. It is triggered by tapping secondText, not firstText.
     */
    private void copyTokenToClipboard() {
        String accessToken = binding.firstText.getText().toString().trim();
        ClipboardManager clipboard = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
        ClipData clip = ClipData.newPlainText("text", accessToken);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showToast(this, "Token已复制到剪贴板");
    }

    /**
     * Rebuilds the whole screen from stored state each time it runs, so calling it again undoes an
     * unconfirmed radio change. It sets one lower-cased line per service host, the auth value, the
     * three switches, the environment radio and the visibility of fifthButton.
     */
    private void refreshSettings() {
        binding.secondText.setText(
                "个人中心测试环境：" + ApiUrls.getPersonalHost().toLowerCase() + "\n" +
                        "社区测试环境：" + ApiUrls.getCommunityHost().toLowerCase() + "\n" +
                        "IM测试环境：" + ApiUrls.getImHost().toLowerCase() + "\n" +
                        "题库和vre测试环境：" + ApiUrls.getQuestionBankHost().toLowerCase() + "\n" +
                        "学术中心mobile测试环境：" + ApiUrls.getMobileHost().toLowerCase() + "\n" +
                        "订单h5测试环境：" + ApiUrls.getOrderHost().toLowerCase()
        );
        binding.firstText.setText(AccountUtils.getUserAuth(this));
        binding.firstSwitch.setChecked(AccountUtils.isEncryptStatus(this));
        binding.thirdSwitch.setChecked(AccountUtils.isQuestionEncryptStatus(this));
        binding.secondSwitch.setChecked(AccountUtils.isQaStatisticsStatus(this));
        // DEBUG maps to firstRadio and STAGING to thirdRadio; any other environment, such as
        // RELEASE, falls through to secondRadio. onCheckedChanged uses the same mapping in
        // reverse.
        ServerEnvironment environment = ApiUrls.getEnvironment();
        if (environment.equals(ServerEnvironment.DEBUG)) {
            binding.firstRadio.setChecked(true);
        } else if (environment.equals(ServerEnvironment.STAGING)) {
            binding.thirdRadio.setChecked(true);
        } else {
            binding.secondRadio.setChecked(true);
        }

        // fifthButton is shown and wired to this activity only while a user is logged in;
        // otherwise it is GONE.
        if (LoginManager.getInstance().isLoggedIn()) {
            binding.fifthButton.setVisibility(View.VISIBLE);
            binding.fifthButton.setOnClickListener(this);
        } else {
            binding.fifthButton.setVisibility(View.GONE);
        }
    }

    /**
     * Negative action of the environment dialog. The setChecked calls inside refreshSettings would
     * fire onCheckedChanged and open another dialog, so the group listener is removed for the
     * refresh and re-attached afterwards.
     */
    private void refreshCheckedState(View view) {
        binding.radioGroup.setOnCheckedChangeListener(null);
        refreshSettings();
        binding.radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Positive action of the environment dialog: the device uuid and the login are cleared before
     * the new environment is stored. The host list on screen is not redrawn here; refreshSettings
     * next runs in onStart.
     */
    private void switchEnvironment(ServerEnvironment environment, View view) {

        AccountUtils.clearDeviceUuid(this);
        AccountUtils.logout(this.getApplicationContext());
        ApiUrls.setEnvironment(environment);
    }

    /**
     * Sends userId, the current time in milliseconds as reqTime, pageSize 10, pageNo -1 and
     * ApiUrls.channelCode. The application context is captured for the callback, so the toast does
     * not reference this activity.
     */
    private void sendChannelRequest() {
        final Context context = getApplicationContext();
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.setUrl(ApiEndpoints.channelEndpoint);
        requestBuilder.addStringParam("userId", AccountUtils.getUserId(context));
        requestBuilder.addLongParam("reqTime", System.currentTimeMillis());
        requestBuilder.addIntParam("pageSize", 10);
        requestBuilder.addIntParam("pageNo", -1);
        requestBuilder.setContext(context);
        requestBuilder.addStringParam("channelCode", ApiUrls.channelCode);
        requestBuilder.build().enqueue(new ResponseListener() {
            @Override
            public void onSuccess(JSONObject json, int requestId) {

            }

            @Override
            public void onFailure(int requestId) {
                ToastUtils.showToast(context, "应该可能也许成功了吧");
            }
        });
    }

    /**
     * Builds the same parameters as sendChannelRequest, minus channelCode, and sends them to the
     * user endpoint.
     */
    private void sendUserRequest() {
        final Context context = getApplicationContext();
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.setUrl(ApiEndpoints.userEndpoint);
        requestBuilder.addStringParam("userId", AccountUtils.getUserId(context));
        requestBuilder.addLongParam("reqTime", System.currentTimeMillis());
        requestBuilder.addIntParam("pageSize", 10);
        requestBuilder.addIntParam("pageNo", -1);
        requestBuilder.setContext(context);
        requestBuilder.build().enqueue(new ResponseListener() {
            @Override
            public void onSuccess(JSONObject json, int requestId) {

            }

            @Override
            public void onFailure(int requestId) {
                ToastUtils.showToast(context, "应该可能也许成功了吧");
            }
        });
    }

    /**
     * Routes all taps to onClick and radio changes to onCheckedChanged. fifthButton is not listed
     * because refreshSettings attaches its listener only when a user is logged in.
     */
    private void bindClickListeners() {
        binding.secondText.setOnClickListener(this);
        binding.firstSwitch.setOnClickListener(this);
        binding.eighthButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.radioGroup.setOnCheckedChangeListener(this);
        binding.firstText.setOnClickListener(this);
        binding.sixthButton.setOnClickListener(this);
        binding.seventhButton.setOnClickListener(this);
        binding.fourthButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        binding.thirdButton.setOnClickListener(this);
        binding.ninthButton.setOnClickListener(this);
        binding.thirdSwitch.setOnClickListener(this);
        binding.secondSwitch.setOnClickListener(this);
        binding.secondShapeButton.setOnClickListener(this);
        binding.firstShapeButton.setOnClickListener(this);
    }

    /**
     * Labels the target with the same three-way split as refreshSettings, so any environment other
     * than DEBUG or STAGING is described as production. Nothing changes until the user confirms.
     */
    private void showEnvironmentDialog(final ServerEnvironment environment) {
        String environmentDesc = "";
        if (environment.equals(ServerEnvironment.DEBUG)) {
            environmentDesc = "测试环境";
        } else if (environment.equals(ServerEnvironment.STAGING)) {
            environmentDesc = "预生产环境";
        } else {
            environmentDesc = "生产环境";
        }
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.setMessage("确定切换到" + environmentDesc + "吗?");
        builder.setNegativeButton("不切换");
        builder.setPositiveButton("切换");
        builder.setNegativeListener(this::refreshCheckedState);
        builder.setPositiveListener(v -> switchEnvironment(environment, v));
        builder.create().show();
    }

    /**
     * Runs two cleanup passes on the database behind the current greenDAO session, tables first
     * and then caches, then confirms with a toast.
     */
    private void clearDatabase() {
        DbCleaner.clearTables(DaoUtil.getDaoSession(this).getDatabase(), true);
        DbCleaner.clearCaches(DaoUtil.getDaoSession(this).getDatabase(), true);
        ToastUtils.showToast(this, "数据库清理完成");
    }

    /**
     * Each of the three radio ids maps to one environment and only opens the confirmation dialog;
     * any other id is ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.first_radio:
                showEnvironmentDialog(ServerEnvironment.DEBUG);
                break;
            case R.id.second_radio:
                showEnvironmentDialog(ServerEnvironment.RELEASE);
                break;
            case R.id.third_radio:
                showEnvironmentDialog(ServerEnvironment.STAGING);
                break;
        }
    }

    /**
     * Dispatches on view id for the views wired in bindClickListeners and in refreshSettings.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_button:
                clearDatabase();
                break;
            case R.id.second_text:
                copyTokenToClipboard();
                break;
            case R.id.first_switch:
                AccountUtils.setEncryptStatus(this, !binding.firstSwitch.isChecked());
                break;
            case R.id.second_button:
                sendUserRequest();
                break;
            case R.id.third_button:
                sendChannelRequest();
                break;
            // Resets the stored records of which pop-ups were already seen: the coupon flag, the
            // recorded ids and the indicator.
            case R.id.fourth_button:
                AccountUtils.setHasWatchedCoupon(this, false);
                AccountUtils.clearRecordedIds(this);
                AccountUtils.clearIndicator(this);
                ToastUtils.showToast(this, "弹窗记录已清除");
                break;
            case R.id.sixth_button:
                Intent intent = new Intent(this, TestLandActivity.class);
                startActivity(intent);
                break;
            case R.id.seventh_button:
                startActivity(new Intent(this, TestAddressActivity.class));
                break;
            case R.id.eighth_button:
                AppNavigator.openUrl(ApiUrls.getBaseUrl() + "activity-invite.html", "");
                break;
            case R.id.third_switch:
                AccountUtils.setQuestionEncryptStatus(this, !binding.thirdSwitch.isChecked());
                break;
            case R.id.second_switch:
                // The stored flag becomes the negation of isOpenService. The service is started
                // when that new flag is true and stopped when it is false, so service state and
                // flag move together here.
                Boolean isOpenService = binding.secondSwitch.isChecked();

                AccountUtils.setQaStatisticsStatus(this, !isOpenService);

                Intent service = new Intent(this, QaStatisticsService.class);
                if (!isOpenService) {
                    startService(service);
                } else {
                    stopService(service);
                }
                break;
            // Both web buttons open the URL typed in shapeEditText. This one passes it, with an
            // empty title, as extras to the toolbar-less web screen; the next one builds its
            // intent through ZenvetiaWebActivity.createIntent.
            case R.id.second_shape_button:
                Intent webIntent = new Intent(this, ZenvetiaWebNoToolbarActivity.class);
                webIntent.putExtra("url", binding.shapeEditText.getText().toString());
                webIntent.putExtra("title", "");
                startActivity(webIntent);
                break;
            case R.id.first_shape_button:
                String url = binding.shapeEditText.getText().toString();
                startActivity(ZenvetiaWebActivity.createIntent(this, url));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = ActivityTestBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }


    /**
     * refreshSettings runs before bindClickListeners, so on the first start the radio is restored
     * before the group listener exists and no dialog appears. Both run again each time the screen
     * comes back to the foreground, which picks up changes made elsewhere.
     */
    @Override
    protected void onStart() {
        super.onStart();
        refreshSettings();
        bindClickListeners();
    }
}
