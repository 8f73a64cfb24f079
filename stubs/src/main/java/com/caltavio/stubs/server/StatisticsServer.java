package com.caltavio.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the behaviour statistics server at https://stats.diskservice.example/media/info
 * (HttpSendBehavior): keeps each posted day as CREATETIME.json in its folder and answers
 * {"time": statisticsInfo.createTime}, which tells the app that day may be deleted.
 */
class StatisticsServer implements HttpHandler {
    private final File dir;

    StatisticsServer(File dir) {
        this.dir = dir;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = LocalServers.body(exchange);
        String time;
        try {
            time = new JSONObject(body).getJSONObject("statisticsInfo").getString("createTime");
        } catch (JSONException e) {
            LocalServers.send(exchange, 400, "text/plain", "");
            return;
        }
        Files.write(new File(dir, time.replaceAll("[^\\w.-]", "_") + ".json").toPath(), body.getBytes(StandardCharsets.UTF_8));
        try {
            LocalServers.send(exchange, 200, "application/json", new JSONObject().put("time", time).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
