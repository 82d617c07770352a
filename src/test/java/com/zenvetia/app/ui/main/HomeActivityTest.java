/*
 * Launches HomeActivity under Robolectric with BackendServer set up: without the login flag it
 * must finish itself at once, and after AccountUtils.setHasLogin(true) on the application it must
 * stay open.
 */
package com.zenvetia.app.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.utils.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void theLauncherShowsHomeOnlyToASignedInUser() throws Exception {
        BackendServer.pointApp();
        assertTrue(Robolectric.buildActivity(HomeActivity.class).setup().get().isFinishing());

        AccountUtils.setHasLogin(RuntimeEnvironment.getApplication(), true);
        assertFalse(Robolectric.buildActivity(HomeActivity.class).setup().get().isFinishing());
    }
}
