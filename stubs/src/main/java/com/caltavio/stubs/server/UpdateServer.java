/*
 * Sends GET requests to one of three answers built from the properties files in its folder, which
 * are read again on each request. Download links are built from the request's Host header. Without
 * client.properties or its APK, the XML answer is a 404. Without the firmware image, or when the
 * query's fwver equals the stored one, the JSON says needupdate 0. XML elements with a null value
 * are left out, and &, < and > are escaped. Under /files/ only the last name of the path is used,
 * so files in subfolders cannot be reached.
 */
package com.caltavio.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the update server at updates.example. Its folder holds client.properties (version,
 * versionName, description, file = the APK; optional requestVersion, firmware, requestFirmware) and
 * firmware.properties (fwver, changelog, file = the firmware image, named with its version as the
 * disk reads it, e.g. fw-2.00.240.bin).
 * GET /media/client/*.xml (each channel's URL in the strings): the client update XML read by
 * ClientVersionXmlPrase (ProcessAPKUpdate).
 * GET /media/fw_update?fwver=: the JSON read by CheckServerFwVersion. GET /files/NAME: that file.
 */
class UpdateServer implements HttpHandler {
    private static final String[] CLIENT_KEYS = {"version", "versionName", "description", "firmware",
            "requestVersion", "requestFirmware"};

    private final File dir;

    UpdateServer(File dir) {
        this.dir = dir;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        try {
            if (path.startsWith("/media/client/") && path.endsWith(".xml")) {
                clientXml(exchange, files);
            } else if (path.equals("/media/fw_update")) {
                firmwareJson(exchange, files);
            } else if (path.startsWith("/files/")) {
                file(exchange, new File(dir, new File(path).getName()));
            } else {
                LocalServers.send(exchange, 404, "text/plain", "");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void clientXml(HttpExchange exchange, String files) throws IOException {
        Properties client = properties("client.properties");
        File apk = client == null ? null : new File(dir, client.getProperty("file", ""));
        if (apk == null || !apk.isFile()) {
            LocalServers.send(exchange, 404, "text/plain", "");
            return;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n");
        for (String key : CLIENT_KEYS) {
            element(xml, key, client.getProperty(key));
        }
        element(xml, "link", files + apk.getName());
        element(xml, "creationTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(apk.lastModified())));
        Properties firmware = properties("firmware.properties");
        if (firmware != null) {
            element(xml, "newFirmwareName", firmware.getProperty("file"));
            element(xml, "newFirmwareVersion", firmware.getProperty("fwver"));
            element(xml, "newFirmwareDescription", firmware.getProperty("changelog"));
        }
        LocalServers.send(exchange, 200, "text/xml", xml.append("</update>\n").toString());
    }

    private void firmwareJson(HttpExchange exchange, String files) throws IOException, JSONException {
        Properties firmware = properties("firmware.properties");
        File image = firmware == null ? null : new File(dir, firmware.getProperty("file", ""));
        JSONObject answer = new JSONObject();
        if (image == null || !image.isFile()
                || firmware.getProperty("fwver", "").equals(LocalServers.query(exchange).get("fwver"))) {
            answer.put("needupdate", "0");
        } else {
            answer.put("needupdate", "1").put("filename", image.getName()).put("fwurl", files)
                    .put("fwver", firmware.getProperty("fwver")).put("changelog", firmware.getProperty("changelog", ""));
        }
        LocalServers.send(exchange, 200, "application/json", answer.toString());
    }

    private void file(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            LocalServers.send(exchange, 404, "text/plain", "");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private Properties properties(String name) throws IOException {
        File file = new File(dir, name);
        if (!file.isFile()) {
            return null;
        }
        Properties properties = new Properties();
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            properties.load(in);
        }
        return properties;
    }

    private static void element(StringBuilder xml, String name, String value) {
        if (value != null) {
            String text = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            xml.append('<').append(name).append('>').append(text).append("</").append(name).append(">\n");
        }
    }
}
