/*
 * Debug screen that prints the current environment on one line and the base URL on the next, both
 * read from ApiUrls, in a bare TextView.
 */
package com.zenvetia.app.ui.setting.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zenvetia.core.net.ApiUrls;

/** Debug page showing the server environment and address in use. */
public class TestAddressActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(ApiUrls.getEnvironment() + "\n" + ApiUrls.getBaseUrl());
        setContentView(text);
    }
}
