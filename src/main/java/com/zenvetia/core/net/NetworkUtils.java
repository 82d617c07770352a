/*
 * Turns the type name from the utils NetworkUtils into a number.
 */
package com.zenvetia.core.net;

import android.content.Context;

/** The active network as a number: 0 none, 1 Wi-Fi or other, 2 mobile data. */
public class NetworkUtils {
    public static int getNetworkType(Context context) {
        String type = com.zenvetia.core.utils.NetworkUtils.getNetworkType(context);
        // "NONE" gives 0, "MOBILE" gives 2, and every other name, Wi-Fi included, gives 1.
        return type.equals("NONE") ? 0 : type.equals("MOBILE") ? 2 : 1;
    }
}
