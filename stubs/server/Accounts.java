// Stands in for the app's own server (its maker's backend), which can't be had: accounts, one-time
// codes, tokens, devices, QR login, and joining companies by invite code or invitation.
package server;

import server.Model.*;
import server.StubServer.Fail;
import server.StubServer.Req;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static server.StubServer.now;
import static server.StubServer.obj;

/**
 * Codes sent "by SMS or e-mail" are written to stdout ("[server] code for ADDRESS: CODE") and hold
 * for 10 minutes, one use, 5 tries. The app's sms_captcha_type: 1 register, 2 login, 3 reset
 * password, 4 new phone; its e-mail type: 1 login, 2 reset password.
 */
final class Accounts {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] SMS_PURPOSE = {null, "register", "login", "reset", "mobile"}, EMAIL_PURPOSE = {null, "login", "reset"};

    private final StubServer s;
    private final Model m;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastSent = new HashMap<>();
    /** Security tokens from a code check: token -> {purpose, address or user id, expiry}. */
    private final Map<String, String[]> securityTokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Integer> qr = new HashMap<>();
    private final List<Application> applications = new ArrayList<>();
    private int sessionSeq;

    Accounts(StubServer s) {
        this.s = s;
        this.m = s.m;
    }

    // ---- one-time codes

    private void send(String address, String purpose) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.purpose = purpose;
        c.expires = now() + 600;
        codes.put(address.toLowerCase(), c);
        lastSent.put(address.toLowerCase(), c.code);
        System.out.println("[server] code for " + address + ": " + c.code + " (" + purpose + ")");
    }

    private void check(String address, String purpose, String code) {
        Code c = codes.get(address.toLowerCase());
        if (c == null || !c.purpose.equals(purpose) || c.expires < now()) throw new Fail(2001);
        if (!c.code.equals(code) && ++c.tries < 5) throw new Fail(2001);
        codes.remove(address.toLowerCase());
        if (!c.code.equals(code)) throw new Fail(2001);
    }

    String lastCode(String address) { return lastSent.get(address.trim().toLowerCase()); }

    private String securityToken(String purpose, String address) {
        String token = token();
        securityTokens.put(token, new String[]{purpose, address, String.valueOf(now() + 900)});
        return token;
    }

    /** Uses up a security token and gives what it was made for. */
    private String takeSecurityToken(String token, String purpose) {
        String[] t = securityTokens.remove(token);
        if (t == null || !t[0].equals(purpose) || Long.parseLong(t[2]) < now())
            throw new Fail(2010);
        return t[1];
    }

    /** auth/sms/captcha: a picture code {sid, data: "data:image/jpeg;base64,..."}, also logged. */
    Object captcha(Req r) throws Exception {
        String sid = token(), code = String.format("%04d", random.nextInt(10_000));
        captchas.put(sid, code);
        System.out.println("[server] captcha " + sid + ": " + code);
        return obj("sid", sid, "data", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(Work.picture("jpeg", 120, 40, 0xFFFFFF, code)));
    }

    Object smsCaptcha(Req r) {
        String mobile = r.str("mobile");
        int type = r.num("sms_captcha_type", 0);
        if (!mobile.matches("\\+?\\d{6,15}")) throw new Fail(2000, "Please enter a valid phone number");
        if (type < 1 || type > 4) throw new Fail(2000, "Unknown code type");
        String sid = r.str("sid");
        if (!sid.isEmpty() && !r.str("captcha").equalsIgnoreCase(captchas.remove(sid) + "")) throw new Fail(2001, "The picture code is wrong");
        User u = byMobile(mobile);
        if ((type == 1 || type == 4) && u != null) throw new Fail(2002);
        if ((type == 2 || type == 3) && u == null) throw new Fail(2003);
        if (type == 2 && u.frozen) throw new Fail(2004);
        send(mobile, SMS_PURPOSE[type]);
        return null;
    }

    Object emailCaptcha(Req r) {
        String email = email(r);
        int type = r.num("type", 0);
        if (type < 1 || type > 2) throw new Fail(2000, "Unknown code type");
        User u = byEmail(email);
        if (u == null) throw new Fail(2014);
        if (type == 1 && u.frozen) throw new Fail(2004);
        send(email, EMAIL_PURPOSE[type]);
        return null;
    }

    Object checkRegisterCode(Req r) {
        String mobile = r.str("mobile");
        if (byMobile(mobile) != null) throw new Fail(2002);
        check(mobile, "register", r.str("verify_code"));
        return obj("security_token", securityToken("register", mobile));
    }

    Object register(Req r) {
        String password = newPassword(r), mobile = takeSecurityToken(r.str("security_token"), "register");
        if (!mobile.equals(r.str("mobile"))) throw new Fail(2010, "The security token was made for another phone number");
        if (byMobile(mobile) != null) throw new Fail(2002);
        User u = new User();
        u.id = String.valueOf(m.users.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(0) + 1);
        u.u_id = "U" + (10000 + Integer.parseInt(u.id));
        u.name = u.mobile = mobile;
        u.password = password;
        u.register_time = LocalDateTime.now().format(TIME);
        m.users.add(u);
        return login(u, r);
    }

    Object passwordLogin(Req r) {
        User u = account(r);
        if (u.frozen) throw new Fail(2004);
        if (u.password == null || !u.password.equals(r.str("password"))) throw new Fail(2005);
        return login(u, r);
    }

    Object codeLogin(Req r) {
        User u = account(r);
        if (u.frozen) throw new Fail(2004);
        check(u.mobile.equals(r.str("mobile")) ? u.mobile : u.email, "login", r.str("verify_code"));
        return login(u, r);
    }

    Object checkResetCode(Req r) {
        User u = account(r);
        check(u.mobile.equals(r.str("mobile")) ? u.mobile : u.email, "reset", r.str("verify_code"));
        return obj("security_token", securityToken("reset", u.id));
    }

    Object resetPassword(Req r) {
        String password = newPassword(r), id = takeSecurityToken(r.str("security_token"), "reset");
        user(id).password = password;
        return null;
    }

    Object info(Req r) { return userData(r.user, r.session); }

    Object logout(Req r) {
        s.sessions.remove(r.session.token);
        return null;
    }

    Object sendBindEmailCode(Req r) {
        send(freeEmail(r), "email");
        return null;
    }

    Object bindEmail(Req r) {
        String email = freeEmail(r);
        check(email, "email", r.str("code"));
        r.user.email = email;
        return null;
    }

    Object replaceMobile(Req r) {
        String mobile = r.str("mobile");
        if (byMobile(mobile) != null) throw new Fail(2002);
        check(mobile, "mobile", r.str("verify_code"));
        r.user.mobile = mobile;
        return null;
    }

    /** Chooses the company named by the X-CID header. */
    Object selectCompany(Req r) {
        String cid = r.header("X-CID");
        Job job = r.user.job(cid);
        if (job == null || company(cid) == null) throw new Fail(2012);
        if (job.state != 1) throw new Fail(2011);
        r.user.cid = r.user.last_cid = cid;
        return null;
    }

    Object devices(Req r) {
        List<Object> list = new ArrayList<>();
        for (Session x : s.sessions.values())
            if (x.user_id.equals(r.user.id))
                list.add(obj("id", x.id, "clientid", x.device_id, "client_name", x.client_name, "os", x.os,
                        "device_type", x.device_type, "created_at", x.created_at, "is_self", x == r.session ? 1 : 0));
        return list;
    }

    Object quitDevice(Req r) {
        if (!s.sessions.values().removeIf(x -> x.user_id.equals(r.user.id) && x.id.equals(r.str("id")))) throw new Fail(2000, "No such device");
        return null;
    }

    /** auth/user/updatedevice {device_token, device_type} and personinfo/device_token {device_token, tid}. */
    Object pushToken(Req r) {
        r.session.push_token = r.str("device_token");
        r.session.push_type = r.num("device_type", 0);
        return null;
    }

    /** A web login QR code's temporary id, scanned (state 2) and then confirmed (state 3). */
    Object qrCallback(Req r) {
        String tmp = r.str("tmp");
        int state = r.num("state", 0);
        if (tmp.isEmpty() || state < 2 || state > 3) throw new Fail(2000, "Invalid QR code");
        if (qrState(tmp) == 3) throw new Fail(2000, "This QR code has already been used");
        qr.put(tmp, state);
        return null;
    }

    int qrState(String tmp) { return qr.getOrDefault(tmp, 0); }

    // ---- companies

    /** app/invite/checkcode: is_add 0 checks the company's invite code, 1 also applies to join it. */
    Object checkInviteCode(Req r) {
        Company c = m.companies.stream().filter(x -> r.str("code").equalsIgnoreCase(x.invite_code)).findFirst()
                .orElseThrow(() -> new Fail(2013));
        if (r.user.job(c.c_id) != null) throw new Fail(2015);
        if (r.num("is_add", 0) == 1 && applications.stream().noneMatch(a -> a.user_id.equals(r.user.id) && a.c_id.equals(c.c_id) && a.state == 0)) {
            Application a = new Application();
            a.first_name = r.str("first_name");
            a.last_name = r.str("last_name");
            if (a.first_name.isEmpty() || a.last_name.isEmpty()) throw new Fail(2000, "Please enter your first and last name");
            a.user_id = r.user.id;
            a.c_id = c.c_id;
            a.at = now();
            applications.add(a);
            if (r.user.name.equals(r.user.mobile)) r.user.name = a.first_name + " " + a.last_name;
            if (c.auto_approve) decide(a, true);
        }
        return obj("data", obj("id", c.c_id, "c_id", c.c_id, "name", c.name, "country_code", c.country_code, "logo_url", c.logo_url,
                "industry", c.industry, "size", c.size, "state", "1", "creator_id", "", "create_time", c.create_time,
                "dismiss_time", null, "sa_mobile", null, "sa_pwd", ""));
    }

    /** app/invite/applylist: the user's applications, newest first; state 0 under review, 1 passed, 2 rejected. */
    Object applications(Req r) {
        List<Object> list = new ArrayList<>();
        for (Application a : applications)
            if (a.user_id.equals(r.user.id))
                list.add(0, obj("c_id", a.c_id, "name", company(a.c_id).name, "state", a.state,
                        "state_desc", a.state == 0 ? "Under review" : a.state == 1 ? "Approved" : "Rejected"));
        return obj("list", list);
    }

    int waitingFor(User u) { return (int) applications.stream().filter(a -> a.state == 0 && u.managed.contains(a.c_id)).count(); }

    void audit(String mobile, String cid, boolean pass) {
        User u = byMobile(mobile);
        decide(applications.stream().filter(x -> u != null && x.user_id.equals(u.id) && x.c_id.equals(cid) && x.state == 0).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no waiting application of " + mobile + " to " + cid)), pass);
    }

    private void decide(Application a, boolean pass) {
        a.state = pass ? 1 : 2;
        if (pass) join(user(a.user_id), a.c_id);
    }

    private void join(User u, String cid) {
        if (u.job(cid) != null) return;
        Job j = new Job();
        j.c_id = cid;
        j.join_time = LocalDate.now().toString();
        u.employed.add(j);
    }

    Object checkCompanyInvite(Req r) { return inviteData(r.user); }

    /** auth/user/handleCompanyInvite {invite_id, state: 1 accept, 2 reject}: answers with the invitations left. */
    Object handleCompanyInvite(Req r) {
        int id = r.num("invite_id", -1), state = r.num("state", 0);
        Invitation inv = m.invitations.stream().filter(i -> i.invite_id == id && i.state == 0 && i.mobile.equals(r.user.mobile))
                .findFirst().orElseThrow(() -> new Fail(2000, "This invitation does not exist or was already handled"));
        if (state != 1 && state != 2) throw new Fail(2000, "Unknown answer to the invitation");
        inv.state = state;
        if (state == 1) join(r.user, inv.c_id);
        return inviteData(r.user);
    }

    // ---- the user as the app sees it

    private Object login(User u, Req r) {
        String device = r.header("X-DEVICE-ID"), agent = r.header("User-Agent"), type = r.header("X-FLE-EQUIPMENT-TYPE");
        s.sessions.values().removeIf(x -> x.user_id.equals(u.id) && !device.isEmpty() && device.equals(x.device_id));
        Session x = new Session();
        x.id = String.valueOf(++sessionSeq);
        x.token = token();
        x.refresh = token();
        x.user_id = u.id;
        x.device_id = device;
        x.client_name = agentPart(agent, "user", agentPart(agent, "device", "Unknown device"));
        x.os = agentPart(agent, "os", "Android").replace('_', ' ');
        x.device_type = type.isEmpty() ? "android" : type;
        x.created_at = LocalDateTime.now().format(TIME);
        x.expires = now() + StubServer.TOKEN_TTL;
        s.sessions.put(x.token, x);
        return userData(u, x);
    }

    /** A part of the app's User-Agent "name:..;os:..;device:..;language:..;user:..;". */
    private static String agentPart(String agent, String key, String fallback) {
        for (String part : agent.split(";"))
            if (part.startsWith(key + ":") && part.length() > key.length() + 1)
                return URLDecoder.decode(part.substring(key.length() + 1), StandardCharsets.UTF_8);
        return fallback;
    }

    /** The app's UserData: user_info, managed, employed and the token. */
    private Map<String, Object> userData(User u, Session x) {
        List<Object> employed = new ArrayList<>(), managed = new ArrayList<>();
        for (Job j : u.employed) {
            Company c = company(j.c_id);
            employed.add(obj("name", c.name, "c_id", c.c_id, "logo_url", c.logo_url, "type", j.type, "join_time", j.join_time, "watermark", j.watermark));
        }
        for (String cid : u.managed) {
            Company c = company(cid);
            managed.add(obj("name", c.name, "c_id", cid, "logo_url", c.logo_url, "type", "admin",
                    "join_time", u.job(cid) != null ? u.job(cid).join_time : u.register_time));
        }
        Map<String, Object> invite = inviteData(u);
        Map<String, Object> privacy = obj("is_show", !m.privacy.id.equals(u.privacy_agreed),
                "info", obj("id", m.privacy.id, "title", m.privacy.title, "content", m.privacy.content));
        Map<String, Object> info = obj("id", u.id, "u_id", u.u_id, "name", u.name, "mobile", u.mobile, "pwd", "", "email", u.email,
                "register_time", u.register_time, "last_cid", u.last_cid, "cid", u.cid, "have_invite", invite.get("have_invite"),
                "invite", invite, "privacy_agreement", privacy);
        return obj("user_info", info, "managed", managed, "employed", employed, "token_type", "Bearer",
                "expires_in", Math.max(0, x.expires - now()), "access_token", x.token, "refresh_token", x.refresh);
    }

    private Map<String, Object> inviteData(User u) {
        List<Invitation> waiting = m.invitations.stream().filter(i -> i.state == 0 && i.mobile.equals(u.mobile)).toList();
        Object info = null;
        if (!waiting.isEmpty()) {
            Invitation i = waiting.get(0);
            Company c = company(i.c_id);
            info = obj("invite_id", i.invite_id, "admin_name", i.admin_name, "invite_date", i.invite_date, "company_name", c.name, "logo_url", c.logo_url);
        }
        return obj("invite_info", info, "have_invite", !waiting.isEmpty(), "have_next_invite", waiting.size() > 1);
    }

    // ---- look-ups and checks

    /** The account named by the body's mobile, else its e-mail; 2003 / 2014 when there is none. */
    private User account(Req r) {
        String mobile = r.str("mobile"), email = r.str("email");
        User u = !mobile.isEmpty() ? byMobile(mobile) : email.isEmpty() ? null : byEmail(email);
        if (u == null && !mobile.isEmpty()) throw new Fail(2003);
        if (u == null) throw new Fail(2014);
        return u;
    }

    private User byMobile(String mobile) { return m.users.stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null); }

    private User byEmail(String email) { return m.users.stream().filter(u -> email.equalsIgnoreCase(u.email)).findFirst().orElse(null); }

    private User user(String id) { return m.users.stream().filter(u -> u.id.equals(id)).findFirst().orElseThrow(); }

    Company company(String cid) { return m.companies.stream().filter(c -> c.c_id.equals(cid)).findFirst().orElse(null); }

    private static String email(Req r) {
        String email = r.str("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(2000, "Please enter a valid e-mail address");
        return email;
    }

    /** The body's e-mail, if no other account has it (2016). */
    private String freeEmail(Req r) {
        String email = email(r);
        User other = byEmail(email);
        if (other != null && other != r.user) throw new Fail(2016);
        return email;
    }

    /** The app's rule: 6 to 12 characters, letters and digits both; re_password must match. */
    private static String newPassword(Req r) {
        String password = r.str("password"), again = r.str("re_password");
        if (!again.isEmpty() && !again.equals(password)) throw new Fail(2008);
        if (!password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,12}")) throw new Fail(2009);
        return password;
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }
}
