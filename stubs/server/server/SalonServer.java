// Stand-in for the app's backend (http://c-api.salonclient.example:9000, which can't be had):
// JDK HttpServer + Gson, data in memory from stubs/server/seed.json. Also serves the update
// descriptor and archive, and images.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.zip.*;

/**
 * Each request runs on one of four daemon threads. handle puts a base URL taken from the Host
 * header into BASE, then routes each path: API paths go to api, the update descriptor is built
 * from a copy of the stored release, and image, file and archive paths get generated or stored
 * bytes. api merges the query string with a JSON, urlencoded or multipart body into one params
 * object and logs it in requests. It then runs the matching Api endpoint while holding the Store
 * lock. The result is wrapped with a head of errCode, errMsg, sn, fetchDate and an MD5 digest of
 * the body text, after relative image paths are made absolute from BASE.
 */
public class SalonServer {
    private static HttpServer server;
    private static Store store;
    static final ThreadLocal<String> BASE = new ThreadLocal<>();
    private static int sn;
    /** The API requests (path and params' JSON) and update checks served since the last reset, for tests. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 9000);
        System.out.println("Backend stand-in listening on port " + server.getAddress().getPort());
    }

    /** Starts the server on its own threads; a second call returns the running one. */
    public static synchronized HttpServer start(int port) {
        if (server != null) return server;
        if (store == null) store = Store.load();
        try {
            server = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        server.createContext("/", SalonServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "salon-server"); t.setDaemon(true); return t; }));
        server.start();
        return server;
    }

    public static synchronized void stop() {
        if (server != null) { server.stop(0); server = null; }
        store = null;
    }

    /** The live data, for tests to read what the server stored. */
    public static synchronized Store store() { if (store == null) store = Store.load(); return store; }

    /** Reloads the seed (fresh data, dates relative to now). */
    public static synchronized void reset() { store = Store.load(); requests.clear(); }

    /** The last SMS code sent to this mobile (any operType), or null. */
    public static String lastSmsCode(String mobile) {
        synchronized (store()) {
            String last = null;
            for (Map.Entry<String, String> e : store.sms.entrySet()) if (e.getKey().startsWith(mobile + "|")) last = e.getValue();
            return last;
        }
    }

    /** Sets the release update.json announces (version 0 = none); force makes the app's update blocking. */
    public static void setRelease(int version, boolean force) {
        synchronized (store()) {
            store.release.addProperty("version", version); store.release.addProperty("force", force ? "true" : "false");
            if (version > 0) store.release.addProperty("description", "发现新版本，请升级后使用。");
        }
    }

    /** The SMS gateway stand-in: the "message" is a line on stdout. */
    static void sendSms(String mobile, String code) { System.out.println("SMS to " + mobile + ": code " + code); }

    // ---------------------------------------------------------------- transport
    static class ApiError extends RuntimeException {
        final String code;
        ApiError(String code, String msg) { super(msg); this.code = code; }
    }

    static void handle(HttpExchange ex) {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            BASE.set("http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()));
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/client/") || path.startsWith("/customer/") || path.equals("/upload")) api(ex, path);
            else if (path.equals("/update/update.json")) {
                requests.add(path);
                JsonObject r;
                synchronized (store()) { r = store.release.deepCopy(); }
                r.addProperty("url", r.get("version").getAsInt() > 0 ? BASE.get() + "/update/" + r.remove("file").getAsString() : "");
                r.remove("file");
                JsonObject o = new JsonObject(); o.add("android-client-phone", r);
                send(ex, 200, "application/json; charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/update/")) send(ex, 200, "application/vnd.android.package-archive", archive());
            else if (path.startsWith("/static/")) send(ex, 200, "image/png", png(path));
            else if (path.startsWith("/files/")) {
                byte[] b; synchronized (store()) { b = store.files.get(path.substring(7).replaceAll("@\\d+w_1x\\.png$", "")); }
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes()); else send(ex, 200, "image/png", b);
            } else send(ex, 404, "text/plain", "not found".getBytes());
        } catch (Throwable t) {
            t.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignore) { }
        } finally { ex.close(); }
    }

    static void api(HttpExchange ex, String path) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        JsonObject p = query(ex.getRequestURI().getRawQuery());
        List<Object[]> files = new ArrayList<>();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try { JsonObject b = JsonParser.parseString(text).getAsJsonObject(); for (String k : b.keySet()) p.add(k, b.get(k)); } catch (JsonParseException x) { p.addProperty("_malformed", text); }
        }
        else if (ct.startsWith("multipart/")) multipart(raw, ct, p, files);
        else if (!text.isEmpty()) merge(p, query(text));
        requests.add(path + " " + p);
        Api.Endpoint e = Api.ENDPOINTS.get(path);
        JsonElement body; String code = "0", msg = "";
        int status = 200;
        if (e == null) { status = 404; code = "1404"; msg = "接口不存在"; body = err(code, msg); }
        else {
            try {
                synchronized (store()) { body = e.fn.call(store, p, files); }
            } catch (ApiError x) {
                code = x.code; msg = x.getMessage();
                body = e.shape == 'L' ? new JsonArray() : e.shape == 'S' ? JsonNull.INSTANCE : err(code, msg);
            } catch (RuntimeException x) {
                x.printStackTrace();
                code = "5000"; msg = "服务器错误";
                body = e.shape == 'L' ? new JsonArray() : e.shape == 'S' ? JsonNull.INSTANCE : err(code, msg);
            }
        }
        body = absolute(body);
        String bodyText = Store.GSON.toJson(body);
        JsonObject head = new JsonObject();
        head.addProperty("errCode", code);
        head.addProperty("errMsg", msg);
        String reqSn = Api.s(p, "sn");
        synchronized (SalonServer.class) { head.addProperty("sn", reqSn != null ? reqSn : "S" + System.currentTimeMillis() + "-" + (++sn)); }
        head.addProperty("fetchDate", Store.fmt(new Date()));
        head.addProperty("digest", md5(bodyText));
        String out = "{\"head\":" + Store.GSON.toJson(head) + ",\"body\":" + bodyText + "}";
        send(ex, status, "application/json; charset=UTF-8", out.getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject err(String code, String msg) { JsonObject o = new JsonObject(); o.addProperty("errCode", code); o.addProperty("errMsg", msg); return o; }

    /** Image and file paths in the data are stored server-relative; replies carry them absolute. */
    static JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) { JsonObject o = e.getAsJsonObject(); for (String k : new ArrayList<>(o.keySet())) o.add(k, absolute(o.get(k))); }
        else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i))); }
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("/static/") || v.startsWith("/files/")) return new JsonPrimitive(BASE.get() + v);
        }
        return e;
    }

    /** key=value pairs; a repeated key or key[] becomes an array. */
    static JsonObject query(String q) {
        JsonObject p = new JsonObject();
        if (q == null) return p;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            add(p, k, v);
        }
        return p;
    }

    static void add(JsonObject p, String k, String v) {
        boolean arr = k.endsWith("[]");
        if (arr) k = k.substring(0, k.length() - 2);
        JsonElement old = p.get(k);
        if (old == null && !arr) p.addProperty(k, v);
        else {
            JsonArray a = old != null && old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
            if (old != null && !old.isJsonArray()) a.add(old);
            a.add(v); p.add(k, a);
        }
    }

    static void merge(JsonObject p, JsonObject q) { for (String k : q.keySet()) p.add(k, q.get(k)); }

    /** Minimal multipart/form-data: text parts become params, file parts go to files as {name, type, bytes}. */
    static void multipart(byte[] raw, String ct, JsonObject p, List<Object[]> files) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = "--" + ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String headers = part.substring(0, he), content = part.substring(he + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher t = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            if (f.find()) files.add(new Object[]{f.group(1), t.find() ? t.group(1) : "application/octet-stream", content.getBytes(StandardCharsets.ISO_8859_1)});
            else if (n.find()) add(p, n.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { return ""; }
    }

    /** A small square PNG whose colour depends on the path, for every image URL of the data. */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (path.replaceAll("@.*$", "").hashCode() & 0x7f7f7f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? rgb : 0xffffff);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", o);
        return o.toByteArray();
    }

    /** The update archive: a small zip, not an installable APK (no real release exists). */
    static byte[] archive() throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(o)) {
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write("Update archive served by the backend stand-in.\n".getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return o.toByteArray();
    }
}
