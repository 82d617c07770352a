// Backend stand-in (test code): a stand-in for the app's servers, not part of the app.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.Map;

/**
 * The learn page per user, from seed/learn.json: lesson cards (with the order's expiry and the unfinished homework
 * counted), mock exams (expired with the order) and the study check-in (complete once the target time is reached). A
 * user with no page of their own gets the empty page "newUser".
 */
public class HomeEndpoints implements BackendServer.Endpoints {
    @Override
    public void register(BackendServer server) {
        server.on("/appServer/learn/tasks", params -> {
            JSONObject page = page(server, params);
            if (page == null) {
                return null;
            }
            JSONObject order = page.getJSONObject("order");
            JSONArray lessons = new JSONArray();
            int unfinished = 0;
            JSONArray seedLessons = page.getJSONArray("lessons");
            for (int i = 0; i < seedLessons.length(); i++) {
                JSONObject lesson = seedLessons.getJSONObject(i).put("isExpired", expired(order))
                        .put("packageName", order.getString("packageName"));
                if (lesson.optBoolean("preview")) {
                    lesson.put("preparePostUrl", System.getProperty("zenvetia.server") + "/learnerCenter/preview?lessonId="
                            + lesson.getLong("id"));
                }
                if (!lesson.optString("homeworkId").isEmpty() && lesson.optInt("isWorkFinished") == 0) {
                    unfinished++;
                }
                lessons.put(lesson);
            }
            return new JSONObject().put("orderGoods", order).put("courseShop", order).put("subjectShop",
                    page.getJSONObject("subject")).put("subject", order).put("subjects", page.getJSONArray("subjects"))
                    .put("list", lessons).put("unFinishTaskNum", unfinished);
        });
        server.on("/appServer/learn/mockExams", params -> {
            JSONObject page = page(server, params);
            if (page == null) {
                return null;
            }
            JSONObject order = page.getJSONObject("order");
            JSONArray list = new JSONArray();
            JSONArray exams = page.getJSONArray("mockExams");
            for (int i = 0; i < exams.length(); i++) {
                list.put(new JSONObject().put("params", exams.getJSONObject(i).put("expired", expired(order))
                        .put("secondProjName", order.getString("secondProjName"))));
            }
            return new JSONObject().put("list", list);
        });
        server.on("/appServer/learn/studyPunch", params -> {
            JSONObject page = page(server, params);
            if (page == null) {
                return null;
            }
            JSONObject punch = page.getJSONObject("studyPunch");
            punch.put("completeStatus", punch.getInt("currentStudyTime") >= punch.getInt("targetTime") ? 1 : 0);
            return new JSONObject().put("params", punch);
        });
    }

    private static JSONObject page(BackendServer server, Map<String, String> params) throws Exception {
        String userId = params.getOrDefault("userId", "");
        JSONObject learn = new JSONObject(BackendServer.seed("learn.json"));
        return learn.optJSONObject(learn.has(userId) || !server.users.containsKey(userId) ? userId : "newUser");
    }

    private static int expired(JSONObject order) throws Exception {
        return LocalDate.parse(order.getString("serviceEnd")).isBefore(LocalDate.now()) ? 1 : 0;
    }
}
