// Backend stand-in (test code): a stand-in for the app's servers, not part of the app.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Courseware downloads (seed/downloads.json): a course's detail (province and package) for its id and type, the
 * package's coursewares with the path of each file, and the files themselves.
 */
public class DownloadEndpoints implements BackendServer.Endpoints {
    @Override
    public void register(BackendServer server) {
        JSONObject seed;
        try {
            seed = new JSONObject(BackendServer.seed("downloads.json"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.on("/download/courseDetail", params -> {
            JSONObject course = seed.getJSONObject("courses").optJSONObject(params.getOrDefault("courseId", ""));
            if (course == null || !course.getString("courseType").equals(params.get("courseType"))) {
                return answer("课程不存在", 0);
            }
            return answer(new JSONObject().put("provinceId", course.opt("provinceId"))
                    .put("packageId", course.get("packageId")), 1);
        });
        server.on("/download/coursewareList", params -> {
            JSONObject course = seed.getJSONObject("courses").optJSONObject(params.getOrDefault("courseId", ""));
            String packageId = params.getOrDefault("packageId", "");
            if (course == null || !course.get("packageId").toString().equals(packageId)) {
                return answer("课程不存在", 0);
            }
            JSONArray files = seed.getJSONObject("coursewares").getJSONArray(packageId);
            JSONArray list = new JSONArray();
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                list.put(new JSONObject().put("fileName", file.get("fileName")).put("type", file.get("type"))
                        .put("filePath", "download/file?packageId=" + packageId + "&index=" + i));
            }
            return answer(list, 1);
        });
        server.on("/download/file", params -> {
            JSONArray files = seed.getJSONObject("coursewares").optJSONArray(params.getOrDefault("packageId", ""));
            int index = Integer.parseInt(params.getOrDefault("index", "-1"));
            return files == null || index < 0 || index >= files.length() ? null
                    : files.getJSONObject(index).getString("content").getBytes(StandardCharsets.UTF_8);
        });
    }

    private static JSONObject answer(Object result, int rs) throws JSONException {
        return new JSONObject().put("rs", rs).put("resultMessage", result);
    }
}
