// Server stand-in for the company's server (the app's purchase-app, supplier and update hosts),
// on the JDK's com.sun.net.httpserver. It listens on port 80 and, with TLS, on 443 (keystore
// stub.p12 beside seed.json, password KEYSTORE_PASSWORD, certificate for every host in the hosts
// file). Every request's fields (query string, form, JSON body, the JSON text of a form field
// "data", multipart text parts) are merged into one map; uploaded files are kept in memory and
// served back under files/; a path ending in .html answers a plain page. The path picks a route
// in Routes; the answer is JSON in the envelope {status, msg, data, ...}. Start: StubServer.start() in-process, or its main.
package wisdom.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String KEYSTORE_PASSWORD = "changeit";
    /** The keys the app signs with (SignUtil.createSign callers and the hand-built MD5 signs). */
    static final String[] SIGN_KEYS = {"YOUR_SIGN_KEY", "YOUR_APP_KEY", "APP_SECRET_PLACEHOLDER", "SIGN_KEY_PLACEHOLDER"};

    private static StubServer instance;
    public final Store store;
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Routes routes;
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    /** Starts the server once (directory: system property stub.server.dir, else stubs/server). */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer(Path.of(System.getProperty("stub.server.dir", "stubs/server")));
            } catch (Exception e) {
                throw new IllegalStateException("stub server failed to start", e);
            }
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance == null) return;
        instance.servers.forEach(s -> s.stop(0));
        instance.pool.shutdownNow();
        instance = null;
    }

    public static void main(String[] args) {
        start();
        System.out.println("stub server listening on :80 and :443");
    }

    /** The last SMS code the server sent to a phone (what the user reads on the phone), or null. */
    public static String smsCode(String phone) {
        JsonObject s = start().store.one("sms", "phone", phone);
        return s == null ? null : Store.str(s, "code");
    }

    /** The text of the picture code issued under uuid (what the user reads off the picture), or null. */
    public static String graphicCode(String uuid) {
        JsonObject g = start().store.one("graphic", "uuid", uuid);
        return g == null ? null : Store.str(g, "code");
    }

    private StubServer(Path dir) throws Exception {
        store = new Store(dir.resolve("seed.json"));
        routes = new Routes(this);
        HttpServer http = HttpServer.create(new InetSocketAddress(80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(dir.resolve("stub.p12").toFile())) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : List.of(http, https)) {
            s.createContext("/", this::exchange);
            s.setExecutor(pool);
            s.start();
            servers.add(s);
        }
    }

    /** One request: its fields merged, the route's answer, or a stored file. */
    public static class Req {
        public final String path, host;
        public final Map<String, JsonElement> p = new LinkedHashMap<>();
        /** Token from the field "token" (present even if empty), else from a token/Authorization header; null if none. */
        public String token;
        public boolean badSign;
        /** The session row of a valid token, else null. */
        public JsonObject session;

        Req(String path, String host) {
            this.path = path;
            this.host = host;
        }

        /** The first of the named fields that is non-empty, as text; "" if none. */
        public String s(String... names) {
            for (String n : names) {
                JsonElement e = p.get(n);
                if (e != null && !e.isJsonNull()) {
                    String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                    if (!v.isEmpty()) return v;
                }
            }
            return "";
        }

        public boolean has(String name) {
            return !s(name).isEmpty();
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("files/")) {
                byte[] f = files.get(path);
                send(ex, f == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", f == null ? new byte[0] : f);
                return;
            }
            if (path.endsWith(".html")) { // the app's web pages (agreements, privacy, guide): a plain page named after the file
                String name = path.replaceAll(".*/|\\.html$", "");
                send(ex, 200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                        + name + "</h1><p>This page is served by the server stand-in.</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(path, String.valueOf(ex.getRequestHeaders().getFirst("Host")));
            Map<String, JsonElement> top = new LinkedHashMap<>(), uploads = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), top);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (ct.contains("multipart/")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), top, uploads);
            else if (ct.contains("json") || text.startsWith("{")) object(text, top);
            else form(text, top);
            r.badSign |= !signOk(top);
            r.p.putAll(top);
            JsonElement data = top.get("data");
            if (data != null && data.isJsonPrimitive() && data.getAsString().trim().startsWith("{")) {
                Map<String, JsonElement> inner = new LinkedHashMap<>();
                object(data.getAsString(), inner);
                r.badSign |= !signOk(inner);
                r.p.remove("data");
                r.p.putAll(inner);
            }
            r.p.putAll(uploads);
            if (r.p.containsKey("token")) r.token = r.s("token");
            else {
                String h = ex.getRequestHeaders().getFirst("token");
                if (h == null) h = ex.getRequestHeaders().getFirst("Authorization");
                if (h != null && !h.isEmpty()) r.token = h.replaceFirst("^Bearer ", "");
            }
            if (r.token != null) r.session = store.one("session", "token", r.token);
            JsonObject answer = routes.answer(r);
            send(ex, answer == null ? 404 : 200, "application/json;charset=utf-8",
                    (answer == null ? Routes.fail(0, "no such path: " + path) : answer).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", Routes.fail(0, "server error: " + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static void form(String s, Map<String, JsonElement> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, Store.text(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8)));
        }
    }

    private static void object(String s, Map<String, JsonElement> into) {
        try {
            JsonElement e = JsonParser.parseString(s);
            if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> into.put(en.getKey(), en.getValue()));
        } catch (RuntimeException ignored) {
            // not JSON: no fields
        }
    }

    /** Text parts go to fields; each file part is stored and its field holds the file's path (several: an array). */
    private void multipart(byte[] body, String boundary, Map<String, JsonElement> fields, Map<String, JsonElement> uploads) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    String fn = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").replaceAll("[^A-Za-z0-9._-]", "_");
                    uploads.merge(name, Store.text(putFile(fn, content)), (had, path) -> {
                        com.google.gson.JsonArray all = had.isJsonArray() ? had.getAsJsonArray() : new com.google.gson.JsonArray();
                        if (all != had) all.add(had);
                        all.add(path);
                        return all;
                    });
                } else fields.put(name, Store.text(new String(content, StandardCharsets.UTF_8)));
            }
            at = next;
        }
    }

    /** Keeps a file; answers its path, which is served from every host: files/N/name. */
    synchronized String putFile(String name, byte[] content) {
        String path = "files/" + (files.size() + 1) + "/" + (name.isEmpty() ? "file" : name);
        files.put(path, content);
        return path;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /**
     * A map holding "sign" must carry upper-case MD5 of its other fields sorted by name, as
     * "k1=v1&k2=v2&key=KEY", with one of the app's keys (fields with empty values left in or out).
     */
    static boolean signOk(Map<String, JsonElement> m) {
        JsonElement sign = m.get("sign");
        if (sign == null) return true;
        for (boolean skipEmpty : new boolean[]{false, true}) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : new TreeMap<>(m).entrySet()) {
                if (e.getKey().equals("sign")) continue;
                JsonElement v = e.getValue();
                String s = v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
                if (skipEmpty && s.isEmpty()) continue;
                sb.append(e.getKey()).append('=').append(s).append('&');
            }
            for (String key : SIGN_KEYS) if (md5(sb + "key=" + key).equalsIgnoreCase(sign.getAsString())) return true;
        }
        return false;
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
