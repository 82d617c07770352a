// Backend stand-in (test code): a stand-in for the app's servers, not part of the app.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The points mall: products by category, each user's coins and owned items. An owned item is in use or not; using one
 * stops the use of the user's other items of that category.
 */
public class MallEndpoints implements BackendServer.Endpoints {
    private JSONObject coins;
    private JSONArray products;
    private JSONArray items;

    @Override
    public void register(BackendServer server) {
        try {
            JSONObject seed = new JSONObject(BackendServer.seed("mall.json"));
            coins = seed.getJSONObject("coins");
            products = seed.getJSONArray("products");
            items = seed.getJSONArray("items");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.on("/appServer/mall/productList", params -> ok(list(params, false)));
        server.on("/appServer/mall/myProductList", params -> ok(list(params, true)));
        server.on("/appServer/mall/coins", params -> ok(coins.optInt(params.get("userId"))));
        server.on("/appServer/mall/exchange", this::exchange);
        server.on("/appServer/mall/use", params -> setUse(params, 1));
        server.on("/appServer/mall/cancelUse", params -> setUse(params, 0));
        server.on("/appServer/mall/thumb", params -> {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[256];
            Arrays.fill(pixels, 0xFF7A00 + Integer.parseInt(params.getOrDefault("prodId", "0")) * 40);
            image.setRGB(0, 0, 16, 16, pixels, 0, 16);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
    }

    private static JSONObject ok(Object result) throws Exception {
        return new JSONObject().put("rs", 1).put("resultMessage", result);
    }

    private static JSONObject refuse(String message) throws Exception {
        return new JSONObject().put("rs", 0).put("resultMessage", message);
    }

    private JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (String.valueOf(array.optJSONObject(i).opt(key)).equals(value)) {
                return array.optJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject ownedItem(String userId, Object prodId) {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item.optString("userID").equals(userId) && item.opt("prodId").equals(prodId)) {
                return item;
            }
        }
        return null;
    }

    /** A category's products (-1: all) as the user sees them: button 0 to exchange, 1 to use, 2 to cancel use. */
    private synchronized JSONArray list(Map<String, String> params, boolean ownedOnly) throws Exception {
        String userId = params.get("userId");
        String category = params.getOrDefault("categoryId", "-1");
        JSONArray list = new JSONArray();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = new JSONObject(products.getJSONObject(i).toString());
            JSONObject item = ownedItem(userId, product.get("prodId"));
            if ((item == null && ownedOnly) || !(category.equals("-1") || category.equals(product.optString("categoryId")))) {
                continue;
            }
            product.put("prodThumbImage", BackendServer.start() + "/appServer/mall/thumb?prodId=" + product.get("prodId"));
            if (item != null) {
                product.put("myItemId", item.get("myItemId")).put("isUse", item.getInt("isUse"))
                        .put("button", item.getInt("isUse") == 1 ? 2 : 1);
            }
            list.put(product);
        }
        return list;
    }

    private synchronized JSONObject exchange(Map<String, String> params) throws Exception {
        String userId = params.get("userId");
        JSONObject product = find(products, "prodId", params.get("prodId"));
        if (product == null) {
            return refuse("商品不存在");
        }
        int count = Integer.parseInt(params.getOrDefault("count", "1"));
        String stock = product.optString("prodRealInventory");
        String fee = product.optString("prodFee");
        int cost = count * (fee.isEmpty() ? product.getInt("prodPrice") : Integer.parseInt(fee));
        if (!stock.isEmpty() && Integer.parseInt(stock) < count) {
            return refuse("库存不足");
        }
        if (coins.optInt(userId) < cost) {
            return refuse("金币不足，兑换需要 " + cost + " 金币");
        }
        if (ownedItem(userId, product.get("prodId")) != null) {
            return refuse("你已拥有该商品");
        }
        coins.put(userId, coins.getInt(userId) - cost);
        if (!stock.isEmpty()) {
            product.put("prodRealInventory", String.valueOf(Integer.parseInt(stock) - count));
        }
        JSONObject item = new JSONObject().put("myItemId", items.length() + 1).put("userID", userId)
                .put("prodId", product.get("prodId")).put("isUse", 0);
        items.put(item);
        return ok(new JSONObject().put("myItemId", item.get("myItemId")).put("coins", coins.getInt(userId)));
    }

    private synchronized JSONObject setUse(Map<String, String> params, int isUse) throws Exception {
        JSONObject item = find(items, "myItemId", params.get("myItemId"));
        if (item == null || !item.optString("userID").equals(params.get("userId"))) {
            return refuse("物品不存在");
        }
        if (isUse == 1) {
            Object category = find(products, "prodId", item.get("prodId").toString()).get("categoryId");
            for (int i = 0; i < items.length(); i++) {
                JSONObject other = items.getJSONObject(i);
                if (other.get("userID").equals(item.get("userID"))
                        && find(products, "prodId", other.get("prodId").toString()).get("categoryId").equals(category)) {
                    other.put("isUse", 0);
                }
            }
        }
        item.put("isUse", isUse);
        return ok(item.get("myItemId"));
    }
}
