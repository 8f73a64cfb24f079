/*
 * Starts three local HTTP servers once per JVM; the started flag is a system property rather than
 * a static field, and it is set only after all three servers start, so a failure throws
 * IllegalStateException and a later call tries again. Host names go through InetAddress, so the
 * hosts file decides each bind address. Each call to tlsContext deletes the trust-store file,
 * writes a new EC key with keytool and uses it for both https servers. Handler threads are
 * daemons, so the servers never keep the JVM alive. The query, body and send helpers are shared by
 * every handler; send declares length -1 for an empty body.
 */
package com.caltavio.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts the local stand-ins for the internet servers the app calls (update, statistics, link
 * report). Each listens on the address that the hosts file (-Djdk.net.hosts.file) gives its host
 * name; the https ones use a certificate made here and written to the JVM's trust store
 * (-Djavax.net.ssl.trustStore). Folders: see folder(name).
 */
public final class LocalServers {
    static final String UPDATE_HOST = "updates.example";
    static final String STATS_HOST = "stats.diskservice.example";
    static final String LINK_HOST = "www.mediacloud.example";
    private static final String STARTED = "stubs.servers.started";

    private LocalServers() {
    }

    /** Starts every server once per JVM (also across Robolectric sandboxes); later calls return. */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        try {
            HttpServer update = HttpServer.create(address(UPDATE_HOST, 80), 0);
            HttpsServer stats = HttpsServer.create(address(STATS_HOST, 443), 0);
            HttpsServer link = HttpsServer.create(address(LINK_HOST, 443), 0);
            HttpsConfigurator tls = new HttpsConfigurator(tlsContext());
            stats.setHttpsConfigurator(tls);
            link.setHttpsConfigurator(tls);
            run(update, new UpdateServer(folder("update")));
            run(stats, new StatisticsServer(folder("statistics")));
            run(link, new LinkReportServer(folder("links")));
        } catch (Exception e) {
            throw new IllegalStateException("local servers", e);
        }
        System.setProperty(STARTED, "true");
    }

    private static InetSocketAddress address(String host, int port) throws IOException {
        return new InetSocketAddress(InetAddress.getByName(host), port);
    }

    private static void run(HttpServer server, HttpHandler handler) {
        server.createContext("/", handler);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** A server's folder: system property stubs.NAME.dir, default target/servers/NAME. */
    public static File folder(String name) {
        File dir = new File(System.getProperty("stubs." + name + ".dir", "target/servers/" + name));
        dir.mkdirs();
        return dir;
    }

    /** A fresh key pair and certificate for the https host names, made with the JDK's keytool. */
    private static SSLContext tlsContext() throws Exception {
        String pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
        File store = new File(System.getProperty("javax.net.ssl.trustStore", "target/servers/tls.p12"));
        store.getAbsoluteFile().getParentFile().mkdirs();
        store.delete();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "stubs", "-keyalg", "EC", "-validity", "30", "-dname", "CN=" + STATS_HOST,
                "-ext", "SAN=dns:" + STATS_HOST + ",dns:" + LINK_HOST, "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", pass).inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, pass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
