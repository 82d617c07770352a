// Backend stand-in (test code): a stand-in for the app's servers, not part of the app.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * The course directory per order and subject (seed/directory.json, key "ordSerialNo:subjectId"; any other pair has an
 * empty directory), and the replays of its lessons: the download details of a lesson whose replay is ready
 * (liveStatus 5) and not expired (replayState 1), and the replay file itself.
 */
public class DirectoryEndpoints implements BackendServer.Endpoints {
    /** The replay file of every lesson: 20 000 bytes. */
    public static final byte[] REPLAY = new byte[20000];

    static {
        Arrays.fill(REPLAY, (byte) 7);
    }

    @Override
    public void register(BackendServer server) {
        JSONObject seed;
        try {
            seed = new JSONObject(BackendServer.seed("directory.json"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.on("/courseEnv/directory", params -> {
            JSONObject directory = seed.optJSONObject(params.get("ordSerialNo") + ":" + params.get("subjectId"));
            return directory == null ? new JSONObject() : directory;
        });
        server.on("/courseEnv/replay/info", params -> {
            String id = params.getOrDefault("liveLessonId", "");
            JSONObject lesson = findLesson(seed, id);
            if (lesson == null || lesson.optInt("liveStatus") != 5 || lesson.optInt("replayState") == 1) {
                return null;
            }
            return new JSONObject().put("appId", "app-1").put("fileId", "file-" + id).put("pSign", "sign-" + id)
                    .put("url", System.getProperty("zenvetia.server") + "/courseEnv/replay/file");
        });
        server.on("/courseEnv/replay/file", params -> findLesson(seed, params.getOrDefault("liveLessonId", "")) == null
                ? null : REPLAY);
    }

    private static JSONObject findLesson(JSONObject seed, String liveLessonId) throws JSONException {
        for (String key : seed.keySet()) {
            JSONArray categories = seed.getJSONObject(key).getJSONArray("resourceList");
            for (int i = 0; i < categories.length(); i++) {
                JSONArray lessons = categories.getJSONObject(i).getJSONArray("lessonList");
                for (int j = 0; j < lessons.length(); j++) {
                    if (String.valueOf(lessons.getJSONObject(j).getLong("liveLessonId")).equals(liveLessonId)) {
                        return lessons.getJSONObject(j);
                    }
                }
            }
        }
        return null;
    }
}
