package com.zenvetia.core;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.app.ui.main.HomeActivity;
import com.zenvetia.app.ui.web.ZenvetiaWebActivity;
import com.zenvetia.core.utils.LoginManager;

/** Opens the app's screens from anywhere. */
public class AppNavigator {
    public static void toLogin(Context context) {
        ARouter.getInstance().build("/app/freeloginactivity").navigation(context);
    }

    /** Brings the home page back to the top with the given tab; refresh asks it to reload. */
    public static void navigateToHome(int tab, boolean refresh) {
        Context context = LoginManager.getInstance().getApplication();
        context.startActivity(new Intent(context, HomeActivity.class).putExtra("tab", tab).putExtra("refresh", refresh)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Offers the text to the apps that share plain text. */
    public static void shareContent(String title, String content) {
        Context context = LoginManager.getInstance().getApplication();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, content);
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openUrl(String url, String title) {
        Context context = LoginManager.getInstance().getApplication();
        context.startActivity(ZenvetiaWebActivity.newIntent(context, url, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
