package com.zendenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.Manifest;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.activity.LiveAnchorActivity;
import com.zendenix.live.activity.LiveAudienceActivity;
import com.zendenix.live.adapter.LotteryHistoryAdapter;
import com.zendenix.live.audience.AudienceRoomPresenter;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.live.bean.LiveConsumeBean;
import com.zendenix.live.dialog.SocialAccountDialog;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryJobsTest;
import com.zendenix.main.Drive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import standin.AppTestRunner;
import standin.CommonServices;
import standin.LiveServices;
import testhost.Await;

/** The live room's jobs: entering, chat, gifts, red packets, the anchor's live. */
@RunWith(AppTestRunner.class)
public class LiveRoomJobsTest {
    private CommonServices.User viewer;
    private FragmentActivity home;

    @Before
    public void login() {
        viewer = CommonServices.addUser("6101", "Vic");
        CommonServices.addUser("6201", "Ann");
        UserManager.getInstance().saveLogin(viewer.id, viewer.id, viewer.token, true);
        UserManager.getInstance().saveUser(JSON.parseObject(JSON.toJSONString(viewer.profile), UserBean.class));
        ApiRequests.loadConfig(null);
        Await.until(() -> UserManager.getInstance().getConfig() != null);
        // The app signs in to the lottery gateway too (the rooms' bet panels and gift balances use it).
        LotteryJobsTest.signIn(viewer);
        home = Robolectric.setupActivity(FragmentActivity.class);
    }

