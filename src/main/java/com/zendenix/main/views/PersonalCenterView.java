/*
 * Builds the "me" tab of the main screen: a collapsing header with the user's avatar, name,
 * gender, levels, ID, follow and fan counts, a wallet strip, and a menu list in a RecyclerView.
 * initViews binds the views, starts the vendor-game and wallet loads, and fetches the lottery-side
 * user record first if none with a username is cached. onShow and refreshPage fill the header and
 * menu from UserManager; the menu is cut down by filterMenuItems unless the user's is_auth is 1.
 * Clicks go through onClick for header buttons and onItemClick for menu rows. Both handlers, and
 * most open helpers, do nothing while the shared maintenance flag in the common http ApiCallback
 * is set.
 */
package com.zendenix.main.views;

import com.zendenix.common.utils.ToastUtils2;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.activity.LiveServerDialogFragment;
import com.zendenix.common.activity.WebViewActivity;
import com.zendenix.common.interfaces.BalanceListener;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.bean.LevelBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.bean.UserItemBean;
import com.zendenix.common.dialog.ShareQrCodeDialog;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.GenderIconMapper;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.NumberFormatUtils;
import com.zendenix.common.utils.RealNameAuth;
import com.zendenix.im.activity.ChatListActivity;
import com.zendenix.live.activity.RoomManageActivity;
import com.zendenix.live.audience.ShareBuilder;
import com.zendenix.luckylottery.api.ApiCallback;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.data.request.UserInfoRequest;
import com.zendenix.luckylottery.data.response.UserInfoResponse;
import com.zendenix.luckylottery.dialog.LotteryBetDialog;
import com.zendenix.luckylottery.ui.activity.AccountChangeActivity;
import com.zendenix.luckylottery.ui.activity.AgentCenterActivity;
import com.zendenix.luckylottery.ui.activity.BetRecordActivity;
import com.zendenix.luckylottery.ui.activity.MoneyDetailActivity;
import com.zendenix.luckylottery.ui.activity.PreferentialActivity;
import com.zendenix.luckylottery.ui.activity.RechargeCenterActivity;
import com.zendenix.luckylottery.ui.activity.SetMoneyPasswordActivity;
import com.zendenix.luckylottery.ui.activity.SetUserInfoActivity;
import com.zendenix.luckylottery.ui.activity.TodayProfitActivity;
import com.zendenix.luckylottery.ui.activity.TransferActivity;
import com.zendenix.luckylottery.ui.fragment.WithdrawHelper;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.activity.FansActivity;
import com.zendenix.main.activity.FollowActivity;
import com.zendenix.main.activity.LevelActivity;
import com.zendenix.main.activity.LiveDetailActivity;
import com.zendenix.main.activity.LiveToyActivity;
import com.zendenix.main.activity.LogoutTask;
import com.zendenix.main.activity.LoginActivity;
import com.zendenix.main.activity.MainActivity;
import com.zendenix.main.activity.MyProfitActivity;
import com.zendenix.main.activity.ProfileEditActivity;
import com.zendenix.main.activity.SettingActivity;
import com.zendenix.main.adapter.MeAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.ui.shop.EquipmentCenterDialog;
import com.zendenix.main.ui.shop.OnlineShopDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterView extends BaseView implements ItemClickListener<UserItemBean>, View.OnClickListener {

    /**
     * Created lazily on the first bindUserInfo call that has menu items; after that only its data
     * is swapped.
     */
    private MeAdapter  adapter;

    //直播信息服务器地址
    public  static String baseUrl = UserManager.apiHost + "/";

    private TextView nameView;
    private TextView titleView;
    private ImageView avatarView;
    private ImageView levelView;
    private ImageView sexView;
    private ImageView levelAnchorView ,loticketLevelView;

    private TextView idView;

    // 分享
    private View shareIconView;

    // 客服
    private View customerServiceView;

    // 消息，看号码
    private View messageInfoView;

    // 关注
    private TextView followButton;

    // 粉丝
    private TextView fansButton;

    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;

    private ShareBuilder shareBuilder ;
    public MainActivity activity;

    // 余额
    private TextView balanceView ,lotteryNameView;
    private com.zendenix.luckylottery.ui.fragment.WalletHelper walletHelper;

    // 游戏分类查看
    private View detailButton;
    /**
     * Handed to WalletHelper.loadUserInfo so the wallet code can trigger refreshPage; the boolean
     * it passes ends up as the benefit flag on the live-activity menu row.
     */
    public BalanceListener refreshListener; // 余额变化监听

    /**
     * Set by onInit and cleared by the first onResume, so only that first resume after init calls
     * onShow from here.
     */
    private boolean needRefresh;
    private View dividerView;

    public PersonalCenterView(MainActivity mainActivity, Context context, ViewGroup parentView) {
        super(context, parentView);
        activity = mainActivity;
    }

    /** 绑定手机号 */
    private void startBindPhone(){
        Intent it = new Intent(context, SetUserInfoActivity.class);
        it.putExtra("extra_set_userinfo_type", "BIND_PHONE");
        context.startActivity(it);
    }

    /** 实名认证 */
    private void openRealNameAuth(){
        if (com.zendenix.common.http.ApiCallback.inMaintenance) return;
        RealNameAuth.openRealNameAuth(context);
    }

    /** 消息, 看号码内容 */
    private void openMessageInfo(){
        String serviceUrl = UserManager.kefu;
        if (serviceUrl!=null){
            LiveServerDialogFragment.start(context, serviceUrl);
        }else{
            WebViewActivity.start(context, "https://gameinstitute.qq.com/community/detail/104901", 0);
        }

    }

    /** 编辑, 个人资料 */
    private void openProfileEdit() {
        if (com.zendenix.common.http.ApiCallback.inMaintenance) return;
        context.startActivity(new Intent(context, ProfileEditActivity.class));
    }

    /** 粉丝 */
    private void openFans(){
        if (com.zendenix.common.http.ApiCallback.inMaintenance) return;
        FansActivity.start(context, UserManager.getInstance().getUid());
    }

    /** 关注界面 */
    private void openFollow() {
        if (com.zendenix.common.http.ApiCallback.inMaintenance) return;
        FollowActivity.start(context, UserManager.getInstance().getUid());
    }

    /** 消息界面 */
    private void openChatList(){
        if (com.zendenix.common.http.ApiCallback.inMaintenance) return;
        context.startActivity(new Intent(context, ChatListActivity.class));
    }

    /** 我的收益 */
    private void openMyProfit() {
        context.startActivity(new Intent(context, MyProfitActivity.class));
    }

    /** 房间管理 */
    private void openRoomManage() {
        if (com.zendenix.common.http.ApiCallback.inMaintenance) return;
        context.startActivity(new Intent(context, RoomManageActivity.class));
    }

    /** 设置 */
    private void openSettings() {
        if (com.zendenix.common.http.ApiCallback.inMaintenance) return;
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /** 余额互转 */
    private void openTransfer(){
        Intent it =  new Intent(context,  TransferActivity.class);
        context.startActivity(it);
    }

    /** 钱包 */
    private void openWallet(){
        // A guest (isguest == 1) only sees a prompt whose confirm button opens the bind-phone
        // form, the same screen startBindPhone opens; nothing else in this method runs for a
        // guest.
        if (UserManager.getInstance().getUser().getIsguest()==1  ) { //游客
            DialogUtils.showDialog(context, context.getString(com.zendenix.live.R.string.bettingrecord_tip), context.getString(com.zendenix.live.R.string.personal_guest_alert), context.getString(com.zendenix.live.R.string.guest_bind), true, new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm(Dialog dialog, String content) {
                    Intent it = new Intent(PersonalCenterView.this.context, SetUserInfoActivity.class);
                    it.putExtra("extra_set_userinfo_type", "BIND_PHONE");
                    PersonalCenterView.this.context.startActivity(it);
                }
            });
            return;
        }

        // This check reads the lottery-side user store, not the common UserManager; with no
        // security password set, the user goes to set one before any withdrawal.
        if (!com.zendenix.luckylottery.betcalc.UserManager.getInstance(context).getUser().securitypwd) {
            Intent it =  new Intent(context,  SetMoneyPasswordActivity.class);
            context.startActivity(it);
        } else {
            new WithdrawHelper().withdraw(context);
        }
    }

    private void  showShareDialog(){
        if(com.zendenix.common.http.ApiCallback.inMaintenance) return;
        // The QR share dialog only opens after the activity's permission helper grants storage
        // read and write; it goes through activity.processHelper, which onDestroy releases and
        // sets to null.
        activity.processHelper.runWithPermissions(
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new Runnable() {
                    @Override
                    public void run() {
                        ShareQrCodeDialog qrCodeDialog = new ShareQrCodeDialog();
                        qrCodeDialog.setCancelable(true);
                        qrCodeDialog.show(activity.getSupportFragmentManager(), ShareQrCodeDialog.class.getSimpleName());
                    }
                });
    }

    /** 家族中心 */
    private void openFamilyCenter(String name){
        Intent it =  new Intent( context,  FamilyActivity.class);
        it.putExtra("enter_type", name);
        context.startActivity(it);
    }

    /**
     * Keeps every row whose name differs from five localized titles (stream history, profit, both
     * family-center strings and toy), so the match is by display text in the current locale, not
     * by item id. A row with a null name would throw here.
     */
    private List<UserItemBean> filterMenuItems(List<UserItemBean> itemBeans){
        List<UserItemBean> filteredItems = new ArrayList<>();
        for (UserItemBean bean : itemBeans) {
            // A row is kept only when all five inequality tests pass; a match on any one title
            // drops it.
            if (!bean.getName().equals(LocaleStrings.getLocalizedString(R.string.personal_stream_history)) && !bean.getName().equals(LocaleStrings.getLocalizedString(R.string.personal_profit)) && !bean.getName().equals(LocaleStrings.getLocalizedString(R.string.personal_family_center)) && !bean.getName().equals(LocaleStrings.getLocalizedString(R.string.personal_family_cneter1)) && !bean.getName().equals(LocaleStrings.getLocalizedString(R.string.personal_toy))) {
                filteredItems.add(bean);
            }
        }
        return filteredItems;
    }

    /**
     * Header fields are bound before the menu check, so a null or empty item list still updates
     * the avatar, names, levels, ID and counts and then returns without touching the adapter.
     */
    private void bindUserInfo(UserBean userBean, List<UserItemBean> itemBeans) {

        ImageLoader2.loadWithDefaultPlaceholder(context, userBean.getAvatar(), avatarView);
        titleView.setText(userBean.getUserNiceName());
        nameView.setText(userBean.getUserNiceName());

        sexView.setImageResource(GenderIconMapper.getGenderIcon(userBean.getSex()));

        // 主播、在线用户等级
        UserManager userManager = UserManager.getInstance();
        // Level icons load only when the level lookup returns a bean, so an unknown level leaves
        // that ImageView as it was.
        LevelBean levelBean = userManager.getAnchorLevelBean(userBean.getLevelAnchor());
        if (levelBean!=null) ImageLoader2.loadUrl(context, levelBean.getThumb(), levelAnchorView);

        levelBean = userManager.getLevelBean(userBean.getLevel());
        if (levelBean!=null) ImageLoader2.loadUrl(context, levelBean.getThumb(), levelView);

        // Share links use the user's id as the channel.
        shareBuilder.setChannel(userBean.getId());
        idView.setText(userBean.getLiangNameTip());

        // Counts go through formatCount and are joined with a localized suffix, giving text like
        // the formatted follow count, a space, then the label.
        followButton.setText(NumberFormatUtils.concat(NumberFormatUtils.formatCount(userBean.getFollows()), " ", LocaleStrings.getLocalizedString(R.string.personal_follow2)));
        fansButton.setText(NumberFormatUtils.concat(NumberFormatUtils.formatCount(userBean.getFans()), " ", LocaleStrings.getLocalizedString(R.string.personal_fan)));

        if (itemBeans == null || itemBeans.size() <= 0) {
            return;
        }

        if (adapter== null){
            // The adapter cannot be built until the lottery-side user exists, because its usertype
            // selects the adapter's mode; if that user is still null the menu stays empty until a
            // later bind.
            if (com.zendenix.luckylottery.betcalc.UserManager.getInstance(activity).getUser() == null) return;
            adapter = new MeAdapter(context, itemBeans, com.zendenix.luckylottery.betcalc.UserManager.getInstance(activity).getUser().usertype);
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
        }else{
            adapter.setData(itemBeans);
        }
    }

    @Override
    public void onInit() {
        // Marks the page so the first onResume after init runs onShow.
        super.onInit();
        needRefresh = true;
    }

    private void openLiveDetail(UserItemBean itemBean) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("UserItemBean", itemBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_me;
    }

    @Override
    public void initViews() {

        FrameLayout rootView = findViewById(R.id.fram_root);
        // Lets the wallet code rebuild the page through refreshPage whenever the balance state
        // changes.
        refreshListener = new BalanceListener(){
            @Override
            public void onChanged(boolean isBindBackground) {
                refreshPage(isBindBackground);
            }
        };

        appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse progress doubled and capped at 1, so the toolbar title is fully opaque
                // at half collapse. Example: total scroll range 400, offset -100 gives 100/400*2 =
                // 0.5 alpha; offset -300 gives 1.5, capped to 1.
                float value = ((verticalOffset * (-1)) / (float) appBarLayout.getTotalScrollRange()) * 2;
                if (value >= 1) {
                    value = 1;
                }
                if(titleView!=null) titleView.setAlpha(value);
            }
        });

        TextView redPoint = findViewById(R.id.red_point);

        titleView = findViewById(R.id.titleView);
        avatarView = findViewById(R.id.avatar);
        nameView = findViewById(R.id.name);
        sexView = findViewById(R.id.sex);
        levelAnchorView = findViewById(R.id.level_anchor);
        levelView = findViewById(R.id.level);
        idView = findViewById(R.id.id_val);
        followButton = findViewById(R.id.btn_follow);
        fansButton = findViewById(R.id.btn_fans);
        messageInfoView = findViewById(R.id.message_info);
        shareIconView = findViewById(R.id.share_icon);
        customerServiceView = findViewById(R.id.customer_service);
        loticketLevelView = findViewById(R.id.loticket_level);
        balanceView = findViewById(R.id.balance);
        lotteryNameView = findViewById(R.id.lottery_name);
        dividerView = findViewById(R.id.v_spilt2);


        avatarView.setOnClickListener(this);
        loticketLevelView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        fansButton.setOnClickListener(this);
        findViewById(R.id.btn_edit).setOnClickListener(this);
        findViewById(R.id.btn_msg).setOnClickListener(this);
        findViewById(R.id.btn_wallet).setOnClickListener(this);
        balanceView.setOnClickListener(this);

        detailButton = findViewById(R.id.btn_detail);
        detailButton.setOnClickListener(this);
        findViewById(R.id.btn_shop).setOnClickListener(this);

        // The message entry is hidden only for an empty, non-null service address; a null address
        // keeps it visible, and openMessageInfo then opens a fixed web page instead.
        if (UserManager.kefu!=null && UserManager.kefu.isEmpty()) {
            messageInfoView.setVisibility(View.GONE);
        }

        messageInfoView.setOnClickListener(this);
        shareIconView.setOnClickListener(this);
        customerServiceView.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        // Fixed size is declared so adapter updates do not re-measure the RecyclerView.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        shareBuilder = new ShareBuilder(context);

        walletHelper = new com.zendenix.luckylottery.ui.fragment.WalletHelper();
        // Vendor games load against the detail button, which onClick maps to the transfer screen.
        walletHelper.loadVendorGames(context, detailButton);

        UserBean userBean = UserManager.getInstance().getUser();

        // When a lottery user with a non-empty username is already cached, the wallet loads at
        // once; otherwise the else branch fetches that record first.
        if(userBean != null && com.zendenix.luckylottery.betcalc.UserManager.getInstance(context).getUser() != null && !TextUtils.isEmpty(com.zendenix.luckylottery.betcalc.UserManager.getInstance(context).getUser().username)) {
            // Users whose is_auth is 0 do not get the fan count, its divider, or the anchor level
            // icon.
            if(userBean.getIs_auth()==0) {
                fansButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                levelAnchorView.setVisibility(View.GONE);
            }
            walletHelper.loadUserInfo(refreshListener, context, balanceView, lotteryNameView, loticketLevelView);
        } else {
            final UserInfoRequest request = new UserInfoRequest();
            request.setMethod("users_userinfo");
            // On success the fetched record is saved to the lottery-side store before the wallet
            // load, because loadUserInfo and the adapter setup in bindUserInfo read that store.
            // Both error callbacks are empty, so a failed fetch leaves the wallet views unloaded
            // and shows nothing.
            ApiCallback<UserInfoResponse> callback = new ApiCallback<UserInfoResponse>(activity, request, null) {
                @Override
                public void onSuccess(UserInfoResponse response) {
                    com.zendenix.luckylottery.betcalc.UserManager.getInstance(activity).saveUser(response.data.userinfo);
                    walletHelper.loadUserInfo(refreshListener, PersonalCenterView.this.context, balanceView, lotteryNameView, loticketLevelView);
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onServerError(retrofit2.Response<UserInfoResponse> response, int errorCode, String errorMsg) {

                }
            };
            // createService can return null, and then no request is sent.
            LotteryService service = ApiManager.init(activity, new LogoutTask()).createService(LotteryService.class, false, request, null, callback);
            if (service != null) service.queryUserInfo(request).enqueue(callback);
        }

    }

    @Override
    public void onShow() {
        // The cached user is bound at once when the page is visible, and a fresh copy is then
        // requested. userCallback binds that copy again when it arrives.
        if (isVisibleToUser()) refreshPage(false);
        ApiCalls.loadCurrentUser(userCallback);
    }

    @Override
    public void onClick(View v) {
        // One maintenance check covers every header button, so none of them responds while
        // maintenance is on.
        if (com.zendenix.common.http.ApiCallback.inMaintenance) return;
        int id = v.getId();
        if (id == R.id.btn_edit) {
            // The edit button goes to real-name authentication for the current uid, not to the
            // profile editor; the avatar opens the profile editor.
            RealNameAuth.openRealNameAuth(context, UserManager.getInstance().getUid());
        } else if (id == R.id.btn_follow) {
            openFollow();
        } else if (id == R.id.btn_fans) {
            openFans();
        } else if (id == R.id.btn_msg) {
            RechargeCenterActivity.start(context);
        } else if (id == R.id.btn_wallet) {
            openWallet();
        } else if (id == R.id.btn_detail) {
            openTransfer();
        } else if (id == R.id.btn_shop) {
            new OnlineShopDialog().show(activity.getSupportFragmentManager(), "OnlineShopDialog");
        } else if (id == R.id.message_info) {
            openMessageInfo();
        } else if (id == R.id.share_icon) {
            showShareDialog();
        } else if (id == R.id.customer_service) {
            openChatList();
        } else if (id == R.id.loticket_level) {
            context.startActivity(new Intent(context, LevelActivity.class));
        } else if (id == R.id.balance) {
            // Tapping the balance asks the wallet helper to reload the balance text.
            walletHelper.loadBalanceText(balanceView, activity);
        } else if (id == R.id.avatar) {
            openProfileEdit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // processHelper is owned by the activity, but this view releases it and clears the field,
        // so later share requests depend on the activity setting it again.
        if (activity.processHelper != null) activity.processHelper.release();
        activity.processHelper = null;
        // Requests are cancelled by tag; only these two tags are cancelled here.
        ApiCalls.cancelRequest("getQrCode");
        ApiCalls.cancelRequest("getBaseInfo");
    }

    /**
     * Runs with the user returned by ApiCalls.loadCurrentUser. It takes the menu list from
     * UserManager, not from the result, and chooses the full or filtered list by the returned
     * user's is_auth.
     */
    private Callback<UserBean> userCallback = new Callback<UserBean>() {
        @Override
        public void onResult(UserBean user) {
            UserManager userManager = UserManager.getInstance();
            List<UserItemBean> itemBeans = userManager.getMenuItems();
            // The filtered copy is built before the null-user check, so the filter also runs for a
            // null user whose result is then dropped.
            List<UserItemBean> filteredItems = itemBeans == null ? null : filterMenuItems(itemBeans);
            if (user == null)
                return;
            if(user.getIs_auth() == 1){
                bindUserInfo(user, itemBeans);
            }else{
                bindUserInfo(user, filteredItems);
            }
        }
    };

    /**
     * 刷新页面数据
     */
    public void refreshPage(boolean isBindBackground) {
        UserManager userManager = UserManager.getInstance();
        UserBean user = userManager.getUser();
        // A null user or menu list ends the refresh with nothing rebound. filteredItems is
        // replaced before use, so its first empty list is never read.
        List<UserItemBean> itemBeans = userManager.getMenuItems();
        List<UserItemBean> filteredItems = new ArrayList<>();
        if (user == null || itemBeans == null)
            return;
        // Only the first row whose name equals the localized live-activity string gets the benefit
        // flag; the loop stops there. The flag is set on the shared bean before filtering, so both
        // the full and filtered lists carry it.
        for (UserItemBean bean : itemBeans) {
            if (bean.getName().equals(context.getString(R.string.live_activity))) {
                bean.setIs_benefit(isBindBackground);
                break;
            }
        }
        filteredItems = filterMenuItems(itemBeans);
        // An is_auth of 1 shows every menu row; any other value hides the five filtered titles.
        if(user.getIs_auth() == 1){
            bindUserInfo(user, itemBeans);
        }else{
            bindUserInfo(user, filteredItems);
        }
    }

    private void openActivity(Class enterActivityClass){
        Intent it =  new Intent(context,  enterActivityClass);
        // NEW_TASK lets the intent start from a context that may not be an activity; the lottery
        // screens opened by menu ids 40 to 45, 107 and 109 all use it.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }
    @Override
    public void onItemClick(UserItemBean bean, int position) {
        if (com.zendenix.common.http.ApiCallback.inMaintenance) return;
        // Menu rows are dispatched by their numeric id, not by list position; ids not listed here
        // do nothing.
        switch (bean.getId()) {
            case 1://我的收益
                openMyProfit();
                break;
            case 2://实名认证
                openRealNameAuth();
                break;
            case 5://工具装备
                EquipmentCenterDialog dialog = new EquipmentCenterDialog();
                // When the equipment dialog closes, the current user is fetched again and the
                // header and menu are rebound, so changes made in the dialog appear on the page.
                dialog.dismissCallback = new LotteryBetDialog.BetCallback(){

                    @Override
                    public void dismiss() {
                        ApiCalls.loadCurrentUser(userCallback);
                    }
                };
                dialog.show(activity.getSupportFragmentManager(), "EquipmentCenterDialog");
                break;
            case 6://家族中心
                // The family screen gets a fixed entry-type extra, one value for the center and
                // another for the residence row.
                openFamilyCenter("家族中心");
                break;
            case 7://家族驻地
                openFamilyCenter("家族驻地");
                break;
            case 13://系统设置
                openSettings();
                break;
            case 20://房间管理
                openRoomManage();
                break;
            case 21://未开播直播间预览
                openLiveDetail(bean);
                break;
            case 40://投注记录
                openActivity( BetRecordActivity.class);
                break;
            case 41://今日盈亏
                openActivity( TodayProfitActivity.class);
                break;
            case 42://资金明细
                openActivity( MoneyDetailActivity.class);
                break;
            case 43://帐变日志
                openActivity( AccountChangeActivity.class);
                break;
            case 44://优惠活动
                openActivity( PreferentialActivity.class);
                break;
            case 45://代理中心
                openActivity( AgentCenterActivity.class);
                break;
            case 107://玩具
                openActivity( LiveToyActivity.class);
                break;
            case 108://绑定手机
                startBindPhone();
                break;
            case 109://我的游戏账号
                openActivity( LoginActivity.class);
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The wallet reloads on every resume, whether or not onShow runs below.
        walletHelper.loadUserInfo(refreshListener, context, balanceView, lotteryNameView, loticketLevelView);
        // Together with the reset after it, this makes onShow run from onResume at most once per
        // onInit, and only when the page is visible at that moment.
        if(isVisibleToUser() && needRefresh){
            onShow();
        }
        needRefresh = false;
    }
}
