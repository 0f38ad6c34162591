/*
 * Stand-in for the app's API server, which can't be had here. It answers the paths that Util.Config
 * names under host_url (/api/api.php?get_settings, ?get_app, ?get_channels_by_cat&id=N) from
 * stubs/api/data.json, and serves stubs/api/files (images, a playlist, a stream) to the player.
 */
package stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    /** The port that the host_url string names. */
    public static final int PORT = 8765;
    private static final String CHANNELS_BY_CAT = "get_channels_by_cat&id=";

    /** What the answers are computed from; a test may change it. */
    public final JSONObject data;
    /** The headers of the last request to each path. */
    public final Map<String, Headers> requests = new ConcurrentHashMap<>();
    private final HttpServer server;

    public ApiServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/api/data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.put(path, exchange.getRequestHeaders());
        int status = 200;
        byte[] body;
        try {
            body = path.equals("/api/api.php")
                    ? answer(exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8)
                    : Files.readAllBytes(Paths.get("stubs/api", path));
        } catch (Exception e) {
            status = 404;
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private synchronized String answer(String query) throws JSONException {
        if (query.equals("get_settings")) {
            return data.getJSONObject("settings").toString();
        }
        if (query.equals("get_app")) {
            JSONObject app = new JSONObject();
            app.put("channels", data.get("categories"));
            for (String section : new String[]{"series", "movies", "radios", "matchs"}) {
                app.put(section, data.get(section));
            }
            return app.toString();
        }
        if (query.startsWith(CHANNELS_BY_CAT)) {
            int id = Integer.parseInt(query.substring(CHANNELS_BY_CAT.length()));
            JSONArray all = data.getJSONArray("channels");
            JSONArray channels = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getInt("cat_id") == id) {
                    channels.put(all.getJSONObject(i));
                }
            }
            return channels.toString();
        }
        throw new IllegalArgumentException("unknown query " + query);
    }
}
