// Stand-in server calls for the shared core: config, user info, follow, agent code, pass code, upload, pages, recharge gift,
// system messages and conversations; also the upload endpoint and the request-log sink. Every live API call of this file
// checks the request signature (auth_key) with the key that it hands the app (system property sign.key), answers
// code 9999 while a maintenance text is set, and 999999 when config forces an update past the version that the app
// sends. The user store here is shared by the other parts' services.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static standin.StandInServer.Live;

public final class CommonServices {
    /** The key that signs live API requests; the app reads it from the system property sign.key. */
    public static final String SIGN_KEY = "stand-in-sign-key";
    static final int PAGE_SIZE = 20;

    /** A user of the stand-in: the session token, the profile, and what the user has. */
    public static final class User {
        public final String id;
        public final String token = UUID.randomUUID().toString().replace("-", "");
        /** When the session runs out (epoch ms); past it, the token is expired. */
        public volatile long expires = Long.MAX_VALUE;
        public final Map<String, Object> profile = new ConcurrentHashMap<>();
        public final Set<String> follows = ConcurrentHashMap.newKeySet();
        public final List<Map<String, Object>> systemMessages = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> chats = new CopyOnWriteArrayList<>();
        public String passCode;

        User(String id, String name) {
            this.id = id;
            profile.put("id", id);
            profile.put("user_nicename", name);
            profile.put("avatar", StandInServer.url + "/avatar/" + id + ".png");
            profile.put("avatar_thumb", StandInServer.url + "/avatar/" + id + ".png");
            profile.put("isguest", 0);
        }

        public void addSystemMessage(String content, String addtime) {
            Map<String, Object> m = new ConcurrentHashMap<>();
            m.put("content", content);
            m.put("addtime", addtime);
            systemMessages.add(m);
        }

        /** A conversation with another user of the store, and its last message. */
        public void addChat(User other, String lastMessage, String lastTime) {
            Map<String, Object> m = new ConcurrentHashMap<>(other.profile);
            m.put("lastMessage", lastMessage);
            m.put("lastTime", lastTime);
            m.put("unReadCount", 1);
            chats.add(m);
        }
    }

    public static final Map<String, User> users = new ConcurrentHashMap<>();
    /** Home.getConfig's answer. */
    public static final Map<String, Object> config = new ConcurrentHashMap<>();
    /** page.info's articles by id. */
    public static final Map<String, Map<String, Object>> pages = new ConcurrentHashMap<>();
    /** home.getRechargeGift's tiers by tag. */
    public static final Map<String, JSONArray> rechargeGifts = new ConcurrentHashMap<>();
    /** Uploaded files by key, and the request logs that the app posted. */
    public static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    public static final List<String> logs = new CopyOnWriteArrayList<>();
    /** Live API calls that reached a service of this file, by service name, in order. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    /** While set, every call here answers code 9999 with this text. */
    public static volatile String maintenance;
    private static final Map<String, String> uploadTokens = new ConcurrentHashMap<>();

    public static User addUser(String id, String name) {
        User u = new User(id, name);
        users.put(id, u);
        return u;
    }

    /** The user whose uid and unexpired token the call carries, or null. */
    public static User user(StandInServer.Call call) {
        User u = users.get(call.param("uid", ""));
        return u != null && u.token.equals(call.param("token")) && System.currentTimeMillis() < u.expires ? u : null;
    }

