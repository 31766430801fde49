/*
 * One in-memory app list feeds both servers: HTTP on a port the system picks, Socket.IO on a port
 * found by opening and closing a ServerSocket. Handlers and listeners run on server threads, so
 * every read or change of the list is synchronized, and requests and reports are synchronized
 * lists that tests poll. Ids are list size plus one, so 1, 2, 3 in seed order; top apps sort by
 * downloads, highest first. Unknown names answer 404, malformed JSON 400.
 */
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app store's backend (tests and tries only; the real one can't be had), on
 * 127.0.0.1. HTTP under /www/AppStore/: top_apps.php (the three most downloaded apps),
 * app_list.php (all apps), click_count.php and download_count.php (count a reported click or
 * download). Socket.IO: "checkforapp" {package_nm} is answered on "checkforappResponse" with
 * {app_id, status}: "exist" for a known package, "err" for an empty or malformed one, else the
 * app is added and "success" comes with its new id. Apps come from a seed file.
 */
public final class StandInBackend implements AutoCloseable {

    private static final String ROOT = "/www/AppStore/";

    private final List<JSONObject> apps = new ArrayList<>();
    /** The file names asked for over HTTP, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The click and download reports received, in order. */
    public final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<JSONObject>());
    private final HttpServer http;
    private final SocketIOServer socket;

    public StandInBackend(String seedFile) throws IOException, JSONException {
        JSONArray seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8))
                .getJSONArray("apps");
        for (int i = 0; i < seed.length(); i++) {
            JSONObject app = seed.getJSONObject(i);
            add(app.getString("app_name"), app.getString("app_package"), app.getInt("downloads"));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(ROOT, this::handle);
        http.start();

        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        try (ServerSocket free = new ServerSocket(0)) {
            config.setPort(free.getLocalPort());
        }
        socket = new SocketIOServer(config);
        socket.addEventListener("checkforapp", Map.class,
                (client, data, ack) -> client.sendEvent("checkforappResponse", checkForApp(String.valueOf(data.get("package_nm")))));
        socket.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + httpPort() + ROOT;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public String socketUrl() {
        return "http://127.0.0.1:" + socket.getConfiguration().getPort();
    }

    /** The Socket.IO clients connected now. */
    public int clients() {
        return socket.getAllClients().size();
    }

    public synchronized JSONObject find(String packageName) throws JSONException {
        for (JSONObject app : apps) {
            if (app.getString("app_package").equals(packageName)) {
                return app;
            }
        }
        return null;
    }

    private synchronized JSONObject add(String name, String packageName, int downloads) throws JSONException {
        JSONObject app = new JSONObject().put("id", apps.size() + 1).put("app_name", name)
                .put("app_package", packageName).put("downloads", downloads);
        apps.add(app);
        return app;
    }

    synchronized Map<String, Object> checkForApp(String packageName) throws JSONException {
        Map<String, Object> reply = new HashMap<>();
        JSONObject app = find(packageName);
        if (app != null) {
            reply.put("app_id", app.getInt("id"));
            reply.put("status", "exist");
        } else if (!packageName.matches("[A-Za-z]\\w*(\\.[A-Za-z]\\w*)+")) {
            reply.put("app_id", 0);
            reply.put("status", "err");
        } else {
            reply.put("app_id", add(packageName, packageName, 0).getInt("id"));
            reply.put("status", "success");
        }
        return reply;
    }

    private synchronized String appList(boolean top) throws JSONException {
        List<JSONObject> list = new ArrayList<>(apps);
        if (top) {
            list.sort((a, b) -> b.optInt("downloads") - a.optInt("downloads"));
            list = list.subList(0, Math.min(3, list.size()));
        }
        JSONArray out = new JSONArray();
        for (JSONObject app : list) {
            out.put(new JSONObject().put("id", app.getInt("id")).put("app_name", app.getString("app_name"))
                    .put("app_icon", baseUrl() + "icons/" + app.getString("app_package") + ".png")
                    .put("app_package", app.getString("app_package")));
        }
        return new JSONObject().put("app_list", out).toString();
    }

    private synchronized String count(String body) throws JSONException {
        JSONObject report = new JSONObject(body);
        reports.add(report);
        JSONObject app = find(report.getString("PackageName"));
        if (app != null && "download".equals(report.getString("Status"))) {
            app.put("downloads", app.getInt("downloads") + 1);
        }
        return new JSONObject().put("status", "success").toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(ROOT.length());
        requests.add(name);
        int status = 200;
        String reply;
        try {
            switch (name) {
                case "top_apps.php":
                case "app_list.php":
                    reply = appList(name.startsWith("top"));
                    break;
                case "click_count.php":
                case "download_count.php":
                    reply = count(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    break;
                default:
                    status = 404;
                    reply = "{}";
            }
        } catch (JSONException e) {
            status = 400;
            reply = "{}";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    @Override
    public void close() {
        socket.stop();
        http.stop(0);
    }
}
