// Stand-in server calls for the live rooms: rooms, gifts, red packets, tasks, management; and the Socket.IO chat server.
// It holds the users' coins and backpacks, the rooms with their type, audience, votes, gift task, red packets and
// managers, and answers each call from that. The chat server (netty-socketio, Socket.IO 2) takes "conn", answers
// ["ok"], and relays "broadcast" packets to the room as "broadcastingListen"; gift and danmu packets carry a token
// that it swaps for what the paying call stored. The stream, pull and chat addresses go out encrypted, as the app
// decrypts them.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.awt.Color;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static standin.MainServices.obj;
import static standin.StandInServer.Live.fail;
import static standin.StandInServer.Live.ok;
import static standin.StandInServer.service;

public final class LiveServices {
    /** Users that MainServices does not hold, by uid: name, levels, coins, contact cards; made on first sight. */
    static final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** Backpack gift counts of each user, by gift id. */
    static final Map<String, Map<String, Integer>> backpacks = new ConcurrentHashMap<>();
    /** Rooms by stream, and each anchor's latest stream. */
    static final Map<String, Room> rooms = new ConcurrentHashMap<>();
    static final Map<String, String> streams = new ConcurrentHashMap<>();
    /** Anchors' gift tasks (by anchor uid) and the managers, shut-up and black lists of each anchor's rooms. */
    static final Map<String, JSONObject> tasks = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Set<String>>> manage = new ConcurrentHashMap<>();
    /** What a gift or danmu call stored for its socket packet, by token. */
    static final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();
    /** Each gift sent: when, by whom, to which anchor, for how much. */
    static final List<JSONObject> contributions = Collections.synchronizedList(new ArrayList<>());
    /** The reports that users sent. */
    static final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<>());
    static final AtomicInteger ids = new AtomicInteger(1);
    /** The impressions given to each user: by receiver, then by giver, the label ids. */
    public static final Map<String, Map<String, Set<String>>> labels = new ConcurrentHashMap<>();
    static final String[][] LABELS = {{"1", "Funny", "#FF7A59"}, {"2", "Sweet", "#F25C9A"}, {"3", "Good singer", "#5B8DEF"},
            {"4", "Talkative", "#35B58B"}, {"5", "Cool", "#8A63D2"}, {"6", "Generous", "#E8A33D"}};

    static SocketIOServer chat;
    static String chatUrl;
    /** The push SDK that createRoom's push addresses are for: 1, the LiteAV pusher (isTxPush). */
    static int liveSdk = 1;

    static final String[][] GIFTS = {
            // id, name, price, type, mark, gif (full screen), swf, swftime, islove
            {"1", "Rose", "10", "0", "0", "0", "", "0", "0"},
            {"2", "Heart", "50", "0", "1", "0", "", "0", "0"},
            {"3", "Clover", "20", "0", "3", "0", "", "0", "0"},
            {"4", "Rocket", "500", "1", "0", "1", "rocket.gif", "2", "0"},
            {"5", "Love", "100", "0", "0", "0", "", "0", "1"},
    };

    static void register() throws java.io.IOException {
        startChat();
        StandInServer.route("/static/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/static/".length());
            byte[] bytes = MainServices.image(name.endsWith(".gif") ? "gif" : "png", 16, 16, new Color(0xE0, 0x40, 0x60), "");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        });

        service("Live.getSDK", c -> ok(obj("live_sdk", liveSdk, "isshop", user(c.param("uid")).getIntValue("isshop"))));
        service("Live.getLottery", c -> ok(lotteries()));
        service("Live.createRoom", LiveServices::createRoom);
        service("Live.changeLive", c -> {
            Room r = room(c);
            if (r == null || !r.liveUid.equals(c.param("uid"))) return fail(1001, "no such room");
            r.live = true;
            r.start = System.currentTimeMillis();
            return ok(obj("stream", r.stream));
        });
        service("Live.checkLiveing", c -> {
            Room r = room(c);
            return ok(obj("status", r != null && r.live ? 1 : 0, "push", r != null && r.live ? MainServices.rsaEncrypt(pushUrl(r)) : ""));
        });
        service("Live.changeLiveType", c -> {
            Room r = room(c);
            if (r == null || !r.liveUid.equals(c.param("uid"))) return fail(1001, "no such room");
            r.setType(Integer.parseInt(c.param("type")), c.param("type_val", "0"));
            return ok();
        });
        service("Live.getNewUserStatus", c -> ok(obj("isnew", tasks.containsKey(c.param("uid")) ? "0" : "1")));
        service("Live.stopRoom", c -> {
            Room r = room(c);
            if (r == null || !r.liveUid.equals(c.param("uid"))) return fail(1001, "no such room");
            if (r.live) {
                r.live = false;
                r.end = System.currentTimeMillis();
                MainServices.rooms.removeIf(listed -> r.stream.equals(listed.getString("stream")));
                MainServices.showEnded(r.liveUid, r.start, r.end);
                push(r.liveUid, packet("StartEndLive", "action", "19", "ct", "The live has ended"));
            }
            return ok();
        });
        service("Live.stopInfo", c -> {
            Room r = room(c);
            if (r == null) return fail(1001, "no such room");
            long seconds = ((r.end > 0 ? r.end : System.currentTimeMillis()) - r.start) / 1000;
            return ok(obj("votes", r.votes, "nums", r.viewers.size(),
                    "length", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)));
        });
        service("Live.checkLive", c -> {
            Room r = room(c);
            if (r == null || !r.live) return fail(1005, "The anchor is not live");
            if (inSet(r.liveUid, "black", c.param("uid"))) return fail(1006, "You are on the room's black list");
            JSONObject lottery = lottery(r.lotteryId);
            return ok(obj("type", r.type, "type_val", r.typeVal, "type_msg", r.typeMsg, "live_sdk", liveSdk,
                    "lottery", lottery == null ? new JSONObject() : lottery));
        });
        service("Live.roomCharge", c -> charge(c));
        service("Live.timeCharge", c -> charge(c));
        service("Live.enterRoom", LiveServices::enterRoom);
        service("Live.getUserLists", c -> {
            Room r = room(c);
            if (r == null) return fail(1001, "no such room");
            return ok(obj("userlist", audience(r), "votestotal", r.votes));
        });
        service("Live.getPop", c -> {
            JSONObject u = (JSONObject) user(c.param("touid")).clone();
            String liveUid = c.param("liveuid");
            u.put("isattention", "0");
            u.put("usertype", inSet(liveUid, "admin", u.getString("id")) ? 40 : liveUid.equals(u.getString("id")) ? 50 : 30);
            u.put("viewer_usertype", inSet(liveUid, "admin", c.param("uid")) ? 40 : liveUid.equals(c.param("uid")) ? 50 : 30);
            u.put("shutup", inSet(liveUid, "shut", u.getString("id")) ? 1 : 0);
            return ok(u);
        });
        service("Live.getGiftList", c -> ok(obj("giftlist", gifts(), "coin", coin(c.param("uid")))));
        service("Backpack.getBackpack", c -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Integer> e : backpack(c.param("uid")).entrySet()) {
                if (e.getValue() <= 0) continue;
                JSONObject g = gift(e.getKey());
                g.put("nums", e.getValue());
                list.add(g);
            }
            return ok(list.toArray());
        });
        service("Live.sendGift", LiveServices::sendGift);
        service("Live.sendBarrage", c -> {
            Room r = room(c);
            if (r == null || !r.live) return fail(1001, "no such room");
            String uid = c.param("uid");
            if (inSet(r.liveUid, "shut", uid)) return fail(1003, "You are shut up in this room");
            long fee = r.barrageFee;
            if (coin(uid) < fee) return fail(1001, "Not enough coins");
            spend(uid, r, fee);
            JSONObject u = user(uid);
            JSONObject ct = obj("content", c.param("content"), "votestotal", r.votes, "level", u.get("level"));
            return ok(obj("barragetoken", token(ct), "level", u.get("level"), "coin", coin(uid)));
        });
        service("Live.getContributeList", c -> {
            long since = since(c.param("type", "day"));
            Map<String, Long> totals = totals(c.param("liveuid"), null, since);
            JSONArray data = new JSONArray();
            long sum = 0;
            for (Map.Entry<String, Long> e : totals.entrySet()) {
                JSONObject u = user(e.getKey());
                data.add(obj("uid", e.getKey(), "avatar_thumb", u.get("avatar_thumb"), "user_nicename",
                        u.get("user_nicename"), "sex", String.valueOf(u.get("sex")), "levelid", String.valueOf(u.get("level")),
                        "total", String.valueOf(e.getValue())));
                sum += e.getValue();
            }
            return ok(obj("count", String.valueOf(sum), "data", page(data, c)));
        });
        service("Live.getConsumeList", c -> {
            Room r = room(c);
            if (r == null) return fail(1001, "no such room");
            JSONArray rows = new JSONArray();
            for (Map.Entry<String, Long> e : totals(r.liveUid, r.stream, 0).entrySet()) {
                JSONObject u = user(e.getKey());
                rows.add(obj("uid", e.getKey(), "avatar", u.get("avatar"), "user_nicename", u.get("user_nicename"),
                        "level", String.valueOf(u.get("level")), "vip_level", "0", "totalcoin", String.valueOf(e.getValue()),
                        "isSendCard", empty(u.getString("qq")) ? "0" : "1", "isSendCardWx", empty(u.getString("wx")) ? "0" : "1",
                        "shareto", ""));
            }
            return ok(page(rows, c).toArray());
        });
        service("Live.getMyAdminRoomList", c -> {
            JSONArray rows = new JSONArray();
            for (Map.Entry<String, Map<String, Set<String>>> e : manage.entrySet()) {
                if (e.getValue().get("admin").contains(c.param("uid"))) {
                    JSONObject u = user(e.getKey());
                    rows.add(obj("liveuid", e.getKey(), "user_nicename", u.get("user_nicename"), "avatar", u.get("avatar")));
                }
            }
            return ok(page(rows, c).toArray());
        });
        service("Live.getManageList", c -> {
            String liveUid = c.param("liveuid", c.param("uid"));
            JSONArray rows = new JSONArray();
            for (String uid : lists(liveUid).get(c.param("type"))) {
                JSONObject u = user(uid);
                rows.add(obj("uid", uid, "id", uid, "avatar", u.get("avatar"), "user_nicename", u.get("user_nicename"),
                        "sex", u.get("sex"), "level", u.get("level")));
            }
            return ok(page(rows, c).toArray());
        });
        service("Live.setManage", LiveServices::setManage);
        service("User.getUserLabel", c -> {
            Set<String> given = labels.computeIfAbsent(c.param("touid", ""), k -> new ConcurrentHashMap<>())
                    .getOrDefault(c.param("uid"), Collections.emptySet());
            JSONArray rows = new JSONArray();
            for (String[] l : LABELS) rows.add(obj("id", l[0], "name", l[1], "color", l[2], "checked", given.contains(l[0])));
            return ok(rows.toArray());
        });
        service("User.setUserLabel", c -> {
            String touid = c.param("touid", "");
            if (touid.equals(c.param("uid"))) return fail(1001, "You cannot give yourself impressions");
            Map<String, Set<String>> byGiver = labels.computeIfAbsent(touid, k -> new ConcurrentHashMap<>());
            byGiver.put(c.param("uid"), new LinkedHashSet<>(Arrays.asList(c.param("labels", "").split(","))));
            JSONArray mine = new JSONArray();
            for (String[] l : LABELS) {
                long nums = byGiver.values().stream().filter(set -> set.contains(l[0])).count();
                if (nums > 0) mine.add(obj("id", l[0], "name", l[1], "color", l[2], "nums", nums));
            }
            user(touid).put("labels", mine);
            return reply(0, "Saved", new Object[0]);
        });
        service("Live.getReportClass", c -> ok(obj("id", "1", "name", "Vulgar content"), obj("id", "2", "name", "Fraud"),
                obj("id", "3", "name", "Harassment")));
        service("Live.setReport", c -> {
            if (empty(c.param("touid")) || empty(c.param("classid"))) return fail(1001, "Choose a reason");
            reports.add(obj("uid", c.param("uid"), "touid", c.param("touid"), "classid", c.param("classid"),
                    "content", c.param("content", ""), "time", System.currentTimeMillis()));
            return reply(0, "Thank you, the report is sent", new Object[0]);
        });
        service("Live.getLiverecord", c -> {
            JSONArray rows = new JSONArray();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (Room r : rooms.values()) {
                if (r.liveUid.equals(c.param("touid")) && r.end > 0) {
                    rows.add(obj("title", r.title, "dateendtime", format.format(new Date(r.end)),
                            "nums", String.valueOf(r.viewers.size())));
                }
            }
            return ok(page(rows, c).toArray());
        });
        service("Red.getRedList", c -> {
            Room r = room(c);
            if (r == null) return fail(1001, "no such room");
            JSONArray rows = new JSONArray();
            long now = System.currentTimeMillis() / 1000;
            for (JSONObject red : r.reds) {
                JSONObject row = (JSONObject) red.clone();
                row.remove("robbed");
                row.remove("shares");
                row.remove("log");
                row.put("robtime", Math.max(0, red.getLongValue("opentime") - now));
                row.put("isrob", red.getJSONArray("shares").isEmpty() || red.getJSONObject("robbed").containsKey(c.param("uid")) ? 0 : 1);
                rows.add(row);
            }
            return ok(rows.toArray());
        });
        service("Red.sendRed", LiveServices::sendRed);
        service("Red.robRed", LiveServices::robRed);
        service("Red.openRed", LiveServices::robRed);
        service("Red.getRedRobList", c -> {
            JSONObject red = red(c);
            if (red == null) return fail(1002, "No such red packet");
            Object win = red.getJSONObject("robbed").get(c.param("uid"));
            return ok(obj("win", win == null ? "0" : String.valueOf(win), "list", robbers(red)));
        });
        service("Jackpot.getJackpot", c -> {
            Room r = rooms.get(streams.getOrDefault(c.param("id", ""), "")); // the anchor's pool, of its latest room
            return ok(obj("level", r == null ? 1 : r.jackpotLevel(), "total", r == null ? 0 : r.jackpot));
        });
        service("Task.getTaskInfo", c -> {
            JSONObject task = tasks.get(c.param("uid"));
            boolean on = task != null && task.getBooleanValue("on");
            return ok(obj("type", on ? 2 : 1, "isnew", task == null ? "1" : "0",
                    "grtask_msg", on ? "Task: " + task.getString("title") : "No gift task is running"));
        });
        service("Task.setGiftTask", c -> {
            JSONArray want = JSON.parseArray(c.param("giftinfo"));
            if (want == null || want.isEmpty()) return fail(1001, "Choose the task's gifts");
            JSONArray giftinfo = new JSONArray();
            for (int i = 0; i < want.size(); i++) {
                JSONObject w = want.getJSONObject(i);
                JSONObject g = gift(w.getString("giftid"));
                giftinfo.add(obj("giftid", g.get("id"), "giftname", g.get("giftname"), "gifticon", g.get("gifticon"),
                        "nums", w.getIntValue("nums"), "extent", 0));
            }
            tasks.put(c.param("uid"), obj("on", true, "title", c.param("title"), "giftinfo", giftinfo));
            return reply(0, "The gift task is set", new Object[0]);
        });
        service("Task.switchTask", c -> {
            JSONObject task = tasks.get(c.param("uid"));
            if (task == null) return fail(1001, "No gift task is set");
            task.put("on", "2".equals(c.param("type")));
            return reply(0, "2".equals(c.param("type")) ? "The gift task is on" : "The gift task is off", new Object[0]);
        });
        service("Task.getGiftInfo", c -> {
            Room r = room(c);
            JSONObject task = r == null ? null : tasks.get(r.liveUid);
            if (task == null || !task.getBooleanValue("on")) return fail(1001, "No gift task is running");
            return ok(obj("title", task.get("title"), "giftinfo", task.getJSONArray("giftinfo")));
        });
    }

    // ---- rooms -----------------------------------------------------------------------------

    static final class Room {
        String liveUid, stream, title, typeVal = "0", typeMsg = "", lotteryId;
        int type;
        long barrageFee = 1, votes, start, end, jackpot;
        boolean live;
        final Set<String> audience = Collections.synchronizedSet(new LinkedHashSet<>());
        final Set<String> viewers = Collections.synchronizedSet(new LinkedHashSet<>());
        final Set<String> paid = Collections.synchronizedSet(new LinkedHashSet<>());
        final List<JSONObject> reds = Collections.synchronizedList(new ArrayList<>());

        /** Type 1 keeps the password's MD5 for the audience to compare; types 2 and 3 keep the price. */
        void setType(int type, String value) {
            this.type = type;
            this.typeVal = type == 1 ? "0" : value;
            this.typeMsg = type == 1 ? CommonServices.md5(value) : "";
            paid.clear();
        }

        /** The prize pool (a tenth of the room's gifts) rises a level with each 50 coins. */
        int jackpotLevel() {
            return 1 + (int) (jackpot / 50);
        }
    }

    /** A live room of anchor uid, of a type (1 password, 2 ticket, 3 timed) with its value; the stream. For tests. */
    public static String openRoom(String uid, int type, String value) {
        Room r = new Room();
        r.liveUid = uid;
        r.stream = uid + "_" + ids.incrementAndGet();
        r.title = "Room of " + uid;
        r.lotteryId = lotteries().getJSONObject(0).getString("lotteryid");
        r.setType(type, value);
        r.live = true;
        r.start = System.currentTimeMillis();
        rooms.put(r.stream, r);
        streams.put(uid, r.stream);
        return r.stream;
    }

    /** An anchor's latest room: "none", or "live"/"ended", its type and its password MD5 or price. For tests. */
    public static String state(String liveUid) {
        Room r = streams.containsKey(liveUid) ? rooms.get(streams.get(liveUid)) : null;
        return r == null ? "none" : (r.live ? "live" : "ended") + " type " + r.type + " " + (r.type == 1 ? r.typeMsg : r.typeVal);
    }

    /** An anchor's gift task: "title: gift x count, ..." and whether it is on. For tests. */
    public static String task(String uid) {
        JSONObject task = tasks.get(uid);
        if (task == null) return "none";
        StringBuilder text = new StringBuilder(task.getString("title") + ":");
        for (Object o : task.getJSONArray("giftinfo")) {
            text.append(" ").append(((JSONObject) o).getString("giftname")).append(" x").append(((JSONObject) o).getString("nums"));
        }
        return text + (task.getBooleanValue("on") ? " (on)" : " (off)");
    }

    /** How many reports name this user. For tests. */
    public static int reportsAbout(String uid) {
        synchronized (reports) {
            return (int) reports.stream().filter(r -> uid.equals(r.getString("touid"))).count();
        }
    }

    /** Whether uid's chat connection is in the room of this stream. For tests. */
    public static boolean inRoom(String stream, String uid) {
        Room r = rooms.get(stream);
        return r != null && r.audience.contains(uid);
    }

    static Room room(StandInServer.Call c) {
        String stream = c.param("stream");
        if (stream == null && c.param("liveuid") != null) stream = streams.get(c.param("liveuid"));
        if (stream == null) return null;
        Room r = rooms.get(stream);
        if (r == null) {
            for (JSONObject listed : MainServices.rooms) {
                if (stream.equals(listed.getString("stream"))) r = onAir(listed);
            }
        }
        return r;
    }

    /** A room that the home lists show as live (MainServices' seed) becomes a live room here on first use. */
    static synchronized Room onAir(JSONObject listed) {
        Room r = rooms.get(listed.getString("stream"));
        if (r != null) return r;
        r = new Room();
        r.liveUid = listed.getString("uid");
        r.stream = listed.getString("stream");
        r.title = listed.getString("title");
        r.lotteryId = lotteries().getJSONObject(0).getString("lotteryid");
        r.setType(listed.getIntValue("type"), listed.getString("type_val"));
        r.live = true;
        r.start = System.currentTimeMillis();
        rooms.put(r.stream, r);
        streams.put(r.liveUid, r.stream);
        return r;
    }

    private static Object createRoom(StandInServer.Call c) {
        String uid = c.param("uid");
        if (empty(uid)) return fail(700, "Please log in");
        int type = Integer.parseInt(c.param("type", "0"));
        if (type == 1 && empty(c.param("type_val"))) return fail(1002, "Enter the room password");
        if ((type == 2 || type == 3) && !c.param("type_val", "").matches("[1-9][0-9]*")) return fail(1002, "Enter the price");
        Room r = new Room();
        r.liveUid = uid;
        r.stream = uid + "_" + System.currentTimeMillis();
        r.title = c.param("title", "");
        r.lotteryId = c.param("lotteryid");
        r.setType(type, c.param("type_val", "0"));
        rooms.put(r.stream, r);
        streams.put(uid, r.stream);
        JSONObject anchor = user(uid);
        MainServices.rooms.removeIf(listed -> uid.equals(listed.getString("uid")));
        MainServices.rooms.add(obj("uid", uid, "avatar", anchor.get("avatar"), "avatar_thumb", anchor.get("avatar_thumb"),
                "user_nicename", anchor.get("user_nicename"), "title", r.title, "city", "", "stream", r.stream, "thumb", "",
                "nums", "0", "type", r.type, "type_val", r.typeVal, "islove", 0, "level_anchor", anchor.get("level_anchor"),
                "liveclassid", c.param("liveclassid", "0"), "goodnum", "", "lottery", lottery(r.lotteryId)));
        JSONObject task = tasks.get(uid);
        return ok(obj("stream", r.stream, "push", MainServices.rsaEncrypt(pushUrl(r)),
                "pull", MainServices.rsaEncrypt(pullUrl(r)), "chatserver", MainServices.rsaEncrypt(chatUrl), "isTxPush", String.valueOf(liveSdk),
                "barrage_fee", String.valueOf(r.barrageFee), "userlist_time", 60, "votestotal", String.valueOf(anchorVotes(uid)),
                "guard_nums", 0, "jackpot_level", r.jackpotLevel(),
                "taskinfo", task != null && task.getBooleanValue("on") ? obj("giftinfo", task.getJSONArray("giftinfo")) : new JSONObject()));
    }

    private static Object enterRoom(StandInServer.Call c) {
        Room r = room(c);
        String uid = c.param("uid");
        if (r == null || !r.live) return fail(1005, "The anchor is not live");
        if (inSet(r.liveUid, "black", uid)) return fail(1006, "You are on the room's black list");
        if ((r.type == 2 || r.type == 3) && !r.paid.contains(uid)) return fail(1007, "Pay for the room first");
        r.viewers.add(uid);
        JSONObject anchor = user(r.liveUid);
        return ok(obj("chatserver", MainServices.rsaEncrypt(chatUrl), "pull", MainServices.rsaEncrypt(pullUrl(r)), "votestotal", String.valueOf(r.votes),
                "userlist_time", 60, "nums", String.valueOf(r.audience.size() + 1), "barrage_fee", String.valueOf(r.barrageFee),
                "guard_nums", 0, "jackpot_level", r.jackpotLevel(), "coin", coin(uid), "issuper", "0",
                "anchor", obj("id", r.liveUid, "user_nicename", anchor.get("user_nicename"), "avatar", anchor.get("avatar"),
                        "level_anchor", anchor.get("level_anchor")), "userlist", audience(r)));
    }

    /** The ticket of a type 2 room (once) or one minute of a type 3 room, from the viewer to the anchor. */
    private static Object charge(StandInServer.Call c) {
        Room r = room(c);
        String uid = c.param("uid");
        if (r == null || !r.live) return fail(1005, "The anchor is not live");
        if (r.type != 2 && r.type != 3) return ok(obj("votestotal", String.valueOf(r.votes), "coin", coin(uid)));
        long price = Long.parseLong(r.typeVal);
        if (r.type == 2 && r.paid.contains(uid)) return ok(obj("votestotal", String.valueOf(r.votes), "coin", coin(uid)));
        if (coin(uid) < price) return fail(1008, "Not enough coins");
        spend(uid, r, price);
        r.paid.add(uid);
        return ok(obj("votestotal", String.valueOf(r.votes), "coin", coin(uid)));
    }

    static String pushUrl(Room r) {
        return "rtmp://127.0.0.1/live/" + r.stream;
    }

    static String pullUrl(Room r) {
        return StandInServer.url + "/live/" + r.stream + ".flv";
    }

    static JSONArray audience(Room r) {
        Map<String, Long> spent = totals(r.liveUid, r.stream, 0);
        List<String> uids = new ArrayList<>(r.audience);
        uids.sort((a, b) -> Long.compare(spent.getOrDefault(b, 0L), spent.getOrDefault(a, 0L)));
        JSONArray list = new JSONArray();
        for (String uid : uids) {
            JSONObject u = (JSONObject) user(uid).clone();
            u.put("consumption", String.valueOf(spent.getOrDefault(uid, 0L)));
            u.put("usertype", inSet(r.liveUid, "admin", uid) ? 40 : 30);
            list.add(u);
        }
        return list;
    }

    // ---- gifts -----------------------------------------------------------------------------

    static JSONArray gifts() {
        JSONArray list = new JSONArray();
        for (String[] g : GIFTS) list.add(gift(g[0]));
        return list;
    }

    static JSONObject gift(String id) {
        for (String[] g : GIFTS) {
            if (g[0].equals(id)) {
                return obj("id", g[0], "giftname", g[1], "needcoin", g[2], "type", Integer.parseInt(g[3]),
                        "mark", Integer.parseInt(g[4]), "gif", Integer.parseInt(g[5]), "gifttype", 0,
                        "swf", g[6].isEmpty() ? "" : StandInServer.url + "/static/" + g[6], "swftime", g[7],
                        "islove", Integer.parseInt(g[8]), "gifticon", StandInServer.url + "/static/gift" + g[0] + ".png");
            }
        }
        return null;
    }

    private static Object sendGift(StandInServer.Call c) {
        Room r = room(c);
        String uid = c.param("uid");
        JSONObject g = gift(c.param("giftid"));
        if (r == null || !r.live) return fail(1005, "The anchor is not live");
        if (g == null) return fail(1002, "No such gift");
        int count = Integer.parseInt(c.param("giftcount", "1"));
        if (count <= 0) return fail(1002, "Choose how many");
        long cost = g.getLongValue("needcoin") * count;
        if ("1".equals(c.param("ispack"))) {
            Map<String, Integer> pack = backpack(uid);
            int have = pack.getOrDefault(g.getString("id"), 0);
            if (have < count) return fail(1003, "Not enough of this gift in the backpack");
            pack.put(g.getString("id"), have - count);
            record(uid, r, cost);
        } else {
            if (coin(uid) < cost) return fail(1001, "Not enough coins");
            spend(uid, r, cost);
        }
        MainServices.giftReceived(r.liveUid, uid, g.getString("giftname"), count, cost);
        int level = r.jackpotLevel();
        r.jackpot += cost / 10;
        if (r.jackpotLevel() > level) push(r.liveUid, packet("jackpotUp", "uplevel", String.valueOf(r.jackpotLevel())));
        JSONObject task = tasks.get(r.liveUid);
        JSONArray taskinfo = null;
        if (task != null && task.getBooleanValue("on")) {
            taskinfo = task.getJSONArray("giftinfo");
            for (int i = 0; i < taskinfo.size(); i++) {
                JSONObject t = taskinfo.getJSONObject(i);
                if (t.getString("giftid").equals(g.getString("id"))) {
                    t.put("extent", Math.min(t.getIntValue("nums"), t.getIntValue("extent") + count));
                }
            }
        }
        JSONObject u = user(uid);
        JSONObject ct = (JSONObject) g.clone();
        ct.put("uid", uid);
        ct.put("giftid", g.get("id"));
        ct.put("giftcount", count);
        ct.put("level", u.get("level"));
        ct.put("votes", String.valueOf(r.votes));
        ct.put("love_freq", 1);
        ct.put("love_time", 5 * count);
        if (taskinfo != null) ct.put("taskinfo", taskinfo);
        return ok(obj("coin", String.valueOf(coin(uid)), "level", u.get("level"), "gifttoken", token(ct)));
    }

    // ---- red packets -----------------------------------------------------------------------

    private static Object sendRed(StandInServer.Call c) {
        Room r = room(c);
        String uid = c.param("uid");
        if (r == null || !r.live) return fail(1005, "The anchor is not live");
        long coin;
        int nums;
        try {
            coin = Long.parseLong(c.param("coin"));
            nums = Integer.parseInt(c.param("nums"));
        } catch (NumberFormatException e) {
            return fail(1002, "Enter numbers");
        }
        boolean lucky = "1".equals(c.param("type"));
        if (!lucky) coin *= nums; // a normal packet's coin is each share's
        if (nums <= 0 || coin < nums) return fail(1002, "Each share needs at least one coin");
        if (coin(uid) < coin) return fail(1001, "Not enough coins");
        spend(uid, r, coin);
        JSONArray shares = new JSONArray();
        Random random = new Random();
        long left = coin;
        for (int i = nums; i > 0; i--) {
            long share = i == 1 ? left : lucky ? 1 + (long) (random.nextDouble() * (2 * left / i - 1)) : coin / nums;
            shares.add(share);
            left -= share;
        }
        JSONObject u = user(uid);
        boolean delayed = "0".equals(c.param("sendtype")); // the dialog sends 0 when "open in one minute" is ticked
        JSONObject red = obj("id", ids.getAndIncrement(), "uid", uid, "liveuid", r.liveUid, "stream", r.stream,
                "avatar", u.get("avatar"), "user_nicename", u.get("user_nicename"), "name", u.get("user_nicename"),
                "title", c.param("des", ""), "type", delayed ? 1 : 0, "coin", coin, "nums", nums,
                "opentime", System.currentTimeMillis() / 1000 + (delayed ? 60 : 0), "expirytime", System.currentTimeMillis() / 1000 + 86400,
                "shares", shares, "robbed", new JSONObject(), "log", new JSONArray(), "ct", "");
        r.reds.add(red);
        push(r.liveUid, packet("SendRed", "uid", uid, "uname", u.get("user_nicename"), "ct", " sent a red packet",
                "isBig", "0", "stream", r.stream));
        return reply(0, "The red packet is sent", new Object[0]);
    }

    static JSONObject red(StandInServer.Call c) {
        Room r = room(c);
        if (r == null) return null;
        for (JSONObject red : r.reds) {
            if (red.getString("id").equals(c.param("redid"))) return red;
        }
        return null;
    }

    private static Object robRed(StandInServer.Call c) {
        JSONObject red = red(c);
        String uid = c.param("uid");
        if (red == null) return fail(1002, "No such red packet");
        JSONObject robbed = red.getJSONObject("robbed");
        if (robbed.containsKey(uid)) return reply(2001, "", obj("win", robbed.get(uid), "msg", "You have robbed this red packet"));
        if (red.getLongValue("opentime") > System.currentTimeMillis() / 1000) return fail(2003, "Not yet");
        JSONArray shares = red.getJSONArray("shares");
        if (shares.isEmpty()) return reply(2002, "", obj("win", 0, "msg", "The red packet is empty"));
        long win = shares.getLongValue(0);
        shares.remove(0);
        robbed.put(uid, win);
        JSONObject u = user(uid);
        u.put("coin", u.getLongValue("coin") + win);
        red.getJSONArray("log").add(obj("uid", uid, "win", win, "addtime", new SimpleDateFormat("HH:mm:ss").format(new Date())));
        return ok(obj("win", win, "msg", ""));
    }

    static JSONArray robbers(JSONObject red) {
        JSONArray list = new JSONArray();
        for (Object o : red.getJSONArray("log")) {
            JSONObject row = (JSONObject) o;
            JSONObject u = user(row.getString("uid"));
            list.add(obj("uid", row.get("uid"), "avatar", u.get("avatar"), "user_nicename", u.get("user_nicename"),
                    "addtime", row.get("addtime"), "win", String.valueOf(row.get("win"))));
        }
        return list;
    }

    // ---- management ------------------------------------------------------------------------

    public static Map<String, Set<String>> lists(String liveUid) {
        return manage.computeIfAbsent(liveUid, k -> {
            Map<String, Set<String>> m = new ConcurrentHashMap<>();
            for (String t : new String[]{"admin", "shut", "black"}) m.put(t, Collections.synchronizedSet(new LinkedHashSet<>()));
            return m;
        });
    }

    static boolean inSet(String liveUid, String type, String uid) {
        return liveUid != null && lists(liveUid).get(type).contains(uid);
    }

    /** The anchor (or a room manager, for shut-up and kick) marks or clears touid; the room hears it. */
    private static Object setManage(StandInServer.Call c) {
        String uid = c.param("uid");
        String liveUid = c.param("liveuid", uid);
        String type = c.param("type");
        String touid = c.param("touid");
        boolean owner = uid.equals(liveUid);
        if (!owner && !(inSet(liveUid, "admin", uid) && ("shut".equals(type) || "kick".equals(type)))) {
            return fail(1002, "You may not do this");
        }
        if (touid == null || touid.equals(liveUid)) return fail(1002, "Not the anchor");
        boolean on = "1".equals(c.param("action", "1"));
        String name = user(touid).getString("user_nicename");
        if ("kick".equals(type)) {
            push(liveUid, packet("KickUser", "touid", touid, "ct", name + " was kicked out of the room"));
            return reply(0, "Kicked out", new Object[0]);
        }
        Set<String> set = lists(liveUid).get(type);
        if (set == null) return fail(1002, "No such list");
        if (on) set.add(touid); else set.remove(touid);
        if ("admin".equals(type)) {
            push(liveUid, packet("setAdmin", "touid", touid, "action", on ? "1" : "0",
                    "ct", name + (on ? " is now a room manager" : " is no longer a room manager")));
        } else if ("shut".equals(type) && on) {
            push(liveUid, packet("ShutUpUser", "touid", touid, "ct", name + " was shut up"));
        }
        return reply(0, on ? "Done" : "Removed", new Object[0]);
    }

    // ---- users and coins -------------------------------------------------------------------

    /** The account of MainServices; a uid it does not know gets a user of its own here. */
    static JSONObject user(String uid) {
        JSONObject account = MainServices.user(uid);
        if (account != null) return account;
        CommonServices.User known = CommonServices.users.get(uid == null ? "" : uid);
        return users.computeIfAbsent(uid == null ? "" : uid, k -> obj("id", k, "user_nicename",
                known != null ? known.profile.get("user_nicename") : "User " + k, "avatar",
                StandInServer.url + "/static/avatar.png", "avatar_thumb", StandInServer.url + "/static/avatar.png",
                "sex", 1, "level", 1, "level_anchor", 1, "vip_level", 0, "coin", 10000L, "signature", "", "city", "",
                "fans", 0, "follows", 0, "qq", "", "wx", "", "wa", "", "liangname", ""));
    }

    public static long coin(String uid) {
        return user(uid).getLongValue("coin");
    }

    static Map<String, Integer> backpack(String uid) {
        return backpacks.computeIfAbsent(uid, k -> new LinkedHashMap<>(Collections.singletonMap("1", 5)));
    }

    /** The viewer pays coins; the anchor's room gains the votes. */
    static void spend(String uid, Room r, long amount) {
        JSONObject u = user(uid);
        u.put("coin", u.getLongValue("coin") - amount);
        record(uid, r, amount);
    }

    static void record(String uid, Room r, long amount) {
        r.votes += amount;
        contributions.add(obj("uid", uid, "liveuid", r.liveUid, "stream", r.stream, "amount", amount,
                "time", System.currentTimeMillis()));
        MainServices.given(uid, r.liveUid, amount);
    }

    static long anchorVotes(String liveUid) {
        long sum = 0;
        for (Long v : totals(liveUid, null, 0).values()) sum += v;
        return sum;
    }

    /** What each user spent with an anchor (in one stream, when given) since a time, largest first. */
    static Map<String, Long> totals(String liveUid, String stream, long since) {
        Map<String, Long> sums = new LinkedHashMap<>();
        synchronized (contributions) {
            for (JSONObject c : contributions) {
                if (c.getString("liveuid").equals(liveUid) && (stream == null || stream.equals(c.getString("stream")))
                        && c.getLongValue("time") >= since) {
                    sums.merge(c.getString("uid"), c.getLongValue("amount"), Long::sum);
                }
            }
        }
        List<Map.Entry<String, Long>> list = new ArrayList<>(sums.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        Map<String, Long> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, Long> e : list) sorted.put(e.getKey(), e.getValue());
        return sorted;
    }

    static long since(String period) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if ("week".equals(period)) cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        if ("month".equals(period)) cal.set(Calendar.DAY_OF_MONTH, 1);
        return "all".equals(period) ? 0 : cal.getTimeInMillis();
    }

    // ---- lotteries of the rooms ------------------------------------------------------------

    /** The lotteries of the lottery gateway, as the rooms' lottery choice shows them. */
    static JSONArray lotteries() {
        JSONArray list = new JSONArray();
        for (JSONObject l : LotteryGateway.lotteries.values()) {
            list.add(obj("lotteryid", l.getString("lotteryid"), "cnname", l.getString("cnname"), "lotterygroup", l.getString("lotterygroup"),
                    "lotteryname", l.getString("cnname"), "cycle", l.getString("cycle"), "is_official", "1",
                    "icon_url", StandInServer.url + "/static/lottery" + l.getString("lotteryid") + ".png"));
        }
        return list;
    }

    static JSONObject lottery(String id) {
        for (Object o : lotteries()) {
            if (((JSONObject) o).getString("lotteryid").equals(id)) return (JSONObject) o;
        }
        return null;
    }

    // ---- the chat server -------------------------------------------------------------------

    private static void startChat() throws java.io.IOException {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        chat = new SocketIOServer(config);
        chat.addEventListener("conn", Object.class, (client, data, ack) -> {
            JSONObject conn = (JSONObject) JSON.toJSON(data);
            String uid = conn.getString("uid");
            String liveUid = conn.getString("roomnum");
            if (empty(uid) || empty(liveUid) || inSet(liveUid, "black", uid)) {
                client.sendEvent("conn", Collections.singletonList("no"));
                return;
            }
            client.set("uid", uid);
            client.set("room", liveUid);
            if (conn.getString("stream") != null) client.set("stream", conn.getString("stream"));
            client.joinRoom(liveUid);
            client.sendEvent("conn", Collections.singletonList("ok"));
            Room r = rooms.get(String.valueOf(conn.get("stream")));
            if (r != null && !uid.equals(liveUid)) {
                r.audience.add(uid);
                r.viewers.add(uid);
                JSONObject ct = (JSONObject) user(uid).clone();
                ct.put("usertype", inSet(liveUid, "admin", uid) ? 40 : 30);
                ct.put("guard_type", 0);
                ct.put("consumption", "0");
                JSONObject p = packet("SendMsg", "msgtype", "0", "action", "0", "ct", ct, "uid", uid,
                        "uname", ct.get("user_nicename"), "level", String.valueOf(ct.get("level")));
                chat.getRoomOperations(liveUid).sendEvent("broadcastingListen", Collections.singletonList(p.toJSONString()));
            }
        });
        chat.addEventListener("broadcast", Object.class, (client, data, ack) -> relay(client, (JSONObject) JSON.toJSON(data)));
        chat.addEventListener("streamData", Object.class, (client, data, ack) -> {
            String room = client.get("room");
            if (room != null) tokens.put("streamData:" + room, (JSONObject) JSON.toJSON(data));
        });
        chat.addDisconnectListener(client -> {
            String uid = client.get("uid");
            String liveUid = client.get("room");
            String stream = client.get("stream");
            if (uid == null || liveUid == null || uid.equals(liveUid)) return;
            Room r = stream == null ? null : rooms.get(stream);
            if (r != null) r.audience.remove(uid);
            push(liveUid, packet("disconnect", "ct", user(uid)));
        });
        chat.start();
        chatUrl = "http://127.0.0.1:" + port;
    }

    /** Relays a client's packet to its room; gift and danmu tokens become what their call stored. */
    static void relay(SocketIOClient client, JSONObject packet) {
        String uid = client.get("uid");
        String liveUid = client.get("room");
        if (uid == null || liveUid == null || packet.getJSONArray("msg") == null) return;
        JSONObject msg = packet.getJSONArray("msg").getJSONObject(0);
        String method = msg.getString("_method_");
        JSONObject u = user(uid);
        msg.put("uid", uid);
        msg.put("uname", u.get("user_nicename"));
        msg.put("uhead", u.get("avatar"));
        if ("SendGift".equals(method) || "SendBarrage".equals(method)) {
            JSONObject ct = tokens.remove(String.valueOf(msg.get("ct")));
            if (ct == null) return;
            msg.put("ct", ct);
        }
        if ("SendMsg".equals(method)) {
            msg.put("level", String.valueOf(u.get("level")));
            msg.put("usertype", inSet(liveUid, "admin", uid) ? "40" : uid.equals(liveUid) ? "50" : "30");
            msg.put("isAnchor", uid.equals(liveUid) ? "1" : "0");
            if (inSet(liveUid, "shut", uid)) {
                packet.put("retcode", "409002");
                client.sendEvent("broadcastingListen", Collections.singletonList(packet.toJSONString()));
                return;
            }
        }
        chat.getRoomOperations(liveUid).sendEvent("broadcastingListen", Collections.singletonList(packet.toJSONString()));
    }

    /** A packet from the server itself to a room. */
    static void push(String liveUid, JSONObject packet) {
        if (chat != null) {
            chat.getRoomOperations(liveUid).sendEvent("broadcastingListen", Collections.singletonList(packet.toJSONString()));
        }
    }

    static JSONObject packet(String method, Object... fields) {
        JSONObject msg = obj(fields);
        msg.put("_method_", method);
        return obj("msg", new JSONArray(Collections.singletonList(msg)), "retcode", "000000", "retmsg", "ok");
    }

    // ---- small helpers ---------------------------------------------------------------------

    static String token(JSONObject ct) {
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + ids.getAndIncrement();
        tokens.put(token, ct);
        return token;
    }

    static JSONArray page(JSONArray rows, StandInServer.Call c) {
        int p = Math.max(1, Integer.parseInt(c.param("p", "1")));
        JSONArray out = new JSONArray();
        for (int i = (p - 1) * 20; i < Math.min(rows.size(), p * 20); i++) out.add(rows.get(i));
        return out;
    }

    static JSONObject reply(int code, String msg, Object... info) {
        return StandInServer.Live.reply(code, msg, info);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