    /** The home list's way into a room: the room is checked, then the audience screen opens (null while a dialog asks first). */
    private LiveAudienceActivity enter(String stream) {
        LiveBean bean = new LiveBean();
        bean.setUid("6201");
        bean.setStream(stream);
        new AudienceRoomPresenter(home, new AudienceRoomPresenter.RoomListener() {
            @Override
            public void onRoomReady(LiveBean room, String typeMsg, int type, int typeVal, int liveSdk) {
                LiveAudienceActivity.start(home, room, type, typeVal, liveSdk, "liveHome", 0);
            }

            @Override
            public void onReset() {
            }
        }).enter(bean, false, true, null);
        Await.until(() -> shadowOf(home).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return shadowOf(home).peekNextStartedActivity() == null ? null : (LiveAudienceActivity) opened();
    }

    /** A room that lets the viewer in at once, entered: the server has the viewer in it. */
    private LiveAudienceActivity entered(String stream) {
        LiveAudienceActivity room = enter(stream);
        Await.until(() -> LiveServices.inRoom(stream, viewer.id));
        return room;
    }

    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen that home started, once its buttons take a tap (they drop one within 500 ms, wall clock, of the last). */
    private Activity opened() {
        Activity screen = Drive.follow(home);
        Drive.settle();
        return screen;
    }

    @Test
    public void theAudienceEntersAPasswordRoomAfterOneWrongTry() {
        String stream = LiveServices.openRoom("6201", 1, "1234");
        enter(stream);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText password = first(ask.getWindow().getDecorView(), EditText.class);
        password.setText("9999");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(ask.isShowing());
        password.setText("1234");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LiveAudienceActivity room = (LiveAudienceActivity) opened();
        Await.until(() -> LiveServices.inRoom(stream, viewer.id));
        assertEquals("Ann", ((TextView) room.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void theAudiencePaysTheTicketOfAPaidRoom() {
        String stream = LiveServices.openRoom("6201", 2, "30");
        long coins = LiveServices.coin(viewer.id);
        enter(stream);
        Drive.confirm();
        Await.until(() -> LiveServices.inRoom(stream, viewer.id));
        assertEquals(coins - 30, LiveServices.coin(viewer.id));
    }

    /** Runs the main looper one task at a time (an animation's frames included) until the condition holds. */
    static void stepUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                LockSupport.parkNanos(2_000_000);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    private View chatInput(LiveAudienceActivity room) {
        room.findViewById(R.id.btn_chat).performClick();
        return Drive.dialog(room, "LiveChatInputDialogFragment");
    }

    @Test
    public void chatAndDanmuGoThroughTheChatServer() {
        long coins = LiveServices.coin(viewer.id);
        LiveAudienceActivity room = entered(LiveServices.openRoom("6201", 0, "0"));

        View input = chatInput(room);
        ((EditText) input.findViewById(R.id.input)).setText("hello there");
        input.findViewById(R.id.btn_send).performClick();
        Await.until(() -> Drive.shown(room.findViewById(R.id.chat_recyclerView)).contains("hello there"));

        input = chatInput(room);
        ((CheckBox) input.findViewById(R.id.danmu)).setChecked(true);
        ((EditText) input.findViewById(R.id.input)).setText("flying words");
        input.findViewById(R.id.btn_send).performClick();
        stepUntil(() -> Drive.shown(room.findViewById(R.id.room_container)).contains("flying words"));
        assertEquals(coins - 1, LiveServices.coin(viewer.id));
        assertEquals("1", ((TextView) room.liveRoomView.findViewById(R.id.votes)).getText().toString()); // the danmu's coin
    }

    /** The gift panel: a gift is chosen and sent. */
    private static void sendGift(LiveAudienceActivity room, String gift) {
        room.findViewById(R.id.btn_gift).performClick();
        View panel = Drive.dialog(room, "LiveGiftDialogFragment");
        Drive.tapText(panel, gift);
        panel.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void aGiftIsPaidForAndShownInTheRoom() {
        long coins = LiveServices.coin(viewer.id);
        LiveAudienceActivity room = entered(LiveServices.openRoom("6201", 0, "0"));

        sendGift(room, "Rose");
        stepUntil(() -> Drive.shown(room.findViewById(R.id.gift_group_2)).contains("Rose"));
        assertEquals(coins - 10, LiveServices.coin(viewer.id));
    }

    @Test
    public void theFirstRechargeBannerShowsTheGiftTiersAndGoesOnToTheRecharge() {
        viewer.profile.put("isFirstRecharge", 1); // the viewer has not recharged yet
        UserManager.getInstance().saveUser(JSON.parseObject(JSON.toJSONString(viewer.profile), UserBean.class));
        LiveAudienceActivity room = entered(LiveServices.openRoom("6201", 0, "0"));
        room.findViewById(R.id.btn_gift).performClick();
        Drive.dialog(room, "LiveGiftDialogFragment").findViewById(R.id.iv_recharge_ad).performClick();
        View gifts = Drive.dialog(room, "RechargeGiftDialog");
        Await.until(() -> ((ViewGroup) gifts.findViewById(R.id.tab_amount)).getChildCount() == 2);
        assertEquals(room.getString(R.string.recharge_big_gift, "100"), ((TextView) gifts.findViewById(R.id.tv_first_gift_tip)).getText().toString());
        assertEquals(2, ((RecyclerView) gifts.findViewById(R.id.rcv_gift)).getAdapter().getItemCount());
        gifts.findViewById(R.id.btn_charge).performClick();
        assertEquals(com.zendenix.luckylottery.ui.activity.RechargeCenterActivity.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFirstRechargeBannerWithoutGiftTiersOpensAnEmptyPanel() {
        @SuppressWarnings("unchecked")
        java.util.Map<String, Object> gifts = (java.util.Map<String, Object>) (java.util.Map<?, ?>) CommonServices.rechargeGifts;
        Object tiers = gifts.put("first", gifts.get("car")); // the server's empty list of tiers
        try {
            viewer.profile.put("isFirstRecharge", 1);
            UserManager.getInstance().saveUser(JSON.parseObject(JSON.toJSONString(viewer.profile), UserBean.class));
            LiveAudienceActivity room = entered(LiveServices.openRoom("6201", 0, "0"));
            room.findViewById(R.id.btn_gift).performClick();
            int asked = CommonServices.calls.size();
            Drive.dialog(room, "LiveGiftDialogFragment").findViewById(R.id.iv_recharge_ad).performClick();
            View panel = Drive.dialog(room, "RechargeGiftDialog");
            Await.until(() -> CommonServices.calls.subList(asked, CommonServices.calls.size()).contains("home.getRechargeGift"));
            Drive.settle();
            assertEquals(0, ((ViewGroup) panel.findViewById(R.id.tab_amount)).getChildCount());
            assertTrue(panel.isShown());
        } finally {
            gifts.put("first", tiers);
        }
    }

    @Test
    public void aBigGiftRaisesThePrizePoolLevelOnTheRoomsBadge() {
        LiveAudienceActivity room = entered(LiveServices.openRoom("6201", 0, "0"));
        View badge = room.findViewById(R.id.btn_prize_pool_level);
        Await.until(() -> badge.getVisibility() == View.VISIBLE && Drive.shown(badge).contains("Lv.1"));
        View screen = room.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        assertEquals(room.findViewById(R.id.btn_votes).getHeight(), badge.getHeight()); // a badge, not a column

        sendGift(room, "Rocket");
        stepUntil(() -> Drive.shown(room.findViewById(R.id.btn_prize_pool_level)).contains("Lv.2")); // 500 coins put 50 in the pool
    }

    @Test
    public void aRedPacketIsSentRobbedAndItsResultShown() {
        long coins = LiveServices.coin(viewer.id);
        LiveAudienceActivity room = entered(LiveServices.openRoom("6201", 0, "0"));

        ViewGroup layers = room.findViewById(R.id.room_container);
        layers.getChildAt(1).findViewById(R.id.btn_red_pack).performClick();
        View send = Drive.dialog(room, "LiveRedPackSendDialogFragment");
        send.findViewById(R.id.btn_pj).performClick();
        ((EditText) send.findViewById(R.id.edit_coin_pj)).setText("6");
        ((EditText) send.findViewById(R.id.edit_count_pj)).setText("3");
        assertTrue(((TextView) send.findViewById(R.id.btn_send)).getText().toString().endsWith(" 18 Diamonds"));
        send.findViewById(R.id.btn_send).performClick();
        Await.until(() -> LiveServices.coin(viewer.id) == coins - 18); // a normal packet: 3 shares of 6

        room.liveRoomView.findViewById(R.id.btn_red_pack).performClick();
        View list = Drive.dialog(room, "LiveRedPackListDialogFragment");
        Drive.tapText(list, "Vic");
        Drive.dialog(room, "LiveRedPackRobDialogFragment").findViewById(R.id.btn_rob).performClick();
        Await.until(() -> LiveServices.coin(viewer.id) == coins - 12);
        Drive.dialog(room, "LiveRedPackRobDialogFragment").findViewById(R.id.btn_detail).performClick();
        View result = Drive.dialog(room, "LiveRedPackResultDialogFragment");
        Await.until(() -> "6".equals(((TextView) result.findViewById(R.id.win_coin)).getText().toString()));
    }

    /** The anchor (6201) opens the live screen from the app: the set-up panel shows. */
    private LiveAnchorActivity openAnchorPanel() {
        CommonServices.User anchor = CommonServices.users.get("6201");
        UserManager.getInstance().saveLogin(anchor.id, anchor.id, anchor.token, true);
        UserManager.getInstance().saveUser(JSON.parseObject(JSON.toJSONString(anchor.profile), UserBean.class));
        LiveAnchorActivity.launch(home, 1, 0);
        return (LiveAnchorActivity) opened();
    }

    /** The room's lottery is chosen and the live started: the anchor's room shows. */
    private static void chooseLotteryAndStart(LiveAnchorActivity live) {
        live.findViewById(R.id.tv_lottery).performClick();
        Drive.tapText(Drive.dialog(live, "LiveLotteryChooseDialogFragment"), "\u5206\u5206\u65f6\u65f6\u5f69");
        live.findViewById(R.id.btn_start).performClick();
        Await.until(() -> Drive.shown(live.findViewById(R.id.container)).contains("Ann"));
    }

    @Test
    public void theAnchorSetsUpAPasswordRoomGoesLiveAndEndsIt() {
        LiveAnchorActivity live = openAnchorPanel();

        live.findViewById(R.id.tv_room_type).performClick();
        View types = Drive.dialog(live, "LiveRoomTypeDialogFragment");
        Drive.tapText(types, "Password");
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("1234");
        Drive.confirm();
        chooseLotteryAndStart(live);
        Await.until(() -> LiveServices.state("6201").startsWith("live type 1 81dc9bdb52d04dc20036dbd8313ed055"));

        live.onBackPressed();
        Drive.confirm();
        Await.until(() -> LiveServices.state("6201").startsWith("ended"));
        Await.until(() -> Drive.shown(live.findViewById(R.id.container)).contains("00:00:0"));
    }

    @Test
    public void theAnchorLeavesWhileTheLiveIsStarting() {
        LiveAnchorActivity live = openAnchorPanel();
        live.findViewById(R.id.tv_lottery).performClick();
        Drive.tapText(Drive.dialog(live, "LiveLotteryChooseDialogFragment"), "\u5206\u5206\u65f6\u65f6\u5f69");
        live.findViewById(R.id.btn_start).performClick();
        stepUntil(() -> live.chatMode); // the room is made and the start is asked for, not yet answered
        live.onBackPressed();
        assertTrue(live.isFinishing());
        Await.until(() -> live.roomView != null); // the start's answer still comes, within this test
    }

    @Test
    public void theAnchorsLoveCardGoesWhenTheQqIsSentAgainAfterANetworkError() throws Exception {
        LiveAnchorActivity live = openAnchorPanel();
        chooseLotteryAndStart(live);
        LotteryJobsTest.signIn(CommonServices.users.get("6201"));
        SocialAccountDialog contact = new SocialAccountDialog();
        contact.accountType = "0"; // QQ
        contact.consumeBean = new LiveConsumeBean();
        contact.consumeBean.uid = viewer.id;
        contact.consumeBean.user_nicename = "Vic";
        contact.show(live.getSupportFragmentManager(), "SocialAccountDialog");
        View box = Drive.dialog(live, "SocialAccountDialog");
        ((EditText) box.findViewById(R.id.edit_qq)).setText("12345678");

        String gateway = ApiManager.baseUrl;
        ApiManager.baseUrl = Drive.unreachable(gateway);
        ApiManager.tmpExceptions.remove("account_updateeditQq");
        try {
            box.findViewById(R.id.btn_send).performClick();
            Await.until(() -> ApiManager.tmpExceptions.containsKey("account_updateeditQq"));
        } finally {
            ApiManager.baseUrl = gateway;
        }
        box.findViewById(R.id.btn_send).performClick();
        View card = Drive.dialog(live, "LiveLoveCardDialogFragment");
        Await.until(() -> Drive.shown(card).contains("12345678"));
    }

    @Test
    public void theAnchorOpensTheStreamDetailsFromTheNetSpeed() {
        LiveAnchorActivity live = openAnchorPanel();
        chooseLotteryAndStart(live);

        live.roomView.findViewById(R.id.tv_net_speed).performClick();
        View detail = Drive.dialog(live, "LiveDetailDialog");
        assertEquals(com.zendenix.common.utils.RsaUtils.decrypt(live.pushUrl),
                ((TextView) detail.findViewById(R.id.txt_push)).getText().toString());
    }

    @Test
    public void aFollowFromTheRoomIsShownAtTheAnchor() {
        LiveAnchorActivity live = openAnchorPanel();
        chooseLotteryAndStart(live);
        UserManager.getInstance().saveLogin(viewer.id, viewer.id, viewer.token, true);
        UserManager.getInstance().saveUser(JSON.parseObject(JSON.toJSONString(viewer.profile), UserBean.class));
        LiveAudienceActivity room = entered(live.getLiveStream());

        room.liveRoomView.findViewById(R.id.btn_follow).performClick();
        stepUntil(() -> Drive.shown(live.roomView.findViewById(R.id.chat_recyclerView)).contains("Vic followed the anchor"));
    }

    @Test
    public void theAnchorPicksAChannelAndATimedPriceThenMakesTheLiveRoomATicketRoom() {
        LiveAnchorActivity live = openAnchorPanel();
        live.findViewById(R.id.tv_class).performClick();
        Drive.tapText(Drive.dialog(live, "LiveClassDialogFragment"), "Dance");
        Await.until(() -> Drive.shown(live.findViewById(R.id.tv_class)).contains("Dance"));
        live.findViewById(R.id.tv_room_type).performClick();
        Drive.tapText(Drive.dialog(live, "LiveRoomTypeDialogFragment"), "Timed");
        View prices = Drive.dialog(live, "LiveTimeDialogFragment");
        Drive.tapText(prices, "20 Diamonds/" + LocaleStrings.getLocalizedString(R.string.live_minute));
        prices.findViewById(R.id.btn_confirm).performClick();
        chooseLotteryAndStart(live);
        Await.until(() -> LiveServices.state("6201").equals("live type 3 20"));

        live.onEvent(2010);
        live.findViewById(R.id.tv_ticket).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("30");
        Drive.confirm();
        Await.until(() -> LiveServices.state("6201").equals("live type 2 30"));
    }

    @Test
    public void viewersSeeContributionsAndTheUserListOpenACardReportAndShare() {
        LiveAudienceActivity room = entered(LiveServices.openRoom("6201", 0, "0"));
        long coins = LiveServices.coin(viewer.id);
        sendGift(room, "Rose");
        Await.until(() -> LiveServices.coin(viewer.id) == coins - 10);

        room.liveRoomView.findViewById(R.id.btn_votes).performClick();
        View contributions = Drive.dialog(room, "LiveContributeFragment");
        Await.until(() -> Drive.find(contributions, "Vic") != null);
        Drive.settle();
        room.liveRoomView.findViewById(R.id.ll_audience_amount).performClick();
        Await.until(() -> Drive.find(Drive.dialog(room, "LiveUserListDialogFragment"), "Vic") != null);

        Drive.settle();
        room.liveRoomView.findViewById(R.id.avatar).performClick();
        View card = Drive.dialog(room, "LiveUserDialogFragment");
        Await.until(() -> Drive.find(card, "Ann") != null);
        card.findViewById(R.id.btn_report).performClick();
        Drive.tapText(card, "Fraud");
        card.findViewById(R.id.report_list).findViewById(R.id.btn_report).performClick();
        Await.until(() -> LiveServices.reportsAbout("6201") == 1);

        Drive.settle();
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ViewGroup) room.findViewById(R.id.room_container)).getChildAt(1).findViewById(R.id.btn_share).performClick();
        Drive.dialog(room, "LiveShareDialogFragment");
    }

    @Test
    public void theRoomsLotteryPanelDrawResultsAndBettingHistory() {
        LiveAudienceActivity room = entered(LiveServices.openRoom("6201", 0, "0"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the lottery client's one-second request gates
        room.liveRoomView.findViewById(R.id.btn_game_bet).performClick();
        DialogFragment bet = Drive.dialog(room.getSupportFragmentManager(), "chatLotteryDialogFragment");
        Await.until(() -> bet.getView() != null && Drive.shown(bet.getView()).contains("1000.00"));
        bet.dismiss();

        View bar = ((ViewGroup) room.findViewById(R.id.room_container)).getChildAt(1);
        Drive.settle();
        bar.findViewById(R.id.btn_more).performClick();
        Drive.dialog(room, "LiveMoreFunctionDialogFragment").findViewById(R.id.tv_result_history).performClick();
        View draws = Drive.dialog(room, "LiveLotteryDialogFragment");
        Await.until(() -> ((RecyclerView) draws.findViewById(R.id.rv_draw_result)).getAdapter().getItemCount() > 1);

        Drive.settle();
        bar.findViewById(R.id.btn_more).performClick();
        Drive.dialog(room, "LiveMoreFunctionDialogFragment").findViewById(R.id.tv_betting_history).performClick();
        View history = Drive.dialog(room, "LiveBettingHistoryDialogFragment");
        Await.until(() -> history.findViewById(R.id.iv_empty_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theDrawResultsShowWhenTheBarStillHasAnOlderIssueEndingIn9() {
        LiveAudienceActivity room = entered(LiveServices.openRoom("6201", 0, "0"));
        room.liveRoomView.currentIssue = LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "-0719"; // yesterday's draw, as the chat server's drawCode left it

        Drive.settle();
        ((ViewGroup) room.findViewById(R.id.room_container)).getChildAt(1).findViewById(R.id.btn_more).performClick();
        Drive.dialog(room, "LiveMoreFunctionDialogFragment").findViewById(R.id.tv_result_history).performClick();
        RecyclerView draws = Drive.dialog(room, "LiveLotteryDialogFragment").findViewById(R.id.rv_draw_result);
        Await.until(() -> ((LotteryHistoryAdapter) draws.getAdapter()).getData().size() == 50);
    }

    @Test
    public void theAnchorSetsAGiftTaskAndSeesThePrizePool() {
        LiveAnchorActivity live = openAnchorPanel();
        chooseLotteryAndStart(live);

        live.onEvent(2009);
        Drive.dialog(live, "LiveFunctionTaskDialogFragment").findViewById(R.id.btn_switch_person).performClick();
        Drive.confirm();
        View personal = Drive.dialog(live, "LivePersonalTaskDialogFragment");
        ((EditText) personal.findViewById(R.id.edt_input)).setText("Roses please");
        personal.findViewById(R.id.btn_ll_add_1).performClick();
        View choose = Drive.dialog(live, "LiveChooseTaskGiftDialogFragment");
        Drive.tapText(choose, "Rose");
        choose.findViewById(R.id.btn_send).performClick();
        personal.findViewById(R.id.btn_confirm).performClick();
        Drive.confirm();
        Await.until(() -> LiveServices.task("6201").equals("Roses please: Rose x1 (on)"));

        Drive.settle();
        live.roomView.findViewById(R.id.btn_prize_pool_level).performClick();
        Await.until(() -> Drive.shown(Drive.dialog(live, "LiveGiftPrizePoolDialogFragment")).contains("Lv.1"));
    }
}
