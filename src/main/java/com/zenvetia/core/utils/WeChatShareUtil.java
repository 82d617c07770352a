/*
 * Sharing and login both build a request from the WeChat open SDK and pass it to send, which
 * creates an API handle with the app id from resources and hands the request over. A request
 * WeChat does not take shows an error toast with the message the caller chose.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvetia.core.R;

/** Hands an image or a login request to WeChat through its open SDK; a toast tells when WeChat does not take it. */
public class WeChatShareUtil {
    public static void shareImageToFriends(Context context, Bitmap bitmap) {
        share(context, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareImageToMoments(Context context, Bitmap bitmap) {
        share(context, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void share(Context context, Bitmap bitmap, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fresh transaction string per request, a fixed prefix plus the current time, tells
        // responses apart.
        req.transaction = "img" + System.currentTimeMillis();
        // The bitmap is wrapped as an image message; scene picks a chat (WXSceneSession) or
        // Moments (WXSceneTimeline).
        req.message = new WXMediaMessage(new WXImageObject(bitmap));
        req.scene = scene;
        send(context, req, R.string.share_wechat_failed);
    }

    /** Asks WeChat to authorise login; its answer comes back to com.zenvetia.app.wxapi.WXEntryActivity. */
    public static void requestLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile, and WeChat sends state back unchanged in
        // its answer.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        send(context, req, R.string.login_wechat_failed);
    }

    private static void send(Context context, BaseReq req, int failedMessage) {
        // sendReq returns false when the request was not handed to WeChat, which is the only case
        // that shows the toast.
        if (!WXAPIFactory.createWXAPI(context, context.getString(R.string.wechat_app_id)).sendReq(req)) {
            ToastUtils.showTypedToast(context, R.drawable.ic_zenvetia_error, context.getString(failedMessage));
        }
    }
}
