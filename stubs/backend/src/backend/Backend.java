/*
 * Stand-in for the app's backend server (test code, not part of the app). One in-process HTTP
 * server on 127.0.0.1 and an ephemeral port (JDK com.sun.net.httpserver, Gson) that answers every
 * endpoint of com.ralsarix.emishield.api.API under /api/v1/, the enrollment-token call under
 * /fdl/, and the Firebase Realtime Database REST calls (GET/PUT /rtdb/<path>.json). Its state is
 * loaded from stubs/backend/seed.json and kept in memory; every answer is computed from it.
 * Commands to phones (lock, reminders, settings...) only change the stored state.
 * Licence keys are only ever granted by creditKeys(), a Java call for tests; no endpoint grants any.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);
    private static final String REMOVE_REFUSED = "You can not remove this device because customer EMI not final.";
    private static Backend instance;

    private final Path seedPath;
    private JsonObject db;                                   // whole state; rtdb tree under "rtdb"
    private final Map<String, Integer> tokens = new HashMap<>(); // bearer token -> user id
    private HttpServer server;
    private ExecutorService pool;
    private int port;

    private Backend(Path seedPath) {
        this.seedPath = seedPath;
        reset();
    }

    // ---------------------------------------------------------------- Java API (tests, AppStart)

    /** Starts the stand-in once per JVM (again on the same port after stop()) and points the app at it. */
    public static synchronized String install() {
        if (instance == null) {
            instance = new Backend(Path.of(System.getProperty("emishield.seed", "stubs/backend/seed.json")));
        }
        instance.start();
        String base = "http://127.0.0.1:" + instance.port + "/";
        System.setProperty("emishield.api", base + "api/v1/");
        System.setProperty("emishield.management", base + "api/v1/");
        System.setProperty("emishield.fdl", base + "fdl/");
        System.setProperty("emishield.firebase", base + "rtdb/");
        return base + "api/v1/";
    }

    public static synchronized Backend get() {
        if (instance == null) install();
        return instance;
    }

    /** Closes the port (connections are refused) until the next install(). */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    /** Reloads the seed: all changes, tokens and credited keys are dropped. */
    public synchronized void reset() {
        try {
            db = JsonParser.parseString(Files.readString(seedPath, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend seed not readable: " + seedPath.toAbsolutePath(), e);
        }
        tokens.clear();
    }

    /** Grants n licence keys of a kind ("key", "apex" or "zte") to an account, as a purchase. */
    public synchronized void creditKeys(String email, String kind, int n) {
        JsonObject u = userByEmail(email);
        if (u == null || !Arrays.asList("key", "apex", "zte").contains(kind)) {
            throw new IllegalArgumentException(email + " / " + kind);
        }
        u.addProperty(kind, i(u, kind) + n);
        addTransaction(u, kind, "Licence purchased", 0, 1, n);
    }

    /** Copy of a stored account (with password, balances key/apex/zte, pin, bank...), or null. */
    public synchronized JsonObject user(String email) {
        JsonObject u = userByEmail(email);
        return u == null ? null : u.deepCopy();
    }

    /** Copy of a stored device (device_status, auto_lock_remin, setting, commands...), or null. */
    public synchronized JsonObject device(int id) {
        JsonObject d = find("devices", id);
        return d == null ? null : d.deepCopy();
    }

    /** Copy of the customer of a device, with its bill fields and EMI schedule "emis", or null. */
    public synchronized JsonObject customerOfDevice(int deviceId) {
        JsonObject c = cxOf(deviceId);
        return c == null ? null : c.deepCopy();
    }

    /** Copy of the whole state (users, devices, customers, notifications, transactions, rtdb...). */
    public synchronized JsonObject snapshot() {
        return db.deepCopy();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot bind 127.0.0.1:" + port, e);
        }
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        server.start();
        port = server.getAddress().getPort();
    }

    private static final class Req {
        String method, name;
        List<String> path = new ArrayList<>();     // segments after the endpoint name
        final Map<String, String> form = new HashMap<>();
        HttpExchange ex;
        JsonObject user;

        String f(String k) { return form.get(k); }
        String h(String k) { return ex.getRequestHeaders().getFirst(k); }
        String p(int idx) { return idx < path.size() ? path.get(idx) : null; }
    }

    private static final class Reply {
        final int http;
        final String body;
        Reply(int http, String body) { this.http = http; this.body = body; }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                r = route(ex, body);
            }
        } catch (RuntimeException e) {
            r = new Reply(500, GSON.toJson(fail("Server error: " + e)));
        }
        byte[] bytes = r.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.http, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Reply route(HttpExchange ex, String body) {
        String raw = ex.getRequestURI().getRawPath();
        if (raw.startsWith("/rtdb/")) return rtdb(ex.getRequestMethod(), raw.substring(6), body);
        Req q = new Req();
        q.ex = ex;
        q.method = ex.getRequestMethod();
        String rest;
        if (raw.startsWith("/api/v1/")) rest = raw.substring(8);
        else if (raw.startsWith("/fdl/")) rest = "fdl:" + raw.substring(5);
        else return new Reply(404, GSON.toJson(fail("Not found")));
        for (String s : rest.split("/")) if (!s.isEmpty()) q.path.add(dec(s));
        if (q.path.isEmpty()) return new Reply(404, GSON.toJson(fail("Not found")));
        q.name = q.path.remove(0);
        parseForm(q.form, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) parseForm(q.form, body);
        return endpoint(q);
    }

    private static void parseForm(Map<String, String> into, String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
            else if (!pair.isEmpty()) into.put(dec(pair), "");
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- endpoints

    private static final List<String> OPEN = Arrays.asList("login", "register", "is_user", "check_reff",
            "get_country", "get_state", "get_city", "get_cr", "v_check", "device", "get_d", "state");
    /** Their callers count any HTTP success as success: a refusal here goes out as HTTP status = its code. */
    private static final List<String> HTTP_STATUS = Arrays.asList("lock_policy", "unlock_policy",
            "change_lock", "reboot", "remove_lock", "fdl:create_token");
    private static final List<String> ANY_ACCOUNT_STATE = Arrays.asList("logout", "save_token", "check_mail");

    private Reply endpoint(Req q) {
        if (!OPEN.contains(q.name)) {
            String auth = q.h("Authorization");
            Integer uid = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
            q.user = uid == null ? null : find("users", uid);
            if (q.user == null) {
                JsonObject o = fail("Unauthenticated");
                o.addProperty("code", 401);
                return reply(q, o);
            }
            int active = i(q.user, "is_active");
            if ((active == 2 || active == 3) && !ANY_ACCOUNT_STATE.contains(q.name)) {
                return reply(q, fail(active == 2 ? "Your account is waiting for approval" : "Your account is blocked"));
            }
        }
        JsonObject res;
        switch (q.name) {
            // ---- accounts
            case "login": res = login(q); break;
            case "register": res = register(q); break;
            case "is_user": res = isUser(q); break;
            case "check_mail": res = checkAccount(q.f("email")); break;
            case "check_reff": res = checkAccount(q.f("reff_id")); break;
            case "logout":
                tokens.remove(q.h("Authorization").substring(7).trim());
                res = okMsg("Logged out");
                break;
            case "save_token": q.user.addProperty("fcm_token", q.f("device_token")); res = okMsg("Token saved"); break;
            case "save_enroll_token": res = saveEnrollToken(q); break;
            case "save_pin": res = savePin(q); break;
            case "update_personal": res = updatePersonal(q); break;
            case "update_bank": res = updateBank(q); break;
            case "update_password": res = updatePassword(q); break;
            case "get_notification": res = notifications(q); break;
            case "read_notification": res = readNotification(q); break;
            case "v_check": res = vCheck(q); break;
            case "get_country": res = okMsg(null); res.add("country", list("countries", null, 0)); break;
            case "get_state": res = okMsg(null); res.add("state", list("states", "country_id", num(q.p(0)))); break;
            case "get_city": res = okMsg(null); res.add("city", list("cities", "state_id", num(q.p(0)))); break;
            case "get_cr": res = okMsg(null); res.add("curruncy", db.getAsJsonArray("currencies").deepCopy()); break;
            // ---- distributor
            case "get_all_user_dis": res = downline(q); break;
            case "get_dashboard_data_dis": res = dashboardDis(q); break;
            case "approved_acc": res = approve(q); break;
            case "status": res = toggleBlock(q); break;
            case "send_licence": res = sendLicence(q); break;
            case "refund_licence": res = refundLicence(q); break;
            case "transfer_key_history": res = keyHistory(q, "key"); break;
            case "apex_transfer_key_history": res = keyHistory(q, "apex"); break;
            case "zte_transfer_key_history": res = keyHistory(q, "zte"); break;
            case "fdl:create_token": res = createToken(q); break;
            // ---- devices and lists
            case "get_device": res = deviceList(q, "default"); break;
            case "get_apex_device": res = deviceList(q, "apex"); break;
            case "get_zte_device": res = deviceList(q, "zte"); break;
            case "all_customer": res = customerList(q, "default"); break;
            case "apex_customer": res = customerList(q, "apex"); break;
            case "zte_customer": res = customerList(q, "zte"); break;
            case "get_dashboard_data": res = dashboard(q); break;
            case "get_device_detail": case "get_live_location": res = deviceDetail(q); break;
            case "device": case "get_d": return zteInfo(q);
            case "state": res = zteState(q); break;
            // ---- customers, bills, EMIs
            case "get_customer": res = getCx(q); break;
            case "create_customer": case "update_cx_detail": res = saveCustomer(q, false); break;
            case "update_device_detail": res = saveCustomer(q, true); break;
            case "create_bill": res = createBill(q); break;
            case "emi_detail": res = emiDetail(q); break;
            case "emi_status": res = emiStatus(q); break;
            case "pay_emi": res = payEmi(q); break;
            case "pending_emi": res = pendingEmi(q); break;
            case "emi_history": res = emiHistory(q); break;
            // ---- commands to phones (stored only)
            case "lock_device": case "apex_lock": res = setStatus(byToken(q), 1, "Lock command sent"); break;
            case "unlock_device": case "apex_unlock": res = setStatus(byToken(q), 0, "Unlock command sent"); break;
            case "lock_policy": res = setStatus(byZte(q), 1, "Device locked"); break;
            case "unlock_policy": res = setStatus(byZte(q), 0, "Device unlocked"); break;
            case "remove_device": case "remove_apex_device": res = remove(byToken(q)); break;
            case "remove_policy": res = remove(byZte(q)); break;
            case "delete_device": res = deleteDevice(q); break;
            case "send_reminder": case "send_apex_reminder": case "send_reminder_zte":
                res = command(byToken(q), "reminder", null, null); break;
            case "cus_reminder": case "send_cus_zte":
                res = command(byToken(q), "message", q.f("title"), q.f("body")); break;
            case "get_location": case "get_zte_location": res = command(byToken(q), "location_request", null, null); break;
            case "location_service": case "zte_location_service": res = locationService(q); break;
            case "get_gps": res = gps(q); break;
            case "refresh": res = refresh(q); break;
            case "reboot": res = command(byZte(q), "reboot", null, null); break;
            case "change_lock": res = changeLock(q, q.h("password")); break;
            case "remove_lock": res = changeLock(q, null); break;
            // ---- device settings
            case "get_setting": case "get_app_lock": res = getSetting(q); break;
            case "update_setting": res = updateSetting(q, "call_option", onOff(q.f("callOption")), "file_transfer",
                    onOff(q.f("file_transfer")), "power_option", onOff(q.f("powerMenu")), "p_drive",
                    onOff(q.f("pDrive")), "boot_mode", onOff(q.f("bootMode"))); break;
            case "update_ui": res = updateSetting(q, "call_option", onOff(q.f("call_button")),
                    "diplay_msg", q.f("display_msg")); break;
            case "sim_lock": res = updateSetting(q, "sim_lock", onOff(q.f("sim_lock")), "register_number",
                    q.f("number"), "sim_option", num(q.f("alwaysLock"))); break;
            case "update_frp": res = updateSetting(q, "reset_option", onOff(q.f("reset_option"))); break;
            case "update_appLock": res = updateSetting(q, "whatsapp", onOff(q.f("whats_app")), "youtube",
                    onOff(q.f("str_youtube")), "facebook", onOff(q.f("str_facebook"))); break;
            case "auto_lock": res = autoLock(q); break;
            default: return new Reply(404, GSON.toJson(fail("Unknown endpoint " + q.name)));
        }
        return reply(q, res);
    }

    private static Reply reply(Req q, JsonObject res) {
        boolean refused = i(res, "status") == 0;
        return new Reply(refused && HTTP_STATUS.contains(q.name) ? i(res, "code") : 200, GSON.toJson(res));
    }

    // ---- accounts

    private JsonObject login(Req q) {
        JsonObject u = userByEmail(q.f("email"));
        if (u == null || !s(u, "password").equals(q.f("password"))) return fail("Invalid email or password");
        return session(u, "Login successfully");
    }

    private JsonObject session(JsonObject u, String msg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(u, "id"));
        JsonObject o = okMsg(msg);
        o.addProperty("token", token);
        o.add("user", publicUser(u));
        return o;
    }

    private JsonObject register(Req q) {
        String email = q.f("email");
        if (blank(q.f("name")) || blank(email) || (blank(q.f("password")) && blank(q.f("google_id")))) {
            return fail("Name, email and password are required");
        }
        if (userByEmail(email) != null) return fail("This email is already registered");
        if (userByEmail(q.f("reff_id")) == null) return fail("Referral id not found");
        JsonObject country = find("countries", num(q.f("country")));
        JsonObject state = find("states", num(q.f("state")));
        JsonObject city = find("cities", num(q.f("city")));
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId("users"));
        for (String k : new String[]{"name", "email", "password", "mobile", "address", "shop_name", "reff_id", "google_id"}) {
            u.addProperty(k, q.f(k));
        }
        u.addProperty("logo", q.f("photo_url"));
        u.addProperty("city", city == null ? "" : s(city, "name"));
        u.addProperty("state", state == null ? "" : s(state, "name"));
        u.addProperty("country", country == null ? "" : s(country, "name"));
        u.addProperty("city_id", num(q.f("city")));
        u.addProperty("state_id", num(q.f("state")));
        u.addProperty("country_id", num(q.f("country")));
        u.addProperty("currency_id", country == null ? "\u20b9" : s(country, "currency"));
        u.addProperty("user_role", 4);
        u.addProperty("is_active", 2);
        for (String k : new String[]{"key", "apex", "zte"}) u.addProperty(k, 0);
        u.addProperty("created_at", now());
        u.addProperty("updated_at", now());
        db.getAsJsonArray("users").add(u);
        return session(u, "Registered successfully, waiting for approval");
    }

    private JsonObject isUser(Req q) {
        String gid = q.p(0);
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (gid != null && gid.equals(s(u, "google_id"))) return session(u, "Account found");
        }
        return fail("No account for this Google id");
    }

    private JsonObject checkAccount(String email) {
        JsonObject u = userByEmail(email);
        if (u == null) return fail("No account with this email");
        JsonObject o = okMsg("Account found");
        o.add("user", publicUser(u));
        return o;
    }

    private JsonObject saveEnrollToken(Req q) {
        if (q.f("id") != null && num(q.f("id")) != i(q.user, "id")) return fail("Wrong account id");
        q.user.addProperty("enrollment_token", q.f("enrollmentToken"));
        return okMsg("Enrollment token saved");
    }

    private JsonObject savePin(Req q) {
        String pin = q.f("pin");
        if (pin == null || !pin.matches("\\d{4,6}")) return fail("PIN must be 4 to 6 digits");
        if (!pin.equals(q.f("c_pin"))) return fail("PIN does not match");
        q.user.addProperty("pin", pin);
        return okMsg("PIN saved");
    }

    private JsonObject updatePersonal(Req q) {
        // is_active is sent by the app ("4") but an account cannot change its own state.
        String[][] map = {{"name", "name"}, {"shop_name", "shop_name"}, {"reff_id", "reff_id"}, {"mobile", "mobile"},
                {"address", "address"}, {"curruncy_id", "currency_id"}, {"city", "city"}, {"state", "state"},
                {"country", "country"}};
        for (String[] m : map) if (q.f(m[0]) != null) q.user.addProperty(m[1], q.f(m[0]));
        q.user.addProperty("updated_at", now());
        JsonObject o = okMsg("Profile updated");
        o.add("user", publicUser(q.user));
        return o;
    }

    private JsonObject updateBank(Req q) {
        JsonObject bank = new JsonObject();
        for (String k : new String[]{"payee_name", "account_type", "bank_name", "account_number", "ifsc_code"}) {
            bank.addProperty(k, q.f(k));
        }
        q.user.add("bank", bank);
        return okMsg("Bank detail updated");
    }

    private JsonObject updatePassword(Req q) {
        if (!s(q.user, "password").equals(q.f("password"))) return fail("Old password is wrong");
        if (blank(q.f("new_password"))) return fail("New password is required");
        q.user.addProperty("password", q.f("new_password"));
        return okMsg("Password updated");
    }

    private JsonObject notifications(Req q) {
        JsonArray out = new JsonArray();
        int unread = 0;
        for (JsonObject n : sorted(mine("notifications", q.user), "created_at", true)) {
            JsonObject c = n.deepCopy();
            c.remove("user_id");
            out.add(c);
            if (i(n, "status") == 0) unread++;
        }
        JsonObject o = okMsg(unread + " unread");
        o.add("notifications", out);
        return o;
    }

    private JsonObject readNotification(Req q) {
        JsonObject n = find("notifications", num(q.f("id")));
        if (n == null || i(n, "user_id") != i(q.user, "id")) return fail("Notification not found");
        n.addProperty("status", 1);
        return okMsg("Notification read");
    }

    private JsonObject vCheck(Req q) {
        int min = i(db, "min_version_code");
        return num(q.p(0)) >= min ? okMsg("Version is up to date") : fail("Please update the app");
    }

    // ---- distributor

    private List<JsonObject> downlineOf(JsonObject dis) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (s(dis, "email").equalsIgnoreCase(s(e.getAsJsonObject(), "reff_id"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject downline(Req q) {
        JsonArray users = new JsonArray();
        for (JsonObject u : downlineOf(q.user)) users.add(publicUser(u));
        JsonObject account = new JsonObject();
        account.add("users", users);
        JsonObject o = okMsg(null);
        o.add("account", account);
        return o;
    }

    private JsonObject dashboardDis(Req q) {
        List<JsonObject> users = downlineOf(q.user);
        JsonObject d = balances(q.user);
        d.addProperty("enroll_devices", users.size());
        d.addProperty("lock", users.stream().filter(u -> i(u, "is_active") == 3).count());
        d.addProperty("pending_emi", users.stream().filter(u -> i(u, "is_active") == 2).count());
        for (String k : new String[]{"loan_sale", "down_payment", "loan_payment", "receive_emi"}) d.addProperty(k, 0.0);
        JsonObject o = okMsg(null);
        o.add("data", d);
        return o;
    }

    private JsonObject downlineUser(Req q, int id) {
        JsonObject u = find("users", id);
        return u != null && s(q.user, "email").equalsIgnoreCase(s(u, "reff_id")) ? u : null;
    }

    private JsonObject approve(Req q) {
        JsonObject u = downlineUser(q, num(q.f("id")));
        if (u == null) return fail("User not found");
        int role = num(q.f("user_role"));
        if (role <= i(q.user, "user_role") || role > 4) return fail("You can not give this role");
        u.addProperty("user_role", role);
        u.addProperty("is_active", 4); // the app's active state (UserInfoSheet, update_personal)
        return okMsg("Account approved");
    }

    private JsonObject toggleBlock(Req q) {
        JsonObject u = downlineUser(q, num(q.p(0)));
        if (u == null) return fail("User not found");
        boolean unblock = i(u, "is_active") == 3;
        u.addProperty("is_active", unblock ? 4 : 3);
        return okMsg(unblock ? "Account activated" : "Account blocked");
    }

    private static final String[] OFFER_KIND = {"key", "zte", "apex"};

    private JsonObject sendLicence(Req q) {
        int offer = num(q.f("offer"));
        String kind = offer >= 0 && offer < OFFER_KIND.length ? OFFER_KIND[offer] : "key";
        return moveKeys(q.user, userByEmail(q.f("email")), kind, num(q.f("quantity")), 1, "Transferred to ", "Received from ");
    }

    private JsonObject refundLicence(Req q) {
        JsonObject from = userByEmail(q.f("email"));
        if (from == null || !s(q.user, "email").equalsIgnoreCase(s(from, "reff_id"))) return fail("User not found");
        return moveKeys(from, q.user, "key", num(q.f("quantity")), 0, "Refunded to ", "Refund from ");
    }

    /** outTrType: 1 (used) for keys sent on, 0 (a credit taken back) for a refund. */
    private JsonObject moveKeys(JsonObject from, JsonObject to, String kind, int n, int outTrType, String outTitle, String inTitle) {
        if (to == null) return fail("User not found");
        if (to == from) return fail("You can not send licence to yourself");
        if (n <= 0) return fail("Enter a valid quantity");
        if (i(from, kind) < n) return fail("You don't have enough licence keys");
        from.addProperty(kind, i(from, kind) - n);
        to.addProperty(kind, i(to, kind) + n);
        addTransaction(from, kind, outTitle + s(to, "email"), outTrType, 0, n);
        addTransaction(to, kind, inTitle + s(from, "email"), 0, 1, n);
        return okMsg(n + " licence sent");
    }

    private void addTransaction(JsonObject u, String kind, String title, int trType, int type, int n) {
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId("transactions"));
        t.addProperty("user_id", i(u, "id"));
        t.addProperty("kind", kind);
        t.addProperty("title", title);
        t.addProperty("tr_type", trType);
        t.addProperty("type", type);
        t.addProperty("quantity", n);
        t.addProperty("created_at", now());
        db.getAsJsonArray("transactions").add(t);
    }

    private JsonObject keyHistory(Req q, String kind) {
        JsonArray out = new JsonArray();
        int credit = 0, debit = 0;
        for (JsonObject t : sorted(mine("transactions", q.user), "id", true)) {
            if (!kind.equals(s(t, "kind"))) continue;
            out.add(t.deepCopy());
            if (i(t, "tr_type") == 0 && i(t, "type") == 1) credit += i(t, "quantity");
            else debit += i(t, "quantity");
        }
        JsonObject o = okMsg(null);
        o.add("transactions", out);
        o.addProperty("bal", i(q.user, kind));
        o.addProperty("credited_balance", credit);
        o.addProperty("debited_balance", debit);
        return o;
    }

    private JsonObject createToken(Req q) {
        if (i(q.user, "zte") < 1) {
            JsonObject o = fail("You Don't have licence");
            o.addProperty("code", 403);
            return o;
        }
        String t = "ENROLL-" + UUID.randomUUID().toString().substring(0, 18).toUpperCase();
        q.user.addProperty("enrollment_token_issued", t);
        JsonObject o = okMsg("Token created");
        o.addProperty("zte_token", t);
        return o;
    }

    // ---- devices and lists

    private List<JsonObject> myDevices(JsonObject user, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : mine("devices", user)) if (kind == null || kind.equals(s(d, "kind"))) out.add(d);
        return out;
    }

    private JsonObject deviceList(Req q, String kind) {
        JsonArray out = new JsonArray();
        for (JsonObject d : myDevices(q.user, kind)) {
            JsonObject c = cxOf(i(d, "id"));
            JsonObject row = pick(d, "id", "device_name", "imei_1", "imei_2", "device_status", "brand", "type",
                    "device_token", "device_id", "created_at", "updated_at");
            row.add("cx_name", c == null ? JsonNull.INSTANCE : c.get("cx_name"));
            row.add("cx_mobile", c == null ? JsonNull.INSTANCE : c.get("cx_mobile"));
            row.add("cx_detail_id", c == null ? JsonNull.INSTANCE : c.get("id"));
            row.add("totel_emi", c == null ? JsonNull.INSTANCE : c.get("totel_emi"));
            out.add(row);
        }
        JsonObject o = okMsg(null);
        o.add("device_list", out);
        return o;
    }

    private JsonObject customerList(Req q, String kind) {
        JsonArray out = new JsonArray();
        for (JsonObject d : myDevices(q.user, kind)) {
            JsonObject c = cxOf(i(d, "id"));
            if (c == null) continue;
            JsonObject row = pick(c, "cx_name", "cx_mobile", "cx_address", "cx_adhaar", "cx_photo", "cx_adhaar_photo",
                    "sign", "emi_type", "terms", "bill_date", "created_at", "updated_at");
            row.addProperty("id", i(d, "id"));
            row.addProperty("detail_id", i(c, "id"));
            row.add("device_name", d.get("device_name"));
            row.add("imei_1", d.get("imei_1"));
            row.add("device_status", d.get("device_status"));
            row.add("auto_lock_remin", d.get("auto_lock_remin"));
            row.add("type", d.get("type"));
            row.add("price", amount(c.get("price"), false));
            row.add("down_payment", amount(c.get("down_payment"), true));
            row.add("emi", amount(c.get("emi"), false));
            row.add("totel_emi", c.get("totel_emi"));
            out.add(row);
        }
        JsonObject o = okMsg(null);
        o.add("customer", out);
        return o;
    }

    private JsonObject dashboard(Req q) {
        JsonObject d = balances(q.user);
        int enrolled = 0, locked = 0, pending = 0;
        double sale = 0, down = 0, loan = 0, received = 0;
        for (JsonObject dev : myDevices(q.user, null)) {
            if (i(dev, "device_status") != 3) enrolled++;
            if (i(dev, "device_status") == 1) locked++;
            JsonObject c = cxOf(i(dev, "id"));
            if (c == null || isNull(c, "price")) continue;
            sale += dbl(c, "price");
            down += dbl(c, "down_payment");
            loan += dbl(c, "emi") * i(c, "totel_emi");
            for (JsonElement e : c.getAsJsonArray("emis")) {
                JsonObject emi = e.getAsJsonObject();
                if (i(emi, "status") == 1) received += dbl(emi, "amount");
                else if (isDue(emi)) pending++;
            }
        }
        d.addProperty("enroll_devices", enrolled);
        d.addProperty("lock", locked);
        d.addProperty("pending_emi", pending);
        d.addProperty("loan_sale", sale);
        d.addProperty("down_payment", down);
        d.addProperty("loan_payment", loan);
        d.addProperty("receive_emi", received);
        JsonObject o = okMsg(null);
        o.add("data", d);
        return o;
    }

    private JsonObject balances(JsonObject u) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"key", "zte", "apex"}) d.addProperty(k, i(u, k));
        return d;
    }

    private JsonObject deviceDetail(Req q) {
        JsonObject d = ownDevice(q, num(q.p(0)));
        if (d == null) return fail("Device not found");
        JsonObject det = pick(d, "id", "device_id", "device_token", "device_name", "device_status", "auto_lock_remin",
                "imei_1", "imei_2", "last_mobile", "last_mobile_2", "updated_at", "lat", "long", "brand", "app_version",
                "serial_no", "os_version", "last_connected", "unlock_code", "temp_code", "type", "created_at");
        JsonElement loc = rtdbNode(s(d, "imei_1"));
        if (isNull(d, "lat") && loc != null && loc.isJsonObject() && loc.getAsJsonObject().has("latitude")) {
            det.addProperty("lat", loc.getAsJsonObject().get("latitude").getAsString());
            det.addProperty("long", loc.getAsJsonObject().get("longitude").getAsString());
        }
        JsonObject c = cxOf(i(d, "id"));
        JsonObject emi = new JsonObject();
        emi.addProperty("id", c == null ? 0 : i(c, "id"));
        emi.add("cx_mobile", c == null ? JsonNull.INSTANCE : c.get("cx_mobile"));
        emi.add("cx_name", c == null ? JsonNull.INSTANCE : c.get("cx_name"));
        JsonObject o = okMsg(null);
        o.add("device_detail", det);
        o.add("emi_detail", emi);
        o.addProperty("auto_lock", c != null && !isNull(c, "price") ? 1 : 0);
        return o;
    }

    private Reply zteInfo(Req q) {
        String name = "device".equals(q.name) ? q.f("deviceName") : q.h("deviceName");
        JsonObject d = zteByName(name, null);
        if (d == null) return new Reply(404, GSON.toJson(fail("Device not found")));
        JsonObject x = d.has("info") ? d.getAsJsonObject("info") : new JsonObject();
        JsonObject o = new JsonObject();
        o.add("name", d.get("device_id"));
        o.addProperty("managementMode", "DEVICE_OWNER");
        o.add("state", d.get("zte_state"));
        o.add("appliedState", d.get("zte_state"));
        o.addProperty("policyCompliant", true);
        o.add("enrollmentTime", d.get("created_at"));
        o.add("lastStatusReportTime", d.get("last_connected"));
        o.add("lastPolicySyncTime", d.get("last_connected"));
        o.addProperty("appliedPolicyVersion", "3");
        o.add("apiLevel", x.get("apiLevel"));
        o.addProperty("enrollmentTokenData", "retailer:" + i(d, "user_id"));
        JsonObject hw = pick(x, "manufacturer", "model", "hardware", "deviceBasebandVersion");
        hw.add("serialNumber", d.get("serial_no"));
        o.add("hardwareInfo", hw);
        o.addProperty("policyName", "policies/emi-" + i(d, "id"));
        o.addProperty("appliedPolicyName", "policies/emi-" + i(d, "id"));
        JsonObject net = pick(x, "wifiMacAddress");
        net.add("imei", d.get("imei_1"));
        o.add("networkInfo", net);
        o.add("memoryInfo", pick(x, "totalRam", "totalInternalStorage"));
        o.addProperty("userName", "enterprises/LC01abcd/users/" + i(d, "id"));
        o.addProperty("enrollmentTokenName", "enrollmentTokens/" + i(d, "id"));
        o.add("securityPosture", pick(x, "devicePosture"));
        o.addProperty("ownership", "COMPANY_OWNED");
        return new Reply(200, GSON.toJson(o));
    }

    private JsonObject zteState(Req q) {
        JsonObject d = zteByName(q.h("deviceName"), null);
        String state = q.h("state");
        if (d == null || !("ACTIVE".equals(state) || "DISABLED".equals(state))) {
            JsonObject o = fail(d == null ? "Device not found" : "Unknown state");
            o.addProperty("code", 404);
            return o;
        }
        d.addProperty("zte_state", state);
        touch(d);
        return okMsg("State changed");
    }

    // ---- customers, bills, EMIs

    private JsonObject getCx(Req q) {
        JsonObject d = ownDevice(q, num(q.p(0)));
        JsonObject c = d == null ? null : cxOf(i(d, "id"));
        if (c == null) return fail("Customer not found");
        JsonObject o = okMsg(null);
        o.add("cx", cxJson(c));
        return o;
    }

    private JsonObject saveCustomer(Req q, boolean withBill) {
        JsonObject d = ownDevice(q, num(q.f("id")));
        if (d == null) return fail("Device not found");
        JsonObject c = cxOf(i(d, "id"));
        if (c == null) {
            if (blank(q.f("cx_name")) || blank(q.f("cx_mobile"))) return fail("Customer name and mobile are required");
            c = new JsonObject();
            c.addProperty("id", nextId("customers"));
            c.addProperty("device_id", i(d, "id"));
            for (String k : new String[]{"cx_name", "cx_mobile", "cx_address", "cx_adhaar", "cx_photo", "cx_adhaar_photo",
                    "sign", "price", "down_payment", "emi", "totel_emi", "emi_type", "terms", "bill_date"}) {
                c.add(k, JsonNull.INSTANCE);
            }
            c.add("emis", new JsonArray());
            c.addProperty("created_at", now());
            db.getAsJsonArray("customers").add(c);
        }
        for (String k : new String[]{"cx_name", "cx_mobile", "cx_address", "cx_adhaar"}) {
            if (!blank(q.f(k))) c.addProperty(k, q.f(k));
        }
        for (String k : new String[]{"cx_photo", "cx_adhaar_photo"}) {
            String v = q.f(k);
            if (!blank(v)) c.addProperty(k, v.startsWith("data:") ? "cx_" + i(c, "id") + "_" + k + ".jpg" : v);
        }
        if (withBill && !blank(q.f("price"))) {
            String err = bill(c, q.f("price"), q.f("down_payment"), q.f("emi"), q.f("totel_emi"),
                    num(q.f("type")), num(q.f("terms")), q.f("date"));
            if (err != null) return fail(err);
            d.addProperty("auto_lock_remin", num(q.f("autoLock")) == 1 ? 1 : 0);
        }
        c.addProperty("updated_at", now());
        touch(d);
        JsonObject o = okMsg("Customer updated");
        o.add("updated_detail", updatedDetail(c));
        o.add("cx", cxJson(c));
        return o;
    }

    private JsonObject createBill(Req q) {
        JsonObject d = ownDevice(q, num(q.f("device_id")));
        JsonObject c = d == null ? null : cxOf(i(d, "id"));
        if (c == null) return fail("Customer not found");
        String err = bill(c, q.f("price"), q.f("down_payment"), q.f("emi"), q.f("totel_emi"), 1, 1, null);
        if (err != null) return fail(err);
        touch(d);
        JsonObject o = okMsg("Bill created");
        o.add("updated_detail", updatedDetail(c));
        return o;
    }

    /** Stores the bill and (re)builds the EMI schedule unless an instalment is already paid. */
    private String bill(JsonObject c, String price, String down, String emi, String count, int type, int terms, String date) {
        Double p = money(price), dp = money(down == null || down.isEmpty() ? "0" : down), e = money(emi);
        Integer n = money(count) == null ? null : money(count).intValue();
        if (p == null || dp == null || e == null || n == null || p <= 0 || e <= 0 || n < 1 || dp > p) {
            return "Enter a valid price, down payment, EMI amount and EMI count";
        }
        LocalDate start = parseDate(date);
        c.addProperty("price", p);
        c.addProperty("down_payment", dp);
        c.addProperty("emi", e);
        c.addProperty("totel_emi", n);
        c.addProperty("emi_type", type);
        c.addProperty("terms", Math.max(terms, 1));
        c.addProperty("bill_date", start.toString());
        JsonArray emis = c.getAsJsonArray("emis");
        for (JsonElement x : emis) if (i(x.getAsJsonObject(), "status") == 1) return null;
        JsonArray fresh = new JsonArray();
        int id = nextEmiId();
        for (int k = 1; k <= n; k++) {
            long steps = (long) k * Math.max(terms, 1);
            LocalDate at = type == 1 ? start.plusMonths(steps) : type == 2 ? start.plusDays(steps) : start.plusWeeks(steps);
            JsonObject x = new JsonObject();
            x.addProperty("id", id++);
            x.addProperty("amount", e);
            x.addProperty("emi_date", at.toString());
            x.addProperty("status", 0);
            x.add("paid_at", JsonNull.INSTANCE);
            fresh.add(x);
        }
        c.add("emis", fresh);
        return null;
    }

    private JsonObject emiDetail(Req q) {
        JsonObject d = ownDevice(q, num(q.p(0)));
        JsonObject c = d == null ? null : cxOf(i(d, "id"));
        if (c == null) return fail("Customer not found");
        JsonArray out = new JsonArray();
        int paid = 0;
        for (JsonElement e : c.getAsJsonArray("emis")) {
            JsonObject x = pick(e.getAsJsonObject(), "id", "amount", "emi_date", "status", "paid_at");
            x.add("amount", amount(x.get("amount"), false));
            out.add(x);
            if (i(x, "status") == 1) paid++;
        }
        JsonObject emi = new JsonObject();
        emi.addProperty("id", i(c, "id"));
        emi.add("cx_mobile", c.get("cx_mobile"));
        emi.add("cx_name", c.get("cx_name"));
        JsonObject o = okMsg(paid + " of " + out.size() + " EMIs paid");
        o.add("device_emi_detail", out);
        o.add("emi_detail", emi);
        o.add("cx", cxJson(c));
        return o;
    }

    private JsonObject emiStatus(Req q) {
        JsonObject d = ownDevice(q, num(q.p(0)));   // the app sends the customer's detail id
        JsonObject c = d == null ? null : cxOf(i(d, "id"));
        if (c == null) return fail("Customer not found");
        for (JsonElement e : c.getAsJsonArray("emis")) {
            if (i(e.getAsJsonObject(), "status") == 1) return okMsg("EMI running");
        }
        return fail("No EMI paid yet");
    }

    private JsonObject payEmi(Req q) {
        JsonObject d = ownDevice(q, num(q.f("id")));
        JsonObject c = d == null ? null : cxOf(i(d, "id"));
        if (c == null) return fail("Customer not found");
        for (JsonElement e : c.getAsJsonArray("emis")) {
            JsonObject x = e.getAsJsonObject();
            if (i(x, "id") != num(q.f("detailId"))) continue;
            if (i(x, "status") == 1) return fail("EMI already paid");
            x.addProperty("status", 1);
            x.addProperty("paid_at", now());
            touch(d);
            return okMsg("EMI paid");
        }
        return fail("EMI not found");
    }

    private JsonObject pendingEmi(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : myDevices(q.user, null)) {
            JsonObject c = cxOf(i(d, "id"));
            if (c == null) continue;
            for (JsonElement e : c.getAsJsonArray("emis")) {
                JsonObject x = e.getAsJsonObject();
                if (i(x, "status") == 1 || !isDue(x)) continue;
                JsonObject r = emiRow(d, c, x);
                r.add("cx_mobile", c.get("cx_mobile"));
                r.add("emi_date", x.get("emi_date"));
                r.add("price", amount(x.get("amount"), false));
                rows.add(r);
            }
        }
        JsonArray out = new JsonArray();
        sortBy(rows, "emi_date", false).forEach(out::add);
        JsonObject o = okMsg(null);
        o.add("pending_emi", out);
        return o;
    }

    private JsonObject emiHistory(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : myDevices(q.user, null)) {
            JsonObject c = cxOf(i(d, "id"));
            if (c == null) continue;
            JsonArray emis = c.getAsJsonArray("emis");
            for (int k = 0; k < emis.size(); k++) {
                JsonObject x = emis.get(k).getAsJsonObject();
                if (i(x, "status") != 1) continue;
                JsonObject r = emiRow(d, c, x);
                r.addProperty("title", "EMI " + (k + 1) + " of " + emis.size() + " received");
                r.add("amount", amount(x.get("amount"), false));
                r.add("created_at", x.get("paid_at"));
                rows.add(r);
            }
        }
        JsonArray out = new JsonArray();
        sortBy(rows, "created_at", true).forEach(out::add);
        JsonObject o = okMsg(null);
        o.add("emi_history", out);
        return o;
    }

    private JsonObject emiRow(JsonObject d, JsonObject c, JsonObject x) {
        JsonObject r = new JsonObject();
        r.add("id", x.get("id"));
        r.add("device_id", d.get("id"));
        r.add("cx_name", c.get("cx_name"));
        r.add("device_name", d.get("device_name"));
        r.add("imei_1", d.get("imei_1"));
        return r;
    }

    // ---- commands to phones

    private JsonObject setStatus(JsonObject d, int status, String msg) {
        if (d == null) return zteCode(fail("Device not found"), 404);
        if (i(d, "device_status") == 3) return zteCode(fail("This device is removed"), 409);
        d.addProperty("device_status", status);
        log(d, status == 1 ? "lock" : "unlock", null, null);
        return okMsg(msg);
    }

    private JsonObject remove(JsonObject d) {
        if (d == null) return zteCode(fail("Device not found"), 404);
        JsonObject c = cxOf(i(d, "id"));
        if (c != null) {
            for (JsonElement e : c.getAsJsonArray("emis")) {
                if (i(e.getAsJsonObject(), "status") == 0) return zteCode(fail(REMOVE_REFUSED), 403);
            }
        }
        d.addProperty("device_status", 3);
        log(d, "remove", null, null);
        return okMsg("Remove command sent");
    }

    private JsonObject deleteDevice(Req q) {
        for (JsonObject d : myDevices(q.user, null)) {
            if (!s(d, "imei_1").equals(q.f("imei_1"))) continue;
            if (i(d, "device_status") != 3) return fail("Remove the device before deleting it");
            db.getAsJsonArray("devices").remove(d);
            JsonObject c = cxOf(i(d, "id"));
            if (c != null) db.getAsJsonArray("customers").remove(c);
            return okMsg("Device deleted");
        }
        return fail("Device not found");
    }

    private JsonObject command(JsonObject d, String what, String title, String body) {
        if (d == null) return zteCode(fail("Device not found"), 404);
        log(d, what, title, body);
        return okMsg("Command sent");
    }

    private JsonObject locationService(Req q) {
        JsonObject d = byToken(q);
        if (d == null) return fail("Device not found");
        d.addProperty("location_service", Boolean.parseBoolean(q.p(1)));
        return okMsg("Location service " + (Boolean.parseBoolean(q.p(1)) ? "started" : "stopped"));
    }

    private JsonObject gps(Req q) {
        for (JsonObject d : myDevices(q.user, null)) {
            if (!s(d, "imei_1").equals(q.p(0))) continue;
            boolean on = (!isNull(d, "location_service") && d.get("location_service").getAsBoolean())
                    || !isNull(d, "lat") || rtdbNode(s(d, "imei_1")) != null;
            JsonObject o = okMsg(on ? "GPS enabled" : "GPS disabled");
            o.addProperty("code", on ? 1 : 0);
            return o;
        }
        return fail("Device not found");
    }

    private JsonObject refresh(Req q) {
        JsonObject d = ownDevice(q, num(q.f("id")));
        if (d == null) return fail("Device not found");
        log(d, "refresh", null, null);
        touch(d);
        JsonObject o = okMsg("Refreshed");
        o.addProperty("code", 1);
        return o;
    }

    private JsonObject changeLock(Req q, String code) {
        JsonObject d = byZte(q);
        if (d == null) return zteCode(fail("Device not found"), 404);
        if (code != null && !code.matches("\\d{6}|(?=.*[A-Za-z]).{4,10}")) return zteCode(fail("Invalid code"), 422);
        d.addProperty("unlock_code", code == null ? "" : code);
        d.addProperty("temp_code", code);
        log(d, code == null ? "remove_lock" : "change_lock", null, null);
        return okMsg(code == null ? "Lock removed" : "Lock changed");
    }

    private void log(JsonObject d, String what, String title, String body) {
        if (!d.has("commands")) d.add("commands", new JsonArray());
        JsonObject c = new JsonObject();
        c.addProperty("command", what);
        if (title != null) c.addProperty("title", title);
        if (body != null) c.addProperty("body", body);
        c.addProperty("at", now());
        d.getAsJsonArray("commands").add(c);
        touch(d);
    }

    // ---- device settings

    private JsonObject setting(JsonObject d) {
        JsonObject s = db.getAsJsonObject("default_setting").deepCopy();
        if (d.has("setting")) for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("setting").entrySet()) {
            s.add(e.getKey(), e.getValue());
        }
        return s;
    }

    private JsonObject getSetting(Req q) {
        JsonObject d = ownDevice(q, num(q.p(0)));
        if (d == null) return fail("Device not found");
        JsonObject o = okMsg(null);
        o.add("device_setting", setting(d));
        return o;
    }

    /** Target: the device named by eid (device id) or device_token; every own device when all_device=on. */
    private List<JsonObject> targets(Req q) {
        if ("on".equals(q.f("all_device"))) return myDevices(q.user, null);
        JsonObject d = ownDevice(q, num(q.f("eid")));
        if (d == null) d = byToken(q);
        return d == null ? List.of() : List.of(d);
    }

    private JsonObject updateSetting(Req q, Object... kv) {
        List<JsonObject> ds = targets(q);
        if (ds.isEmpty()) return fail("Device not found");
        for (JsonObject d : ds) {
            JsonObject s = setting(d);
            for (int k = 0; k < kv.length; k += 2) {
                Object v = kv[k + 1];
                s.add((String) kv[k], v == null ? JsonNull.INSTANCE
                        : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
            }
            d.add("setting", s);
            touch(d);
        }
        return okMsg("Setting updated");
    }

    private JsonObject autoLock(Req q) {
        int on = num(q.f("autoLock")) == 1 ? 1 : 0;
        int changed = 0;
        for (JsonObject d : targets(q)) {
            JsonObject c = cxOf(i(d, "id"));
            if (on == 1 && (c == null || isNull(c, "price"))) continue;
            d.addProperty("auto_lock_remin", on);
            touch(d);
            changed++;
        }
        return changed > 0 ? okMsg(on == 1 ? "Auto lock enabled" : "Auto lock disabled") : fail("Please add EMI first");
    }

    // ---------------------------------------------------------------- Firebase RTDB REST

    private Reply rtdb(String method, String rawPath, String body) {
        // Query parameters such as auth, shallow or orderBy are never read in this stub, because
        // only the path reaches this method. The Realtime Database REST API applies them.
        if (!rawPath.endsWith(".json")) return new Reply(404, GSON.toJson(fail("Not found")));
        List<String> segs = new ArrayList<>();
        for (String s : rawPath.substring(0, rawPath.length() - 5).split("/")) if (!s.isEmpty()) segs.add(dec(s));
        if ("GET".equals(method)) {
            JsonElement e = rtdbNode(String.join("/", segs));
            return new Reply(200, e == null ? "null" : GSON.toJson(e));
        }
        if ("PUT".equals(method)) {
            // In this stub a blank body counts as null and deletes the node. The Realtime Database
            // REST API refuses a body that is not valid JSON.
            JsonElement value = body.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(body);
            if (segs.isEmpty()) {
                db.add("rtdb", value.isJsonObject() ? value : new JsonObject());
            } else {
                JsonObject node = db.getAsJsonObject("rtdb");
                for (String s : segs.subList(0, segs.size() - 1)) {
                    if (!node.has(s) || !node.get(s).isJsonObject()) node.add(s, new JsonObject());
                    node = node.getAsJsonObject(s);
                }
                // In this stub an empty object is stored and a later GET returns it as {}. The
                // Realtime Database keeps no empty objects, so the same GET there gives null.
                if (value.isJsonNull()) node.remove(segs.get(segs.size() - 1));
                else node.add(segs.get(segs.size() - 1), value);
            }
            return new Reply(200, GSON.toJson(value));
        }
        // In this stub POST, PATCH and DELETE all end here with 405. The Realtime Database REST
        // API accepts all three.
        return new Reply(405, GSON.toJson(fail("Method not allowed")));
    }

    private JsonElement rtdbNode(String path) {
        JsonElement node = db.getAsJsonObject("rtdb");
        if (path == null) return null;
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            if (!node.isJsonObject() || !node.getAsJsonObject().has(s)) return null;
            node = node.getAsJsonObject().get(s);
        }
        return node.isJsonNull() ? null : node;
    }

    // ---------------------------------------------------------------- JSON views of stored rows

    private JsonObject publicUser(JsonObject u) {
        JsonObject o = pick(u, "id", "name", "email", "mobile", "address", "shop_name", "reff_id", "logo", "city",
                "state", "country", "currency_id", "user_role", "is_active", "created_at", "updated_at", "google_id",
                "key", "apex", "zte");
        o.addProperty("avail_device", i(u, "key"));
        return o;
    }

    private JsonObject cxJson(JsonObject c) {
        JsonObject o = pick(c, "id", "cx_name", "cx_mobile", "cx_address", "cx_adhaar", "terms", "emi_type", "sign",
                "bill_date", "cx_adhaar_photo", "cx_photo", "totel_emi", "created_at", "updated_at");
        o.add("enrolled_device_id", c.get("device_id"));
        JsonObject d = find("devices", i(c, "device_id"));
        o.add("type", d == null ? JsonNull.INSTANCE : d.get("type"));
        JsonObject owner = d == null ? null : find("users", i(d, "user_id"));
        o.add("cx_city", owner == null ? JsonNull.INSTANCE : owner.get("city"));
        o.add("cx_state", owner == null ? JsonNull.INSTANCE : owner.get("state"));
        o.add("cx_cuntry", owner == null ? JsonNull.INSTANCE : owner.get("country"));
        o.add("price", amount(c.get("price"), true));
        o.add("down_payment", amount(c.get("down_payment"), true));
        o.add("emi", amount(c.get("emi"), true));
        return o;
    }

    private JsonObject updatedDetail(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"cx_name", "cx_mobile", "cx_address", "price", "down_payment", "emi", "totel_emi",
                "cx_adhaar_photo", "cx_photo", "cx_adhaar"}) {
            JsonElement v = amount(c.get(k), false);
            o.add(k, v == null || v.isJsonNull() ? JsonNull.INSTANCE : new JsonPrimitive(v.getAsString()));
        }
        return o;
    }

    /** Whole numbers as integers; asInt also rounds fractions (for the models' Integer fields). */
    private static JsonElement amount(JsonElement v, boolean asInt) {
        if (v == null || v.isJsonNull() || !v.isJsonPrimitive() || !v.getAsJsonPrimitive().isNumber()) return v;
        double x = v.getAsDouble();
        return x == Math.rint(x) || asInt ? new JsonPrimitive(Math.round(x)) : new JsonPrimitive(x);
    }

    // ---------------------------------------------------------------- lookups

    private JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (email.trim().equalsIgnoreCase(s(e.getAsJsonObject(), "email"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject find(String table, int id) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> mine(String table, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (i(e.getAsJsonObject(), "user_id") == i(user, "id")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonArray list(String table, String parentKey, int parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (parentKey == null || i(e.getAsJsonObject(), parentKey) == parent) {
                out.add(pick(e.getAsJsonObject(), "id", "name"));
            }
        }
        return out;
    }

    private JsonObject cxOf(int deviceId) {
        for (JsonElement e : db.getAsJsonArray("customers")) {
            if (i(e.getAsJsonObject(), "device_id") == deviceId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The caller's device by its id, or by the id of its customer (ids of the two never overlap). */
    private JsonObject ownDevice(Req q, int id) {
        JsonObject d = find("devices", id);
        if (d == null) {
            JsonObject c = find("customers", id);
            d = c == null ? null : find("devices", i(c, "device_id"));
        }
        return d != null && i(d, "user_id") == i(q.user, "id") ? d : null;
    }

    private JsonObject byToken(Req q) {
        String t = q.p(0) != null ? q.p(0) : q.f("device_token");
        for (JsonObject d : myDevices(q.user, null)) if (t != null && t.equals(s(d, "device_token"))) return d;
        return null;
    }

    private JsonObject byZte(Req q) {
        JsonObject d = zteByName(q.h("deviceName"), q.h("imei"));
        return d != null && i(d, "user_id") == i(q.user, "id") ? d : null;
    }

    private JsonObject zteByName(String deviceName, String imei) {
        for (JsonElement e : db.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (!"zte".equals(s(d, "kind"))) continue;
            if ((deviceName != null && deviceName.equals(s(d, "device_id")))
                    || (deviceName == null && imei != null && imei.equals(s(d, "imei_1")))) return d;
        }
        return null;
    }

    private int nextId(String table) {
        int max = 0;
        for (JsonElement e : db.getAsJsonArray(table)) max = Math.max(max, i(e.getAsJsonObject(), "id"));
        return max + 1;
    }

    private int nextEmiId() {
        int max = 5000;
        for (JsonElement c : db.getAsJsonArray("customers")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("emis")) max = Math.max(max, i(e.getAsJsonObject(), "id"));
        }
        return max + 1;
    }

    // ---------------------------------------------------------------- small helpers

    private static JsonObject okMsg(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("code", 200);
        if (msg != null) o.addProperty("message", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("code", 400);
        o.addProperty("message", msg);
        return o;
    }

    private static JsonObject zteCode(JsonObject o, int code) {
        o.addProperty("code", code);
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src.has(k) ? src.get(k).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String key, boolean desc) {
        return sortBy(new ArrayList<>(rows), key, desc);
    }

    private static List<JsonObject> sortBy(List<JsonObject> rows, String key, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparing(o -> isNull(o, key) ? "" : o.get(key).getAsString(),
                Comparator.comparing((String x) -> x.length()).thenComparing(x -> x));
        rows.sort(desc ? c.reversed() : c);
        return rows;
    }

    private static boolean isNull(JsonObject o, String k) {
        return !o.has(k) || o.get(k).isJsonNull();
    }

    private static int i(JsonObject o, String k) {
        return isNull(o, k) ? 0 : o.get(k).getAsInt();
    }

    private static double dbl(JsonObject o, String k) {
        return isNull(o, k) ? 0 : o.get(k).getAsDouble();
    }

    private static String s(JsonObject o, String k) {
        return isNull(o, k) ? "" : o.get(k).getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int num(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Double money(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isDue(JsonObject emi) {
        return !LocalDate.parse(emi.get("emi_date").getAsString()).isAfter(LocalDate.now(ZoneOffset.UTC));
    }

    private static Integer onOff(String v) {
        return "on".equals(v) || "1".equals(v) || "true".equals(v) ? 1 : 0;
    }

    /** Bill dates arrive as dd-MM-yyyy (date picker), yyyy-MM-dd or an ISO timestamp; stored as yyyy-MM-dd. */
    private static LocalDate parseDate(String s) {
        if (s != null) {
            s = s.trim();
            for (String f : new String[]{"dd-MM-yyyy", "dd/MM/yyyy", "yyyy-MM-dd"}) {
                try {
                    return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s, DateTimeFormatter.ofPattern(f));
                } catch (RuntimeException ignored) {
                    // next format
                }
            }
        }
        return LocalDate.now(ZoneOffset.UTC);
    }

    private static String now() {
        return ISO.format(java.time.Instant.now().truncatedTo(ChronoUnit.MICROS));
    }

    private static void touch(JsonObject d) {
        d.addProperty("updated_at", now());
    }

    /** Starts the stand-in alone and prints its address (java -cp gson.jar:... backend.Backend). */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(install());
        Thread.currentThread().join(args.length > 0 ? Long.parseLong(args[0]) * 1000 : 0);
    }
}
