package com.zendenix.luckylottery.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zendenix.common.UserManager;
import com.zendenix.luckylottery.app.AppInitializer;
import com.zendenix.luckylottery.betcalc.BetNumCalculator;
import com.zendenix.luckylottery.data.request.BaseRequest;
import com.zendenix.luckylottery.data.request.BetRecordRequest;
import com.zendenix.luckylottery.data.request.GetBalanceRequest;
import com.zendenix.luckylottery.data.request.GetCountDownTimeRequest;
import com.zendenix.luckylottery.data.request.GetGameRequest;
import com.zendenix.luckylottery.data.request.GetIssueListNowRequest;
import com.zendenix.luckylottery.data.request.GetLotteryHistoryRequest;
import com.zendenix.luckylottery.data.request.MainGameResponse;
import com.zendenix.luckylottery.data.request.PostBetOrderRequest;
import com.zendenix.luckylottery.data.response.BaseResponse;
import com.zendenix.luckylottery.data.response.BetRecordResponse;
import com.zendenix.luckylottery.data.response.GetBalanceResponse;
import com.zendenix.luckylottery.data.response.GetCountDownTimeResponse;
import com.zendenix.luckylottery.data.response.GetGameResponse;
import com.zendenix.luckylottery.data.response.GetIssueListNowResponse;
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse;
import com.zendenix.luckylottery.data.response.LotteryGroupResponse;
import com.zendenix.luckylottery.data.response.PostBetOrderResponse;
import com.zendenix.luckylottery.model.UserModel;
import com.zendenix.luckylottery.util.LoginHelper;
import com.zendenix.luckylottery.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Response;
import standin.CommonServices;
import testhost.Await;

/** The lottery jobs through ApiManager, ApiCallback and the gateway stand-in, as the screens call them. */
@RunWith(standin.AppTestRunner.class)
public class LotteryJobsTest {
    private static int users;
    private Application app;
    private String uid;

    /** Each test signs in a new live user; the lottery login follows through the silent re-login. */
    @Before
    public void newUser() {
        app = RuntimeEnvironment.getApplication();
        uid = "7" + (++users);
        signIn(CommonServices.addUser(uid, "player" + uid));
    }

    /** Signs the live user in, and the app in to the lottery gateway as it does (User.refreshToken, then the silent default_login). */
    public static void signIn(CommonServices.User live) {
        Application app = RuntimeEnvironment.getApplication();
        new AppInitializer(app);
        com.zendenix.luckylottery.betcalc.UserManager lottery = com.zendenix.luckylottery.betcalc.UserManager.getInstance(app);
        lottery.clearUser();
        UserManager.getInstance().saveLogin(live.id, live.id, live.token, true);
        LoginHelper.refreshToken(app);
        Await.until(() -> lottery.getUser() != null && live.id.equals(lottery.getUser().userid));
    }

    /** The reply, or the server's error code as an Integer, or the Throwable. */
    private <T extends BaseResponse> Object send(BaseRequest request, String key, Function<LotteryService, Call<T>> call) {
        return send(request, key, false, call);
    }

    private <T extends BaseResponse> Object send(BaseRequest request, String key, boolean limit, Function<LotteryService, Call<T>> call) {
        Object[] out = new Object[1];
        ApiCallback<T> callback = new ApiCallback<T>(app, request, key) {
            @Override
            public void onSuccess(T response) {
                out[0] = response;
            }

            @Override
            public void onServerError(Response<T> response, int errorCode, String errorMsg) {
                out[0] = errorCode;
            }

            @Override
            public void onError(Throwable t) {
                out[0] = t;
            }
        };
        LotteryService service = ApiManager.getInstance().createService(LotteryService.class, limit, request, key, callback);
        if (service != null) call.apply(service).enqueue(callback);
        Await.until(() -> out[0] != null);
        return out[0];
    }

    private Object balance() {
        GetBalanceRequest request = new GetBalanceRequest();
        request.setMethod("account_banks");
        request.data.flag = "balance";
        request.data.type = "1";
        return send(request, request.data.flag, s -> s.queryBalance(request));
    }

