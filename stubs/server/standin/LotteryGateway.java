// Stand-in for the lottery gateway (one POST URL; {header:{method}, data:{flag,...}} in,
// {header:{errorCode,errorMsg}, data} out). It holds users and their x-auth-token sessions, balances and
// the ledger of every money movement, bank cards, money passwords and captchas, recharges, withdrawals,
// transfers to the one outside game vendor and rounds in its game lobby (/game), the issues and draws of its lotteries (from a seeded
// generator), bets and chases with their settlement, an agent's team, invite codes, daily salary,
// promotions and help pages; reports are sums over the ledger, rakebacks over the rounds. Methods and prizes of its lotteries come
// from the app's own method-config assets. It also answers the live API's User.refreshToken, which signs
// the silent re-login (default_login with id, sign and expire).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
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
import java.util.function.Predicate;


import static standin.CommonServices.md5;
import static standin.MainServices.now;
import static standin.StandInServer.Gateway.fail;
import static standin.StandInServer.Gateway.ok;

public final class LotteryGateway {
    /** Every draw comes from a Random seeded with this, the lottery and the issue. */
    static final long SEED = 20240611L;
    static final String ASSETS = "src/main/assets/Lottery-Config/Betting/";
    /** A token the gateway does not know: 405, which makes the app sign in again silently. */
    static final int TOKEN_EXPIRED = 405;
    /** Ledger order types: the account-change report lists the first five as income, the rest as expenses. */
    static final String RECHARGE = "1", WITHDRAW = "2", BET = "3", PRIZE = "4", TRANSFER_OUT = "5", TRANSFER_IN = "6", REFUND = "7", BENEFIT = "8";
    static final String[][] ORDER_TYPES = {{RECHARGE, "充值"}, {PRIZE, "派奖"}, {TRANSFER_IN, "转入"}, {REFUND, "撤单返款"}, {BENEFIT, "活动礼金"},
            {WITHDRAW, "提现"}, {BET, "投注"}, {TRANSFER_OUT, "转出"}};

    static final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** x-auth-token → userid */
    static final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** userid → the sign and expire that User.refreshToken issued last */
    static final Map<String, String> signs = new ConcurrentHashMap<>();
    /** userid → md5 of the money password, as the app sends it when setting it */
    static final Map<String, String> moneyPasswords = new ConcurrentHashMap<>();
    /** userid → the code of the last captcha image */
    public static final Map<String, String> captchas = new ConcurrentHashMap<>();
    static final List<JSONObject> ledger = new CopyOnWriteArrayList<>();
    static final List<JSONObject> bets = new CopyOnWriteArrayList<>();
    static final List<JSONObject> tasks = new CopyOnWriteArrayList<>();
    static final List<JSONObject> cards = new CopyOnWriteArrayList<>();
    static final List<JSONObject> recharges = new CopyOnWriteArrayList<>();
    static final List<JSONObject> withdrawals = new CopyOnWriteArrayList<>();
    static final List<JSONObject> transfers = new CopyOnWriteArrayList<>();
    static final List<JSONObject> codes = new CopyOnWriteArrayList<>();
    static final List<JSONObject> claims = new CopyOnWriteArrayList<>();
    /** Rounds played in the outside vendor's game lobby (/game with a stake): userid, vendor_code, game_type, bets, winning_amount, profit (net), start_time. */
    static final List<JSONObject> rounds = new CopyOnWriteArrayList<>();
    /** Percent of the bets at the outside vendor that comes back as rakeback. */
    static final BigDecimal RAKE_POINT = new BigDecimal("0.8");
    /** The daily salary: an agent whose team bets this much on a day, with this many members betting, gets day_amounts. */
    static final JSONObject SALARY_RULE = new JSONObject(true).fluentPut("name", "日工资").fluentPut("first", "0").fluentPut("end", "10000")
            .fluentPut("actives", "1").fluentPut("betting", "1000").fluentPut("day_amounts", "10");
    /** userid → vendor code → balance at that vendor */
    static final Map<String, Map<String, BigDecimal>> vendorMoney = new ConcurrentHashMap<>();
    /** lotteryid → {lotteryid, cnname, lotterygroup, cycle (seconds), file (method config)} */
    static final Map<String, JSONObject> lotteries = new LinkedHashMap<>();
    /** vendor code → name: the main wallet "cp" (the lottery, listed as "hc" by default_getgames) and one outside game vendor */
    static final Map<String, String> vendors = new LinkedHashMap<>();
    /** chatgroupid → the lotteries that room bets on (all, until lottery_edit sets them) */
    static final Map<String, List<String>> chatGroups = new ConcurrentHashMap<>();
    /** Prize of one 2-yuan bet, by method code. */
    static final Map<String, Integer> prizes = new ConcurrentHashMap<>();
    static final String[] BANKS = {"1", "工商银行", "2", "建设银行", "3", "农业银行", "4", "中国银行"};
    /** account_update's edits of a name or contact: the flag, the user's field, the parameter that carries it. */
    static final String[][] EDITS = {{"editBankName", "realname", "sRealName"}, {"editWhatsApp", "wa", "sWa"}, {"editQq", "qq", "sQq"},
            {"editWx", "wx", "sWx"}, {"editEmail", "email", "sEmail"}, {"editMobile", "mobile", "sMobile"}};

    static {
        lottery("1", "分分时时彩", "1", 60, "ssc");
        vendors.put("cp", "彩票");
        vendors.put("ag", "AG视讯");
        prizes.put("ZX5", 180000);
        prizes.put("ZX3", 1800);
        prizes.put("ZUS", 600);
        prizes.put("ZUL", 300);
        prizes.put("DWD", 18);
    }

    private static void lottery(String id, String name, String group, int cycle, String file) {
        lotteries.put(id, new JSONObject(true).fluentPut("lotteryid", id).fluentPut("cnname", name)
                .fluentPut("lotterygroup", group).fluentPut("cycle", cycle).fluentPut("file", file));
    }

    interface UserCall {
        Object call(StandInServer.Call call, JSONObject user) throws Exception;
    }

    /** A call that needs a signed-in user: the session comes from the x-auth-token header. */
    private static StandInServer.Service signedIn(UserCall handler) {
        return call -> {
            String userid = sessions.get(String.valueOf(call.requestHeader("x-auth-token")));
            if (userid == null) return fail(TOKEN_EXPIRED, "登录已过期");
            settle();
            return handler.call(call, users.get(userid));
        };
    }

    /** A gateway call; every request must carry auth_key = ts-uuid-0-md5("/-ts-uuid-0-" + the sign key). */
    private static void gw(String method, String flag, StandInServer.Service handler) {
        StandInServer.gateway(method, flag, call -> {
            String[] p = call.param("auth_key", "").split("-");
            boolean signed = p.length == 4 && p[3].equals(md5("/-" + p[0] + "-" + p[1] + "-" + p[2] + "-" + CommonServices.SIGN_KEY));
            return signed ? handler.call(call) : fail(1001, "sign error");
        });
    }

    private static void on(String method, String flag, UserCall handler) {
        gw(method, flag, signedIn(handler));
    }

