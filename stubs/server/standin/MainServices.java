// Stand-in server calls for the main part: login, home, live lists, me, settings, family, shop, levels.
// It holds the accounts, the live rooms, the clubs ("family"), the shop's goods and each user's
// goods, levels and records, and answers each call from what it carries and what is held here.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import standin.StandInServer.Call;
import standin.StandInServer.Live;

public final class MainServices {
    /**
     * What main keeps of each account of CommonServices' user store, by uid: the phone, the password,
     * the coins and votes, the goods and the records. Its public part is copied into the user's
     * profile (User.getBaseInfo's answer) by publish.
     */
    public static final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** The live rooms now open (LiveBean's JSON). */
    public static final List<JSONObject> rooms = new CopyOnWriteArrayList<>();
    /** SMS codes sent, by phone number. */
    public static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Clubs by id; each holds its members under "members" (by uid). */
    public static final Map<String, JSONObject> families = new ConcurrentHashMap<>();
    static final List<JSONObject> liangs = new CopyOnWriteArrayList<>();
    static final List<JSONObject> cars = new CopyOnWriteArrayList<>();
    static final List<JSONObject> vipPlans = new CopyOnWriteArrayList<>();
    static final List<JSONObject> levels = new CopyOnWriteArrayList<>();
    static final List<String> notices = new CopyOnWriteArrayList<>();
    static final List<JSONObject> hotGames = new CopyOnWriteArrayList<>();
    /** The home banner's slides: picture, the page it opens (served under /slide/), whether in the app. */
    static final List<JSONObject> slides = new CopyOnWriteArrayList<>();
    /** Coins spent and votes received, dated, for the rank lists' day, week and month: {uid, key, amount, time}. */
    static final List<JSONObject> ledger = new CopyOnWriteArrayList<>();
    public static final List<JSONObject> feedback = new CopyOnWriteArrayList<>();
    /** The last picture code handed out (Login.getRngCode). */
    public static volatile String rngCode;
    private static final Random random = new Random();
    /** The server's RSA key pair: the app holds the public half (system property rsa.public.key). */
    private static final KeyPair keys = newKeys();
    private static int nextId = 10000;

    private MainServices() {
    }

    static void register() {
        System.setProperty("rsa.public.key", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        // the login screen's settings: no NetEase captcha
        CommonServices.config.put("yidun_switch", "0");
        seed();
        StandInServer.service("Login.getCode", MainServices::sendCode);
        StandInServer.service("Login.getRngCode", c -> Live.ok(obj("captcha", "data:image/png;base64," + picture(rngCode = digits(4)))));
        StandInServer.service("login.checkDunValidate", c -> {
            boolean ok = !c.param("validate", "").isEmpty();
            return Live.ok(obj("result", ok ? "true" : "false", "validate", c.param("validate"), "msg", ok ? "" : "not verified"));
        });
        StandInServer.service("Login.userLogin", MainServices::login);
        StandInServer.service("Login.userFindPass", MainServices::findPass);
        StandInServer.service("User.updatePass", MainServices::updatePass);
        StandInServer.service("User.getPerSetting", c -> Live.ok(
                obj("id", 1, "name", "Change password", "action", "modifyPassword"),
                obj("id", 2, "name", "Feedback", "action", "feedback"),
                obj("id", 16, "name", "Clear cache", "action", "clearCache"),
                obj("id", 18, "name", "Check for updates", "action", "checkUpdate"),
                obj("id", 0, "name", "About us", "action", "goPage", "href", "/page/about", "pageid", "5", "last", true)));
        StandInServer.service("User.getUserHome", c -> {
            JSONObject u = users.get(c.param("touid", ""));
            if (u == null) return Live.fail(1001, "no such user");
            JSONObject me = me(c);
            JSONObject home = brief(u);
            home.put("isattention", me != null && following(me).contains(u.getString("id")) ? 1 : 0);
            home.put("isblack", me != null && me.getJSONArray("blacks").contains(u.getString("id")) ? 1 : 0);
            home.put("label", u.getJSONArray("labels"));
            home.put("islive", room(u.getString("id")) != null ? 1 : 0);
            return Live.ok(home);
        });
        StandInServer.service("User.setBlack", c -> {
            JSONObject me = me(c);
            if (me == null) return notLoggedIn();
            JSONArray blacks = me.getJSONArray("blacks");
            String to = c.param("touid", "");
            boolean black = !blacks.remove(to);
            if (black) blacks.add(to);
            return Live.ok(obj("isblack", black ? 1 : 0));
        });
        StandInServer.service("User.getFollowsList", c -> userPage(c, u -> following(users.get(c.param("touid", ""))).contains(u.getString("id"))));
        StandInServer.service("User.getFansList", c -> userPage(c, u -> following(u).contains(c.param("touid", ""))));
        StandInServer.service("User.GetMyLabel", c -> own(c, "labels"));
        StandInServer.service("User.getProfit", c -> {
            JSONObject me = me(c);
            if (me == null) return notLoggedIn();
            int votes = me.getIntValue("votes");
            return Live.ok(obj("votes", votes, "votestotal", me.getIntValue("votestotal"), "cash_rate", 100,
                    "total", votes / 100, "tips", "100 votes make 1 yuan"));
        });
        StandInServer.service("User.setCash", c -> {
            JSONObject me = me(c);
            if (me == null) return notLoggedIn();
            int cash = toInt(c.param("cashvote"));
            if (cash <= 0 || cash > me.getIntValue("votes")) return Live.fail(1001, "not enough votes");
            if (c.param("accountid", "").isEmpty()) return Live.fail(1002, "choose an account");
            me.put("votes", me.getIntValue("votes") - cash);
            publish(me).getJSONArray("cash").add(0, obj("status", "0", "votes", String.valueOf(cash), "money", String.valueOf(cash / 100), "addtime", now()));
            return Live.reply(0, "withdrawal requested");
        });
        StandInServer.service("User.updateAvatar", c -> {
            JSONObject me = me(c);
            if (me == null) return notLoggedIn();
            me.put("avatar", c.param("avatar", c.param("thumb")));
            me.put("avatar_thumb", me.getString("avatar"));
            publish(me);
            return Live.ok(obj("avatar", me.getString("avatar")));
        });
        StandInServer.service("User.updateFields", c -> {
            JSONObject me = me(c);
            if (me == null) return notLoggedIn();
            JSONObject fields = JSON.parseObject(c.param("fields", "{}"));
            for (String k : new String[]{"user_nicename", "signature", "sex", "birthday", "email"}) {
                if (fields.containsKey(k)) me.put(k, fields.get(k));
            }
            publish(me);
            return Live.reply(0, "saved", fields);
        });
        StandInServer.service("User.getNicknameFee", c -> Live.ok(obj("fee", 0)));
        StandInServer.service("User.setBlock", c -> Live.reply(0, ""));

        StandInServer.service("Home.getHot", c -> Live.ok(obj("slide", slides, "list", page(rooms, toInt(c.param("p", "1")), 20))));
        StandInServer.service("Home.getFollow", c -> {
            JSONObject me = me(c);
            if (me == null) return notLoggedIn();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : rooms) if (following(me).contains(r.getString("uid"))) list.add(r);
            return Live.ok(page(list, toInt(c.param("p", "1")), 20).toArray());
        });
        StandInServer.service("Home.getClassLive", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : rooms) if (r.getString("liveclassid").equals(c.param("liveclassid"))) list.add(r);
            return Live.ok(page(list, toInt(c.param("p", "1")), 20).toArray());
        });
        StandInServer.service("Home.getRecommend", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject u : users.values()) {
                if (u.getIntValue("is_auth") == 1) list.add(obj("id", u.getString("id"), "avatar", u.getString("avatar"),
                        "user_nicename", u.getString("user_nicename"), "fans", String.valueOf(fans(u.getString("id"))), "checked", true));
            }
            return Live.ok(list.toArray());
        });
        StandInServer.service("Home.attentRecommend", c -> {
            JSONObject me = me(c);
            if (me == null) return notLoggedIn();
            for (String id : c.param("touid", "").split(",")) {
                if (users.containsKey(id) && !following(me).contains(id)) following(me).add(id);
            }
            publish(me);
            return Live.reply(0, "followed");
        });
        StandInServer.service("Home.profitList", c -> rank(c, "votestotal", true));
        StandInServer.service("Home.consumeList", c -> rank(c, "consumption", false));
        StandInServer.service("home.getHotGame", c -> Live.ok(JSON.toJSONString(hotGames)));
        StandInServer.service("home.getMarquee", c -> Live.ok(notices.toArray()));
        StandInServer.route("/slide/", exchange -> {
            JSONObject slide = find(slides, "slide_url", StandInServer.url + exchange.getRequestURI().getPath());
            if (slide == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] page = ("<html><head><title>" + slide.getString("title") + "</title></head><body><h1>" + slide.getString("title")
                    + "</h1><p>" + slide.getString("text") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
        });

        StandInServer.service("User.delUserAccount", c -> {
            JSONObject me = me(c);
            if (me == null) return notLoggedIn();
            JSONObject card = null;
            for (JSONObject o : LotteryGateway.cards) if (o.getString("userid").equals(me.getString("id")) && o.getString("entry").equals(c.param("id"))) card = o;
            if (card == null) return Live.fail(1001, "no such account");
            LotteryGateway.cards.remove(card);
            return Live.reply(0, "account deleted");
        });
        StandInServer.service("cash.list", c -> {
            JSONObject me = me(c);
            return me == null ? notLoggedIn() : Live.ok(pageOf(me.getJSONArray("cash"), c));
        });
        StandInServer.service("gift.received", c -> {
            JSONObject me = me(c);
            return me == null ? notLoggedIn() : Live.ok(pageOf(me.getJSONArray("gifts"), c));
        });
        StandInServer.service("live.live_record", c -> {
            JSONObject me = me(c);
            return me == null ? notLoggedIn() : Live.ok(pageOf(me.getJSONArray("records"), c));
        });
        StandInServer.service("feedback.create", c -> {
            JSONObject me = me(c);
            if (me == null) return notLoggedIn();
            if (c.param("content", "").trim().isEmpty()) return Live.fail(1001, "write your feedback");
            feedback.add(obj("uid", me.getString("id"), "content", c.param("content"), "thumb", c.param("thumb", ""), "addtime", now()));
            return Live.reply(0, "thank you");
        });

        StandInServer.service("level.my", c -> {
            JSONObject me = me(c);
            if (me == null) return notLoggedIn();
            return Live.ok(obj("user", levelOf(me.getIntValue("consumption")), "anchor", levelOf(me.getIntValue("votestotal"))));
        });
        StandInServer.service("level.user_level", c -> Live.ok(levels.toArray()));
        StandInServer.service("level.anchor_level", c -> Live.ok(levels.toArray()));

        Shop.register();
        Family.register();
    }

    // ---- accounts ----------------------------------------------------------------------------

    /** The account that a request's uid and token name, or null. */
    static JSONObject me(Call c) {
        CommonServices.User u = CommonServices.user(c);
        return u == null ? null : users.get(u.id);
    }

    /** The signed-in account's own list under the key: its labels, pretty numbers or mounts. */
    static JSONObject own(Call c, String key) {
        JSONObject me = me(c);
        return me == null ? notLoggedIn() : Live.ok(me.getJSONArray(key).toArray());
    }

    static String token(JSONObject u) {
        return CommonServices.users.get(u.getString("id")).token;
    }

    /** Copies the public part of an account into its profile, with the current follow counts. */
    static JSONObject publish(JSONObject u) {
        u.put("level", levelOf(u.getIntValue("consumption")).getIntValue("levelid"));
        u.put("level_anchor", levelOf(u.getIntValue("votestotal")).getIntValue("levelid"));
        Map<String, Object> profile = CommonServices.users.get(u.getString("id")).profile;
        profile.putAll(baseInfo(u));
        return u;
    }

    static JSONObject notLoggedIn() {
        return Live.fail(700, "please log in again");
    }

    /** The account by uid or by token. */
    public static JSONObject user(String uidOrToken) {
        if (uidOrToken == null) return null;
        JSONObject u = users.get(uidOrToken);
        if (u != null) return u;
        for (JSONObject v : users.values()) if (uidOrToken.equals(token(v))) return v;
        return null;
    }

    static JSONObject newUser(String mobile, String name, int isAuth) {
        String id = String.valueOf(nextId++);
        JSONObject u = obj("id", id, "mobile", mobile, "user_nicename", name, "avatar", "", "avatar_thumb", "",
                "sex", 1, "signature", "", "level", 1, "level_anchor", 1, "coin", 1000, "votes", 0, "votestotal", 0,
                "consumption", 0, "is_set_pwd", 0, "isguest", 0, "is_auth", isAuth, "password", "",
                "isagent", 0, "blacks", new JSONArray(), "labels", new JSONArray(),
                "cash", new JSONArray(), "gifts", new JSONArray(), "records", new JSONArray(),
                "liangs", new JSONArray(), "cars", new JSONArray(), "vip_end", 0);
        Map<String, Object> profile = CommonServices.addUser(id, name).profile;
        u.put("avatar", profile.get("avatar"));
        u.put("avatar_thumb", profile.get("avatar_thumb"));
        users.put(id, u);
        return publish(u);
    }

    static JSONObject byMobile(String mobile) {
        for (JSONObject u : users.values()) if (mobile.equals(u.getString("mobile"))) return u;
        return null;
    }

    static Set<String> following(JSONObject u) {
        return u == null ? new HashSet<>() : CommonServices.users.get(u.getString("id")).follows;
    }

    static int fans(String uid) {
        int n = 0;
        for (JSONObject u : users.values()) if (following(u).contains(uid)) n++;
        return n;
    }

    static JSONObject brief(JSONObject u) {
        return obj("id", u.getString("id"), "user_nicename", u.getString("user_nicename"), "avatar", u.getString("avatar"),
                "avatar_thumb", u.getString("avatar_thumb"), "sex", u.getIntValue("sex"), "signature", u.getString("signature"),
                "level", u.getIntValue("level"), "level_anchor", u.getIntValue("level_anchor"), "is_auth", u.getIntValue("is_auth"),
                "follows", following(u).size(), "fans", fans(u.getString("id")));
    }

    static JSONObject baseInfo(JSONObject u) {
        JSONObject info = brief(u);
        for (String k : new String[]{"coin", "votes", "votestotal", "is_set_pwd", "isguest", "mobile"}) info.put(k, u.get(k));
        JSONArray menu = new JSONArray();
        menu.add(obj("id", 1, "name", "My profit", "thumb", ""));
        menu.add(obj("id", 5, "name", "Equipment", "thumb", ""));
        menu.add(obj("id", 6, "name", "Club centre", "thumb", ""));
        menu.add(obj("id", 7, "name", "Club station", "thumb", ""));
        menu.add(obj("id", 20, "name", "Room management", "thumb", ""));
        menu.add(obj("id", 21, "name", "Live records", "thumb", "", "group_last", true));
        menu.add(obj("id", 40, "name", "Bet records", "thumb", ""));
        menu.add(obj("id", 41, "name", "Today's profit", "thumb", ""));
        menu.add(obj("id", 42, "name", "Money detail", "thumb", ""));
        menu.add(obj("id", 43, "name", "Account changes", "thumb", ""));
        menu.add(obj("id", 44, "name", "Activities", "thumb", ""));
        menu.add(obj("id", 45, "name", "Agent centre", "thumb", ""));
        menu.add(obj("id", 2, "name", "Real name", "thumb", ""));
        menu.add(obj("id", 108, "name", "Bind phone", "thumb", ""));
        menu.add(obj("id", 109, "name", "My game account", "thumb", ""));
        menu.add(obj("id", 107, "name", "Toy", "thumb", ""));
        menu.add(obj("id", 13, "name", "Settings", "thumb", "", "all_last", true));
        info.put("list", menu);
        return info;
    }

    static JSONObject room(String uid) {
        for (JSONObject r : rooms) if (r.getString("uid").equals(uid)) return r;
        return null;
    }

    // ---- login -------------------------------------------------------------------------------

    private static Object sendCode(Call c) throws Exception {
        String mobile = c.param("mobile", "");
        if (!CommonServices.md5("mobile=" + mobile + "&YOUR_SIGN_SALT").equals(c.param("sign"))) return Live.fail(1001, "bad signature");
        return sendCode(mobile);
    }

    private static Object sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return Live.fail(1002, "wrong phone number");
        String code = digits(6);
        smsCodes.put(mobile, code);
        System.out.println("[stand-in SMS] to " + mobile + ": your code is " + code);
        return Live.reply(0, "code sent");
    }

    private static Object login(Call c) {
        String mobile = c.param("user_login", "");
        String type = c.param("type", "mobile");
        JSONObject u = byMobile(mobile);
        boolean registered = false;
        if (type.equals("password")) {
            if (rngCode == null || !rngCode.equals(c.param("rng_code"))) return Live.fail(1003, "wrong picture code");
            rngCode = null;
            String pass = rsaPlain(c.param("user_pass"));
            if (u == null || u.getString("password").isEmpty() || !u.getString("password").equals(pass)) {
                return Live.fail(1001, "wrong phone number or password");
            }
        } else {
            String code = smsCodes.get(mobile);
            if (code == null || !code.equals(c.param("code"))) return Live.fail(1002, "wrong code");
            smsCodes.remove(mobile);
            if (u == null) {
                u = newUser(mobile, "user" + mobile.substring(7), 0);
                registered = true;
            }
        }
        JSONObject lottery = LotteryGateway.session(u.getString("id"));
        CommonServices.User session = CommonServices.users.get(u.getString("id"));
        session.expires = System.currentTimeMillis() + 7 * 86400 * 1000L; // a login starts a new session
        JSONObject reply = Live.ok(obj("id", u.getString("id"), "token", token(u), "isreg", registered ? 1 : 0,
                "isagent", u.getIntValue("isagent"), "kefu", CommonServices.config.getOrDefault("kefu", "")), lottery);
        JSONObject data = reply.getJSONObject("data");
        data.put("x-auth-token", lottery.getString("x-auth-token"));
        data.put("expire", String.valueOf(session.expires / 1000));
        data.put("sign", CommonServices.md5(u.getString("id") + data.getString("expire")));
        return reply;
    }

    private static Object findPass(Call c) {
        String mobile = c.param("user_login", "");
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(c.param("code"))) return Live.fail(1002, "wrong code");
        JSONObject u = byMobile(mobile);
        if (u == null) return Live.fail(1001, "no such user");
        String pass = rsaPlain(c.param("user_pass"));
        if (pass == null || pass.isEmpty() || !pass.equals(rsaPlain(c.param("user_pass2")))) {
            return Live.fail(1003, "the passwords differ");
        }
        smsCodes.remove(mobile);
        u.put("password", pass);
        u.put("is_set_pwd", 1);
        publish(u);
        return Live.reply(0, "password reset");
    }

    private static Object updatePass(Call c) {
        JSONObject me = me(c);
        if (me == null) return notLoggedIn();
        String old = rsaPlain(c.param("oldpass"));
        String pass = rsaPlain(c.param("pass"));
        if (me.getIntValue("is_set_pwd") == 1 && !me.getString("password").equals(old)) return Live.fail(1001, "wrong old password");
        if (pass == null || pass.length() < 6) return Live.fail(1002, "the password needs 6 characters or more");
        if (!pass.equals(rsaPlain(c.param("pass2")))) return Live.fail(1003, "the passwords differ");
        me.put("password", pass);
        me.put("is_set_pwd", 1);
        publish(me);
        return Live.ok(obj("msg", "password saved"));
    }

    private static KeyPair newKeys() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the app sent with RsaUtils.encryptWithTimestamp, without the time; null when it does not decrypt. */
    public static String rsaPlain(String sent) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            String text = new String(cipher.doFinal(Base64.getMimeDecoder().decode(sent)), StandardCharsets.UTF_8);
            int bar = text.lastIndexOf('|');
            return bar < 0 ? text : text.substring(0, bar);
        } catch (Exception e) {
            return null;
        }
    }

    /** Text that the app reads back with RsaUtils.decrypt (the stream and chat addresses). */
    public static String rsaEncrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keys.getPrivate());
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    static JSONObject levelOf(int score) {
        JSONObject level = levels.get(0);
        for (JSONObject l : levels) if (score >= l.getIntValue("score")) level = l;
        JSONObject r = (JSONObject) level.clone();
        r.put("score", String.valueOf(score));
        return r;
    }

    static Object userPage(Call c, Predicate<JSONObject> filter) {
        JSONObject me = me(c);
        if (me == null) return notLoggedIn();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : users.values()) {
            if (!filter.test(u)) continue;
            JSONObject b = brief(u);
            b.put("isattention", following(me).contains(u.getString("id")) ? 1 : 0);
            list.add(b);
        }
        return Live.ok(page(list, toInt(c.param("p", "1")), 20).toArray());
    }

    /**
     * A rank list: the anchors by votes received, or the users by coins spent, most first; of all time, or
     * (type day, week, month) of those who counted some since the period began.
     */
    static Object rank(Call c, String key, boolean anchors) {
        JSONObject me = me(c);
        long since = since(c.param("type", "total"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : users.values()) {
            if (anchors && u.getIntValue("is_auth") != 1) continue;
            long total = since < 0 ? u.getLongValue(key) : 0;
            for (JSONObject e : ledger) {
                if (since >= 0 && e.getString("uid").equals(u.getString("id")) && e.getString("key").equals(key) && e.getLongValue("time") >= since) {
                    total += e.getLongValue("amount");
                }
            }
            if (since >= 0 && total == 0) continue;
            JSONObject b = brief(u);
            b.put("uid", u.getString("id"));
            b.put("totalcoin", String.valueOf(total));
            b.put("isAttention", me != null && following(me).contains(u.getString("id")) ? 1 : 0);
            list.add(b);
        }
        list.sort((a, b) -> Integer.compare(b.getIntValue("totalcoin"), a.getIntValue("totalcoin")));
        return Live.ok(page(list, toInt(c.param("p", "1")), 20).toArray());
    }

    /** When a rank list's period (day, week, month) began, in ms; -1 for all time. */
    static long since(String type) {
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate from = "day".equals(type) ? today : "week".equals(type) ? today.with(java.time.DayOfWeek.MONDAY)
                : "month".equals(type) ? today.withDayOfMonth(1) : null;
        return from == null ? -1 : from.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Adds to a user's running total (coins spent, votes received), and to the ledger with the time. */
    static void count(JSONObject u, String key, long amount) {
        u.put(key, u.getLongValue(key) + amount);
        ledger.add(obj("uid", u.getString("id"), "key", key, "amount", amount, "time", System.currentTimeMillis()));
        publish(u);
    }

    // ---- what the live rooms (LiveServices) record ---------------------------------------------

    /** Coins given in a live room: the giver spent them, the anchor gains them as votes. */
    static void given(String uid, String liveUid, long amount) {
        if (users.containsKey(uid)) count(users.get(uid), "consumption", amount);
        JSONObject anchor = users.get(liveUid);
        if (anchor == null) return;
        anchor.put("votes", anchor.getLongValue("votes") + amount);
        count(anchor, "votestotal", amount);
    }

    /** A gift that the anchor received (gift.received), newest first. */
    static void giftReceived(String liveUid, String uid, String giftName, int count, long cost) {
        JSONObject anchor = users.get(liveUid);
        if (anchor != null) anchor.getJSONArray("gifts").add(0, obj("giftname", giftName, "total", String.valueOf(cost),
                "giftcounts", String.valueOf(count), "user_nicename", LiveServices.user(uid).getString("user_nicename")));
    }

    /** A show of the anchor that ended (live.live_record), times in seconds, newest first. */
    static void showEnded(String liveUid, long start, long end) {
        JSONObject anchor = users.get(liveUid);
        if (anchor != null) anchor.getJSONArray("records").add(0, obj("starttime", String.valueOf(start / 1000), "endtime", String.valueOf(end / 1000)));
    }

    /** A page of a held list, as {data, total, page}: the shape of the page/size calls. */
    static JSONObject pageOf(List<?> all, Call c) {
        int size = toInt(c.param("size", "50"));
        return obj("data", page(all, toInt(c.param("page", "1")), size), "total", all.size(), "page", c.param("page", "1"));
    }

    static JSONArray page(List<?> all, int p, int size) {
        JSONArray r = new JSONArray();
        for (int i = Math.max(p - 1, 0) * size; i < all.size() && r.size() < size; i++) r.add(all.get(i));
        return r;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    /** The picture code as a PNG, base64. */
    static String picture(String code) throws Exception {
        return Base64.getEncoder().encodeToString(image("png", 90, 36, Color.WHITE, code));
    }

    /** A solid picture in the format (png, gif), with the text on it: a picture code, or none on the gift icons and avatars (/static/). */
    static byte[] image(String format, int width, int height, Color background, String text) throws java.io.IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(text, 12, 27);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** What the server holds from the start: a few anchors on air, the shop, the levels, a notice. */
    private static void seed() {
        int[] scores = {0, 100, 500, 2000, 10000};
        for (int i = 0; i < scores.length; i++) {
            levels.add(obj("levelid", String.valueOf(i + 1), "levelname", "Level " + (i + 1), "level_up", "Lv" + (i + 1),
                    "thumb", StandInServer.url + "/level/" + (i + 1) + ".png", "score", String.valueOf(scores[i]),
                    "next_score", String.valueOf(i + 1 < scores.length ? scores[i + 1] : scores[i])));
        }
        String[] names = {"Anna", "Ben", "Cleo", "Dan"};
        for (int i = 0; i < names.length; i++) {
            JSONObject a = newUser("1390000000" + i, names[i], 1);
            a.put("password", "anchor" + i);
            a.put("is_set_pwd", 1);
            a.put("votes", 5000 * (i + 1));
            a.put("votestotal", 5000 * (i + 1));
            a.getJSONArray("labels").add(obj("id", "1", "name", "Sweet voice", "nums", 3, "color", "#E91E63", "color2", "#FCE4EC"));
            publish(a);
            rooms.add(obj("uid", a.getString("id"), "avatar", a.getString("avatar"), "avatar_thumb", a.getString("avatar_thumb"),
                    "user_nicename", names[i], "title", names[i] + "'s room", "city", "", "stream", a.getString("id") + "_1",
                    "thumb", StandInServer.url + "/cover/" + a.getString("id") + ".png",
                    "nums", String.valueOf(10 * (i + 1)), "type", i % 4, "type_val", i % 4 == 0 ? "" : "10",
                    "islove", 0, "level_anchor", 1, "liveclassid", String.valueOf(i % 2 + 1), "goodnum", ""));
        }
        notices.add("Welcome to the live rooms");
        slides.add(obj("slide_pic", StandInServer.url + "/static/slide1.png", "slide_url", StandInServer.url + "/slide/1", "open_in_app", true,
                "title", "Welcome", "text", "Live rooms and lottery games, every day."));
        CommonServices.pages.put("5", obj("post_title", "About us", "post_content", "<p>Live rooms and lottery games.</p>"));
        JSONObject lottery = LotteryGateway.lotteries.get("1");
        hotGames.add(obj("lotteryid", lottery.get("lotteryid"), "lotterygroup", lottery.get("lotterygroup"), "cnname", "Lucky 5", "icon_url", StandInServer.url + "/game/1.png"));
        Shop.seed();
        Family.seed();
    }
    /** The shop: pretty numbers, mounts and VIP plans, bought with coins. */
    static final class Shop {
        static void seed() {
            for (int i = 1; i <= 3; i++) {
                liangs.add(obj("id", String.valueOf(i), "name", "88" + i + "88", "coin", String.valueOf(100 * i)));
                cars.add(obj("id", String.valueOf(i), "name", "Mount " + i, "needcoin", String.valueOf(200 * i), "thumb", StandInServer.url + "/car/" + i + ".png"));
            }
            vipPlans.add(obj("id", "1", "length", "1", "coin", "300"));
            vipPlans.add(obj("id", "2", "length", "3", "coin", "800"));
        }

        static void register() {
            StandInServer.service("liang.list", c -> Live.ok(pageOf(liangs, c)));
            StandInServer.service("car.list", c -> Live.ok(pageOf(cars, c)));
            StandInServer.service("vip.plan", c -> Live.ok(vipPlans.toArray()));
            StandInServer.service("liang.my", c -> own(c, "liangs"));
            StandInServer.service("car.my", c -> own(c, "cars"));
            StandInServer.service("vip.user_vip", c -> {
                JSONObject me = me(c);
                if (me == null) return notLoggedIn();
                long end = me.getLongValue("vip_end");
                return Live.ok(obj("isvip", end > System.currentTimeMillis() / 1000, "endTime", String.valueOf(end)));
            });
            StandInServer.service("liang.apply", c -> use(me(c), "liangs", "id", c.param("id"), "state"));
            StandInServer.service("car.apply", c -> use(me(c), "cars", "carid", c.param("carid"), "status"));
            StandInServer.service("Mall.buyliang", c -> {
                JSONObject me = me(c);
                JSONObject item = find(liangs, "id", c.param("liangid"));
                if (me == null) return notLoggedIn();
                if (item == null || find(me.getJSONArray("liangs"), "id", item.getString("id")) != null) return Live.fail(1001, "not for sale");
                if (!pay(me, item.getIntValue("coin"))) return Live.fail(1002, "not enough coins");
                me.getJSONArray("liangs").add(obj("id", item.getString("id"), "name", item.getString("name"), "state", "0"));
                return Live.reply(0, "bought");
            });
            StandInServer.service("Mall.buycar", c -> {
                JSONObject me = me(c);
                JSONObject item = find(cars, "id", c.param("carid"));
                if (me == null) return notLoggedIn();
                if (item == null) return Live.fail(1001, "not for sale");
                if (!pay(me, item.getIntValue("needcoin"))) return Live.fail(1002, "not enough coins");
                JSONObject mine = find(me.getJSONArray("cars"), "carid", item.getString("id"));
                long from = mine == null ? System.currentTimeMillis() / 1000 : Math.max(mine.getLongValue("endtime"), System.currentTimeMillis() / 1000);
                if (mine == null) {
                    mine = obj("id", String.valueOf(me.getJSONArray("cars").size() + 1), "carid", item.getString("id"),
                            "name", item.getString("name"), "thumb", item.getString("thumb"), "status", "0");
                    me.getJSONArray("cars").add(mine);
                }
                mine.put("endtime", String.valueOf(from + 30 * 86400L));
                return Live.reply(0, "bought");
            });
            StandInServer.service("Mall.buyvip", c -> {
                JSONObject me = me(c);
                JSONObject plan = find(vipPlans, "id", c.param("vipid"));
                if (me == null) return notLoggedIn();
                if (plan == null) return Live.fail(1001, "no such plan");
                if (!pay(me, plan.getIntValue("coin"))) return Live.fail(1002, "not enough coins");
                long from = Math.max(me.getLongValue("vip_end"), System.currentTimeMillis() / 1000);
                me.put("vip_end", from + plan.getIntValue("length") * 30 * 86400L);
                return Live.reply(0, "bought");
            });
        }

        static boolean pay(JSONObject me, int coin) {
            if (me.getIntValue("coin") < coin) return false;
            me.put("coin", me.getIntValue("coin") - coin);
            count(me, "consumption", coin);
            return true;
        }

        /** Puts one owned item in use (flag "1") and the others out of use, or takes it off. */
        static Object use(JSONObject me, String list, String key, String id, String flag) {
            if (me == null) return notLoggedIn();
            JSONObject item = find(me.getJSONArray(list), key, id);
            if (item == null) return Live.fail(1001, "you do not own it");
            boolean on = !"1".equals(item.getString(flag));
            for (Object o : me.getJSONArray(list)) ((JSONObject) o).put(flag, "0");
            item.put(flag, on ? "1" : "0");
            return Live.reply(0, on ? "in use" : "taken off");
        }
    }

    static JSONObject find(List<?> list, String key, String value) {
        for (Object o : list) if (value != null && value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }

    /**
     * Clubs. A club is {id, uid (its leader), name, badge, briefing, state 0 under review, 1 refused,
     * 2 open, divide_family, number, members}. A member is {uid, state 0 asked, 1 refused, 2 signed,
     * 3 left; signout 1 asked to leave; istip / signout_istip: an outcome not shown yet}.
     */
    static final class Family {
        static void seed() {
            JSONObject leader = byMobile("13900000000");
            JSONObject f = obj("id", "1", "uid", leader.getString("id"), "name", "Stars", "badge", StandInServer.url + "/badge/1.png", "briefing", "The first club",
                    "state", "2", "divide_family", "20", "carded", "", "apply_pos", "", "apply_side", "", "addtime", now(),
                    "members", new JSONObject(true));
            families.put("1", f);
            member(f, byMobile("13900000001")).put("state", "2");
        }

        static JSONObject member(JSONObject f, JSONObject u) {
            JSONObject m = obj("id", u.getString("id"), "uid", u.getString("id"), "familyid", f.getString("id"), "state", "0",
                    "addtime", now(), "istip", "0", "reason", "", "divide_family", f.getString("divide_family"), "signout", "0",
                    "signout_reason", "", "signout_istip", "0");
            f.getJSONObject("members").put(u.getString("id"), m);
            return m;
        }

        /** The club as the app reads it: leader's name, member count, and (for a member) "user". */
        static JSONObject view(JSONObject f, JSONObject member) {
            JSONObject r = (JSONObject) f.clone();
            r.remove("members");
            JSONObject leader = users.get(f.getString("uid"));
            r.put("user_nicename", leader == null ? "" : leader.getString("user_nicename"));
            int n = 0;
            for (Object m : f.getJSONObject("members").values()) if ("2".equals(((JSONObject) m).getString("state"))) n++;
            r.put("number", String.valueOf(n));
            if (member != null) r.put("user", memberView(member));
            return r;
        }

        static JSONObject memberView(JSONObject m) {
            JSONObject r = (JSONObject) m.clone();
            JSONObject u = users.get(m.getString("uid"));
            if (u != null) {
                r.put("user_nicename", u.getString("user_nicename"));
                r.put("avatar", u.getString("avatar"));
                r.put("avatar_thumb", u.getString("avatar_thumb"));
                r.put("sex", u.getString("sex"));
                r.put("levelid", u.getString("level"));
                r.put("fansNumber", String.valueOf(fans(u.getString("id"))));
                r.put("votestotal", u.getString("votestotal"));
                r.put("total", u.getString("votestotal"));
                r.put("time", String.valueOf(u.getJSONArray("records").size()));
            }
            return r;
        }

        /** The club the user leads, or whose member record (not a closed one) the user has. */
        static JSONObject[] mine(JSONObject me) {
            for (JSONObject f : families.values()) {
                if (f.getString("uid").equals(me.getString("id"))) return new JSONObject[]{f, null};
                JSONObject m = f.getJSONObject("members").getJSONObject(me.getString("id"));
                if (m != null) return new JSONObject[]{f, m};
            }
            return null;
        }

        static JSONObject led(Call c) {
            JSONObject me = me(c);
            JSONObject[] mine = me == null ? null : mine(me);
            return mine != null && mine[1] == null && "2".equals(mine[0].getString("state")) ? mine[0] : null;
        }

        static List<JSONObject> members(JSONObject f, Predicate<JSONObject> filter) {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : f.getJSONObject("members").values()) if (filter.test((JSONObject) o)) list.add(memberView((JSONObject) o));
            return list;
        }

        static void register() {
            StandInServer.service("family.my", c -> {
                JSONObject me = me(c);
                if (me == null) return notLoggedIn();
                JSONObject[] mine = mine(me);
                if (mine == null) return Live.fail(1001, "you have no club");
                JSONObject r = view(mine[0], mine[1]);
                // an outcome is told once
                if (mine[1] != null) {
                    mine[1].put("istip", "0");
                    if ("3".equals(mine[1].getString("state")) || "1".equals(mine[1].getString("state"))) {
                        mine[0].getJSONObject("members").remove(me.getString("id"));
                    }
                } else if ("1".equals(mine[0].getString("state"))) {
                    families.remove(mine[0].getString("id"));
                }
                return Live.ok(r);
            });
            StandInServer.service("family.list", c -> {
                String key = c.param("keyword", "");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject f : families.values()) {
                    if ("2".equals(f.getString("state")) && (f.getString("name").contains(key) || f.getString("id").equals(key))) list.add(view(f, null));
                }
                return Live.ok(obj("data", list));
            });
            StandInServer.service("family.info", c -> {
                JSONObject f = families.get(c.param("familyId", ""));
                return f == null ? Live.fail(1001, "no such club") : Live.ok(view(f, null));
            });
            StandInServer.service("family.members", c -> {
                JSONObject f = families.get(c.param("familyId", ""));
                return f == null ? Live.fail(1001, "no such club") : Live.ok(pageOf(members(f, m -> "2".equals(m.getString("state"))), c));
            });
            StandInServer.service("family.create", c -> {
                JSONObject me = me(c);
                if (me == null) return notLoggedIn();
                if (mine(me) != null) return Live.fail(1001, "you are in a club already");
                for (String k : new String[]{"name", "fullname", "carded", "apply_pos", "apply_side", "badge"}) {
                    if (c.param(k, "").isEmpty()) return Live.fail(1002, "fill in " + k);
                }
                String id = String.valueOf(families.size() + 1);
                families.put(id, obj("id", id, "uid", me.getString("id"), "name", c.param("name"), "badge", c.param("badge"),
                        "briefing", c.param("briefing", ""), "state", "0", "divide_family", "0", "carded", c.param("carded"),
                        "fullname", c.param("fullname"), "apply_pos", c.param("apply_pos"), "apply_side", c.param("apply_side"),
                        "addtime", now(), "reason", "", "isTip", "0", "members", new JSONObject(true)));
                return Live.reply(0, "request sent");
            });
            StandInServer.service("family.cancel_create", c -> {
                JSONObject me = me(c);
                JSONObject[] mine = me == null ? null : mine(me);
                if (mine == null || mine[1] != null || !"0".equals(mine[0].getString("state"))) return Live.fail(1001, "nothing to cancel");
                families.remove(mine[0].getString("id"));
                return Live.reply(0, "cancelled");
            });
            StandInServer.service("family.join", c -> {
                JSONObject me = me(c);
                if (me == null) return notLoggedIn();
                JSONObject f = families.get(c.param("familyid", ""));
                if (f == null || !"2".equals(f.getString("state"))) return Live.fail(1001, "no such club");
                if (mine(me) != null) return Live.fail(1002, "you are in a club already");
                member(f, me);
                return Live.reply(0, "request sent");
            });
            StandInServer.service("family.join_cancel", c -> {
                JSONObject me = me(c);
                JSONObject f = families.get(c.param("familyid", ""));
                JSONObject m = me == null || f == null ? null : f.getJSONObject("members").getJSONObject(me.getString("id"));
                if (m == null || !"0".equals(m.getString("state"))) return Live.fail(1001, "nothing to cancel");
                f.getJSONObject("members").remove(me.getString("id"));
                return Live.reply(0, "cancelled");
            });
            StandInServer.service("family.out", c -> {
                JSONObject me = me(c);
                JSONObject[] mine = me == null ? null : mine(me);
                if (mine == null || mine[1] == null || !"2".equals(mine[1].getString("state"))) return Live.fail(1001, "you are not a member");
                mine[1].put("signout", "1");
                mine[1].put("signout_istip", "1");
                return Live.reply(0, "request sent");
            });
            StandInServer.service("family.update", c -> {
                JSONObject f = led(c);
                if (f == null) return Live.fail(1001, "only the leader may do this");
                double divide = Double.parseDouble(c.param("divide", f.getString("divide_family")));
                if (divide < 0 || divide > 100) return Live.fail(1002, "the share must be from 0 to 100");
                f.put("briefing", c.param("briefing", f.getString("briefing")));
                f.put("divide_family", c.param("divide", f.getString("divide_family")));
                return Live.reply(0, "saved");
            });
            StandInServer.service("family.verify_list", c -> {
                JSONObject f = led(c);
                return f == null ? Live.fail(1001, "only the leader may do this") : Live.ok(pageOf(members(f, m -> "0".equals(m.getString("state"))), c));
            });
            StandInServer.service("family.verify_out_list", c -> {
                JSONObject f = led(c);
                return f == null ? Live.fail(1001, "only the leader may do this")
                        : Live.ok(pageOf(members(f, m -> "2".equals(m.getString("state")) && "1".equals(m.getString("signout"))), c));
            });
            StandInServer.service("family.verify", c -> verify(c, false));
            StandInServer.service("family.verify_out", c -> verify(c, true));
            StandInServer.service("family.member_update", c -> {
                JSONObject f = led(c);
                JSONObject m = f == null ? null : f.getJSONObject("members").getJSONObject(c.param("userid", ""));
                if (m == null) return Live.fail(1001, "no such member");
                double divide = Double.parseDouble(c.param("divide", "-1"));
                if (divide < 0 || divide > 100) return Live.fail(1002, "the share must be from 0 to 100");
                m.put("divide_family", c.param("divide"));
                return Live.reply(0, "saved");
            });
            StandInServer.service("family.member_out", c -> {
                JSONObject f = led(c);
                JSONObject m = f == null ? null : f.getJSONObject("members").getJSONObject(c.param("userid", ""));
                if (m == null) return Live.fail(1001, "no such member");
                m.put("state", "3");
                m.put("signout_istip", "3");
                m.put("signout_reason", c.param("reason", ""));
                return Live.reply(0, "removed");
            });
            StandInServer.service("family.profit", c -> {
                JSONObject f = led(c);
                if (f == null) return Live.fail(1001, "only the leader may do this");
                String name = c.param("username", "");
                List<JSONObject> list = members(f, m -> "2".equals(m.getString("state")));
                list.removeIf(m -> !name.isEmpty() && !m.getString("user_nicename").contains(name));
                long anchors = 0, club = 0;
                for (JSONObject m : list) {
                    long total = m.getLongValue("total");
                    long share = total * (long) Double.parseDouble(m.getString("divide_family")) / 100;
                    m.put("family_totoal", String.valueOf(share));
                    m.put("anthor_totoal", String.valueOf(total - share));
                    anchors += total - share;
                    club += share;
                }
                JSONObject r = pageOf(list, c);
                r.put("anthor_totoal", String.valueOf(anchors));
                r.put("family_totoal", String.valueOf(club));
                return Live.ok(r);
            });
            StandInServer.service("family.live_time", c -> {
                JSONObject f = led(c);
                if (f == null) return Live.fail(1001, "only the leader may do this");
                String name = c.param("username", "");
                List<JSONObject> list = members(f, m -> "2".equals(m.getString("state")));
                list.removeIf(m -> !name.isEmpty() && !m.getString("user_nicename").contains(name));
                return Live.ok(pageOf(list, c));
            });
        }

        /** The leader decides a request to join (out = false) or to leave (out = true): type 2 agrees. */
        static Object verify(Call c, boolean out) {
            JSONObject f = led(c);
            JSONObject m = f == null ? null : f.getJSONObject("members").getJSONObject(c.param("userid", ""));
            if (m == null) return Live.fail(1001, "no such request");
            boolean agree = "2".equals(c.param("type"));
            if (out) {
                m.put("signout", "0");
                if (agree) m.put("state", "3");
                m.put("signout_istip", agree ? "1" : "2");
                m.put("signout_reason", c.param("mark", ""));
            } else {
                m.put("state", agree ? "2" : "1");
                m.put("istip", "1");
                m.put("reason", c.param("mark", ""));
            }
            return Live.reply(0, agree ? "agreed" : "refused");
        }
    }
}
