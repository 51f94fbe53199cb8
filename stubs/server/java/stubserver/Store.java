/*
 * Keeps the stub server's data in memory. The constructor loads seed.json from the classpath,
 * indexes sellers and products (each product is stamped with its catalog's name), and copies
 * evaluations, articles and comments with timestamps set relative to the current time. It then
 * builds the seeded users through newUser. Synchronized methods let tests read and change this
 * state. setOrderState (when orderstate2 is given) and payOrder need the api field set first,
 * because the constructor leaves it null.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * In-memory data of the stub server, seeded from {@code stubserver/seed.json} (test resources).
 * Entities are Gson JsonObjects whose keys are the reply keys the app's beans read. All access
 * goes through {@link Api} under the store's lock; the public methods are for tests.
 */
public final class Store {
    final StubServer server;
    Api api;
    final JsonObject seed;
    final Map<String, JsonObject> sellers = new LinkedHashMap<>();
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> groupOrders = new LinkedHashMap<>();
    final List<JsonObject> evaluations = new ArrayList<>();
    final List<JsonObject> articles = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final AtomicInteger ids = new AtomicInteger(1000);
    final SecureRandom random = new SecureRandom();

    /** One user account and everything that belongs to it. */
    public static final class User {
        public final String id;
        public String key, mobile;
        public double balance;
        public boolean cancelled;
        public long vipEnd;
        public final JsonObject info = new JsonObject();
        /** sellerid -> cart lines {productid, count, is_sellprice0, tagvalue1..3}. */
        public final Map<String, List<JsonObject>> carts = new LinkedHashMap<>();
        public final List<JsonObject> addresses = new ArrayList<>(), favorites = new ArrayList<>(),
                bonuses = new ArrayList<>(), cards = new ArrayList<>(), messages = new ArrayList<>(),
                statements = new ArrayList<>(), vipPurchases = new ArrayList<>(), bboxOrders = new ArrayList<>(),
                invitees = new ArrayList<>();
        public final Set<String> favArticles = new LinkedHashSet<>(), readNotifies = new LinkedHashSet<>();

        User(String id) { this.id = id; }
    }

    Store(StubServer server) {
        this.server = server;
        this.seed = loadSeed();
        for (JsonElement e : seed.getAsJsonArray("sellers")) {
            JsonObject s = e.getAsJsonObject();
            sellers.put(s.get("sellerid").getAsString(), s);
            for (JsonElement c : s.getAsJsonArray("catalogs")) {
                JsonObject cat = c.getAsJsonObject();
                for (JsonElement p : cat.getAsJsonArray("list")) {
                    JsonObject po = p.getAsJsonObject();
                    po.addProperty("catalogname", cat.get("catalogname").getAsString());
                    products.put(po.get("productid").getAsString(), po);
                }
            }
        }
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("seller_evaluations")) {
            JsonObject ev = e.getAsJsonObject().deepCopy();
            time(ev, "dt0", now - 86400 * 3);
            evaluations.add(ev);
        }
        for (JsonElement e : seed.getAsJsonArray("food_articles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            time(a, "dt0", now - 86400);
            time(a, "dt1", now - 86400);
            articles.add(a);
        }
        for (JsonElement e : seed.getAsJsonArray("food_comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            time(c, "dt0", now - 3600);
            comments.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = newUser(u.get("mobile").getAsString(), u.get("userid").getAsString(), u.get("userkey").getAsString());
            user.info.addProperty("supername", u.get("supername").getAsString());
            user.balance = Double.parseDouble(u.get("balance").getAsString());
            for (String bound : new String[]{"wechat0_nickname", "wechat0_headimgurl"}) {
                if (u.has(bound)) user.info.addProperty(bound, u.get(bound).getAsString());
            }
        }
        // the run can publish a newer app version: -Djxf.server.version=CODE:NAME:MINCODE
        publishVersion(System.getProperty("jxf.server.version", ""));
    }

    private static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IllegalStateException("stubserver/seed.json not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ public API for tests

    public synchronized String lastSmsCode(String phone) { return smsCodes.get(phone); }

    public synchronized User userByPhone(String phone) { return usersByPhone.get(phone); }

    public synchronized User user(String userid) { return users.get(userid); }

    /** A copy of an order as user_order_view answers it, or null. */
    public synchronized JsonObject order(String orderid) {
        JsonObject o = orders.get(orderid);
        return o == null ? null : o.deepCopy();
    }

    /** Copies of a user's group orders as user2_group_order_view answers them, oldest first. */
    public synchronized List<JsonObject> groupOrders(String userid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : groupOrders.values()) if (userid.equals(o.get("userid").getAsString())) l.add(o.deepCopy());
        return l;
    }

    /** The id of the order made last, or null. */
    public synchronized String newestOrder() {
        String id = null;
        for (String k : orders.keySet()) id = k;
        return id;
    }

    /** Moves an order as the seller/rider side would (e.g. 20 accepted, 31 rider, 50 cooking, 60 delivered, 70 done). */
    public synchronized void setOrderState(String orderid, String orderstate1, String orderstate2) {
        JsonObject o = orders.get(orderid);
        if (o == null) throw new IllegalArgumentException("no order " + orderid);
        if (orderstate1 != null) Api.setState1(this, o, orderstate1);
        if (orderstate2 != null) api.setState2(o, orderstate2);
    }

    /** Marks an unpaid order paid (what the payment provider's notification would do); false if not unpaid. */
    public synchronized boolean payOrder(String orderid) {
        return "ok".equals(api.payOrder(orderid).get("result").getAsString());
    }

    /** Publishes a new app version, CODE:NAME[:MINCODE] (what base_system_info offers to update to); a min code above the app's forces it. */
    public synchronized void publishVersion(String version) {
        String[] v = version.split(":");
        if (v.length < 2) return;
        JsonObject base = seed.getAsJsonObject("system").getAsJsonObject("base");
        base.addProperty("user_android_version_code", v[0]);
        base.addProperty("user_android_version_name", v[1]);
        base.addProperty("user_android_version_mincode", v.length > 2 ? v[2] : "1");
    }

    /** Sets a user's balance (yuan). */
    public synchronized void setBalance(String userid, double balance) { users.get(userid).balance = balance; }

    /** Records that inviteeId was invited by inviterId (for user_awardnew_list). */
    public synchronized void addInvite(String inviterId, String inviteeId) {
        User a = users.get(inviterId), b = users.get(inviteeId);
        JsonObject x = new JsonObject();
        x.addProperty("userid", b.id);
        x.addProperty("uservalue", maskPhone(b.mobile));
        time(x, "dt_first_login", now());
        String first = "0"; // no order yet
        for (JsonObject o : orders.values()) if (o.get("userid").getAsString().equals(b.id) && first.equals("0")) first = o.get("orderid").getAsString();
        x.addProperty("first_orderid", first);
        x.addProperty("user_agentid", b.info.get("user_agentid").getAsString());
        x.addProperty("user_agentname", b.info.get("user_agentname").getAsString());
        a.invitees.add(x);
    }

    /** Adds a food article of the user's with one picture, reviewed ("0", approved) or not yet ("1"); its id. */
    public synchronized String addArticle(String userid, String content, String state) {
        User u = users.get(userid);
        JsonObject a = new JsonObject();
        String id = nextId();
        a.addProperty("articleid", id);
        a.addProperty("userid", u.id);
        a.addProperty("supername", u.info.get("supername").getAsString());
        a.addProperty("superimage", u.info.get("superimage").getAsString());
        a.addProperty("sellerid", "0");
        a.addProperty("sellername", "");
        a.addProperty("content", content);
        a.addProperty("attach_type0", "0");
        a.addProperty("attach_image0", "food/" + id + ".png");
        a.addProperty("attach_video0", "");
        a.addProperty("state", state);
        a.addProperty("favorite_count", "0");
        a.addProperty("comment_count", "0");
        time(a, "dt0", now());
        time(a, "dt1", now());
        articles.add(a);
        return id;
    }

    /** Copies of the user's food articles, oldest first (a deleted one is gone). */
    public synchronized List<JsonObject> articlesOf(String userid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : articles) if (a.get("userid").getAsString().equals(userid)) l.add(a.deepCopy());
        return l;
    }