    static void register() {
        StandInServer.service("User.refreshToken", LotteryGateway::refreshToken);
        StandInServer.service("Agent.getDomain", c -> {
            if (!CommonServices.signed(c) || CommonServices.user(c) == null) return StandInServer.Live.fail(700, "登录信息无效");
            JSONObject code = null;
            for (JSONObject o : codes) if (o.getString("reg_code").equals(c.param("code"))) code = o;
            if (code == null) return StandInServer.Live.fail(1, "邀请码不存在");
            String link = StandInServer.url + "/?code=" + code.get("reg_code");
            return StandInServer.Live.ok(new JSONObject().fluentPut("domain", link).fluentPut("href", link));
        });
        gw("default_login", null, LotteryGateway::login);
        on("users_userinfo", null, (c, u) -> ok(new JSONObject().fluentPut("userinfo", u)));
        on("statinvite_install", null, (c, u) -> ok(null));
        gw("default_getgames", null, LotteryGateway::games);
        for (String play : new String[]{"play_cqssc", "play_cqssc-xy"}) {
            gw(play, "gettime", c -> ok(countdown(lotteryOf(c))));
            gw(play, "issuenow", LotteryGateway::issuesNow);
            gw(play, "prize", LotteryGateway::prize);
            on(play, "save", LotteryGateway::placeBet);
        }
        gw("play_cqssc", "methods", c -> ok(methodGroups(lotteryOf(c))));
        gw("play_cqssc-xy", "chat_methods", c -> ok(faithGroups(lotteryOf(c))));
        gw("play_cqssc-xy", "methods", c -> {
            JSONArray labels = new JSONArray();
            for (Object g : faithGroups(lotteryOf(c))) labels.addAll(((JSONObject) g).getJSONArray("label"));
            return ok(labels);
        });
        gw("chat_group", "lottery_group", LotteryGateway::chatLotteries);
        gw("chat_group", "lottery_edit", c -> {
            chatGroups.put(c.data.getString("chatgroupid"), c.data.getJSONArray("betting_lotterys").toJavaList(String.class));
            return ok(null);
        });
        gw("default_drawNotice", null, LotteryGateway::drawNotice);
        gw("history_code", null, LotteryGateway::history);
        gw("help_index", null, LotteryGateway::help);
        // bets and chases
        on("history_playlist", null, LotteryGateway::betRecords);
        on("history_playinfo", null, (c, u) -> ok(betDetail(mine(bets, u, "id", c.data.getString("id")))));
        on("history_playcancel", null, (c, u) -> cancelBet(u, mine(bets, u, "id", c.data.getString("id"))) ? ok(null) : fail(1, "该注单不能撤销"));
        on("history_tasklist", null, LotteryGateway::taskRecords);
        on("history_taskinfo", null, LotteryGateway::taskDetail);
        on("history_taskcancel", null, LotteryGateway::cancelTask);
        on("history_sharebet", "save", LotteryGateway::shareBet);
        on("history_sharebet", "chat_list", (c, u) -> {
            JSONArray groups = new JSONArray();
            for (String id : chatGroups.keySet()) {
                CommonServices.User anchor = CommonServices.users.get(id);
                groups.add(new JSONObject(true).fluentPut("groupid", id).fluentPut("name", anchor == null ? id : anchor.profile.get("user_nicename"))
                        .fluentPut("avatar", anchor == null ? "" : anchor.profile.get("avatar")));
            }
            return ok(groups);
        });
        on("projectgame_bettingrecord", null, LotteryGateway::vendorBetRecords);
        // wallet
        on("account_banks", "balance", (c, u) -> ok(new JSONObject().fluentPut("username", u.get("username"))
                .fluentPut("is_benefit", false).fluentPut("money", u.get("money"))));
        on("account_banks", "all", LotteryGateway::bankCards);
        on("account_banks", "banklist", (c, u) -> {
            JSONObject banks = new JSONObject(true);
            for (int i = 0; i < BANKS.length; i += 2) banks.put(BANKS[i], BANKS[i + 1]);
            return ok(banks);
        });
        on("account_banks", "location", (c, u) -> ok(new JSONArray().fluentAdd(new JSONObject(true).fluentPut("provinceid", "1")
                .fluentPut("title", "北京").fluentPut("list", new JSONArray().fluentAdd(new JSONObject(true)
                        .fluentPut("provinceid", "1").fluentPut("cityid", "1").fluentPut("title", "北京市"))))));
        on("account_cardadd", null, LotteryGateway::addCard);
        on("default_captcha", null, LotteryGateway::captcha);
        on("account_update", null, LotteryGateway::updateAccount);
        on("account_recharge", "payList", (c, u) -> ok(new JSONObject().fluentPut("userBalance", u.get("money")).fluentPut("fastpay_link", "")
                .fluentPut("list", new JSONArray()
                        .fluentAdd(payModel(1, "银行转账", "company_bank", "company"))
                        .fluentAdd(payModel(2, "在线支付", "online", "online")))));
        on("account_recharge", "company", (c, u) -> ok(new JSONObject().fluentPut("userBalance", u.get("money"))
                .fluentPut("abLimitOrders", transfersOpen(u)).fluentPut("list", new JSONArray().fluentAdd(new JSONObject(true)
                        .fluentPut("id", "1").fluentPut("pay_group_id", "1").fluentPut("is_show_qr_img", "0").fluentPut("is_show_order", "0")
                        .fluentPut("bankname", "工商银行").fluentPut("bankid", "1").fluentPut("payee", "平台收款")
                        .fluentPut("realname", "平台收款").fluentPut("accout_no", "6222020000000001").fluentPut("branch", "北京分行")
                        .fluentPut("min_deposit", "10").fluentPut("max_deposit", "50000").fluentPut("notes", "")
                        .fluentPut("nickname", "银行转账")))));
        on("account_recharge", "online", (c, u) -> ok(new JSONObject().fluentPut("userBalance", u.get("money"))
                .fluentPut("aBankNameMap", new JSONObject()).fluentPut("abLimitOrders", new JSONArray())
                .fluentPut("list", new JSONArray().fluentAdd(new JSONArray().fluentAdd(new JSONObject(true)
                        .fluentPut("id", "2").fluentPut("payname", "在线支付").fluentPut("paytype", "online").fluentPut("paytypeid", "2")
                        .fluentPut("mindeposit", "10").fluentPut("maxdeposit", "50000").fluentPut("use_set", "0").fluentPut("amount_set", "")
                        .fluentPut("passageName", "通道一").fluentPut("sobriquet", "在线支付"))))));
        on("account_myrecharge", "getOrders", (c, u) -> ok(new JSONObject().fluentPut("status", transfersOpen(u).isEmpty() ? "1" : "0").fluentPut("data", transfersOpen(u))));
        on("account_myrecharge", "getFastOrders", (c, u) -> {
            List<JSONObject> pending = all(recharges, u, r -> "0".equals(r.getString("status")));
            return ok(new JSONObject().fluentPut("status", pending.isEmpty() ? "1" : "0").fluentPut("data", pending));
        });
        on("account_myrecharge", "getStatus", (c, u) -> {
            JSONObject order = mine(recharges, u, "company_order_no", c.data.getString("orderNo"));
            int status = order == null ? 1 : "1".equals(order.getString("status")) ? 2 : 0;
            return ok(new JSONObject().fluentPut("status", status).fluentPut("msg", status == 1 ? "订单不存在" : status == 2 ? "充值成功" : "处理中"));
        });
        on("account_myrecharge", null, (c, u) -> recharge(c, u, false));
        on("account_rechargejump", null, (c, u) -> recharge(c, u, true));
        StandInServer.route("/pay", exchange -> {
            String order = String.valueOf(exchange.getRequestURI().getQuery()).replace("order=", "");
            JSONObject payment = null;
            for (JSONObject r : recharges) if (r.get("company_order_no").equals(order) && "0".equals(r.getString("status"))) payment = r;
            if (payment != null) {
                payment.fluentPut("status", "1").fluentPut("statusDesc", "成功").fluentPut("sucess", payment.get("apply_amount")).fluentPut("todo", 0);
                move(users.get(payment.getString("userid")), payment.getBigDecimal("apply_amount"), RECHARGE, new JSONObject().fluentPut("orderno", order));
            }
            StandInServer.reply(exchange, payment == null ? "no such payment" : "paid " + payment.get("apply_amount"));
        });
        StandInServer.route("/game", LotteryGateway::vendorGame);
        on("account_rechargeLog", null, (c, u) -> {
            List<JSONObject> list = page(recharges, u, c, null);
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject r : list) sum = sum.add(r.getBigDecimal("apply_amount"));
            return ok(new JSONObject().fluentPut("results", list).fluentPut("total", new JSONObject()
                    .fluentPut("count", list.size()).fluentPut("money", sum).fluentPut("realMoney", sum)));
        });
        on("account_drawing", "draw", LotteryGateway::withdrawInfo);
        on("account_drawing", "getFee", (c, u) -> ok(new JSONObject().fluentPut("code", 0).fluentPut("data", new JSONObject()
                .fluentPut("fee", 0).fluentPut("money", new BigDecimal(c.data.getString("money"))))));
        on("account_drawing", "done", LotteryGateway::withdraw);
        on("account_drawing", "getStatus", (c, u) -> {
            JSONObject w = mine(withdrawals, u, "order_no", c.data.getString("order_no"));
            return w == null ? fail(1, "订单不存在") : ok(new JSONObject().fluentPut("status", w.get("status")).fluentPut("user_remark", ""));
        });
        on("account_drawList", null, (c, u) -> {
            List<JSONObject> list = page(withdrawals, u, c, null);
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject w : list) sum = sum.add(w.getBigDecimal("apply_amount"));
            return ok(new JSONObject().fluentPut("results", list).fluentPut("affects", String.valueOf(list.size()))
                    .fluentPut("total", new JSONObject().fluentPut("count", String.valueOf(list.size())).fluentPut("sumApply", sum.toPlainString())
                            .fluentPut("sumReal", sum.toPlainString())));
        });
        on("report_list", null, LotteryGateway::accountChanges);
        on("account_rakebacks", "1", (c, u) -> ok(new JSONArray().fluentAdd(new JSONObject(true).fluentPut("vendor_code", "ag")
                .fluentPut("game_type", "live").fluentPut("show_name", vendors.get("ag")))));
        on("account_rakebacks", null, LotteryGateway::rakebacks);
        // transfers with the outside vendor
        on("vendors_getbalance", null, LotteryGateway::vendorBalance);
        on("vendors_transfers", null, LotteryGateway::transfer);
        on("transfer_list", null, (c, u) -> {
            List<JSONObject> list = page(transfers, u, c, null);
            return ok(new JSONObject().fluentPut("results", list).fluentPut("affects", String.valueOf(list.size())));
        });
        on("account_gettransgerstatus", null, (c, u) -> ok(new JSONObject().fluentPut("is_auto_transfer", u.getString("is_auto_transfer")).fluentPut("manual", 0)));
        on("account_transferstatus", null, (c, u) -> {
            u.put("is_auto_transfer", c.data.getString("switch"));
            return ok("");
        });
        on("vendors_login", null, (c, u) -> ok(new JSONObject().fluentPut("url", StandInServer.url + "/game?vendor="
                + c.data.getString("from") + "&game=" + c.data.getString("gameid") + "&user=" + u.get("userid"))));
        // the agent centre
        on("users_center", null, (c, u) -> ok(sums(u, List.of(u), c.data.getString("start_date"), c.data.getString("end_date"))
                .fluentPut("userid", u.get("userid")).fluentPut("username", u.get("username")).fluentPut("usertype", u.get("usertype"))));
        on("users_list", null, LotteryGateway::members);
        on("users_adjustPoint", null, LotteryGateway::adjustPoint);
        on("users_add", "getpoint", LotteryGateway::inviteCodes);
        on("users_add", "addCodes", LotteryGateway::addInviteCode);
        on("users_add", "del", (c, u) -> codes.remove(mine(codes, u, "id", c.data.getString("cid"))) ? ok(null) : fail(1, "邀请码不存在"));
        on("users_add_2", "setDefault", (c, u) -> {
            JSONObject code = mine(codes, u, "id", c.data.getString("id"));
            if (code == null) return fail(1, "邀请码不存在");
            for (JSONObject other : codes) if (other.get("userid").equals(u.get("userid"))) other.put("isdefault", "0");
            code.put("isdefault", "1");
            return ok(null);
        });
        on("users_daysalary", "isshowdaily", (c, u) -> ok(true));
        on("users_daysalary", "rule", (c, u) -> ok(new JSONArray().fluentAdd(SALARY_RULE)));
        on("users_daysalary", "list", LotteryGateway::salaries);
        on("users_daysalary", "percent", (c, u) -> {
            JSONObject child = child(u, c.data.getString("userid"));
            if (child == null) return fail(1, "只能设置下级");
            child.put("daily_salary_percent", c.data.getString("percent"));
            return ok(null);
        });
        on("users_daysalary", null, (c, u) -> {
            JSONObject child = child(u, c.data.getString("userid"));
            if (child == null) return fail(1, "只能查看下级");
            return ok(new JSONObject().fluentPut("aParent", salary(u)).fluentPut("aSelf", salary(child).fluentPut("userid", child.get("userid"))));
        });
        on("report_teambalance", null, LotteryGateway::team);
        on("report_profit", null, LotteryGateway::profitReport);
        on("projectgame_todayPlay", null, LotteryGateway::vendorReport);
        // promotions
        gw("promotion_index", null, c -> ok(new JSONObject().fluentPut("list", new JSONArray().fluentAdd(promotion()))));
        on("promotionnew_saloon", null, (c, u) -> ok(new JSONArray().fluentAdd(promotionOf(u))));
        on("promotionnew_getbenefit", null, (c, u) -> ok(promotionOf(u).fluentPut("benefit", new JSONArray().fluentAdd("8"))
                .fluentPut("bets_turnover", new JSONArray().fluentAdd("0"))));
        on("promotionnew_robbenefit", null, LotteryGateway::claimBenefit);
        on("promotionnew_record", null, (c, u) -> {
            List<JSONObject> list = page(claims, u, c, null);
            return ok(new JSONObject().fluentPut("results", list).fluentPut("affects", String.valueOf(list.size())));
        });
        on("promotionnew_progress", null, (c, u) -> ok(new JSONObject().fluentPut("aResult", new JSONArray()).fluentPut("aResultLok", new JSONArray())
                .fluentPut("iIsShow", false).fluentPut("isTurnOver", true)));
        on("users_viplevel", null, LotteryGateway::vip);
    }

    /**
     * The lottery user of a live user, with a new session: what the live login hands to the app
     * (its x-auth-token goes with every gateway call). A new user is an agent with one member.
     */
    static synchronized JSONObject session(String userid) {
        JSONObject user = users.get(userid);
        if (user == null) {
            user = newUser(userid, "user" + userid, null, "1");
            newUser(userid + "01", "user" + userid + "01", userid, "0").put("maxpoint", 6);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userid);
        return ((JSONObject) user.clone()).fluentPut("x-auth-token", token);
    }

    private static JSONObject newUser(String id, String name, String parent, String usertype) {
        JSONObject user = new JSONObject(true).fluentPut("userid", id).fluentPut("username", name).fluentPut("nickname", name)
                .fluentPut("money", "1000.00").fluentPut("istester", "0").fluentPut("usertype", usertype).fluentPut("maxpoint", 8)
                .fluentPut("securitypwd", false).fluentPut("kefu", "").fluentPut("is_auto_transfer", "0").fluentPut("parentid", parent)
                .fluentPut("registertime", now()).fluentPut("daily_salary_percent", "0");
        users.put(id, user);
        return user;
    }

    /** The user's entry of a list whose key field is the value, or null. */
    private static JSONObject mine(List<JSONObject> list, JSONObject user, String key, String value) {
        for (JSONObject o : list) {
            if (o.get("userid").equals(user.get("userid")) && String.valueOf(o.get(key)).equals(value)) return o;
        }
        return null;
    }

    /** The user's entries, newest first, that pass the test, one page (p / page, pn / num / pagenum; all when none). */
    private static List<JSONObject> page(List<JSONObject> list, JSONObject user, StandInServer.Call call, Predicate<JSONObject> test) {
        List<JSONObject> mine = all(list, user, test);
        int page = Math.max(call.data.getIntValue("p"), call.data.getIntValue("page"));
        int size = Math.max(Math.max(call.data.getIntValue("pn"), call.data.getIntValue("num")), call.data.getIntValue("pagenum"));
        if (size <= 0) return mine;
        int from = Math.min(mine.size(), Math.max(0, page - 1) * size);
        return new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + size)));
    }

    /** The user's entries, newest first, that pass the test. */
    private static List<JSONObject> all(List<JSONObject> list, JSONObject user, Predicate<JSONObject> test) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : list) {
            if (o.get("userid").equals(user.get("userid")) && (test == null || test.test(o))) mine.add(0, o);
        }
        return mine;
    }

    /** Moves money in (positive) or out of the main wallet and writes the ledger; false when it would go below 0. */
    private static synchronized boolean move(JSONObject user, BigDecimal amount, String type, JSONObject about) {
        BigDecimal before = user.getBigDecimal("money");
        BigDecimal after = before.add(amount).setScale(2, RoundingMode.HALF_UP);
        if (after.signum() < 0) return false;
        user.put("money", after.toPlainString());
        String title = "";
        for (String[] t : ORDER_TYPES) if (t[0].equals(type)) title = t[1];
        JSONObject entry = new JSONObject(true).fluentPut("userid", user.get("userid")).fluentPut("username", user.get("username"))
                .fluentPut("orderno", "L" + (ledger.size() + 1)).fluentPut("ordertypeid", type).fluentPut("title", title)
                .fluentPut("amount", amount.abs().setScale(2, RoundingMode.HALF_UP).toPlainString())
                .fluentPut("in_out_type", amount.signum() >= 0 ? "收入" : "支出").fluentPut("preavailable", before.toPlainString())
                .fluentPut("availablebalance", after.toPlainString()).fluentPut("times", now()).fluentPut("description", title).fluentPut("moneyPacket", vendors.get("cp"));
        if (about != null) entry.putAll(about);
        ledger.add(entry);
        return true;
    }

    private static Object refreshToken(StandInServer.Call call) {
        if (!CommonServices.signed(call)) return StandInServer.Live.fail(1001, "sign error");
        if (CommonServices.user(call) == null) return StandInServer.Live.fail(700, "登录信息无效");
        String uid = call.param("uid");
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

    // ---- games, issues and draws

    private static Object games(StandInServer.Call call) {
        int type = call.data.getIntValue("type");
        if (type == 1) {
            JSONArray list = new JSONArray().fluentAdd(new JSONObject().fluentPut("code", "1").fluentPut("name", "时时彩"));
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
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> v : vendors.entrySet()) {
            if (type == 4 && (!v.getKey().equals("cp") || !"0".equals(call.data.getString("show_cp")))) {
                list.add(new JSONObject(true).fluentPut("sort", String.valueOf(list.size())).fluentPut("is_maintain", "0")
                        .fluentPut("name", v.getValue()).fluentPut("vendor_code", v.getKey().equals("cp") ? "hc" : v.getKey()));
            }
        }
        return ok(list);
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

    /** The issue number of a name that issueName gave, or -1. */
    static long issueNumber(JSONObject lottery, String name) {
        long n = openIssue(lottery);
        for (long i = n + 100; i > n - 10000; i--) if (issueName(lottery, i).equals(name)) return i;
        return -1;
    }

    /** Five digits 0-9 for a time-lottery issue. */
    static int[] draw(JSONObject lottery, long n) {
        Random random = new Random(SEED ^ (lottery.getString("lotteryid").hashCode() * 1_000_003L) ^ n);
        int[] balls = new int[5];
        for (int i = 0; i < balls.length; i++) balls[i] = random.nextInt(10);
        return balls;
    }

    /** The open issue and its seconds left; inputtimes is the count of draws held, one for every issue before the open one. */
    private static JSONObject countdown(JSONObject lottery) {
        long n = openIssue(lottery);
        int cycle = lottery.getIntValue("cycle");
        String issue = issueName(lottery, n);
        return new JSONObject(true).fluentPut("issue", issue).fluentPut("shortissue", issue.substring(9))
                .fluentPut("time", (n + 1) * cycle - System.currentTimeMillis() / 1000)
                .fluentPut("cycle", String.valueOf(cycle)).fluentPut("lastissue", issueName(lottery, n - 1))
                .fluentPut("lastissue_draw_left", 0).fluentPut("inputtimes", n).fluentPut("inputcodetime", 0);
    }

    private static Object issuesNow(StandInServer.Call call) {
        JSONObject lottery = lotteryOf(call);
        long n = openIssue(lottery);
        JSONArray list = new JSONArray();
        for (int i = 0; i < 10; i++) list.add(issueName(lottery, n + i));
        return ok(new JSONObject().fluentPut("now", issueName(lottery, n)).fluentPut("list", list));
    }

    /** One drawn issue: its name, short name and balls. */
    private static JSONObject drawRow(JSONObject lottery, long n) {
        JSONArray wei = new JSONArray();
        for (int ball : draw(lottery, n)) wei.add(String.valueOf(ball));
        String issue = issueName(lottery, n);
        return new JSONObject(true).fluentPut("issue", issue).fluentPut("shortissue", issue.substring(9))
                .fluentPut("wei", wei).fluentPut("lhc_sx_wei", new JSONArray());
    }

    private static Object history(StandInServer.Call call) {
        JSONObject lottery = lotteryOf(call);
        String count = call.data.getString("issuecount");
        int issues = count == null || count.isEmpty() ? 10 : "00".equals(count) ? 50 : Integer.parseInt(count);
        long last = openIssue(lottery) - 1;
        JSONArray bonus = new JSONArray();
        for (long n = last; n > last - issues; n--) {
            JSONObject row = drawRow(lottery, n);
            bonus.add(row.fluentPut("code", String.join(",", row.getJSONArray("wei").toJavaList(String.class))).fluentPut("ex_data", new JSONArray()));
        }
        JSONObject latest = bonus.getJSONObject(0);
        return ok(new JSONObject(true).fluentPut("lotteryid", lottery.getIntValue("lotteryid")).fluentPut("lotteryname", lottery.get("cnname"))
                .fluentPut("issue", latest.get("issue")).fluentPut("code", latest.get("wei")).fluentPut("bonuscode", bonus));
    }

    /** The latest draw of every lottery, for the draw-notice list. */
    private static Object drawNotice(StandInServer.Call call) {
        JSONArray issues = new JSONArray();
        for (JSONObject lottery : lotteries.values()) {
            JSONObject row = drawRow(lottery, openIssue(lottery) - 1);
            issues.add(row.fluentPut("code", row.get("wei")).fluentPut("lotteryid", lottery.get("lotteryid"))
                    .fluentPut("cnname", lottery.get("cnname")).fluentPut("lotterygroup", lottery.get("lotterygroup"))
                    .fluentPut("is_official", "1"));
        }
        return ok(new JSONObject().fluentPut("aDrawedIssues", issues));
    }

    /** The lotteries a live room can bet on; "have" marks those the room has chosen. */
    private static Object chatLotteries(StandInServer.Call call) {
        List<String> chosen = chatGroups.get(String.valueOf(call.data.getString("chatgroupid")));
        JSONArray info = new JSONArray();
        for (JSONObject l : lotteries.values()) {
            boolean have = chosen == null || chosen.contains(l.getString("lotteryid"));
            info.add(new JSONObject(true).fluentPut("lotteryid", l.get("lotteryid")).fluentPut("cnname", l.get("cnname"))
                    .fluentPut("lotterygroup", l.get("lotterygroup")).fluentPut("cycle", l.get("cycle"))
                    .fluentPut("delay", 0).fluentPut("inputcodetime", 0).fluentPut("have", have ? "1" : "0"));
        }
        return ok(new JSONArray().fluentAdd(new JSONObject().fluentPut("stname", "时时彩").fluentPut("lottery_info", info)
                .fluentPut("itemStatus", chosen == null ? 1 : 0)));
    }

    // ---- methods and prizes

    private static JSONObject read(String file) throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(Paths.get(ASSETS + file)), StandardCharsets.UTF_8));
    }

    /** The method groups of the lottery's method config, each label with its method id and code. */
    private static JSONArray methodGroups(JSONObject lottery) throws IOException {
        JSONArray groups = new JSONArray();
        for (Object g : read("offical/" + lottery.getString("file") + "_offical.json").getJSONArray("method_group")) {
            JSONObject group = (JSONObject) g;
            JSONArray labels = new JSONArray();
            for (Object l : read("offical/label/" + group.getString("path_name")).getJSONArray("label_group")) {
                labels.add(label((JSONObject) l, ((JSONObject) l).getString("method_id")));
            }
            groups.add(new JSONObject(true).fluentPut("group_name", group.get("method_name")).fluentPut("label", labels));
        }
        return groups;
    }

    /** The credit-play methods of the lottery's faith config: ids from 201 and livesort (the live panel's quick buttons) from 1, in file order. */
    private static JSONArray faithGroups(JSONObject lottery) throws IOException {
        JSONArray groups = new JSONArray();
        int id = 200;
        for (Object g : read("faith/" + lottery.getString("file") + "_faith.json").getJSONArray("method_group")) {
            JSONArray labels = new JSONArray();
            for (Object l : ((JSONObject) g).getJSONArray("label")) {
                labels.add(label((JSONObject) l, String.valueOf(++id)).fluentPut("livesort", String.valueOf(id - 200)).fluentPut("have", "0"));
            }
            groups.add(new JSONObject(true).fluentPut("title", ((JSONObject) g).get("method_name")).fluentPut("label", labels));
        }
        return groups;
    }

    private static JSONObject label(JSONObject label, String methodid) {
        return new JSONObject(true).fluentPut("methodid", methodid).fluentPut("name", label.get("name")).fluentPut("type", "digital")
                .fluentPut("iscellphone", "1").fluentPut("code", label.get("method_code")).fluentPut("jscode", label.get("method_code"));
    }

    /** The method with this id, in any lottery: its label from the method lists. */
    private static JSONObject method(String methodid) throws IOException {
        List<Object> groups = new ArrayList<>();
        for (JSONObject lottery : lotteries.values()) {
            groups.addAll(methodGroups(lottery));
            groups.addAll(faithGroups(lottery));
        }
        for (Object g : groups) {
            for (Object l : ((JSONObject) g).getJSONArray("label")) {
                if (((JSONObject) l).getString("methodid").equals(methodid)) return (JSONObject) l;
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

    // ---- bets, chases and their settlement

    /**
     * A bet is taken from the open issue on, and only when the balance covers it. With lt_trace_if
     * "yes" it is a chase: the same projects for each of lt_trace_issues, paid up front.
     */
    private static Object placeBet(StandInServer.Call call, JSONObject user) throws Exception {
        JSONObject lottery = lotteryOf(call);
        long open = openIssue(lottery);
        String start = call.data.getString("lt_issue_start");
        JSONArray projects = call.data.getJSONArray("lt_project");
        BigDecimal total = call.data.getBigDecimal("lt_total_money");
        List<String> issues = new ArrayList<>();
        boolean chase = "yes".equals(call.data.getString("lt_trace_if"));
        if (chase && call.data.getJSONArray("lt_trace_issues") != null) issues.addAll(call.data.getJSONArray("lt_trace_issues").toJavaList(String.class));
        if (issues.isEmpty()) issues.add(start);
        for (String issue : issues) {
            if (issueNumber(lottery, issue) < open) return fail(1, "该期已截止投注");
        }
        // A chase costs lt_trace_money; each of its issues costs lt_total_money (one issue at x1) times its lt_trace_times.
        JSONArray traceTimes = chase ? call.data.getJSONArray("lt_trace_times") : null;
        BigDecimal charge = chase ? call.data.getBigDecimal("lt_trace_money") : total;
        if (projects == null || projects.isEmpty() || total == null || charge == null || charge.signum() <= 0) return fail(1, "投注内容有误");
        String taskid = chase ? String.valueOf(tasks.size() + 1) : "0";
        if (!move(user, charge.negate(), BET, new JSONObject().fluentPut("lotteryid", lottery.get("lotteryid"))
                .fluentPut("cnname", lottery.get("cnname")).fluentPut("issue", start))) return fail(1, "余额不足");
        for (int i = 0; i < issues.size(); i++) {
            String issue = issues.get(i);
            int times = traceTimes == null || i >= traceTimes.size() ? 1 : traceTimes.getJSONObject(i).getIntValue("times");
            BigDecimal perProject = total.multiply(BigDecimal.valueOf(times)).divide(BigDecimal.valueOf(projects.size()), 2, RoundingMode.HALF_UP);
            for (Object p : projects) {
                JSONObject project = (JSONObject) p;
                JSONObject method = method(project.getString("methodid"));
                bets.add(new JSONObject(true).fluentPut("id", String.valueOf(bets.size() + 1)).fluentPut("userid", user.get("userid"))
                        .fluentPut("username", user.get("username")).fluentPut("issue", issue).fluentPut("code", project.get("codes"))
                        .fluentPut("cnname", lottery.get("cnname")).fluentPut("lotteryid", lottery.get("lotteryid")).fluentPut("taskid", taskid)
                        .fluentPut("methodid", project.get("methodid")).fluentPut("methodcode", method == null ? "" : method.get("code"))
                        .fluentPut("methodname", method == null ? project.get("desc") : method.get("name"))
                        .fluentPut("modes", String.valueOf(project.getIntValue("mode"))).fluentPut("times", String.valueOf(chase ? times : Math.max(1, project.getIntValue("times"))))
                        .fluentPut("play", call.header.getString("method"))
                        .fluentPut("money", perProject.toPlainString()).fluentPut("prize_money", "0").fluentPut("status", "0")
                        .fluentPut("statusdesc", "未开奖").fluentPut("writetime", now()).fluentPut("shareable", "1"));
            }
        }
        if (chase) {
            JSONObject first = bets.get(bets.size() - 1);
            tasks.add(new JSONObject(true).fluentPut("taskid", taskid).fluentPut("userid", user.get("userid")).fluentPut("username", user.get("username"))
                    .fluentPut("lotteryid", lottery.get("lotteryid")).fluentPut("cnname", lottery.get("cnname")).fluentPut("title", first.get("methodname"))
                    .fluentPut("methodname", first.get("methodname")).fluentPut("methodid", first.get("methodid")).fluentPut("codes", first.get("code"))
                    .fluentPut("beginissue", start).fluentPut("issuecount", String.valueOf(issues.size())).fluentPut("taskprice", charge.toPlainString())
                    .fluentPut("stoponwin", "yes".equals(call.data.getString("lt_trace_stop")) ? "1" : "0").fluentPut("begintime", now())
                    .fluentPut("modes", first.get("modes")).fluentPut("status", "0"));
        }
        return ok(new JSONObject().fluentPut("money", user.get("money")));
    }

    /** Winning bets in a draw, for the methods the stand-in offers. */
    static int wins(String method, String code, int[] draw) {
        String[] positions = code.split("\\|", -1);
        List<List<String>> picks = new ArrayList<>();
        for (String p : positions) picks.add(List.of(p.split("&")));
        int hits = 0;
        for (int i = 0; i < Math.min(5, picks.size()); i++) if (picks.get(i).contains(String.valueOf(draw[i]))) hits++;
        switch (method) {
            case "ZX5": return hits == 5 ? 1 : 0;
            case "ZX3": return hits == 3 && picks.size() == 3 ? 1 : 0;
            case "DWD": return hits;
            case "ZUS":
            case "ZUL": {
                boolean pair = draw[0] == draw[1] || draw[1] == draw[2] || draw[0] == draw[2];
                boolean three = draw[0] == draw[1] && draw[1] == draw[2];
                if (three || pair != method.equals("ZUS")) return 0;
                for (int i = 0; i < 3; i++) if (!picks.get(0).contains(String.valueOf(draw[i]))) return 0;
                return 1;
            }
            default: return 0;
        }
    }

    /** Settles every pending bet whose issue has been drawn; a chase that stops on a win refunds its later issues. */
    static synchronized void settle() {
        for (JSONObject bet : bets) {
            JSONObject lottery = lotteries.get(bet.getString("lotteryid"));
            long n = issueNumber(lottery, bet.getString("issue"));
            if (!"0".equals(bet.getString("status")) || n >= openIssue(lottery)) continue;
            int[] draw = draw(lottery, n);
            int wins = wins(bet.getString("methodcode"), bet.getString("code"), draw);
            JSONObject user = users.get(bet.getString("userid"));
            bet.put("opencode", drawRow(lottery, n).getJSONArray("wei"));
            if (wins == 0) {
                bet.fluentPut("status", "2").fluentPut("statusdesc", "未中奖");
                continue;
            }
            BigDecimal factor = BigDecimal.ONE.movePointLeft(Math.max(0, bet.getIntValue("modes") - 1));
            // Credit-play times are yuan, and the prize is that of a 2-yuan bet.
            if ("play_cqssc-xy".equals(bet.getString("play"))) factor = factor.divide(BigDecimal.valueOf(2));
            BigDecimal prize = BigDecimal.valueOf(prizes.getOrDefault(bet.getString("methodcode"), 0)).multiply(factor)
                    .multiply(BigDecimal.valueOf((long) wins * bet.getIntValue("times"))).setScale(2, RoundingMode.HALF_UP);
            bet.fluentPut("status", "1").fluentPut("statusdesc", "已中奖").fluentPut("prize_money", prize.toPlainString());
            move(user, prize, PRIZE, new JSONObject().fluentPut("lotteryid", bet.get("lotteryid")).fluentPut("cnname", bet.get("cnname"))
                    .fluentPut("issue", bet.get("issue")).fluentPut("projectid", bet.get("id")));
            JSONObject task = "0".equals(bet.getString("taskid")) ? null : mine(tasks, user, "taskid", bet.getString("taskid"));
            if (task != null && "1".equals(task.getString("stoponwin"))) {
                for (JSONObject later : bets) {
                    if (later.get("taskid").equals(task.get("taskid")) && "0".equals(later.getString("status"))) cancelBet(user, later);
                }
            }
        }
    }

    /** A bet not yet drawn is cancelled and its money goes back. */
    private static boolean cancelBet(JSONObject user, JSONObject bet) {
        if (bet == null || !"0".equals(bet.getString("status"))) return false;
        JSONObject lottery = lotteries.get(bet.getString("lotteryid"));
        if (issueNumber(lottery, bet.getString("issue")) < openIssue(lottery)) return false;
        bet.fluentPut("status", "3").fluentPut("statusdesc", "已撤单").fluentPut("canceltime", now());
        return move(user, bet.getBigDecimal("money"), REFUND, new JSONObject().fluentPut("lotteryid", bet.get("lotteryid"))
                .fluentPut("cnname", bet.get("cnname")).fluentPut("issue", bet.get("issue")).fluentPut("projectid", bet.get("id")));
    }

    /** The user's bets, newest first, by status (4: all), time range and page. */
    private static Object betRecords(StandInServer.Call call, JSONObject user) {
        int status = call.data.getIntValue("status");
        Predicate<JSONObject> test = b -> (status == 4 || b.getIntValue("status") == status)
                && within(b.getString("writetime"), call.data.getString("starttime"), call.data.getString("endtime"));
        List<JSONObject> all = all(bets, user, test);
        BigDecimal money = BigDecimal.ZERO, prize = BigDecimal.ZERO;
        for (JSONObject bet : all) {
            money = money.add(bet.getBigDecimal("money"));
            prize = prize.add(bet.getBigDecimal("prize_money"));
        }
        return ok(new JSONObject(true).fluentPut("total", all.size()).fluentPut("list", page(bets, user, call, test))
                .fluentPut("total_money", money).fluentPut("total_prize_money", prize));
    }

    private static Object betDetail(JSONObject bet) {
        if (bet == null) return null;
        return ((JSONObject) bet.clone()).fluentPut("projectid", bet.get("id")).fluentPut("totalprice", bet.get("money"))
                .fluentPut("bonus", bet.get("prize_money")).fluentPut("multiple", bet.getIntValue("times"))
                .fluentPut("iscancel", "0".equals(bet.getString("status")) ? "1" : "0").fluentPut("prizelevel", new JSONArray())
                .fluentPut("nocode", bet.containsKey("opencode") ? String.join(",", bet.getJSONArray("opencode").toJavaList(String.class)) : "");
    }

    /** A bet shared to chat groups: each must be a group the gateway holds (a live room's chat, by its anchor's id). */
    private static Object shareBet(StandInServer.Call call, JSONObject user) {
        JSONObject bet = mine(bets, user, "id", call.data.getString("projectid"));
        if (bet == null) return fail(1, "注单不存在");
        List<String> groups = List.of(String.valueOf(call.data.getString("groupid")).split(","));
        if (!chatGroups.keySet().containsAll(groups)) return fail(1, "群聊不存在");
        bet.put("sharedto", groups);
        return ok(new JSONArray());
    }

    /**
     * The outside vendor's game page. With a stake (bet) it plays one round from the player's money at
     * that vendor: a seeded draw pays twice the stake or nothing.
     */
    private static void vendorGame(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        StandInServer.Call call = new StandInServer.Call(exchange, false);
        String vendor = call.param("vendor", ""), stake = call.param("bet", "");
        JSONObject user = users.get(call.param("user", ""));
        if (stake.isEmpty() || user == null || "cp".equals(vendor) || !vendors.containsKey(vendor)) {
            StandInServer.reply(exchange, "game lobby (stand-in): " + exchange.getRequestURI().getQuery());
            return;
        }
        BigDecimal bet = new BigDecimal(stake);
        Map<String, BigDecimal> money = vendorMoney.computeIfAbsent(user.getString("userid"), k -> new ConcurrentHashMap<>());
        if (bet.signum() <= 0 || money.getOrDefault(vendor, BigDecimal.ZERO).compareTo(bet) < 0) {
            StandInServer.reply(exchange, "余额不足");
            return;
        }
        String id = String.valueOf(rounds.size() + 1);
        BigDecimal won = new Random(SEED ^ rounds.size()).nextBoolean() ? bet.add(bet) : BigDecimal.ZERO;
        money.merge(vendor, won.subtract(bet), BigDecimal::add);
        rounds.add(new JSONObject(true).fluentPut("id", id).fluentPut("userid", user.get("userid")).fluentPut("username", user.get("username"))
                .fluentPut("vendor_code", vendor).fluentPut("game_type", "live").fluentPut("game_period", vendor + "-" + id).fluentPut("game_name", vendors.get(vendor))
                .fluentPut("bets", bet.toPlainString()).fluentPut("realbets", bet.toPlainString())
                .fluentPut("winning_amount", won.toPlainString()).fluentPut("profit", won.subtract(bet).toPlainString())
                .fluentPut("freeplay", "0").fluentPut("start_time", now()).fluentPut("end_time", now()));
        StandInServer.reply(exchange, "round " + id + ": bet " + bet + ", won " + won);
    }

    /** The user's rounds at one vendor within the time range, newest first, by page, with their totals. */
    private static Object vendorBetRecords(StandInServer.Call call, JSONObject user) {
        String from = call.data.getString("starttime"), to = call.data.getString("endtime");
        Predicate<JSONObject> test = b -> b.get("vendor_code").equals(call.data.getString("vendor_code"))
                && (from == null || b.getString("start_time").compareTo(from) >= 0) && (to == null || b.getString("start_time").compareTo(to) <= 0);
        BigDecimal money = BigDecimal.ZERO, prize = BigDecimal.ZERO;
        List<JSONObject> all = all(rounds, user, test);
        for (JSONObject b : all) {
            money = money.add(b.getBigDecimal("bets"));
            prize = prize.add(b.getBigDecimal("winning_amount"));
        }
        return ok(new JSONObject().fluentPut("results", page(rounds, user, call, test)).fluentPut("affects", String.valueOf(all.size()))
                .fluentPut("total_money", money.toPlainString()).fluentPut("total_prize_money", prize.toPlainString()));
    }

    private static Object taskRecords(StandInServer.Call call, JSONObject user) {
        List<JSONObject> list = page(tasks, user, call, null);
        for (JSONObject task : list) taskState(task);
        return ok(new JSONObject().fluentPut("results", list).fluentPut("affects", String.valueOf(list.size())));
    }

    /** A chase's counts and prize from its bets: finished once no issue is pending. */
    private static void taskState(JSONObject task) {
        int finished = 0, won = 0, cancelled = 0;
        BigDecimal prize = BigDecimal.ZERO, cancelPrice = BigDecimal.ZERO;
        for (JSONObject bet : bets) {
            if (!bet.get("taskid").equals(task.get("taskid")) || !bet.get("userid").equals(task.get("userid"))) continue;
            String status = bet.getString("status");
            if (status.equals("1") || status.equals("2")) finished++;
            if (status.equals("1")) won++;
            if (status.equals("3")) {
                cancelled++;
                cancelPrice = cancelPrice.add(bet.getBigDecimal("money"));
            }
            prize = prize.add(bet.getBigDecimal("prize_money"));
        }
        task.fluentPut("finishedcount", String.valueOf(finished)).fluentPut("wincount", String.valueOf(won))
                .fluentPut("cancelcount", String.valueOf(cancelled)).fluentPut("winprize", prize.toPlainString()).fluentPut("prize", prize.toPlainString())
                .fluentPut("cancelprice", cancelPrice.toPlainString())
                .fluentPut("status", finished + cancelled == task.getIntValue("issuecount") ? "1" : "0");
    }

    private static Object taskDetail(StandInServer.Call call, JSONObject user) {
        JSONObject task = mine(tasks, user, "taskid", call.data.getString("id"));
        if (task == null) return fail(1, "追号单不存在");
        taskState(task);
        JSONArray details = new JSONArray();
        boolean can = false;
        for (JSONObject bet : bets) {
            if (!bet.get("taskid").equals(task.get("taskid")) || !bet.get("userid").equals(user.get("userid"))) continue;
            can |= "0".equals(bet.getString("status"));
            details.add(new JSONObject(true).fluentPut("entry", bet.get("id")).fluentPut("projectid", bet.get("id"))
                    .fluentPut("issue", bet.get("issue")).fluentPut("status", bet.get("status")).fluentPut("multiple", bet.get("times"))
                    .fluentPut("taskid", task.get("taskid")).fluentPut("isgetprize", bet.get("status")).fluentPut("code", bet.get("opencode")));
        }
        return ok(new JSONObject().fluentPut("can", can).fluentPut("task", task).fluentPut("aTaskdetail", details));
    }

    private static Object cancelTask(StandInServer.Call call, JSONObject user) {
        JSONArray entries = call.data.getJSONArray("entry");
        int cancelled = 0;
        if (entries != null) for (Object entry : entries) if (cancelBet(user, mine(bets, user, "id", String.valueOf(entry)))) cancelled++;
        return cancelled == 0 ? fail(1, "没有可撤销的期号") : ok(new JSONArray());
    }

    // ---- wallet: cards, captcha, passwords, recharge, withdraw, account changes

    private static Object bankCards(StandInServer.Call call, JSONObject user) {
        List<JSONObject> list = page(cards, user, call, null);
        return ok(new JSONObject(true).fluentPut("total", list.size()).fluentPut("num", list.size()).fluentPut("cardmaxbind", 5)
                .fluentPut("lockcard", false).fluentPut("list", list));
    }

    /** Money-password check: the app sends md5(md5(password) + md5(timestamp)). */
    private static boolean moneyPasswordOk(JSONObject user, String sent, String timestamp) throws Exception {
        String stored = moneyPasswords.get(user.getString("userid"));
        return stored != null && sent != null && md5(stored + md5(String.valueOf(timestamp))).equals(sent);
    }

    /**
     * The login password sent with a new money password: RSA(password|time) for an account that has a
     * password, else the code that Login.getPassCode gave it (used up here).
     */
    private static boolean loginPasswordOk(String uid, String sent) {
        JSONObject account = MainServices.users.get(uid);
        if (account != null && account.getIntValue("is_set_pwd") == 1) return account.getString("password").equals(MainServices.rsaPlain(sent));
        CommonServices.User live = CommonServices.users.get(uid);
        if (live == null || live.passCode == null || !live.passCode.equals(sent)) return false;
        live.passCode = null;
        return true;
    }

    private static boolean captchaOk(JSONObject user, String code) {
        String expected = captchas.remove(user.getString("userid"));
        return expected != null && expected.equalsIgnoreCase(String.valueOf(code));
    }

    private static Object addCard(StandInServer.Call call, JSONObject user) throws Exception {
        JSONObject d = call.data;
        if (!captchaOk(user, d.getString("rng_code"))) return fail(1, "验证码错误");
        if (!moneyPasswordOk(user, d.getString("securitypwd"), d.getString("timestamp"))) return fail(1, "资金密码错误");
        if (d.getString("num") == null || !d.getString("num").equals(d.getString("num_c"))) return fail(1, "两次卡号不一致");
        String bank = "";
        for (int i = 0; i < BANKS.length; i += 2) if (BANKS[i].equals(d.getString("bankid"))) bank = BANKS[i + 1];
        String num = d.getString("num");
        cards.add(new JSONObject(true).fluentPut("userid", user.get("userid")).fluentPut("entry", String.valueOf(cards.size() + 1))
                .fluentPut("bankname", bank).fluentPut("cardno", "**** **** **** " + num.substring(Math.max(0, num.length() - 4)))
                .fluentPut("aliasname", d.getString("realname")).fluentPut("addtime", now()).fluentPut("img", ""));
        user.put("realname", d.getString("realname"));
        return ok(new JSONObject().fluentPut("lock", "0"));
    }

    /** A four-digit code drawn into a PNG, sent as a data URI; the next check of this user's code uses it up. */
    private static Object captcha(StandInServer.Call call, JSONObject user) throws Exception {
        String code = String.format("%04d", new Random().nextInt(10000));
        captchas.put(user.getString("userid"), code);
        return ok(new JSONObject().fluentPut("captcha", "data:image/png;base64," + MainServices.picture(code)).fluentPut("lock", "0"));
    }

    /** account_update: the money password (set, or changed with the old one), names and contacts. */
    private static Object updateAccount(StandInServer.Call call, JSONObject user) {
        JSONObject d = call.data;
        String flag = String.valueOf(d.getString("flag"));
        String uid = user.getString("userid");
        switch (flag) {
            case "setsecuritypwd":
                if (moneyPasswords.containsKey(uid)) return fail(1, "资金密码已设置");
                if (!loginPasswordOk(uid, d.getString("login_pwd"))) return fail(1, "登录密码错误");
                if (d.getString("security_pwd") == null || !d.getString("security_pwd").equals(d.getString("security_pwd_c"))) return fail(1, "两次密码不一致");
                moneyPasswords.put(uid, d.getString("security_pwd"));
                user.put("securitypwd", true);
                return ok(new JSONObject().fluentPut("lock", "0"));
            case "securitypwd":
                if (!captchaOk(user, d.getString("rng_code"))) return fail(1, "验证码错误");
                if (!String.valueOf(d.getString("old_pwd")).equals(moneyPasswords.get(uid))) return fail(1, "原资金密码错误");
                if (d.getString("new_pwd") == null || !d.getString("new_pwd").equals(d.getString("new_pwd_c"))) return fail(1, "两次密码不一致");
                moneyPasswords.put(uid, d.getString("new_pwd"));
                return ok(new JSONObject().fluentPut("lock", "0"));
            default:
                for (String[] edit : EDITS) {
                    if (!edit[0].equals(flag)) continue;
                    user.put(edit[1], d.getString(edit[2]));
                    return ok(null);
                }
                return fail(1, "不支持的修改");
        }
    }

    private static JSONObject payModel(int id, String name, String ename, String flag) {
        return new JSONObject(true).fluentPut("pay_id", id).fluentPut("pay_name", name).fluentPut("pay_ename", ename).fluentPut("flag", flag)
                .fluentPut("pay_img", "").fluentPut("ishot", 0).fluentPut("isFirst", 0).fluentPut("activity_info", new JSONArray());
    }

    /**
     * A pending recharge order: a transfer to the platform's account (answers its order number; paid only when a test
     * confirms it, /pay), or an online payment (answers its page, the payment provider's /pay; paid only when a test opens it).
     */
    private static Object recharge(StandInServer.Call call, JSONObject user, boolean online) {
        BigDecimal money;
        try {
            money = new BigDecimal(call.data.getString("money"));
        } catch (Exception e) {
            return fail(1, "金额有误");
        }
        if (money.compareTo(BigDecimal.TEN) < 0) return fail(1, "最低充值10元");
        String order = (online ? "P" : "R") + System.currentTimeMillis() + recharges.size();
        recharges.add(new JSONObject(true).fluentPut("userid", user.get("userid")).fluentPut("username", user.get("username"))
                .fluentPut("company_order_no", order).fluentPut("apply_amount", money.toPlainString()).fluentPut("real_amount", money.toPlainString())
                .fluentPut("name", call.data.getString(online ? "payname" : "username")).fluentPut("notes", call.data.getString("notes")).fluentPut("inserttime", now())
                .fluentPut("status", "0").fluentPut("statusDesc", "处理中").fluentPut("sucess", 0).fluentPut("todo", money).fluentPut("cancel", 0));
        return ok(online ? StandInServer.url + "/pay?order=" + order : new JSONObject().fluentPut("company_order_no", order));
    }

    /** The user's transfers to the platform's account that the platform has not confirmed yet, newest first. */
    private static List<JSONObject> transfersOpen(JSONObject user) {
        return all(recharges, user, r -> "0".equals(r.getString("status")) && r.getString("company_order_no").startsWith("R"));
    }

    private static Object withdrawInfo(StandInServer.Call call, JSONObject user) {
        JSONObject pending = null;
        for (JSONObject w : withdrawals) if (w.get("userid").equals(user.get("userid")) && "0".equals(w.getString("status"))) pending = w;
        boolean inProgress = pending != null;
        return ok(new JSONObject(true).fluentPut("min", "10").fluentPut("max", "50000").fluentPut("fee", 0).fluentPut("money", user.get("money"))
                .fluentPut("availableMoney", user.get("money")).fluentPut("withdrawTimes", "0").fluentPut("maxWithdrawTimes", "10")
                .fluentPut("cashWithdrawalStartTime", "00:00:00").fluentPut("cashWithdrawalEndTime", "23:59:59")
                .fluentPut("isWhthdrawInProgress", inProgress).fluentPut("withdrawData", pending).fluentPut("isProjectsInProgress", false).fluentPut("betsCheckList", new JSONArray()));
    }

    private static Object withdraw(StandInServer.Call call, JSONObject user) throws Exception {
        JSONObject d = call.data;
        if (!captchaOk(user, d.getString("rng_code"))) return fail(1, "验证码错误");
        if (!moneyPasswordOk(user, d.getString("securitypwd"), d.getString("timestamp"))) return fail(1, "资金密码错误");
        JSONObject card = mine(cards, user, "entry", d.getString("bankid"));
        if (card == null) return fail(1, "请选择银行卡");
        BigDecimal money;
        try {
            money = new BigDecimal(d.getString("money"));
        } catch (Exception e) {
            return fail(1, "金额有误");
        }
        if (money.compareTo(BigDecimal.TEN) < 0) return fail(1, "最低提现10元");
        String order = "W" + System.currentTimeMillis() + withdrawals.size();
        if (!move(user, money.negate(), WITHDRAW, new JSONObject().fluentPut("orderno", order))) return fail(1, "余额不足");
        withdrawals.add(new JSONObject(true).fluentPut("userid", user.get("userid")).fluentPut("username", user.get("username"))
                .fluentPut("order_no", order).fluentPut("apply_amount", money.toPlainString()).fluentPut("applytime", now())
                .fluentPut("bankname", card.get("bankname")).fluentPut("cardno", card.get("cardno")).fluentPut("status", "0")
                .fluentPut("statusDesc", "处理中").fluentPut("availablebalance", user.get("money")).fluentPut("admin_fee", "0.00").fluentPut("charge", "0.00")
                .fluentPut("real_amount", money.toPlainString()).fluentPut("sucess", 0).fluentPut("todo", money).fluentPut("cancel", 0));
        return ok(null);
    }

    /** report_list: the order types (getordertype), or the user's ledger by type, income/expense and time. */
    private static Object accountChanges(StandInServer.Call call, JSONObject user) {
        if ("1".equals(call.data.getString("getordertype"))) {
            JSONObject in = new JSONObject(true), out = new JSONObject(true);
            for (int i = 0; i < ORDER_TYPES.length; i++) (i < 5 ? in : out).put(ORDER_TYPES[i][0], ORDER_TYPES[i][1]);
            return ok(new JSONArray().fluentAdd(in).fluentAdd(out));
        }
        String type = call.data.getString("ordertype"), inOut = call.data.getString("in_out");
        String min = call.data.getString("ordertime_min"), max = call.data.getString("ordertime_max");
        List<JSONObject> list = page(ledger, user, call, e -> (type == null || type.isEmpty() || type.equals(e.getString("ordertypeid")))
                && (inOut == null || inOut.isEmpty() || inOut.equals(e.getString("in_out_type")) || inOut.equals(e.getString("in_out_type").equals("收入") ? "1" : "2"))
                && (min == null || e.getString("times").compareTo(min) >= 0) && (max == null || e.getString("times").compareTo(max) <= 0));
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (JSONObject e : list) {
            if (e.getString("in_out_type").equals("收入")) in = in.add(e.getBigDecimal("amount"));
            else out = out.add(e.getBigDecimal("amount"));
        }
        return ok(new JSONObject().fluentPut("results", list).fluentPut("affects", list.size())
                .fluentPut("icount", new JSONObject().fluentPut("in", in).fluentPut("out", out).fluentPut("left", user.get("money"))));
    }

    // ---- transfers with the outside vendor

    private static BigDecimal vendorBalance(JSONObject user, String vendor) {
        return "cp".equals(vendor) ? user.getBigDecimal("money")
                : vendorMoney.computeIfAbsent(user.getString("userid"), k -> new ConcurrentHashMap<>()).getOrDefault(vendor, BigDecimal.ZERO);
    }

    private static Object vendorBalance(StandInServer.Call call, JSONObject user) {
        String from = call.data.getString("from");
        JSONArray list = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, String> v : vendors.entrySet()) {
            if (from != null && !from.equals("all") && !from.equals(v.getKey())) continue;
            BigDecimal money = vendorBalance(user, v.getKey());
            total = total.add(money);
            list.add(new JSONObject(true).fluentPut("title", v.getKey()).fluentPut("platname", v.getValue()).fluentPut("code", 0)
                    .fluentPut("totalMoney", money.setScale(2, RoundingMode.HALF_UP).toPlainString()).fluentPut("is_maintain", "0"));
        }
        return ok(new JSONObject().fluentPut("list", list).fluentPut("totalBalance", total));
    }

    /** Money between the main wallet "cp" (or the lottery's "hc") and a vendor; from "all" brings every vendor's money back. */
    private static Object transfer(StandInServer.Call call, JSONObject user) {
        String from = call.data.getString("from"), to = call.data.getString("to");
        if ("hc".equals(from)) from = "cp";
        if ("hc".equals(to)) to = "cp";
        JSONArray results = new JSONArray();
        List<String> sources = new ArrayList<>();
        if ("all".equals(from)) {
            for (String v : vendors.keySet()) if (!v.equals("cp")) sources.add(v);
        } else {
            sources.add(from);
        }
        for (String source : sources) {
            if (!vendors.containsKey(source) || !vendors.containsKey(to) || source.equals(to) || !(source.equals("cp") || to.equals("cp"))) {
                results.add(new JSONObject().fluentPut("platform", source).fluentPut("platname", vendors.get(source)).fluentPut("code", 1).fluentPut("msg", "不支持的转账"));
                continue;
            }
            String amountText = call.data.getString("dMoney");
            BigDecimal amount = amountText == null || amountText.isEmpty() ? vendorBalance(user, source) : new BigDecimal(amountText);
            String vendor = source.equals("cp") ? to : source;
            Map<String, BigDecimal> money = vendorMoney.computeIfAbsent(user.getString("userid"), k -> new ConcurrentHashMap<>());
            boolean done = amount.signum() > 0 && vendorBalance(user, source).compareTo(amount) >= 0
                    && move(user, source.equals("cp") ? amount.negate() : amount, source.equals("cp") ? TRANSFER_OUT : TRANSFER_IN,
                    new JSONObject().fluentPut("vendor_name", vendors.get(vendor)));
            if (done) {
                money.merge(vendor, source.equals("cp") ? amount : amount.negate(), BigDecimal::add);
                transfers.add(new JSONObject(true).fluentPut("userid", user.get("userid")).fluentPut("username", user.get("username"))
                        .fluentPut("id", String.valueOf(transfers.size() + 1)).fluentPut("transfer_order_number", "T" + System.currentTimeMillis())
                        .fluentPut("amount", amount.toPlainString()).fluentPut("vendor_name", vendors.get(vendor)).fluentPut("vendor_id", vendor)
                        .fluentPut("type_in_out", source.equals("cp") ? "0" : "1").fluentPut("status", "成功").fluentPut("insert_time", now())
                        .fluentPut("availablebalance", user.get("money")));
            }
            results.add(new JSONObject().fluentPut("platform", source).fluentPut("platname", vendors.get(source)).fluentPut("code", done ? 0 : 1)
                    .fluentPut("msg", done ? "转账成功" : "余额不足").fluentPut("data", new JSONObject().fluentPut("totalMoney", money.getOrDefault(vendor, BigDecimal.ZERO))));
        }
        return ok(results);
    }

    // ---- the agent centre: team, points, invite codes, salary, reports

    private static JSONObject child(JSONObject user, String id) {
        JSONObject child = id == null ? null : users.get(id);
        return child != null && user.get("userid").equals(child.get("parentid")) ? child : null;
    }

    private static List<JSONObject> team(JSONObject user) {
        List<JSONObject> team = new ArrayList<>();
        for (JSONObject u : users.values()) if (user.get("userid").equals(u.get("parentid"))) team.add(u);
        return team;
    }

    /** Totals of the ledger of these users between two dates (yyyy-MM-dd or full times; open when null). */
    private static JSONObject sums(JSONObject self, List<JSONObject> who, String from, String to) {
        BigDecimal bets = BigDecimal.ZERO, bonus = BigDecimal.ZERO, payment = BigDecimal.ZERO, withdraw = BigDecimal.ZERO, activity = BigDecimal.ZERO;
        for (JSONObject e : ledger) {
            boolean in = false;
            for (JSONObject u : who) in |= u.get("userid").equals(e.get("userid"));
            String day = e.getString("times");
            if (!in || !within(day, from, to)) continue;
            BigDecimal amount = e.getBigDecimal("amount");
            switch (e.getString("ordertypeid")) {
                case BET: bets = bets.add(amount); break;
                case REFUND: bets = bets.subtract(amount); break;
                case PRIZE: bonus = bonus.add(amount); break;
                case RECHARGE: payment = payment.add(amount); break;
                case WITHDRAW: withdraw = withdraw.add(amount); break;
                case BENEFIT: activity = activity.add(amount); break;
                default:
            }
        }
        return new JSONObject(true).fluentPut("bets", bets).fluentPut("realbets", bets).fluentPut("bonus", bonus).fluentPut("points", BigDecimal.ZERO)
                .fluentPut("payment", payment).fluentPut("withdraw", withdraw).fluentPut("activity", activity)
                .fluentPut("profit", bonus.add(activity).subtract(bets)).fluentPut("totalwithdrawal", withdraw).fluentPut("totalactivity", activity)
                .fluentPut("projectMoney", bets).fluentPut("maxpoint", self.get("maxpoint"));
    }

    private static Object members(StandInServer.Call call, JSONObject user) {
        String childId = call.data.getString("child");
        if (childId != null) {
            JSONObject child = child(user, childId);
            return child == null ? fail(1, "只能查看下级") : ok(new JSONObject().fluentPut("isshowdaily", true)
                    .fluentPut("dailypercent", child.get("daily_salary_percent")).fluentPut("maxpoint", child.get("maxpoint"))
                    .fluentPut("teambalance", child.get("money")).fluentPut("listnum", team(child).size()));
        }
        String name = call.data.getString("username");
        JSONObject owner = call.data.getString("uid") == null || call.data.getString("uid").isEmpty() ? user : child(user, call.data.getString("uid"));
        if (owner == null) return fail(1, "只能查看下级");
        JSONArray list = new JSONArray();
        for (JSONObject m : team(owner)) {
            if (name != null && !name.isEmpty() && !m.getString("username").contains(name)) continue;
            list.add(((JSONObject) m.clone()).fluentPut("availablebalance", m.get("money")).fluentPut("teambalance", m.get("money"))
                    .fluentPut("sunumber", team(m).size()).fluentPut("parentName", owner.get("username")).fluentPut("lasttime", m.get("registertime")));
        }
        return ok(new JSONObject().fluentPut("list", list).fluentPut("affects", String.valueOf(list.size())));
    }

    private static JSONObject points(JSONObject user) {
        JSONObject points = new JSONObject(true);
        for (int p = user.getIntValue("maxpoint"); p >= 0; p--) points.put(String.valueOf(p), new JSONObject().fluentPut("k", p + "%").fluentPut("v", String.valueOf(p)));
        return points;
    }

    private static JSONObject who(JSONObject u) {
        return new JSONObject(true).fluentPut("userid", u.get("userid")).fluentPut("username", u.get("username"))
                .fluentPut("usertype", u.get("usertype")).fluentPut("maxpoint", u.get("maxpoint"));
    }

    /** users_adjustPoint: without pointval the points a member may get; with it, the member's new point (below the agent's). */
    private static Object adjustPoint(StandInServer.Call call, JSONObject user) {
        JSONObject child = child(user, call.data.getString("userid"));
        if (child == null) return fail(1, "只能调整下级");
        String point = call.data.getString("pointval");
        if (point == null) {
            return ok(new JSONObject().fluentPut("userid", child.get("userid")).fluentPut("parentInfo", who(user)).fluentPut("selfInfo", who(child))
                    .fluentPut("maxpoint", who(user)).fluentPut("point", points(user)));
        }
        int value = (int) Double.parseDouble(point);
        if (value > user.getIntValue("maxpoint") || value < child.getIntValue("maxpoint")) return fail(1, "返点超出范围");
        child.put("maxpoint", value);
        return ok(null);
    }

    private static Object inviteCodes(StandInServer.Call call, JSONObject user) {
        JSONArray showpoint = new JSONArray();
        for (Object p : points(user).values()) showpoint.add(p);
        JSONArray list = new JSONArray();
        for (JSONObject code : codes) if (code.get("userid").equals(user.get("userid"))) list.add(code);
        return ok(new JSONObject(true).fluentPut("maxpoint", String.valueOf(user.get("maxpoint"))).fluentPut("minpoint", 0)
                .fluentPut("showpoint", showpoint).fluentPut("codes", list).fluentPut("insert", new JSONObject()));
    }

    private static Object addInviteCode(StandInServer.Call call, JSONObject user) {
        String point = call.data.getString("keeppoint");
        if (point == null || point.isEmpty() || Double.parseDouble(point) > user.getIntValue("maxpoint")) return fail(1, "返点超出范围");
        String code = String.format("%08d", new Random().nextInt(100_000_000));
        codes.add(new JSONObject(true).fluentPut("userid", user.get("userid")).fluentPut("username", user.get("username"))
                .fluentPut("id", String.valueOf(codes.size() + 1)).fluentPut("reg_code", code).fluentPut("show_code", code).fluentPut("user_point", point)
                .fluentPut("user_type", call.data.getString("autoUserType")).fluentPut("instertime", now()).fluentPut("reg_users", "0")
                .fluentPut("views", "0").fluentPut("isdefault", "0"));
        return ok(null);
    }

    private static JSONObject salary(JSONObject u) {
        int percent = (int) Double.parseDouble(u.getString("daily_salary_percent"));
        return new JSONObject(true).fluentPut("username", u.get("username")).fluentPut("usertype", u.get("usertype"))
                .fluentPut("daily_salary_percent", percent).fluentPut("act_daily_salary_percent", percent).fluentPut("daily_salary_type", "1");
    }

    /** users_daysalary list: the days of the range on which the agent's team met the salary rule, newest first, one page. */
    private static Object salaries(StandInServer.Call call, JSONObject user) {
        List<JSONObject> team = team(user), all = new ArrayList<>(team);
        all.add(user);
        JSONArray days = new JSONArray();
        for (String day : dates(call.data.getString("starttime"), call.data.getString("endtime"))) {
            int actives = 0;
            for (JSONObject m : team) if (((BigDecimal) sums(m, List.of(m), day, day).get("bets")).signum() > 0) actives++;
            BigDecimal bets = (BigDecimal) sums(user, all, day, day).get("bets");
            if (actives < SALARY_RULE.getIntValue("actives") || bets.compareTo(SALARY_RULE.getBigDecimal("betting")) < 0) continue;
            days.add(0, new JSONObject(true).fluentPut("day", day).fluentPut("money", SALARY_RULE.get("day_amounts"))
                    .fluentPut("send_time", LocalDate.parse(day).plusDays(1) + " 00:00:00"));
        }
        int rows = Math.max(1, call.data.getIntValue("rows")), from = Math.min(days.size(), Math.max(0, call.data.getIntValue("page") - 1) * rows);
        return ok(new JSONObject().fluentPut("affects", String.valueOf(days.size())).fluentPut("results", days.subList(from, Math.min(days.size(), from + rows))));
    }

    /** report_teambalance: the figures of the agent's team, or of a member's (username), on the days of datetype. */
    private static Object team(StandInServer.Call call, JSONObject agent) {
        JSONObject user = member(agent, call.data.getString("username"));
        if (user == null) return fail(402, "只能查看下级");
        List<JSONObject> team = team(user);
        List<JSONObject> all = new ArrayList<>(team);
        all.add(user);
        String[] days = days(call.data.getIntValue("datetype"));
        JSONObject s = sums(user, all, days[0], days[1]);
        BigDecimal balance = BigDecimal.ZERO;
        int agents = 0;
        for (JSONObject u : all) balance = balance.add(u.getBigDecimal("money"));
        for (JSONObject u : team) if ("1".equals(u.getString("usertype"))) agents++;
        return ok(new JSONObject(true).fluentPut("teamCount", all.size()).fluentPut("teamAgentCount", agents).fluentPut("teamMemberCount", team.size() - agents)
                .fluentPut("availablebalace", balance.toPlainString()).fluentPut("bets", s.get("bets")).fluentPut("bonus", s.get("bonus"))
                .fluentPut("payment", s.get("payment")).fluentPut("realpayment", s.get("payment")).fluentPut("realwithdraw", s.get("withdraw"))
                .fluentPut("activity", s.get("activity")).fluentPut("points", "0").fluentPut("profitability", s.get("profit"))
                .fluentPut("registeredNum", String.valueOf(team.size())).fluentPut("online", "0").fluentPut("searchUsername", user.get("username")));
    }

    /** The user when the name is empty or the user's own, the member of that name, or null. */
    private static JSONObject member(JSONObject user, String name) {
        if (name == null || name.isEmpty() || name.equals(user.getString("username"))) return user;
        for (JSONObject m : team(user)) if (m.getString("username").equals(name)) return m;
        return null;
    }

    /** First and last day of a datetype: 1 today, 2 yesterday, 3 this week, 4 last week (from Monday), 5 this month, 6 last month; else all days. */
    private static String[] days(int datetype) {
        LocalDate today = LocalDate.now(), monday = today.with(DayOfWeek.MONDAY), first = today.withDayOfMonth(1);
        LocalDate[][] ranges = {{today, today}, {today.minusDays(1), today.minusDays(1)}, {monday, monday.plusDays(6)},
                {monday.minusWeeks(1), monday.minusDays(1)}, {first, first.plusMonths(1).minusDays(1)}, {first.minusMonths(1), first.minusDays(1)}};
        return datetype < 1 || datetype > 6 ? new String[2] : new String[]{ranges[datetype - 1][0].toString(), ranges[datetype - 1][1].toString()};
    }

    /** Whether a time (yyyy-MM-dd HH:mm:ss) lies between two dates or times (open when null or empty); a date takes its whole day. */
    private static boolean within(String time, String from, String to) {
        return (from == null || from.isEmpty() || time.compareTo(from) >= 0)
                && (to == null || to.isEmpty() || time.substring(0, Math.min(time.length(), to.length())).compareTo(to) <= 0);
    }

    /** The days (yyyy-MM-dd) from the first date to the last, both given as dates or times; none when either is missing. */
    private static List<String> dates(String from, String to) {
        List<String> days = new ArrayList<>();
        if (from == null || to == null || from.length() < 10 || to.length() < 10) return days;
        for (LocalDate d = LocalDate.parse(from.substring(0, 10)); !d.isAfter(LocalDate.parse(to.substring(0, 10))); d = d.plusDays(1)) days.add(d.toString());
        return days;
    }

    /**
     * report_profit, which three screens read: the team's totals with one row per member ("result",
     * keyed by user id), and the days of the range ("results").
     */
    private static Object profitReport(StandInServer.Call call, JSONObject user) {
        String from = call.data.getString("starttime"), to = call.data.getString("endtime");
        JSONObject owner = member(user, call.data.getString("username"));
        if (owner == null) return fail(1, "只能查看下级");
        List<JSONObject> team = team(owner);
        List<JSONObject> all = new ArrayList<>(team);
        all.add(owner);
        JSONObject s = sums(owner, all, from, to);
        JSONObject total = new JSONObject(true);
        for (String k : new String[]{"profit", "withdraw", "points", "payment", "bonus", "bets", "activity"}) total.put("total_" + k, s.get(k));
        JSONObject result = new JSONObject(true);
        for (JSONObject u : all) result.put(u.getString("userid"), sums(u, List.of(u), from, to).fluentPutAll(who(u))
                .fluentPut("childnum", team(u).size()).fluentPut("userbonus", "0").fluentPut("userwage", "0"));
        JSONArray days = new JSONArray();
        for (String d : dates(from, to)) {
            JSONObject ds = sums(owner, all, d, d);
            days.add(new JSONObject(true).fluentPut("day", d).fluentPut("teamrealbets", ds.get("bets")).fluentPut("totalbonus", ds.get("bonus"))
                    .fluentPut("totalpoints", "0").fluentPut("usertype", owner.get("usertype")).fluentPut("total_profit", ds.get("profit")));
        }
        return ok(new JSONObject(true).fluentPut("total", total).fluentPut("iTotalChildNum", team.size()).fluentPut("childnum", team.size())
                .fluentPut("result", result).fluentPut("results", days));
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Totals of the rounds these users played at a vendor between two times: bets, the net win (bonus and profit) and the rounds. */
    private static JSONObject played(List<JSONObject> who, String vendor, String from, String to) {
        BigDecimal bets = BigDecimal.ZERO, win = BigDecimal.ZERO;
        int times = 0;
        for (JSONObject r : rounds) {
            boolean in = false;
            for (JSONObject u : who) in |= u.get("userid").equals(r.get("userid"));
            if (!in || !r.get("vendor_code").equals(vendor) || !within(r.getString("start_time"), from, to)) continue;
            bets = bets.add(r.getBigDecimal("bets"));
            win = win.add(r.getBigDecimal("profit"));
            times++;
        }
        return new JSONObject(true).fluentPut("bets", money(bets)).fluentPut("realbets", money(bets)).fluentPut("bonus", money(win)).fluentPut("points", "0.00")
                .fluentPut("profit", money(win)).fluentPut("profits", money(win)).fluentPut("overall", money(win)).fluentPut("bettimes", String.valueOf(times));
    }

    /**
     * projectgame_todayPlay: the profit report of an outside vendor (game_type) for the user or a member
     * (username), the team's (type 1) or the user's alone (type 2). With modeType 1 and no childview one row
     * a day ("result"); else the rows of the user and each member by user id, with the totals as
     * report_profit gives them.
     */
    private static Object vendorReport(StandInServer.Call call, JSONObject user) {
        JSONObject owner = member(user, call.data.getString("username"));
        if (owner == null) return fail(1, "只能查看下级");
        String vendor = call.data.getString("game_type"), from = call.data.getString("starttime"), to = call.data.getString("endtime");
        List<JSONObject> team = team(owner), all = new ArrayList<>(team);
        all.add(owner);
        List<JSONObject> who = "2".equals(call.data.getString("type")) ? List.of(owner) : all;
        JSONObject report = played(who, vendor, from, to);
        String childview = call.data.getString("childview");
        if (call.data.getIntValue("modeType") == 1 && (childview == null || childview.isEmpty())) {
            JSONArray days = new JSONArray();
            for (String d : dates(from, to)) {
                JSONObject day = played(who, vendor, d, d);
                if (!"0".equals(day.getString("bettimes"))) days.add(day.fluentPutAll(who(owner)).fluentPut("day", d).fluentPut("vendor_id", vendor).fluentPut("game_type", vendor));
            }
            return ok(report.fluentPut("result", days));
        }
        JSONObject result = new JSONObject(true), total = new JSONObject(true);
        for (JSONObject u : all) result.put(u.getString("userid"), played(List.of(u), vendor, from, to).fluentPutAll(who(u)).fluentPut("vendor_code", vendor));
        for (String k : new String[]{"profit", "points", "bonus", "bets"}) total.put("total_" + k, report.get(k));
        return ok(report.fluentPut("result", result).fluentPut("total", total).fluentPut("iTotalChildNum", team.size()).fluentPut("childnum", team.size()));
    }

    /**
     * account_rakebacks: one rakeback a day of the user's rounds at a vendor's game (models "vendor,game_type"),
     * newest first and not yet issued (status "0"; a status asked for leaves out the others); each carries the totals of its month.
     */
    private static Object rakebacks(StandInServer.Call call, JSONObject user) {
        String[] model = String.valueOf(call.data.getString("models")).split(",", 2);
        String status = call.data.getString("status");
        List<JSONObject> days = new ArrayList<>();
        for (String d : dates(call.data.getString("starttime"), call.data.getString("endtime"))) {
            List<JSONObject> played = all(rounds, user, r -> r.get("vendor_code").equals(model[0]) && r.get("game_type").equals(model.length > 1 ? model[1] : "")
                    && within(r.getString("start_time"), d, d));
            if (played.isEmpty()) continue;
            BigDecimal bets = BigDecimal.ZERO;
            for (JSONObject r : played) bets = bets.add(r.getBigDecimal("bets"));
            days.add(new JSONObject(true).fluentPut("userid", user.get("userid")).fluentPut("vendor_name", vendors.get(model[0])).fluentPut("raketime", d)
                    .fluentPut("insert_time", played.get(0).get("start_time")).fluentPut("bets", money(bets)).fluentPut("rakepoint", RAKE_POINT.toPlainString())
                    .fluentPut("rkmoney", money(bets.multiply(RAKE_POINT).movePointLeft(2))).fluentPut("status", "0"));
        }
        if (status != null && !status.isEmpty()) days.removeIf(day -> !status.equals(day.getString("status")));
        for (JSONObject day : days) {
            BigDecimal todo = BigDecimal.ZERO;
            for (JSONObject o : days) if (o.getString("raketime").startsWith(day.getString("raketime").substring(0, 7))) todo = todo.add(o.getBigDecimal("rkmoney"));
            day.fluentPut("sucess", "0.00").fluentPut("todo", money(todo)).fluentPut("cancel", "0.00");
        }
        return ok(new JSONObject().fluentPut("results", page(days, user, call, null)).fluentPut("total", new JSONObject().fluentPut("count", String.valueOf(days.size()))));
    }

    /** VIP levels by total bets and recharge (ledger sums); the user's level is the highest one reached. */
    private static Object vip(StandInServer.Call call, JSONObject user) {
        JSONObject s = sums(user, List.of(user), null, null);
        BigDecimal bets = (BigDecimal) s.get("bets"), payment = (BigDecimal) s.get("payment");
        int[][] levels = {{0, 0, 0}, {1, 1000, 100}, {2, 10000, 1000}, {3, 100000, 10000}};
        JSONArray list = new JSONArray();
        int reached = 0;
        for (int[] l : levels) {
            if (bets.intValue() >= l[1] && payment.intValue() >= l[2]) reached = l[0];
            list.add(new JSONObject(true).fluentPut("level", String.valueOf(l[0])).fluentPut("level_name", "VIP" + l[0])
                    .fluentPut("bets", String.valueOf(l[1])).fluentPut("recharge", String.valueOf(l[2])).fluentPut("max_recharge", "0"));
        }
        int next = Math.min(reached + 1, levels.length - 1);
        JSONObject withdraw = new JSONObject(true).fluentPut("username", user.get("username")).fluentPut("vip_level", String.valueOf(reached))
                .fluentPut("level_name", "VIP" + reached).fluentPut("next_level", next).fluentPut("max_level", String.valueOf(levels.length - 1))
                .fluentPut("totalbets", bets.toPlainString()).fluentPut("iBets", bets).fluentPut("iRealpayment", payment)
                .fluentPut("iNeedBets", String.valueOf(Math.max(0, levels[next][1] - bets.intValue())))
                .fluentPut("iNeedRealpayment", String.valueOf(Math.max(0, levels[next][2] - payment.intValue())))
                .fluentPut("iBetsPercent", Math.min(100.0, bets.doubleValue() * 100 / Math.max(1, levels[next][1])))
                .fluentPut("iRealpaymentPercent", Math.min(100.0, payment.doubleValue() * 100 / Math.max(1, levels[next][2])))
                .fluentPut("has_bets", true).fluentPut("has_recharge", true).fluentPut("bHasVipConfig", 1).fluentPut("mark", "");
        JSONObject header = new JSONObject(true).fluentPut("level_name", "等级").fluentPut("bets", "累计投注").fluentPut("recharge", "累计充值");
        return ok(new JSONObject(true).fluentPut("aHeader", header).fluentPut("aVipList", list).fluentPut("aWithdraw", withdraw)
                .fluentPut("aRakeList", new JSONArray()).fluentPut("aProxyVendors", new JSONArray()));
    }

    // ---- promotions and help

    private static JSONObject promotion() {
        return new JSONObject(true).fluentPut("id", "1").fluentPut("promotion_id", "1").fluentPut("promotion_name", "每日礼金")
                .fluentPut("banner_app", "").fluentPut("app_desc", "<p>每日可领取一次8元礼金。</p>");
    }

    private static JSONObject promotionOf(JSONObject user) {
        boolean claimed = false;
        for (JSONObject c : claims) claimed |= c.get("userid").equals(user.get("userid")) && c.getString("get_date").startsWith(now().substring(0, 10));
        return promotion().fluentPut("user_id", user.get("userid")).fluentPut("username", user.get("username"))
                .fluentPut("benefit", "8").fluentPut("deposit", "0").fluentPut("status", claimed ? "1" : "0").fluentPut("request_date", now().substring(0, 10));
    }

    private static Object claimBenefit(StandInServer.Call call, JSONObject user) {
        if ("1".equals(promotionOf(user).getString("status"))) return fail(1, "今日已领取");
        BigDecimal benefit = new BigDecimal("8");
        move(user, benefit, BENEFIT, null);
        claims.add(promotion().fluentPut("userid", user.get("userid")).fluentPut("user_id", user.get("userid")).fluentPut("username", user.get("username"))
                .fluentPut("benefit", benefit.toPlainString()).fluentPut("get_date", now()).fluentPut("request_date", now())
                .fluentPut("level_id", call.data.getString("level_id")).fluentPut("status", "1"));
        return ok(null);
    }

    private static Object help(StandInServer.Call call) {
        JSONObject page = new JSONObject(true).fluentPut("id", "1").fluentPut("tagname", "时时彩玩法").fluentPut("showtype", "1");
        if (call.data.getString("id") != null) {
            return ok(((JSONObject) page.clone()).fluentPut("channelid", "1").fluentPut("content",
                    "<p>每期开出5个0-9的号码。五星直选：五位全中；前三直选：前三位全中；组三、组六：前三位组合中；定位胆：每中一位算一注。</p>"));
        }
        return ok(new JSONObject().fluentPut("game", new JSONArray().fluentAdd(page)).fluentPut("comment", new JSONArray()).fluentPut("faq", new JSONArray()));
    }
}
