// Backend stand-in (test code): a stand-in for the app's servers, not part of the app.
package com.zenvetia.backend;

import org.json.JSONObject;

import java.util.Random;

/** Verification codes (SMS and voice) and the account appeal that moves an account to a new mobile number. */
public class AccountEndpoints implements BackendServer.Endpoints {
    private final Random random = new Random();

    @Override
    public void register(BackendServer server) {
        BackendServer.Endpoint sendCode = params -> {
            String mobile = params.getOrDefault("mobile", "");
            if (!mobile.matches("\\d{5,15}")) {
                return new JSONObject().put("rs", 0).put("resultMessage", "手机号格式不正确");
            }
            int code = 100000 + random.nextInt(900000);
            server.codes.put(mobile, code);
            return new JSONObject().put("rs", 1).put("resultMessage", code);
        };
        server.on("/mobile_um/userManage/smsMsgVerification.action", sendCode);
        server.on("/mobile_um/userManage/voiceMsgVerification.action", sendCode);
        server.on("/safetyAuth/applyResetPasswd", params -> {
            String newMobile = params.get("newMobile");
            Integer code = server.codes.get(newMobile);
            if (code == null || !code.toString().equals(params.get("smsCode"))) {
                return new JSONObject().put("rs", 0).put("resultMessage", "验证码错误");
            }
            server.codes.remove(newMobile);
            JSONObject user = server.findUser("phoneNumber", params.get("oldMobile"));
            JSONObject result = new JSONObject();
            if (user == null || !user.optString("userName").equals(params.get("userName"))
                    || !user.optString("certNo").equalsIgnoreCase(params.get("certNo"))) {
                result.put("dealResult", 1).put("resultInfo", "账号信息核对不一致，可提交人工申诉");
            } else if (server.findUser("phoneNumber", newMobile) != null) {
                result.put("dealResult", 2).put("resultInfo", "新手机号已绑定其他账号");
            } else {
                user.put("phoneNumber", newMobile);
                result.put("dealResult", 0).put("resultInfo", "账号已换绑到 " + newMobile + "，请用新手机号登录");
            }
            return new JSONObject().put("rs", 1).put("resultMessage", result);
        });
    }
}
