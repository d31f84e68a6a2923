// Stand-in for the lottery gateway (one POST URL; {header:{method}, data:{flag,...}} in,
// {header:{errorCode,errorMsg}, data} out): users and their x-auth-token sessions, the balance, the game
// lists, issues and draws from a seeded generator, the methods and prizes of the lotteries it offers (read
// from the app's own method-config assets), bets and bet records. It also answers the live API's
// User.refreshToken, which signs the silent re-login (default_login with id, sign and expire).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static standin.StandInServer.Gateway.fail;
import static standin.StandInServer.Gateway.ok;

final class LotteryGateway {
    /** Every draw comes from a Random seeded with this, the lottery and the issue. */
    static final long SEED = 20240611L;
    static final String ASSETS = "src/main/assets/Lottery-Config/Betting/offical/";
    /** A token the gateway does not know: 405, which makes the app sign in again silently. */
    static final int TOKEN_EXPIRED = 405;

    static final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** x-auth-token → userid */
    static final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** userid → the sign and expire that User.refreshToken issued last */
    static final Map<String, String> signs = new ConcurrentHashMap<>();
    static final List<JSONObject> bets = new CopyOnWriteArrayList<>();
    /** lotteryid → {lotteryid, cnname, lotterygroup, cycle (seconds), file (method config)} */
    static final Map<String, JSONObject> lotteries = new LinkedHashMap<>();
    /** Prize of one 2-yuan bet, by method code. */
    static final Map<String, Integer> prizes = new ConcurrentHashMap<>();

    static {
        lottery("1", "分分时时彩", "1", 60, "ssc");
        prizes.put("ZX5", 180000);
        prizes.put("ZX3", 1800);
        prizes.put("ZUS", 600);
        prizes.put("ZUL", 300);
        prizes.put("DWD", 18);
    }

    private static void lottery(String id, String name, String group, int cycle, String file) {
        JSONObject l = new JSONObject(true);
        l.put("lotteryid", id);
        l.put("cnname", name);
        l.put("lotterygroup", group);
        l.put("cycle", cycle);
        l.put("file", file);
        lotteries.put(id, l);
    }

    interface UserCall {
        Object call(StandInServer.Call call, JSONObject user) throws Exception;
    }

    /** A call that needs a signed-in user: the session comes from the x-auth-token header. */
    private static StandInServer.Service signedIn(UserCall handler) {
        return call -> {
            String userid = sessions.get(String.valueOf(call.requestHeader("x-auth-token")));
            if (userid == null) return fail(TOKEN_EXPIRED, "登录已过期");
            return handler.call(call, users.get(userid));
        };
    }

    static void register() {
        StandInServer.service("User.refreshToken", LotteryGateway::refreshToken);
        StandInServer.gateway("default_login", null, LotteryGateway::login);
        StandInServer.gateway("users_userinfo", null, signedIn((c, u) -> ok(new JSONObject().fluentPut("userinfo", u))));
        StandInServer.gateway("account_banks", "balance", signedIn((c, u) -> ok(new JSONObject()
                .fluentPut("username", u.get("username")).fluentPut("is_benefit", false).fluentPut("money", u.get("money")))));
        StandInServer.gateway("default_getgames", null, LotteryGateway::games);
        StandInServer.gateway("play_cqssc", "gettime", c -> ok(countdown(lotteryOf(c))));
        StandInServer.gateway("play_cqssc", "issuenow", LotteryGateway::issuesNow);
        StandInServer.gateway("play_cqssc", "methods", LotteryGateway::methods);
        StandInServer.gateway("play_cqssc", "prize", LotteryGateway::prize);
        StandInServer.gateway("play_cqssc", "save", signedIn(LotteryGateway::placeBet));
        StandInServer.gateway("history_code", null, LotteryGateway::history);
        StandInServer.gateway("history_playlist", null, signedIn(LotteryGateway::betRecords));
    }

