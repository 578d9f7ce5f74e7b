/*
 * Stands in for the hospital backend that the app calls (patient-api, payment-api, new-dpim,
 * health-data-api, cloud-film-api, vitl-sign-api and the resource, web and blog hosts): a small
 * working replacement written from the app's callers, not the real service. HTTPS on
 * 127.0.0.1:443 and HTTP on 127.0.0.1:80, routed by path whatever host was named. State lives in
 * memory; master data comes from seed.json beside this folder. Errors go out as status 400 with
 * {"code","message"}, the way NetworkRequest reads them.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    static final String DIR = "stubs/server/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Tables: a copy of every seed array, changed in place by the handlers. */
    static final Map<String, JsonArray> DB = new HashMap<>();
    static JsonObject seed;
    static final AtomicInteger IDS = new AtomicInteger(10000);
    /** Exact paths; a key ending in "/" also serves every path below it (longest wins). */
    private static final TreeMap<String, Handler> ROUTES = new TreeMap<>();
    private static HttpServer http;
    private static HttpsServer https;

    interface Handler {
        Object on(Req r) throws Exception;
    }

    /** A failed call: sent as status 400 with {"code","message"}. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body that is not JSON. */
    static class Raw {
        final String type;
        final byte[] data;

        Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    /** One request: its path, its parameters (query, form, multipart text or JSON body) and token. */
    static class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        String token;

        Req(String path) {
            this.path = path;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        /** The first non-empty parameter among the names given (callers send one value under several names). */
        String any(String... ks) {
            for (String k : ks) {
                if (!s(k).isEmpty()) return s(k);
            }
            return "";
        }

        String need(String... ks) {
            String v = any(ks);
            if (v.isEmpty()) throw new Fail("Param.01", "缺少参数：" + ks[0]);
            return v;
        }

        /** The logged-in patient, or 40001. */
        JsonObject user() {
            JsonObject u = Accounts.byToken(token);
            if (u == null) throw new Fail("40001", "用户未登录");
            return u;
        }

        String uid() {
            return str(user(), "id");
        }

        /** The path segment after a route that ends in "/". */
        String tail(String route) {
            return path.substring(route.length());
        }
    }

    public static void main(String[] args) throws Exception {
        start();
    }

    public static synchronized void start() {
        if (http != null) return;
        try {
            try (InputStreamReader in = new InputStreamReader(new FileInputStream(DIR + "seed.json"), StandardCharsets.UTF_8)) {
                seed = JsonParser.parseReader(in).getAsJsonObject();
            }
            DB.clear();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) DB.put(e.getKey(), e.getValue().deepCopy().getAsJsonArray());
            }
            ROUTES.clear();
            Accounts.TOKENS.clear();
            Accounts.SMS.clear();
            Accounts.IMAGES.clear();
            route("/stub/sms", r -> Accounts.outbox(Accounts.SMS, r.need("phone")));
            route("/stub/captcha", r -> Accounts.outbox(Accounts.IMAGES, r.need("phone")));
            Accounts.routes();
            Hospitals.routes();
            Payments.routes();
            Health.routes();
            Records.routes();
            Films.routes();
            Web.routes();

            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(DIR + "keystore.jks")) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            // Sets up the JDK's TLS classes now: a test JVM may later put another security provider first.
            ssl.createSSLEngine();
            https = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), 443), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            http = HttpServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), 80), 64);
            for (HttpServer s : new HttpServer[]{https, http}) {
                s.createContext("/", StubServer::serve);
                s.setExecutor(Executors.newCachedThreadPool(t -> {
                    Thread th = new Thread(t, "stub-server");
                    th.setDaemon(true);
                    return th;
                }));
                s.start();
            }
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        http = null;
        https = null;
    }

    static void route(String path, Handler h) {
        ROUTES.put(path, h);
    }

    private static void serve(HttpExchange ex) {
        int status = 200;
        Object out;
        try {
            Req r = read(ex);
            Handler h = ROUTES.get(r.path);
            if (h == null) {
                Map.Entry<String, Handler> e = ROUTES.floorEntry(r.path);
                while (e != null && !(e.getKey().length() > 1 && e.getKey().endsWith("/") && r.path.startsWith(e.getKey()))) {
                    e = ROUTES.lowerEntry(e.getKey());
                }
                if (e == null) throw new Fail("404", "没有这个接口：" + r.path);
                h = e.getValue();
            }
            synchronized (DB) {
                out = h.on(r);
            }
        } catch (Fail f) {
            status = "404".equals(f.code) ? 404 : 400;
            JsonObject o = new JsonObject();
            o.addProperty("code", f.code);
            o.addProperty("message", f.getMessage());
            out = o;
        } catch (Exception e) {
            status = 500;
            JsonObject o = new JsonObject();
            o.addProperty("code", "500");
            o.addProperty("message", String.valueOf(e));
            out = o;
        }
        try {
            Raw raw = out instanceof Raw ? (Raw) out : new Raw("application/json; charset=utf-8",
                    GSON.toJson(out instanceof JsonElement ? out : GSON.toJsonTree(out)).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(status, raw.data.length == 0 ? -1 : raw.data.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.data);
            }
        } catch (Exception ignored) {
            ex.close();
        }
    }

    private static Req read(HttpExchange ex) throws Exception {
        Req r = new Req(ex.getRequestURI().getPath());
        form(r.p, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        String body = new String(bo.toByteArray(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(r.p, body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            form(r.p, body);
        }
        // The token comes as "Authorization: bearer X", as an access_token header, or as either parameter.
        for (String t : new String[]{ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestHeaders().getFirst("access_token"),
                r.p.get("Authorization"), r.p.get("access_token")}) {
            if (r.token == null && t != null && !t.trim().isEmpty()) r.token = t.replaceFirst("(?i)^bearer ", "").trim();
        }
        return r;
    }

    private static void form(Map<String, String> p, String s) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Parts of a multipart form: a text part's value, and a file part's file name (the file itself is not kept). */
    private static void multipart(Map<String, String> p, String body, String boundary) {
        for (String part : body.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0) continue;
            int file = part.substring(0, head).indexOf("filename=\"");
            String value = file >= 0 ? part.substring(file + 10, part.indexOf('"', file + 10)) : part.substring(head + 4);
            p.put(part.substring(name + 6, part.indexOf('"', name + 6)), file < 0 && value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
    }

    // -------------------------- tables --------------------------

    static JsonArray table(String name) {
        JsonArray a = DB.get(name);
        if (a == null) DB.put(name, a = new JsonArray());
        return a;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Rows of a table whose fields equal the given values; an empty value matches every row. */
    static List<JsonObject> where(String table, String... fieldValue) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (int i = 0; i < fieldValue.length && ok; i += 2) {
                String v = fieldValue[i + 1];
                ok = v == null || v.isEmpty() || v.equals(str(o, fieldValue[i]));
            }
            if (ok) out.add(o);
        }
        return out;
    }

    static JsonObject first(String table, String... fieldValue) {
        List<JsonObject> l = where(table, fieldValue);
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject found(String table, String what, String... fieldValue) {
        JsonObject o = first(table, fieldValue);
        if (o == null) throw new Fail("NotFound", "没有找到" + what);
        return o;
    }

    static JsonObject insert(String table, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", String.valueOf(IDS.incrementAndGet()));
        table(table).add(o);
        return o;
    }

    static void delete(String table, JsonObject o) {
        table(table).remove(o);
    }

    /** A new object with the given string fields. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? null : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    /** A copy of a row without some fields (for example a password). */
    static JsonObject without(JsonObject o, String... fields) {
        JsonObject c = o.deepCopy();
        for (String f : fields) c.remove(f);
        return c;
    }

    /** {"status_code":"0"} plus fields: what the callers that check an operation read. */
    static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("status_code", "0");
        return o;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // -------------------------- pictures --------------------------

    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};

    /** A grey PNG showing the digits of text (other characters leave a gap), 6 pixels per font dot. */
    static Raw png(String text) {
        int scale = 6, cw = 4 * scale, w = Math.max(1, text.length()) * cw + scale * 2, h = 7 * scale;
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            rows.write(0);
            for (int x = 0; x < w; x++) {
                int cx = (x - scale) / cw, gx = (x - scale) % cw / scale, gy = y / scale - 1;
                boolean on = x >= scale && cx < text.length() && gx < 3 && gy >= 0 && gy < 5
                        && Character.isDigit(text.charAt(cx)) && DIGITS[text.charAt(cx) - '0'].charAt(gy * 3 + gx) == '1';
                rows.write(on ? 0x30 : 0xE8);
            }
        }
        Deflater d = new Deflater();
        d.setInput(rows.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(0x89);
        png.write("PNG\r\n\032\n".getBytes(StandardCharsets.ISO_8859_1), 0, 7);
        chunk(png, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 0, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new Raw("image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        crc.update(t);
        crc.update(data);
        for (long v : new long[]{data.length, -1, crc.getValue()}) {
            if (v == -1) {
                out.write(t, 0, 4);
                out.write(data, 0, data.length);
            } else {
                for (int s = 24; s >= 0; s -= 8) out.write((int) (v >> s));
            }
        }
    }

    static Raw html(String title, String body) {
        return new Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
