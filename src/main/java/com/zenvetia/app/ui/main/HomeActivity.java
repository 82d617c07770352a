package com.zenvetia.app.ui.main;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.app.R;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;

/** The launcher: the home page for a signed-in user, else the login flow. */
public class HomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AccountUtils.hasLogin(this)) {
            ARouter.getInstance().build("/app/OneClickLoginActivity").navigation(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
    }
}
