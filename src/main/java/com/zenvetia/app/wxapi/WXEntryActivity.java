/*
 * Receives the WeChat SDK's callbacks. onCreate hands the launching intent to a newly created API
 * object, which dispatches it to onReq or onResp, and the activity then finishes at once. Only a
 * successful authorization response goes further, posted as a WxLoginEvent on the default
 * EventBus.
 */
package com.zenvetia.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvetia.app.R;
import com.zenvetia.app.ui.launching.WxLoginEvent;

import org.greenrobot.eventbus.EventBus;

/** The screen WeChat calls back: an accepted login authorization goes on as a WxLoginEvent with its code. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a new API object on each launch, keyed by the app id string resource, and passes
        // this activity as the handler that receives the parsed result.
        WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id)).handleIntent(getIntent(), this);
        // Finishes right after handling, so the screen never stays on top.
        finish();
    }

    /**
     * Incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or denied authorizations and every other kind of response are dropped, and
        // nothing is posted for them.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WxLoginEvent(((SendAuth.Resp) resp).code));
        }
    }
}
