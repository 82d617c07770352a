/*
 * Shows the app's about screen: the installed version, an optional pending update, and links to
 * license screens and policy web pages. onCreate reads an optional "updateBundle" extra before the
 * views are looked up. onStart fills in the version text each time the screen becomes visible, and
 * shows the update row only if that bundle was present. The update button asks for confirmation
 * when the network type is "MOBILE" and otherwise downloads at once. startDownload queues at most
 * one download per activity instance, using downloadId as the marker.
 */
package com.zenvetia.app.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenvetia.app.R;
import com.zenvetia.app.ui.web.ZenvetiaWebActivity;
import com.zenvetia.core.net.ApiEndpoints;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.DialogHelper;
import com.zenvetia.core.utils.NetworkUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.version.ApkDownloadManager;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {


    private TextView tvVersion;
    /**
     * -1 means this instance has queued nothing yet. startDownload replaces it with the value
     * returned by downloadApk, and nothing shown here sets it back, so every later tap only shows
     * the toast.
     */
    private long downloadId = -1;
    private ImageView logoImage;
    private TextView licenseTextView;
    private TextView privacyLicenseTextView;
    private TextView serviceLicenseTextView;
    private String versionUrl;
    private String versionName;
    private TextView afterSaleText;
    private TextView privacyPolicyText;
    private TextView userAgreementText;
    private LinearLayout updateInfoLayout;
    private TextView updateVersionText;
    private Button checkUpdateButton;
    private boolean hasUpdateInfo;


    /**
     * isInformed is true only when the user accepted the mobile-data dialog. versionUrl and
     * versionName are whatever parseUpdateInfo stored, so both are still null if no update bundle
     * arrived.
     */
    private void startDownload(boolean isInformed) {
        if(downloadId == -1){
            downloadId = ApkDownloadManager.Companion.downloadApk(this, true, versionUrl, false, versionName, isInformed);
        } else {
            ToastUtils.showToast(this, "文件已在下载队列中，请稍候");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        super.onCreate(savedInstanceState);
        // This runs before initViews and long before onStart, so hasUpdateInfo is already settled
        // when onStart reads it.
        parseUpdateInfo();
        initViews();
        bindClickListeners();

    }

    /**
     * The bundle's presence alone turns on the update row. A bundle that lacks either key still
     * sets hasUpdateInfo, and the matching string is left null.
     */
    private void parseUpdateInfo() {
        Intent intent = getIntent();
        if(intent == null){
            return;
        }
        Bundle bundle = intent.getBundleExtra("updateBundle");
        if(bundle != null){
            hasUpdateInfo = true;
            versionUrl = bundle.getString("versionUrl");
            versionName = bundle.getString("versionName");
        }
    }

    private void initViews() {
        // The toolbar title is looked up through rootView, which BaseActivity provides; every
        // other view is found on the activity itself.
        TextView textView = (TextView) rootView.findViewById(R.id.tv_title);
        textView.setText(getString(R.string.about_us));
        tvVersion = (TextView) this.findViewById(R.id.tv_version);

        logoImage = (ImageView) this.findViewById(R.id.imageView);
        updateInfoLayout = (LinearLayout) this.findViewById(R.id.ll_update_info);
        updateVersionText = (TextView) this.findViewById(R.id.tv_update_version);
        checkUpdateButton = (Button) this.findViewById(R.id.btn_check_update);

        licenseTextView = (TextView) this.findViewById(R.id.tv_license);
        privacyLicenseTextView = (TextView) this.findViewById(R.id.tv_privacy_license);
        serviceLicenseTextView = (TextView) this.findViewById(R.id.tv_service_license);

        afterSaleText = (TextView) this.findViewById(R.id.tv_after_sale);
        privacyPolicyText = (TextView) this.findViewById(R.id.tv_privacy_policy);
        userAgreementText = (TextView) this.findViewById(R.id.tv_user_agreement);
    }

    private void bindClickListeners() {
        checkUpdateButton.setOnClickListener(this);
        logoImage.setOnClickListener(this);
        licenseTextView.setOnClickListener(this);
        privacyLicenseTextView.setOnClickListener(this);
        serviceLicenseTextView.setOnClickListener(this);
        afterSaleText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        userAgreementText.setOnClickListener(this);
    }

    /**
     * If the package lookup throws, the default_version_name resource is returned, so the version
     * line never stays empty.
     */
    public String getVersionName(){
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return getString(R.string.default_version_name);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        tvVersion.setText(getResources().getString(R.string.current_version, getVersionName()));
        if(hasUpdateInfo){
            updateInfoLayout.setVisibility(View.VISIBLE);
            // versionName here is the update's name from the intent bundle, not the installed
            // version that getVersionName reports.
            updateVersionText.setText(getResources().getString(R.string.has_update_version_name, versionName));
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarColor(R.color.white_FF);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    @Override
    public void onClick(View v) {
        // The three license entries open LicenseActivity with a code: 0 for tv_license, 1 for the
        // privacy license and 2 for the service license.
        switch (v.getId()){
            case R.id.tv_privacy_license:
                startActivity(LicenseActivity.launcher.newIntent(AboutUsActivity.this, 1));
                break;
            case R.id.tv_service_license:
                startActivity(LicenseActivity.launcher.newIntent(AboutUsActivity.this, 2));
                break;
            case R.id.tv_privacy_policy:
                startActivity(ZenvetiaWebActivity.newIntent(this, ApiEndpoints.PRIVACY_POLICY_URL, "隐私政策"));
                break;
            case R.id.tv_after_sale:
                startActivity(ZenvetiaWebActivity.newIntent(this, "https://docs.example/user_center/after_sale.html", "售后政策"));
                break;
            case R.id.tv_user_agreement:
                startActivity(ZenvetiaWebActivity.newIntent(this, ApiEndpoints.SERVICE_AGREEMENT_URL, "服务协议"));
                break;
            case R.id.tv_license:
                startActivity(LicenseActivity.launcher.newIntent(AboutUsActivity.this, 0));
                break;
            case R.id.btn_check_update:
                String network = NetworkUtils.getNetworkType(this);
                // Only the exact value "MOBILE" triggers the confirmation dialog; any other
                // network type goes straight to startDownload(false).
                if(network.equals("MOBILE")) {
                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
                    builder.setContentRes(R.string.not_wifi_hint_title);
                    builder.setGravity(Gravity.CENTER);
                    builder.setNegativeButtonRes(R.string.cancel);
                    builder.setPositiveButtonRes(R.string.confirm);
                    builder.setPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The download starts only from the positive button, and is marked as
                            // informed because the user saw the mobile-data notice.
                            startDownload(true);
                        }
                    });
                    builder.build().show();
                } else {
                    startDownload(false);
                }
                break;
        }
    }
}
