// Backend stand-in (test code): a stand-in for the app's servers, not part of the app.
package com.zenvetia.backend;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** The user avatar behind ApiUrls.getUserBaseUrl(): a square in a colour drawn from the user id, for known users. */
public class AvatarEndpoints implements BackendServer.Endpoints {
    @Override
    public void register(BackendServer server) {
        server.on("/appServer/user/avatar", params -> {
            JSONObject user = server.users.get(params.getOrDefault("userId", ""));
            if (user == null) {
                return null;
            }
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((user.getString("userID").hashCode() % 360) / 360f, 0.5f, 0.9f);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
    }
}
