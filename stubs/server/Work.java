// Stands in for the app's own server (its maker's backend), which can't be had: attendance areas
// and punches, the photo upload store (in place of the OSS bucket), messages, the mine menu, the
// novice guide, the version check and the legal pages.
package server;

import server.Model.*;
import server.StubServer.Fail;
import server.StubServer.Raw;
import server.StubServer.Req;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.List;

import static server.StubServer.now;
import static server.StubServer.obj;

final class Work {
    static final String BUCKET = "attendance", ACCESS_KEY_ID = "stub-access-key";
    private final StubServer s;
    private final Model m;
    private final byte[] secret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    /** user id|c_id|date -> that day's punches. */
    private final Map<String, Punch> punches = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    Work(StubServer s) {
        this.s = s;
        this.m = s.m;
    }

    // ---- attendance

    /** The company the request acts in (X-CID, else the chosen one, else the only one); 2012 / 2011 if not on the job there. */
    private Company company(Req r) {
        String cid = r.header("X-CID");
        if (cid.isEmpty()) cid = r.user.cid != null ? r.user.cid : r.user.employed.size() == 1 ? r.user.employed.get(0).c_id : "";
        Job job = r.user.job(cid);
        Company c = s.accounts.company(cid);
        if (job == null || c == null) throw new Fail(2012);
        if (job.state != 1) throw new Fail(2011);
        return c;
    }

    private Punch today(Req r, Company c, boolean create) {
        String key = r.user.id + "|" + c.c_id + "|" + LocalDate.now(c.zone());
        return create ? punches.computeIfAbsent(key, k -> new Punch()) : punches.getOrDefault(key, new Punch());
    }

    /** get_attendance_info: today's shift, punches and areas; distances from the X-Device-Lat/Lng headers. */
    Object status(Req r) {
        Company c = company(r);
        Punch p = today(r, c, false);
        LocalDate date = LocalDate.now(c.zone());
        double lat = StubServer.number(r.header("X-Device-Lat")), lng = StubServer.number(r.header("X-Device-Lng"));
        List<Object> areas = new ArrayList<>();
        Area nearest = c.areas.isEmpty() ? null : c.areas.get(0);
        double best = Double.MAX_VALUE;
        for (Area a : c.areas) {
            double d = meters(lat, lng, a.area_lat, a.area_lng);
            if (d < best) {
                best = d;
                nearest = a;
            }
            areas.add(obj("id", a.id, "setting_id", c.c_id, "area_name", a.area_name, "area_lng", a.area_lng, "area_lat", a.area_lat,
                    "range", a.range, "created_at", c.create_time, "updated_at", c.create_time, "distance", Double.isNaN(d) ? 0 : (int) d));
        }
        boolean missed = p.start_at == 0 && LocalTime.now(c.zone()).isAfter(LocalTime.parse(c.shift_end));
        return obj("work_type", p.start_at == 0 ? 1 : 2,
                "click_start_state", p.start_at == 0 ? 0 : 2,
                "click_end_state", p.start_at == 0 ? 2 : p.end_at == 0 ? 0 : 1,
                "click_enabled", 1, "is_rest", c.rest_days.contains(date.getDayOfWeek().getValue()) ? 1 : 0,
                "attendance_date", date.toString(), "click_start_type", missed ? 4 : p.start_type, "click_end_type", p.end_type,
                "original_url", c.original_url, "range", c.outside_allowed, "rangeIsInScope", nearest != null && best < nearest.range,
                "start_at", p.start_at, "end_at", p.end_at, "shift_start", c.shift_start, "shift_end", c.shift_end,
                "area_id", nearest != null ? nearest.id : "", "area_list", areas, "face_method", c.face_method,
                "is_on_business_trip", false, "out_range_hide_address", c.hide_address);
    }

    /** create_attendance: attendance_category 1 = clock in, 2 = clock out (again = change the time). */
    Object punch(Req r) {
        Company c = company(r);
        int category = r.num("attendance_category", 0);
        if (category != 1 && category != 2) throw new Fail(2000, "Unknown punch type");
        Punch p = today(r, c, true);
        if (category == 1 && p.start_at != 0) throw new Fail(2000, "You have already clocked in today");
        double lat = r.dbl("click_lat"), lng = r.dbl("click_lng");
        if (Double.isNaN(lat) || Double.isNaN(lng)) throw new Fail(2000, "The punch has no location");
        boolean inside = c.areas.stream().anyMatch(a -> meters(lat, lng, a.area_lat, a.area_lng) < a.range);
        if (!inside && c.outside_allowed != 1) throw new Fail(2000, "You are outside the attendance range");
        if (c.face_method != 0) {
            Upload u = uploads.get(objectKey(r.str("click_url")));
            if (u == null || !u.verified || !u.user_id.equals(r.user.id)) throw new Fail(2000, "Please take a verified photo first");
        }
        LocalTime time = LocalTime.now(c.zone());
        if (category == 1) {
            p.start_at = now();
            p.start_type = !inside ? 3 : time.isAfter(LocalTime.parse(c.shift_start)) ? 2 : 1;
        } else {
            p.end_at = now();
            p.end_type = !inside ? 3 : time.isBefore(LocalTime.parse(c.shift_end)) ? 5 : 1;
        }
        p.remark = r.str("remark");
        return null;
    }

