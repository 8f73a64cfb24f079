package com.caltavio.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the link report server at https://www.mediacloud.example/media/resource/info/upload
 * (DiscoveryAddLinkActivity): appends each posted link (JSON of ShareLink) as a line of links.json
 * in its folder and answers {"error": "0"}, or {"error": "1"} when the body holds no link.
 */
class LinkReportServer implements HttpHandler {
    private final File links;

    LinkReportServer(File dir) {
        this.links = new File(dir, "links.json");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = LocalServers.body(exchange);
        String error = "1";
        try {
            JSONObject link = new JSONObject(body);
            if (link.optString("link").length() > 0) {
                Files.write(links.toPath(), (link + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                error = "0";
            }
            LocalServers.send(exchange, 200, "application/json", new JSONObject().put("error", error).toString());
        } catch (JSONException e) {
            LocalServers.send(exchange, 200, "application/json", "{\"error\":\"1\"}");
        }
    }
}
