// Backend stand-in (test code): a stand-in for the app's servers, not part of the app.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The daily sign card: the days each user signed in (seed/sign_days.json, as days before today), today's card (which
 * signs the user in for today), the continuous days up to today, the re-sign info and the banners with their images.
 */
public class SignEndpoints implements BackendServer.Endpoints {
    private final Map<String, Set<LocalDate>> signDays = new ConcurrentHashMap<>();
    private final Map<String, Integer> reSignTimes = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        try {
            register(server, new JSONObject(BackendServer.seed("sign_days.json")),
                    BackendServer.seed("sign_sentences.txt").split("\n"), new JSONArray(BackendServer.seed("sign_banners.json")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void register(BackendServer server, JSONObject seed, String[] sentences, JSONArray banners) throws JSONException {
        for (Iterator<String> users = seed.keys(); users.hasNext(); ) {
            String userId = users.next();
            Set<LocalDate> days = new TreeSet<>();
            JSONArray daysAgo = seed.getJSONObject(userId).getJSONArray("daysAgo");
            for (int i = 0; i < daysAgo.length(); i++) {
                days.add(LocalDate.now().minusDays(daysAgo.getInt(i)));
            }
            signDays.put(userId, days);
            reSignTimes.put(userId, seed.getJSONObject(userId).getInt("reSignTimes"));
        }
        server.on("/mobile_um/sign/getTodaySignCard.action", params -> answer(params, days -> {
            LocalDate today = LocalDate.now();
            days.add(today);
            return new JSONObject().put("date", today.getMonthValue() + "月" + today.getDayOfMonth() + "日")
                    .put("sentence", sentences[today.getDayOfYear() % sentences.length]);
        }));
        server.on("/mobile_um/sign/getSeriesSignDays.action", params -> answer(params, days -> {
            int count = 0;
            while (days.contains(LocalDate.now().minusDays(count))) {
                count++;
            }
            return count;
        }));
        server.on("/mobile_um/sign/getReSignInfo.action", params -> answer(params, days -> {
            String missedDay = "";
            for (int ago = 7; ago >= 1; ago--) {
                LocalDate day = LocalDate.now().minusDays(ago);
                if (!days.contains(day)) {
                    missedDay = day.getMonthValue() + "月" + day.getDayOfMonth() + "日";
                }
            }
            return new JSONObject().put("reSignTimes", reSignTimes.get(params.get("userId"))).put("missedDay", missedDay);
        }));
        server.on("/mobile_um/sign/getSignBanners.action", params -> {
            JSONArray answer = new JSONArray();
            for (int i = 0; i < banners.length(); i++) {
                JSONObject banner = new JSONObject(banners.getJSONObject(i).toString());
                answer.put(banner.put("infoImage", BackendServer.start() + "/mobile_um/sign/banner.png?id=" + banner.get("id")));
            }
            return new JSONObject().put("rs", 1).put("resultMessage", answer);
        });
        server.on("/mobile_um/sign/banner.png", params -> {
            for (int i = 0; i < banners.length(); i++) {
                if (banners.getJSONObject(i).getString("id").equals(params.get("id"))) {
                    BufferedImage image = new BufferedImage(160, 60, BufferedImage.TYPE_INT_RGB);
                    int rgb = Color.decode(banners.getJSONObject(i).getString("color")).getRGB();
                    for (int y = 0; y < 60; y++) {
                        for (int x = 0; x < 160; x++) {
                            image.setRGB(x, y, rgb);
                        }
                    }
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", png);
                    return png.toByteArray();
                }
            }
            return null;
        });
    }

    private interface DaysAnswer {
        Object answer(Set<LocalDate> days) throws Exception;
    }

    private Object answer(Map<String, String> params, DaysAnswer answer) throws Exception {
        Set<LocalDate> days = signDays.get(params.getOrDefault("userId", ""));
        if (days == null) {
            return new JSONObject().put("rs", 0).put("resultMessage", "用户不存在");
        }
        synchronized (days) {
            return new JSONObject().put("rs", 1).put("resultMessage", answer.answer(days));
        }
    }
}
