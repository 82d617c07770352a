/*
 * Opens the target of an operation slot. For skip type "url", pagePath goes to any app that views
 * web addresses. Any other type treats pagePath as an ARouter route and passes skipId, skipName,
 * source and originalId as the string extras "id", "name", "source" and "originalId".
 */
package com.zenvetia.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the target of an operation slot: a web page for skip type "url", else an app route. */
public class ActivityRouter {
    public static void openSkipTarget(Context context, String skipType, String skipName, String skipId,
                                      String source, String pagePath, String originalId) {
        // The literal is compared first, so a null skipType takes the route branch instead of
        // throwing.
        if ("url".equals(skipType)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pagePath)));
            return;
        }
        ARouter.getInstance().build(pagePath).withString("id", skipId).withString("name", skipName)
                .withString("source", source).withString("originalId", originalId).navigation(context);
    }
}
