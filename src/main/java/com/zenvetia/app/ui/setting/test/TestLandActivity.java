/*
 * Fills a plain Activity with one TextView holding a fixed label, built in code with no layout,
 * and does nothing else.
 */
package com.zenvetia.app.ui.setting.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Debug page that the manifest holds in landscape, to check how screens lay out there. */
public class TestLandActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("横屏测试");
        setContentView(text);
    }
}
