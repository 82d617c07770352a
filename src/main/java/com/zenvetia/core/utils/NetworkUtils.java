/*
 * Names the type of the network the device is using right now.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /** The connected network's type name ("WIFI", "MOBILE", ...), or "NONE". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // No active network, or one still connecting, gives "NONE"; otherwise the platform's type
        // name comes back as it stands.
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
