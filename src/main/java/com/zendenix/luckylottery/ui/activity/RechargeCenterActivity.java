/*
 * Shows a recharge screen with the account balance, a scrolling notice and a three-column grid of
 * payment channels. On every resume it sends the marquee, "car" gift and pay-list requests, and on
 * later resumes also a user-info request. A successful pay-list load, or a user-info load that
 * still reports a first recharge, chains a "first" gift request. That request flags matching grid
 * items so they show a blinking gift badge. The gift fields are filled asynchronously and read
 * when a channel is tapped, so a tap's extras depend on which responses have already arrived.
 */
package com.zendenix.luckylottery.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.zendenix.common.activity.WebViewActivity;
import com.zendenix.common.bean.FirstRechargeGiftBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.http.ApiRequestBuilder;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.AnimationUtil;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.common.UserManager;
import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.data.request.GetPayListRequest;
import com.zendenix.luckylottery.data.response.GetPayListResponse;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.ApiCallback;
import com.zendenix.luckylottery.util.MoneyUtils;
import com.zendenix.luckylottery.util.ViewHelper;
import com.zendenix.luckylottery.view.MarqueeView2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/luckylottery/RechargeCenterActivity")
public class RechargeCenterActivity extends BaseTitleActivity {
    private RecyclerView payListView;
    private TextView accountBalanceText;
    private ImageView refreshButton;
    private BaseQuickAdapter<GetPayListResponse.PayModel, BaseViewHolder> payAdapter;
    /**
     * Set from the tapped "quick" item right before openUrl reads them, so they always describe
     * the last quick channel tapped.
     */
    private String payUrl = "";
    private String fastpayJump = "";
    /**
     * Stays null until the "car" gift response arrives, and every item tap returns early while it
     * is null.
     */
    private JSONArray payIdList;
    /**
     * The "recharge_pay_content" array as JSON text, passed as the "infoGift" extra to channels
     * whose id is in payIdList.
     */
    private String carGiftInfo;
    /**
     * Ids are held as strings, so the match against an int pay_id goes through String.valueOf, and
     * 7 matches "7".
     */
    private String[] firstPayIds;
    private ArrayList<FirstRechargeGiftBean> firstGiftList;
    public MarqueeView2 marqueeView;
    /**
     * Debounce flag for grid taps, set on a tap and cleared by a delayed runnable one second
     * later.
     */
    private boolean clickLocked = false;
    /**
     * Refreshed from the cached user on each resume and after a user-info reload; it gates the
     * first-gift request and the gift badge.
     */
    private boolean isFirstRecharge = false;
    /**
     * Stays true until the first onResume finishes, so the initial resume skips the user-info
     * request.
     */
    private boolean firstLoad = true;

