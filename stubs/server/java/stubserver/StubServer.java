package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own server (the "webapi" the app posts to). A plain loopback HTTP server:
 * POST/GET {@code /webapp/webapi?action=NAME} answers from an in-memory {@link Store} seeded from
 * {@code stubserver/seed.json}; {@code /img/...} serves placeholder PNGs (or uploaded bytes, or a
 * small zip for {@code .zip} paths); {@code /apk/...} serves a tiny file. The image host's part (the image base it
 * hands out) answers the same paths over TLS on a second loopback port, with the certificate in
 * {@code stubserver/tls.p12}; clients trust it through {@code stubserver/trust.p12} ({@link #trustStore()}).
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static byte[] placeholderPng;

    /** The password of stubserver/tls.p12 and stubserver/trust.p12. */
    public static final String STORE_PASSWORD = "stubserver";

    private final HttpServer http;
    private final HttpsServer https;
    private final Store store;
    private final Api api;

    private StubServer(HttpServer http, HttpsServer https) {
        this.http = http;
        this.https = https;
        this.store = new Store(this);
        this.api = new Api(store);
        store.api = api;
    }

    /** Runs one action in-process, as if posted with these params (alternating key, value; repeat a key for lists). */
    public JsonObject call(String action, String... kv) {
        Req r = Req.of(kv);
        r.add("action", action);
        return api.handle(r);
    }

    /** The auth params the app adds to a request of a logged-in user (version, sessiontype, userid, random, randomkey). */
    public static Map<String, String> authParams(String userid, String userkey) {
        Map<String, String> m = new LinkedHashMap<>();
        String random = java.util.UUID.randomUUID() + "-" + System.currentTimeMillis() / 1000;
        m.put("version", "1");
        m.put("sessiontype", "0");
        m.put("userid", userid);
        m.put("random", random);
        m.put("randomkey", Crypto.sign(userid + random + userkey + userid + random + userkey));
        return m;
    }

    /** Starts on 127.0.0.1:port (0 = a free port), and over TLS on a free port. */
    public static StubServer start(int port) {
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            HttpsServer tls = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            StubServer s = new StubServer(h, tls);
            for (HttpServer server : new HttpServer[]{h, tls}) {
                server.createContext("/", s::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stubserver");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            }
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("cannot start stub server on port " + port, e);
        }
    }

    private static SSLContext tlsContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/tls.p12")) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), null, null);
        // the JDK sets up its TLS tables (curves, signatures) once, with the providers first in line then; under
        // Robolectric they must be the JDK's own, before its Conscrypt comes first for the app's clients
        c.createSSLEngine();
        return c;
    }

    /** The file of the trust store that holds the TLS port's certificate (for javax.net.ssl.trustStore). */
    public static String trustStore() {
        try {
            return Paths.get(StubServer.class.getResource("/stubserver/trust.p12").toURI()).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** The same server over TLS: the image host's address. */
    public String tlsBaseUrl() { return "https://127.0.0.1:" + https.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /** The store behind this server, for tests (users, orders, balances, SMS codes). */
    public Store store() { return store; }

    /** The last SMS code "sent" to this phone, or null. */
    public String lastSmsCode(String phone) { return store.lastSmsCode(phone); }

    public static void main(String[] a) throws Exception {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 8089;
        StubServer s = start(port);
        System.out.println("Stub server running at " + s.baseUrl() + "  (actions: " + s.baseUrl() + "/webapp/webapi?action=NAME; images: " + s.tlsBaseUrl() + "/img/)");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/webapp/webapi")) {
                Req req = Req.parse(ex);
                JsonObject reply;
                try {
                    reply = api.handle(req);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Api.fail("server error: " + e);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                String rel = path.substring(5);
                byte[] up = store.upload(rel);
                if (up != null) send(ex, 200, contentType(rel), up);
                else if (rel.endsWith(".zip")) send(ex, 200, "application/zip", themeZip(store.themeImageNames()));
                else send(ex, 200, "image/png", png());
            } else if (path.startsWith("/apk/")) {
                send(ex, 200, "application/vnd.android.package-archive", "stub apk".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/") || path.startsWith("/web/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static String contentType(String p) {
        String l = p.toLowerCase();
        if (l.endsWith(".png")) return "image/png";
        if (l.endsWith(".jpg") || l.endsWith(".jpeg")) return "image/jpeg";
        if (l.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A 16x16 solid grey PNG built from raw bytes. */
    static synchronized byte[] png() {
        if (placeholderPng != null) return placeholderPng;
        int w = 16, h = 16;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = (byte) 0xCC; raw[i++] = (byte) 0xCC; raw[i++] = (byte) 0xCC; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[1024];
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        placeholderPng = out.toByteArray();
        return placeholderPng;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(n >>> 24); out.write(n >>> 16); out.write(n >>> 8); out.write(n);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write((int) (c >>> 24)); out.write((int) (c >>> 16)); out.write((int) (c >>> 8)); out.write((int) c);
    }

    /** A zip holding one placeholder PNG per theme image name. */
    static byte[] themeZip(List<String> names) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream zo = new ZipOutputStream(bo)) {
            for (String n : names) {
                zo.putNextEntry(new ZipEntry(n));
                zo.write(png());
                zo.closeEntry();
            }
        }
        return bo.toByteArray();
    }

    // ------------------------------------------------------------------ request parsing

    /** Query, form and multipart parameters (repeated keys kept in order) plus uploaded files. */
    public static final class Req {
        final String method;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();

        Req(String method) { this.method = method; }

        /** For tests and in-process calls: builds a request from alternating key/value strings. */
        public static Req of(String... kv) {
            Req r = new Req("POST");
            for (int i = 0; i + 1 < kv.length; i += 2) r.add(kv[i], kv[i + 1]);
            return r;
        }

        void add(String k, String v) {
            if (k.endsWith("[]")) k = k.substring(0, k.length() - 2);
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        public String get(String k) {
            List<String> l = params.get(k);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        public String get(String k, String def) {
            String v = get(k);
            return v == null || v.isEmpty() ? def : v;
        }

        public List<String> list(String k) {
            List<String> l = params.get(k);
            return l == null ? new ArrayList<>() : l;
        }

        static Req parse(HttpExchange ex) throws IOException {
            Req r = new Req(ex.getRequestMethod());
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) r.parseForm(q);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) {
                if (ct != null && ct.toLowerCase().startsWith("multipart/")) r.parseMultipart(body, ct);
                else r.parseForm(new String(body, StandardCharsets.UTF_8));
            }
            return r;
        }

        void parseForm(String s) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                add(dec(k), dec(v));
            }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        void parseMultipart(byte[] body, String ct) {
            String boundary = null;
            for (String p : ct.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
            }
            if (boundary == null) return;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4, dataEnd = next - 2;
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = headerParam(head, "name"), filename = headerParam(head, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.put(name, data);
                        fileNames.put(name, filename);
                    } else {
                        add(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String headerParam(String head, String key) {
            for (String line : head.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) continue;
                for (String p : line.split(";")) {
                    p = p.trim();
                    if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
            return bo.toByteArray();
        }
    }
}
