package com.zenvetia.core.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvetia.core.R;

/** Hands an image to WeChat through its open SDK; a toast tells when WeChat does not take it. */
public class WeChatShareUtil {
    public static void shareImageToFriends(Context context, Bitmap bitmap) {
        share(context, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareImageToMoments(Context context, Bitmap bitmap) {
        share(context, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void share(Context context, Bitmap bitmap, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = new WXMediaMessage(new WXImageObject(bitmap));
        req.scene = scene;
        if (!WXAPIFactory.createWXAPI(context, context.getString(R.string.wechat_app_id)).sendReq(req)) {
            ToastUtils.showTypedToast(context, R.drawable.ic_zenvetia_error, context.getString(R.string.share_wechat_failed));
        }
    }
}
