/*
 * Shows a web page in a WebView that fills the content area, with the window title and address
 * read from the "url" and "title" extras of its start intent.
 */
package com.zenvetia.app.ui.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.zenvetia.core.ui.base.BaseActivity;

/** A web page filling the screen; extras "url" and "title". */
public class ZenvetiaWebNoToolbarActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
