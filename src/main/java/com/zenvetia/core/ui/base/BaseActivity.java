/*
 * Runs the common setup of each screen in onCreate: route injection, the custom action bar when
 * the theme has one, and the status bar style. customActionBar stays null when there is no action
 * bar, so setPageTitle and initTitleBar need one.
 */
package com.zenvetia.core.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.zenvetia.app.R;
import com.zenvetia.app.ui.main.HomeActivity;

/**
 * Base of the app's screens. Subclasses may set their content before or after onCreate, or not at all. A screen whose
 * theme has an action bar (AppTheme.TitleBar) gets getLayoutId() there as customActionBar, set up by initTitleBar().
 */
public class BaseActivity extends AppCompatActivity {
    protected View rootView;
    protected View customActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ARouter fills the subclass's @Autowired fields from the intent extras here, before any
        // subclass code after super.onCreate runs.
        ARouter.getInstance().inject(this);
        rootView = getWindow().getDecorView();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // getLayoutId runs during super.onCreate, so an override must not depend on fields the
            // subclass sets later. Its layout must hold navibar and titleNaviText unless
            // initTitleBar and setPageTitle are overridden too.
            customActionBar = getLayoutInflater().inflate(getLayoutId(), null);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(customActionBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT));
            initTitleBar();
        }
        initImmersionBar();
    }

    protected int getLayoutId() {
        return R.layout.actionbar_default;
    }

    protected void initTitleBar() {
        customActionBar.findViewById(R.id.navibar).setOnClickListener(v -> finish());
    }

    public void setPageTitle(String title) {
        ((TextView) customActionBar.findViewById(R.id.titleNaviText)).setText(title);
    }

    public void setToolbarTitle(String title) {
        setPageTitle(title);
    }

    public void initImmersionBar() {
        applyStatusBar();
    }

    public void applyStatusBar() {
        // supportActionBar tells ImmersionBar to leave room for the action bar when there is one.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(android.R.color.white)
                .supportActionBar(getSupportActionBar() != null)
                .statusBarDarkFont(true, 0.2f).init();
    }

    public void hideLoading() {
    }

    public void goToMain() {
        // NEW_TASK with CLEAR_TASK empties the back stack, so HomeActivity becomes the only
        // screen.
        startActivity(new Intent(this, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
