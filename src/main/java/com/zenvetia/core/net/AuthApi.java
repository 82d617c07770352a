/*
 * Requests an SMS verification code for a mobile number; the relative path resolves against the
 * base URL, and the JSON answer or the failure reaches the callback.
 */
package com.zenvetia.core.net;

import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.callback.JsonCallback;

public class AuthApi {
    public static void getSmsAuthCode(String mobile, JsonCallback callback) {
        HttpClient.newRequest().url("mobile_um/userManage/smsMsgVerification.action").addParam("mobile", mobile)
                .build().execute(callback);
    }
}