    // ---- photo upload: format_url hands out an OSS-style slot, the app's OSS client PUTs to it

    Object formatUrl(Req r) {
        String name = r.str("fileName"), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        Upload u = new Upload();
        u.key = "punch/" + r.user.id + "/" + LocalDate.now() + "/" + UUID.randomUUID() + ext;
        u.user_id = r.user.id;
        u.content_type = ext.equals(".png") ? "image/png" : "image/jpeg";
        String date = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
        u.signature = sign("PUT\n\n" + u.content_type + "\n" + date + "\n/" + BUCKET + "/" + u.key);
        uploads.put(u.key, u);
        String endpoint = r.host() + "/oss", url = endpoint + "/" + BUCKET + "/" + u.key;
        return obj("access_key_id", ACCESS_KEY_ID, "bucket_name", BUCKET, "content_type", u.content_type, "date", date,
                "endpoint", endpoint, "method", "PUT", "object_key", u.key, "object_url", url, "object_url_th", url + "?size=th",
                "object_url_x3", url + "?size=x3", "signature", u.signature, "file_name", name);
    }

    /**
     * The bucket, path style: PUT /oss/BUCKET/KEY (or /oss/KEY) with "Authorization: OSS
     * ACCESS_KEY_ID:SIGNATURE" (as format_url gave) keeps the bytes; GET gives them back.
     */
    Object store(Req r) throws Exception {
        String key = r.path.substring("oss/".length()), method = r.ex.getRequestMethod();
        Upload u = uploads.get(key.startsWith(BUCKET + "/") ? key.substring(BUCKET.length() + 1) : key);
        if (u == null || !method.equals("PUT") && u.bytes == null) return ossError(404, "NoSuchKey");
        if (!method.equals("PUT")) return new Raw(200, u.content_type, u.bytes, Map.of());
        if (!r.header("Authorization").equals("OSS " + ACCESS_KEY_ID + ":" + u.signature)) return ossError(403, "SignatureDoesNotMatch");
        u.bytes = r.bytes;
        u.verified = false;
        String etag = "\"" + HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(r.bytes)) + "\"";
        return new Raw(200, "text/plain", new byte[0], Map.of("ETag", etag, "x-oss-request-id", UUID.randomUUID().toString()));
    }

    private static Raw ossError(int status, String code) {
        return new Raw(status, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code></Error>");
    }

    /** image_verify: the photo at click_url (object key or URL) must be this user's upload, and an image. */
    Object imageVerify(Req r) {
        Upload u = uploads.get(objectKey(r.str("click_url")));
        if (u == null || u.bytes == null || !u.user_id.equals(r.user.id)) throw new Fail(2000, "The photo was not uploaded");
        byte[] b = u.bytes;
        boolean jpeg = b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8;
        boolean png = b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        if (!jpeg && !png) throw new Fail(2000, "The photo could not be recognised, please take it again");
        u.verified = true;
        return null;
    }

    private static String objectKey(String clickUrl) {
        String marker = "/oss/" + BUCKET + "/", key = clickUrl.contains(marker) ? clickUrl.substring(clickUrl.indexOf(marker) + marker.length()) : clickUrl;
        return key.split("\\?")[0];
    }

    byte[] uploaded(String key) { return uploads.containsKey(key) ? uploads.get(key).bytes : null; }

    /** Today's clock-in type and remark of user userId in company cid. */
    Map<String, Object> punch(String userId, String cid) {
        Punch p = punches.getOrDefault(userId + "|" + cid + "|" + LocalDate.now(s.accounts.company(cid).zone()), new Punch());
        return obj("start_type", p.start_type, "remark", p.remark);
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- messages

    /** Messages to everyone, or to a company the user works in (only X-CID's, when sent); top first, then newest. */
    private List<Message> visible(Req r) {
        String cid = r.header("X-CID");
        return m.messages.stream()
                .filter(x -> x.c_id.isEmpty() || r.user.job(x.c_id) != null && (cid.isEmpty() || x.c_id.equals(cid)))
                .sorted(Comparator.comparingInt((Message x) -> -x.is_top).thenComparingLong(x -> -x.created_at)).toList();
    }

    private Map<String, Object> item(Req r, Message x) {
        String url = r.host() + "/web/msg?id=" + x.id;
        return obj("id", x.id, "name", x.name, "created_at", x.created_at, "must_read", x.must_read, "is_top", x.is_top,
                "category", x.category, "status", x.read_by.contains(r.user.id) ? 1 : 0, "url", url, "web_url", url);
    }

    /** app/msg/list?page=1&page_size=20&name=: last_page is 1 on the last page, else 0. */
    Object messages(Req r) {
        int page = Math.max(1, r.num("page", 1)), size = Math.max(1, r.num("page_size", 20));
        String name = r.str("name").toLowerCase();
        List<Message> all = visible(r).stream().filter(x -> x.name.toLowerCase().contains(name)).toList();
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) data.add(item(r, all.get(i)));
        return obj("data", data, "last_page", page * size >= all.size() ? 1 : 0);
    }

    /** app/msg/detail?id=: the message, which now counts as read. */
    Object messageDetail(Req r) {
        Message x = visible(r).stream().filter(y -> y.id.equals(r.str("id"))).findFirst()
                .orElseThrow(() -> new Fail(2000, "This message does not exist"));
        x.read_by.add(r.user.id);
        Map<String, Object> detail = item(r, x);
        detail.put("content", x.content);
        return detail;
    }

    Object mustRead(Req r) {
        List<Object> data = new ArrayList<>();
        for (Message x : visible(r))
            if (x.must_read == 1 && !x.read_by.contains(r.user.id))
                data.add(obj("id", x.id, "category", x.category, "top_text", x.top_text, "foot_text", x.foot_text, "url", item(r, x).get("url")));
        return obj("data", data);
    }

    Map<String, Object> counts(Req r) {
        long unread = visible(r).stream().filter(x -> !x.read_by.contains(r.user.id)).count();
        return obj("un_read_num", String.valueOf(unread), "audit_num", String.valueOf(waitAuditNum(r)));
    }

    /** Join applications waiting in the companies this user audits. */
    Integer waitAuditNum(Req r) { return s.accounts.waitingFor(r.user); }

    /** The message as a web page (what the app's message web view loads). */
    Object messagePage(Req r) {
        Message x = m.messages.stream().filter(y -> y.id.equals(r.str("id"))).findFirst().orElse(null);
        if (x == null) return new Raw(404, "text/plain", "No such message");
        return page(x.name, x.content);
    }

    // ---- menu, language, privacy, guide, version, legal pages

    /** The seeded menu; an entry's badge shows when its badge_field_name (un_read_num, audit_num) counts above 0. */
    Object menu(Req r) {
        Map<String, Object> counts = counts(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> item : m.menu) {
            Map<String, Object> copy = new LinkedHashMap<>(item);
            Object count = counts.get(String.valueOf(item.get("badge_field_name")));
            if (count != null) copy.put("badge_display", !"0".equals(count));
            out.add(copy);
        }
        return out;
    }

    /** The language is the request's Accept-Language. */
    Object updateLanguage(Req r) {
        r.user.language = r.header("Accept-Language");
        return null;
    }

    Object agreePrivacy(Req r) {
        if (!m.privacy.id.equals(r.str("id"))) throw new Fail(2000, "No such privacy agreement");
        r.user.privacy_agreed = m.privacy.id;
        return null;
    }

    /** One guide set per screen ratio, its size; the app keeps the set of its own screen's ratio. */
    Object guide(Req r) {
        List<Object> sets = new ArrayList<>();
        m.guide.forEach((size, set) -> {
            List<Object> pages = new ArrayList<>();
            for (Map<String, String> g : set) {
                String url = g.getOrDefault("url", "");
                pages.add(obj("url", url.startsWith("http") ? url : r.host() + "/" + url.replaceFirst("^/", ""), "desc", g.getOrDefault("desc", "")));
            }
            sets.add(obj("size", size, "data", pages));
        });
        return sets;
    }

    /** static/guide/RATIO/N.png: a plain picture of that width-to-height ratio for guide page N. */
    Object guideImage(Req r) throws Exception {
        int[] colours = {0x3F7BEA, 0x2DB37A, 0xF0A020, 0xD9534F};
        int height = (int) (360 / Double.parseDouble(r.path.split("/")[2]));
        return new Raw(200, "image/png", picture("png", 360, height, colours[Math.abs(r.path.hashCode()) % 4], ""), Map.of());
    }

    /** A picture of one colour with a text on it (left out where the machine has no fonts). */
    static byte[] picture(String format, int width, int height, int rgb, String text) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        try {
            g.setColor(Color.DARK_GRAY);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
            g.drawString(text, 25, 30);
        } catch (Throwable noFonts) {
            // the code is in the log as well
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    Object version(Req r) {
        Version v = m.version;
        return obj("version_info", obj("version", v.version, "current_time", (int) now(), "time_interval", v.time_interval,
                "download_url", v.download_url, "is_force", v.is_force));
    }

    /** auth/tool/privacy|terms|tou?lang=: the legal pages. */
    Object legalPage(Req r) {
        if (r.path.endsWith("privacy")) return page(m.privacy.title, m.privacy.content);
        return page(r.path.endsWith("terms") ? "Terms of service" : "Terms of use", "<p>These terms govern the use of the staff app.</p>");
    }

    private static Raw page(String title, String html) {
        String t = title.replace("&", "&amp;").replace("<", "&lt;");
        return Raw.html("<!doctype html><meta charset=utf-8><meta name=viewport content=\"width=device-width\"><title>" + t + "</title><h3>" + t + "</h3>" + html);
    }

    /** Metres between two points (NaN when a point is unknown). */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
    }
}
