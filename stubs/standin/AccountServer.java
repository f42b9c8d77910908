/*
 * Plain stand-in for the app's account and version server, which is not in this project: a small
 * HTTP server on loopback answering the requests of ApiUrls with {code, info, data}. Code 0 is
 * success, 1 a refused request, 3 an unknown token (the app then logs out). Login issues a token;
 * profiles and flight records are kept per phone in memory; files under the download folder are
 * served at /download/<name>. The app version request offers the app as uav.apk from that folder.
 * /drone/version?version=V answers from an upgrade table filled by upgrade(): installed version ->
 * newer version and package file in that folder (the drone's firmware gets update-snav.zip, its
 * system update-linaro.zip). A version with no entry gets no offer: data without a version.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountServer implements HttpHandler {
    private final HttpServer server;
    private final File downloadDir;
    private final String appVersion;
    private final Map<String, String[]> upgrades = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> profiles = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> flights = new ConcurrentHashMap<>();

    public AccountServer(int port, File downloadDir, String appVersion) throws IOException {
        this.downloadDir = downloadDir;
        this.appVersion = appVersion;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Offers a drone at installedVersion packageFile, from the download folder, as newerVersion */
    public void upgrade(String installedVersion, String newerVersion, String packageFile) {
        upgrades.put(installedVersion, new String[]{newerVersion, packageFile});
    }

    public List<Map<String, String>> getFlights(String phone) {
        List<Map<String, String>> list = flights.get(phone);
        return list == null ? new ArrayList<Map<String, String>>() : list;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/download/")) {
                File file = new File(downloadDir, path.substring("/download/".length()));
                send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            Map<String, String> params = form(exchange);
            System.out.println("server: " + path + " " + params);
            send(exchange, 200, JSON.toJSONString(answer(path, params, "http://" + exchange.getRequestHeaders()
                    .getFirst("Host"))).getBytes("UTF-8"));
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> params, String base) {
        String phone = params.get("phone");
        if (path.equals("/app/version")) {
            JSONObject data = new JSONObject();
            data.put("version", appVersion);
            // The offer is fixed: whatever the app sends, the reply names appVersion and uav.apk.
            data.put("content", "New version " + appVersion);
            data.put("url", base + "/download/uav.apk");
            return reply(0, "ok", data);
        }
        if (path.equals("/drone/version")) {
            JSONObject data = new JSONObject();
            String[] upgrade = upgrades.get(params.getOrDefault("version", ""));
            if (upgrade != null) {
                data.put("version", upgrade[0]);
                data.put("downloadUrl", base + "/download/" + upgrade[1]);
                data.put("fileSize", new File(downloadDir, upgrade[1]).length());
            }
            return reply(0, "ok", data);
        }
        // Login here needs only a non-empty phone and ignores every other parameter. Each call
        // issues a new token, and earlier tokens stay valid.
        if (path.equals("/user/login")) {
            if (phone == null || phone.isEmpty()) {
                return reply(1, "phone number required", null);
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, phone);
            JSONObject data = new JSONObject();
            data.put("access_token", token);
            return reply(0, "ok", data);
        }
        String token = params.get("access_token");
        // Tokens never expire here; code 3 comes only for a token this server never issued or one
        // tied to another phone.
        if (token == null || phone == null || !phone.equals(tokens.get(token))) {
            return reply(3, "login expired", null);
        }
        if (path.equals("/user/info")) {
            JSONObject profile = profiles.get(phone);
            if (profile == null) {
                profile = new JSONObject();
                profile.put("nickname", "");
                profile.put("signature", "");
            }
            return reply(0, "ok", profile);
        }
        if (path.equals("/user/update")) {
            JSONObject profile = new JSONObject();
            profile.put("nickname", params.get("nickname"));
            profile.put("signature", params.get("signature"));
            profiles.put(phone, profile);
            return reply(0, "ok", null);
        }
        if (path.equals("/fly/add")) {
            if (!flights.containsKey(phone)) {
                flights.put(phone, new ArrayList<Map<String, String>>());
            }
            // Each stored flight is the whole parameter map of its request, access_token included.
            flights.get(phone).add(params);
            return reply(0, "ok", null);
        }
        if (path.equals("/fly/records")) {
            long distance = 0, duration = 0;
            for (Map<String, String> flight : getFlights(phone)) {
                // A missing or non-numeric distance or duration makes parseLong throw, and handle
                // turns that into a 500 reply for the whole request.
                distance += Long.parseLong(flight.get("fly_distance"));
                duration += Long.parseLong(flight.get("fly_duration"));
            }
            JSONObject total = new JSONObject();
            total.put("total_distance", distance);
            total.put("total_duration", duration);
            total.put("total_nums", getFlights(phone).size());
            List<JSONObject> data = new ArrayList<>();
            data.add(total);
            return reply(0, "ok", data);
        }
        if (path.equals("/fly/ranking")) {
            // The ranking is always an empty list.
            return reply(0, "ok", new ArrayList<Object>());
        }
        return reply(1, "unknown request " + path, null);
    }

    private static Map<String, Object> reply(int code, String info, Object data) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", code);
        reply.put("info", info);
        reply.put("data", data == null ? "" : data);
        return reply;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            body = body.isEmpty() ? query : body + "&" + query;
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Runs alone: AccountServer [port [downloadDir [appVersion]]], offering the drone stand-in's
     * firmware and system a newer package each.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "target/server-download");
        dir.mkdirs();
        AccountServer server = new AccountServer(port, dir, args.length > 2 ? args[2] : "v1.0.1");
        server.upgrade(DroneStandIn.SNAV_VERSION, "1.1.4", "update-snav.zip");
        server.upgrade(DroneStandIn.SYSTEM_VERSION, "1.0.3", "update-linaro.zip");
        server.start();
        System.out.println("account server on 127.0.0.1:" + server.getPort());
    }
}