    /** True when auth_key is ts-uuid-0-md5("/api/public/-ts-uuid-0-" + SIGN_KEY). */
    public static boolean signed(StandInServer.Call call) {
        String[] p = call.param("auth_key", "").split("-");
        return p.length == 4 && p[3].equals(md5("/api/public/-" + p[0] + "-" + p[1] + "-" + p[2] + "-" + SIGN_KEY));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when dotted version a is below b, e.g. 1.0 below 1.2. */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) return d < 0;
        }
        return false;
    }

    private interface UserService {
        Object call(StandInServer.Call call, User user) throws Exception;
    }

    /** A call that needs only a valid signature. */
    private static void open(String name, StandInServer.Service s) {
        StandInServer.service(name, call -> {
            calls.add(name);
            if (!signed(call)) return Live.fail(1001, "sign error");
            if (maintenance != null) return Live.fail(9999, maintenance);
            if ("1".equals(String.valueOf(config.get("forceUpdate"))) && older(call.param("version", "0"), (String) config.get("version"))) {
                return Live.fail(999999, (String) config.get("updateDes"));
            }
            return s.call(call);
        });
    }

    /** A call of a signed-in user: a wrong uid or token answers 700. */
    private static void signedIn(String name, UserService s) {
        open(name, call -> {
            User u = user(call);
            return u == null ? Live.fail(700, "login expired") : s.call(call, u);
        });
    }

    private static JSONObject page(List<Map<String, Object>> all, StandInServer.Call call) {
        int p = Math.max(1, Integer.parseInt(call.param("p", "1")));
        List<Object> part = new ArrayList<>();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(all.size(), p * PAGE_SIZE); i++) part.add(all.get(i));
        return Live.ok(part.toArray());
    }

    /** Three levels (ids 1-3) with their badge pictures and colours. */
    private static List<Map<String, Object>> levels(String pictures, String... colours) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < colours.length; i++) {
            Map<String, Object> level = new ConcurrentHashMap<>();
            level.put("levelid", String.valueOf(i + 1));
            level.put("thumb", pictures + (i + 1) + ".png");
            level.put("thumb_mark", pictures + (i + 1) + "_mark.png");
            level.put("colour", colours[i]);
            list.add(level);
        }
        return list;
    }

    static void register() {
        System.setProperty("sign.key", SIGN_KEY);
        String url = StandInServer.url;
        config.put("level", levels(url + "/level/user", "#7EC0EE", "#FFA500", "#FF4500"));
        config.put("levelanchor", levels(url + "/level/anchor", "#9ACD32", "#DA70D6", "#DC143C"));
        config.put("name_coin", "Diamonds");
        config.put("name_votes", "Votes");
        config.put("liveclass", JSON.parseArray("[{\"id\":\"1\",\"name\":\"Music\",\"thumb\":\"" + url + "/class/1.png\",\"des\":\"Singing\"},"
                + "{\"id\":\"2\",\"name\":\"Dance\",\"thumb\":\"" + url + "/class/2.png\",\"des\":\"Dancing\"}]").toJavaList(Map.class));
        config.put("live_type", JSON.parseArray("[[\"0\",\"Public\"],[\"1\",\"Password\"],[\"2\",\"Ticket\"],[\"3\",\"Timed\"]]").toJavaList(List.class));
        config.put("live_time_coin", JSON.parseArray("[\"10\",\"20\",\"30\"]").toJavaList(String.class));
        config.put("defaule_avatar", url + "/avatar/default.png");
        config.put("belle_soft", "0");
        config.put("kefu_pic", url + "/kefu.png");
        config.put("kefu_content", "Customer service is open 9:00-21:00.");
        config.put("kefu", url + "/kefu.html");
        config.put("default_avatar", url + "/avatar/default.png");
        config.put("default_cover", url + "/cover/default.png");
        config.put("apiArray", new String[]{"User.getBaseInfo"});
        config.put("forceUpdate", 0);
        config.put("version", "1.0");
        config.put("updateDes", "A new version is out.");
        config.put("downloadApkUrl", url + "/app.apk");
        config.put("maintainSwitch", 0);
        Map<String, Object> privacy = new ConcurrentHashMap<>();
        privacy.put("post_title", "Privacy policy");
        privacy.put("post_content", "<p>We keep your data safe.</p>");
        pages.put("4", privacy);
        rechargeGifts.put("first", JSON.parseArray("[{\"amount\":\"100\",\"checked\":\"recommendation\",\"list\":"
                + "[{\"id\":\"1\",\"img\":\"" + url + "/gift/1.png\",\"name\":\"Rose\",\"count\":\"10\"},"
                + "{\"id\":\"2\",\"img\":\"" + url + "/gift/2.png\",\"name\":\"VIP\",\"day\":\"7\"}]},"
                + "{\"amount\":\"500\",\"checked\":\"hot\",\"list\":[{\"id\":\"3\",\"img\":\"" + url + "/gift/3.png\",\"name\":\"Car\",\"day\":\"30\"}]}]"));

        rechargeGifts.put("car", new JSONArray());
        open("Home.getConfig", call -> Live.ok(config));
        signedIn("User.getBaseInfo", (call, u) -> {
            Map<String, Object> info = new ConcurrentHashMap<>(u.profile);
            info.put("follows", u.follows.size());
            info.put("fans", users.values().stream().filter(o -> o.follows.contains(u.id)).count());
            return Live.ok(info);
        });
        signedIn("User.ifToken", (call, u) -> Live.ok());
        signedIn("User.setAttent", (call, u) -> {
            String to = call.param("touid", "");
            if (!users.containsKey(to)) return Live.fail(1001, "no such user");
            boolean now = !u.follows.remove(to) && u.follows.add(to);
            JSONObject r = new JSONObject();
            r.put("isattent", now ? 1 : 0);
            return Live.ok(r);
        });
        signedIn("Agent.getCode", (call, u) -> {
            JSONObject r = new JSONObject();
            r.put("code", md5("agent-" + u.id).substring(0, 8));
            r.put("href", url + "/register?code=" + r.getString("code"));
            return Live.ok(r);
        });
        signedIn("Login.getPassCode", (call, u) -> {
            u.passCode = String.valueOf(100000 + (int) (Math.random() * 900000));
            JSONObject r = new JSONObject();
            r.put("code", u.passCode);
            return Live.ok(r);
        });
        open("upload.get_token", call -> {
            JSONObject r = new JSONObject();
            String key = call.param("type", "image") + "/" + UUID.randomUUID() + ".png";
            String token = UUID.randomUUID().toString();
            uploadTokens.put(token, key);
            r.put("domain", url);
            r.put("upload_url", url + "/upload");
            r.put("bucket", "app");
            r.put("key", key);
            r.put("token", token);
            return Live.ok(r);
        });
        open("page.info", call -> {
            Map<String, Object> page = pages.get(call.param("id", ""));
            return page == null ? Live.fail(1001, "no such page") : Live.ok(page);
        });
        open("home.getRechargeGift", call -> {
            JSONArray tiers = rechargeGifts.get(call.param("tag", ""));
            if (tiers == null) return Live.fail(1001, "no gifts");
            JSONObject r = new JSONObject();
            r.put("recharge_pay_content", tiers);
            r.put("recharge_pay_id_list", new JSONArray());
            return Live.ok(r);
        });
        signedIn("Message.getSystemList", (call, u) -> page(u.systemMessages, call));
        signedIn("Message.getChatList", (call, u) -> page(u.chats, call));

        StandInServer.route("/upload", exchange -> {
            Map<String, byte[]> parts = Multipart.parse(exchange);
            String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
            String key = uploadTokens.remove(token);
            JSONObject r = new JSONObject();
            if (key != null && parts.containsKey("file")) {
                uploads.put(key, parts.get("file"));
                r.put("key", key);
            }
            StandInServer.reply(exchange, r);
        });
        StandInServer.route("/log", exchange -> {
            logs.add(new String(Multipart.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            StandInServer.reply(exchange, "");
        });
    }

    /** Reads multipart/form-data parts by name. */
    static final class Multipart {
        static Map<String, byte[]> parse(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
            Map<String, byte[]> parts = new ConcurrentHashMap<>();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type == null || !type.contains("boundary=")) return parts;
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) continue;
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(head + 4, part.length() - 2);
                parts.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
            }
            return parts;
        }

        static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
