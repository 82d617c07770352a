// Backend stand-in (test code): a stand-in for the app's servers, not part of the app.
package com.zenvetia.backend;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Settings: change password, feedback (kept on the user as "feedback"), nickname, and the debug screen's requests. */
public class SettingEndpoints implements BackendServer.Endpoints {
    /** The debug requests received, as "user:<userId>" or "channel:<channelCode>". */
    public static final List<String> debugRequests = new CopyOnWriteArrayList<>();

    @Override
    public void register(BackendServer server) {
        server.on("/mobile_um/userManage/changePassWord.action", params -> {
            JSONObject user = server.findUser("phoneNumber", params.getOrDefault("loginAccount", ""));
            String newPassword = params.getOrDefault("newPassword", "");
            String message = user == null ? "账号不存在"
                    : !user.optString("password").equals(params.get("oldPassword")) ? "原密码错误"
                    : newPassword.length() < 6 || !newPassword.equals(params.get("repeatPassword")) ? "新密码无效" : null;
            if (message != null) {
                return new JSONObject().put("rs", 0).put("resultMessage", message);
            }
            user.put("password", newPassword);
            return new JSONObject().put("rs", 1).put("resultMessage", "密码已修改");
        });
        server.on("/mobile_um/userManage/feedback.action", params -> {
            JSONObject user = server.users.get(params.getOrDefault("userId", ""));
            if (user == null || params.getOrDefault("content", "").trim().isEmpty()) {
                return new JSONObject().put("rs", 0).put("resultMessage", "反馈无效");
            }
            user.append("feedback", new JSONObject().put("content", params.get("content"))
                    .put("userNickname", params.get("userNickname")).put("deviceType", params.get("deviceType")));
            return new JSONObject().put("rs", 1).put("resultMessage", "感谢反馈");
        });
        server.on("/appServer/user/updateUserInfo", params -> {
            JSONObject user = server.users.get(params.getOrDefault("userId", ""));
            String nickname = params.getOrDefault("nickname", "").trim();
            if (user == null || nickname.isEmpty()) {
                return new JSONObject().put("rs", 0).put("errMsg", user == null ? "用户不存在" : "昵称不能为空");
            }
            user.put("nickName", nickname);
            return new JSONObject().put("rs", 1);
        });
        server.on("/mobile_um/debug/user.action", params -> {
            debugRequests.add("user:" + params.get("userId"));
            JSONObject user = server.users.get(params.getOrDefault("userId", ""));
            return user == null ? new JSONObject().put("rs", 0).put("resultMessage", "用户不存在")
                    : new JSONObject().put("rs", 1).put("resultMessage", new JSONObject()
                    .put("userID", user.get("userID")).put("nickName", user.optString("nickName")));
        });
        server.on("/mobile_um/debug/channel.action", params -> {
            debugRequests.add("channel:" + params.get("channelCode"));
            return new JSONObject().put("rs", 1).put("resultMessage", new JSONObject()
                    .put("channelCode", params.get("channelCode")).put("userId", params.get("userId")));
        });
    }
}
