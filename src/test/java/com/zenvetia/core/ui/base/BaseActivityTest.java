package com.zenvetia.core.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.zenvetia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    public static class ContentFirst extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme_TitleBar);
            setContentView(new TextView(this));
            super.onCreate(savedInstanceState);
            setPageTitle("Title");
        }
    }

    public static class ContentAfter extends BaseActivity {
        @Autowired
        String name;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new TextView(this));
        }
    }

    @Test
    public void contentSetBeforeOnCreateGetsTheTitleBar() {
        ContentFirst activity = Robolectric.buildActivity(ContentFirst.class).setup().get();
        TextView title = activity.rootView.findViewById(R.id.titleNaviText);
        assertEquals("Title", title.getText().toString());
        activity.customActionBar.findViewById(R.id.navibar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contentSetAfterOnCreateAndExtrasInjected() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentAfter.class).putExtra("name", "Ann");
        ContentAfter activity = Robolectric.buildActivity(ContentAfter.class, intent).setup().get();
        assertEquals("Ann", activity.name);
        assertNull(activity.customActionBar);
        assertNotNull(activity.rootView.findViewById(android.R.id.content));
    }
}
