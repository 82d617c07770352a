// Backend stand-in (test code): a stand-in for the app's servers, not part of the app.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Friends from contacts. An upload finds which contacts are users (by mobile number) and keeps them as the uploader's
 * friends; the friend list gives each one's relation from who follows whom: 0 none, 1 I follow them, 2 each other.
 * Seeded from seed/contacts.json.
 */
public class ContactsEndpoints implements BackendServer.Endpoints {
    private final Map<String, Set<String>> friends = new ConcurrentHashMap<>();
    /** "follower>followed" pairs. */
    private final Set<String> follows = ConcurrentHashMap.newKeySet();

    @Override
    public void register(BackendServer server) {
        try {
            JSONObject seed = new JSONObject(BackendServer.seed("contacts.json"));
            JSONObject seedFriends = seed.getJSONObject("friends");
            for (Iterator<String> users = seedFriends.keys(); users.hasNext(); ) {
                String user = users.next();
                JSONArray ids = seedFriends.getJSONArray(user);
                for (int i = 0; i < ids.length(); i++) {
                    friendsOf(user).add(ids.getString(i));
                }
            }
            JSONArray seedFollows = seed.getJSONArray("follows");
            for (int i = 0; i < seedFollows.length(); i++) {
                follows.add(seedFollows.getJSONArray(i).getString(0) + ">" + seedFollows.getJSONArray(i).getString(1));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.on("/contacts/upload", params -> {
            String me = params.getOrDefault("userId", "");
            if (!server.users.containsKey(me)) {
                return new JSONObject().put("rs", 0).put("resultMessage", "用户不存在");
            }
            JSONArray contacts = new JSONArray(params.getOrDefault("contacts", "[]"));
            JSONArray info = new JSONArray();
            for (int i = 0; i < contacts.length(); i++) {
                String mobile = contacts.getJSONObject(i).optString("mobile").replaceAll("\\D", "");
                JSONObject user = server.findUser("phoneNumber", mobile);
                if (user != null && !user.getString("userID").equals(me)) {
                    friendsOf(me).add(user.getString("userID"));
                    info.put(new JSONObject().put("userId", user.getString("userID"))
                            .put("name", contacts.getJSONObject(i).optString("name")));
                }
            }
            return new JSONObject().put("rs", 1).put("info", info);
        });
        server.on("/contacts/friends", params -> {
            String me = params.getOrDefault("userId", "");
            JSONArray list = new JSONArray();
            for (String id : friends.getOrDefault(me, Collections.emptySet())) {
                JSONObject user = server.users.get(id);
                list.put(new JSONObject().put("userId", Integer.parseInt(id))
                        .put("isVip", user.optBoolean("vip") ? 1 : user.optBoolean("teacher") ? 2 : 0)
                        .put("userNickName", user.optString("nickName"))
                        .put("signature", user.optString("signature"))
                        .put("relation", relation(me, id))
                        .put("userImg", BackendServer.start() + "/appServer/user/avatar?userId=" + id));
            }
            return new JSONObject().put("rs", 1).put("resultMessage", list);
        });
        server.on("/contacts/follow", params -> follow(server, params, true));
        server.on("/contacts/unfollow", params -> follow(server, params, false));
    }

    private Set<String> friendsOf(String user) {
        return friends.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
    }

    private int relation(String me, String other) {
        return !follows.contains(me + ">" + other) ? 0 : follows.contains(other + ">" + me) ? 2 : 1;
    }

    private JSONObject follow(BackendServer server, Map<String, String> params, boolean on) throws Exception {
        String me = params.getOrDefault("userId", "");
        String other = params.getOrDefault("followUserId", "");
        if (!server.users.containsKey(me) || !server.users.containsKey(other) || me.equals(other)) {
            return new JSONObject().put("rs", 0).put("resultMessage", "用户不存在");
        }
        if (on) {
            follows.add(me + ">" + other);
        } else {
            follows.remove(me + ">" + other);
        }
        return new JSONObject().put("rs", 1).put("resultMessage", relation(me, other));
    }
}