    /**
     * While com.zendenix.common.http.ApiCallback.inMaintenance is set, this does nothing and the caller gets no feedback.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeCenterActivity.class);
        if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_center;
    }

    @Override
    protected void onPreInflate() {
        super.onPreInflate();
        // The tester check uses the lottery module's own UserManager, not the common one imported
        // above, and adds the notice layout before inflation.
        if (com.zendenix.luckylottery.betcalc.UserManager.getInstance(this.getBaseContext()).isTester()) {
            this.addLayoutToContainer(R.layout.layout_try_play_notice);
        }

    }

    @Override
    public void makeStatusBarTransparent() {
        // Lays content out behind a transparent status bar and asks for dark status-bar icons via
        // the light-status-bar flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setVisibility(View.VISIBLE);
        getTitleBar().setTitleText(LocaleStrings.getLocalizedString(R.string.common_recharge_center));
        getTitleBar().setBackBtnVisible(true);
        accountBalanceText = findViewById(R.id.tv_accout_num);
        refreshButton = findViewById(R.id.iv_accout_refresh);
        marqueeView = findViewById(R.id.tv_recharge_marquee);
        // payAdapter is created here, and initData dereferences it to register the click listener.
        initPayList();
        makeStatusBarTransparent();
    }

    @Override
    protected void initData() {
        // Routes a tapped channel by pay_ename: a "company" prefix, exactly "quick", or anything
        // else. Gift extras are attached first so every route carries them.
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ignore further taps for one second
                if (clickLocked) {
                    return;
                }
                clickLocked = true;
                // The lock is set before the payIdList null check, so a tap that is dropped for
                // missing data still blocks taps for the next second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickLocked = false;
                    }
                }, 1000);
                GetPayListResponse.PayModel payModel = (GetPayListResponse.PayModel) adapter.getItem(position);
                String pay_ename = payModel.pay_ename;
                Intent intent = new Intent();
                // Until the "car" gift response has arrived, taps do nothing at all, not even the
                // company or third-party routes.
                if (payIdList == null) {
                    return;
                }
                try {
                    // For example, with payIdList [3,7] a tap on pay_id 7 attaches carGiftInfo,
                    // while pay_id 4 gets no "infoGift" extra.
                    for (int i = 0; i < payIdList.length(); i++) {
                        if (payIdList.getInt(i) == payModel.pay_id) {
                            intent.putExtra("infoGift", carGiftInfo);
                            break;
                        }
                    }
                    // firstPayIds is null until a "first" gift response is parsed, so for
                    // non-first users "infoFirst" is never attached.
                    if (firstPayIds != null) {
                        for (String firstPayIdString : firstPayIds) {
                            if (firstPayIdString.equals(String.valueOf(payModel.pay_id))) {
                                intent.putExtra("infoFirst", firstGiftList);
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Any name with this prefix, such as "company_bank", opens CompanyPayActivity with
                // the channel flag, name and its activity_info list.
                if (pay_ename.startsWith("company")) {
                    intent.setClass(RechargeCenterActivity.this, CompanyPayActivity.class);
                    intent.putExtra("pay_flag", payModel.flag);
                    intent.putExtra("pay_name", payModel.pay_name);
                    intent.putParcelableArrayListExtra("preferential_list", payModel.activity_info);
                    if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                        startActivity(intent);
                    }
                    return;
                }
                // For quick pay, a guest (getIsguest() == 1) first gets a dialog: confirming opens
                // phone binding, cancelling goes on to the payment URL.
                if ("quick".equals(pay_ename)) {
                    payUrl = payModel.fastpay_link;
                    fastpayJump = payModel.fastpay_jump;
                    if (UserManager.getInstance().getUser().getIsguest() == 1) {
                        DialogUtils.showConfirmDialog(RechargeCenterActivity.this, getString(R.string.bettingrecord_tip),
                                getString(R.string.personal_guest_alert),
                                getString(R.string.guest_bind), getString(R.string.recharge_keep), new DialogUtils.CancelListener() {
                                    @Override
                                    public void onCancel() {
                                        // The intent passed on still holds the gift extras added
                                        // above. openUrl reuses it only for the external-browser
                                        // case.
                                        openUrl(intent);
                                    }

                                    @Override
                                    public void onConfirm(Dialog dialog, String switchText) {
                                        openBindPhone();
                                    }
                                });
                    } else {
                        openUrl(intent);
                    }
                    return;
                } else {
                    // Every other channel name falls through to ThirdPayActivity with the same
                    // three extras as the company route.
                    intent.setClass(RechargeCenterActivity.this, ThirdPayActivity.class);
                    intent.putExtra("pay_flag", payModel.flag);
                    intent.putExtra("pay_name", payModel.pay_name);
                    intent.putParcelableArrayListExtra("preferential_list", payModel.activity_info);
                    if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                        startActivity(intent);
                    }

                    return;
                }
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual refresh reloads both the channel list with balance and the user profile.
                // The profile reload may also chain the first-gift request.
                requestPayList();
                requestUserInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The four requests run independently, so their callbacks can arrive in any order.
        isFirstRecharge = UserManager.getInstance().getUser().getIsFirstRecharge() == 1;
        requestMarquee();
        requestCarRechargeGift();
        requestPayList();
        // A later resume reloads the profile only while the cached flag still says first recharge.
        // The reload can then clear the flag after a payment made elsewhere.
        if (!firstLoad && isFirstRecharge) {
            requestUserInfo();
        }
        firstLoad = false;
    }

    private void openBindPhone() {
        Intent intent = new Intent(this, SetUserInfoActivity.class);
        intent.putExtra("extra_set_userinfo_type", "BIND_PHONE");
        startActivity(intent);
    }

    /**
     * Only absolute http or https links are opened. Other values do nothing silently. A jump mode
     * of "out" (any case) hands the link to an external viewer through ACTION_VIEW, and other
     * values load it in WebViewActivity under the "url" extra.
     */
    private void openUrl(Intent intent) {
        if (payUrl != null && !TextUtils.isEmpty(payUrl)
                && (payUrl.startsWith("http://") || payUrl.startsWith("https://"))) {
            if (fastpayJump.equalsIgnoreCase("out")) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(payUrl));
                if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                    startActivity(intent);
                }
            } else {
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url", payUrl));
            }
        }
    }

    /**
     * Queries the channel list with method "account_recharge" and flag "payList". A null service
     * from ApiManager means no request is sent.
     */
    private void requestPayList() {
        final GetPayListRequest payListRequest = new GetPayListRequest();
        payListRequest.setMethod("account_recharge");
        payListRequest.data.setFlag("payList");
        ApiCallback<GetPayListResponse> queryPayListApiCallback = new ApiCallback<GetPayListResponse>(this,
                payListRequest,
                payListRequest.data.flag,
                true, this.getString(R.string.common_loading)) {
            @Override
            public void onSuccess(GetPayListResponse response) {
                if (response != null) {

                    // setNewData replaces the list with fresh items, so isFirst marks from an
                    // earlier gift response are lost here and must be applied again.
                    payAdapter.setNewData(response.data.list);
                    // The balance is prefixed with the yuan sign and formatted by MoneyUtils.
                    accountBalanceText.setText("￥" + MoneyUtils.formatAmount(response.data.userBalance));
                    payAdapter.notifyDataSetChanged();
                }

                // The first-gift request is chained after the new list is in the adapter, because
                // its marking loop only sees items already in payAdapter.
                if (isFirstRecharge) {
                    requestFirstRechargeGift();
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }

            @Override
            public void onServerError(retrofit2.Response<GetPayListResponse> response, int code, String message) {
                ToastUtils2.show3(message);
            }
        };
        LotteryService service = ApiManager.getInstance().createService(LotteryService.class, false, payListRequest, payListRequest.data.flag, queryPayListApiCallback);
        if (service != null) {
            service.queryPayList(payListRequest).enqueue(queryPayListApiCallback);
        }
    }

    /**
     * The three-column grid clears existing decorations before adding its divider, so the divider
     * does not stack if this runs again.
     */
    private void initPayList() {
        payListView = findViewById(R.id.rv_paylist);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        payListView.setLayoutManager(gridLayoutManager);
        ViewHelper.clearItemDecorations(payListView);
        payListView.addItemDecoration(ViewHelper.createDivider(1, R.color.color_eeeeee, this));
        payAdapter = new BaseQuickAdapter<GetPayListResponse.PayModel, BaseViewHolder>(R.layout.layout_paylist_item) {
            @Override
            protected void convert(BaseViewHolder helper, GetPayListResponse.PayModel item) {
                helper.setText(R.id.tv_pay_name, item.pay_name);
                ImageView iconImage = helper.getView(R.id.iv_pay);
                Glide.with(RechargeCenterActivity.this.getApplicationContext())
                        .load(item.pay_img)
                        .into(iconImage);
                // The hot badge shows only when ishot is 1.
                helper.setVisible(R.id.iv_hot, item.ishot == 1 ? true : false);
                ImageView animationImage = helper.getView(R.id.iv_first_gift);
                // The gift icon is hidden first because item views are recycled. It reappears and
                // twinkles only when the item is flagged isFirst and the user is still on a first
                // recharge.
                animationImage.setVisibility(View.INVISIBLE);
                if (item.isFirst == 1 && isFirstRecharge) {
                    animationImage.setVisibility(View.VISIBLE);
                    AnimationUtil.startTwinkle(animationImage);
                }
            }
        };
        payListView.setAdapter(payAdapter);
    }

    /**
     * Posts "home.getRechargeGift" with tag "first" and parses results[0] as an object with
     * "recharge_pay_id_list" and "recharge_pay_content" arrays. Gson turns these into firstPayIds
     * and firstGiftList.
     */
    private void requestFirstRechargeGift() {
        class RechargeGiftCallback extends com.zendenix.common.http.ApiCallback {

            @Override
            public void handleResult(int code, String msg, String[] results) {
                if (code == 0) {
                    // An empty result leaves earlier gift data and marks untouched and shows no
                    // message.
                    if (ApiRequestBuilder.getInstance().isEmpty(results)) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(results[0]);
                        firstPayIds = new Gson().fromJson(
                                jsonObject.getJSONArray("recharge_pay_id_list").toString(),
                                new TypeToken<String[]>() {
                                }.getType());
                        firstGiftList = new Gson().fromJson(
                                jsonObject.getJSONArray("recharge_pay_content").toString(),
                                new TypeToken<ArrayList<FirstRechargeGiftBean>>() {
                                }.getType());
                        // For example, ids ["2","5"] against items with pay_id 1, 2 and 5 flag the
                        // second and third items. set() writes the same object back, then one full
                        // refresh redraws the badges.
                        for (String firstPayIdString : firstPayIds) {
                            for (int i = 0; i < payAdapter.getData().size(); i++) {
                                GetPayListResponse.PayModel payModel = payAdapter.getData().get(i);
                                if (firstPayIdString.equals(String.valueOf(payModel.pay_id))) {
                                    payModel.isFirst = 1;
                                    payAdapter.getData().set(i, payModel);
                                }
                            }
                        }
                        payAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-zero code shows the server message as a toast.
                    ToastUtils2.show3(msg);
                }
            }

            @Override
            public void onError(Response<JsonBean> response) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }
        }

        RechargeGiftCallback rechargeCallback = new RechargeGiftCallback();
        Request request = ApiRequestBuilder.getInstance().post("home.getRechargeGift", "first", false, rechargeCallback);

        if (request != null) {
            request.params("tag", "first", new boolean[0]);
            request.execute(rechargeCallback);
        }
    }

    /**
     * The same endpoint with tag "car" only stores the raw id array and the content text. Nothing
     * is redrawn, and the values are read later at tap time.
     */
    private void requestCarRechargeGift() {
        class RechargeGiftCallback extends com.zendenix.common.http.ApiCallback {

            @Override
            public void handleResult(int code, String msg, String[] results) {
                if (code == 0) {
                    if (ApiRequestBuilder.getInstance().isEmpty(results)) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(results[0]);
                        payIdList = jsonObject.getJSONArray("recharge_pay_id_list");
                        carGiftInfo = jsonObject.getJSONArray("recharge_pay_content").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils2.show3(msg);
                }
            }
        }

        RechargeGiftCallback rechargeCallback = new RechargeGiftCallback();
        Request request = ApiRequestBuilder.getInstance().post("home.getRechargeGift", "car", false, rechargeCallback);

        if (request != null) {
            request.params("tag", "car", new boolean[0]);
            request.execute(rechargeCallback);
        }
    }

    /**
     * Reloads the profile, parses results[0] with fastjson into a UserBean and saves it. The
     * first-recharge flag is then read again from the saved user, so the first-gift request
     * follows only while the flag stays set.
     */
    private void requestUserInfo() {
        ApiRequests.getBaseInfo(new com.zendenix.common.http.ApiCallback() {
            @Override
            public void onError(Response<JsonBean> response) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }

            @Override
            public void handleResult(int code, String msg, String[] results) {
                if (code == 0) {
                    UserBean user = JSON.toJavaObject(JSON.parseObject(results[0]), UserBean.class);
                    UserManager.getInstance().saveUser(user);
                    isFirstRecharge = UserManager.getInstance().getUser().getIsFirstRecharge() == 1;
                    if (isFirstRecharge) {
                        requestFirstRechargeGift();
                    }
                } else {
                    ToastUtils2.show3(msg);
                }
            }
        });
    }

    /**
     * Ignores the result code and shows any non-empty result list. The entries are joined, each
     * followed by three tabs, so ["A","B"] becomes "A\t\t\tB\t\t\t" before it reaches the marquee.
     */
    private void requestMarquee() {
        class MarqueeCallback extends com.zendenix.common.http.ApiCallback {

            @Override
            public void handleResult(int code, String msg, String[] results) {
                if (ApiRequestBuilder.getInstance().isEmpty(results)) {
                    return;
                }
                StringBuilder noticeStringBuilder = new StringBuilder();
                for (String result : results) {
                    noticeStringBuilder.append(result);
                    noticeStringBuilder.append("\t\t\t");
                }
                marqueeView.notifyDataSetChanged();
                marqueeView.setContent(noticeStringBuilder.toString());
            }
        }

        MarqueeCallback marqueeCallback = new MarqueeCallback();
        // The marquee request is sent only when the builder returns a non-null request.
        Request request = ApiRequestBuilder.getInstance().postWithType("home.getMarquee", "car", "", true, marqueeCallback);

        if (request != null) {
            request.execute(marqueeCallback);
        }
    }


}
