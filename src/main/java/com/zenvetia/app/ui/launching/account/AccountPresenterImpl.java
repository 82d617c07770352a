/*
 * Sends the three network requests of the account-recovery screen and turns each asynchronous JSON
 * reply into a call on the AccountView it was built with. The two code requests pass the integer
 * under "resultMessage" to onVerifyCode. The appeal request reads "rs" and either shows the
 * server's text or unpacks a nested result object into onAppealResult. Transport errors become a
 * message through showMessage, and a null JSON reply is dropped without any view call.
 */
package com.zenvetia.app.ui.launching.account;

import com.zenvetia.app.R;
import com.zenvetia.core.net.AuthApi;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.utils.LoginManager;

import okhttp3.Call;

import org.json.JSONObject;

public class AccountPresenterImpl implements AccountPresenter {
    /**
     * Set once by the constructor; the null checks in the two notify helpers and in the appeal
     * callback are the only guard before each view call.
     */
    private AccountView view;

    public AccountPresenterImpl(AccountView view) {
        this.view = view;
    }

    /**
     * Forwards whatever integer the reply held. optInt yields 0 when the key is missing or not
     * numeric, so a malformed reply still reaches the view as code 0.
     */
    private void notifyVerifyCode(int code) {
        if (view != null) {
            view.onVerifyCode(code);
        }
    }

    private void notifyError(String message) {
        if (view != null) {
            view.showMessage(message);
        }
    }

    @Override
    public void sendVoiceCode(String mobile) {
        // The voice code is sent by building the request here, with only the mobile parameter,
        // while the SMS code goes through AuthApi.
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("mobile_um/userManage/voiceMsgVerification.action");
        requestBuilder.addParam("mobile", mobile);
        requestBuilder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // The error text here is a fixed literal, while the other two requests load theirs
                // from a string resource.
                notifyError("网络连接异常");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }

                int resultMessage = response.optInt("resultMessage");
                notifyVerifyCode(resultMessage);
            }
        });
    }

    @Override
    public void sendSmsCode(String mobile) {
        // Any reply handling inside AuthApi is not visible here; this callback receives the parsed
        // JSON and reads "resultMessage" exactly as the voice request does.
        AuthApi.getSmsAuthCode(mobile, new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                notifyError(LoginManager.getInstance().getString(R.string.login_network_anomaly));
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }
                int resultMessage = response.optInt("resultMessage");
                notifyVerifyCode(resultMessage);
            }
        });
    }

    @Override
    public void submitAppeal(String oldMobile, String newMobile, String userName,
                             String certNo, String smsCode, String remarks) {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("safetyAuth/applyResetPasswd");
        requestBuilder.addParam("oldMobile", oldMobile);
        requestBuilder.addParam("newMobile", newMobile);
        requestBuilder.addParam("userName", userName);
        requestBuilder.addParam("certNo", certNo);
        requestBuilder.addParam("smsCode", smsCode);
        requestBuilder.addParam("remarks", remarks);
        requestBuilder.addParam("source", "Android");
        requestBuilder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                notifyError(LoginManager.getInstance().getString(R.string.login_network_anomaly));
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }
                // Only "rs" equal to 1 counts as accepted. Any other value, including 0 when the
                // key is missing, shows the "resultMessage" text as-is and stops.
                int rs = response.optInt("rs");
                // 申诉提交失败
                if (rs != 1) {
                    String resultMessage = response.optString("resultMessage");
                    notifyError(resultMessage);
                    return;
                }

                // 申诉提交成功,解析申诉结果
                JSONObject object = response.optJSONObject("resultMessage");
                // An absent or empty result object ends the callback without any view call, so the
                // screen stays as it was.
                if (object == null || object.length() == 0) {
                    return;
                }

                // A missing "dealResult" reads as 0. For example,
                // {"rs":1,"resultMessage":{"resultInfo":"x"}} reaches the view as (0, "x").
                int dealResult = object.optInt("dealResult");
                String resultMessage = object.optString("resultInfo");

                if (view != null) {
                    view.onAppealResult(dealResult, resultMessage);
                }
            }
        });
    }
}
