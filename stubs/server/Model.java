// Stands in for the app's own server (its maker's backend), which can't be had: the state it keeps
// in memory. The seeded part has seed.json's shape; field names are the app's JSON names.
package server;

import java.time.ZoneId;
import java.util.*;

final class Model {
    Version version = new Version();
    Privacy privacy = new Privacy();
    List<Company> companies = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Invitation> invitations = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    /** The "mine" menu, as the app's MineData list. */
    List<Map<String, Object>> menu = new ArrayList<>();
    /** Novice guide sets keyed by screen ratio (width / height cut to two decimals, as the app
     *  computes it); their pages: url (relative to this server, or absolute) and desc. */
    Map<String, List<Map<String, String>>> guide = new LinkedHashMap<>();

    static final class Version { String version = "1.0.0", download_url = ""; int time_interval = 86400; boolean is_force; }

    static final class Privacy { String id = "1", title = "Privacy policy", content = ""; }

    static final class Company {
        String c_id, name, logo_url, industry = "", size = "", country_code, invite_code, create_time;
        String timezone = "UTC", shift_start = "09:00", shift_end = "18:00";
        /** ISO days of the week off (6 = Saturday). */
        List<Integer> rest_days = new ArrayList<>();
        /** outside_allowed 1: a punch outside every area counts as "outside"; 0: it is refused. */
        int outside_allowed, face_method, hide_address;
        boolean original_url, auto_approve;
        List<Area> areas = new ArrayList<>();

        ZoneId zone() { return ZoneId.of(timezone); }
    }

    /** An attendance area: a centre and a radius in metres. */
    static final class Area { String id, area_name; double area_lat, area_lng; int range; }

    static final class User {
        String id, u_id, name, mobile, email, password, register_time, cid, last_cid, language, privacy_agreed;
        boolean frozen;
        List<Job> employed = new ArrayList<>();
        /** Companies (c_id) whose join applications this user audits. */
        List<String> managed = new ArrayList<>();

        Job job(String cid) { return employed.stream().filter(j -> j.c_id.equals(cid)).findFirst().orElse(null); }
    }

    /** An employment; state 1 = on the job, else job status abnormal (code 2011). */
    static final class Job { String c_id, type = "staff", join_time; int state = 1; boolean watermark; }

    /** A company's invitation to a phone number; state 0 waiting, 1 accepted, 2 rejected. */
    static final class Invitation { int invite_id, state; String mobile, c_id, admin_name, invite_date; }

    /** A message to company c_id ("" = everyone); read_by holds user ids. */
    static final class Message {
        String id, c_id = "", name, content = "", top_text, foot_text;
        long created_at;
        int must_read, is_top, category = 1;
        Set<String> read_by = new HashSet<>();
    }

    // Made while running:

    /** A request to join by invite code; state 0 under review, 1 passed, 2 rejected. */
    static final class Application { String user_id, c_id, first_name, last_name; int state; long at; }

    /** A logged-in device: its token and what the headers told about it. */
    static final class Session {
        String id, token, refresh, user_id, device_id, client_name, os, device_type, push_token, created_at;
        int push_type;
        long expires;
    }

    static final class Code { String code, purpose; long expires; int tries; }

    /** A day's punches; types 1 normal, 2 late, 3 outside, 4 missed, 5 early. */
    static final class Punch { long start_at, end_at; int start_type, end_type; String remark = ""; }

    /** An upload slot from format_url, and the bytes put to it. */
    static final class Upload { String key, user_id, signature, content_type; byte[] bytes; boolean verified; }
}