    /**
     * The lottery user of a live user, with a new session: what the live login hands to the app
     * (its x-auth-token goes with every gateway call).
     */
    static JSONObject session(String userid) {
        JSONObject user = users.computeIfAbsent(userid, id -> new JSONObject(true)
                .fluentPut("userid", id).fluentPut("username", "user" + id).fluentPut("nickname", "user" + id)
                .fluentPut("money", "1000.00").fluentPut("istester", "0").fluentPut("usertype", "0")
                .fluentPut("securitypwd", false).fluentPut("kefu", ""));
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userid);
        return ((JSONObject) user.clone()).fluentPut("x-auth-token", token);
    }

    private static Object refreshToken(StandInServer.Call call) {
        String uid = call.param("uid");
        if (uid == null || uid.isEmpty() || call.param("token", "").isEmpty()) {
            return StandInServer.Live.fail(700, "登录信息无效");
        }
        String expire = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
        String sign = UUID.randomUUID().toString().replace("-", "");
        signs.put(uid, sign + "-" + expire);
        return StandInServer.Live.ok(new JSONObject().fluentPut("sign", sign).fluentPut("expire", expire));
    }

    private static Object login(StandInServer.Call call) {
        String id = call.data.getString("id");
        String expire = call.data.getString("expire");
        String issued = id == null ? null : signs.get(id);
        if (issued == null || !issued.equals(call.data.getString("sign") + "-" + expire)
                || Long.parseLong(expire) < System.currentTimeMillis() / 1000) {
            return fail(401, "签名无效");
        }
        JSONObject user = session(id);
        call.exchange.getResponseHeaders().set("x-auth-token", user.getString("x-auth-token"));
        return ok(user);
    }

    private static Object games(StandInServer.Call call) {
        int type = call.data.getIntValue("type");
        if (type == 1) {
            JSONArray list = new JSONArray();
            list.add(new JSONObject().fluentPut("code", "1").fluentPut("name", "时时彩"));
            JSONObject vendor = new JSONObject().fluentPut("type", "1").fluentPut("name", "彩票").fluentPut("list", list);
            return ok(new JSONObject().fluentPut("vendors", new JSONArray().fluentAdd(vendor)));
        }
        if (type == 6) {
            JSONArray info = new JSONArray();
            for (JSONObject l : lotteries.values()) {
                info.add(new JSONObject().fluentPut("lotteryid", l.get("lotteryid")).fluentPut("cnname", l.get("cnname"))
                        .fluentPut("lotterygroup", l.get("lotterygroup")));
            }
            JSONObject group = new JSONObject().fluentPut("id", "1").fluentPut("stname", "时时彩").fluentPut("lottery_info", info);
            return ok(new JSONObject().fluentPut("1", new JSONObject().fluentPut("1", new JSONArray().fluentAdd(group))));
        }
        return ok(new JSONArray());
    }

    private static JSONObject lotteryOf(StandInServer.Call call) {
        JSONObject lottery = lotteries.get(call.data.getString("lotteryid"));
        if (lottery == null) throw new IllegalArgumentException("no such lottery");
        return lottery;
    }

    /** The open issue is number now / cycle; it closes at the start of the next. */
    static long openIssue(JSONObject lottery) {
        return System.currentTimeMillis() / 1000 / lottery.getIntValue("cycle");
    }

    /** yyyyMMdd-NNNN: the day of the issue's start and its place in that day. */
    static String issueName(JSONObject lottery, long n) {
        int cycle = lottery.getIntValue("cycle");
        LocalDateTime start = LocalDateTime.ofInstant(Instant.ofEpochSecond(n * cycle), ZoneId.systemDefault());
        return start.format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + String.format("%04d", start.toLocalTime().toSecondOfDay() / cycle + 1);
    }

    /** Five digits 0-9 for a time-lottery issue. */
    static int[] draw(JSONObject lottery, long n) {
        Random random = new Random(SEED ^ (lottery.getString("lotteryid").hashCode() * 1_000_003L) ^ n);
        int[] balls = new int[5];
        for (int i = 0; i < balls.length; i++) balls[i] = random.nextInt(10);
        return balls;
    }

    private static JSONObject countdown(JSONObject lottery) {
        long n = openIssue(lottery);
        int cycle = lottery.getIntValue("cycle");
        String issue = issueName(lottery, n);
        return new JSONObject(true).fluentPut("issue", issue).fluentPut("shortissue", issue.substring(9))
                .fluentPut("time", (n + 1) * cycle - System.currentTimeMillis() / 1000)
                .fluentPut("cycle", String.valueOf(cycle)).fluentPut("lastissue", issueName(lottery, n - 1))
                .fluentPut("lastissue_draw_left", 0).fluentPut("inputtimes", 1).fluentPut("inputcodetime", 0);
    }

    private static Object issuesNow(StandInServer.Call call) {
        JSONObject lottery = lotteryOf(call);
        long n = openIssue(lottery);
        JSONArray list = new JSONArray();
        for (int i = 0; i < 10; i++) list.add(issueName(lottery, n + i));
        return ok(new JSONObject().fluentPut("now", issueName(lottery, n)).fluentPut("list", list));
    }

    private static Object history(StandInServer.Call call) {
        JSONObject lottery = lotteryOf(call);
        String count = call.data.getString("issuecount");
        int issues = count == null || count.isEmpty() ? 10 : "00".equals(count) ? 50 : Integer.parseInt(count);
        long last = openIssue(lottery) - 1;
        JSONArray bonus = new JSONArray();
        for (long n = last; n > last - issues; n--) {
            JSONArray wei = new JSONArray();
            for (int ball : draw(lottery, n)) wei.add(String.valueOf(ball));
            String issue = issueName(lottery, n);
            bonus.add(new JSONObject(true).fluentPut("issue", issue).fluentPut("shortissue", issue.substring(9))
                    .fluentPut("code", String.join(",", wei.toJavaList(String.class))).fluentPut("wei", wei)
                    .fluentPut("ex_data", new JSONArray()).fluentPut("lhc_sx_wei", new JSONArray()));
        }
        JSONObject latest = bonus.getJSONObject(0);
        return ok(new JSONObject(true).fluentPut("lotteryid", lottery.getIntValue("lotteryid")).fluentPut("lotteryname", lottery.get("cnname"))
                .fluentPut("issue", latest.get("issue")).fluentPut("code", latest.get("wei")).fluentPut("bonuscode", bonus));
    }

    /** The method groups of the lottery's method config, each label with its method id and code. */
    private static JSONArray methodGroups(JSONObject lottery) throws IOException {
        JSONObject config = read(lottery.getString("file") + "_offical.json");
        JSONArray groups = new JSONArray();
        for (Object g : config.getJSONArray("method_group")) {
            JSONObject group = (JSONObject) g;
            JSONArray labels = new JSONArray();
            for (Object l : read("label/" + group.getString("path_name")).getJSONArray("label_group")) {
                JSONObject label = (JSONObject) l;
                labels.add(new JSONObject(true).fluentPut("methodid", label.get("method_id")).fluentPut("name", label.get("name"))
                        .fluentPut("type", "digital").fluentPut("iscellphone", "1").fluentPut("code", label.get("method_code"))
                        .fluentPut("jscode", label.get("method_code")));
            }
            groups.add(new JSONObject(true).fluentPut("group_name", group.get("method_name")).fluentPut("label", labels));
        }
        return groups;
    }

    private static JSONObject read(String file) throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(Paths.get(ASSETS + file)), StandardCharsets.UTF_8));
    }

    private static Object methods(StandInServer.Call call) throws IOException {
        return ok(methodGroups(lotteryOf(call)));
    }

    /** The method with this id, in any lottery: its label from the method lists. */
    private static JSONObject method(String methodid) throws IOException {
        for (JSONObject lottery : lotteries.values()) {
            for (Object g : methodGroups(lottery)) {
                for (Object l : ((JSONObject) g).getJSONArray("label")) {
                    if (((JSONObject) l).getString("methodid").equals(methodid)) return (JSONObject) l;
                }
            }
        }
        return null;
    }

    private static Object prize(StandInServer.Call call) throws IOException {
        String methodid = call.data.getString("methodid");
        JSONObject method = method(methodid);
        if (method == null) return fail(1, "玩法不存在");
        JSONArray prize = new JSONArray().fluentAdd(new JSONObject().fluentPut("point", 0).fluentPut("prize", prizes.get(method.getString("code"))));
        JSONArray dyprize = new JSONArray().fluentAdd(new JSONObject().fluentPut("level", 1).fluentPut("prize", prize));
        return ok(new JSONObject().fluentPut("methodid", Integer.parseInt(methodid)).fluentPut("dyprize", dyprize).fluentPut("isdynamic", "1"));
    }

    /** A bet is taken for the open issue only, and only when the balance covers it. */
    private static Object placeBet(StandInServer.Call call, JSONObject user) {
        JSONObject lottery = lotteryOf(call);
        String issue = issueName(lottery, openIssue(lottery));
        if (!issue.equals(call.data.getString("lt_issue_start"))) return fail(1, "该期已截止投注");
        JSONArray projects = call.data.getJSONArray("lt_project");
        BigDecimal total = call.data.getBigDecimal("lt_total_money");
        if (projects == null || projects.isEmpty() || total == null || total.signum() <= 0) return fail(1, "投注内容有误");
        synchronized (user) {
            BigDecimal balance = user.getBigDecimal("money");
            if (total.compareTo(balance) > 0) return fail(1, "余额不足");
            user.put("money", balance.subtract(total).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        for (Object p : projects) {
            JSONObject project = (JSONObject) p;
            bets.add(new JSONObject(true).fluentPut("id", String.valueOf(bets.size() + 1)).fluentPut("userid", user.get("userid"))
                    .fluentPut("username", user.get("username")).fluentPut("issue", issue).fluentPut("code", project.get("codes"))
                    .fluentPut("cnname", lottery.get("cnname")).fluentPut("lotteryid", lottery.get("lotteryid"))
                    .fluentPut("methodname", project.get("desc")).fluentPut("money", String.valueOf(project.get("money")))
                    .fluentPut("prize_money", "0").fluentPut("status", "0").fluentPut("statusdesc", "未开奖")
                    .fluentPut("writetime", time).fluentPut("shareable", "1"));
        }
        return ok(new JSONObject().fluentPut("money", user.get("money")));
    }

    /** The user's bets, newest first, by status (4: all) and page. */
    private static Object betRecords(StandInServer.Call call, JSONObject user) {
        int status = call.data.getIntValue("status");
        List<JSONObject> mine = new ArrayList<>();
        BigDecimal money = BigDecimal.ZERO;
        for (JSONObject bet : bets) {
            if (bet.get("userid").equals(user.get("userid")) && (status == 4 || bet.getIntValue("status") == status)) {
                mine.add(0, bet);
                money = money.add(bet.getBigDecimal("money"));
            }
        }
        int num = Math.max(1, call.data.getIntValue("num") == 0 ? 20 : call.data.getIntValue("num"));
        int from = Math.min(mine.size(), Math.max(0, call.data.getIntValue("page") - 1) * num);
        return ok(new JSONObject(true).fluentPut("total", mine.size()).fluentPut("total_money", money).fluentPut("total_prize_money", 0)
                .fluentPut("list", new JSONArray(new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + num))))));
    }
}