    /** The open issue, with at least three seconds left to bet on it. */
    private GetCountDownTimeResponse.Data countdown() throws InterruptedException {
        GetCountDownTimeRequest request = new GetCountDownTimeRequest();
        request.setMethod("play_cqssc");
        request.data.lotteryid = "1";
        GetCountDownTimeResponse.Data time = ((GetCountDownTimeResponse) send(request, request.data.flag, s -> s.queryCountDownTime(request))).data;
        if (time.time >= 3) return time;
        Thread.sleep(time.time * 1000 + 1000);
        return countdown();
    }

    @Test
    public void lotteryLoginKeepsTheUserAndItsSession() {
        com.zendenix.luckylottery.betcalc.UserManager users = com.zendenix.luckylottery.betcalc.UserManager.getInstance(app);
        UserModel user = users.getUser();
        assertEquals(uid, user.userid);
        assertEquals("user" + uid, user.username);
        assertFalse(users.isTester());
        assertTrue(SpUtils.getInstance(app).getString("token").length() > 10);
        assertTrue(SpUtils.getInstance(app).getString("userinfo").contains("\"user" + uid + "\""));
        users.clearUser();
        assertFalse(users.isLoggedIn());
    }

    @Test
    public void balanceComesFromTheSignedInUsersWallet() {
        GetBalanceResponse reply = (GetBalanceResponse) balance();
        assertEquals("1000.00", reply.data.money);
        assertEquals("user" + uid, reply.data.username);
    }

    @Test
    public void gameListsGiveTheCategoriesAndTheirLotteries() {
        GetGameRequest categories = new GetGameRequest();
        categories.setMethod("default_getgames");
        categories.data.type = 1;
        GetGameResponse.Vendors vendor = ((GetGameResponse) send(categories, null, s -> s.queryGame(categories))).data.vendors.get(0);
        GetGameRequest games = new GetGameRequest();
        games.setMethod("default_getgames");
        games.data.type = 6;
        MainGameResponse reply = (MainGameResponse) send(games, null, s -> s.queryMainGame(games));
        LotteryGroupResponse.Data group = reply.data.get(vendor.type).get(vendor.list.get(0).code).get(0);
        assertEquals("时时彩", vendor.list.get(0).name);
        assertEquals("1", group.lottery_info.get(0).lotteryid);
        assertEquals("1", group.lottery_info.get(0).lotterygroup);
    }

    @Test
    public void countdownGivesTheOpenIssueAndTheSecondsLeft() throws InterruptedException {
        GetCountDownTimeResponse.Data time = countdown();
        assertTrue(time.issue.matches("\\d{8}-\\d{4}"));
        assertTrue(time.time > 0 && time.time <= Integer.parseInt(time.cycle));
        assertEquals(time.issue.substring(9), time.shortissue);
        GetIssueListNowRequest request = new GetIssueListNowRequest();
        request.setMethod("play_cqssc");
        request.data.lotteryid = "1";
        GetIssueListNowResponse.Data issues = ((GetIssueListNowResponse) send(request, request.data.flag, s -> s.queryIssueListNow(request))).data;
        assertEquals(time.issue, issues.now);
        assertEquals(time.issue, issues.list.get(0));
        assertEquals(time.lastissue, issueBefore(time.issue));
    }

    private static String issueBefore(String issue) {
        int n = Integer.parseInt(issue.substring(9));
        return n == 1 ? null : issue.substring(0, 9) + String.format("%04d", n - 1);
    }

