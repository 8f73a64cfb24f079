package com.caltavio.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the video resource list server at www.media-host.example (ParseResourceJSONData):
 * /media/resource/list answers the entries of its folder's list.json (a JSON array of objects with
 * file_owner, description, download_password, catalog, download_link, add_time, size, img_url, id,
 * name) filtered by catalog, movie_name (part of name) or download_url, paged by start and count.
 */
class ResourceListServer implements HttpHandler {
    private final File list;

    ResourceListServer(File dir) {
        this.list = new File(dir, "list.json");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        LocalServers.body(exchange);
        if (!exchange.getRequestURI().getPath().equals("/media/resource/list")) {
            LocalServers.send(exchange, 404, "text/plain", "");
            return;
        }
        Map<String, String> query = LocalServers.query(exchange);
        try {
            JSONArray all = new JSONArray(list.isFile() ? new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8) : "[]");
            int start = number(query.get("start"), 0);
            int count = number(query.get("count"), all.length());
            JSONArray page = new JSONArray();
            int matched = 0;
            for (int i = 0; i < all.length() && page.length() < count; i++) {
                JSONObject entry = all.getJSONObject(i);
                if (matches(entry, query) && matched++ >= start) {
                    page.put(entry);
                }
            }
            LocalServers.send(exchange, 200, "application/json", page.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static boolean matches(JSONObject entry, Map<String, String> query) {
        String catalog = query.get("catalog");
        String name = query.get("movie_name");
        String url = query.get("download_url");
        return (catalog == null || catalog.equals(entry.optString("catalog")))
                && (name == null || entry.optString("name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))
                && (url == null || url.equals(entry.optString("download_link")));
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
