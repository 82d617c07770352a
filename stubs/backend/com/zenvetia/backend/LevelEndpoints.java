// Backend stand-in (test code): a stand-in for the app's servers, not part of the app.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;

/** User levels: the grade table, the experience rules, and each user's experience with the grade it reaches. */
public class LevelEndpoints implements BackendServer.Endpoints {
    @Override
    public void register(BackendServer server) {
        JSONObject seed;
        try {
            seed = new JSONObject(BackendServer.seed("level.json"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        JSONArray grades = seed.optJSONArray("grades");
        server.on("/mobile_um/score_system/getScoreGradeList", params -> grades);
        server.on("/mobile_um/score_system/getScoreRuleList.action",
                params -> new JSONObject().put("rs", 1).put("resultMessage", seed.getJSONArray("rules")));
        server.on("/mobile_um/score_system/getUserCurrentAccount.action", params -> {
            String userId = params.getOrDefault("userId", "");
            byte[] md5 = MessageDigest.getInstance("MD5").digest((userId + "YOUR_ENCRYPT_SALT").getBytes(StandardCharsets.UTF_8));
            JSONObject experience = seed.getJSONObject("experience").optJSONObject(userId);
            if (experience == null || !String.format("%032x", new BigInteger(1, md5)).equalsIgnoreCase(params.get("encryptStr"))) {
                return new JSONObject();
            }
            int total = experience.getInt("total");
            int grade = 0;
            for (int i = 0; i < grades.length(); i++) {
                if (grades.getJSONObject(i).getInt("experience") <= total) {
                    grade = Math.max(grade, grades.getJSONObject(i).getInt("gradeCode"));
                }
            }
            return new JSONObject().put("totalExperience", total)
                    .put("todayExperience", experience.optInt("today")).put("gradeCode", String.valueOf(grade));
        });
    }
}
