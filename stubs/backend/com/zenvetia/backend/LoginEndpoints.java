// Backend stand-in (test code): a stand-in for the app's servers, not part of the app.
package com.zenvetia.backend;

import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sign-in: 4-digit codes, code, password, WeChat and one-click login, the password reset after a verified code, and the
 * service and privacy agreement pages (seed/agreement_*.html).
 * seed/login.json binds WeChat codes to users and stands for the carrier: one-click tokens to the phones they prove.
 */
public class LoginEndpoints implements BackendServer.Endpoints {
    private final Random random = new Random();
    private final Set<String> verified = ConcurrentHashMap.newKeySet();

    @Override
    public void register(BackendServer server) {
        JSONObject tokens;
        try {
            JSONObject seed = new JSONObject(BackendServer.seed("login.json"));
            JSONObject wx = seed.getJSONObject("wxBindings");
            for (String code : wx.keySet()) {
                server.users.get(wx.getString(code)).put("wxCode", code);
            }
            tokens = seed.getJSONObject("carrierTokens");
        } catch (Exception e) {
            throw new IllegalStateException("seed/login.json", e);
        }
        for (String page : new String[]{"service", "privacy"}) {
            server.on("/agreement/" + page + ".html", p -> BackendServer.seed("agreement_" + page + ".html"));
        }
        server.on("/mobile_um/login/checkMobile.action",
                p -> ok(server.findUser("phoneNumber", p.get("mobile")) != null));
        server.on("/mobile_um/login/sendCode.action", p -> {
            if (!p.getOrDefault("mobile", "").matches("\\d{5,15}")) {
                return fail("手机号格式不正确");
            }
            server.codes.put(p.get("mobile"), 1000 + random.nextInt(9000));
            return ok("验证码已发送");
        });
        server.on("/mobile_um/login/checkCode.action", p -> {
            if (!takeCode(server, p)) {
                return fail("验证码错误");
            }
            verified.add(p.get("mobile"));
            return ok("");
        });
        server.on("/mobile_um/login/resetPassword.action", p -> {
            JSONObject user = server.findUser("phoneNumber", p.get("mobile"));
            if (p.getOrDefault("password", "").length() < 6) {
                return fail("密码至少6位");
            }
            if (user == null || !verified.remove(p.get("mobile"))) {
                return fail("请先验证手机号");
            }
            user.put("password", p.get("password"));
            return ok("");
        });
        server.on("/mobile_um/login/passwordLogin.action", p -> {
            JSONObject user = server.findUser("phoneNumber", p.get("userName"));
            return user != null && user.optString("password").equals(p.get("password")) ? signIn(user) : fail("用户名或密码错误");
        });
        server.on("/mobile_um/login/smsLogin.action", p -> {
            if (!takeCode(server, p)) {
                return fail("验证码错误");
            }
            JSONObject user = userOf(server, p.get("mobile"));
            if (!p.getOrDefault("wxCode", "").isEmpty()) {
                user.put("wxCode", p.get("wxCode"));
            }
            return signIn(user);
        });
        server.on("/mobile_um/login/wxLogin.action", p -> {
            JSONObject user = p.getOrDefault("wxCode", "").isEmpty() ? null : server.findUser("wxCode", p.get("wxCode"));
            return user == null ? new JSONObject().put("rs", 1).put("needBind", true) : signIn(user);
        });
        server.on("/mobile_um/login/oneClickLogin.action", p -> {
            String phone = tokens.optString(p.getOrDefault("loginToken", ""), null);
            return phone == null ? fail("一键登录认证失败") : signIn(userOf(server, phone));
        });
    }

    private static boolean takeCode(BackendServer server, Map<String, String> p) {
        Integer code = server.codes.get(p.getOrDefault("mobile", ""));
        return code != null && code.toString().equals(p.get("code")) && server.codes.remove(p.get("mobile")) != null;
    }

    /** The user with this phone; an unknown phone signs up. */
    private static JSONObject userOf(BackendServer server, String phone) throws Exception {
        JSONObject user = server.findUser("phoneNumber", phone);
        if (user == null) {
            String id = String.valueOf(1001 + server.users.size());
            user = new JSONObject().put("userID", id).put("phoneNumber", phone).put("nickName", "用户" + phone.substring(phone.length() - 4));
            server.users.put(id, user);
        }
        return user;
    }

    private static JSONObject signIn(JSONObject user) throws Exception {
        JSONObject session = new JSONObject().put("userAuth", UUID.randomUUID().toString());
        for (String key : new String[]{"userID", "phoneNumber", "nickName", "userName", "vip"}) {
            session.putOpt(key, user.opt(key));
        }
        return ok(session);
    }

    private static JSONObject ok(Object message) throws Exception {
        return new JSONObject().put("rs", 1).put("resultMessage", message);
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("rs", 0).put("resultMessage", message);
    }
}
