/*
 * Opens the login help page in whichever app handles a web URL.
 */
package com.zenvetia.app.g;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenvetia.core.net.ApiUrls;

/** Opens the login help page. */
public class HelpNavigator {
    public static void navigate(Context context) {
        // The path is appended with no separator, so getBaseUrl must end with a slash. No
        // FLAG_ACTIVITY_NEW_TASK is set, so context should be an Activity.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.getBaseUrl() + "help/login.html")));
    }
}
