/*
 * Shows a web page in a WebView under the base activity's title bar. Callers build the start
 * intent with newIntent or createIntent, which put the address and title into the "url" and
 * "title" extras that onCreate reads back.
 */
package com.zenvetia.app.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.zenvetia.core.ui.base.BaseActivity;

/** A web page under the app's action bar, which shows the title. */
public class ZenvetiaWebActivity extends BaseActivity {
    public static Intent newIntent(Context context, String url, String title) {
        return new Intent(context, ZenvetiaWebActivity.class).putExtra("url", url).putExtra("title", title);
    }

    public static Intent createIntent(Context context, String url) {
        // Passes an empty title rather than none, so the "title" extra is always present.
        return newIntent(context, url, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WebView webView = new WebView(this);
        setContentView(webView);
        super.onCreate(savedInstanceState);
        setPageTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
