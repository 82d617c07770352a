/*
 * Stand-in for the carrier one-click login SDK (cn.jiguang.verifysdk.api.JVerificationInterface), with the members the
 * app calls. One-click login is unavailable unless a test's own call to setLoginResult sets the code and token that
 * loginAuth reports.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    private static Integer resultCode;
    private static String resultToken;

    public static void setLoginResult(Integer code, String token) {
        resultCode = code;
        resultToken = token;
    }

    public static boolean checkVerifyEnable(Context context) {
        return resultCode != null;
    }

    public static boolean isInitSuccess() {
        return resultCode != null;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener pageListener) {
        // Answers at once with the fixed operator "CM" and shows no authorization page, unlike the
        // SDK.
        listener.onResult(resultCode, resultToken, "CM");
    }

    public static void dismissLoginAuthActivity() {
    }
}
