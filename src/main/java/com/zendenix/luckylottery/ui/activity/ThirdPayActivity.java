/*
 * Shows the server's third-party recharge channels and lets the user pick a channel, an amount and
 * optionally a promotion, then asks the server for a payment URL and opens it with an ACTION_VIEW
 * intent. Network callbacks do not touch views; they post the response to the static
 * MessageHandler, which routes it to handlePayList, handleOrderStatus or handleJumpUrl. When
 * pay_flag is "aOnlinePayList" the grid holds the first channel of each group and a second list
 * holds the selected group's channels; otherwise the grid holds every channel and the second list
 * is hidden. The selection indexes (selectedGroup, selectedPayWay, selectedAmount,
 * selectedPromotion) are shared with the adapters' convert methods, which read them to highlight
 * items. initData registers listeners on the dialog, views and adapters that initView creates, so
 * initView must run first.
 */
package com.zendenix.luckylottery.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.FirstRechargeGiftBean;
import com.flyco.tablayout.CommonTabLayout;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.common.views.recyclerDecor.ItemSpacingDecoration;
import com.zendenix.common.views.tabIndicator.TabEntry;
import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.adapter.GiftAdapter;
import com.zendenix.luckylottery.api.ApiCallback;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.data.request.GetRechargeJumpUrlRequest;
import com.zendenix.luckylottery.data.request.GetRechargeOrderStatusRequest;
import com.zendenix.luckylottery.data.request.GetThridPayListRequest;
import com.zendenix.luckylottery.data.response.GetPayListResponse;
import com.zendenix.luckylottery.data.response.GetRechargeJumpUrlResponse;
import com.zendenix.luckylottery.data.response.GetRechargeOrderResponse;
import com.zendenix.luckylottery.data.response.GetThridPayListResponse;
import com.zendenix.luckylottery.dialog.SimpleMessageDialog;
import com.zendenix.luckylottery.listener.ClickListener;
import com.zendenix.luckylottery.model.RechargeGift;
import com.zendenix.luckylottery.util.DensityUtil;
import com.zendenix.luckylottery.util.MoneyUtils;
import com.zendenix.luckylottery.util.ScreenUtils;
import com.zendenix.luckylottery.util.ViewHelper;
import com.zendenix.common.views.GradientDrawableView;
import com.zendenix.luckylottery.view.widget.ListDialogFragment;
import com.zendenix.luckylottery.view.widget.NoScrollRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class ThirdPayActivity extends BaseTitleActivity {
    //充值底部相关控件
    private LinearLayout singleAmountLayout;
    private LinearLayout orderProgressLayout;//充值订单状态布局
    private LinearLayout refreshLayout;//刷新充值状态
    private EditText timesEdit;//输入充值金额的控件
    private TextView selectActivityView;//选择参与的活动名称
    private Button submitButton;//提交
    private TextView thirdPayTipView;//三方充值公告信息
    private LinearLayout activityLayout;//参与活动布局
    private TextView payItemNoticeView;//支付通道提示信息
    private View lin3View;//提示信息的分割线
    private View lin1View;//分割线
    private TextView giveMoneyView;//赠送金额
    private View view5;//赠送金额相关的分割线
    private TextView teachView;//充值教程
    /**
     * Grid of fixed amounts. It is shown instead of timesEdit when the chosen channel's use_set is
     * "1", and getInputAmount uses these two visibilities to decide where the amount comes from.
     */
    private NoScrollRecyclerView amountRecycler;
    /**
     * Holds the channels of the selected group. It is used only in online mode and is hidden in
     * onPreInflate otherwise.
     */
    private RecyclerView payWayRecycler;
    /**
     * Two-column grid fed by payFirstAdapter: group heads in online mode, every channel otherwise.
     * handlePayList fixes its height at 260dp once it has more than 8 items.
     */
    private RecyclerView firstPayRecycler;
    private RecyclerView giftRecycler;//首冲赠金列表
    private ListView giftListView;//充值赠送列表
    private RecyclerView orderRecycler;

    //首次充值
    private ConstraintLayout firstRechargeLayout;//首次充值大额赠布局
    private CommonTabLayout amountTabLayout;//大额充值金额选项

    private ListDialogFragment listDialog;//选择参与优惠活动时弹出的列表

    //后台返回的支付通道 接口请求返回的信息
    private final HashMap<String, String> bankNameMap = new HashMap<>();
    /**
     * Channel groups as returned by the server. In online mode, empty or null groups are removed
     * in handlePayList so that group i lines up with grid position i.
     */
    private final ArrayList<List<GetThridPayListResponse.ThridPayAccoutModel>> payWayGroups = new ArrayList<>();
    /**
     * Grid adapter; the item at selectedGroup is drawn as checked.
     */
    private BaseQuickAdapter<GetThridPayListResponse.ThridPayAccoutModel, BaseViewHolder> payFirstAdapter;
    /**
     * Adapter for the channels of the selected group; the item at selectedPayWay gets a checked
     * box.
     */
    private BaseQuickAdapter<GetThridPayListResponse.ThridPayAccoutModel, BaseViewHolder> payWayAdapter;
    /**
     * Adapter for the comma-split amount list; the item at selectedAmount gets the highlighted
     * background.
     */
    private BaseQuickAdapter<String, BaseViewHolder> amountAdapter;

    /**
     * Grid position of the chosen group or channel. It is not reset when the pay list reloads, so
     * the old choice is applied again if it is still in range.
     */
    private int selectedGroup = 0;
    /**
     * Position in amountAdapter; -1 means no amount has been picked, and getInputAmount then
     * returns null in list mode.
     */
    private int selectedAmount = -1;
    /**
     * Position in payWayAdapter in online mode; in the other mode selectPayWay writes the grid
     * position here instead.
     */
    private int selectedPayWay = 0;
    /**
     * 0 is the "choose events" placeholder; a value n above 0 means preferentialList.get(n - 1).
     */
    int selectedPromotion;//选择的优惠活动索引
    /**
     * Limits parsed from the selected channel in range mode; getInputAmount checks them only while
     * the input box is shown.
     */
    private double minDeposit;
    private double maxDeposit;
    ArrayList<GetPayListResponse.ActivityInfoBean> preferentialList;//优惠活动列表
    private List<String> activityNames;//优惠活动名称列表
    private ArrayList<FirstRechargeGiftBean> firstRechargeGifts;//首冲大额赠及 大额充值
    private String giftInfo;//充值赠送信息

    /**
     * Static, so every initView replaces it, and the API callbacks read it only when a response
     * arrives.
     */
    private static MessageHandler handler;
    private String payName;//支付名称
    /**
     * Read from the "pay_flag" extra and sent as the pay list request flag; "aOnlinePayList" turns
     * on online mode.
     */
    private String payFlag;
    private boolean onlinePayList = false;

    //Handler 消息类型
    private static class MessageCode {
        /**
         * Values for Message.what; MessageHandler switches on these three.
         */
        static final int PayList_Succ = 0;//支付列表
        static final int OrderStatus_Succ = 1;//充值订单状态
        static final int JumpUrl_Succ = 2;//充值Url
    }

    /**
     * Time of the last accepted refresh tap; 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    /**
     * Set just before the jump request. It is cleared on request error, server error, a launched
     * URL, or the confirm dialog's primary button, and while it is true submit taps are ignored.
     */
    boolean paying = false;//点击充值防止重复
    //打开绑定手机号界面
    final void openBindPhone() {
        // Opens the user info screen in phone-binding mode; reached from the guest warning dialog.
        Intent intent = new Intent(this, SetUserInfoActivity.class);
        intent.putExtra("extra_set_userinfo_type",
                "BIND_PHONE");
        startActivity(intent);
    }

    /**
     * 获取并校验充值金额，不合法时返回 null
     */
    final String getInputAmount() {
        // Stays null when neither amount source is visible. isShown also requires every ancestor
        // to be visible, so a box inside a hidden layout does not count.
        String inputAmount = null;//输入的金额
        /**
         *  USE_SET (0:金额范围; 1:金额列表)
         *  金额范围 或 自定义金额范围
         */
        if (timesEdit.isShown()) {
            inputAmount = timesEdit.getText().toString().trim();//输入框的金额
            // Range mode: the typed value is checked against the channel's limits. For example,
            // with min 100 and max 5000, typing 50 shows recharge_less plus "100.0" and returns
            // null.
            double v = MoneyUtils.parseAmount(inputAmount);
            //自定义金额的范围 大于最大金额
            if (v > maxDeposit) {
                ToastUtils2.show3(getString(R.string.recharge_more) + maxDeposit);
                return null;
            }
            //充值金额小于最小金额
            if (v < minDeposit) {
                ToastUtils2.show3(getString(R.string.recharge_less) + minDeposit);
                return null;
            }
        } else if (amountRecycler.isShown()) {
            // The bounds check guards against a stale selectedAmount after a shorter amount list
            // is loaded; an out-of-range index yields null.
            if (selectedAmount >= 0 && selectedAmount < amountAdapter.getItemCount()) {
                inputAmount = amountAdapter.getItem(selectedAmount);
            }
        }
        return inputAmount;
    }

    /**
     * 设置首冲大额赠的金额选项和赠金列表
     */
    private void setupFirstRechargeGifts() {
        //底部赠金布局
        int scale = Math.max(1, 1080 / ScreenUtils.getScreenWidth(this));
        // scale above is 1080 divided by the screen width in integer math, at least 1. A 540px
        // screen gives 2, a 1080px screen 1, and a 1440px screen gives 0, raised to 1. The gift
        // panel is 340dp times that scale, centered.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) firstRechargeLayout.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(340 * scale);
        layoutParams.gravity = Gravity.CENTER;
        firstRechargeLayout.setLayoutParams(layoutParams);

        //获取赠金的recyclerview
        giftRecycler = findViewById(R.id.rcv_gift);
        // Horizontal strip of gift items, spaced 5dp times scale; it gets its adapter in
        // refreshFirstGiftList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        giftRecycler.setLayoutManager(layoutManager);
        giftRecycler.addItemDecoration(new ItemSpacingDecoration(DensityUtils.dpToPx(5 * scale)));

        //tab列表数据
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // One tab per gift tier, titled with the tier's amount.
        for (FirstRechargeGiftBean amountItem : firstRechargeGifts) {
            TabEntry tabEntry = new TabEntry(amountItem.amount, 0, 0);
            tabEntities.add(tabEntry);
        }
        amountTabLayout.setTabData(tabEntities);
        //默认选中 第0项的赠金 布局
        refreshFirstGiftList(0);
        //标识文字
        for (int position = 0; position < firstRechargeGifts.size(); position++) {
            //标识为空不显示
            if (TextUtils.isEmpty(firstRechargeGifts.get(position).checked)) {
                // A tier whose checked field is empty has its tab title view hidden.
                amountTabLayout.getTitleView(position).setVisibility(View.GONE);
            } else if (firstRechargeGifts.get(position).checked.equals("recommendation")) {
                // checked equal to "recommendation" gets the recommend badge; any other non-empty
                // value gets the hot badge.
                amountTabLayout.setMsgText(position, LocaleStrings.getLocalizedString(R.string.recharge_first_recommend));
            } else {
                amountTabLayout.setMsgText(position, LocaleStrings.getLocalizedString(R.string.recharge_first_hot));
            }
        }
        //单击 tab 的listener
        amountTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //赠金布局 内容改变
                refreshFirstGiftList(position);
            }

            @Override
            public void onTabReselect(int position) {
                //暂不处理
            }
        });
        //默认选中第0个
        amountTabLayout.setCurrentTab(0);
    }

    //请求充值订单获取状态
    private void requestRechargeOrderStatus() {
        // Sends flag "getFastOrders" for method "account_myrecharge". Only success is acted on;
        // both error callbacks are empty, so the order layout stays as it was.
        GetRechargeOrderStatusRequest request = new GetRechargeOrderStatusRequest();
        request.setMethod("account_myrecharge");
        request.data.flag = "getFastOrders";
        ApiCallback<GetRechargeOrderResponse> responseApiCallback = new ApiCallback<GetRechargeOrderResponse>(this, request, request.data.flag, true, "") {
            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onSuccess(GetRechargeOrderResponse mResponse) {
                // Hands the response to the main-thread handler; handleOrderStatus then decides
                // whether the submit button comes back.
                android.os.Message msg = handler.obtainMessage();
                msg.what = MessageCode.OrderStatus_Succ;
                msg.obj = mResponse;
                handler.sendMessage(msg);
            }

            @Override
            public void onServerError(Response<GetRechargeOrderResponse> response, int errCode, String errMsg) {
            }
        };
        //api 参数
        ApiManager instance = ApiManager.getInstance();
        // When createService returns null, no request is sent and no callback fires.
        LotteryService service
                = instance.createService(LotteryService.class,
                false,
                request,
                request.data.flag,
                responseApiCallback);
        //service 回调
        if (service != null) {
            service.queryRechargeOrderStatus(request)
                    .enqueue(responseApiCallback);
        }
    }

    //获取支付列表
    private void requestPayList() {
        // Loads the channel list for payFlag. It is called from onPreInflate and on every
        // onResume, and its result reaches handlePayList through the handler.
        GetThridPayListRequest request = new GetThridPayListRequest();
        request.setMethod("account_recharge");
        request.data.setFlag(payFlag);
        ApiCallback<GetThridPayListResponse> responseApiCallback = new ApiCallback<GetThridPayListResponse>(this, request, request.data.flag) {
            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onSuccess(GetThridPayListResponse mResponse) {
                android.os.Message msg = handler.obtainMessage();
                msg.what = MessageCode.PayList_Succ;
                msg.obj = mResponse;
                handler.sendMessage(msg);
            }

            @Override
            public void onServerError(Response<GetThridPayListResponse> response, int errCode, String errMsg) {
            }
        };
        //api 请求
        ApiManager instance = ApiManager.getInstance();
        LotteryService service
                = instance.createService(LotteryService.class, true,
                request, request.data.flag, responseApiCallback);
        if (service != null) {
            service.queryThridPayList(request)
                    .enqueue(responseApiCallback);
        }
    }

    //显示“赠送金额”列表或首冲布局的赠送列表
    private void refreshGiftList() {
        //首冲显示首冲大额赠，隐藏赠送金额
        if (firstRechargeGifts != null && UserManager.getInstance().getUser().getIsFirstRecharge() == 1) {
            //赠送列表隐藏
            findViewById(R.id.recharge_list_layout).setVisibility(View.GONE);
            //首冲大额赠布局显示
            firstRechargeLayout.setVisibility(View.VISIBLE);
            // Used only when the "infoFirst" extra was present and the current user's
            // first-recharge flag is 1; the plain gift list is then hidden.
            setupFirstRechargeGifts();//首冲赠送列表
        } else {
            //首冲大额赠布局隐藏
            firstRechargeLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(giftInfo)) {
                //获取充值赠送信息
                Gson gson = new Gson();
                // giftInfo must be a JSON array of RechargeGift objects; Gson throws
                // JsonSyntaxException on malformed text.
                List<RechargeGift> rechargeGifts = gson.fromJson(giftInfo, new TypeToken<List<RechargeGift>>() {
                }.getType());
                //设置赠送列表
                giftListView.setAdapter(new GiftAdapter(this, rechargeGifts));
                //赠送列表 显示
                findViewById(R.id.recharge_list_layout).setVisibility(View.VISIBLE);
            } else {
                //赠送列表 隐藏
                findViewById(R.id.recharge_list_layout).setVisibility(View.GONE);
            }
        }
    }

    //刷新支付通道：在线支付时显示所选分组内的通道，否则直接选中所选通道
    private void refreshPayWays() {
        // Online mode resets the channel selection to 0 and loads the chosen group into the second
        // list; other modes select the grid item directly.
        if (onlinePayList) {
            // An out-of-range selectedGroup, for example after a reload returned fewer groups,
            // leaves the lists unchanged.
            if (selectedGroup < payWayGroups.size()) {
                selectedPayWay = 0;
                List<GetThridPayListResponse.ThridPayAccoutModel> payWays = payWayGroups.get(selectedGroup);
                payWayAdapter.setNewData(payWays);

                ViewGroup.LayoutParams layoutParams = payWayRecycler.getLayoutParams();
                //超过4个时固定高度
                if (payWays.size() > 4) {
                    // More than 4 channels caps the list at 180dp so it scrolls; -2 is
                    // WRAP_CONTENT.
                    layoutParams.height = DensityUtil.dpToPx(180, getBaseContext());
                } else {
                    layoutParams.height = -2;
                }
                payWayRecycler.setLayoutParams(layoutParams);
                // Redraws the grid so the checked card follows selectedGroup.
                payFirstAdapter.notifyDataSetChanged();
                // Also refreshes the notice, amount mode and tutorial link for the group's first
                // channel.
                selectPayWay(payWayAdapter, 0);
            }
        } else {
            selectPayWay(payFirstAdapter, selectedGroup);
        }
    }

    //申请 充值跳转 api 请求
    final void requestRechargeJump(String amount, String prizeId) {
        //获取 支付模型
        GetThridPayListResponse.ThridPayAccoutModel payAm;
        // Takes the channel from the second list in online mode and from the grid otherwise, using
        // the same indexes that drive the highlights.
        if (onlinePayList) {
            payAm = payWayAdapter.getItem(selectedPayWay);
        } else {
            payAm = payFirstAdapter.getItem(selectedGroup);
        }
        //充值跳转参数
        GetRechargeJumpUrlRequest request = new GetRechargeJumpUrlRequest();
        request.setMethod("account_rechargejump");
        request.data.money = amount + "";
        request.data.id = payAm.getId();
        request.data.payname = payAm.getPayname();
        request.data.paytypeid = payAm.getPaytypeid();
        request.data.companybanktype = payAm.getPaytype();
        // Empty string when no promotion is selected, since the caller passes an empty
        // StringBuilder's text.
        request.data.prizeId = prizeId;

        // Only a successful response leads to a redirect; both failure paths clear paying so the
        // user can submit again.
        ApiCallback<GetRechargeJumpUrlResponse> responseApiCallback = new ApiCallback<GetRechargeJumpUrlResponse>(getBaseContext(), request, null) {
            @Override
            public void onError(Throwable t) {
                paying = false;
            }

            @Override
            public void onSuccess(GetRechargeJumpUrlResponse mResponse) {
                // paying is not cleared here; handleJumpUrl clears it once the viewer is launched.
                android.os.Message msg = handler.obtainMessage();
                msg.what = MessageCode.JumpUrl_Succ;
                msg.obj = mResponse;
                handler.sendMessage(msg);
            }

            @Override
            public void onServerError(Response<GetRechargeJumpUrlResponse> response, int errCode, String errMsg) {
                paying = false;
            }
        };
        //api 请求
        ApiManager instance = ApiManager.getInstance();
        LotteryService service
                = instance.createService(LotteryService.class,
                false,
                request,
                null,
                responseApiCallback);
        //回调
        if (service != null) {
            service.queryRechargeJumpUrl(request)
                    .enqueue(responseApiCallback);
        }
    }

    //优惠赠送文本更新=>afterTextChanged
    private void updateDonationText(Editable s) {
        // Placeholder "--" when no promotion is chosen, which also covers the case with no
        // preferential list, so preferentialList is only indexed when selectedPromotion > 0.
        if (selectedPromotion == 0) {
            giveMoneyView.setText(String.format(getString(R.string.recharge_donation), "--"));
        } else {
            if (s != null && s.toString().isEmpty() == false) {
                // The text must parse as a double; parseDouble throws NumberFormatException
                // otherwise.
                double money = Double.parseDouble(s.toString());
                GetPayListResponse.ActivityInfoBean activityInfoBean = preferentialList.get(selectedPromotion - 1);
                // send_type "1" gives a fixed prize once the amount reaches recharge_amount. For
                // example, with recharge_amount 100 and prize 20, an amount of 150 shows 20 and an
                // amount of 80 shows "--".
                if (activityInfoBean.getSend_type().equals("1")) {
                    if (money >= activityInfoBean.getRecharge_amount()) {
                        giveMoneyView.setText(String.format(getString(R.string.recharge_donation), activityInfoBean.getPrize()));
                    } else {
                        giveMoneyView.setText(String.format(getString(R.string.recharge_donation), "--"));
                    }
                } else {
                    // Any other send_type gives a percentage capped by high_benefit. For example,
                    // 500 at send_ratio 10 is 50.0; with high_benefit 30 it shows 30.0, since
                    // String.valueOf keeps the ".0".
                    double deviationMoney = money * activityInfoBean.getSend_ratio() / 100;
                    if (deviationMoney > activityInfoBean.getHigh_benefit()) {
                        deviationMoney = activityInfoBean.getHigh_benefit();
                    }
                    giveMoneyView.setText(String.format(getString(R.string.recharge_donation), String.valueOf(deviationMoney)));
                }
            } else {
                giveMoneyView.setText(String.format(getString(R.string.recharge_donation), "--"));
            }
        }
    }

    /**
     * 选中支付通道，更新提示信息、充值金额方式和充值教程
     *
     * @param qAdapter 支付通道列表的 adapter
     * @param position 选中的位置
     */
    private void selectPayWay(BaseQuickAdapter<GetThridPayListResponse.ThridPayAccoutModel, BaseViewHolder> qAdapter, int position) {
        // Positions past the end of the adapter are ignored and leave every selection unchanged.
        if (position >= qAdapter.getItemCount()) {
            return;
        }
        selectedPayWay = position;
        // Redraws the adapter so the checked state moves to the new position.
        qAdapter.notifyDataSetChanged();
        //选中的支付模型
        GetThridPayListResponse.ThridPayAccoutModel item = qAdapter.getItem(position);
        //设置充值提示
        String sMnotice = item.getNotice();//充值提示
        // A non-empty notice is shown with a heart prefix, and the two divider lines are shown
        // with it; an empty or null notice hides all three.
        if (sMnotice != null && sMnotice.isEmpty() == false) {
            payItemNoticeView.setText("❤" + sMnotice);
            payItemNoticeView.setVisibility(View.VISIBLE);
            lin1View.setVisibility(View.VISIBLE);
            lin3View.setVisibility(View.VISIBLE);
        } else {
            payItemNoticeView.setText("");
            payItemNoticeView.setVisibility(View.GONE);
            lin1View.setVisibility(View.GONE);
            lin3View.setVisibility(View.GONE);
        }
        /**
         * 充值金额设置
         * USE_SET (0:金额范围; 1:金额列表）
         * 金额列表 => 分割显示items
         * 金额范围 => 直接显示hint
         */
        if (item.getUse_set().equals("1")) {//金额列表
            // List mode hides the input box, so getInputAmount reads selectedAmount instead.
            // selectedAmount itself is left as it was.
            timesEdit.setVisibility(View.GONE);
            amountRecycler.setVisibility(View.VISIBLE);

            // amount_set is split on commas with no trimming: "100,200,500" becomes three grid
            // items.
            List<String> asList = Arrays.asList(item.getAmount_set().split(","));
            amountAdapter.setNewData(asList);
        } else {//范围
            // Range mode keeps minDeposit and maxDeposit for getInputAmount; list mode leaves the
            // old values in place, unread while the box is hidden.
            singleAmountLayout.setVisibility(View.VISIBLE);
            amountRecycler.setVisibility(View.GONE);
            timesEdit.setVisibility(View.VISIBLE);
            String sMinMoney = item.getMindeposit();
            String sMaxMoney = item.getMaxdeposit();
            minDeposit = MoneyUtils.parseAmount(sMinMoney);
            maxDeposit = MoneyUtils.parseAmount(sMaxMoney);
            // The hint shows the raw server strings joined by "-", for example the limit label
            // followed by "100-5000".
            timesEdit.setHint(getString(R.string.recharge_limit) + sMinMoney + "-" + sMaxMoney);
        }
        //充值视频教程
        setupTeachLink(item.getClassname(), item.getClassurl());
    }

    /**
     * Opens the returned URL with an ACTION_VIEW intent. While com.zendenix.common.http.ApiCallback.inMaintenance is set,
     * nothing is launched and paying stays true.
     */
    private void handleJumpUrl(GetRechargeJumpUrlResponse mResponse) {
        // A null response leaves paying set, so further submit taps are ignored.
        if (mResponse != null) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(mResponse.data));
            if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                startActivity(intent);
                paying = false;
            }
        }
    }

    private void handleOrderStatus(GetRechargeOrderResponse mResponse) {
        // Only status "1" brings back the submit button and hides the progress layout; any other
        // value, including null, shows the progress layout and leaves the button as it is.
        if ("1".equals(((GetRechargeOrderResponse.Data) mResponse.data).status)) {
            submitButton.setVisibility(View.VISIBLE);
            orderProgressLayout.setVisibility(View.GONE);
        } else {
            orderProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    private void handlePayList(GetThridPayListResponse mResponse) {
        //充值订单
        if (mResponse.data.abLimitOrders != null && mResponse.data.abLimitOrders.size() > 0) {
            orderProgressLayout.setVisibility(View.VISIBLE);
            orderRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            BaseQuickAdapter<GetThridPayListResponse.Order, BaseViewHolder> qa = new BaseQuickAdapter<GetThridPayListResponse.Order, BaseViewHolder>(R.layout.layout_recharge_order_item) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, GetThridPayListResponse.Order order) {
                    baseViewHolder.setText(R.id.tv_time, order.inserttime);
                    baseViewHolder.setText(R.id.tv_amount, order.apply_amount);
                }
            };
            submitButton.setVisibility(View.GONE);
            orderRecycler.setAdapter(qa);
            qa.setNewData(mResponse.data.abLimitOrders);
        } else {
            submitButton.setVisibility(View.VISIBLE);
            orderProgressLayout.setVisibility(View.GONE);
        }
        // Refilled before the adapters are refreshed, so bank labels in the second list match this
        // response.
        bankNameMap.clear();
        bankNameMap.putAll(mResponse.data.aBankNameMap);
        payWayGroups.clear();
        // A null list shows the disabled toast and backs out; the rest of the method still runs,
        // with no groups.
        if (mResponse.data.list != null) {
            payWayGroups.addAll(mResponse.data.list);
        } else {
            ToastUtils2.show3(getString(R.string.profitandloss_disable_tip));
            onBackPressed();
        }
        List<GetThridPayListResponse.ThridPayAccoutModel> ways = new ArrayList<>();
        if (onlinePayList) {
            // Drops empty or null groups in place; remove(i--) re-checks the same index. For
            // example, [A],[],[B] becomes [A],[B] and the grid gets A's and B's first channels.
            for (int i = 0; i < payWayGroups.size(); i++) {
                List<GetThridPayListResponse.ThridPayAccoutModel> pays = payWayGroups.get(i);
                if (pays != null && !pays.isEmpty()) {
                    ways.add(pays.get(0));
                } else {
                    payWayGroups.remove(i--);
                }
            }
        } else {
            // Outside online mode every channel from every group becomes its own grid item.
            for (List<GetThridPayListResponse.ThridPayAccoutModel> ways2 : payWayGroups) {
                ways.addAll(ways2);
            }
        }
        payFirstAdapter.setNewData(ways);

        ViewGroup.LayoutParams layoutParams = firstPayRecycler.getLayoutParams();
        // More than 8 items, which is more than four rows of two, caps the grid at 260dp.
        if (payFirstAdapter.getData().size() > 8) {
            layoutParams.height = DensityUtil.dpToPx(260, getBaseContext());
        } else {
            layoutParams.height = -2;
        }
        firstPayRecycler.setLayoutParams(layoutParams);
        // Applies the kept selectedGroup to the new data; an out-of-range index is ignored by
        // refreshPayWays or selectPayWay.
        refreshPayWays();
    }

    //设置充值教程
    private void setupTeachLink(final String title, final String url) {
        // A tutorial needs both a title and a URL; with either one empty the link is hidden.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            teachView.setVisibility(View.GONE);
        } else {
            teachView.setVisibility(View.VISIBLE);
            // Two spaces are appended and the last one is replaced by the video icon. For "Guide"
            // the text is 7 characters long and the icon covers index 6.
            String teachText = title + "  ";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(teachText);
            ImageSpan imageSpan = new ImageSpan(this, R.mipmap.icon_video, ImageSpan.ALIGN_BASELINE);
            spannableStringBuilder.setSpan(imageSpan, teachText.length() - 1, teachText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            teachView.setText(spannableStringBuilder);
            teachView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the tutorial URL in WebViewActivity, titled with the tutorial name.
                    Intent intent = new Intent();
                    intent.setClass(ThirdPayActivity.this, WebViewActivity.class);
                    intent.putExtra("extra_url", url);
                    intent.putExtra("webview_title_name", title);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 首冲大额赠：显示所选金额对应的提示和赠金列表
     *
     * @param index 下标
     */
    private void refreshFirstGiftList(int index) {
        // index must be a valid position in firstRechargeGifts; the tip is filled with that tier's
        // amount.
        TextView tipTextView = findViewById(R.id.tv_first_gift_tip);
        //显示选中的额度
        tipTextView.setText(LocaleStrings.getLocalizedString(R.string.recharge_big_gift, firstRechargeGifts.get(index).amount));
        //设置赠金的列表
        com.zendenix.common.adapter.GiftAdapter adapter = new com.zendenix.common.adapter.GiftAdapter(this, firstRechargeGifts.get(index).list, 0);
        giftRecycler.setAdapter(null);
        giftRecycler.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thrid_pay;
    }

    @Override
    protected void onPreInflate() {
        super.onPreInflate();
        Intent intent = getIntent();
        // The intent must carry "pay_flag"; equals on a missing extra throws NullPointerException.
        payFlag = intent.getStringExtra("pay_flag");
        onlinePayList = payFlag.equals("aOnlinePayList");
        if (!onlinePayList) {
            payWayRecycler.setVisibility(View.GONE);
        }
        // First pay list request; onResume sends another.
        requestPayList();
    }

    /**
     * 设置各控件的监听
     */
    @Override
    protected void initData() {
        //选择优惠活动
        listDialog.setDialogFragmentListSelectInterface(new ListDialogFragment.DialogFragmentListSelectInterface() {
            @Override
            public void onItemSelected(int selectedLotteryIndex) {
                // Index 0 is the placeholder name, which matches selectedPromotion 0 meaning no
                // promotion.
                selectActivityView.setText(activityNames.get(selectedLotteryIndex));
                selectedPromotion = selectedLotteryIndex;
                Editable text = timesEdit.getText();
                // In list mode the amount is the picked grid item, not the hidden input box.
                if (amountRecycler.getVisibility() == View.VISIBLE && selectedAmount >= 0 && selectedAmount < amountAdapter.getItemCount()) {
                    text = new SpannableStringBuilder(amountAdapter.getItem(selectedAmount));
                }
                // Recomputes the donation with the new promotion against the current amount.
                updateDonationText(text);
            }
        });
        /**
         * 活动=>点击打开列表对话框
         */
        activityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the promotion names that initView passed to the dialog.
                listDialog.show(getSupportFragmentManager(), "listDialogFragment");
            }
        });
        //提交充值
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重复点击充值
                if (paying) {//充值过程中……
                    return;
                }
                // null means the amount failed its range check (a toast was already shown) or no
                // grid amount was picked.
                final String sMoney = getInputAmount();
                if (sMoney == null) {
                    return;
                }
                //参与活动的 prize id
                StringBuilder description = new StringBuilder();

                //金额
                double money = Double.parseDouble(sMoney);
                //选中了优惠活动
                if (selectedPromotion > 0) {
                    // prize_id is sent as prizeId. send_type "2" enforces low_deposit and
                    // send_type "1" enforces recharge_amount; for example, with recharge_amount
                    // 200 an amount of 100 shows the toast and nothing is sent.
                    GetPayListResponse.ActivityInfoBean activityInfoBean = preferentialList.get(selectedPromotion - 1);
                    description.append(activityInfoBean.getPrize_id());
                    if (activityInfoBean.getSend_type().equals("2")) {
                        //充值金额小于最低金额
                        if (money < activityInfoBean.getLow_deposit()) {
                            ToastUtils2.show3(getString(R.string.recharge_less) + activityInfoBean.getLow_deposit());
                            return;
                        }
                    }
                    if (activityInfoBean.getSend_type().equals("1")) {//固定赠送金额
                        //充值金额小于参与金额
                        if (money < activityInfoBean.getRecharge_amount()) {
                            ToastUtils2.show3("充值金额不能小于参与活动金额：" + activityInfoBean.getRecharge_amount());
                            return;
                        }
                    }
                }
                //提交充值金额弹窗
                SimpleMessageDialog dialog = new SimpleMessageDialog(ThirdPayActivity.this);
                // Asks the user to confirm the amount; nothing is requested until the secondary
                // button is pressed.
                dialog.setTitleText(String.format(getString(R.string.recharge_amount_is), sMoney));
                dialog.show();
                dialog.setListener(new ClickListener() {
                    @Override
                    public void onPrimaryClick(View view) {
                        // The primary button only clears paying; no request is made.
                        paying = false;
                    }
                    @Override
                    public void onSecondaryClick(View view) {
                        // The secondary button confirms the recharge.
                        dialog.dismiss();
                        //游客提示
                        if (UserManager.getInstance().getUser().getIsguest() == 1) {
                            // Guests get a choice: confirm opens phone binding, and cancel carries
                            // on with the same amount and prize id.
                            DialogUtils.showConfirmDialog(ThirdPayActivity.this, getString(R.string.bettingrecord_tip),
                                    getString(R.string.personal_guest_alert),
                                    getString(R.string.guest_bind),
                                    getString(R.string.recharge_keep), new DialogUtils.CancelListener() {
                                        @Override
                                        public void onCancel() {
                                            // paying is set before the request so taps while it is
                                            // in flight return early.
                                            paying = true;
                                            requestRechargeJump(sMoney, description.toString());
                                        }

                                        @Override
                                        public void onConfirm(Dialog d, String editTxt) {
                                            openBindPhone();
                                        }
                                    });
                        } else {
                            // Same guard for registered users, who go straight to the jump
                            // request.
                            paying = true;
                            //跳转充值支付
                            requestRechargeJump(sMoney, description.toString());
                        }
                    }
                });
            }
        });
        /**
         * 点击选择金额列表Item
         */
        amountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Selects the amount, redraws the highlights, shows the donation for that amount
                // and enables submit.
                selectedAmount = i;
                baseQuickAdapter.notifyDataSetChanged();
                updateDonationText(new SpannableStringBuilder(amountAdapter.getItem(i)));
                submitButton.setEnabled(true);
            }
        });
        /**
         * 输入充值金额时
         */
        timesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //非空时才能提交
            @Override
            public void afterTextChanged(Editable s) {
                // The donation updates on every edit, and submit stays enabled only while the box
                // is non-empty.
                updateDonationText(s);
                if (!TextUtils.isEmpty(s.toString())) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });
        //点击支付通道
        payWayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // adapter here is payWayAdapter, so the channel is chosen within the current
                // group.
                selectPayWay(adapter, position);
            }
        });
        //点击支付分组
        payFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A new group or channel reloads the dependent list and notice through
                // refreshPayWays.
                selectedGroup = position;
                refreshPayWays();
            }
        });
    }

    /**
     * 1.获取界面传入的数据
     * 2.初始化界面上的view 和 Adapter
     */
    @Override
    protected void initView() {
        // Creates the handler that all three API callbacks post to.
        handler = new MessageHandler(this);
        Intent intent = getIntent();
        //支付名称
        payName = intent.getStringExtra("pay_name");
        //充值送金信息
        giftInfo = intent.getStringExtra("infoGift");
        //首冲大额赠
        firstRechargeGifts = (ArrayList<FirstRechargeGiftBean>) intent.getSerializableExtra("infoFirst");
        //后台充值优惠活动列表
        preferentialList = intent.getParcelableArrayListExtra("preferential_list");

        //初始化标题，名称，返回按钮
        getTitleBar().setVisibility(View.VISIBLE);
        // The title comes from the "pay_name" extra.
        getTitleBar().setTitleText(payName);
        getTitleBar().setBackBtnVisible(true);

        //初始化控件
        timesEdit = (EditText) findViewById(R.id.et_times);
        submitButton = (Button) findViewById(R.id.tv_submit);
        payItemNoticeView = (TextView) findViewById(R.id.tv_pay_item_notice);
        lin1View = findViewById(R.id.lin1);
        //充值公告
        thirdPayTipView = (TextView) findViewById(R.id.tv_thrid_pay_tip);
        singleAmountLayout = (LinearLayout) findViewById(R.id.ll_single_amount);

        lin3View = findViewById(R.id.lin3);
        giveMoneyView = (TextView) findViewById(R.id.tv_third_pay_give_money);
        view5 = findViewById(R.id.view_5);

        // The list dialog receives its names below; the listener is attached later in initData.
        listDialog = new ListDialogFragment();
        activityNames = new ArrayList<>();
        activityLayout = (LinearLayout) findViewById(R.id.ll_join_activity);
        selectActivityView = (TextView) findViewById(R.id.tv_select_activity);
        orderProgressLayout = (LinearLayout) findViewById(R.id.layout_rechare_order_in_progressing);

        orderRecycler = orderProgressLayout.findViewById(R.id.rv_order_list);
        refreshLayout = (LinearLayout) findViewById(R.id.ll_refresh);
        giftListView = (ListView) findViewById(R.id.recharge_list_gift);
        firstRechargeLayout = (ConstraintLayout) findViewById(R.id.layout_first_recharge_gift);
        amountTabLayout = (CommonTabLayout) findViewById(R.id.cl_amount);

        //活动列表数据
        if(preferentialList==null){
            // With no preferential list the activity row and donation text are hidden, and
            // selectedPromotion stays 0.
            activityLayout.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            giveMoneyView.setVisibility(View.GONE);
        }else{
            // The placeholder at index 0 shifts every promotion name by one, which is why
            // selection n maps to preferentialList.get(n - 1).
            activityNames.add(getString(R.string.recharge_choose_events));
            for (GetPayListResponse.ActivityInfoBean activityInfoBean : preferentialList) {
                activityNames.add(activityInfoBean.getPromotion_name());
            }
            listDialog.setItems(activityNames);
        }

        payWayRecycler = (RecyclerView) findViewById(R.id.rv_pay_way);
        firstPayRecycler = (RecyclerView) findViewById(R.id.recycler_third_first);
        // Two-column grid for group heads or channels.
        firstPayRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        payWayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Fill and stroke colours for checked and unchecked grid cards.
        final int checkedBack = Color.parseColor("#FFFBF1");
        final int checkedStorke = Color.parseColor("#FE553E");
        final int normalBack = Color.parseColor("#FFFFFF");
        final int normalStorke = Color.parseColor("#C0C0C0");
        payFirstAdapter = new BaseQuickAdapter<GetThridPayListResponse.ThridPayAccoutModel, BaseViewHolder>(R.layout.layout_pay_first_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GetThridPayListResponse.ThridPayAccoutModel item) {
                ImageView imageView = baseViewHolder.getView(R.id.iv_pay_item_icon);
                GradientDrawableView gradientDrawableView = baseViewHolder.getView(R.id.view_pay_item_back);
                // The card whose position equals selectedGroup is drawn checked. Only a full
                // notifyDataSetChanged repaints the old and new cards.
                if (baseViewHolder.getLayoutPosition() == selectedGroup) {
                    gradientDrawableView.setMyBackColor(checkedBack);
                    gradientDrawableView.setStorkColor(checkedStorke);
                    baseViewHolder.setChecked(R.id.iv_check_first, true);
                } else {
                    gradientDrawableView.setMyBackColor(normalBack);
                    gradientDrawableView.setStorkColor(normalStorke);
                    baseViewHolder.setChecked(R.id.iv_check_first, false);
                }
                // Online mode always shows the bundled icon; other modes load iconurl, where a
                // null URL becomes the string "null" through concatenation.
                if (onlinePayList) {
                    //只有本地图片
                    Glide.with(imageView).load(R.mipmap.icon_wangyi_pay).into(imageView);
                } else {
                    Glide.with(imageView).load(item.getIconurl() + "").into(imageView);
                }
                baseViewHolder.setText(R.id.tv_pay_item_title, item.getSobriquet());
                baseViewHolder.setText(R.id.tv_pay_item_detail, item.getPayname());
            }
        };
        payWayAdapter = new BaseQuickAdapter<GetThridPayListResponse.ThridPayAccoutModel, BaseViewHolder>(R.layout.layout_pay_way_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GetThridPayListResponse.ThridPayAccoutModel item) {
                ImageView imageIcon = (ImageView) baseViewHolder.getView(R.id.iv_icon);
                Glide.with(imageIcon).load(item.getIconurl() + "").into(imageIcon);
                // Shows the bank label for the paytype with the payname in brackets; an unmapped
                // paytype prints "null".
                baseViewHolder.setText(R.id.tv_way, bankNameMap.get(item.getPaytype()) + "(" + item.getPayname() + ")");
                CheckBox checkBox = (AppCompatCheckBox) baseViewHolder.getView(R.id.cb_select_pay_item);
                // Checks only the row at selectedPayWay.
                if (selectedPayWay == baseViewHolder.getLayoutPosition()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        };


        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows at most one status request per 10,000 ms. For example, a tap 5 s after an
                // accepted tap is ignored.
                if (System.currentTimeMillis() - lastClickTime > 10000) {
                    requestRechargeOrderStatus();
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });


        payWayRecycler.setAdapter(payWayAdapter);
        firstPayRecycler.setAdapter(payFirstAdapter);

        amountRecycler = (NoScrollRecyclerView) findViewById(R.id.rv_amount_list);
        // Four columns of fixed amounts.
        amountRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        amountRecycler.addItemDecoration(ViewHelper.createDivider(9, 12, R.color.white, this));
        amountAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_pay_amount_list_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String str) {
                // Each amount is shown with the localized currency suffix.
                baseViewHolder.setText(R.id.tv_amount, str+ LocaleStrings.getLocalizedString(R.string.common_dollar));
                // The picked amount gets the highlight shape and all others get the normal shape.
                if (baseViewHolder.getLayoutPosition() == selectedAmount) {
                    baseViewHolder.setBackgroundRes(R.id.tv_amount, R.drawable.shape_round_rect_ff4a31);
                } else {
                    baseViewHolder.setBackgroundRes(R.id.tv_amount, R.drawable.shape_round_rect_f2c655);
                }
            }
        };
        amountRecycler.setAdapter(amountAdapter);

        //充值公告
        StringBuilder builder = new StringBuilder();
        // Numbered notice text; the online-service label is item 2's link.
        builder.append("1.").append(getString(R.string.recharge_tip2)).append("\n\n");
        builder.append("2.").append(getString(R.string.recharge_30min_tip)).append(" ");
        // Offset where the link text starts, used as the start of the spans below.
        int textLengthBeforeLink = builder.length();
        builder.append(getString(R.string.live_online_service));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(builder.toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(ThirdPayActivity.this, WebViewActivity.class)
                .putExtra("webview_title_name", getString(R.string.live_online_service))
                .putExtra("extra_url", UserManager.kefu));
            }
        };
        // The link range opens the service page in WebViewActivity. The round background span
        // starts one character earlier to include the space before the link.
        spannableStringBuilder.setSpan(clickableSpan, textLengthBeforeLink, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), textLengthBeforeLink, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置背景
        spannableStringBuilder.setSpan(new RoundBackgroundSpan(), textLengthBeforeLink -1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Appended after the spans are set; SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing
        // over this text.
        spannableStringBuilder.append(getString(R.string.recharge_check)).append("\n\n");

        spannableStringBuilder.append("3.").append(getString(R.string.recharge_tip1)).append("\n\n");
        spannableStringBuilder.append("4.").append(getString(R.string.recharge_tip4));
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        thirdPayTipView.setMovementMethod(LinkMovementMethod.getInstance());
        thirdPayTipView.setText(spannableStringBuilder);

        // Found before any selectPayWay call, which reaches setupTeachLink only after a pay list
        // response.
        teachView = (TextView) findViewById(R.id.tv_teach);

        // Chooses between the first-recharge panel and the plain gift list from the intent extras.
        refreshGiftList();
    }

    /**
     * Tells the initial resume apart from later ones.
     */
    private boolean firstResume = true;


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the channel list.
        requestPayList();
        // Any resume after the first calls onBackPressed. This includes returning from the URL
        // viewer, WebViewActivity or the bind-phone screen.
        if (!firstResume) {
            onBackPressed();
        }
        firstResume = false;
    }

    /**
     * Replaces the link text with a rounded white pill, with the text drawn on top in the theme
     * colour.
     */
    class RoundBackgroundSpan extends ReplacementSpan {
        private int padding;
        private int color;
        private int width;

        public RoundBackgroundSpan() {
            color = Color.WHITE;
            // 15dp is used both as horizontal padding and as the corner radius.
            padding = DensityUtil.dpToPx(15f);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Text width plus padding on both sides. It is stored because draw needs the same
            // width for the pill's right edge.
            width = (int) (padding * 2 + paint.measureText(text, start, end));
            return width;
        }

        //绘制圆角背景，再用主题色绘制文字
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int baseLine, int bottom, Paint paint) {
            paint.setColor(color);
            paint.setAntiAlias(true);
            // The pill runs from 2px left of x to x + width, and from 8px above the ascent to 8px
            // below the descent.
            RectF oval3 = new RectF(x - 2, baseLine + paint.ascent() - 8, x + width, baseLine + paint.descent() + 8);
            canvas.drawRoundRect(oval3, padding, padding, paint);
            //开始绘制文字
            TypedValue typedValue = new TypedValue();
            // The text colour is read from the theme attribute attr_global on each draw.
            getTheme().resolveAttribute(R.attr.attr_global, typedValue, true);
            paint.setColor(typedValue.data);
            // Text is offset by padding so it sits centred in the pill.
            canvas.drawText(text, start, end, x + padding, baseLine, paint);
        }
    }

    /**
     * Holds the activity only weakly, so a queued response does not keep a destroyed screen alive.
     */
    private static class MessageHandler extends android.os.Handler {
        private final WeakReference<ThirdPayActivity> weakReference;

        public MessageHandler(ThirdPayActivity reference) {
            weakReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            ThirdPayActivity activity = weakReference.get();
            // Once the activity has been collected, the message is dropped.
            if (activity == null) {
                return;
            }
            // Codes outside the three MessageCode values are ignored.
            switch (msg.what) {
                case MessageCode.PayList_Succ:
                    activity.handlePayList((GetThridPayListResponse) msg.obj);
                    break;
                case MessageCode.OrderStatus_Succ:
                    activity.handleOrderStatus((GetRechargeOrderResponse) msg.obj);
                    break;
                case MessageCode.JumpUrl_Succ:
                    activity.handleJumpUrl((GetRechargeJumpUrlResponse) msg.obj);
                    break;
            }
        }
    }
}
