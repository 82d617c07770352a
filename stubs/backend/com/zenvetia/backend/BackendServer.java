// Backend stand-in (test code): a stand-in for the app's servers, not part of the app.
package com.zenvetia.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in: the app's servers in one JDK HttpServer on the loopback address, with an ephemeral port and
 * state in memory, seeded from the plain files in seed/ (read from stubs/backend/com/zenvetia/backend/seed under the
 * working directory, the project's base directory in mvn test). Each area of the app adds one class in this package
 * whose name ends in "Endpoints" and that implements {@link Endpoints}; the server finds and registers them all.
 * Requests carry form fields (POST body) and query parameters; an endpoint answers with JSON, text, HTML or PNG bytes.
 */
public final class BackendServer {
    /** Computes the answer to one request from its parameters; null answers 404. */
    public interface Endpoint {
        Object answer(Map<String, String> params) throws Exception;
    }

    /** One area's endpoints. */
    public interface Endpoints {
        void register(BackendServer server);
    }

    private static BackendServer running;
    /** Users by userID, from seed/users.json; every area reads and changes them here. */
    public final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** The last verification code sent to each mobile number (SMS or voice). */
    public final Map<String, Integer> codes = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final String baseUrl;

    private BackendServer() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** Starts the stand-in once per class loader and returns its base URL (no trailing "/"). */
    public static synchronized String start() throws Exception {
        if (running == null) {
            running = new BackendServer();
            running.load();
        }
        return running.baseUrl;
    }

    /**
     * Starts the stand-in, sets its state back to the seed files (so each test starts from the same data) and points
     * the app's server setting (ApiUrls: zenvetia.server) at it.
     */
    public static synchronized BackendServer pointApp() throws Exception {
        System.setProperty("zenvetia.server", start());
        running.load();
        return running;
    }

    private void load() throws Exception {
        users.clear();
        codes.clear();
        endpoints.clear();
        JSONArray seedUsers = new JSONArray(seed("users.json"));
        for (int i = 0; i < seedUsers.length(); i++) {
            users.put(seedUsers.getJSONObject(i).getString("userID"), seedUsers.getJSONObject(i));
        }
        File dir = new File(BackendServer.class.getResource("BackendServer.class").toURI()).getParentFile();
        for (String name : dir.list()) {
            if (name.endsWith("Endpoints.class") && !name.contains("$")) {
                ((Endpoints) Class.forName("com.zenvetia.backend." + name.replace(".class", ""))
                        .getDeclaredConstructor().newInstance()).register(this);
            }
        }
    }

    /** The text of a seed file. */
    public static String seed(String name) throws IOException {
        Path path = Paths.get(System.getProperty("user.dir"), "stubs/backend/com/zenvetia/backend/seed", name);
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    /** Serves path (e.g. "/appServer/user/avatar") with endpoint. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The user whose field has this value, or null. */
    public JSONObject findUser(String field, String value) {
        for (JSONObject user : users.values()) {
            if (user.optString(field).equals(value)) {
                return user;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        readParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
        int status = 200;
        Object answer;
        try {
            answer = endpoint == null ? null : endpoint.answer(params);
            if (answer == null) {
                status = 404;
                answer = "no such resource: " + exchange.getRequestURI();
            }
        } catch (Exception e) {
            status = 500;
            answer = e.toString();
        }
        byte[] body = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png"
                : exchange.getRequestURI().getPath().endsWith(".html") ? "text/html; charset=utf-8"
                : answer instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readParams(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
    }
}