    /** Creates (or returns) a user with a fresh key, without the SMS step. */
    public synchronized User createUser(String phone) {
        User u = usersByPhone.get(phone);
        return u != null ? u : newUser(phone, null, null);
    }

    /** Remembers and prints a fresh 6-digit code for the phone, as base_activecode_sendphone does. */
    public synchronized String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    // ------------------------------------------------------------------ internals

    User newUser(String phone, String id, String key) {
        User u = new User(id != null ? id : nextId());
        u.key = key != null ? key : UUID.randomUUID().toString().replace("-", "");
        u.mobile = phone;
        JsonObject nu = seed.getAsJsonObject("new_user");
        u.balance = Double.parseDouble(nu.get("balance").getAsString());
        u.info.addProperty("supername", maskPhone(phone));
        u.info.addProperty("superimage", nu.get("superimage").getAsString());
        u.info.addProperty("superscore", nu.get("superscore").getAsString());
        u.info.addProperty("wechat0_nickname", "");
        u.info.addProperty("wechat0_headimgurl", "");
        u.info.addProperty("user_agentid", "");
        u.info.addProperty("user_agentname", "");
        users.put(u.id, u);
        usersByPhone.put(phone, u);
        long now = now();
        for (JsonElement m : seed.getAsJsonArray("messages")) {
            JsonObject msg = m.getAsJsonObject().deepCopy();
            msg.addProperty("recordid", nextId());
            msg.addProperty("messageid", msg.get("recordid").getAsString());
            msg.addProperty("userid", u.id);
            msg.addProperty("usertype", "0");
            msg.addProperty("ownerid", u.id);
            msg.addProperty("is_read", "0");
            msg.addProperty("is_push", "0");
            time(msg, "dt0", now);
            u.messages.add(msg);
        }
        return u;
    }

    static String maskPhone(String p) {
        return p != null && p.length() >= 11 ? p.substring(0, 3) + "****" + p.substring(p.length() - 4) : String.valueOf(p);
    }

    String nextId() { return String.valueOf(ids.incrementAndGet()); }

    synchronized byte[] upload(String rel) { return uploads.get(rel); }

    synchronized List<String> themeImageNames() {
        List<String> names = new ArrayList<>();
        JsonObject tab = seed.getAsJsonObject("theme").getAsJsonObject("tabbar");
        for (String k : new String[]{"images_normal", "images_selected"})
            for (JsonElement e : tab.getAsJsonArray(k)) names.add(e.getAsString());
        names.add(tab.get("home_icon_gototop").getAsString());
        return names;
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    /** Sets key (formatted), key_s (formatted) and key_u (epoch seconds). */
    static void time(JsonObject o, String key, long sec) {
        String f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(sec * 1000));
        // the server's clock ("now") carries milliseconds
        o.addProperty(key, "now".equals(key) ? f + ".000" : f);
        o.addProperty(key + "_s", f);
        o.addProperty(key + "_u", sec);
    }

    static String money(double v) { return String.format(Locale.US, "%.2f", v + 1e-9); }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }
}
