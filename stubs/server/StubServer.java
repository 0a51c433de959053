// Stands in for the app's own server (its maker's backend), which can't be had: a small working
// replacement on the JDK's HttpServer and Gson, with its state in memory, seeded from seed.json.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.GZIPInputStream;

/**
 * Routing, the answer envelope {code, message, data}, the token check and the entry points. Paths
 * are served from the root, as the app's base URL (http://host:8800/) has no path. The endpoints
 * are in {@link Accounts} and {@link Work}.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final long TOKEN_TTL = 7 * 24 * 3600;

    interface Handler { Object run(Req r) throws Exception; }
    private record Route(boolean auth, Handler fn) {}
    /** An answer that is not the JSON envelope (pages, images, the upload store). */
    record Raw(int status, String type, byte[] body, Map<String, String> headers) {
        Raw(int status, String type, String body) { this(status, type, body.getBytes(StandardCharsets.UTF_8), Map.of()); }
        static Raw html(String html) { return new Raw(200, "text/html; charset=utf-8", html); }
    }
    /**
     * The business codes the app handles, with this server's messages (code 1 is success; 2000 is
     * any other refusal, with its own message; 10401 goes out with HTTP 401).
     */
    static final Map<Integer, String> CODES = Map.ofEntries(
            Map.entry(2001, "The verification code is wrong or has expired"),
            Map.entry(2002, "This phone number is already registered"),
            Map.entry(2003, "This phone number has not been registered"),
            Map.entry(2004, "This account is frozen, please contact HR"),
            Map.entry(2005, "The password is wrong"),
            Map.entry(2008, "The two passwords are not the same"),
            Map.entry(2009, "The password must be 6 to 12 letters and digits, with both"),
            Map.entry(2010, "The security token is invalid or has expired, please verify again"),
            Map.entry(2011, "Your job status is abnormal, please contact HR"),
            Map.entry(2012, "You are not a member of this company"),
            Map.entry(2013, "This team verification code is not valid"),
            Map.entry(2014, "This e-mail address is not bound to any account"),
            Map.entry(2015, "You are already a member of this team"),
            Map.entry(2016, "This e-mail address is bound to another account"),
            Map.entry(10401, "Your login has expired, please log in again"));

    /** A business failure: its code and message go into the envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
        Fail(int code) { this(code, CODES.get(code)); }
    }

    final Model m;
    final Map<String, Model.Session> sessions = new LinkedHashMap<>();
    final Accounts accounts;
    private final Work work;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private StubServer(Model m, InetSocketAddress address) throws IOException {
        this.m = m;
        Accounts a = accounts = new Accounts(this);
        Work w = work = new Work(this);
        // accounts, one-time codes, devices (user(...) = needs the token)
        open("GET auth/sms/captcha", a::captcha);
        open("POST auth/app/smsCaptcha", a::smsCaptcha);
        open("POST auth/app/emailCaptcha", a::emailCaptcha);
        open("POST auth/app/checkRegisterSmsCode", a::checkRegisterCode);
        open("POST auth/app/register", a::register);
        open("POST auth/app/passwordLogin", a::passwordLogin);
        open("POST auth/app/smsLogin", a::codeLogin);
        open("POST auth/app/checkResetPasswordSmsCode", a::checkResetCode);
        open("POST auth/app/resetPassword", a::resetPassword);
        user("GET auth/user/info", a::info);
        user("POST auth/user/logout", a::logout);
        user("POST personinfo/logout", a::logout);
        user("POST auth/user/sendBindEmailCode", a::sendBindEmailCode);
        user("POST auth/user/bindEmail", a::bindEmail);
        user("POST auth/user/replaceMobile", a::replaceMobile);
        user("GET auth/user/selectCompany", a::selectCompany);
        user("GET app/staff/getLoginDevice", a::devices);
        user("POST app/staff/quitDevice", a::quitDevice);
        user("POST auth/user/updatedevice", a::pushToken);
        user("POST personinfo/device_token", a::pushToken);
        user("GET auth/qr/callback", a::qrCallback);
        // companies
        user("POST app/invite/checkcode", a::checkInviteCode);
        user("GET app/invite/applylist", a::applications);
        user("GET auth/user/checkCompanyInvite", a::checkCompanyInvite);
        user("POST auth/user/handleCompanyInvite", a::handleCompanyInvite);
        // attendance and the photo upload (the bucket itself is under /oss/)
        user("GET app/attendance/get_attendance_info", w::status);
        user("POST app/attendance/create_attendance", w::punch);
        user("POST app/attendance/format_url", w::formatUrl);
        user("GET work/upload_photos_tmp", w::formatUrl);
        user("POST app/attendance/image_verify", w::imageVerify);
        // messages, menu and the rest
        user("GET app/msg/list", w::messages);
        user("GET app/msg/detail", w::messageDetail);
        user("GET app/msg/getMustReadList", w::mustRead);
        user("GET app/msg/un_read_and_audit", w::counts);
        user("POST app/approval/waitAuditNum", w::waitAuditNum);
        user("GET app/menu/about", w::menu);
        user("GET app/staff/updateLanguage", w::updateLanguage);
        user("POST app/privacy_agreement/agree", w::agreePrivacy);
        open("GET auth/novice_guide/index", w::guide);
        open("GET app/tool/version", w::version);
        for (String page : List.of("privacy", "terms", "tou")) open("GET auth/tool/" + page, w::legalPage);
        open("GET web/msg", w::messagePage);
        http = HttpServer.create(address, 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    private void open(String route, Handler fn) { routes.put(route, new Route(false, fn)); }

    private void user(String route, Handler fn) { routes.put(route, new Route(true, fn)); }

    /** Starts on 127.0.0.1 (port 0 = a free one), seeded from the classpath or stubs/server/seed.json. */
    public static StubServer start(int port) throws IOException { return start(port, null); }

    /** As {@link #start(int)}, seeded from the given file (null = the default places). */
    public static StubServer start(int port, String seedPath) throws IOException {
        return new StubServer(loadSeed(seedPath), new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    /** Arguments, both optional: a port (default 8800) and a seed file. Listens on every interface. */
    public static void main(String[] args) throws IOException {
        int port = 8800;
        String seed = null;
        for (String arg : args) {
            if (arg.matches("\\d+")) port = Integer.parseInt(arg);
            else seed = arg;
        }
        StubServer s = new StubServer(loadSeed(seed), new InetSocketAddress(port));
        System.out.println("[server] listening on every interface; base URL " + s.baseUrl());
    }

    /** The API base URL, with the trailing slash Retrofit wants, e.g. http://127.0.0.1:8800/. */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** The last one-time code sent to a phone number or e-mail address, or null. */
    public synchronized String lastCode(String address) { return accounts.lastCode(address); }

    /** Passes or rejects the waiting application of the user with this phone to join company cid. */
    public synchronized void audit(String mobile, String cid, boolean pass) { accounts.audit(mobile, cid, pass); }

    /** The state of a QR login: 0 unknown, 2 scanned, 3 confirmed. */
    public synchronized int qrState(String tmp) { return accounts.qrState(tmp); }

    /** The bytes put to an upload object key, or null. */
    public synchronized byte[] uploaded(String objectKey) { return work.uploaded(objectKey); }

    /** Today's clock-in type (1 on time, 2 late, 3 outside) and remark of user userId in company cid. */
    public synchronized Map<String, Object> punch(String userId, String cid) { return work.punch(userId, cid); }

    static Model loadSeed(String path) throws IOException {
        String json = null;
        if (path == null) {
            try (InputStream in = StubServer.class.getResourceAsStream("/server/seed.json")) {
                if (in != null) json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        if (json == null) json = Files.readString(Path.of(path != null ? path : "stubs/server/seed.json"));
        return GSON.fromJson(json, Model.class);
    }

    private void exchange(HttpExchange ex) {
        try (ex) {
            String method = ex.getRequestMethod();
            // the target as sent: as a URI, "//auth/tool/terms" (which the app makes) would name a host
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8)
                    .replaceAll("/+", "/").replaceFirst("^/", "");
            Req r = new Req(ex, path, q < 0 ? null : target.substring(q + 1));
            int code = 1;
            String message = "success";
            Object data = null;
            try {
                synchronized (this) {
                    Route route = routes.get(method + " " + path);
                    if (route == null && path.startsWith("oss/")) route = new Route(false, work::store);
                    if (route == null && path.startsWith("static/guide/")) route = new Route(false, work::guideImage);
                    if (route == null) throw new Fail(404, "No such endpoint: " + method + " /" + path);
                    if (route.auth) authorize(r);
                    data = route.fn.run(r);
                }
            } catch (Fail f) {
                code = f.code;
                message = f.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                message = "Server error: " + e;
            }
            System.out.println("[server] " + method + " /" + path + " -> " + (data instanceof Raw given ? "HTTP " + given.status() : code));
            // 10401 goes out as an HTTP error, which is where the app's NET code handler looks; a success
            // without data answers an empty object, as the app's success blocks take a non-null data
            Raw raw = data instanceof Raw given ? given : new Raw(code == 10401 ? 401 : code == 404 || code == 500 ? code : 200,
                    "application/json; charset=utf-8", GSON.toJson(obj("code", code, "message", message, "data", data == null && code == 1 ? Map.of() : data)));
            raw.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.getResponseHeaders().set("Content-Type", raw.type());
            ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
            ex.getResponseBody().write(raw.body());
        } catch (IOException e) {
            System.err.println("[server] " + e);
        }
    }

    /** Finds the session of the "Authorization: Bearer <token>" header, or fails with 10401. */
    private void authorize(Req r) {
        String h = r.header("Authorization"), token = h.substring(h.lastIndexOf(' ') + 1);
        Model.Session s = sessions.get(token);
        if (s != null && s.expires < now()) sessions.remove(token);
        if (s == null || s.expires < now()) throw new Fail(10401);
        r.session = s;
        r.user = m.users.stream().filter(u -> u.id.equals(s.user_id)).findFirst().orElseThrow();
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** One request: path, query, JSON body, headers, and who sent it. */
    static final class Req {
        final HttpExchange ex;
        final String path;
        final byte[] bytes;
        final Map<String, String> query = new HashMap<>();
        private JsonObject body;
        Model.Session session;
        Model.User user;

        Req(HttpExchange ex, String path, String rawQuery) throws IOException {
            this.ex = ex;
            this.path = path;
            InputStream in = ex.getRequestBody();
            bytes = (header("Content-Encoding").equalsIgnoreCase("gzip") ? new GZIPInputStream(in) : in).readAllBytes();
            parseQuery(rawQuery, query);
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        /** The scheme and host the client used to reach this server, e.g. http://10.0.2.2:8800. */
        String host() { return "http://" + (header("Host").isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : header("Host")); }

        JsonObject body() {
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            try {
                if (body == null) body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(2000, "The request body is not JSON");
            }
            return body;
        }

        /** A parameter from the JSON body, else from the query; "" when absent or null. */
        String str(String key) {
            JsonElement e = body().get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
            return query.getOrDefault(key, "").trim();
        }

        int num(String key, int fallback) {
            double d = number(str(key));
            return Double.isNaN(d) ? fallback : (int) d;
        }

        double dbl(String key) { return number(str(key)); }

        private static void parseQuery(String raw, Map<String, String> into) {
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
    }
}