    @Test
    public void drawHistoryListsTheDrawnIssuesNewestFirst() throws InterruptedException {
        GetCountDownTimeResponse.Data time = countdown();
        GetLotteryHistoryRequest request = new GetLotteryHistoryRequest();
        request.setMethod("history_code");
        request.data.issuecount = "3";
        request.data.lotteryid = "1";
        GetLotteryHistoryResponse.Data history = ((GetLotteryHistoryResponse) send(request, null, s -> s.queryLotteryHistory(request))).data;
        GetLotteryHistoryResponse.Data again = ((GetLotteryHistoryResponse) send(request, null, s -> s.queryLotteryHistory(request))).data;
        assertEquals(3, history.bonuscode.size());
        assertEquals(time.lastissue, history.bonuscode.get(0).issue);
        assertEquals(issueBefore(history.bonuscode.get(0).issue), history.bonuscode.get(1).issue);
        assertEquals(5, history.bonuscode.get(0).wei.size());
        assertEquals(String.join(",", history.bonuscode.get(0).wei), history.bonuscode.get(0).code);
        assertEquals(history.bonuscode.get(2).code, again.bonuscode.get(2).code);
    }

    private PostBetOrderRequest bet(String issue, String codes) {
        PostBetOrderRequest request = new PostBetOrderRequest();
        request.setMethod("play_cqssc");
        request.data.lotteryid = "1";
        request.data.lt_issue_start = issue;
        request.data.lt_sel_dyprize = "0|0";
        request.data.lt_sel_modes = "1";
        request.data.lt_sel_times = "1";
        PostBetOrderRequest.Project project = new PostBetOrderRequest.Project();
        project.codes = codes;
        project.methodid = "102";
        project.desc = "前三_前三直选";
        project.mode = 1;
        project.times = 1;
        project.type = "digital";
        project.nums = BetNumCalculator.INSTANCE.calculateByMethodCode(codes, "ZX3");
        project.money = project.nums * 2.0;
        request.data.lt_total_nums = project.nums;
        request.data.lt_total_money = project.money;
        request.data.lt_project = Collections.singletonList(project);
        return request;
    }

    @Test
    public void placingABetTakesItsMoneyAndListsIt() throws InterruptedException {
        GetCountDownTimeResponse.Data time = countdown();
        PostBetOrderRequest closed = bet(time.lastissue, "1|2|3");
        assertEquals(1, send(closed, closed.data.flag, s -> s.postBetOrder(closed)));
        PostBetOrderRequest request = bet(time.issue, "1&2|3&4&5|6");
        PostBetOrderResponse placed = (PostBetOrderResponse) send(request, request.data.flag, s -> s.postBetOrder(request));
        assertEquals("988.00", placed.data.money);
        assertEquals("988.00", ((GetBalanceResponse) balance()).data.money);
        BetRecordRequest records = new BetRecordRequest();
        records.setMethod("history_playlist");
        records.data.status = BetRecordRequest.ALL_STATUS;
        records.data.page = 1;
        records.data.num = 20;
        BetRecordResponse.Data list = ((BetRecordResponse) send(records, null, s -> s.queryBetRecord(records))).data;
        assertEquals(1, list.total);
        assertEquals("1&2|3&4&5|6", list.list.get(0).code);
        assertEquals(time.issue, list.list.get(0).issue);
        assertEquals("12.00", list.list.get(0).money);
    }

    @Test
    public void aRepeatWithinOneSecondReplaysTheLastAnswer() {
        GetBalanceRequest request = new GetBalanceRequest();
        request.setMethod("account_banks");
        request.data.flag = "balance";
        Object first = send(request, request.data.flag, true, s -> s.queryBalance(request));
        assertTrue(first == send(request, request.data.flag, true, s -> s.queryBalance(request)));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Object third = send(request, request.data.flag, true, s -> s.queryBalance(request));
        assertNotEquals(first, third);
        assertEquals("1000.00", ((GetBalanceResponse) third).data.money);
    }

    @Test
    public void anExpiredTokenSignsInAgainSilently() {
        String stale = "stale-token-0123456789";
        SpUtils.getInstance(app).putString("token", stale);
        assertEquals(405, balance());
        Await.until(() -> !stale.equals(SpUtils.getInstance(app).getString("token")));
        assertEquals("1000.00", ((GetBalanceResponse) balance()).data.money);
    }
}
