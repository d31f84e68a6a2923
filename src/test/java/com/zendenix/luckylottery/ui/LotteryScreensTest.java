package com.zendenix.luckylottery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.adapter.LotteryRecordAdapter;
import com.zendenix.luckylottery.adapter.TaskRecordAdapter;
import com.zendenix.luckylottery.api.ApiCallback;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryJobsTest;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.data.request.GetCountDownTimeRequest;
import com.zendenix.luckylottery.data.response.GetCountDownTimeResponse;
import com.zendenix.luckylottery.dialog.ConfirmDialog;
import com.zendenix.luckylottery.dialog.LotteryBetDialog;
import com.zendenix.luckylottery.model.LotteryBetOrderModel;
import com.zendenix.luckylottery.model.LotteryBetRecordItem;
import com.zendenix.luckylottery.model.LotteryModel;
import com.zendenix.luckylottery.ui.activity.AccountChangeActivity;
import com.zendenix.luckylottery.ui.activity.AdjustUserPercentActivity;
import com.zendenix.luckylottery.ui.activity.BankListActivity;
import com.zendenix.luckylottery.ui.activity.BetRecordActivity;
import com.zendenix.luckylottery.ui.activity.BindBankCardActivity;
import com.zendenix.luckylottery.ui.activity.CreateInviteCodeActivity;
import com.zendenix.luckylottery.ui.activity.AgentCenterActivity;
import com.zendenix.luckylottery.ui.activity.ChatChooseLotteryActivity;
import com.zendenix.luckylottery.ui.activity.ChessBetDetailActivity;
import com.zendenix.luckylottery.ui.activity.ChildProfitReportActivity;
import com.zendenix.luckylottery.ui.activity.DailySalaryActivity;
import com.zendenix.luckylottery.ui.activity.DailySalaryFormActivity;
import com.zendenix.luckylottery.ui.activity.WithDrawDetailActivity;
import com.zendenix.luckylottery.ui.activity.ProfitDetailsActivity;
import com.zendenix.luckylottery.ui.activity.GameRuleActivity;
import com.zendenix.luckylottery.ui.activity.GetBetMoneyDetailActivity;
import com.zendenix.luckylottery.ui.activity.H5GameActivity;
import com.zendenix.luckylottery.ui.activity.MemberManagerActivity;
import com.zendenix.luckylottery.ui.activity.MoneyDetailActivity;
import com.zendenix.luckylottery.ui.activity.OpenAccountActivity;
import com.zendenix.luckylottery.ui.activity.PreferentialActivity;
import com.zendenix.luckylottery.ui.activity.ProfitReportActivity;
import com.zendenix.luckylottery.ui.activity.SetLoginPasswordActivity;
import com.zendenix.luckylottery.ui.activity.SetMoneyPasswordActivity;
import com.zendenix.luckylottery.ui.activity.SetUserInfoActivity;
import com.zendenix.luckylottery.ui.activity.ShareBetActivity;
import com.zendenix.luckylottery.ui.activity.TeamBrowseActivity;
import com.zendenix.luckylottery.ui.activity.ThirdPayActivity;
import com.zendenix.luckylottery.ui.activity.TodayProfitActivity;
import com.zendenix.luckylottery.ui.activity.TransferActivity;
import com.zendenix.luckylottery.ui.activity.TrustGameActivity;
import com.zendenix.luckylottery.ui.activity.WebViewActivity;
import com.zendenix.luckylottery.ui.activity.WithdrawActivity;
import com.zendenix.luckylottery.ui.activity.CompanyPayActivity;
import com.zendenix.luckylottery.ui.activity.OrderActivity;
import com.zendenix.luckylottery.ui.activity.PayResultActivity;
import com.zendenix.luckylottery.ui.activity.RechargeCenterActivity;
import com.zendenix.luckylottery.ui.activity.UserApi;
import com.zendenix.luckylottery.ui.activity.BetRecordDetailActivity;
import com.zendenix.luckylottery.ui.activity.BetTraceActivity;
import com.zendenix.luckylottery.ui.activity.GameBetOrderActivity;
import com.zendenix.luckylottery.ui.activity.OfficalGameActivity;
import com.zendenix.luckylottery.view.widget.ListDialogFragment;
import com.zendenix.luckylottery.view.widget.OfficalGameCodeSelectorLayout;
import com.zendenix.luckylottery.view.widget.TitleBar;
import com.zendenix.main.api.ApiCalls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.CommonServices;
import standin.LotteryGateway;
import standin.MainServices;
import testhost.Await;

