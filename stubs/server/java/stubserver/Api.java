/*
 * Answers each action the app sends against the shared Store. handle reads the action, checks the
 * signed session for actions that need one and routes to one method per action, and each method
 * reads seed data or the user's records and returns an envelope built by ok or fail. Work reached
 * through handle runs under a lock on the Store, so carts, orders, balances, coupons and stock
 * change one request at a time. Orders carry their progress in string fields: orderstate1 for
 * delivery, orderstate2 for cancel and refund, orderstate3 for evaluation and orderstate4 for
 * appeal. Creating, cancelling and refunding keep the balance, statements, coupons, delivery cards
 * and stock in step, and many lists come newest first through rev, cut into pages of ten by page.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Store.User;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.arr;
import static stubserver.Store.money;
import static stubserver.Store.now;
import static stubserver.Store.time;

/**
 * The action dispatcher of the stub server: one method per server action the app calls,
 * answering {"result":"ok","tips":"",...payload} or {"result":"fail","tips":...}.
 */
final class Api {
    /**
     * Page size used by page(): a list reply never carries more than this many entries.
     */
    private static final int PAGE = 10;
    /** user_* actions the app also calls while logged out (no userid sent): answered without a session. */
    private static final Set<String> OPTIONAL_SESSION = new HashSet<>(Arrays.asList(
            "user_announcement_list", "user_promotion_list", "user_promotion1_list", "user_signpromotion_list",
            "user_bbox_promotion_list", "user_bbox_promotion_view", "user_notify_list", "user_vip_infolist"));
    /** Actions whose names look private but read only public geography. */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "base_user_login_registry_mobile", "base_user_exists", "base_activecode_sendphone", "user_agent_info",
            "user2_city_agent_list", "user2_agent_area_list", "user2_area_streat_list", "user2_area_community_list",
            "user2_area_point_view"));

    /**
     * The shared state; handle locks on it, so changes made through it by one dispatched request
     * are never interleaved with another's.
     */
    private final Store st;

    Api(Store st) { this.st = st; }

    // ------------------------------------------------------------------ envelope helpers

    static JsonObject ok() {
        // Every success reply starts from this, with result ok and an empty tips; handlers then
        // add payload keys, and may overwrite tips, as bonusCreate does with its success message.
        JsonObject o = new JsonObject();
        o.addProperty("result", "ok");
        o.addProperty("tips", "");
        return o;
    }

    /**
     * Most list replies put their payload under the action's own name, e.g. ok("user_cart_view",
     * a).
     */
    static JsonObject ok(String key, JsonElement payload) {
        JsonObject o = ok();
        o.add(key, payload);
        return o;
    }

    /**
     * Failure replies carry the user-facing message in tips; the variants below add an error or
     * errorcode field beside it.
     */
    static JsonObject fail(String tips) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "fail");
        o.addProperty("tips", tips);
        return o;
    }

    static JsonObject fail(String tips, String error) {
        JsonObject o = fail(tips);
        o.addProperty("error", error);
        return o;
    }

    /**
     * errorcode gives the app a fixed token to branch on, independent of the message text, e.g.
     * err_login, err_order, err_sn or err_used.
     */
    static JsonObject failCode(String tips, String errorcode) {
        JsonObject o = fail(tips);
        o.addProperty("errorcode", errorcode);
        return o;
    }

    /**
     * The reply for an action that needs a session but has no valid one.
     */
    static JsonObject errLogin() { return failCode("请先登录", "err_login"); }

    private static String s(JsonObject o, String k) {
        // A null object is allowed, so s(null, k) gives "" instead of throwing; groupProduct and
        // others rely on this when a seller is missing.
        JsonElement e = o == null ? null : o.get(k);
        // Missing keys and JSON null read as "", a primitive as its text (so 5 and "5" compare
        // equal), and an array or object as its JSON text; callers can compare the result without
        // null checks.
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * A missing or non-numeric field reads as 0.
     */
    private static double d(JsonObject o, String k) { return num(s(o, k)); }

    private static double num(String v) {
        try {
            // Lenient parse: null, blank or unparsable text gives 0 rather than failing the
            // request, and surrounding spaces are allowed, so " 3.5 " reads 3.5 and "abc" reads 0.
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Truncates toward zero after the lenient parse: "2.9" gives 2, "-1.5" gives -1, "" gives 0.
     */
    private static int i(String v) { return (int) num(v); }

    /**
     * Whitespace-only text counts as empty as well.
     */
    private static boolean empty(String v) { return v == null || v.trim().isEmpty(); }

    // ------------------------------------------------------------------ dispatch

    JsonObject handle(Req r) {
        // A request without an action reads as "" and, needing no session, ends in the unknown
        // action reply unless path_lists names it.
        String action = r.get("action", "");
        // The whole dispatch, session check included, runs under the Store's lock, so a handler
        // sees and leaves the Store consistent even when requests arrive together.
        synchronized (st) {
            // An action starting with this fixed eight-character prefix is the encrypted SMS
            // request; it is served before any session check, with the rest of the action passed
            // on as ciphertext.
            if (action.startsWith("d049db05")) return smsEncrypted(r, action.substring(8));
            // Null for a missing, unknown, cancelled or wrongly signed login; public actions
            // simply ignore it.
            User u = session(r);
            // An action needs a session when it starts with user or base_user_, or is one of the
            // two uploads, and is not in PUBLIC. E.g. user_cart_view needs one,
            // user2_city_agent_list starts with user but is public, and info_seller_view never
            // needs one.
            boolean needs = (action.startsWith("user") || action.startsWith("base_user_")
                    || action.equals("base_photo_upload") || action.equals("base_file_upload")) && !PUBLIC.contains(action);
            // Logged-out callers pass only for OPTIONAL_SESSION actions sent with no userid or
            // userid 0; a stale or badly signed userid still gets err_login. Past here, handlers
            // of other session actions use u without a null check.
            if (needs && u == null && !(OPTIONAL_SESSION.contains(action) && (empty(r.get("userid")) || "0".equals(r.get("userid"))))) return errLogin();
            // A seed-defined path list wins over the switch: any action named under path_lists is
            // answered by pathList, even one the switch also handles.
            JsonObject listByPath = st.seed.getAsJsonObject("path_lists").getAsJsonObject(action);
            if (listByPath != null) return pathList(action, listByPath, r);
            switch (action) {
                // system, theme, location, home
                case "base_system_info": return systemInfo();
                // Seed values are deep-copied into replies so nothing a handler adds to a reply
                // can change the seed.
                case "info3_theme_info": return ok("info3_theme_info", st.seed.get("theme").deepCopy());
                case "info_agent_locate": return agentLocate(r);
                case "info3_icon_banner_list": return iconBanner();
                case "info3_home_bg_image": return ok("info3_home_bg_image", st.seed.get("home_bg").deepCopy());
                case "info_seller_recommend_list": case "info_seller_search_list": case "info_type2_seller_list":
                case "info_seller_list":
                    return sellerList(action, r, u);
                case "info_seller_search_hot_list": return keywords(action, "hot_keywords");
                case "info_seller_search_recommend_list": return keywords(action, "search_hints");
                case "info2_channel_promotion_list": return ok("action_list", st.seed.get("channel_actions").deepCopy());
                case "info_icon_type2_list": {
                    // The same sub-types go out under two keys; the second is a separate copy so
                    // the reply holds no shared element.
                    JsonArray types = type2s(r.get("iconid"));
                    JsonObject o = ok("info_icon_type2_list", types);
                    o.add("type2_list", types.deepCopy());
                    return o;
                }
                case "info3_buzz_list": return buzz(r);
                case "info3_buzz_article_list": return ok(action, st.seed.get("buzz_articles").deepCopy());
                // The greeting reply also embeds the unionpay content that the next case serves on
                // its own.
                case "info2_greeting_list": {
                    JsonObject g = ok(action, st.seed.get("greetings").deepCopy());
                    g.add("info2_unionpay_content", st.seed.get("unionpay_content").deepCopy());
                    return g;
                }
                case "info2_unionpay_content": return ok(action, st.seed.get("unionpay_content").deepCopy());
                case "user_announcement_list": return announcements();
                case "user_promotion_list": return ok(action, st.seed.get("promotion_list").deepCopy());
                case "user_promotion1_list": return promo(action, "promotion1");
                case "user_signpromotion_list": return promo(action, "signpromotion");
                case "user_bbox_promotion_list": return bboxPromotion(action, u, false);
                case "user_notify_list": return notifies(u);
                // Any notifyid, even an unknown or empty one, is stored and reported ok; notifies
                // leaves out those the user has read.
                case "user_notify_read": u.readNotifies.add(r.get("notifyid", "")); return ok();
                // Three views of the same seeded coupon list: by scope recommend, by scope seller,
                // or by the sellerid the request names.
                case "info_bonus_recommend_list": return bonusCatalog(action, "recommend", null, u);
                case "info_bonus_seller_list": return bonusCatalog(action, "seller", null, u);
                case "info_bonus_list": return bonusCatalog(action, null, r.get("sellerid"), u);
                case "base_user_message_info": return messageInfo(u);
                case "user_agent_info": return agentInfo();
                // shop, cart, coupons
                case "info_seller_view": return sellerView(r, u);
                case "info_seller_product_list": return productList(r, u);
                case "user_seller_bought_list": return boughtList(r, u);
                case "info_seller_evaluate_list": return sellerEvaluations(r);
                case "user_bonus_list": return userBonuses(r, u);
                case "user_bonus_create": return bonusCreate(r, u);
                case "user_favorite_create": return favoriteCreate(r, u);
                case "user_favorite_delete": return favoriteDelete(r, u);
                case "user_favorite_list": return favoriteList(r, u);
                case "user_cart_view": return cartView(r, u);
                case "user_cart_update": return cartUpdate(r, u);
                case "user_cart_clear": return cartClear(r, u);
                // orders
                case "user_order_deliver_info_view": return deliverInfo(r, u);
                case "user_order_create": return orderCreate(r, u);
                case "user_order_list": case "user_order_unevaluate_list": case "user_order_refund_list":
                    return orderList(action, r, u);
                case "user_order_view": return orderView(r, u);
                case "user_order_cancel": return orderCancel(r, u);
                case "user_order_delete": return orderDelete(r, u);
                case "user_order_refund": return orderRefund(r, u);
                case "user_order_appeal": return orderAppeal(r, u);
                case "user_order_position": return orderPosition(r, u);
                case "user2_order_rider_info": return riderInfo(r, u);
                case "user2_share_lucky_bonus": return luckyBonus(r, u);
                case "user_evaluate_create": return evaluateCreate(r, u);
                case "user_evaluate_list": return evaluateList(r, u);
                case "user_evaluate_lock": return evaluateLock(r, u);
                // account
                case "base_activecode_sendphone": return smsPlain(r);
                case "base_user_login_registry_mobile": return login(r);
                case "base_user_exists": {
                    JsonObject o = ok();
                    User x = st.usersByPhone.get(r.get("uservalue", ""));
                    o.addProperty("registry", x != null ? "1" : "0");
                    return o;
                }
                case "base_user_view": return userView(u);
                case "base_user_cancel": return userCancel(r, u);
                case "user_modify": return userModify(r, u);
                case "user_mobile_modify": return mobileModify(r, u);
                case "base_photo_upload": case "base_file_upload": return upload(r, u);
                // Binds the user to the single seeded agent whatever the request says.
                case "user_insert_useragentid": {
                    JsonObject ag = st.seed.getAsJsonObject("agent");
                    u.info.addProperty("user_agentid", s(ag, "agentid"));
                    u.info.addProperty("user_agentname", s(ag, "agentname"));
                    return ok();
                }
                case "user_address_list": return addressList(r, u);
                case "user_address_new": case "user_address_update": return addressSave(action, r, u);
                case "user_address_delete": return addressDelete(r, u);
                case "user2_city_agent_list": return ok(action, st.seed.get("cities").deepCopy());
                case "user2_agent_area_list": return geo(action, "areas", "agentid", r.get("agentid"));
                case "user2_area_streat_list": return geo(action, "streats", "areaid", r.get("areaid"));
                case "user2_area_community_list": return communities(r);
                case "user2_area_point_view": return areaPoint(r);
                // The user's balance statements, newest first, paged by statementid.
                case "user_statement_list": return ok(action, page(rev(u.statements), "statementid", r));
                case "user_weixin_modify": {
                    // Any non-empty authorization code binds; the nickname and avatar path are
                    // made from the user id, and withdraw later requires that nickname to be set.
                    if (empty(r.get("code"))) return fail("授权失败");
                    u.info.addProperty("wechat0_nickname", "微信用户" + u.id);
                    u.info.addProperty("wechat0_headimgurl", "wechat/" + u.id + ".png");
                    return ok();
                }
                case "user_weixin_withdraw": return withdraw(r, u);
                case "user_card_deliver_list": return cardList(u);
                case "user_card_deliver_get": return cardGet(r, u);
                case "info_award_newuser_view": return awardNewUser();
                case "user_awardnew_list": {
                    // awardcount is the number of all invitees, not only the page; awardcount1
                    // counts those whose first_orderid is not "0", so an invitee without that
                    // field counts too.
                    JsonObject o = ok(action, page(u.invitees, "userid", r));
                    o.addProperty("awardcount", String.valueOf(u.invitees.size()));
                    int first = 0;
                    for (JsonObject x : u.invitees) if (!"0".equals(s(x, "first_orderid"))) first++;
                    o.addProperty("awardcount1", String.valueOf(first));
                    return o;
                }
                // A logged-out caller is answered as a new User with id 0 that is never stored.
                case "user_vip_infolist": return vipInfo(u != null ? u : new User("0"));
                case "user_vip_payment": return vipPayment(r, u);
                case "user_vip_purchase": return ok(action, page(rev(u.vipPurchases), "vipid", r));
                case "user_vip_bonus": return vipBonus(r, u);
                case "base_user_message_list": return messageList(r, u);
                case "base_user_message_read": {
                    // Every message with the given recordid is marked read; an unknown recordid
                    // still answers ok.
                    for (JsonObject m : u.messages) if (s(m, "recordid").equals(r.get("recordid"))) m.addProperty("is_read", "1");
                    return ok();
                }
                // group buying
                case "info2_group_product_list": return groupProducts(r);
                case "info2_group_product_view": return groupProductView(r);
                case "user2_group_order_create": return groupOrderCreate(r, u);
                case "user2_group_order_list": return groupOrderList(r, u);
                case "user2_group_order_view": return groupOrderView(r, u);
                case "user2_group_order_refund": return groupOrderRefund(r, u);
                // blind box
                case "user_bbox_promotion_view": return bboxPromotion(action, u, true);
                // Blind-box orders newest first, without paging.
                case "user_bbox_goods_list": return ok(action, arr(rev(u.bboxOrders)));
                case "user_bbox_promotion_goods": return bboxDraw(r, u);
                case "user_bbox_order_create": return bboxOrderCreate(r, u);
                // food articles
                case "info_food_article_list": return ok(action, page(articlesFor(u, null), "articleid", r));
                case "user_food_article_list": return ok(action, page(articlesFor(u, u.id), "articleid", r));
                case "user_food_article_fav_list": {
                    List<JsonObject> l = new ArrayList<>();
                    // Taken from the approved feed, so a favourite whose article is still awaiting
                    // approval or deleted does not show.
                    for (JsonObject a : articlesFor(u, null)) if (u.favArticles.contains(s(a, "articleid"))) l.add(a);
                    return ok(action, page(l, "articleid", r));
                }
                case "info_food_article_comment_list": return commentList(r);
                case "user_food_article_comment_create": return commentCreate(r, u);
                case "user_food_article_create": return articleCreate(r, u);
                case "user_food_article_delete": return articleDelete(r, u);
                case "user_food_article_fav_create": case "user_food_article_fav_delete": return articleFav(action, r, u);
                default: return fail("unknown action");
            }
        }
    }

    // ------------------------------------------------------------------ session and SMS

    private User session(Req r) {
        // A session needs all three fields; the expected key is Crypto.sign over userid, random
        // and the user's key, concatenated twice, compared ignoring case.
        String uid = r.get("userid"), rnd = r.get("random"), key = r.get("randomkey");
        if (empty(uid) || empty(rnd) || empty(key)) return null;
        User u = st.users.get(uid);
        // A cancelled user fails even when the object is still reachable; userCancel also removes
        // it from users.
        if (u == null || u.cancelled) return null;
        String expect = Crypto.sign(uid + rnd + u.key + uid + rnd + u.key);
        return expect.equalsIgnoreCase(key) ? u : null;
    }

    private JsonObject smsEncrypted(Req r, String encAction) {
        // The iuahd parameter must yield a 16-character key; anything else answers 参数错误 without
        // touching the Store.
        String k = Crypto.decryptKey(r.get("iuahd", ""));
        if (k == null || k.length() != 16) return fail("参数错误");
        String orig = Crypto.decrypt(encAction, k);
        if (orig == null) return fail("参数错误");
        // The decrypted text may be a query string, in which case the value after action= up to
        // the next & is the name; otherwise the whole text is the name. Only the SMS action is
        // served this way.
        int ai = orig.indexOf("action=");
        String name = ai >= 0 ? orig.substring(ai + 7).split("&")[0] : orig;
        if (!name.equals("base_activecode_sendphone")) return fail("unknown action");
        String phone = null;
        // Parameter names are encrypted too: each name is decrypted and the one reading
        // activetarget gives the phone. If several match, the last wins; if none does, phone stays
        // null and sendCode rejects it.
        for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
            if ("activetarget".equals(Crypto.decrypt(e.getKey(), k)) && !e.getValue().isEmpty())
                phone = Crypto.decrypt(e.getValue().get(0), k);
        }
        return sendCode(phone);
    }

    /** The plain form (activetarget=phone), accepted for tests; the app sends the encrypted one. */
    private JsonObject smsPlain(Req r) { return sendCode(r.get("activetarget")); }

    private JsonObject sendCode(String phone) {
        // Mobile form: a 1 followed by ten digits, so 13800000000 passes and 23800000000 or a
        // twelve-digit number fails.
        if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号码格式错误");
        // The code is generated and kept by Store; checkCode reads it back from smsCodes by phone.
        st.sendSmsCode(phone);
        return ok();
    }

    private boolean checkCode(String phone, String code) {
        // Codes are keyed by phone, so a code sent to one number never checks for another.
        String c = st.smsCodes.get(phone);
        if (c == null || !c.equals(code)) return false;
        // One use only: a match removes the code, while a wrong code leaves it in place for
        // another try.
        st.smsCodes.remove(phone);
        return true;
    }

    private JsonObject login(Req r) {
        String phone = r.get("uservalue", ""), code = r.get("activecode", "");
        // Login and registration are one step: a valid code logs in the phone's user or creates
        // one.
        if (!phone.matches("1\\d{10}")) return fail("手机号码格式错误");
        if (!checkCode(phone, code)) return fail("验证码错误");
        User u = st.usersByPhone.get(phone);
        // The reply's userid and userkey are what session later checks randomkey against.
        if (u == null) u = st.newUser(phone, null, null);
        JsonObject o = ok();
        o.addProperty("userid", u.id);
        o.addProperty("userkey", u.key);
        o.addProperty("supermobile", u.mobile);
        return o;
    }

    // ------------------------------------------------------------------ system and home

    private JsonObject systemInfo() {
        JsonObject o = ok();
        // Works on a copy of the seeded system object, so the URL rewriting never changes the
        // seed.
        JsonObject sys = st.seed.getAsJsonObject("system").deepCopy();
        JsonObject base = sys.getAsJsonObject("base");
        String b = st.server.baseUrl();
        // Images use the TLS base URL, the page links below the plain one.
        base.addProperty("imagebase", st.server.tlsBaseUrl() + "/img/");
        for (String k : new String[]{"user_android_url", "about_us", "join_us", "promotion_qa", "protocol_service",
                "protocol_privacy", "regulation_vip", "service_vip"}) {
            String v = s(base, k);
            // Only links starting with / get the base URL, e.g. "/about" becomes baseUrl +
            // "/about"; absolute or empty links stay as they are.
            if (v.startsWith("/")) base.addProperty(k, b + v);
        }
        // Every top-level key of system is merged into the reply; one named result or tips would
        // replace the envelope's value.
        for (Map.Entry<String, JsonElement> e : sys.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private JsonObject agentLocate(Req r) {
        JsonObject ag = st.seed.getAsJsonObject("agent");
        double lat = num(r.get("latitude")), lng = num(r.get("longitude"));
        // A position more than 50 km from the single seeded agent is refused; a request without a
        // position (both 0) is always accepted. Example: the haversine distance of 0.5 degrees of
        // latitude is about 55.6 km and is refused.
        if ((lat != 0 || lng != 0) && km(lat, lng, d(ag, "latitude"), d(ag, "longitude")) > 50)
            return fail("当前位置暂未开通服务");
        JsonObject o = ok();
        // Within range the reply is always the one seeded agent's fields, whatever the position.
        for (String k : new String[]{"agentid", "areaid", "deliver_ctl", "serve_phone", "agentname"}) o.addProperty(k, s(ag, k));
        return o;
    }

    private JsonObject agentInfo() {
        JsonObject o = ok();
        // Result is overwritten with upper-case OK here, the only reply built this way.
        o.addProperty("result", "OK");
        JsonArray a = new JsonArray();
        // The one seeded agent, wrapped in a one-element array.
        a.add(st.seed.get("agent").deepCopy());
        o.add("user_agent_info", a);
        return o;
    }

    private JsonObject iconBanner() {
        // Banners and icons come from seed copies; the loop below edits only those copies, and a
        // type 70 action gets the whole award reply embedded, its result and tips included.
        JsonObject o = ok();
        o.add("banner_list", st.seed.get("banners").deepCopy());
        o.add("icon_list", st.seed.get("icons").deepCopy());
        // a campaign page (60) is opened at its target as it is; the others name a path or an id
        for (String k : new String[]{"banner_list", "icon_list"})
            for (JsonElement g : o.getAsJsonArray(k))
                for (JsonElement a : g.getAsJsonObject().getAsJsonArray("action_list"))
                    if ("60".equals(s(a.getAsJsonObject(), "action_type"))) absolutize(a.getAsJsonObject(), "action_target");
                    else if ("70".equals(s(a.getAsJsonObject(), "action_type"))) a.getAsJsonObject().add("awardinfo", awardNewUser()); // the invitation's campaign
        return o;
    }

    private JsonObject keywords(String action, String key) {
        // Seeded plain strings are wrapped as {"keyword": text} objects.
        JsonArray a = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray(key)) {
            JsonObject k = new JsonObject();
            k.addProperty("keyword", e.getAsString());
            a.add(k);
        }
        return ok(action, a);
    }

    private JsonObject announcements() {
        JsonArray a = new JsonArray();
        // Times are set relative to now, so every seeded announcement always reads as started a
        // day ago and ending in 30 days.
        long now = now();
        for (JsonElement e : st.seed.getAsJsonArray("announcements")) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            time(x, "dt0", now - 86400);
            time(x, "start_time", now - 86400);
            time(x, "end_time", now + 86400 * 30);
            absolutize(x, "announcement_h5_url");
            a.add(x);
        }
        return ok("user_announcement_list", a);
    }

    private JsonObject promo(String action, String key) {
        JsonObject p = st.seed.getAsJsonObject(key).deepCopy();
        // The same trick for a promotion: begun a day ago, ending in 30 days, with now as now.
        long now = now();
        time(p, "now", now);
        time(p, "dt0", now - 86400);
        time(p, "dt1", now - 86400);
        time(p, "dt9", now + 86400 * 30);
        return ok(action, p);
    }

    private void absolutize(JsonObject o, String k) {
        // Only a value starting with / gets the base URL; an empty or absolute value is left
        // unchanged.
        String v = s(o, k);
        if (v.startsWith("/")) o.addProperty(k, st.server.baseUrl() + v);
    }

    private JsonObject notifies(User u) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("notifies")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            // A logged-out caller sees all notifications; a logged-in one sees those not yet read.
            if (u != null && u.readNotifies.contains(s(n, "notifyid"))) continue;
            absolutize(n, "url");
            a.add(n);
        }
        return ok("user_notify_list", a);
    }

    private JsonObject buzz(Req r) {
        JsonObject b = st.seed.getAsJsonObject("buzz");
        JsonObject det = new JsonObject();
        det.add("banner_list", b.get("banner").deepCopy());
        JsonArray sl = new JsonArray();
        // Seller entries take their distance from the request's position, or the agent's when none
        // is sent.
        for (JsonElement id : b.getAsJsonArray("sellerids")) sl.add(sellerInfo(st.sellers.get(id.getAsString()), r, null));
        det.add("seller_list", sl);
        JsonArray pl = new JsonArray();
        for (JsonElement id : b.getAsJsonArray("productids")) pl.add(st.products.get(id.getAsString()).deepCopy());
        det.add("product_list", pl);
        return ok("info3_buzz_list", det);
    }

    private JsonObject pathList(String action, JsonObject def, Req r) {
        JsonObject o = ok();
        for (String k : new String[]{"title", "image", "backgroundcolor", "promotion_rule", "promotion_rule_v",
                "promotion_rule_color", "remark", "remark_v"}) o.addProperty(k, s(def, k));
        // with_products is optional and defaults to false.
        boolean withProducts = def.has("with_products") && def.get("with_products").getAsBoolean();
        JsonArray a = new JsonArray();
        for (JsonElement id : def.getAsJsonArray("sellerids")) {
            JsonObject s = st.sellers.get(id.getAsString());
            // Seller ids in the seed that no longer exist are skipped rather than failing the
            // list.
            if (s == null) continue;
            JsonObject si = sellerInfo(s, r, null);
            // The products are the seller's catalogs flattened in order.
            if (withProducts) si.add("product_list", productsOf(s));
            a.add(si);
        }
        o.add(action, a);
        return o;
    }

    // ------------------------------------------------------------------ sellers and products

    static double km(double la1, double lo1, double la2, double lo2) {
        // Haversine distance in km on a sphere of radius 6371 km. Example: one degree of latitude
        // gives 2*6371*asin(sin(0.5°)) ≈ 111.2 km.
        double r = 6371, dla = Math.toRadians(la2 - la1), dlo = Math.toRadians(lo2 - lo1);
        double a = Math.sin(dla / 2) * Math.sin(dla / 2)
                + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** A seller as the list beans read it: the seller's fields without its catalogs, plus distance (metres). */
    private JsonObject sellerInfo(JsonObject s, Req r, User u) {
        JsonObject o = s.deepCopy();
        // Catalogs are dropped so list replies don't carry the whole menu; productList serves it
        // separately.
        o.remove("catalogs");
        double lat = num(r == null ? null : r.get("latitude")), lng = num(r == null ? null : r.get("longitude"));
        // No position (absent, unparsable or both 0, or no request) falls back to the seeded
        // agent's location.
        if (lat == 0 && lng == 0) {
            JsonObject ag = st.seed.getAsJsonObject("agent");
            lat = d(ag, "latitude");
            lng = d(ag, "longitude");
        }
        // Distance in whole metres as a string, rounded half up: 1.2345 km gives "1235".
        o.addProperty("distance", String.valueOf(Math.round(km(lat, lng, d(s, "latitude"), d(s, "longitude")) * 1000)));
        return o;
    }

    private JsonArray productsOf(JsonObject s) {
        JsonArray a = new JsonArray();
        // A product listed in two catalogs appears twice.
        for (JsonElement c : s.getAsJsonArray("catalogs"))
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("list")) a.add(p.deepCopy());
        return a;
    }

    private boolean sellerMatches(JsonObject s, String kw) {
        // An empty keyword matches every seller.
        if (empty(kw)) return true;
        // The Chinese name is matched as typed, the second-language name ignoring case.
        if (s(s, "sellername").contains(kw) || s(s, "sellername_v").toLowerCase().contains(kw.toLowerCase())) return true;
        // A seller also matches when any of its products' names does, so searching a dish finds
        // the sellers that sell it.
        for (JsonElement p : productsOf(s)) {
            JsonObject po = p.getAsJsonObject();
            if (s(po, "productname").contains(kw) || s(po, "productname_v").toLowerCase().contains(kw.toLowerCase())) return true;
        }
        return false;
    }

    private JsonObject sellerList(String action, Req r, User u) {
        // a category icon sends its action_target (a category, not a seller name) as keyword
        String kw = action.equals("info_seller_list") ? r.get("sellername") : action.equals("info_type2_seller_list") ? null : r.get("keyword");
        String type2 = action.equals("info_type2_seller_list") ? r.get("type2id") : null;
        // a category icon lists its types' sellers; a picked sub-type sends iconid 0
        String icon = action.equals("info_type2_seller_list") ? r.get("iconid") : null;
        // For an empty or 0 iconid type2s returns every sub-type, but the filter below is then
        // skipped anyway.
        Set<String> iconTypes = new HashSet<>();
        for (JsonElement t : type2s(icon)) iconTypes.add(s(t.getAsJsonObject(), "type2id"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : st.sellers.values()) {
            if (!sellerMatches(s, kw)) continue;
            // An empty or 0 type2id means any sub-type.
            if (!empty(type2) && !"0".equals(type2) && !type2.equals(s(s, "type2id"))) continue;
            if (!empty(icon) && !"0".equals(icon) && !iconTypes.contains(s(s, "type2id"))) continue;
            l.add(sellerInfo(s, r, u));
        }
        // Sort keys: sid_volume by monthly orders descending, sid_distance ascending, sid_evaluate
        // by score descending; anything else, the default included, puts open sellers (business_on
        // "0") before closed ones.
        String sort = r.get("sid_field", "sid_summary");
        Comparator<JsonObject> c = null;
        if (sort.equals("sid_volume")) c = Comparator.comparingDouble(x -> -d(x, "sellerorders_monthly"));
        else if (sort.equals("sid_distance")) c = Comparator.comparingDouble(x -> d(x, "distance"));
        else if (sort.equals("sid_evaluate")) c = Comparator.comparingDouble(x -> -d(x, "evaluate_average_score"));
        // List.sort is stable, so equal keys keep the store's iteration order.
        if (c != null) l.sort(c);
        else l.sort(Comparator.comparing(x -> "0".equals(s(x, "business_on")) ? 0 : 1));
        JsonObject o = ok(action, arr(l));
        // The sub-type list is added only when the app asks with require_type2_list=1.
        if (action.equals("info_type2_seller_list") && "1".equals(r.get("require_type2_list"))) o.add("type2_list", type2s(icon));
        return o;
    }

    /** An icon's sub-types: those of the type its iconid names (a sub-type's type1id is its icon's id); all for none or 0. */
    private JsonArray type2s(String iconid) {
        JsonArray a = new JsonArray();
        for (JsonElement t : st.seed.getAsJsonArray("type2_list"))
            if (empty(iconid) || "0".equals(iconid) || iconid.equals(s(t.getAsJsonObject(), "type1id"))) a.add(t.deepCopy());
        return a;
    }

    private String favid(User u, String sellerid) {
        // "" when logged out or not a favourite; favoriteCreate relies on "" meaning not yet
        // saved.
        if (u != null) for (JsonObject f : u.favorites) if (s(f, "sellerid").equals(sellerid)) return s(f, "favid");
        return "";
    }

    private JsonObject sellerView(Req r, User u) {
        JsonObject s = st.sellers.get(r.get("sellerid", ""));
        if (s == null) return fail("商家不存在");
        JsonObject o = ok();
        JsonObject si = sellerInfo(s, r, u);
        for (Map.Entry<String, JsonElement> e : si.entrySet()) o.add(e.getKey(), e.getValue());
        // The reply carries the server's current time beside the seller's fields.
        time(o, "now", now());
        o.addProperty("favid", favid(u, s(s, "sellerid")));
        // the user's own orders at this seller: none makes a new client (OrderConfirmActivity)
        int mine = 0;
        // Counts every stored order of this user at this seller, cancelled or deleted ones
        // included; 0 when logged out.
        if (u != null) for (JsonObject x : st.orders.values()) if (s(x, "userid").equals(u.id) && s(x, "sellerid").equals(s(s, "sellerid"))) mine++;
        o.addProperty("sellcount", String.valueOf(mine));
        // shared_url is prefixed unconditionally, so the seed must hold it as a path.
        o.addProperty("shared_url", st.server.baseUrl() + s(s, "shared_url"));
        return o;
    }

    private int cartCount(User u, String productid) {
        int n = 0;
        // Sums the product across all of the user's carts; 0 when logged out or not in any cart.
        if (u != null) for (List<JsonObject> l : u.carts.values())
            for (JsonObject c : l) if (s(c, "productid").equals(productid)) n += i(s(c, "count"));
        return n;
    }

    private JsonObject productList(Req r, User u) {
        JsonObject s = st.sellers.get(r.get("sellerid", ""));
        if (s == null) return fail("商家不存在");
        // Works on a copy of the catalogs, so the per-user counts added below never reach the
        // stored seller.
        JsonArray cats = s.getAsJsonArray("catalogs").deepCopy();
        for (JsonElement c : cats)
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject po = p.getAsJsonObject();
                // current_count_2 is how many of this product the user has in carts.
                po.addProperty("current_count_2", String.valueOf(cartCount(u, s(po, "productid"))));
                time(po, "now", now());
            }
        return ok("info_seller_product_list", cats);
    }

    private JsonObject boughtList(Req r, User u) {
        String sellerid = r.get("sellerid", "");
        Set<String> seen = new HashSet<>();
        JsonArray a = new JsonArray();
        // Orders newest first, so each product is listed once, in the order it was last bought.
        for (JsonObject o : rev(new ArrayList<>(st.orders.values()))) {
            if (!s(o, "userid").equals(u.id) || !s(o, "sellerid").equals(sellerid)) continue;
            for (JsonElement it : o.getAsJsonArray("item_list")) {
                String pid = s(it.getAsJsonObject(), "productid");
                // seen.add is false for a product already listed; a product no longer in the store
                // is skipped.
                if (!seen.add(pid) || !st.products.containsKey(pid)) continue;
                JsonObject po = st.products.get(pid).deepCopy();
                po.addProperty("current_count_2", String.valueOf(cartCount(u, pid)));
                time(po, "now", now());
                a.add(po);
            }
        }
        return ok("user_seller_bought_list", a);
    }

    private JsonObject sellerEvaluations(Req r) {
        String sellerid = r.get("sellerid", "");
        List<JsonObject> l = new ArrayList<>();
        // Locked evaluations are hidden; the rest come newest first.
        for (JsonObject e : rev(st.evaluations)) if (s(e, "sellerid").equals(sellerid) && !"1".equals(s(e, "locked"))) l.add(e);
        return ok("info_seller_evaluate_list", page(l, "evaluateid", r));
    }

    // ------------------------------------------------------------------ coupons

    private JsonObject bonusCatalog(String action, String scope, String sellerid, User u) {
        JsonArray a = new JsonArray();
        // Each seeded coupon is filtered by scope and seller; a null scope or seller means no
        // filter on it.
        for (JsonElement e : st.seed.getAsJsonArray("bonuses")) {
            JsonObject b = e.getAsJsonObject();
            if (scope != null && !scope.equals(s(b, "scope"))) continue;
            if (sellerid != null && !sellerid.equals(s(b, "sellerid"))) continue;
            // Member coupons are never listed here; vipPayment hands them out.
            if ("vip".equals(s(b, "scope"))) continue;
            JsonObject x = b.deepCopy();
            boolean has = false;
            // Taken means the user holds an unused copy (state 0); a used one lets the listing
            // show it as not taken.
            if (u != null) for (JsonObject ub : u.bonuses) if (s(ub, "bonusid").equals(s(b, "bonusid")) && "0".equals(s(ub, "state"))) has = true;
            x.addProperty("bonus_take_or_use", has ? "1" : "0");
            // Shown expiry is now plus the coupon's bonus_days, the same expiry grantBonus would
            // give.
            time(x, "bonus_dt9", now() + 86400L * i(s(b, "bonus_days")));
            a.add(x);
        }
        return ok(action, a);
    }

    private JsonObject userBonuses(Req r, User u) {
        String sellerid = r.get("sellerid");
        long now = now();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : u.bonuses) {
            // Only unused coupons that have not expired.
            if (!"0".equals(s(b, "state")) || d(b, "bonus_dt9_u") < now) continue;
            // With a seller, coupons for any seller (sellerid 0) and that seller's own stay: for
            // seller 5, coupons of 5 and 0 are kept and one of 7 is dropped.
            if (!empty(sellerid) && !"0".equals(s(b, "sellerid")) && !sellerid.equals(s(b, "sellerid"))) continue;
            l.add(b);
        }
        return ok("user_bonus_list", arr(l));
    }

    private JsonObject grantBonus(User u, JsonObject b) {
        // The user's copy differs from the seed coupon: no scope, its own ubid, unused, and an
        // expiry counted from now.
        JsonObject x = b.deepCopy();
        x.remove("scope");
        x.addProperty("ubid", st.nextId());
        x.addProperty("state", "0");
        x.addProperty("bonus_take_or_use", "1");
        time(x, "bonus_dt9", now() + 86400L * i(s(b, "bonus_days")));
        // Returns the stored copy so callers can tag it, as vipPayment adds vipid.
        u.bonuses.add(x);
        return x;
    }

    private JsonObject bonusCreate(Req r, User u) {
        for (JsonElement e : st.seed.getAsJsonArray("bonuses")) {
            JsonObject b = e.getAsJsonObject();
            // Coupons are matched by bonusid among the seeded ones; an unknown id ends in 红包不存在.
            if (!s(b, "bonusid").equals(r.get("bonusid"))) continue;
            // Member coupons can't be claimed by hand.
            if ("vip".equals(s(b, "scope"))) return fail("仅限会员领取");
            // One claim per coupon per user, whatever the earlier copy's state, even used.
            for (JsonObject ub : u.bonuses) if (s(ub, "bonusid").equals(s(b, "bonusid"))) return fail("您已领取过该红包");
            grantBonus(u, b);
            JsonObject o = ok();
            // Success overwrites the empty tips with a message.
            o.addProperty("tips", "领取成功");
            o.addProperty("bonus_money", s(b, "bonus_money"));
            return o;
        }
        return fail("红包不存在");
    }

    // ------------------------------------------------------------------ favourites

    private JsonObject favoriteCreate(Req r, User u) {
        String sellerid = r.get("sellerid", "");
        // The seller must exist; one favourite per seller.
        if (!st.sellers.containsKey(sellerid)) return fail("商家不存在");
        if (!favid(u, sellerid).isEmpty()) return fail("已收藏");
        JsonObject f = new JsonObject();
        f.addProperty("favid", st.nextId());
        f.addProperty("sellerid", sellerid);
        time(f, "dt0", now());
        u.favorites.add(f);
        JsonObject o = ok();
        o.addProperty("favid", s(f, "favid"));
        return o;
    }

    private JsonObject favoriteDelete(Req r, User u) {
        String favid = r.get("favid", "");
        // removeIf reports whether anything was removed, so an unknown favid fails.
        if (u.favorites.removeIf(f -> s(f, "favid").equals(favid))) return ok();
        return fail("收藏不存在");
    }

    private JsonObject favoriteList(Req r, User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : rev(u.favorites)) {
            // Seller info comes first and the favourite's fields are laid over it, so its favid,
            // sellerid and dt0 win over any same-named seller field.
            JsonObject x = sellerInfo(st.sellers.get(s(f, "sellerid")), r, u);
            for (Map.Entry<String, JsonElement> e : f.entrySet()) x.add(e.getKey(), e.getValue());
            l.add(x);
        }
        return ok("user_favorite_list", page(l, "favid", r));
    }

    // ------------------------------------------------------------------ cart

    /** Price of one unit: sellprice (or sellprice0 when asked) plus the prices of the chosen spec values. */
    private static double tagPrice(JsonObject p, int n, String value) {
        // Gives only the extra price of one spec value: taglist<n> and tagprice<n> are parallel
        // comma lists, so the value's position picks its price. E.g. taglist1 "小,大" with tagprice1
        // "0,3" gives 3 for 大.
        if (empty(value)) return 0;
        String[] names = s(p, "taglist" + n).split(","), prices = s(p, "tagprice" + n).split(",");
        // An empty or unknown value, or one without a matching price entry, adds 0.
        for (int k = 0; k < names.length; k++) if (names[k].equals(value) && k < prices.length) return num(prices[k]);
        return 0;
    }

    /** The second-language name of a spec value: the taglist<n>_v entry at the value's place in taglist<n>. */
    private static String tagV(JsonObject p, int n, String value) {
        String[] names = s(p, "taglist" + n).split(","), vs = s(p, "taglist" + n + "_v").split(",");
        for (int k = 0; k < names.length; k++) if (names[k].equals(value) && k < vs.length) return vs[k];
        // Falls back to the value itself when no second-language entry exists.
        return value;
    }

    private static boolean validTag(JsonObject p, int n, String value) {
        // No spec chosen is always valid.
        if (empty(value)) return true;
        // An exact match in the comma list is required; a product without that list splits to
        // [""], so any non-empty value fails.
        return Arrays.asList(s(p, "taglist" + n).split(",")).contains(value);
    }

    private JsonObject cartInfo(User u, String sellerid, Req r) {
        // Each cart entry is sent with the seller's list fields and its distance from the request
        // position.
        JsonObject s = st.sellers.get(sellerid);
        JsonObject ci = sellerInfo(s, r, u);
        // "1": the seller doesn't deliver to where the user is (ShopCarActivity groups it as out of range)
        ci.addProperty("deliver_state", d(ci, "distance") / 1000 > d(s, "deliver_distance_stop") ? "1" : "0");
        JsonArray goods = new JsonArray(), lines = new JsonArray();
        // Products and cart lines are parallel arrays: the nth product belongs to the nth line.
        for (JsonObject line : u.carts.get(sellerid)) {
            goods.add(st.products.get(s(line, "productid")).deepCopy());
            lines.add(line.deepCopy());
        }
        ci.add("seller_product_list", goods);
        ci.add("cart_product_list", lines);
        // If several catalogs are marked required, the last one is reported.
        for (JsonElement c : s.getAsJsonArray("catalogs")) {
            JsonObject cat = c.getAsJsonObject();
            if ("1".equals(s(cat, "is_required"))) {
                ci.addProperty("catalogname_required", s(cat, "catalogname"));
                ci.addProperty("catalogid_required", s(cat, "catalogid"));
            }
        }
        return ci;
    }

    private JsonObject cartView(Req r, User u) {
        String sellerid = r.get("sellerid");
        JsonArray a = new JsonArray();
        // With sellerid only that seller's cart, otherwise all carts.
        for (String sid : u.carts.keySet()) {
            if (!empty(sellerid) && !sellerid.equals(sid)) continue;
            // Empty carts are left out.
            if (u.carts.get(sid).isEmpty()) continue;
            a.add(cartInfo(u, sid, r));
        }
        return ok("user_cart_view", a);
    }

    private JsonObject cartUpdate(Req r, User u) {
        // Lists are read as parallel arrays indexed by position; every list after productid_list
        // may be shorter, and at() reads the missing entries as "".
        List<String> pids = r.list("productid_list"), sids = r.list("sellerid_list"), counts = r.list("count_list"),
                price0 = r.list("is_sellprice0_list"), t1 = r.list("tagvalue_list_1"), t2 = r.list("tagvalue_list_2"),
                t3 = r.list("tagvalue_list_3");
        // Only product ids and counts must pair up one to one.
        if (pids.size() != counts.size()) return fail("参数错误");
        // New carts are built aside and written only at the end, so a failure on any line leaves
        // every cart unchanged.
        Map<String, List<JsonObject>> fresh = new java.util.LinkedHashMap<>();
        // A seller named in sellerid_list with no positive lines gets its cart emptied.
        for (String sid : sids) fresh.putIfAbsent(sid, new ArrayList<>());
        for (int k = 0; k < pids.size(); k++) {
            JsonObject p = st.products.get(pids.get(k));
            if (p == null) return fail("商品不存在");
            // When sellerid_list is shorter, the product's own seller is taken.
            String sid = k < sids.size() ? sids.get(k) : s(p, "sellerid");
            // A product must belong to the seller it is listed under.
            if (!sid.equals(s(p, "sellerid"))) return fail("商品不属于该商家");
            String[] tags = {at(t1, k), at(t2, k), at(t3, k)};
            // Every chosen spec value must be one the product offers.
            for (int n = 1; n <= 3; n++) if (!validTag(p, n, tags[n - 1])) return fail("规格不存在");
            // Counts go through i(), so "2.7" gives 2 and "x" gives 0.
            int count = i(counts.get(k));
            fresh.putIfAbsent(sid, new ArrayList<>());
            // A zero or negative count drops the line but keeps the seller in fresh, so sending
            // count 0 for a seller's only product removes that cart.
            if (count <= 0) continue;
            JsonObject line = new JsonObject();
            line.addProperty("productid", pids.get(k));
            line.addProperty("count", String.valueOf(count));
            // is_sellprice0 defaults to "0".
            line.addProperty("is_sellprice0", at(price0, k).isEmpty() ? "0" : at(price0, k));
            for (int n = 1; n <= 3; n++) line.addProperty("tagvalue" + n, tags[n - 1]);
            // Chosen specs joined with /, empty ones skipped: {"大","","辣"} gives "大/辣".
            line.addProperty("tags", String.join("/", nonEmpty(tags)));
            fresh.get(sid).add(line);
        }
        // Replaces per seller rather than merging: each seller mentioned gets exactly the lines
        // sent; carts of sellers not mentioned stay.
        for (Map.Entry<String, List<JsonObject>> e : fresh.entrySet()) {
            if (e.getValue().isEmpty()) u.carts.remove(e.getKey());
            else u.carts.put(e.getKey(), e.getValue());
        }
        return ok();
    }

    private static List<String> nonEmpty(String[] a) {
        List<String> l = new ArrayList<>();
        for (String x : a) if (!empty(x)) l.add(x);
        return l;
    }

    /**
     * Out of range or null reads "".
     */
    private static String at(List<String> l, int k) { return k < l.size() && l.get(k) != null ? l.get(k) : ""; }

    private JsonObject cartClear(Req r, User u) {
        String sellerid = r.get("sellerid");
        // Without sellerid every cart is cleared.
        if (empty(sellerid)) u.carts.clear();
        else u.carts.remove(sellerid);
        return ok();
    }

    // ------------------------------------------------------------------ addresses

    private JsonObject addressOf(User u, String addressid) {
        // Returns the stored object itself, so changes through it change the user's address;
        // display code works on a deep copy.
        for (JsonObject a : u.addresses) if (s(a, "addressid").equals(addressid)) return a;
        return null;
    }

    private void decorateAddress(JsonObject a) {
        JsonObject ag = st.seed.getAsJsonObject("agent");
        // Distance is measured to the seeded agent, not to any seller.
        double dist = km(d(a, "latitude"), d(a, "longitude"), d(ag, "latitude"), d(ag, "longitude"));
        // Whole metres, added as a number (sellerInfo adds a string).
        a.addProperty("distance", Math.round(dist * 1000));
        // Beyond 10 km is out of delivery: 10.4 km gives distance 10400 and "1".
        a.addProperty("is_out_of_deliver", dist > 10 ? "1" : "0");
    }

    private JsonObject addressList(Req r, User u) {
        List<JsonObject> l = new ArrayList<>();
        // The request's position is used only to pick the nearest address.
        double lat = num(r.get("latitude")), lng = num(r.get("longitude"));
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject a : u.addresses) {
            JsonObject x = a.deepCopy();
            decorateAddress(x);
            // Every address starts unflagged; at most one is flagged below.
            x.addProperty("nearest", false);
            double dd = km(lat, lng, d(a, "latitude"), d(a, "longitude"));
            // Without a position (both 0) nearest stays null and no address is flagged; on equal
            // distances the earlier address is kept.
            if ((lat != 0 || lng != 0) && dd < best) { best = dd; nearest = x; }
            l.add(x);
        }
        if (nearest != null) nearest.addProperty("nearest", true);
        // The default address first; the stable sort keeps the stored order for the rest.
        l.sort(Comparator.comparing(x -> "1".equals(s(x, "defaultaddr")) ? 0 : 1));
        return ok("user_address_list", arr(l));
    }

    private JsonObject addressSave(String action, Req r, User u) {
        // An update changes the stored address in place; a new one starts empty.
        boolean update = action.equals("user_address_update");
        JsonObject a = update ? addressOf(u, r.get("addressid", "")) : new JsonObject();
        if (a == null) return fail("地址不存在", "地址不存在");
        // On update a field not sent keeps its old value; on create it starts blank.
        String name = r.get("name", update ? s(a, "name") : ""), mobile = r.get("mobile", update ? s(a, "mobile") : "");
        String addr1 = r.get("addr1", update ? s(a, "addr1") : "");
        // Every check runs before anything is written, so a failed save changes nothing.
        if (empty(name)) return fail("请填写联系人", "请填写联系人");
        if (!mobile.matches("1\\d{10}")) return fail("请填写正确的手机号码", "请填写正确的手机号码");
        if (empty(addr1)) return fail("请选择收货地址", "请选择收货地址");
        // A new address gets its id and is stored only after the checks pass.
        if (!update) {
            a.addProperty("addressid", st.nextId());
            u.addresses.add(a);
        }
        a.addProperty("name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("addr1", addr1);
        // sex defaults to "0" for a new address; the others default to "".
        for (String k : new String[]{"sex", "addr2", "addr3", "latitude", "longitude"})
            a.addProperty(k, r.get(k, update ? s(a, k) : (k.equals("sex") ? "0" : "")));
        // addresstype is stored as a number.
        a.addProperty("addresstype", i(r.get("addresstype", update ? s(a, "addresstype") : "0")));
        String def = r.get("defaultaddr", update ? s(a, "defaultaddr") : "0");
        // A user's only address is always the default, whatever was sent.
        if (u.addresses.size() == 1) def = "1";
        // Setting a default clears the flag on every address first, this one included, which is
        // set again right after.
        if ("1".equals(def)) for (JsonObject x : u.addresses) x.addProperty("defaultaddr", "0");
        a.addProperty("defaultaddr", def);
        // Delivery fee on an address is always "0".
        a.addProperty("deliver_fee", "0");
        JsonObject o = ok();
        o.addProperty("addressid", s(a, "addressid"));
        o.addProperty("error", "");
        return o;
    }

    private JsonObject addressDelete(Req r, User u) {
        JsonObject a = addressOf(u, r.get("addressid", ""));
        if (a == null) return fail("地址不存在", "地址不存在");
        // Deletes by identity of the stored object found above.
        u.addresses.remove(a);
        // Deleting the default promotes the first remaining address.
        if ("1".equals(s(a, "defaultaddr")) && !u.addresses.isEmpty()) u.addresses.get(0).addProperty("defaultaddr", "1");
        JsonObject o = ok();
        o.addProperty("error", "");
        return o;
    }

    private JsonObject geo(String action, String key, String field, String value) {
        // Seed entries whose field equals the value; an empty value returns them all.
        JsonArray a = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray(key))
            if (empty(value) || value.equals(s(e.getAsJsonObject(), field))) a.add(e.deepCopy());
        return ok(action, a);
    }

    private JsonObject communities(Req r) {
        String area = r.get("areaid"), streat = r.get("streatname_v");
        JsonArray a = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("area_points")) {
            JsonObject p = e.getAsJsonObject();
            // An empty area or street means no filter on it.
            if (!empty(area) && !area.equals(s(p, "areaid"))) continue;
            // The street may be given by either its Chinese or second-language name.
            if (!empty(streat) && !streat.equals(s(p, "streatname_v")) && !streat.equals(s(p, "streatname"))) continue;
            a.add(p.deepCopy());
        }
        return ok("user2_area_community_list", a);
    }

    private JsonObject areaPoint(Req r) {
        for (JsonElement e : st.seed.getAsJsonArray("area_points")) {
            // A copy, so the times set below stay out of the seed.
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (!s(p, "addressid").equals(r.get("addressid"))) continue;
            // dt0 is set to 100 days ago.
            long now = now();
            time(p, "now", now);
            time(p, "dt0", now - 86400 * 100);
            return ok("user2_area_point_view", p);
        }
        return fail("地点不存在");
    }

    // ------------------------------------------------------------------ orders

    private JsonObject deliverInfo(Req r, User u) {
        // Unknown seller fails before anything else.
        JsonObject s = st.sellers.get(r.get("sellerid", ""));
        if (s == null) return fail("商家不存在");
        JsonObject o = ok();
        // An unknown or missing address gives is_out_of_deliver "0".
        JsonObject a = addressOf(u, r.get("addressid", ""));
        String out = "0";
        // A copy is decorated, so the stored address gets no distance fields.
        if (a != null) {
            JsonObject x = a.deepCopy();
            decorateAddress(x);
            out = s(x, "is_out_of_deliver");
        }
        o.addProperty("is_out_of_deliver", out);
        // Fee and booking settings come straight from the seller.
        for (String k : new String[]{"deliver_fee", "deliver_fee0", "fee_start", "is_book_enable", "book_min_days", "book_max_days"})
            o.addProperty(k, s(s, k));
        // deliver_ctl is the agent's, the same for every seller.
        o.addProperty("deliver_ctl", s(st.seed.getAsJsonObject("agent"), "deliver_ctl"));
        o.addProperty("deliver_minute", s(s, "deliver_average_minute"));
        long now = now();
        // Estimated delivery is now plus 30 minutes, formatted in the server's default time zone.
        o.addProperty("deliver_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date((now + 1800) * 1000)));
        o.addProperty("deliver_type", i(s(s, "deliver_type")));
        o.addProperty("hot_order_flag", 0);
        o.addProperty("hot_order_minute", 0);
        JsonArray books = new JsonArray();
        // The first slot is the second half-hour boundary after now, counted from the epoch: at
        // 10:10 in a zone with a whole-hour offset, now/1800 is the 10:00 slot, +2 gives 11:00,
        // and the six slots run 11:00 to 13:30.
        long slot = (now / 1800 + 2) * 1800;
        for (int k = 0; k < 6; k++) {
            JsonObject b = new JsonObject();
            long t = slot + k * 1800L;
            b.addProperty("bookdatetime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(t * 1000)));
            b.addProperty("booktimestamp", t);
            b.addProperty("deliver_fee", s(s, "deliver_fee"));
            b.addProperty("deliver_fee0", s(s, "deliver_fee0"));
            books.add(b);
        }
        o.add("booktimelist", books);
        return o;
    }

    private static String ordersn() {
        // Time to the second followed by four random digits from 1000 to 9999.
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + (int) (Math.random() * 9000 + 1000);
    }

    /** Payment fields for an unpaid order (the payment SDKs here never pay, so the order stays unpaid). */
    private static void payFields(JsonObject o, String payType, String orderid, String total) {
        // Type 0 gets an orderInfo string, 1 the app-id, partner, prepay, nonce and sign fields, 3
        // a tn; any other type, balance ("2") included, adds nothing.
        switch (payType) {
            case "0":
                o.addProperty("orderInfo", "app_id=stub&biz_content=%7B%22out_trade_no%22%3A%22" + orderid + "%22%2C%22total_amount%22%3A%22" + total + "%22%7D&sign=stub");
                break;
            case "1":
                o.addProperty("appId", "wxstubappid");
                o.addProperty("partnerId", "1000000000");
                o.addProperty("prepayId", "wx" + orderid);
                o.addProperty("package", "Sign=WXPay");
                o.addProperty("nonceStr", Long.toHexString(Double.doubleToLongBits(Math.random())));
                o.addProperty("timeStamp", String.valueOf(now()));
                o.addProperty("sign", Crypto.sign(orderid + total));
                break;
            case "3":
                o.addProperty("tn", "stubtn" + orderid);
                break;
            default:
        }
    }

    private void statement(User u, String type, String ordersn, double amount) {
        // Each statement records the signed amount and the balance after it.
        JsonObject s = new JsonObject();
        s.addProperty("statementid", st.nextId());
        time(s, "dt0", now());
        s.addProperty("ordersn", ordersn);
        s.addProperty("statementtype", type);
        s.addProperty("stmamt", money(amount));
        // Callers change u.balance before calling, so stmera is the new balance.
        s.addProperty("stmera", money(u.balance));
        u.statements.add(s);
    }

    /**
     * Per orderstate1 value, its Chinese and second-language text; setState1 looks states up here.
     */
    private static final String[][] STATE_TEXT = {{"0", "待支付", "تۆلەشنى كۈتۈۋاتىدۇ"}, {"10", "待商家接单", "دۇكاننىڭ قوبۇل قىلىشىنى كۈتۈۋاتىدۇ"},
            {"20", "商家已接单", "دۇكان قوبۇل قىلدى"}, {"31", "骑手已接单", "يەتكۈزگۈچى قوبۇل قىلدى"}, {"40", "待商家出餐", "دۇكاننىڭ تاماق چىقىرىشىنى كۈتۈۋاتىدۇ"},
            {"50", "配送中", "يەتكۈزۈلۈۋاتىدۇ"}, {"60", "已送达", "يەتكۈزۈلدى"}, {"70", "已完成", "تاماملاندى"}};

    /** Sets orderstate1 with its time stamp (dt<state>) and the state text. */
    static void setState1(Store st, JsonObject o, String state1) {
        o.addProperty("orderstate1", state1);
        // State 0 sets no time stamp; callers set dt0 and dt10 themselves.
        if (!state1.equals("0")) time(o, "dt" + state1, now());
        // A state not in the table keeps the previous text.
        for (String[] t : STATE_TEXT) if (t[0].equals(state1)) { o.addProperty("orderstate", t[1]); o.addProperty("orderstate_v", t[2]); }
        // From 31 on, the seeded rider is attached once; an order that already has a riderid keeps
        // it.
        if (i(state1) >= 31 && empty(s(o, "riderid"))) {
            JsonObject rider = st.seed.getAsJsonObject("rider");
            for (String k : new String[]{"riderid", "ridername", "ridermobile", "riderimage"}) o.addProperty(k, s(rider, k));
            o.addProperty("rider_evaluate_average_score", s(rider, "average_score"));
        }
    }

    private JsonObject orderCreate(Req r, User u) {
        // Checks run in order and each returns before anything changes; the Store is written only
        // after all have passed.
        JsonObject s = st.sellers.get(r.get("sellerid", ""));
        if (s == null) return fail("商家不存在");
        // business_on "0" means open.
        if (!"0".equals(s(s, "business_on"))) return fail("商家休息中");
        // The address must be one of the user's own.
        JsonObject addr = addressOf(u, r.get("addressid", ""));
        if (addr == null) return fail("请选择收货地址");
        JsonObject ax = addr.deepCopy();
        decorateAddress(ax);
        // The same 10 km agent radius as decorateAddress.
        if ("1".equals(s(ax, "is_out_of_deliver"))) {
            JsonObject f = fail("超出配送范围");
            f.addProperty("is_out_of_deliver", "1");
            return f;
        }
        String sellerid = s(s, "sellerid");
        List<String> pids = r.list("productid_list"), counts = r.list("count_list"), t1 = r.list("tagvalue_list_1"),
                t2 = r.list("tagvalue_list_2"), t3 = r.list("tagvalue_list_3"), p0 = r.list("is_sellprice0_list");
        List<JsonObject> lines = new ArrayList<>();
        // Without product lists the seller's stored cart is ordered; with them the lists are
        // ordered, and the cart is ignored.
        if (pids.isEmpty()) {
            List<JsonObject> cart = u.carts.get(sellerid);
            if (cart != null) lines.addAll(cart);
        } else {
            // Lines from explicit lists keep counts as sent; an absent count reads "" and is
            // skipped below.
            for (int k = 0; k < pids.size(); k++) {
                JsonObject line = new JsonObject();
                line.addProperty("productid", pids.get(k));
                line.addProperty("count", at(counts, k));
                line.addProperty("is_sellprice0", at(p0, k));
                line.addProperty("tagvalue1", at(t1, k));
                line.addProperty("tagvalue2", at(t2, k));
                line.addProperty("tagvalue3", at(t3, k));
                lines.add(line);
            }
        }
        // No lines at all.
        if (lines.isEmpty()) return fail("购物车是空的");
        double items = 0, items0 = 0, pkg = 0;
        int pieces = 0;
        JsonArray itemList = new JsonArray();
        for (JsonObject line : lines) {
            // Every line must name a product of this seller; one bad line rejects the whole order.
            JsonObject p = st.products.get(s(line, "productid"));
            if (p == null || !s(p, "sellerid").equals(sellerid)) return fail("商品不存在");
            int count = i(s(line, "count"));
            // Zero or negative counts are skipped, not refused.
            if (count <= 0) continue;
            // Stock is checked line by line against the product's current productstock.
            if (i(s(p, "productstock")) < count) return fail(s(p, "productname") + "库存不足", "库存不足");
            double tags = 0;
            String[] tv = {s(line, "tagvalue1"), s(line, "tagvalue2"), s(line, "tagvalue3")};
            // Each chosen spec value must exist; its price is added to both prices.
            for (int n = 1; n <= 3; n++) {
                if (!validTag(p, n, tv[n - 1])) return fail("规格不存在");
                tags += tagPrice(p, n, tv[n - 1]);
            }
            // price is the selling price, price0 the undiscounted one, both with the spec prices.
            double price = d(p, "sellprice") + tags, price0 = d(p, "sellprice0") + tags;
            int cap = i(s(p, "sellcount0"));
            // sellcount0 caps how many units sell at price when price0 is higher: price 10, price0
            // 15, cap 2 and count 3 give 10*2 + 15*1 = 35; otherwise price times count.
            double lineTotal = (price0 > price && cap > 0 && count > cap) ? price * cap + price0 * (count - cap) : price * count;
            items += lineTotal;
            // items0 is the undiscounted total, stored as ordersellprice0.
            items0 += price0 * count;
            // The packing fee is per unit.
            pkg += d(p, "productpackagefee") * count;
            pieces += count;
            JsonObject bi = new JsonObject();
            for (String k : new String[]{"productid", "productname", "productname_v", "productimage", "gift_name", "gift_type", "gift_free_count"})
                bi.addProperty(k, s(p, k));
            bi.addProperty("sellcount", String.valueOf(count));
            bi.addProperty("sellprice", money(price));
            bi.addProperty("sellprice0", money(price0));
            for (int n = 1; n <= 3; n++) { bi.addProperty("tagvalue" + n, tv[n - 1]); bi.addProperty("tagvalue" + n + "_v", tagV(p, n, tv[n - 1])); }
            bi.addProperty("tags", String.join("/", nonEmpty(tv)));
            itemList.add(bi);
        }
        // Every line had a count of 0 or less.
        if (itemList.size() == 0) return fail("购物车是空的");
        // the app counts the packing fee toward the minimum, the 满减 tiers and a coupon's minimum, as here
        if (items + pkg < d(s, "fee_start")) return fail("未达到起送价");
        // A delivery card, when used, covers the whole delivery fee.
        double deliver = d(s, "deliver_fee"), cardAmt = 0;
        JsonObject card = null;
        String dcardid = r.get("dcardid", "");
        // An absent, empty or "0" dcardid means no card.
        if (!empty(dcardid) && !"0".equals(dcardid)) {
            for (JsonObject c : u.cards) if (s(c, "dcardid").equals(dcardid)) card = c;
            // The card must be the user's, have uses left and not be expired.
            if (card == null || d(card, "total_used") >= d(card, "total_count") || d(card, "deliver_dt9_u") < now())
                return fail("配送卡不可用");
            cardAmt = deliver;
        }
        double promo = 0, newclient = 0, bonus = 0;
        // seller_promotion_enable picks tier 1, 2 or 3; other values give none.
        int level = i(r.get("seller_promotion_enable", "0"));
        // The tier applies when the seller enabled it and items plus packing reach its start:
        // items 30, packing 2 and start 30 give its amount.
        if (level >= 1 && level <= 3 && "1".equals(s(s, "promotion_enable_" + level)) && items + pkg >= d(s, "promotion_start_" + level))
            promo = d(s, "promotion_amount_" + level);
        // The new-client discount needs both the app's flag and the seller's.
        if ("1".equals(r.get("seller_promotion_newclient")) && "1".equals(s(s, "promotion_newclient_enable"))) {
            boolean first = true;
            // Any stored order of this user at this seller, even cancelled or deleted, means not
            // first.
            for (JsonObject o : st.orders.values()) if (s(o, "userid").equals(u.id) && s(o, "sellerid").equals(sellerid)) first = false;
            if (first) newclient = d(s, "promotion_newclient");
        }
        JsonObject ub = null;
        String ubid = r.get("ubid", "");
        // An absent, empty or "0" ubid means no coupon.
        if (!empty(ubid) && !"0".equals(ubid)) {
            for (JsonObject b : u.bonuses) if (s(b, "ubid").equals(ubid)) ub = b;
            if (ub == null || !"0".equals(s(ub, "state")) || d(ub, "bonus_dt9_u") < now()) return fail("红包不可用");
            // A coupon for any seller has sellerid "0"; another seller's coupon is refused.
            if (!"0".equals(s(ub, "sellerid")) && !s(ub, "sellerid").equals(sellerid)) return fail("红包不适用于该商家");
            // The coupon's minimum also counts the packing fee.
            if (items + pkg < d(ub, "amount_start")) return fail("未满足红包使用条件");
            bonus = d(ub, "bonus_money");
        }
        // Never below zero: items 30 + packing 2 + delivery 4 − card 0 − promotion 5 − new client
        // 0 − coupon 3 gives 28.
        double total = Math.max(0, items + pkg + deliver - cardAmt - promo - newclient - bonus);
        String payType = r.get("pay_type", "2");
        // Balance is the default payment; the 1e-9 margin keeps double rounding from refusing an
        // exact balance.
        if (payType.equals("2") && u.balance + 1e-9 < total) return fail("余额不足");
        // all checks passed: create
        String orderid = st.nextId(), sn = ordersn();
        long now = now();
        // Ids, seller and buyer fields come from orderHead, shared with blind-box delivery orders.
        JsonObject o = orderHead(u, s, addr, orderid, sn);
        o.addProperty("buyermemo", r.get("buyermemo", ""));
        o.addProperty("total_pay", money(total));
        o.addProperty("ordersellprice0", money(items0));
        o.addProperty("total_package", money(pkg));
        // What the user pays for delivery after the card.
        o.addProperty("total_deliver", money(deliver - cardAmt));
        o.addProperty("deliver_fee", money(deliver));
        o.addProperty("deliver_fee0", s(s, "deliver_fee0"));
        o.addProperty("card_deliver_amt", money(cardAmt));
        // "0" when no card was used.
        o.addProperty("card_deliver_id", card == null ? "0" : dcardid);
        o.addProperty("total_bonus_raw", money(bonus));
        o.addProperty("ubid", ub == null ? "" : ubid);
        o.addProperty("total_promotion_seller", money(promo));
        o.addProperty("total_promotion_seller_newclient", money(newclient));
        o.addProperty("total_promotion_deliver", money(0));
        o.addProperty("pay_type", payType);
        // the payment the app starts again from the order (its order list and details parse it as the create reply)
        JsonObject pi = new JsonObject();
        // pay_info holds the payment fields as a JSON string, plus ids, so the app can start the
        // same payment again later.
        payFields(pi, payType, orderid, money(total));
        if (pi.size() > 0) {
            pi.addProperty("orderid", orderid);
            pi.addProperty("ordersn", sn);
            pi.addProperty("total_pay", money(total));
            pi.addProperty("pay_type", payType);
        }
        // Balance orders get an empty pay_info, since payFields adds nothing for them.
        o.addProperty("pay_info", pi.size() == 0 ? "" : pi.toString());
        // book_order=1 makes a booked order (order_type 1); book_time is stored as sent.
        o.addProperty("order_type", "1".equals(r.get("book_order")) ? 1 : 0);
        o.addProperty("book_time", r.get("book_time", ""));
        o.addProperty("deliver_type", i(s(s, "deliver_type")));
        o.addProperty("deliver_ctl", s(st.seed.getAsJsonObject("agent"), "deliver_ctl"));
        o.addProperty("piece", pieces);
        o.addProperty("orderstate2", "0");
        o.addProperty("orderstate3", "0");
        o.addProperty("orderstate4", "0");
        o.addProperty("refundreason", "");
        // The description counts item lines, not pieces.
        o.addProperty("orderdescription", itemList.size() + "件商品");
        o.addProperty("orderdescription_v", itemList.size() + " دانە تاۋار");
        o.addProperty("gift_enable_1", s(s, "gift_enable_1"));
        o.addProperty("gift_name_1", s(s, "gift_name_1"));
        o.addProperty("gift_start_1", s(s, "gift_start_1"));
        o.addProperty("hot_order_flag", 0);
        o.addProperty("hot_order_minute", 0);
        o.add("item_list", itemList);
        // dtb10 and dt10 are set at creation as well.
        time(o, "dt0", now);
        time(o, "dtb10", now);
        // the app counts the 15-minute payment window from dt10 (set again when the order is paid)
        time(o, "dt10", now);
        // Starts unpaid with its state text.
        setState1(st, o, "0");
        // The coupon is marked used and the card's use counted; restore undoes both.
        if (ub != null) ub.addProperty("state", "1");
        if (card != null) card.addProperty("total_used", i(s(card, "total_used")) + 1);
        // Stock goes down by each line's count; itemList holds only the positive lines.
        for (JsonElement it : itemList) {
            JsonObject p = st.products.get(s(it.getAsJsonObject(), "productid"));
            p.addProperty("productstock", String.valueOf(i(s(p, "productstock")) - i(s(it.getAsJsonObject(), "sellcount"))));
        }
        // Stored before the balance step, so the order exists whatever the payment type.
        st.orders.put(orderid, o);
        // The seller's whole cart is dropped, also when the order came from explicit lists.
        u.carts.remove(sellerid);
        // Balance is paid at once: the charge, a type 1 statement, and state 10.
        if (payType.equals("2")) {
            u.balance -= total;
            statement(u, "1", sn, -total);
            setState1(st, o, "10");
        }
        // The reply echoes the ids, total and state, plus the payment fields the app needs to
        // start paying.
        JsonObject rep = ok();
        rep.addProperty("error", "");
        rep.addProperty("is_out_of_deliver", "0");
        rep.addProperty("orderid", orderid);
        rep.addProperty("ordersn", sn);
        rep.addProperty("total_pay", money(total));
        rep.addProperty("pay_type", payType);
        rep.addProperty("orderstate1", s(o, "orderstate1"));
        payFields(rep, payType, orderid, money(total));
        return rep;
    }

    /** Marks an unpaid order paid (what a payment notification would do). Used by tests through Store. */
    JsonObject payOrder(String orderid) {
        JsonObject o = st.orders.get(orderid);
        // Only an unpaid order with no cancel or refund; the balance is not touched.
        if (o == null || !"0".equals(s(o, "orderstate1")) || !"0".equals(s(o, "orderstate2"))) return fail("订单状态已改变");
        // setState1 stamps dt10 again at payment.
        setState1(st, o, "10");
        return ok();
    }

    private JsonObject myOrder(Req r, User u) {
        // Another user's or a deleted order reads as not found.
        JsonObject o = st.orders.get(r.get("orderid", ""));
        return o != null && s(o, "userid").equals(u.id) && !"1".equals(s(o, "deleted")) ? o : null;
    }

    private static boolean closed(JsonObject o) {
        // orderstate2 20, 100 (set by orderCancel), 110, or 60 and above counts as closed.
        int s2 = i(s(o, "orderstate2"));
        return s2 == 20 || s2 == 100 || s2 == 110 || s2 >= 60;
    }

    private JsonObject orderList(String action, Req r, User u) {
        List<JsonObject> l = new ArrayList<>();
        // Newest first; deleted and other users' orders are skipped.
        for (JsonObject o : rev(new ArrayList<>(st.orders.values()))) {
            if (!s(o, "userid").equals(u.id) || "1".equals(s(o, "deleted"))) continue;
            int s1 = i(s(o, "orderstate1")), s2 = i(s(o, "orderstate2"));
            // Waiting for evaluation: orderstate1 at 60 or more, not closed, orderstate3 not 1.
            if (action.equals("user_order_unevaluate_list") && !(s1 >= 60 && !closed(o) && !"1".equals(s(o, "orderstate3")))) continue;
            // Refund list: any orderstate2 above 0 except 100 and 110.
            if (action.equals("user_order_refund_list") && !(s2 > 0 && s2 != 100 && s2 != 110)) continue;
            l.add(o);
        }
        // page returns copies, so the numeric fields added below never reach the stored orders.
        JsonArray page = page(l, "orderid", r);
        for (JsonElement e : page) {
            JsonObject x = e.getAsJsonObject();
            // The states are also sent as numbers under state1 and state2.
            x.addProperty("state1", i(s(x, "orderstate1")));
            x.addProperty("state2", i(s(x, "orderstate2")));
        }
        return ok(action, page);
    }

    private JsonObject orderView(Req r, User u) {
        JsonObject o = myOrder(r, u);
        // Falls back to a group order with that orderid only when no ordinary order matches.
        JsonObject g = o == null ? groupByOrderid(u, r.get("orderid", "")) : null;
        if (g != null) {
            // a group order is an order too (the payment result opens it by its orderid): its product is its one item
            o = g.deepCopy();
            JsonObject it = new JsonObject();
            for (String k : new String[]{"productname", "productname_v", "productimage", "sellprice", "sellprice0"}) it.addProperty(k, s(g, k));
            it.addProperty("sellcount", s(g, "quantity"));
            JsonArray items = new JsonArray();
            items.add(it);
            o.add("item_list", items);
        }
        if (o == null) return fail("订单不存在");
        JsonObject rep = ok();
        // The reply is a copy of the order with the server's time added.
        for (Map.Entry<String, JsonElement> e : o.deepCopy().entrySet()) rep.add(e.getKey(), e.getValue());
        time(rep, "now", now());
        return rep;
    }

    private JsonObject groupByOrderid(User u, String orderid) {
        // Group orders are keyed by gorderid, so finding one by orderid scans them all.
        for (JsonObject g : st.groupOrders.values())
            if (s(g, "orderid").equals(orderid) && s(g, "userid").equals(u.id) && !"1".equals(s(g, "deleted"))) return g;
        return null;
    }

    private JsonObject orderCancel(Req r, User u) {
        // A group order is tried first.
        JsonObject g = groupByOrderid(u, r.get("orderid", ""));
        if (g != null) {
            // Only state 200, which groupOrderCreate sets for unpaid orders, can be cancelled; it
            // becomes 201.
            if (!"200".equals(s(g, "orderstate1"))) return fail("订单已支付，无法取消");
            g.addProperty("orderstate1", "201");
            return ok();
        }
        JsonObject o = myOrder(r, u);
        if (o == null) return fail("订单不存在");
        // Only an unpaid order with no cancel or refund; a paid one must go through refund.
        if (!"0".equals(s(o, "orderstate1")) || !"0".equals(s(o, "orderstate2"))) return fail("订单已支付，请申请退款");
        // Cancelling sets orderstate2 to 100 and leaves orderstate1 at 0.
        o.addProperty("orderstate2", "100");
        o.addProperty("orderstate", "已取消");
        o.addProperty("orderstate_v", "بىكار قىلىندى");
        time(o, "dt100", now());
        // Gives back the coupon, card use and stock taken at creation.
        restore(u, o);
        return ok();
    }

    /** Gives back the coupon, delivery-card use and stock of a cancelled or refunded order. */
    private void restore(User u, JsonObject o) {
        // Matched by the order's ubid; an order without one frees nothing.
        for (JsonObject b : u.bonuses) if (!empty(s(o, "ubid")) && s(b, "ubid").equals(s(o, "ubid"))) b.addProperty("state", "0");
        for (JsonObject c : u.cards)
            if (!empty(s(o, "card_deliver_id")) && s(c, "dcardid").equals(s(o, "card_deliver_id")))
                c.addProperty("total_used", Math.max(0, i(s(c, "total_used")) - 1));
        for (JsonElement it : o.getAsJsonArray("item_list")) {
            JsonObject p = st.products.get(s(it.getAsJsonObject(), "productid"));
            // A product no longer stored is skipped.
            if (p != null) p.addProperty("productstock", String.valueOf(i(s(p, "productstock")) + i(s(it.getAsJsonObject(), "sellcount"))));
        }
    }

    private JsonObject orderDelete(Req r, User u) {
        JsonObject g = groupByOrderid(u, r.get("orderid", ""));
        if (g != null) {
            // A group order in state 200 or 210 can't be deleted.
            if (Arrays.asList("200", "210").contains(s(g, "orderstate1"))) return fail("订单进行中，无法删除");
            g.addProperty("deleted", "1");
            return ok();
        }
        JsonObject o = myOrder(r, u);
        if (o == null) return fail("订单不存在");
        // Only a closed order, or one at orderstate1 60 or more, can be deleted.
        if (!(closed(o) || i(s(o, "orderstate1")) >= 60)) return fail("订单进行中，无法删除");
        // Deleting only sets a flag; the order stays in the Store and still counts in the
        // new-client check and in sellcount.
        o.addProperty("deleted", "1");
        return ok();
    }

    private JsonObject orderRefund(Req r, User u) {
        JsonObject o = myOrder(r, u);
        if (o == null) return fail("订单不存在");
        // Refund needs a paid order.
        if ("0".equals(s(o, "orderstate1"))) return fail("订单未支付");
        // One refund request per order, and none after a cancel.
        if (!"0".equals(s(o, "orderstate2"))) return fail("订单已申请退款");
        if (empty(r.get("refundreason"))) return fail("请选择退款原因");
        // orderstate2 10 marks the request; money moves only when setState2 completes it.
        o.addProperty("orderstate2", "10");
        o.addProperty("refundreason", r.get("refundreason"));
        o.addProperty("refunddesc", r.get("refunddesc", ""));
        time(o, "dtb20", now());
        return ok();
    }

    /** Refund states are moved by the seller side; a refund that completes (>= 60, < 100) pays balance orders back. */
    void setState2(JsonObject o, String state2) {
        // before is read first so a refund completes at most once.
        int before = i(s(o, "orderstate2")), after = i(state2);
        o.addProperty("orderstate2", state2);
        // Completing is entering the 60–99 range from outside it: 10 to 60 pays back, 60 to 70
        // does nothing more.
        if (after >= 60 && after < 100 && !(before >= 60 && before < 100)) {
            User u = st.users.get(s(o, "userid"));
            // Only balance orders get money back with a type 2 statement; others get the coupon,
            // card and stock back only.
            if (u != null && "2".equals(s(o, "pay_type"))) {
                u.balance += d(o, "total_pay");
                statement(u, "2", s(o, "ordersn"), d(o, "total_pay"));
            }
            if (u != null) restore(u, o);
        }
    }

    private JsonObject orderAppeal(Req r, User u) {
        JsonObject o = myOrder(r, u);
        if (o == null) return fail("订单不存在");
        // Appeal is possible only at orderstate2 30, and only once.
        if (!"30".equals(s(o, "orderstate2"))) return fail("当前状态无法申诉");
        if ("1".equals(s(o, "orderstate4"))) return fail("已提交申诉，请等待处理");
        o.addProperty("orderstate4", "1");
        time(o, "dtb30", now());
        return ok();
    }

    private JsonObject orderPosition(Req r, User u) {
        JsonObject o = myOrder(r, u);
        if (o == null) return failCode("订单不存在", "err_order");
        // The rider position moves with orderstate1: f is (state − 30)/30 kept in 0..1, so 30 or
        // less is at the seller, 45 halfway and 60 or more at the buyer.
        double f = Math.min(1, Math.max(0, (i(s(o, "orderstate1")) - 30) / 30.0));
        JsonObject rep = ok();
        // Straight-line interpolation between the seller's and buyer's coordinates stored on the
        // order.
        rep.addProperty("latitude", String.valueOf(d(o, "seller_latitude") + (d(o, "buyer_latitude") - d(o, "seller_latitude")) * f));
        rep.addProperty("longitude", String.valueOf(d(o, "seller_longitude") + (d(o, "buyer_longitude") - d(o, "seller_longitude")) * f));
        return rep;
    }

    private JsonObject riderInfo(Req r, User u) {
        JsonObject o = myOrder(r, u);
        if (o == null) return fail("订单不存在");
        // Always the seeded rider, whatever order is named.
        JsonObject ri = st.seed.getAsJsonObject("rider").deepCopy();
        ri.addProperty("orderid", s(o, "orderid"));
        return ok("user2_order_rider_info", ri);
    }

    private JsonObject luckyBonus(Req r, User u) {
        JsonObject o = myOrder(r, u);
        if (o == null) return fail("订单不存在");
        JsonObject lb = new JsonObject();
        // The id is made from the order id, and the position is always 3.
        lb.addProperty("luckybonusid", "lb" + s(o, "orderid"));
        lb.addProperty("luckyposition", "3");
        return ok("user2_share_lucky_bonus", lb);
    }

    // ------------------------------------------------------------------ evaluations

    private JsonObject evaluateCreate(Req r, User u) {
        JsonObject o = myOrder(r, u);
        if (o == null) return fail("订单不存在");
        // Delivered (orderstate1 60 or more) and not closed.
        if (i(s(o, "orderstate1")) < 60 || closed(o)) return fail("订单未完成，暂不能评价");
        // One evaluation per order.
        if ("1".equals(s(o, "orderstate3"))) return fail("订单已评价");
        int score = i(r.get("score"));
        // The score must be a whole number from 1 to 5 after truncation, so "4.9" counts as 4.
        if (score < 1 || score > 5) return fail("请选择评分");
        JsonObject e = new JsonObject();
        e.addProperty("evaluateid", st.nextId());
        e.addProperty("orderid", s(o, "orderid"));
        e.addProperty("userid", u.id);
        e.addProperty("sellerid", s(o, "sellerid"));
        e.addProperty("sellername", s(o, "sellername"));
        e.addProperty("sellername_v", s(o, "sellername_v"));
        e.addProperty("sellerimage", s(o, "sellerimage"));
        // The reviewer's name and picture are copied at the time of writing.
        e.addProperty("supername", s(u.info, "supername"));
        e.addProperty("superimage", s(u.info, "superimage"));
        e.addProperty("score", String.valueOf(score));
        e.addProperty("score_deliver", r.get("score_deliver", "5"));
        e.addProperty("comment", r.get("comment", ""));
        e.addProperty("comment_rider", r.get("comment_rider", ""));
        e.addProperty("image", r.get("image", ""));
        e.addProperty("reply", "");
        e.addProperty("reply_dt", "");
        e.addProperty("reply_dt_u", "0");
        e.addProperty("deliver_type", s(o, "deliver_type"));
        time(e, "dt0", now());
        st.evaluations.add(e);
        // orderstate3 1 takes the order off the evaluation list.
        o.addProperty("orderstate3", "1");
        return ok();
    }

    private JsonObject evaluateList(Req r, User u) {
        List<JsonObject> l = new ArrayList<>();
        // Only the user's own unlocked evaluations, newest first.
        for (JsonObject e : rev(st.evaluations)) if (s(e, "userid").equals(u.id) && !"1".equals(s(e, "locked"))) l.add(e);
        JsonObject o = ok("user_evaluate_list", page(l, "evaluateid", r));
        // rowcount is the number of all of them, not of the page.
        o.addProperty("rowcount", String.valueOf(l.size()));
        return o;
    }

    private JsonObject evaluateLock(Req r, User u) {
        // Locking hides an evaluation from both the seller's and the user's list; only the author
        // can lock it.
        for (JsonObject e : st.evaluations)
            if (s(e, "evaluateid").equals(r.get("evaluateid")) && s(e, "userid").equals(u.id) && !"1".equals(s(e, "locked"))) {
                e.addProperty("locked", "1");
                return ok();
            }
        return fail("评价不存在");
    }

    // ------------------------------------------------------------------ account

    private JsonObject userView(User u) {
        JsonObject o = ok();
        // Every field of the user's info, then mobile and balance laid over them.
        for (Map.Entry<String, JsonElement> e : u.info.entrySet()) o.add(e.getKey(), e.getValue());
        o.addProperty("supermobile", u.mobile);
        o.addProperty("user_acc", money(u.balance));
        // The locked part of the balance is always 0.00.
        o.addProperty("user_acc_lock", "0.00");
        return o;
    }

    private JsonObject userCancel(Req r, User u) {
        // uservalue may be left out; if sent, it must be the user's own mobile.
        if (!u.mobile.equals(r.get("uservalue", u.mobile))) return fail("手机号码不一致");
        // The code must have been sent to the user's own mobile.
        if (!checkCode(u.mobile, r.get("activecode", ""))) return fail("验证码错误");
        // The flag makes session refuse this user even through a User object still held elsewhere.
        u.cancelled = true;
        st.users.remove(u.id);
        st.usersByPhone.remove(u.mobile);
        return ok();
    }

    private JsonObject userModify(Req r, User u) {
        JsonObject o = ok();
        // Only non-empty fields are changed.
        if (!empty(r.get("supername"))) u.info.addProperty("supername", r.get("supername"));
        if (!empty(r.get("superimage"))) {
            u.info.addProperty("superimage", r.get("superimage"));
            o.addProperty("url", r.get("superimage"));
        }
        // Nothing to change is a failure, after any change above.
        if (empty(r.get("supername")) && empty(r.get("superimage"))) return fail("没有要修改的内容");
        return o;
    }

    private JsonObject mobileModify(Req r, User u) {
        String m = r.get("new_mobile", "");
        // The new number must be well formed, unused, and confirmed by a code sent to it.
        if (!m.matches("1\\d{10}")) return fail("手机号码格式错误");
        if (st.usersByPhone.containsKey(m)) return fail("该手机号已注册");
        if (!checkCode(m, r.get("activecode", ""))) return fail("验证码错误");
        // The phone index is moved to the new number.
        st.usersByPhone.remove(u.mobile);
        u.mobile = m;
        st.usersByPhone.put(m, u);
        return ok();
    }

    private JsonObject upload(Req r, User u) {
        if (r.files.isEmpty()) return fail("没有上传文件");
        // The part named file is preferred, else the first part.
        String field = r.files.containsKey("file") ? "file" : r.files.keySet().iterator().next();
        String fn = r.fileNames.getOrDefault(field, "upload.png");
        // The extension is taken from the last dot: "a.JPG" gives ".jpg", "x.tar.gz" ".gz", and no
        // dot gives ".png".
        String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : ".png";
        // Stored under uploads/<userid>_<new id><extension>, and that relative path is the url
        // returned.
        String rel = "uploads/" + u.id + "_" + st.nextId() + ext.toLowerCase();
        st.uploads.put(rel, r.files.get(field));
        JsonObject o = ok();
        o.addProperty("url", rel);
        o.addProperty("tips_cn", "上传成功");
        return o;
    }

    private JsonObject withdraw(Req r, User u) {
        double amount = num(r.get("amount"));
        // Checks run in this order: amount, code, linked WeChat account, balance.
        if (amount <= 0) return fail("请输入提现金额");
        // A matching code is used up here even if a later check fails.
        if (!checkCode(u.mobile, r.get("activecode", ""))) return fail("验证码错误");
        if (empty(s(u.info, "wechat0_nickname"))) return fail("请先绑定微信");
        // The same 1e-9 margin as order payment.
        if (amount > u.balance + 1e-9) return fail("余额不足");
        u.balance -= amount;
        statement(u, "3", "", -amount);
        return ok();
    }

    private JsonObject cardList(User u) {
        List<JsonObject> l = new ArrayList<>();
        // Expired cards are hidden; used-up ones still show.
        for (JsonObject c : u.cards) if (d(c, "deliver_dt9_u") >= now()) l.add(c);
        return ok("user_card_deliver_list", arr(l));
    }

    private JsonObject cardGet(Req r, User u) {
        // The card number is trimmed first.
        String sn = r.get("sn", "").trim();
        if (sn.isEmpty()) return failCode("请输入卡号", "err_sn");
        // A number already bound to any user, this one included, is refused.
        for (User x : st.users.values()) for (JsonObject c : x.cards) if (s(c, "sn").equals(sn)) return failCode("该卡已被绑定", "err_used");
        for (JsonElement e : st.seed.getAsJsonArray("delivery_cards")) {
            JsonObject c = e.getAsJsonObject();
            // The seed lookup ignores case; the stored card keeps the seed's spelling.
            if (!s(c, "sn").equalsIgnoreCase(sn)) continue;
            JsonObject card = new JsonObject();
            card.addProperty("dcardid", st.nextId());
            card.addProperty("sn", s(c, "sn"));
            card.addProperty("title1", s(c, "title1"));
            card.addProperty("title1_v", s(c, "title1_v"));
            card.addProperty("agentid", s(c, "agentid"));
            card.addProperty("total_count", i(s(c, "total_count")));
            card.addProperty("total_used", 0);
            // The card expires the seed's days after it is bound.
            time(card, "deliver_dt9", now() + 86400L * i(s(c, "days")));
            u.cards.add(card);
            return ok();
        }
        return failCode("卡号不存在", "err_sn");
    }

    private JsonObject awardNewUser() {
        JsonObject o = ok();
        // Seed fields first, then a window begun a day ago and ending in 30 days, with the
        // server's now.
        for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("award_newuser").entrySet()) o.add(e.getKey(), e.getValue());
        long now = now();
        o.addProperty("award_dt0_u", String.valueOf(now - 86400));
        o.addProperty("award_dt1_u", String.valueOf(now - 86400));
        o.addProperty("award_dt2_u", String.valueOf(now + 86400 * 30));
        o.addProperty("now_u", String.valueOf(now));
        return o;
    }

    private JsonObject vipInfo(User u) {
        JsonObject v = st.seed.getAsJsonObject("vip");
        JsonObject o = ok();
        // vipEnd is in epoch seconds.
        boolean vip = u.vipEnd > now();
        // 1 member, 2 membership run out, 0 never a member
        o.addProperty("ifvip", vip ? 1 : u.vipEnd != 0 ? 2 : 0);
        // dtend is formatted in the server's default time zone with milliseconds; empty when never
        // a member.
        o.addProperty("dtend", u.vipEnd == 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new java.util.Date(u.vipEnd * 1000)));
        o.addProperty("payment", v.get("payment").getAsInt());
        o.addProperty("first_payment", v.get("first_payment").getAsInt());
        o.addProperty("renew", v.get("renew").getAsInt());
        // renewflag is 1 once the user has bought a membership.
        o.addProperty("renewflag", u.vipPurchases.isEmpty() ? 0 : 1);
        o.addProperty("deployinfo", v.get("deployinfo").getAsInt());
        o.addProperty("agentnames", s(v, "agentnames"));
        o.add("data", new JsonArray());
        return o;
    }

    private JsonObject vipPayment(Req r, User u) {
        JsonObject v = st.seed.getAsJsonObject("vip");
        // First purchase pays first_payment, an active member renew, a lapsed member payment.
        double price = u.vipPurchases.isEmpty() ? v.get("first_payment").getAsDouble()
                : (u.vipEnd > now() ? v.get("renew").getAsDouble() : v.get("payment").getAsDouble());
        // Non-balance payments default to type 0.
        String payType = r.get("pay_type", "0");
        String sn = ordersn(), vipid = st.nextId();
        JsonObject o = ok();
        o.addProperty("orderid", vipid);
        o.addProperty("ordersn", sn);
        o.addProperty("total_pay", money(price));
        o.addProperty("pay_type", payType);
        // For non-balance types the reply is the unpaid payment request, and nothing is stored.
        payFields(o, payType, vipid, money(price));
        // Alipay and WeChat answer unpaid here: the membership starts only when it is paid (from the balance)
        if (!payType.equals("2")) return o;
        // Only a balance payment buys at once.
        if (u.balance + 1e-9 < price) return fail("余额不足");
        u.balance -= price;
        // Extends from the later of now and the current end: a member with 5 days left who buys 30
        // gets 35.
        long start = Math.max(now(), u.vipEnd);
        u.vipEnd = start + 86400L * v.get("days").getAsInt();
        JsonObject p = new JsonObject();
        p.addProperty("vipid", vipid);
        p.addProperty("payment", money(price));
        time(p, "dtpayment", now());
        time(p, "dtend", u.vipEnd);
        u.vipPurchases.add(p);
        statement(u, "4", sn, -price);
        // Each coupon listed in the seed's bonusids is granted and tagged with this purchase's
        // vipid.
        for (JsonElement id : v.getAsJsonArray("bonusids"))
            for (JsonElement b : st.seed.getAsJsonArray("bonuses"))
                if (s(b.getAsJsonObject(), "bonusid").equals(id.getAsString())) grantBonus(u, b.getAsJsonObject()).addProperty("vipid", vipid);
        return o;
    }

    private JsonObject vipBonus(Req r, User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : u.bonuses) {
            // Without a vipid in the request every member coupon is kept; coupons without a vipid
            // are always skipped.
            if (!s(b, "vipid").equals(r.get("vipid", s(b, "vipid"))) || empty(s(b, "vipid"))) continue;
            JsonObject x = new JsonObject();
            // The amount is sent as a whole number, so 5.5 becomes 5.
            x.addProperty("bonus_money", i(s(b, "bonus_money")));
            x.addProperty("bonus_title2", s(b, "bonus_title2"));
            x.addProperty("bonusstate", i(s(b, "state")));
            x.addProperty("bonus_dt1", s(b, "bonus_dt9"));
            String orderid = "", sn = "", seller = "", dt0 = "";
            // The order that used the coupon is found by ubid; if several match, the last wins,
            // and none leaves the fields empty.
            for (JsonObject o : st.orders.values())
                if (s(o, "ubid").equals(s(b, "ubid"))) { orderid = s(o, "orderid"); sn = s(o, "ordersn"); seller = s(o, "sellername"); dt0 = s(o, "dt0"); }
            x.addProperty("orderid", orderid);
            x.addProperty("ordersn", sn);
            x.addProperty("sellername", seller);
            x.addProperty("dt0", dt0);
            x.addProperty("ubid", s(b, "ubid"));
            l.add(x);
        }
        return ok("data", page(l, "ubid", r));
    }

    private JsonObject messageInfo(User u) {
        JsonObject o = ok();
        int sys = 0, bonus = 0;
        // Only messages with is_read "0"; type 1 counts as a bonus message, every other type as a
        // system one.
        if (u != null) for (JsonObject m : u.messages)
            if ("0".equals(s(m, "is_read"))) { if ("1".equals(s(m, "messagetype"))) bonus++; else sys++; }
        o.addProperty("unread_system_messages", sys);
        o.addProperty("unread_bonus_messages", bonus);
        o.addProperty("unread_messages", sys + bonus);
        return o;
    }

    private JsonObject messageList(Req r, User u) {
        String type = r.get("messagetype");
        List<JsonObject> l = new ArrayList<>();
        // Newest first, filtered by messagetype when one is sent.
        for (JsonObject m : rev(u.messages)) if (empty(type) || type.equals(s(m, "messagetype"))) l.add(m);
        return ok("base_user_message_list", page(l, "recordid", r));
    }

    // ------------------------------------------------------------------ group buying

    private JsonObject groupProduct(JsonObject g) {
        JsonObject x = g.deepCopy();
        // A missing seller leaves the copied fields empty, since s accepts null.
        JsonObject s = st.sellers.get(s(g, "sellerid"));
        for (String k : new String[]{"sellername", "sellerimage", "selleraddress", "sellerphone", "sellerphone2", "sellerphone3",
                "latitude", "longitude", "business_start_time", "business_stop_time", "business_start_time2", "business_stop_time2",
                "business_start_time3", "business_stop_time3"})
            x.addProperty(k, s(s, k));
        // add_time is shown as ten days ago.
        time(x, "add_time", now() - 86400 * 10);
        return x;
    }

    private JsonObject groupProducts(Req r) {
        List<JsonObject> l = new ArrayList<>();
        String area = r.get("areaid");
        for (JsonElement e : st.seed.getAsJsonArray("group_products")) {
            JsonObject g = e.getAsJsonObject();
            // An empty or 0 area lists all group products.
            if (!empty(area) && !"0".equals(area) && !area.equals(s(g, "areaid"))) continue;
            l.add(groupProduct(g));
        }
        return ok("info2_group_product_list", page(l, "gproductid", r));
    }

    private JsonObject findGroupProduct(String id) {
        // Returns the seed object itself; groupOrderCreate lowers its stock in place.
        for (JsonElement e : st.seed.getAsJsonArray("group_products"))
            if (s(e.getAsJsonObject(), "gproductid").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject groupProductView(Req r) {
        JsonObject g = findGroupProduct(r.get("gproductid", ""));
        // a group order's title opens its deal with the order's id (OrderIIChildFragment)
        JsonObject o = st.groupOrders.get(r.get("gproductid", ""));
        if (g == null && o != null) g = findGroupProduct(s(o, "gproductid"));
        if (g == null) return fail("商品不存在");
        JsonObject x = groupProduct(g);
        time(x, "now", now());
        return ok("info2_group_product_view", x);
    }

    private JsonObject groupOrderCreate(Req r, User u) {
        JsonObject g = findGroupProduct(r.get("gproductid", ""));
        if (g == null) return fail("商品不存在");
        // Quantity defaults to 1.
        int q = i(r.get("quantity", "1"));
        if (q <= 0) return fail("请选择数量");
        // Stock is the seed product's own count.
        if (i(s(g, "productstock")) < q) return fail("库存不足");
        // Total is the unit price times quantity.
        double total = d(g, "sellprice") * q;
        String payType = r.get("pay_type", "0");
        // Non-balance payments default to type 0.
        if (payType.equals("2") && u.balance + 1e-9 < total) return fail("余额不足");
        JsonObject o = groupProduct(g);
        // Two ids: gorderid keys the stored group order, orderid the payment and orderView.
        String gid = st.nextId(), oid = st.nextId(), sn = ordersn();
        o.addProperty("gorderid", gid);
        o.addProperty("orderid", oid);
        o.addProperty("ordersn", sn);
        o.addProperty("userid", u.id);
        o.addProperty("usermobile", u.mobile);
        o.addProperty("quantity", String.valueOf(q));
        o.addProperty("total_num", String.valueOf(q));
        o.addProperty("total_pay", money(total));
        o.addProperty("pay_type", payType);
        // the app pays a group order again from its pay_info, read as the payment fields
        JsonObject payInfo = new JsonObject();
        payFields(payInfo, payType, oid, money(total));
        // Stored as a JSON string, empty braces for balance.
        o.addProperty("pay_info", payInfo.toString());
        o.addProperty("order_type", "0");
        // 200 is unpaid; paid orders move to 210.
        o.addProperty("orderstate1", "200");
        for (String k : new String[]{"orderstate2", "orderstate3", "orderstate4"}) o.addProperty(k, "0");
        // A twelve-digit zero-padded random redemption code.
        o.addProperty("invalid_code", String.format("%012d", (long) (Math.random() * 1e12)));
        // Valid for the product's validday days from now.
        time(o, "invalid_time", now() + 86400L * i(s(g, "validday")));
        // the order's add_time is when it was placed: the app shows it as the order date and the start of validity
        time(o, "add_time", now());
        time(o, "dt0", now());
        // Stock is taken at creation, paid or not.
        g.addProperty("productstock", String.valueOf(i(s(g, "productstock")) - q));
        st.groupOrders.put(gid, o);
        // Balance payment is taken at once with a type 5 statement.
        if (payType.equals("2")) {
            u.balance -= total;
            statement(u, "5", sn, -total);
            o.addProperty("orderstate1", "210");
        }
        // a free deal has nothing to pay: it is paid when placed
        if (total <= 0) o.addProperty("orderstate1", "210");
        JsonObject rep = ok();
        rep.addProperty("gorderid", gid);
        rep.addProperty("orderid", oid);
        rep.addProperty("ordersn", sn);
        rep.addProperty("total_pay", money(total));
        rep.addProperty("pay_type", payType);
        payFields(rep, payType, oid, money(total));
        return rep;
    }

    private JsonObject groupOrderList(Req r, User u) {
        // order_type 1 lists states 200 and 210, 2 lists 211 and 212, anything else all; newest
        // first.
        String type = r.get("order_type", "0");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rev(new ArrayList<>(st.groupOrders.values()))) {
            if (!s(o, "userid").equals(u.id) || "1".equals(s(o, "deleted"))) continue;
            String s1 = s(o, "orderstate1");
            if (type.equals("1") && !(s1.equals("200") || s1.equals("210"))) continue;
            if (type.equals("2") && !(s1.equals("211") || s1.equals("212"))) continue;
            l.add(o);
        }
        return ok("user2_group_order_list", page(l, "gorderid", r));
    }

    private JsonObject myGroupOrder(Req r, User u) {
        // Found by gorderid; another user's or a deleted one reads as not found.
        JsonObject o = st.groupOrders.get(r.get("gorderid", ""));
        return o != null && s(o, "userid").equals(u.id) && !"1".equals(s(o, "deleted")) ? o : null;
    }

    private JsonObject groupOrderView(Req r, User u) {
        JsonObject o = myGroupOrder(r, u);
        if (o == null) return fail("订单不存在");
        // A copy with the server's time added.
        JsonObject x = o.deepCopy();
        time(x, "now", now());
        return ok("user2_group_order_view", x);
    }

    private JsonObject groupOrderRefund(Req r, User u) {
        JsonObject o = myGroupOrder(r, u);
        if (o == null) return fail("订单不存在");
        // Only a paid group order (210) can be refunded; it moves to 212 at once.
        if (!"210".equals(s(o, "orderstate1"))) return fail("当前状态无法退款");
        o.addProperty("orderstate1", "212");
        // Only balance payments are paid back here; the stock stays where it is.
        if ("2".equals(s(o, "pay_type"))) {
            u.balance += d(o, "total_pay");
            statement(u, "2", s(o, "ordersn"), d(o, "total_pay"));
        }
        return ok();
    }

    // ------------------------------------------------------------------ blind box

    private int todayBoxes(User u) {
        // Start of the current day in epoch seconds, i.e. UTC midnight.
        long day = now() - now() % 86400;
        int n = 0;
        // A logged-out caller counts as having drawn no boxes today.
        if (u != null) for (JsonObject b : u.bboxOrders) if (d(b, "dt0_u") >= day) n++;
        return n;
    }

    private JsonObject bboxPromotion(String action, User u, boolean view) {
        JsonObject b = st.seed.getAsJsonObject("bbox");
        JsonObject p = new JsonObject();
        // Every seeded field except the three bulky lists, which only the view gets.
        for (Map.Entry<String, JsonElement> e : b.entrySet())
            if (!Arrays.asList("types", "goods", "summary_lamps").contains(e.getKey())) p.add(e.getKey(), e.getValue().deepCopy());
        long now = now();
        // Times relative to now, so the campaign always reads as running.
        for (String k : new String[]{"dt0", "dt1", "last_update"}) time(p, k, now - 86400);
        time(p, "dt9", now + 86400 * 30);
        time(p, "now", now);
        // The list form stops here, flagged as having a campaign.
        if (!view) {
            p.addProperty("is_have_bbox_promotion", 1);
            return ok(action, p);
        }
        // Draws left today, never below zero.
        p.addProperty("user_voretime", Math.max(0, i(s(b, "voretime")) - todayBoxes(u)));
        p.add("summary_lamps", b.get("summary_lamps").deepCopy());
        JsonArray types = new JsonArray();
        for (JsonElement t : b.getAsJsonArray("types")) {
            JsonObject x = t.getAsJsonObject().deepCopy();
            x.addProperty("promotionid", s(b, "promotionid"));
            x.addProperty("ptid", s(x, "typeid"));
            // Daily counts are fixed values, so a type never shows as sold out.
            x.addProperty("todayCount", 100);
            x.addProperty("todaySellCount", 0);
            x.addProperty("is_sell_short", 0);
            for (JsonElement c : x.getAsJsonArray("children")) {
                JsonObject co = c.getAsJsonObject();
                co.addProperty("promotionid", s(b, "promotionid"));
                co.addProperty("ptid", s(co, "typeid"));
                co.addProperty("children_todayCount", 100);
                co.addProperty("children_todaySellCount", 0);
                co.addProperty("is_sell_short", 0);
            }
            types.add(x);
        }
        p.add("bboxPromotionTypes", types);
        JsonObject o = ok(action, p);
        o.addProperty("status", "1");
        o.addProperty("msg", "");
        return o;
    }

    private JsonObject bboxGoods(String goodsid) {
        // Returns the seed goods object itself; bboxOrderCreate lowers its count in place.
        for (JsonElement g : st.seed.getAsJsonObject("bbox").getAsJsonArray("goods"))
            if (s(g.getAsJsonObject(), "goodsid").equals(goodsid)) return g.getAsJsonObject();
        return null;
    }

    private String typeName(String typeid) {
        for (JsonElement t : st.seed.getAsJsonObject("bbox").getAsJsonArray("types")) {
            JsonObject to = t.getAsJsonObject();
            if (s(to, "typeid").equals(typeid)) return s(to, "type_name");
            // Searches both top-level types and their children; unknown ids give "".
            for (JsonElement c : to.getAsJsonArray("children")) if (s(c.getAsJsonObject(), "typeid").equals(typeid)) return s(c.getAsJsonObject(), "type_name");
        }
        return "";
    }

    /** A box costs its type's price, whichever child is chosen: the app shows and pays that price. */
    private String typePrice(String typeid1) {
        // Only top-level types carry a price; an unknown type gives "0", which makes the box free.
        for (JsonElement t : st.seed.getAsJsonObject("bbox").getAsJsonArray("types"))
            if (s(t.getAsJsonObject(), "typeid").equals(typeid1)) return s(t.getAsJsonObject(), "bbox_price");
        return "0";
    }

    private JsonObject bboxDraw(Req r, User u) {
        String t1 = r.get("typeid1", ""), t2 = r.get("typeid2", "");
        // The daily limit counts orders, not draws.
        if (todayBoxes(u) >= i(s(st.seed.getAsJsonObject("bbox"), "voretime"))) return fail("今日次数已用完");
        List<JsonObject> cands = new ArrayList<>();
        for (JsonElement g : st.seed.getAsJsonObject("bbox").getAsJsonArray("goods")) {
            JsonObject go = g.getAsJsonObject();
            // A box must match the chosen type, the child too when one is given, and still have
            // goods left.
            if (s(go, "typeid1").equals(t1) && (empty(t2) || s(go, "typeid2").equals(t2)) && i(s(go, "goods_count")) > 0) cands.add(go);
        }
        if (cands.isEmpty()) return fail("该盲盒已售罄");
        // The pick is uniform among candidates; drawing takes no stock, only bboxOrderCreate does.
        JsonObject pick = cands.get(st.random.nextInt(cands.size())).deepCopy();
        pick.addProperty("promotionid", s(st.seed.getAsJsonObject("bbox"), "promotionid"));
        // The price is the top-level type's whatever child was drawn.
        pick.addProperty("bbox_price", typePrice(s(pick, "typeid1")));
        pick.addProperty("type_name", typeName(s(pick, "typeid1")));
        pick.addProperty("type_name2", typeName(s(pick, "typeid2")));
        JsonObject body = new JsonObject();
        List<JsonObject> addrs = new ArrayList<>();
        for (JsonObject a : u.addresses) {
            JsonObject x = a.deepCopy();
            decorateAddress(x);
            // Only the requested address, or all when none is named; an unknown addressid gives an
            // empty list.
            if (r.get("addressid", "").equals(s(a, "addressid")) || empty(r.get("addressid"))) addrs.add(x);
        }
        body.add("address", arr(addrs));
        JsonArray dg = new JsonArray();
        dg.add(pick);
        body.add("drawGoods", dg);
        return ok("user_bbox_promotion_goods", body);
    }

    private JsonObject bboxOrderCreate(Req r, User u) {
        // The prize is found by goodsid among the seed goods.
        JsonObject g = bboxGoods(r.get("goodsid", ""));
        if (g == null) return fail("商品不存在");
        JsonObject addr = addressOf(u, r.get("addressid", ""));
        if (addr == null) return fail("请选择收货地址");
        // The daily limit is checked again at ordering.
        if (todayBoxes(u) >= i(s(st.seed.getAsJsonObject("bbox"), "voretime"))) return fail("今日次数已用完");
        // the box price is the whole price, delivery included: the app shows it as the total
        double price = num(typePrice(s(g, "typeid1"))), deliver = 0, total = price;
        String payType = r.get("pay_type", "0");
        // Non-balance payments default to type 0.
        if (payType.equals("2") && u.balance + 1e-9 < total) return fail("余额不足");
        String oid = st.nextId(), sn = ordersn();
        JsonObject b = new JsonObject();
        b.addProperty("bboxorderid", st.nextId());
        b.addProperty("orderid", oid);
        b.addProperty("ordersn", sn);
        b.addProperty("userid", u.id);
        b.addProperty("uservalue", u.mobile);
        for (String k : new String[]{"goodsid", "productid", "productname", "prizename", "sellername", "goods_price", "typeid1", "typeid2"})
            b.addProperty(k, s(g, k));
        b.addProperty("promotionid", r.get("promotionid", ""));
        b.addProperty("bbox_price", money(price));
        // pay_status is 1 when paid from the balance or free, else 0.
        b.addProperty("pay_status", payType.equals("2") || total <= 0 ? "1" : "0");
        time(b, "dt0", now());
        time(b, "last_update", now());
        b.addProperty("bbox_order_date", s(b, "dt0"));
        u.bboxOrders.add(b);
        // One piece of the prize is taken from the seed count.
        g.addProperty("goods_count", String.valueOf(i(s(g, "goods_count")) - 1));
        // Also stored as an ordinary order under the same orderid and ordersn, so the order
        // handlers can show and track it.
        JsonObject order = bboxDeliveryOrder(u, g, addr, oid, sn, total, payType, r.get("buyermemo", ""));
        if (payType.equals("2")) {
            u.balance -= total;
            statement(u, "6", sn, -total);
        }
        // paid by balance or free: the prize goes out like a paid order
        if (payType.equals("2") || total <= 0) setState1(st, order, "10");
        JsonObject o = ok();
        o.addProperty("orderid", oid);
        o.addProperty("ordersn", sn);
        o.addProperty("total_pay", money(total));
        // pay_type is sent as a number in this reply.
        o.addProperty("pay_type", i(payType));
        o.addProperty("deliver_fee", money(deliver));
        o.addProperty("deliver_fee0", money(deliver));
        o.addProperty("seller_deliver_disc", "0");
        o.addProperty("agent_deliver_disc", "0");
        o.addProperty("is_out_of_deliver", "0");
        payFields(o, payType, oid, money(total));
        return o;
    }

    /** An order's ids, its seller and its buyer at the address, as user_order_view answers them. */
    private JsonObject orderHead(User u, JsonObject s, JsonObject addr, String orderid, String sn) {
        // Returns a new object; callers add prices, items and states.
        JsonObject o = new JsonObject();
        o.addProperty("orderid", orderid);
        o.addProperty("ordersn", sn);
        o.addProperty("userid", u.id);
        // Seller fields are copied as they are at ordering.
        for (String k : new String[]{"sellerid", "sellername", "sellername_v", "sellerimage", "sellerphone", "agentid", "areaid"})
            o.addProperty(k, s(s, k));
        o.addProperty("seller_latitude", s(s, "latitude"));
        o.addProperty("seller_longitude", s(s, "longitude"));
        o.addProperty("buyername", s(addr, "name"));
        o.addProperty("buyermobile", s(addr, "mobile"));
        // an address's sex is 1 Mr, 2 Ms; an order's buyersex is 1 Ms, 2 Mr (OrderDetails.getBuyersex)
        o.addProperty("buyersex", "1".equals(s(addr, "sex")) ? "2" : "2".equals(s(addr, "sex")) ? "1" : "");
        // The buyer's address lines addr1..addr3 become buyeraddr1..buyeraddr3.
        for (int n = 1; n <= 3; n++) o.addProperty("buyeraddr" + n, s(addr, "addr" + n));
        o.addProperty("buyer_latitude", s(addr, "latitude"));
        o.addProperty("buyer_longitude", s(addr, "longitude"));
        return o;
    }

    /** The prize's delivery order, which the app opens in OrderDetailsActivity: one piece of it from its seller, at the box price. */
    private JsonObject bboxDeliveryOrder(User u, JsonObject g, JsonObject addr, String oid, String sn, double total, String payType, String memo) {
        // A missing seller or product leaves the copied fields empty, since s accepts null.
        JsonObject s = st.sellers.get(s(g, "sellerid")), p = st.products.get(s(g, "productid"));
        // Same ids as the blind-box order, so both describe one purchase.
        JsonObject o = orderHead(u, s, addr, oid, sn);
        o.addProperty("buyermemo", memo);
        o.addProperty("total_pay", money(total));
        o.addProperty("ordersellprice0", s(g, "goods_price"));
        for (String k : new String[]{"total_package", "total_deliver", "deliver_fee", "card_deliver_amt", "total_bonus_raw",
                "total_promotion_seller", "total_promotion_seller_newclient", "total_promotion_deliver"})
            o.addProperty(k, money(0));
        o.addProperty("deliver_fee0", s(s, "deliver_fee0"));
        o.addProperty("card_deliver_id", "0");
        o.addProperty("ubid", "");
        o.addProperty("pay_type", payType);
        // Here pay_info is a payment-method label, not the JSON string orderCreate stores; the
        // type is kept within 0..3: "2" gives 余额支付, "9" gives 云闪付, "" gives 支付宝.
        o.addProperty("pay_info", new String[]{"支付宝", "微信支付", "余额支付", "云闪付"}[Math.max(0, Math.min(3, i(payType)))]);
        o.addProperty("order_type", 0);
        o.addProperty("book_time", "");
        o.addProperty("deliver_type", i(s(s, "deliver_type")));
        o.addProperty("deliver_ctl", s(st.seed.getAsJsonObject("agent"), "deliver_ctl"));
        o.addProperty("piece", 1);
        for (String k : new String[]{"orderstate2", "orderstate3", "orderstate4"}) o.addProperty(k, "0");
        o.addProperty("refundreason", "");
        o.addProperty("orderdescription", s(g, "prizename"));
        o.addProperty("orderdescription_v", s(g, "prizename"));
        for (String k : new String[]{"gift_enable_1", "gift_name_1", "gift_start_1"}) o.addProperty(k, s(s, k));
        o.addProperty("hot_order_flag", 0);
        o.addProperty("hot_order_minute", 0);
        JsonObject item = new JsonObject();
        for (String k : new String[]{"productid", "productname", "productname_v", "productimage", "gift_name", "gift_type", "gift_free_count"})
            item.addProperty(k, s(p, k));
        item.addProperty("sellcount", "1");
        item.addProperty("sellprice", money(total));
        item.addProperty("sellprice0", s(g, "goods_price"));
        for (int n = 1; n <= 3; n++) { item.addProperty("tagvalue" + n, ""); item.addProperty("tagvalue" + n + "_v", ""); }
        item.addProperty("tags", "");
        JsonArray items = new JsonArray();
        items.add(item);
        o.add("item_list", items);
        long now = now();
        time(o, "dt0", now);
        time(o, "dtb10", now);
        time(o, "dt10", now);
        setState1(st, o, "0");
        // Stored unpaid; bboxOrderCreate moves it to 10 when paid or free.
        st.orders.put(oid, o);
        return o;
    }

    // ------------------------------------------------------------------ food articles

    private List<JsonObject> articlesFor(User u, String ownerId) {
        // Newest first.
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : rev(st.articles)) {
            // the app reads state "0" as approved: the feed shows those, my list shows mine under review too
            if (ownerId == null ? !"0".equals(s(a, "state")) : !ownerId.equals(s(a, "userid"))) continue;
            JsonObject x = a.deepCopy();
            // is_favorite is per user; always "0" when logged out.
            x.addProperty("is_favorite", u != null && u.favArticles.contains(s(a, "articleid")) ? "1" : "0");
            int n = 0;
            // Only visible comments (state "1") are counted, freshly on each call.
            for (JsonObject c : st.comments) if (s(c, "articleid").equals(s(a, "articleid")) && "1".equals(s(c, "state"))) n++;
            x.addProperty("comment_count", String.valueOf(n));
            l.add(x);
        }
        return l;
    }

    private JsonObject article(String id) {
        // Returns the stored article, so callers change it in place.
        for (JsonObject a : st.articles) if (s(a, "articleid").equals(id)) return a;
        return null;
    }

    private JsonObject commentList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        // Visible comments of one article, newest first.
        for (JsonObject c : rev(st.comments)) if (s(c, "articleid").equals(r.get("articleid")) && "1".equals(s(c, "state"))) l.add(c);
        return ok("info_food_article_comment_list", page(l, "commentid", r));
    }

    private JsonObject commentCreate(Req r, User u) {
        JsonObject a = article(r.get("articleid", ""));
        // Articles use state "0" for approved, comments use "1" for visible.
        if (a == null) return fail("文章不存在");
        // Only approved articles take comments.
        if (!"0".equals(s(a, "state"))) return fail("审核中");
        if (empty(r.get("comment"))) return fail("请输入评论内容");
        JsonObject c = new JsonObject();
        c.addProperty("commentid", st.nextId());
        c.addProperty("articleid", s(a, "articleid"));
        c.addProperty("userid", u.id);
        c.addProperty("supername", s(u.info, "supername"));
        c.addProperty("superimage", s(u.info, "superimage"));
        c.addProperty("comment", r.get("comment"));
        // commentid names the comment being replied to; absent, no reply fields are filled.
        String reply = r.get("commentid", "");
        c.addProperty("comment_comment", "");
        c.addProperty("comment_userid", "0"); // the app's "no reply"
        c.addProperty("comment_supername", "");
        // The quoted comment's text, author id and name are copied; with several matches the last
        // wins, and none leaves comment_userid "0".
        for (JsonObject x : st.comments)
            if (s(x, "commentid").equals(reply)) {
                c.addProperty("comment_comment", s(x, "comment"));
                c.addProperty("comment_userid", s(x, "userid"));
                c.addProperty("comment_supername", s(x, "supername"));
            }
        // Comments are visible at once.
        c.addProperty("state", "1");
        time(c, "dt0", now());
        st.comments.add(c);
        return ok();
    }

    private JsonObject articleCreate(Req r, User u) {
        // Text, a first image or a first video is required.
        if (empty(r.get("content")) && empty(r.get("attach_image0")) && empty(r.get("attach_video0"))) return fail("请输入内容");
        JsonObject a = new JsonObject();
        a.addProperty("articleid", st.nextId());
        a.addProperty("userid", u.id);
        a.addProperty("supername", s(u.info, "supername"));
        a.addProperty("superimage", s(u.info, "superimage"));
        a.addProperty("content", r.get("content", ""));
        String sellerid = r.get("sellerid", "");
        a.addProperty("sellerid", sellerid);
        a.addProperty("sellername", st.sellers.containsKey(sellerid) ? s(st.sellers.get(sellerid), "sellername") : "");
        // Up to nine attachments, 0 to 8, each stored as sent or "".
        for (int k = 0; k <= 8; k++)
            for (String f : new String[]{"attach_type", "attach_image", "attach_video"}) a.addProperty(f + k, r.get(f + k, ""));
        // Only the author's own list shows it until its state becomes "0".
        a.addProperty("state", "1"); // waits for review
        a.addProperty("favorite_count", "0");
        a.addProperty("comment_count", "0");
        time(a, "dt0", now());
        time(a, "dt1", now());
        st.articles.add(a);
        JsonObject o = ok();
        o.addProperty("articleid", s(a, "articleid"));
        return o;
    }

    private JsonObject articleDelete(Req r, User u) {
        JsonObject a = article(r.get("articleid", ""));
        if (a == null) return fail("文章不存在");
        // Only the author can delete it.
        if (!s(a, "userid").equals(u.id)) return fail("只能删除自己的文章");
        // Its comments stay in the Store.
        st.articles.remove(a);
        return ok();
    }

    private JsonObject articleFav(String action, Req r, User u) {
        JsonObject a = article(r.get("articleid", ""));
        if (a == null) return fail("文章不存在");
        // Only approved articles can be saved.
        if (!"0".equals(s(a, "state"))) return fail("审核中");
        String id = s(a, "articleid");
        boolean create = action.endsWith("create");
        // Saving an already saved article, or unsaving one that isn't, fails.
        if (create == u.favArticles.contains(id)) return fail(create ? "已收藏" : "未收藏");
        if (create) u.favArticles.add(id);
        else u.favArticles.remove(id);
        // The count never goes below 0.
        a.addProperty("favorite_count", String.valueOf(Math.max(0, i(s(a, "favorite_count")) + (create ? 1 : -1))));
        return ok();
    }

    // ------------------------------------------------------------------ paging

    private static List<JsonObject> rev(List<JsonObject> l) {
        // Returns a reversed copy; the stored list keeps its order.
        List<JsonObject> c = new ArrayList<>(l);
        Collections.reverse(c);
        return c;
    }

    /** Up to 10 items after the one whose id (or dt0 / dt0_u) equals sid; the first 10 when sid is empty or 0. */
    private static JsonArray page(List<JsonObject> l, String idKey, Req r) {
        // sid is the last id the app already has.
        String sid = r.get("sid");
        int from = 0;
        // An empty or 0 sid starts at the beginning.
        if (!empty(sid) && !"0".equals(sid)) {
            // An unknown sid starts past the end and gives an empty page.
            from = l.size();
            for (int k = 0; k < l.size(); k++) {
                JsonObject o = l.get(k);
                // The first entry whose id, dt0 or dt0_u text equals sid ends the search, and the
                // page starts right after it: in a list of 25 where sid names entry 10, entries 11
                // to 20 follow.
                if (sid.equals(s(o, idKey)) || sid.equals(s(o, "dt0")) || sid.equals(s(o, "dt0_u"))) { from = k + 1; break; }
            }
        }
        JsonArray a = new JsonArray();
        // Each entry is a deep copy, so fields added to page entries never reach the stored ones.
        for (int k = from; k < Math.min(l.size(), from + PAGE); k++) a.add(l.get(k).deepCopy());
        return a;
    }

}
