// Stand-in for the app's backend (REST, EEG WebSocket, STS token server, OSS bucket): one loopback port, in-memory state.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import okhttp3.HttpUrl;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * The backend the app talks to, on 127.0.0.1. Every URL the app names keeps its path, so requests
 * are routed by path: {@code /sleepUp/...} (jue, success "M0001"), the health2 paths (routed on
 * their last two segments, success "0000"), {@code /ws} (EEG stream), {@code /} (STS credentials),
 * PUT of any other path (OSS object upload), and GET of files and pages handed out here.
 */
public final class StandInServer {
    static final ObjectMapper JSON = new ObjectMapper();
    /** MockWebServer logs every request at INFO; kept here so the level stays set. */
    private static final java.util.logging.Logger QUIET = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer web = new MockWebServer();
    final Store store = new Store();
    private final JueApi jue = new JueApi(this);
    private final SleepApi sleep = new SleepApi(this);
    private final Health2Api health2 = new Health2Api(this, jue, sleep);
    private String base = "";
    private final List<WebSocket> sockets = new ArrayList<>();

    public StandInServer start() throws IOException {
        return start(0);
    }

    public StandInServer start(int port) throws IOException {
        QUIET.setLevel(java.util.logging.Level.WARNING);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return serve(request);
            }
        });
        web.start(InetAddress.getByName("127.0.0.1"), port);
        base = "http://127.0.0.1:" + web.getPort();
        return this;
    }

    /** http://127.0.0.1:PORT (no trailing slash). */
    public String url() {
        return base;
    }

    public int port() {
        return web.getPort();
    }

    public void shutdown() throws IOException {
        List<WebSocket> open;
        synchronized (sockets) {
            open = new ArrayList<>(sockets);
        }
        for (WebSocket ws : open) ws.close(1001, "服务关闭");
        for (int i = 0; i < 30 && !sockets.isEmpty(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        web.shutdown();
    }

    // ---- read-outs for tests ----

    /** The last SMS code sent to this phone number (or e-mail), null if none. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            Store.Code c = store.codes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** Posts (dreams) of all users, newest last, as stored. */
    public List<Store.Article> posts() {
        synchronized (store) {
            return new ArrayList<>(store.articles.values());
        }
    }

    /** Uploaded files and OSS objects by key (files: "files/N.ext", OSS: "bucket/key"). */
    public Map<String, byte[]> uploads() {
        synchronized (store) {
            Map<String, byte[]> m = new LinkedHashMap<>();
            store.files.forEach((k, v) -> m.put(k, v.bytes));
            return m;
        }
    }

    /** Makes an access token expired: the next request with it gets "4002". */
    public void expireToken(String accessToken) {
        synchronized (store) {
            Store.Token t = store.tokens.get(accessToken);
            if (t != null) t.expiresAt = 0;
        }
    }

    /** The refresh token issued together with this access token. */
    public String refreshTokenOf(String accessToken) {
        synchronized (store) {
            Store.Token t = store.tokens.get(accessToken);
            return t == null ? null : t.refresh;
        }
    }

    public Store store() {
        return store;
    }

    /** Signs in with a phone number as a code login would (registering it when new); returns the access token. */
    public String signIn(String mobile) {
        synchronized (store) {
            Store.User u = store.userByMobile(mobile);
            return jue.issue(u != null ? u : jue.register(mobile, null, null)).access;
        }
    }

    /** The user of this phone number, null if none. */
    public Store.User user(String mobile) {
        synchronized (store) {
            return store.userByMobile(mobile);
        }
    }

    /** Whether the EEG socket is between a "brainHealth" start and stop. */
    public boolean brainHealthOpen() {
        synchronized (store) {
            return store.brainHealthOpen;
        }
    }

    /** The sleep-help sessions, in start order, with the EEG packets each received. */
    public List<Store.Sleep> sleeps() {
        synchronized (store) {
            return new ArrayList<>(store.sleeps.values());
        }
    }

    // ---- dispatch ----

    private MockResponse serve(RecordedRequest rr) {
        String path = rr.getRequestUrl() == null ? "/" : rr.getRequestUrl().encodedPath();
        String method = rr.getMethod();
        try {
            if (path.endsWith("/ws")) return new MockResponse().withWebSocketUpgrade(new EegSocket(rr));
            if ("GET".equals(method) && (path.startsWith("/files/") || path.startsWith("/page/") || path.startsWith("/music/"))) return file(path);
            if ("PUT".equals(method)) return ossPut(rr, path);
            if ("GET".equals(method) && path.equals("/")) return sts();
            Req r = new Req(this, rr, path);
            int i = path.indexOf("/sleepUp/");
            if (i >= 0) return envelope(r, "M0001", () -> route(r, path.substring(i + 9)));
            return envelope(r, "0000", () -> health2.handle(r, lastTwo(path)));
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private Object route(Req r, String p) throws Exception {
        if (p.startsWith("report/") || p.startsWith("sleep/")) return sleep.handle(r, p);
        return jue.handle(r, p);
    }

    static String lastTwo(String path) {
        String[] s = path.split("/");
        return s.length < 2 ? path : s[s.length - 2] + "/" + s[s.length - 1];
    }

    interface Call {
        Object run() throws Exception;
    }

    private MockResponse envelope(Req r, String ok, Call call) throws Exception {
        Map<String, Object> env = new LinkedHashMap<>();
        synchronized (store) {
            try {
                Object data = call.run();
                env.put("code", ok);
                env.put("msg", "成功");
                env.put("data", data);
            } catch (ApiError e) {
                env.put("code", e.code);
                env.put("msg", e.getMessage());
                env.put("data", e.data);
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8")
                .setBody(JSON.writeValueAsString(env));
    }

    /** A failed call: the envelope carries this code, message and (optional) data. */
    static final class ApiError extends Exception {
        final String code;
        final Object data;

        ApiError(String code, String msg) {
            this(code, msg, null);
        }

        ApiError(String code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- files, pages ----

    /** Stores an uploaded file and returns the URL it is served from. */
    String saveFile(Req.Part part) {
        String name = part.filename == null ? "" : part.filename;
        int dot = name.lastIndexOf('.');
        String key = "files/" + (store.files.size() + 1) + (dot >= 0 ? name.substring(dot) : ".jpg");
        store.files.put(key, new Store.Blob(part.contentType, part.bytes));
        return base + "/" + key;
    }

    private MockResponse file(String path) {
        String key = path.substring(1);
        if (key.startsWith("music/")) return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(Media.noise(key)));
        if (key.startsWith("page/") && key.endsWith(".png")) return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(Media.png(key)));
        if (key.startsWith("page/")) {
            String title = key.contains("privacy") ? "隐私政策" : key.contains("protocol") ? "用户协议" : "分享";
            String body = store.pages.getOrDefault(key, "<p>" + title + "</p>");
            return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8")
                    .setBody("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>");
        }
        Store.Blob b;
        synchronized (store) {
            b = store.files.get(key);
        }
        if (b == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", b.contentType == null ? "application/octet-stream" : b.contentType)
                .setBody(new Buffer().write(b.bytes));
    }

    // ---- STS token server and OSS bucket ----

    private MockResponse sts() throws IOException {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> m;
        synchronized (store) {
            String id = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String token = UUID.randomUUID().toString();
            store.stsKeys.put(id, token);
            m = map("status", 200, "AccessKeyId", id, "AccessKeySecret", UUID.randomUUID().toString().replace("-", ""),
                    "SecurityToken", token, "Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(JSON.writeValueAsString(m));
    }

    /** PUT /bucket/key (path style, as the OSS SDK addresses an IP endpoint) or /key: stores the object. */
    private MockResponse ossPut(RecordedRequest rr, String path) throws Exception {
        String auth = String.valueOf(rr.getHeader("Authorization"));
        String keyId = auth.startsWith("OSS ") && auth.indexOf(':') > 4 ? auth.substring(4, auth.indexOf(':')) : "";
        String security = rr.getHeader("x-oss-security-token");
        byte[] bytes = rr.getBody().readByteArray();
        String md5 = hex(MessageDigest.getInstance("MD5").digest(bytes)).toUpperCase(Locale.ROOT);
        synchronized (store) {
            // Only the key id before the colon in Authorization and the security token are
            // compared here, so the signature after the colon goes unchecked in this stub, unlike
            // OSS, which recomputes the signature and answers 403 SignatureDoesNotMatch when it
            // differs.
            if (security == null || !security.equals(store.stsKeys.get(keyId))) {
                return new MockResponse().setResponseCode(403).setHeader("Content-Type", "application/xml")
                        .setHeader("x-oss-request-id", UUID.randomUUID().toString())
                        .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidAccessKeyId</Code>"
                                + "<Message>The OSS Access Key Id you provided does not exist in our records.</Message></Error>");
            }
            String key = URLDecoder.decode(path.substring(1), "UTF-8");
            store.files.put(key, new Store.Blob(rr.getHeader("Content-Type"), bytes));
        }
        return new MockResponse().setHeader("ETag", "\"" + md5 + "\"").setHeader("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(bytes)))
                .setHeader("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
    }

    /** CRC-64/XZ (ECMA-182, reflected), the checksum OSS returns for an object. */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- the EEG WebSocket ----

    /**
     * One connection of the EEG stream. The session is named by the eegToken (query "token" or
     * "eegToken", a header of those names, a text frame equal to the token, or a JSON text frame
     * with "token"/"eegToken"); without one, the user's open sleep session is used. Binary frames
     * and hex text frames are headband packets, stored for the session's report; command words
     * ("start", "stop", ...) are answered "OK". Between the commands of type "brainHealth" start and
     * stop the packets are the brain test's.
     */
    private final class EegSocket extends WebSocketListener {
        private String token;

        EegSocket(RecordedRequest rr) {
            HttpUrl u = rr.getRequestUrl();
            token = u == null ? null : u.queryParameter("token");
            if (token == null && u != null) token = u.queryParameter("eegToken");
            if (token == null) token = rr.getHeader("eegToken");
            if (token == null) token = rr.getHeader("token");
        }

        @Override
        public void onOpen(WebSocket ws, Response response) {
            synchronized (sockets) {
                sockets.add(ws);
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(code, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            synchronized (sockets) {
                sockets.remove(ws);
            }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            synchronized (sockets) {
                sockets.remove(ws);
            }
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) {
            synchronized (store) {
                sleep.addFrame(token, bytes.toByteArray());
            }
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            String t = text.trim();
            synchronized (store) {
                if (t.startsWith("{")) {
                    try {
                        JsonNode n = JSON.readTree(t);
                        String tk = n.hasNonNull("eegToken") ? n.get("eegToken").asText() : n.hasNonNull("token") ? n.get("token").asText() : null;
                        if (tk != null) token = tk;
                        if ("brainHealth".equals(n.path("type").asText())) {
                            store.brainHealthOpen = "start".equals(n.path("command").asText());
                            if (store.brainHealthOpen) store.brainHealthFrames.clear();
                        }
                        if (n.hasNonNull("data")) sleep.addFrame(token, ByteString.decodeHex(n.get("data").asText()).toByteArray());
                    } catch (Exception e) {
                        ws.send("ERROR");
                        return;
                    }
                } else if (store.sessionByToken(t) != null) {
                    token = t;
                } else if (t.length() >= 6 && t.length() % 2 == 0 && t.matches("[0-9a-fA-F]+")) {
                    sleep.addFrame(token, ByteString.decodeHex(t).toByteArray());
                    return;
                }
            }
            ws.send("OK");
        }
    }

    // ---- a parsed request ----

    /** Method, path, parameters (query, JSON body, form or multipart), files and the caller. */
    static final class Req {
        static final class Part {
            final String name, filename, contentType;
            final byte[] bytes;

            Part(String name, String filename, String contentType, byte[] bytes) {
                this.name = name;
                this.filename = filename;
                this.contentType = contentType;
                this.bytes = bytes;
            }
        }

        final StandInServer server;
        final String path, method;
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<Part>> files = new HashMap<>();
        final String accessToken;

        Req(StandInServer server, RecordedRequest rr, String path) throws IOException {
            this.server = server;
            this.path = path;
            this.method = rr.getMethod();
            HttpUrl u = rr.getRequestUrl();
            if (u != null) for (String n : u.queryParameterNames()) params.put(n, u.queryParameter(n));
            String type = String.valueOf(rr.getHeader("Content-Type")).toLowerCase(Locale.ROOT);
            Buffer body = rr.getBody();
            if (type.contains("json")) {
                JsonNode n = body.size() == 0 ? null : JSON.readTree(body.readUtf8());
                if (n != null && n.isObject()) {
                    for (Iterator<Map.Entry<String, JsonNode>> it = n.fields(); it.hasNext(); ) {
                        Map.Entry<String, JsonNode> e = it.next();
                        JsonNode v = e.getValue();
                        if (v.isNull()) continue;
                        if (v.isArray()) {
                            StringBuilder sb = new StringBuilder();
                            for (JsonNode x : v) sb.append(sb.length() == 0 ? "" : ",").append(x.asText());
                            params.put(e.getKey(), sb.toString());
                        } else params.put(e.getKey(), v.isValueNode() ? v.asText() : v.toString());
                    }
                }
            } else if (type.contains("multipart")) {
                String raw = rr.getHeader("Content-Type");
                String boundary = raw.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
                try (MultipartReader mr = new MultipartReader(body, boundary)) {
                    MultipartReader.Part p;
                    while ((p = mr.nextPart()) != null) {
                        String cd = String.valueOf(p.headers().get("Content-Disposition"));
                        String name = attr(cd, "name"), filename = attr(cd, "filename");
                        byte[] bytes = p.body().readByteArray();
                        if (filename == null) params.put(name, new String(bytes, StandardCharsets.UTF_8));
                        else if (bytes.length > 0) files.computeIfAbsent(name, k -> new ArrayList<>())
                                .add(new Part(name, filename, p.headers().get("Content-Type"), bytes));
                    }
                }
            } else if (body.size() > 0) {
                for (String pair : body.readUtf8().split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String t = rr.getHeader("accessToken");
            if (t == null || t.isEmpty()) t = params.get("userToken");
            accessToken = t;
        }

        private static String attr(String cd, String name) {
            for (String s : cd.split(";")) {
                s = s.trim();
                if (s.startsWith(name + "=")) return s.substring(name.length() + 1).replace("\"", "");
            }
            return null;
        }

        String str(String k) {
            return params.get(k);
        }

        String str(String k, String def) {
            String v = params.get(k);
            return v == null ? def : v;
        }

        String need(String k) throws ApiError {
            String v = params.get(k);
            if (v == null || v.isEmpty()) throw new ApiError("M0002", "缺少参数" + k);
            return v;
        }

        int num(String k, int def) {
            try {
                String v = params.get(k);
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long lng(String k, long def) {
            try {
                String v = params.get(k);
                return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user: an unknown token is "4001", an expired one "4002". */
        Store.User user() throws ApiError {
            Store.Token t = accessToken == null ? null : server.store.tokens.get(accessToken);
            if (t == null) throw new ApiError("4001", "登录已失效，请重新登录");
            if (t.expiresAt < System.currentTimeMillis()) throw new ApiError("4002", "登录已过期");
            Store.User u = server.store.users.get(t.userId);
            if (u == null || u.cancelled) throw new ApiError("4001", "账号不存在，请重新登录");
            return u;
        }

        /** The signed-in user, or null (calls that work without one). */
        Store.User userOrNull() {
            try {
                return user();
            } catch (ApiError e) {
                return null;
            }
        }
    }
}
