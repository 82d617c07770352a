/*
 * Keeps an address given by setUrl and opens it with ACTION_VIEW from the application context,
 * hence the new-task flag. setUrl must come before launch, because Uri.parse throws on a null
 * string.
 */
package com.zenvetia.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenvetia.core.utils.LoginManager;

/** Opens a web address in the browser. */
public class UrlLauncher {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public void launch() {
        Context context = LoginManager.getInstance().getApplication();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