/** The lottery screens, each job once, against the gateway stand-in. */
@RunWith(standin.AppTestRunner.class)
public class LotteryScreensTest {
    private static int users;
    private Application app;
    private String uid;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        com.zendenix.luckylottery.betcalc.DataCache.getInstance().getBetOrders().clear();
        CommonServices.User live = newAppUser("1390000" + (1000 + ++users));
        uid = live.id;
        LotteryJobsTest.signIn(live);
        // The app's user (User.getBaseInfo), as the app loads it after signing in.
        boolean[] loaded = new boolean[1];
        UserApi.fetchUserInfo(new Callback<UserBean>() {
            @Override
            public void onResult(UserBean user) {
                loaded[0] = true;
            }
        });
        Await.until(() -> loaded[0] && UserManager.getInstance().getUser() != null);
    }

    /** A new user of the app's account server, as the app's login makes one: the code sent to the phone signs it up. */
    private static CommonServices.User newAppUser(String mobile) {
        String[] id = new String[1];
        com.zendenix.common.http.ApiCallback signedUp = new com.zendenix.common.http.ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) id[0] = com.alibaba.fastjson.JSON.parseObject(info[0]).getString("id");
            }
        };
        ApiCalls.sendRegisterCode(mobile, signedUp);
        Await.until(() -> MainServices.smsCodes.containsKey(mobile));
        ApiCalls.login("", mobile, MainServices.smsCodes.get(mobile), "", "mobile", signedUp);
        Await.until(() -> id[0] != null);
        return CommonServices.users.get(id[0]);
    }

    /** Lets the client's one-second request gates reopen, so that the next test's calls go out. */
    @After
    public void reopenGates() {
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    static void idle(int ms) {
        for (int i = 0; i < ms / 10; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static LotteryModel lottery() {
        LotteryModel m = new LotteryModel();
        m.lotteryid = "1";
        m.cnname = "分分时时彩";
        m.lotterygroup = "1";
        return m;
    }

    /** The official game of the gateway's lottery, after its methods and issue have come. */
    private OfficalGameActivity openGame() {
        Intent intent = new Intent(app, OfficalGameActivity.class).putExtra("lottery_item", lottery());
        OfficalGameActivity game = Robolectric.buildActivity(OfficalGameActivity.class, intent).setup().get();
        idle(2000);
        return game;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the n-th number in every row of the shown method (five-star direct: one bet). */
    private static void pickEveryRow(OfficalGameActivity game, int n) {
        RecyclerView rows = game.findViewById(R.id.rv_code_selector);
        for (int i = 0; i < rows.getChildCount(); i++) {
            OfficalGameCodeSelectorLayout row = rows.getChildAt(i).findViewById(R.id.selectorLayout);
            if (row != null) ((ViewGroup) row.findViewById(R.id.fl_num_selector)).getChildAt(n).performClick();
        }
        idle(100);
    }

    /** Waits, if the open issue closes within 8 s, for the next one, so that a bet placed now meets an open issue. */
    private void awaitAnOpenIssue() {
        awaitAnIssueOpenFor(8);
    }

    /** Waits, if the open issue closes within these seconds, for the next one. */
    private void awaitAnIssueOpenFor(long atLeast) {
        long seconds = secondsLeft();
        if (seconds < atLeast) sleep(seconds * 1000 + 1500);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The seconds left of the open issue, by the gateway's countdown. */
    private long secondsLeft() {
        GetCountDownTimeRequest request = new GetCountDownTimeRequest();
        request.setMethod("play_cqssc");
        request.data.lotteryid = "1";
        Object[] left = new Object[1];
        ApiCallback<GetCountDownTimeResponse> callback = new ApiCallback<GetCountDownTimeResponse>(app, request, request.data.flag) {
            @Override
            public void onSuccess(GetCountDownTimeResponse response) {
                left[0] = response.data.time;
            }

            @Override
            public void onServerError(retrofit2.Response<GetCountDownTimeResponse> response, int code, String msg) {
                left[0] = 60L;
            }

            @Override
            public void onError(Throwable t) {
                left[0] = 60L;
            }
        };
        ApiManager.getInstance().createService(LotteryService.class, false, request, request.data.flag, callback)
                .queryCountDownTime(request).enqueue(callback);
        Await.until(() -> left[0] != null);
        return ((Number) left[0]).longValue();
    }

    /** From the game, an order of one bet at these times on the order screen. */
    private GameBetOrderActivity openOrder(int times) {
        awaitAnOpenIssue();
        OfficalGameActivity game = openGame();
        pickEveryRow(game, 3);
        ((TextView) game.findViewById(R.id.et_times)).setText(String.valueOf(times));
        game.findViewById(R.id.tv_add_bet).performClick();
        GameBetOrderActivity order = Robolectric.buildActivity(GameBetOrderActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        idle(1500);
        return order;
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void officialGamePicksNumbersAndPlacesTheBet() {
        awaitAnOpenIssue();
        OfficalGameActivity game = openGame();
        assertEquals("五星直选", ((TitleBar) game.findViewById(R.id.game_title)).getTvTitle().getText().toString());
        // The last draw comes in, and each position's title stands above its number row.
        Await.until(() -> text(game, R.id.tv_issue).matches("第\\d{8}-\\d{4}期"));
        RecyclerView rows = game.findViewById(R.id.rv_code_selector);
        ViewGroup row = null;
        for (int i = 0; row == null; i++) row = rows.getChildAt(i).findViewById(R.id.selectorLayout);
        TextView title = row.findViewById(R.id.tv_title);
        ViewGroup box = (ViewGroup) title.getParent();
        assertEquals("万位", title.getText().toString());
        assertTrue(box.indexOfChild(title) < box.indexOfChild(row.findViewById(R.id.fl_num_selector)));
        game.findViewById(R.id.tv_add_bet).performClick();
        assertEquals("请先选择号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());

        pickEveryRow(game, 3);
        assertEquals("共计1注", text(game, R.id.tv_bet_nums));
        assertEquals("2.000元", text(game, R.id.tv_bet_money));
        game.findViewById(R.id.tv_add_bet).performClick();
        Intent next = shadowOf(game).getNextStartedActivity();
        LotteryBetOrderModel model = (LotteryBetOrderModel) next.getSerializableExtra("extra_bet_order");
        assertEquals("3,3,3,3,3", model.codes.replace("|", ","));

        GameBetOrderActivity order = Robolectric.buildActivity(GameBetOrderActivity.class, next).setup().get();
        idle(1500);
        assertEquals(1000.0, order.getBalance(), 0.001);
        order.findViewById(R.id.tv_submit_order).performClick();
        Await.until(() -> order.getBalance() == 998.0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void stoppingRepeatedRoundsPlacesNoFurtherBet() {
        awaitAnOpenIssue();
        org.robolectric.android.controller.ActivityController<OfficalGameActivity> screen = Robolectric.buildActivity(OfficalGameActivity.class,
                new Intent(app, OfficalGameActivity.class).putExtra("lottery_item", lottery())).setup();
        OfficalGameActivity game = screen.get();
        idle(2000);
        // An instant lottery's order: five rounds of the bet, the first placed by the order screen.
        GameBetOrderActivity order = openRepeatingOrder(game);
        ((TextView) order.findViewById(R.id.et_game_num)).setText("5");
        order.findViewById(R.id.tv_submit_order).performClick();
        Await.until(() -> shadowOf(order).peekNextStartedActivity() != null);
        screen.newIntent(shadowOf(order).getNextStartedActivity());
        idle(300);
        // The rounds dialog's 停止, before the next round goes out; no round follows it.
        TextView stop = game.getDialog().getView().findViewById(R.id.btn_miaomiao_right);
        assertEquals("停止", stop.getText().toString());
        stop.performClick();
        idle(6000);
        BetRecordActivity records = Robolectric.setupActivity(BetRecordActivity.class);
        Await.until(() -> rows(records, R.id.rv_bet_record) > 0);
        idle(500);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) records.findViewById(R.id.rv_bet_record)).getAdapter()).getData().stream()
                .filter(r -> r instanceof LotteryBetRecordItem && ((LotteryBetRecordItem) r).getBetRecord() != null).count());
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void theCreditPlayGameCountsThePickedNumbersAndAWinPaysItsOdds() {
        awaitAnOpenIssue();
        TrustGameActivity game = Robolectric.buildActivity(TrustGameActivity.class,
                new Intent(app, TrustGameActivity.class).putExtra("lottery_item", lottery())).setup().get();
        idle(2000);
        RecyclerView rows = game.findViewById(R.id.rv_list);
        // Every number of the first position: one of them is drawn.
        RecyclerView first = rows.getChildAt(0).findViewById(R.id.rv_code_selector);
        for (int i = 0; i < 10; i++) first.getChildAt(i).performClick();
        assertEquals("10注", text(game, R.id.tv_bet_nums));
        ((TextView) game.findViewById(R.id.et_times)).setText("5");
        game.findViewById(R.id.tv_add_bet).performClick();
        GameBetOrderActivity order = Robolectric.buildActivity(GameBetOrderActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        idle(1500);
        order.findViewById(R.id.tv_submit_order).performClick();
        Await.until(() -> order.getBalance() == 950.0);
        // After the draw the winning number pays 5 x 9.0, the odds of one yuan.
        sleep(secondsLeft() * 1000 + 1500);
        BetRecordActivity records = Robolectric.setupActivity(BetRecordActivity.class);
        Await.until(() -> rows(records, R.id.rv_bet_record) >= 2);
        idle(100);
        assertEquals("45.00", ((TextView) records.findViewById(R.id.tv_profit)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void betOrderChasesTheNextIssues() {
        BetTraceActivity chase = openChase();
        // Ten issues at x1 of a 2.00 bet: the screen's total is what the gateway takes.
        assertEquals("追号总金额：20.0元", text(chase, R.id.tv_total_amount));
        chase.findViewById(R.id.tv_confirm).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog done = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("投注 成功", done.getTitleText());
        assertEquals("您的余额：980.00元", done.getContentText());
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void aChaseChargesTheTotalOfTheTabItIsPlacedOn() {
        BetTraceActivity chase = openChase();
        ViewGroup tabs = chase.findViewById(R.id.cl_trace);
        // Doubling over three issues, then back to the same times over ten.
        tabs.getChildAt(1).performClick();
        chase.findViewById(R.id.tv_issue_count).performClick();
        pickInBankDialog(2);
        tabs.getChildAt(0).performClick();
        assertEquals("追号总金额：20.0元", text(chase, R.id.tv_total_amount));
        chase.findViewById(R.id.tv_confirm).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals("您的余额：980.00元", ((ConfirmDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void aClearedRepeatCountStepsUpFromOne() {
        awaitAnOpenIssue();
        // An order of a running (repeating) draw: its screen asks how many draws to repeat it for.
        GameBetOrderActivity order = openRepeatingOrder(openGame());
        TextView count = order.findViewById(R.id.et_game_num);
        count.setText("");
        order.findViewById(R.id.tv_game_jia).performClick();
        assertEquals("2", count.getText().toString());
    }

    /** The chase screen of a 2-yuan bet, opened from its order screen. */
    private BetTraceActivity openChase() {
        GameBetOrderActivity order = openOrder(1);
        order.findViewById(R.id.tv_submit_task).performClick();
        BetTraceActivity chase = Robolectric.buildActivity(BetTraceActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        idle(1500);
        return chase;
    }

    /** The order screen of one picked bet as an instant lottery's order, which repeats in rounds. */
    private static GameBetOrderActivity openRepeatingOrder(OfficalGameActivity game) {
        pickEveryRow(game, 3);
        game.findViewById(R.id.tv_add_bet).performClick();
        Intent toOrder = shadowOf(game).getNextStartedActivity();
        LotteryBetOrderModel model = (LotteryBetOrderModel) toOrder.getSerializableExtra("extra_bet_order");
        model.isMiaoMiao = true;
        GameBetOrderActivity order = Robolectric.buildActivity(GameBetOrderActivity.class, toOrder.putExtra("extra_bet_order", model)).setup().get();
        idle(1500);
        return order;
    }

    /** A bet of 2 yuan at these times, placed through the game and the order screen. */
    private void placeABet(int times) {
        GameBetOrderActivity order = openOrder(times);
        order.findViewById(R.id.tv_submit_order).performClick();
        Await.until(() -> order.getBalance() == 1000 - 2 * times);
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void betRecordsShowTheBetItsDetailAndCancelIt() {
        // The bet is cancelled only while its issue is open, after the records and the detail have loaded.
        awaitAnIssueOpenFor(30);
        placeABet(1);
        BetRecordActivity records = Robolectric.setupActivity(BetRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_bet_record);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        idle(100);
        assertEquals("\uFFE52.00", text(records, R.id.tv_money));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int row = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((LotteryBetRecordItem) adapter.getData().get(i)).getBetRecord() != null) row = i;
        }
        adapter.getOnItemClickListener().onItemClick(adapter, list, row);
        Intent open = shadowOf(records).getNextStartedActivity();
        BetRecordDetailActivity detail = Robolectric.buildActivity(BetRecordDetailActivity.class, open).setup().get();
        Await.until(() -> text(detail, R.id.tv_bet_num).length() > 0);
        detail.findViewById(R.id.tv_cancel_bet_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Await.until(detail::isFinishing);
        assertEquals(LocaleStrings.getLocalizedString(R.string.bettingrecord_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void aBetShowsAgainOnItsTabAfterTheChaseTabsRangeEndedYesterday() {
        placeABet(1);
        BetRecordActivity records = Robolectric.setupActivity(BetRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_bet_record);
        Await.until(() -> showsABet(list));
        // the chase records, and on them a range that ends yesterday
        pickRecordTab(records, 1);
        Await.until(() -> list.getAdapter() instanceof TaskRecordAdapter);
        RecyclerView.Adapter<?> chases = list.getAdapter();
        records.findViewById(R.id.ll_lottery_datepicker).performClick();
        android.view.View range = shadowOf(app).getLatestPopupWindow().getContentView();
        range.findViewById(R.id.tv_end_time).performClick();
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.time.LocalDate yesterday = java.time.LocalDate.now().minusDays(1);
        end.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals(yesterday.toString(), ((TextView) range.findViewById(R.id.tv_end_time)).getText().toString());
        range.findViewById(R.id.tv_ok).performClick();
        Await.until(() -> list.getAdapter() != chases);
        // back on the bet records, which start again from their own range, the last three days
        pickRecordTab(records, 0);
        Await.until(() -> list.getAdapter() instanceof LotteryRecordAdapter);
        assertTrue(showsABet(list));
    }

    /** Picks a tab (0 bets, 1 chases) in the bet records' tab list. */
    private void pickRecordTab(BetRecordActivity records, int tab) {
        records.findViewById(R.id.ll_lottery_bet_record).performClick();
        pickInPopup(tab);
    }

    /** Picks the row showing this name in the latest popup's list, as a tap on it does. */
    private void pickInPopup(String name) {
        RecyclerView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
        pickInPopup(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().indexOf(name));
    }

    /** Picks a row of the latest popup's list, as a tap on it does. */
    private void pickInPopup(int row) {
        RecyclerView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> names = (BaseQuickAdapter<?, ?>) list.getAdapter();
        names.getOnItemClickListener().onItemClick(names, list, row);
    }

    private static boolean showsABet(RecyclerView list) {
        return list.getAdapter() instanceof LotteryRecordAdapter && ((LotteryRecordAdapter) list.getAdapter()).getData().stream()
                .anyMatch(r -> r instanceof LotteryBetRecordItem && ((LotteryBetRecordItem) r).getBetRecord() != null);
    }

    /** Pulls the adapter's item click of a BRVAH list, as a tap on the row does. */
    private static void tapRow(android.app.Activity screen, int listId, int row) {
        RecyclerView list = screen.findViewById(listId);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, row);
    }

    private static int rows(android.app.Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void rechargeByCompanyTransferGoesFromTheCentreToTheResult() {
        RechargeCenterActivity centre = fromMeTab("Top up", RechargeCenterActivity.class);
        Await.until(() -> rows(centre, R.id.rv_paylist) == 2);
        idle(500);
        tapRow(centre, R.id.rv_paylist, 0);
        Intent toCompany = shadowOf(centre).getNextStartedActivity();
        assertEquals(CompanyPayActivity.class.getName(), toCompany.getComponent().getClassName());

        CompanyPayActivity company = Robolectric.buildActivity(CompanyPayActivity.class, toCompany).setup().get();
        Await.until(() -> rows(company, R.id.rv_accout_name_list) == 1);
        company.findViewById(R.id.btn_next).performClick();
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, shadowOf(company).getNextStartedActivity()).setup().get();
        // A bank transfer asks for the payer's real name, of two characters at least.
        assertEquals(order.getString(R.string.recharge_realname_tip), ((TextView) order.findViewById(R.id.et_name)).getHint().toString());
        ((TextView) order.findViewById(R.id.et_name)).setText("张");
        ((TextView) order.findViewById(R.id.et_amount)).setText("100");
        order.findViewById(R.id.btn_submit).performClick();
        assertEquals(order.getString(R.string.recharge_name_tip), ShadowToast.getTextOfLatestToast());
        ((TextView) order.findViewById(R.id.et_name)).setText("张三");
        order.findViewById(R.id.btn_submit).performClick();
        Await.until(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent toResult = shadowOf(order).getNextStartedActivity();
        // Back on the company screen the order waits; asking again (getOrders) it still does.
        reopenGates();
        CompanyPayActivity again = Robolectric.buildActivity(CompanyPayActivity.class, toCompany).setup().get();
        android.view.View open = again.findViewById(R.id.layout_rechare_order_in_progressing);
        Await.until(() -> open.getVisibility() == android.view.View.VISIBLE);
        again.findViewById(R.id.ll_refresh).performClick();
        idle(1000);
        assertEquals(android.view.View.VISIBLE, open.getVisibility());
        // The order waits for the platform; the test confirms the transfer, as the platform would.
        String orderNo = ((com.zendenix.luckylottery.data.response.RechargeOrderResponse.Data) toResult.getSerializableExtra("pay_result")).company_order_no;
        try (java.io.InputStream paid = new java.net.URL(standin.StandInServer.url + "/pay?order=" + orderNo).openStream()) {
            paid.read();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, toResult).setup().get();
        result.findViewById(R.id.btn_record).performClick();
        Await.until(() -> text(result, R.id.tv_result).length() > 0);
        assertEquals(result.getString(R.string.recharge_success), text(result, R.id.tv_result));
        // Money detail, recharge tab: the recharge stands there.
        MoneyDetailActivity detail = Robolectric.buildActivity(MoneyDetailActivity.class,
                new Intent(app, MoneyDetailActivity.class).putExtra("extra_money_detail_tab_index", 1)).setup().get();
        Await.until(() -> rows(detail, R.id.rv_list) >= 1);
    }

    @Test
    public void rechargeByAnOnlineChannelOpensItsPaymentPage() {
        RechargeCenterActivity centre = Robolectric.setupActivity(RechargeCenterActivity.class);
        Await.until(() -> rows(centre, R.id.rv_paylist) == 2);
        idle(500);
        tapRow(centre, R.id.rv_paylist, 1);
        ThirdPayActivity pay = Robolectric.buildActivity(ThirdPayActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        Await.until(() -> rows(pay, R.id.recycler_third_first) == 1);
        ((TextView) pay.findViewById(R.id.et_times)).setText("100");
        pay.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        String page = shadowOf(pay).getNextStartedActivity().getDataString();
        assertTrue(page, page.contains("/pay?order=P"));
    }

    /** Taps the positive button of the last AlertDialog (DialogUtils' confirm dialogs). */
    static void confirmLatestAlert() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
    }

    private static String rightOf(android.app.Activity a, int row) {
        return ((TextView) a.findViewById(row).findViewById(R.id.tv_right)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void todaysProfitAndAccountChangesShowTheBet() {
        placeABet(1);
        TodayProfitActivity today = fromMeTab("Today's profit", TodayProfitActivity.class);
        Await.until(() -> rightOf(today, R.id.ll_bet_amount).length() > 0);
        assertEquals("2.00", rightOf(today, R.id.ll_bet_amount));
        assertEquals("-2.00", text(today, R.id.tv_profit));
        // The lottery's row of the vendor list (renamed 理财 by the screen): its own profit, with the formula line.
        Await.until(() -> today.getGames().size() == 2);
        today.findViewById(R.id.ll_profit_top_bar).findViewById(R.id.ll_one).performClick();
        pickInPopup("理财");
        assertEquals(android.view.View.VISIBLE, today.findViewById(R.id.tv_profit_label_2).getVisibility());
        Await.until(() -> "-2.00".equals(text(today, R.id.tv_profit)));
        AccountChangeActivity changes = fromMeTab("Account changes", AccountChangeActivity.class);
        Await.until(() -> rows(changes, R.id.rv_accout_change_list) > 0);
        tapRow(changes, R.id.rv_accout_change_list, 0);
        com.zendenix.luckylottery.ui.activity.AccountChangeDetailActivity detail = Robolectric.buildActivity(
                com.zendenix.luckylottery.ui.activity.AccountChangeDetailActivity.class, shadowOf(changes).getNextStartedActivity()).setup().get();
        assertEquals("彩票", rightOf(detail, R.id.label_money_packet));
        assertEquals("-2.00", rightOf(detail, R.id.label_amount));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void accountChangesOfATypeWithNoneShowNoRows() {
        placeABet(1);
        AccountChangeActivity changes = Robolectric.setupActivity(AccountChangeActivity.class);
        RecyclerView list = changes.findViewById(R.id.rv_accout_change_list);
        Await.until(() -> list.getChildCount() > 0 && changes.getTypeNames().contains("充值"));
        // the recharges: there are none
        changes.findViewById(R.id.account_top_bar).findViewById(R.id.ll_one).performClick();
        pickInPopup("充值");
        Await.until(() -> changes.findViewById(R.id.iv_empty_data).getVisibility() == android.view.View.VISIBLE);
        idle(100);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void agentCentreOpensAnInviteCode() {
        MemberManagerActivity members = Robolectric.setupActivity(MemberManagerActivity.class);
        Await.until(() -> rows(members, R.id.rv_list) == 1);
        CreateInviteCodeActivity create = Robolectric.setupActivity(CreateInviteCodeActivity.class);
        idle(1000);
        create.findViewById(R.id.tv_create_code).performClick();
        Await.until(create::isFinishing);
        reopenGates(); // the code list (users_add getpoint) answers once a second
        OpenAccountActivity open = Robolectric.setupActivity(OpenAccountActivity.class);
        Await.until(() -> rows(open, R.id.rv_list) == 1);
    }

    /** The screen that a row of the "me" tab opens: the main screen, its "me" tab, and a tap on the row that shows this text. */
    private static <T extends android.app.Activity> T fromMeTab(String row, Class<T> screen) {
        com.zendenix.common.http.ApiRequests.loadConfig(null); // as the app's start does
        Await.until(() -> UserManager.defaultAvatar != null);
        android.app.Activity main = Robolectric.buildActivity(com.zendenix.main.activity.MainActivity.class).setup().get();
        main.findViewById(com.zendenix.main.R.id.tab_me).performClick();
        com.zendenix.main.Drive.tapText(main.getWindow().getDecorView(), row);
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName())));
        assertTrue(row + " opens " + screen.getSimpleName(), next != null);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** A screen that a row of the agent centre opens, from the "me" tab. */
    private <T extends android.app.Activity> T fromAgentCentre(int row, Class<T> screen) {
        AgentCenterActivity centre = fromMeTab("Agent centre", AgentCenterActivity.class);
        centre.findViewById(row).performClick();
        return Robolectric.buildActivity(screen, shadowOf(centre).getNextStartedActivity()).setup().get();
    }

    /** The agent's member (the gateway's first member of a new agent) signs in and bets 2 yuan at these times, as his own app would; then the agent again. */
    private void memberBets(int times) {
        LotteryJobsTest.signIn(CommonServices.addUser(uid + "01", "member" + uid));
        placeABet(times);
        reopenGates();
        LotteryJobsTest.signIn(CommonServices.users.get(uid));
    }

    /** Types into the input popup that the screen opened last and confirms it. */
    private void typeInPopup(String text) {
        android.view.View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.et_input)).setText(text);
        popup.findViewById(R.id.btn_right).performClick();
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void theTeamShowsTheAgentsMembersAndTheirFigures() {
        memberBets(1);
        TeamBrowseActivity team = fromAgentCentre(R.id.ll_team_browse, TeamBrowseActivity.class);
        Await.until(() -> "2".equals(text(team, R.id.tv_team_count)));
        assertEquals("1", text(team, R.id.tv_team_member_count));
        assertEquals("1998.00", text(team, R.id.tv_balance));
        assertEquals("2.00", text(team, R.id.tv_bets));
        team.findViewById(R.id.ll_two).performClick();
        typeInPopup("user" + uid + "01");
        Await.until(() -> ("user" + uid + "01").equals(text(team, R.id.tv_name)));
        assertEquals("998.00", text(team, R.id.tv_balance));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void theProfitReportShowsTheTeamsFiguresForARangeAndAMembersDetails() {
        memberBets(1);
        ProfitReportActivity report = fromAgentCentre(R.id.ll_profit_list, ProfitReportActivity.class);
        Await.until(() -> "2.00".equals(text(report, R.id.tv_bets)));
        assertEquals("-2.00", text(report, R.id.tv_profit));
        assertEquals("1", text(report, R.id.tv_total_child_num));
        report.findViewById(R.id.tv_subordinate).performClick();
        ChildProfitReportActivity members = Robolectric.buildActivity(ChildProfitReportActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
        Await.until(() -> rows(members, R.id.rv_profit_report_list) == 1);
        idle(100);
        RecyclerView list = members.findViewById(R.id.rv_profit_report_list);
        assertEquals("2.00", ((TextView) list.getChildAt(1).findViewById(R.id.tv_bets)).getText().toString());
        members.findViewById(R.id.tv_team_profit).performClick();
        ProfitDetailsActivity details = Robolectric.buildActivity(ProfitDetailsActivity.class, shadowOf(members).getNextStartedActivity()).setup().get();
        Await.until(() -> "2.00".equals(text(details, R.id.tv_bets)));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void theAgentSetsAMembersDailySalary() {
        MemberManagerActivity members = fromAgentCentre(R.id.ll_member_manager, MemberManagerActivity.class);
        Await.until(() -> rows(members, R.id.rv_list) == 1);
        idle(100);
        RecyclerView list = members.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list.getChildAt(0), 0);
        Await.until(() -> list.getChildAt(0).findViewById(R.id.tv_daily_salary_percent).getVisibility() == android.view.View.VISIBLE);
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, list.getChildAt(0).findViewById(R.id.tv_daily_salary_percent), 0);
        Intent toSalary = shadowOf(members).getNextStartedActivity();
        DailySalaryActivity salary = Robolectric.buildActivity(DailySalaryActivity.class, toSalary).setup().get();
        Await.until(() -> ("user" + uid + "01").equals(text(salary, R.id.tv_salary_member_name)));
        ((TextView) salary.findViewById(R.id.et_child_percent)).setText("3");
        salary.findViewById(R.id.tv_change_daily_salary).performClick();
        idle(1000);
        DailySalaryActivity again = Robolectric.buildActivity(DailySalaryActivity.class, toSalary).setup().get();
        Await.until(() -> "3".equals(text(again, R.id.et_child_percent)));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void anAgentRaisesAMembersPercentage() {
        MemberManagerActivity members = Robolectric.setupActivity(MemberManagerActivity.class);
        Await.until(() -> rows(members, R.id.rv_list) == 1);
        idle(100);
        RecyclerView list = members.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, list.getChildAt(0).findViewById(R.id.tv_points), 0);
        AdjustUserPercentActivity adjust = Robolectric.buildActivity(AdjustUserPercentActivity.class, shadowOf(members).getNextStartedActivity()).setup().get();
        Await.until(() -> "6.0".equals(text(adjust, R.id.tv_adjust_percent_current_percent)));
        adjust.findViewById(R.id.tv_choose_adjust_percent).performClick();
        idle(100);
        RecyclerView points = adjust.getSupportFragmentManager().findFragmentByTag("percentDialog").getView().findViewById(R.id.recycler_percent_rate);
        BaseQuickAdapter<?, ?> rates = (BaseQuickAdapter<?, ?>) points.getAdapter();
        rates.getOnItemClickListener().onItemClick(rates, null, 1); // 8, 7, ...: the second is 7
        adjust.findViewById(R.id.tv_do_adjust_percent).performClick();
        Await.until(() -> "7.0".equals(text(adjust, R.id.tv_adjust_percent_current_percent)));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void promotionsListTheLobby() {
        PreferentialActivity promotions = fromMeTab("Activities", PreferentialActivity.class);
        Await.until(() -> rows(promotions, R.id.recycler_activity_lobby) == 1);
        tapRow(promotions, R.id.recycler_activity_lobby, 0);
        GetBetMoneyDetailActivity offer = Robolectric.buildActivity(GetBetMoneyDetailActivity.class,
                shadowOf(promotions).getNextStartedActivity()).setup().get();
        Await.until(() -> rows(offer, R.id.recycler_bet_money_detail) == 1);
        RecyclerView tiers = offer.findViewById(R.id.recycler_bet_money_detail);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tiers.getAdapter();
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, tiers, 0);
        Await.until(offer::isFinishing);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    /** The page that the vendor's game (AG, game 1) loads in the app's web view. */
    private String vendorGamePage() {
        Intent intent = new Intent(app, H5GameActivity.class).putExtra("extra_game_other", "").putExtra("extra_game_type", "ag").putExtra("extra_game_id", "1");
        H5GameActivity game = Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
        android.webkit.WebView page = game.findViewById(R.id.webView);
        Await.until(() -> shadowOf(page).getLastLoadedUrl() != null);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void vendorGamePageOpensInTheWebView() {
        String url = vendorGamePage();
        assertTrue(url, url.contains("/game?vendor=ag&game=1&user=" + uid));
    }

    @Test
    public void aGameRuleOpensInTheWebView() {
        GameRuleActivity rules = Robolectric.buildActivity(GameRuleActivity.class, new Intent(app, GameRuleActivity.class).putExtra("isGame", true)).setup().get();
        Await.until(() -> rows(rules, R.id.rv_rule) == 1);
        tapRow(rules, R.id.rv_rule, 0);
        Await.until(() -> shadowOf(rules).peekNextStartedActivity() != null);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(rules).getNextStartedActivity()).setup().get();
        assertEquals("时时彩玩法", page.getTitleBar().getTvTitle().getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("定位胆"));
    }

    /** From the me tab's "Transfer": the main wallet to the vendor, this amount; the screen, once the dialog that tells how it went shows. */
    private TransferActivity transferToTheVendor(String amount) {
        TransferActivity transfer = fromMeTab("Transfer", TransferActivity.class);
        // as the user does, once the main wallet's balance shows (its reply also renames the row "cp")
        Await.until(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return rows(transfer, R.id.rv_platform) > 0 && !"--".equals(shownIn(transfer, R.id.rv_platform, 0, R.id.tv_balance));
        });
        // The source account: the main wallet, picked from the list dialog; the target follows.
        transfer.findViewById(R.id.rl_transfer_out).performClick();
        idle(100);
        ListDialogFragment accounts = (ListDialogFragment) transfer.getSupportFragmentManager().findFragmentByTag("listDialogFragment");
        accounts.getAdapter().getOnItemClickListener().onItemClick(accounts.getAdapter(), null, 0);
        idle(100);
        assertEquals("AG视讯", text(transfer, R.id.tv_in_account));
        ((TextView) transfer.findViewById(R.id.et_transfer_amount)).setText(amount);
        transfer.findViewById(R.id.tv_apply_transfer).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        return transfer;
    }

    /** The money detail from the me tab, on this tab (0 withdrawals, 1 recharges, 2 transfers, 3 rakebacks), once it shows n rows. */
    private MoneyDetailActivity moneyDetail(int tab, int n) {
        MoneyDetailActivity detail = fromMeTab("Money detail", MoneyDetailActivity.class);
        idle(1500); // the first tab's records, which would replace a later tab's list if they came after it
        ((ViewGroup) detail.findViewById(R.id.tabLayout)).getChildAt(tab).performClick();
        Await.until(() -> rows(detail, R.id.rv_list) == n);
        idle(100);
        return detail;
    }

    private static String shownIn(android.app.Activity a, int list, int row, int id) {
        return ((TextView) ((RecyclerView) a.findViewById(list)).getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void transferMovesMoneyToAVendorAndBack() {
        TransferActivity transfer = transferToTheVendor("100");
        ConfirmDialog out = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("彩票：转账成功", out.getContentText().trim());
        out.findViewById(R.id.btn_right).performClick();
        awaitBalance(transfer, 0, "900.00");
        awaitBalance(transfer, 1, "100.00");
        // the vendor's row reclaims it into the main wallet
        ((RecyclerView) transfer.findViewById(R.id.rv_platform)).getChildAt(1).findViewById(R.id.tv_reclyer).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != out);
        ConfirmDialog back = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("AG视讯：转账成功", back.getContentText().trim());
        back.findViewById(R.id.btn_right).performClick();
        awaitBalance(transfer, 0, "1000.00");
        awaitBalance(transfer, 1, "0.00");
        MoneyDetailActivity records = moneyDetail(2, 2);
        assertEquals("AG视讯 > 主账户", shownIn(records, R.id.rv_list, 0, R.id.tv_transfer_type));
        assertEquals("主账户 > AG视讯", shownIn(records, R.id.rv_list, 1, R.id.tv_transfer_type));
    }

    /** Waits for a row of the transfer screen to show this balance (the screen applies a fetched balance a second later). */
    private static void awaitBalance(TransferActivity transfer, int row, String balance) {
        Await.until(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return balance.equals(shownIn(transfer, R.id.rv_platform, row, R.id.tv_balance));
        });
    }

    /** The user moves 100 to the vendor, opens its game in the app and bets 50 there (the page's own request). */
    private void playAtTheVendor() {
        transferToTheVendor("100");
        try (java.io.InputStream round = new java.net.URL(vendorGamePage() + "&bet=50").openStream()) {
            round.read();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void aRoundAtTheVendorShowsInItsBetRecords() {
        placeABet(1);
        playAtTheVendor();
        BetRecordActivity records = fromMeTab("Bet records", BetRecordActivity.class);
        idle(1500);
        records.titleBar.getTvRight().performClick();
        RecyclerView vendors = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_game_select);
        BaseQuickAdapter<?, ?> picker = (BaseQuickAdapter<?, ?>) vendors.getAdapter();
        picker.getOnItemClickListener().onItemClick(picker, vendors, picker.getData().indexOf("AG视讯"));
        Await.until(() -> rows(records, R.id.rv_bet_record) == 1);
        tapRow(records, R.id.rv_bet_record, 0);
        ChessBetDetailActivity detail = Robolectric.buildActivity(ChessBetDetailActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
        assertEquals("50", text(detail, R.id.tv_amount));
        // and the lottery again: its bar and its records come back
        records.titleBar.getTvRight().performClick();
        picker.getOnItemClickListener().onItemClick(picker, vendors, picker.getData().indexOf("彩票"));
        assertEquals(android.view.View.VISIBLE, records.findViewById(R.id.ll_lotery_bar).getVisibility());
        assertEquals(android.view.View.GONE, records.findViewById(R.id.ll_chess_bar).getVisibility());
        Await.until(() -> rows(records, R.id.rv_bet_record) > 0 && ((BaseQuickAdapter<?, ?>) ((RecyclerView) records.findViewById(R.id.rv_bet_record))
                .getAdapter()).getData().stream().anyMatch(r -> r instanceof LotteryBetRecordItem && ((LotteryBetRecordItem) r).getBetRecord() != null));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void aRoundAtTheVendorEarnsItsRakeback() {
        playAtTheVendor();
        MoneyDetailActivity rakebacks = moneyDetail(3, 2);
        assertEquals("0.40", shownIn(rakebacks, R.id.rv_list, 1, R.id.tv_apply_amount));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void anIssuedStatusLeavesOutTheRakebackNotYetIssued() {
        playAtTheVendor();
        MoneyDetailActivity rakebacks = moneyDetail(3, 2);
        rakebacks.findViewById(R.id.money_detail_top_bar).findViewById(R.id.ll_one).performClick();
        pickInPopup(LocaleStrings.getLocalizedString(R.string.bettingrecord_issued));
        // the day's rakeback is not issued yet, so no row is left
        Await.until(() -> rows(rakebacks, R.id.rv_list) == 0);
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void theVendorsProfitReportShowsTheRound() {
        playAtTheVendor();
        ProfitReportActivity report = fromAgentCentre(R.id.ll_profit_list, ProfitReportActivity.class);
        Await.until(() -> "彩票".equals(text(report, R.id.tv_one)));
        report.findViewById(R.id.ll_one).performClick();
        pickInPopup("AG视讯");
        Await.until(() -> "50.00".equals(text(report, R.id.tv_bets)) && rows(report, R.id.rv_today_report_list) == 1);
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void theDailySalaryReportShowsTheDayTheTeamMetTheRule() {
        memberBets(500);
        DailySalaryFormActivity form = fromAgentCentre(R.id.ll_daily_salary, DailySalaryFormActivity.class);
        Await.until(() -> rows(form, R.id.recycler_salary_form) == 1);
        idle(100);
        assertEquals(java.time.LocalDate.now().toString(), shownIn(form, R.id.recycler_salary_form, 0, R.id.tv_daily_list_time));
        assertEquals("10", shownIn(form, R.id.recycler_salary_form, 0, R.id.tv_daily_salary_money));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void theLiveRoomsBetPanelPicksALotteryAndPlacesABet() {
        awaitAnOpenIssue();
        android.support.v4.app.FragmentActivity room = Robolectric.setupActivity(android.support.v4.app.FragmentActivity.class);
        LotteryBetDialog panel = new LotteryBetDialog();
        panel.setAutoLoad(false);
        panel.setChatGroupId(uid);
        panel.setLotteryCode("1");
        panel.setLotteryName("1");
        panel.setReady(true);
        panel.setPeriodId("0");
        panel.setCancelled(true);
        panel.show(room.getSupportFragmentManager(), "chatLotteryDialogFragment");
        idle(3000);
        android.view.View v = panel.getView();
        assertEquals("1000.00", ((TextView) v.findViewById(R.id.tv_money)).getText().toString());
        // The chat group's lotteries: pick the one on the list.
        RecyclerView list = v.findViewById(R.id.rcv_lottery);
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.auto_chat_item_all)).getChildAt(0).performClick();
        Await.until(() -> ((ViewGroup) v.findViewById(R.id.ly_normal_special_history_code)) != null);
        assertEquals("分分时时彩", ((TextView) v.findViewById(R.id.tv_lottery_name)).getText().toString());
        assertEquals(5, ((ViewGroup) v.findViewById(R.id.ly_normal_special_history_code)).getChildCount());
        // The amount keypad, and a bet with nothing picked.
        v.findViewById(R.id.img_bet_10).performClick();
        assertEquals("10", ((TextView) v.findViewById(R.id.tv_bet_money)).getText().toString());
        v.findViewById(R.id.tv_bet).performClick();
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        // The lottery's first quick method (定位胆) is picked with it: a 3 in its first row, bet and confirmed.
        Await.until(() -> "定位胆".equals(((TextView) v.findViewById(R.id.rb_method_1)).getText().toString()));
        ViewGroup cells = list.getChildAt(0).findViewById(R.id.auto_chat_item_method_content);
        ((ViewGroup) ((ViewGroup) ((ViewGroup) cells.getChildAt(0)).getChildAt(0)).getChildAt(3)).getChildAt(0).performClick();
        v.findViewById(R.id.tv_bet).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_right).performClick();
        Await.until(() -> "990.00".equals(((TextView) v.findViewById(R.id.tv_money)).getText().toString()));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void aBetIsSharedToAChatGroup() {
        placeABet(1);
        // The user's own live room picks its lotteries: its chat becomes a group of the gateway.
        ChatChooseLotteryActivity room = Robolectric.buildActivity(ChatChooseLotteryActivity.class,
                new Intent(app, ChatChooseLotteryActivity.class).putExtra("our_server_id", uid)).setup().get();
        Await.until(() -> rows(room, R.id.recycler_choose_lottery) == 1);
        room.findViewById(R.id.tv_all_lottery).performClick();
        room.getTitleBar().getTvRight().performClick();
        Await.until(room::isFinishing);
        BetRecordActivity records = Robolectric.setupActivity(BetRecordActivity.class);
        Await.until(() -> rows(records, R.id.rv_bet_record) >= 2);
        idle(100);
        records.findViewById(R.id.tv_share_bet).performClick();
        ShareBetActivity share = Robolectric.buildActivity(ShareBetActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
        Await.until(() -> rows(share, R.id.recycler_share_bet) >= 1);
        idle(100);
        RecyclerView groups = share.findViewById(R.id.recycler_share_bet);
        int row = 0;
        while (!uid.equals(((com.zendenix.luckylottery.data.response.ShareBetResponse) ((BaseQuickAdapter<?, ?>) groups.getAdapter()).getData().get(row)).getGroupid())) row++;
        assertEquals(CommonServices.users.get(uid).profile.get("user_nicename"),
                ((TextView) groups.getChildAt(row).findViewById(R.id.tv_share_group_member_contentr)).getText().toString());
        groups.getChildAt(row).findViewById(R.id.cb_share_group_select).performClick();
        share.getTitleBar().getTvRight().performClick();
        Await.until(share::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoginPasswordIsSet() {
        SetLoginPasswordActivity screen = Robolectric.buildActivity(SetLoginPasswordActivity.class,
                new Intent(app, SetLoginPasswordActivity.class).putExtra("is_set_pwd", 0)).setup().get();
        ((TextView) screen.findViewById(R.id.et_new_password)).setText("abc12345");
        ((TextView) screen.findViewById(R.id.et_confirm_new_password)).setText("abc12345");
        screen.findViewById(R.id.tv_ok).performClick();
        Await.until(screen::isFinishing);
        assertEquals("password saved", ShadowToast.getTextOfLatestToast());
        // Next the money password, confirmed with the login password: a wrong one is refused.
        SetMoneyPasswordActivity money = Robolectric.buildActivity(SetMoneyPasswordActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((TextView) money.findViewById(R.id.et_money_password)).setText("123456");
        ((TextView) money.findViewById(R.id.et_confirm_money_password)).setText("123456");
        ((TextView) money.findViewById(R.id.et_confirm_login_password)).setText("abc00000");
        money.findViewById(R.id.tv_ok).performClick();
        confirmLatestAlert();
        Await.until(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) money.findViewById(R.id.et_confirm_login_password)).setText("abc12345");
        money.findViewById(R.id.tv_ok).performClick();
        confirmLatestAlert();
        Await.until(money::isFinishing);
    }
    @Test
    public void anEmailIsSetInTheUserInfo() {
        SetUserInfoActivity screen = Robolectric.buildActivity(SetUserInfoActivity.class,
                new Intent(app, SetUserInfoActivity.class).putExtra("extra_set_userinfo_type", "EMAIL")).setup().get();
        ((TextView) screen.findViewById(R.id.et_info)).setText("player@example.com");
        screen.findViewById(R.id.tv_ok).performClick();
        Await.until(screen::isFinishing);
        assertEquals("player@example.com", com.zendenix.luckylottery.betcalc.UserManager.getInstance(app).getUser().email);
    }

    /** The code of the last captcha image the gateway drew for the signed-in user (what the user reads off the image). */
    private static String captchaCode() {
        return String.valueOf(LotteryGateway.captchas.get(UserManager.getInstance().getUid()));
    }

    /**
     * The money password, from the me tab's "Withdraw" (a user without one is sent to set it), confirmed with
     * the login password, or, for a user without one (null), with the code that Login.getPassCode sends.
     */
    public static SetMoneyPasswordActivity setMoneyPassword(String password, String loginPassword) {
        SetMoneyPasswordActivity screen = fromMeTab("Withdraw", SetMoneyPasswordActivity.class);
        ((TextView) screen.findViewById(R.id.et_money_password)).setText(password);
        ((TextView) screen.findViewById(R.id.et_confirm_money_password)).setText(password);
        if (loginPassword == null) {
            CommonServices.User user = CommonServices.users.get(UserManager.getInstance().getUid());
            screen.findViewById(R.id.tv_get_code).performClick();
            Await.until(() -> user.passCode != null);
            loginPassword = user.passCode;
        }
        ((TextView) screen.findViewById(R.id.et_confirm_login_password)).setText(loginPassword);
        screen.findViewById(R.id.tv_ok).performClick();
        confirmLatestAlert();
        Await.until(screen::isFinishing);
        return screen;
    }

    /** Picks row n of the open BankSelectDialog and confirms it. */
    private static void pickInBankDialog(int n) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.rv_check_list);
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) list.getAdapter();
        a.getOnItemClickListener().onItemClick(a, list, n);
        d.findViewById(R.id.tv_ok).performClick();
        idle(50);
    }

    /**
     * Binds a bank card on the bind-bank-card screen: the bank kind, the first bank and province, the holder,
     * branch and number, then the money password and the captcha that its dialog asks for.
     */
    public static void bindBankCard(BindBankCardActivity bind, String cardNo, String moneyPassword) {
        Await.until(() -> rows(bind, R.id.rv_banks) > 0);
        int bankRow = -1;
        RecyclerView banks = bind.findViewById(R.id.rv_banks);
        BaseQuickAdapter<?, ?> kinds = (BaseQuickAdapter<?, ?>) banks.getAdapter();
        for (int i = 0; i < kinds.getData().size(); i++) if (LocaleStrings.getLocalizedString(R.string.common_bank).equals(kinds.getData().get(i))) bankRow = i;
        tapRow(bind, R.id.rv_banks, bankRow);
        bind.findViewById(R.id.ll_create_account_bank).performClick();
        pickInBankDialog(0);
        bind.findViewById(R.id.ll_create_account_province).performClick();
        pickInBankDialog(0);
        ((TextView) bind.findViewById(R.id.tv_real_name)).setText("张三");
        ((TextView) bind.findViewById(R.id.et_branch_bank)).setText("北京分行");
        ((TextView) bind.findViewById(R.id.et_bank_card_no)).setText(cardNo);
        ((TextView) bind.findViewById(R.id.et_confirm_card_no)).setText(cardNo);
        bind.findViewById(R.id.tv_submit).performClick();
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        Await.until(() -> !"null".equals(captchaCode()));
        ((TextView) pay.findViewById(R.id.et_password)).setText(moneyPassword);
        ((TextView) pay.findViewById(R.id.et_verify)).setText(captchaCode());
        pay.findViewById(R.id.btn_submit).performClick();
        Await.until(bind::isFinishing);
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void theHoldersNameOfTheFirstCardBecomesTheUsersRealName() {
        setMoneyPassword("123456", null);
        bindBankCard(Robolectric.setupActivity(BindBankCardActivity.class), "6222020000001234", "123456");
        Await.until(() -> com.zendenix.luckylottery.betcalc.UserManager.getInstance(app).getUser().realname != null);
        assertEquals("张三", com.zendenix.luckylottery.betcalc.UserManager.getInstance(app).getUser().realname);
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void aBankCardIsBoundAndMoneyWithdrawnToIt() {
        SetMoneyPasswordActivity password = setMoneyPassword("123456", null);
        assertEquals(LocaleStrings.getLocalizedString(R.string.common_setting_success), ShadowToast.getTextOfLatestToast());
        assertEquals(BankListActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        assertTrue(com.zendenix.luckylottery.betcalc.UserManager.getInstance(app).getUser().securitypwd);
        BindBankCardActivity bind = Robolectric.setupActivity(BindBankCardActivity.class);
        bindBankCard(bind, "6222020000001234", "123456");

        // Withdraw to the new card: amount, money password and the captcha.
        Intent toWithdraw = shadowOf(bind).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), toWithdraw.getComponent().getClassName());
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, toWithdraw).setup().get();
        Await.until(() -> rows(withdraw, R.id.rv_bank) == 1 && !"null".equals(captchaCode()));
        idle(300);
        ((TextView) withdraw.findViewById(R.id.et_withdraw_amount)).setText("100");
        idle(500);
        ((TextView) withdraw.findViewById(R.id.et_money_password)).setText("123456");
        ((TextView) withdraw.findViewById(R.id.et_verify)).setText(captchaCode());
        assertEquals("金额：100.00元", text(withdraw, R.id.tv_real_amount));
        withdraw.findViewById(R.id.tv_submit).performClick();
        // The gateway took the withdrawal: the screen shows it as pending.
        Await.until(() -> "100".equals(text(withdraw, R.id.tv_withdraw_amount)));
        assertEquals(LocaleStrings.getLocalizedString(R.string.withdrawal_processing), text(withdraw, R.id.tv_withdraw_status));
        // The money detail lists it under its month; its detail shows the fee and, while pending, nothing paid.
        MoneyDetailActivity records = moneyDetail(0, 2);
        tapRow(records, R.id.rv_list, 1);
        WithDrawDetailActivity detail = Robolectric.buildActivity(WithDrawDetailActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
        assertEquals("100", rightOf(detail, R.id.ll_apply_amount));
        assertEquals("0.00", rightOf(detail, R.id.ll_admin_fee));
        assertEquals("￥0.00", text(detail, R.id.tv_real_amount));
    }


}
