// Backend stand-in (test code): a stand-in for the app's servers, not part of the app.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Agreement signing: each user's orders (seed/protocol.json, kept on the user as "orders") not yet signed, split into
 * new and renewal orders; the licence types; the agreement titles; the profile; and the signing, which marks the orders
 * signed, keeps the signed details on the user and adds the request to the user's "signings".
 */
public class ProtocolEndpoints implements BackendServer.Endpoints {
    @Override
    public void register(BackendServer server) {
        JSONObject seed;
        try {
            seed = new JSONObject(BackendServer.seed("protocol.json"));
            JSONObject orders = seed.getJSONObject("orders");
            for (String userId : orders.keySet()) {
                server.users.get(userId).put("orders", orders.getJSONArray(userId));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.on("/protocol/orders", params -> {
            JSONObject user = server.users.get(params.getOrDefault("userId", ""));
            if (user == null) {
                return answer("用户不存在", 0);
            }
            JSONArray all = new JSONArray();
            JSONArray renewals = new JSONArray();
            JSONArray own = user.optJSONArray("orders");
            for (int i = 0; own != null && i < own.length(); i++) {
                JSONObject order = own.getJSONObject(i);
                if (!order.optBoolean("signed")) {
                    (order.getBoolean("renewal") ? renewals : all).put(order);
                }
            }
            return answer(new JSONObject().put("orders", all).put("renewalOrders", renewals), 1);
        });
        server.on("/protocol/licenseTypes", params -> answer(seed.getJSONArray("licenseTypes"), 1));
        server.on("/protocol/agreements", params -> answer(seed.getJSONObject("agreements"), 1));
        server.on("/protocol/profile", params -> {
            JSONObject user = server.users.get(params.getOrDefault("userId", ""));
            if (user == null) {
                return answer("用户不存在", 0);
            }
            JSONObject profile = new JSONObject().put("mobile", user.optString("phoneNumber"));
            for (String key : Arrays.asList("userName", "certNo", "certType", "email", "provinceId", "provinceName")) {
                profile.putOpt(key, user.opt(key));
            }
            return answer(profile, 1);
        });
        server.on("/protocol/sign", params -> {
            JSONObject user = server.users.get(params.getOrDefault("userId", ""));
            JSONArray own = user == null ? null : user.optJSONArray("orders");
            List<String> serials = Arrays.asList(params.getOrDefault("serialNos", "").split(","));
            int found = 0;
            for (int i = 0; own != null && i < own.length(); i++) {
                JSONObject order = own.getJSONObject(i);
                if (serials.contains(order.get("serialNo").toString()) && !order.optBoolean("signed")) {
                    found++;
                }
            }
            if (found == 0 || found != serials.size() || params.getOrDefault("certNo", "").isEmpty()) {
                return answer("订单不存在或已签署", 0);
            }
            for (int i = 0; i < own.length(); i++) {
                if (serials.contains(own.getJSONObject(i).get("serialNo").toString())) {
                    own.getJSONObject(i).put("signed", true);
                }
            }
            for (String key : Arrays.asList("userName", "certType", "certNo", "email", "provinceName")) {
                user.put(key, params.get(key));
            }
            user.put("provinceId", Integer.parseInt(params.get("provinceId")));
            user.append("signings", new JSONObject(params));
            return answer("签署成功", 1);
        });
    }

    private static JSONObject answer(Object result, int rs) throws JSONException {
        return new JSONObject().put("rs", rs).put("resultMessage", result);
    }
}
