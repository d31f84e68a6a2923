/*
 * Shows the company transfer details for one payment method, chosen by the "pay_flag" extra, and
 * moves the user on to the order screen with the selected receiving account. initView reads the
 * extras, binds the views, styles the info card by flag and starts a five-minute countdown.
 * requestCompanyPayList posts its reply through MessageHandler to handleCompanyPayList, which
 * fills the two-column account grid and either lists the user's unfinished orders or restarts the
 * countdown. selectedIndex ties the grid highlight, the detail panel, the copy buttons and the
 * next button to the same account. The refresh buttons re-run requestOrderStatus or
 * requestPayList, whose replies come back through the same handler.
 */
package com.zendenix.luckylottery.ui.activity;

import com.zendenix.common.utils.LocaleStrings;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendenix.common.bean.FirstRechargeGiftBean;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.ProcessFragmentHelper;
import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.api.ApiCallback;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.data.request.GetCompanyPayListRequest;
import com.zendenix.luckylottery.data.request.GetPayListRequest;
import com.zendenix.luckylottery.data.request.GetRechargeOrderStatusRequest;
import com.zendenix.luckylottery.data.response.GetCompanyPayListResponse;
import com.zendenix.luckylottery.data.response.GetPayListResponse;
import com.zendenix.luckylottery.data.response.GetRechargeOrderResponse;
import com.zendenix.luckylottery.dialog.ConfirmDialog;
import com.zendenix.luckylottery.listener.ClickListener;
import com.zendenix.luckylottery.model.PayAccoutModel;
import com.zendenix.luckylottery.util.ResourceUtil;
import com.zendenix.luckylottery.view.widget.NoScrollRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.luckylottery.util.MoneyUtils;
import com.zendenix.luckylottery.util.ClipboardUtils;
import com.zendenix.luckylottery.util.ViewHelper;

public class CompanyPayActivity extends BaseTitleActivity {
    private LinearLayout noticeLayout;
    private LinearLayout refreshLayout;
    private BaseQuickAdapter<PayAccoutModel, BaseViewHolder> accountAdapter;
    /**
     * Payment method key from the intent. Its exact value or "aUsdt" prefix decides the card
     * colour, the labels, whether the bank name shows in the grid, and whether account numbers are
     * shown raw as an address or grouped as a card number.
     */
    private String payFlag;
    private TextView bankAccountText;
    private TextView accountNoText;
    private TextView accountNameText;
    private TextView accountNoteText;
    private ConstraintLayout accountLayout;
    private ConstraintLayout qrAccountLayout;
    private ImageView qrCodeImage;
    private ImageView qrAccountImage;
    private ImageView accountImage;
    private TextView qrBankNameText;
    private TextView qrCardNumberText;
    private TextView qrAccountNameText;
    private TextView qrAccountNoteText;
    private TextView copyAccountNumText;
    private TextView qrCopyCardNumText;
    private TextView copyAccountNameText;
    private TextView copyAccountNoteText;
    private TextView qrCopyNameText;
    private TextView qrCopyNoteText;
    private TextView noticeDetailText;
    private TextView bankBranchText;
    private TextView qrBankBranchText;
    private TextView separatorView;
    private TextView qrSeparatorView;
    private TextView copyUsdtText;
    private TextView addressTitleText;

    private LinearLayout usdtLayout;
    private LinearLayout timeOutLayout;
    private LinearLayout refreshInfoLayout;

    private View exchangeView;
    private View qrExchangeView;
    private TextView exchangeRateText;
    private TextView qrExchangeRateText;

    private TextView payTipText;
    private TextView payItemNoticeText;

    private String payName;
    private ProcessFragmentHelper permissionHelper;
    /**
     * Position in accountAdapter of the account the user picked. The grid's convert, the detail
     * panel, every copy button and the next button all read it, so each must change together with
     * it.
     */
    private int selectedIndex = 0;
    /**
     * Built in initView. The three request callbacks post to it, which puts their results on the
     * UI thread before handleCompanyPayList or handleOrderStatus touches views.
     */
    private MessageHandler mHandler;
    /**
     * Time of the last accepted order-status refresh. Starting at 0 means the first tap is always
     * past the 10 second gap.
     */
    private long lastRefreshTime = 0;

    private Button nextButton;
    private ArrayList<GetPayListResponse.ActivityInfoBean> preferentialList;
    private ArrayList<FirstRechargeGiftBean> firstRechargeList;
    /**
     * Gift text passed on to OrderActivity. The first-recharge list goes with it only when this
     * text is non-empty.
     */
    private String giftInfo = "";

    // 订单进行中
    private LinearLayout orderProgressLayout;
    /**
     * List inside orderProgressLayout. handleCompanyPayList gives it a fresh vertical adapter each
     * time pending orders arrive.
     */
    private RecyclerView orderRecyclerView;

    /**
     * Static, so every instance of this activity shares one value. onResume sets it and onPause
     * clears it, and handleCompanyPayList auto-selects the first account only while it is true.
     */
    private static boolean isResumed;

    private TextView timeOutTipText;
    /**
     * Kept so a new countdown, or a pending-order reply, can cancel the running one instead of
     * leaving two timers writing to timeOutTipText.
     */
    private CountDownTimer countDownTimer;

    /**
     * Asks before leaving while no pending order is shown. Only the secondary button finishes the
     * activity; the primary handler does nothing, so that choice keeps the user on the screen.
     */
    private void showExitConfirmDialog() {
        ConfirmDialog alertDialog = new ConfirmDialog(this);
        alertDialog.setTitleText(getString(R.string.recharge_no_submit));
        alertDialog.setContentText(getString(R.string.recharge_exit));
        alertDialog.show();
        alertDialog.setListener(new ClickListener() {
            
            @Override
            public void onPrimaryClick(View view) {
            }
            @Override
            public void onSecondaryClick(View view) {
                finish();
            }
        });
    }

    /**
     * Restarts the five-minute transfer window. Any running timer is cancelled first. When the
     * timer runs out, the timeout layout becomes visible and offers refreshInfoLayout to reload
     * the accounts.
     */
    private void startCountDown() {
        // The tip first shows the full window as "05:00", with getTimeoutMinutes supplying the "5"
        // in the sentence.
        String time = String.format(Locale.getDefault(), "%02d:%02d", 5, 0);
        timeOutTipText.setText(LocaleStrings.getLocalizedString(R.string.recharge_transfer_Info, getTimeoutMinutes(), time));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // 300000 ms total, ticking every 1000 ms. This matches the 300000 used in
        // getTimeoutMinutes, so the two must be changed together.
        countDownTimer = new CountDownTimer(300000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Converts the remaining milliseconds to mm:ss. For example, 125400 ms gives 125
                // seconds and minute 2, and 125 - 120 leaves 5, shown as "02:05".
                long seconds = millisUntilFinished / 1000L;
                long minute = seconds / 60;

                String timeText = String.format(Locale.getDefault(), "%02d:%02d", minute, seconds - minute * 60);
                timeOutTipText.setText(LocaleStrings.getLocalizedString(R.string.recharge_transfer_Info,
                        getTimeoutMinutes(), timeText));
            }

            @Override
            public void onFinish() {
                // Only reveals the timeout panel. The account details stay as they are until the
                // user taps refresh.
                timeOutLayout.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    /**
     * Fetches the receiving accounts for payFlag. Success is handed to mHandler as what 0 and not
     * processed here. Network and server errors only show a toast and leave the screen as it was.
     */
    private void requestCompanyPayList() {
        GetCompanyPayListRequest request = new GetCompanyPayListRequest();
        request.setMethod("account_recharge");
        request.data.setFlag(payFlag);
        ApiCallback<GetCompanyPayListResponse> apiCallback = new ApiCallback<GetCompanyPayListResponse>(
                this, request,request.data.flag) {
            @Override
            public void onSuccess(GetCompanyPayListResponse response) {
                // obtainMessage ties the message to mHandler, and what 0 routes the reply to
                // handleCompanyPayList in MessageHandler.
                Message msg = mHandler.obtainMessage();
                msg.what = 0;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }

            @Override
            public void onServerError(Response<GetCompanyPayListResponse> call, int code, String message) {
                ToastUtils2.show3(message);
            }
        };
        LotteryService lotteryServiceApi = ApiManager.getInstance().createService(
                LotteryService.class, true, request,request.data.flag,apiCallback);
        // When createService returns null, nothing is enqueued and none of the callbacks run.
        if (lotteryServiceApi != null) {
            lotteryServiceApi.queryCompanyPayList(request).enqueue(apiCallback);
        }
    }

    /**
     * Re-checks that payFlag is still among the offered payment methods before reloading its
     * accounts. refreshInfoLayout calls it after the transfer window has run out.
     */
    private void requestPayList() {
        GetPayListRequest request = new GetPayListRequest();
        request.setMethod("account_recharge");
        request.data.setFlag("payList");
        ApiCallback<GetPayListResponse> apiCallback = new ApiCallback<GetPayListResponse>(this, request,
                request.data.flag, true, getString(R.string.common_loading)) {
            @Override
            public void onSuccess(GetPayListResponse response) {
                // Scans for an entry whose flag equals payFlag. On the first match it reloads the
                // accounts through requestCompanyPayList and returns early.
                if (response != null && response.data.list != null) {
                    for (GetPayListResponse.PayModel payModel : response.data.list) {
                        if (payModel.flag.equals(payFlag)) {
                            requestCompanyPayList();
                            return;
                        }
                    }
                }
                // Reached when the response or its list is null or no entry matches payFlag. The
                // method is no longer offered, so the screen is left.
                onBackPressed();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }

            @Override
            public void onServerError(Response<GetPayListResponse> call, int code, String message) {
                ToastUtils2.show3(message);
            }
        };
        LotteryService lotteryServiceApi = ApiManager.getInstance().createService(
                LotteryService.class, true, request,request.data.flag,apiCallback);
        if (lotteryServiceApi != null) {
            lotteryServiceApi.queryPayList(request).enqueue(apiCallback);
        }
    }

    /**
     * Asks the server whether the user's recharge orders are still open. Errors are ignored
     * silently. A reply goes to handleOrderStatus as what 1.
     */
    private void requestOrderStatus() {
        GetRechargeOrderStatusRequest request = new GetRechargeOrderStatusRequest();
        request.setMethod("account_myrecharge");
        request.data.flag = "getOrders";
        ApiCallback<GetRechargeOrderResponse> apiCallback = new ApiCallback<GetRechargeOrderResponse>(this, request,
                request.data.flag, true, "") {
            @Override
            public void onSuccess(GetRechargeOrderResponse response) {
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onServerError(Response<GetRechargeOrderResponse> call, int code, String message) {
            }
        };
        LotteryService lotteryServiceApi = ApiManager.getInstance().createService(
                LotteryService.class, false, request,request.data.flag,apiCallback);
        if (lotteryServiceApi != null) {
            lotteryServiceApi.queryRechargeOrderStatus(request).enqueue(apiCallback);
        }
    }

    /**
     * Minutes in the 300000 ms window, as text for the tip. 300000 / 60000 at one decimal rounded
     * up is 5.0, and removing ".0" leaves "5".
     */
    private String getTimeoutMinutes() {
        BigDecimal bigDecimal = new BigDecimal(300000);
        BigDecimal deno = new BigDecimal(60000);
        // Scale 1 with ROUND_UP means a window such as 270000 ms would give "4.5" rather than a
        // truncated value.
        bigDecimal = bigDecimal.divide(deno, 1, BigDecimal.ROUND_UP);
        return bigDecimal.toString().replace(".0", "");
    }

    /**
     * Makes the account at position the current one and redraws the detail panel for it. It is
     * called from a grid tap and, for position 0, from handleCompanyPayList.
     */
    private void onAccountItemSelected(BaseQuickAdapter adapter, int position) {
        selectedIndex = position;
        // Redraws every cell, because convert decides the highlight by comparing each cell's
        // position with selectedIndex.
        adapter.notifyDataSetChanged();
        PayAccoutModel item = (PayAccoutModel) adapter.getItem(position);
        payItemNoticeText.setText(item.getNotice());
        // "0" selects the plain account card and "1" the QR card. Any other value leaves both
        // cards as they were, while the notice and USDT steps below still run.
        String typeStr = item.getIs_show_qr_img();
        if ("0".equals(typeStr)) {
            accountLayout.setVisibility(View.VISIBLE);
            qrAccountLayout.setVisibility(View.GONE);
            bankAccountText.setText(item.getBankname());
            if (!TextUtils.isEmpty(item.getBranch())) {
                bankBranchText.setText(item.getBranch());
                separatorView.setVisibility(View.VISIBLE);
            } else {
                bankBranchText.setText("");
                separatorView.setVisibility(View.GONE);
            }
            accountNameText.setText(item.getPayee());
            if (TextUtils.isEmpty(item.getNotes())) {
                accountNoteText.setVisibility(View.GONE);
                copyAccountNoteText.setVisibility(View.GONE);
            } else {
                accountNoteText.setVisibility(View.VISIBLE);
                copyAccountNoteText.setVisibility(View.VISIBLE);
                accountNoteText.setText(item.getNotes());
            }
            // USDT addresses are shown exactly as received and their notes are hidden. Other
            // accounts go through MoneyUtils.formatCardNumber.
            if(payFlag.startsWith("aUsdt")) {
                accountNoText.setText(item.getAccout_no());
                copyAccountNoteText.setVisibility(View.GONE);
                accountNoteText.setVisibility(View.GONE);
            } else {
                accountNoText.setText(MoneyUtils.formatCardNumber(item.getAccout_no()));
            }
            // The tip wording follows the exact flag. Unknown flags, including the USDT ones, get
            // the generic account text.
            if ("aCompanyPayList".equals(payFlag)) {
                payTipText.setText(getResources().getString(R.string.recharge_bank));
            } else if ("aCompanyAliPayList".equals(payFlag)) {
                payTipText.setText(getResources().getString(R.string.recharge_alipay));
            } else if ("aCompanyWeChatPayList".equals(payFlag)) {
                payTipText.setText(getResources().getString(R.string.recharge_wechatpay));
            } else if ("aCompanyQQPayList".equals(payFlag)) {
                payTipText.setText(getResources().getString(R.string.recharge_qq));
            } else {
                payTipText.setText(getResources().getString(R.string.recharge_account));
            }
            Glide.with(accountImage).load(item.getIconurl()).into(accountImage);
        } else if ("1".equals(typeStr)) {
            accountLayout.setVisibility(View.GONE);
            qrAccountLayout.setVisibility(View.VISIBLE);
            Glide.with(qrCodeImage).load(item.getImg_path()).into(qrCodeImage);
            Glide.with(qrAccountImage).load(item.getIconurl()).into(qrAccountImage);
            qrBankNameText.setText(item.getBankname());
            if (!TextUtils.isEmpty(item.getBranch())) {
                qrBankBranchText.setText(item.getBranch());
                qrSeparatorView.setVisibility(View.VISIBLE);
            } else {
                qrBankBranchText.setText("");
                qrSeparatorView.setVisibility(View.GONE);
            }

            // A QR account may have no number. The number and its copy button are hidden together
            // so the copy button never appears without a number beside it.
            if (item.getAccout_no() == null || item.getAccout_no().isEmpty()) {
                qrCardNumberText.setVisibility(View.GONE);
                qrCopyCardNumText.setVisibility(View.GONE);
            } else {
                qrCardNumberText.setVisibility(View.VISIBLE);
                qrCopyCardNumText.setVisibility(View.VISIBLE);
            }
            qrCardNumberText.setText(item.getAccout_no());

            qrAccountNameText.setText(item.getPayee());
            if (TextUtils.isEmpty(item.getNotes())) {
                qrAccountNoteText.setVisibility(View.GONE);
                qrCopyNoteText.setVisibility(View.GONE);
            } else {
                qrAccountNoteText.setVisibility(View.VISIBLE);
                qrCopyNoteText.setVisibility(View.VISIBLE);
                qrAccountNoteText.setText(item.getNotes());
            }
            payTipText.setText(getResources().getString(R.string.recharge_qrcode));
        }
        noticeDetailText.setText(getResources().getString(R.string.recharge_transfer_tip));
        // Without a notice the notice block is hidden, and the timeout tip gets a 10 dp top margin
        // in its place; otherwise the margin is 0.
        if (TextUtils.isEmpty(item.getNotice())) {
            noticeLayout.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) timeOutTipText.getLayoutParams();
            params.topMargin = DensityUtils.dpToPx(10);
        } else {
            noticeLayout.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) timeOutTipText.getLayoutParams();
            params.topMargin = 0;
        }
        // Runs after either card branch. For USDT it hides the USDT block, shows both
        // exchange-rate views and hides the QR copy-number button.
        if (payFlag.startsWith("aUsdt")) {
            usdtLayout.setVisibility(View.GONE);
            exchangeView.setVisibility(View.VISIBLE);
            qrExchangeView.setVisibility(View.VISIBLE);
            qrCopyCardNumText.setVisibility(View.GONE);
            // Replaces the payee name set above with the address, since initView hides the name's
            // copy button for USDT.
            qrAccountNameText.setText(item.getAccout_no());
            // The rate text is built from the server value. For example, a rate of "7.1" reads "1
            // USTD ≈ ¥7.1".
            exchangeRateText.setText("1 USTD \u2248 \u00A5" + item.getExchange_rate());
            qrExchangeRateText.setText("1 USTD \u2248 \u00A5" + item.getExchange_rate());
        }
    }

    /**
     * Applies the account list reply on the UI thread. A null list leaves the screen. Otherwise
     * the grid is filled, and the pending-order check decides between showing the orders and
     * restarting the countdown.
     */
    private void handleCompanyPayList(GetCompanyPayListResponse response) {
        if (response.data.list == null) {
            onBackPressed();
        } else {
            accountAdapter.setNewData(response.data.list);
            // Selects the first account only while the screen is resumed. selectedIndex itself is
            // not reset here.
            if (response.data.list.size() > 0 && isResumed) {
                onAccountItemSelected(accountAdapter, 0);
            }

            // Open orders from the server mean the user still has a transfer in progress. The
            // countdown is stopped and those orders are listed with their insert time and applied
            // amount.
            if (response.data.abLimitOrders != null
                    && response.data.abLimitOrders.size() > 0) {
                //显示订单进行中
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                orderProgressLayout.setVisibility(View.VISIBLE);
                orderRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                BaseQuickAdapter<GetCompanyPayListResponse.Order, BaseViewHolder> orderAdapter =
                        new BaseQuickAdapter<GetCompanyPayListResponse.Order, BaseViewHolder>(R.layout.layout_recharge_order_item) {
                            @Override
                            protected void convert(BaseViewHolder helper, GetCompanyPayListResponse.Order item) {
                                helper.setText(R.id.tv_time, item.inserttime);
                                helper.setText(R.id.tv_amount, item.apply_amount);
                            }
                        };
                orderRecyclerView.setAdapter(orderAdapter);
                orderAdapter.setNewData(response.data.abLimitOrders);
            } else {
                // With no pending orders a fresh five-minute window starts, even though initView
                // already started one.
                startCountDown();
                orderProgressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * status "1" means no order is blocking, so the order panel is hidden and the countdown
     * restarts. Any other value, including null, stops the timer and keeps the order panel
     * visible.
     */
    private void handleOrderStatus(GetRechargeOrderResponse response) {
        if ("1".equals(response.data.status)) {
            orderProgressLayout.setVisibility(View.GONE);
            startCountDown();
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            orderProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_pay;
    }

    /**
     * Requests the accounts only when payFlag already holds a value at this point; the permission
     * helper is created whatever payFlag holds.
     */
    @Override
    protected void onPreInflate() {
        super.onPreInflate();
        if (!TextUtils.isEmpty(payFlag)) {
            requestCompanyPayList();
        }
        permissionHelper = new ProcessFragmentHelper(this);
    }

    /**
     * Wires the listeners. Every copy button and the next button read the account at
     * selectedIndex, so they act on whatever the last selection was.
     */
    @Override
    protected void initData() {
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throttles status checks to one per 10 seconds. For example, a tap 4 s after an
                // accepted one is ignored, and a tap at 10 s goes through.
                if ((System.currentTimeMillis() - lastRefreshTime) >= 10*1000) {
                    requestOrderStatus();
                    lastRefreshTime = System.currentTimeMillis();
                }
            }
        });
        refreshInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the timed-out panel and both account cards and empties the grid before
                // reloading. Nothing stale shows while requestPayList and then
                // requestCompanyPayList run.
                timeOutLayout.setVisibility(View.GONE);
                accountLayout.setVisibility(View.GONE);
                qrAccountLayout.setVisibility(View.GONE);
                accountAdapter.setNewData(null);
                requestPayList();
            }
        });
        qrCodeImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    // Saving the QR image needs storage permission, so saveQrCode runs only
                    // through the permission helper's callback. Any exception from the helper is
                    // printed and the long press is still consumed.
                    permissionHelper.runWithPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    }, new Runnable() {
                        @Override
                        public void run() {
                            saveQrCode(qrCodeImage);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null item, for example when the grid is empty, stops the click before any
                // intent is built.
                PayAccoutModel item = accountAdapter.getItem(selectedIndex);
                if (item == null) {
                    return;
                }
                Intent intent = new Intent(CompanyPayActivity.this, OrderActivity.class);
                // Gift info and the first-recharge list are only passed when there is gift text.
                // The "" + prefix turns a null payName into text rather than a null extra.
                if (!TextUtils.isEmpty(giftInfo)) {
                    intent.putExtra("infoGift", giftInfo);
                    intent.putExtra("infoFirst", firstRechargeList);
                }
                intent.putExtra("pay_name", "" + payName);
                // Only USDT methods pass the flag on, so OrderActivity gets "pay_flag" just for
                // them.
                if (payFlag.startsWith("aUsdt")) {
                    intent.putExtra("pay_flag", "" + payFlag);
                }
                intent.putExtra("pay_info", item);
                intent.putParcelableArrayListExtra("preferential_list", preferentialList);
                // While com.zendenix.common.http.ApiCallback.inMaintenance is set, the click builds the intent but does not
                // open the order screen.
                if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                    startActivity(intent);
                }
            }
        });
        getTitleBar().setOnClickFinishBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With pending orders shown, the finish button closes at once. Otherwise a what 2
                // message goes through mHandler to show the exit confirmation.
                if(orderProgressLayout.isShown()) {
                    finish();
                } else {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }
        });
        copyAccountNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayAccoutModel item = accountAdapter.getItem(selectedIndex);
                ClipboardUtils.copyText(getBaseContext(), item.getPayee());
                ToastUtils2.show3(getString(R.string.recharge_payee_copied));
            }
        });
        // Shared by the plain card and the QR card. The toast says "address" for USDT and "card
        // number" for everything else.
        View.OnClickListener copyNumListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayAccoutModel item = accountAdapter.getItem(selectedIndex);
                ClipboardUtils.copyText(getBaseContext(), item.getAccout_no());
                if (payFlag.startsWith("aUsdt")) {
                    ToastUtils2.show3(getString(R.string.recharge_address_copy_success));
                } else {
                    ToastUtils2.show3(getString(R.string.recharge_card_num_copied));
                }
            }
        };
        copyAccountNumText.setOnClickListener(copyNumListener);
        qrCopyCardNumText.setOnClickListener(copyNumListener);
        copyAccountNoteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayAccoutModel item = accountAdapter.getItem(selectedIndex);
                ClipboardUtils.copyText(getBaseContext(), item.getNotes());
                ToastUtils2.show3(getString(R.string.recharge_message_copied));
            }
        });
        qrCopyNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayAccoutModel item = accountAdapter.getItem(selectedIndex);
                ClipboardUtils.copyText(getBaseContext(), item.getPayee());
                ToastUtils2.show3(getString(R.string.recharge_payee_copied));
            }
        });
        qrCopyNoteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayAccoutModel item = accountAdapter.getItem(selectedIndex);
                ClipboardUtils.copyText(getBaseContext(), item.getNotes());
                ToastUtils2.show3(getString(R.string.recharge_message_copied));
            }
        });
        copyUsdtText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayAccoutModel item = accountAdapter.getItem(selectedIndex);
                ClipboardUtils.copyText(getBaseContext(), item.getAccout_no());
                ToastUtils2.show3(getString(R.string.recharge_address_copy_success));
            }
        });
        // Grid taps go through onAccountItemSelected, the same path used for the automatic first
        // selection.
        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onAccountItemSelected(adapter, position);
            }
        });
    }

    /**
     * Reads the intent extras first, because convert, the card styling and the listeners all
     * branch on payFlag. It then binds views, builds the grid adapter and starts the countdown.
     */
    @Override
    protected void initView() {

        payItemNoticeText = findViewById(R.id.tv_pay_item_notice);
        payFlag = getIntent().getStringExtra("pay_flag");
        payName = getIntent().getStringExtra("pay_name");

        giftInfo = getIntent().getStringExtra("infoGift");
        firstRechargeList = (ArrayList<FirstRechargeGiftBean>) getIntent().getSerializableExtra("infoFirst");
        preferentialList = getIntent().getParcelableArrayListExtra("preferential_list");

        getTitleBar().setVisibility(View.VISIBLE);
        getTitleBar().setTitleText(payName + "");
        getTitleBar().setBackBtnVisible(true);
        payTipText = findViewById(R.id.tv_pay_tip);
        ConstraintLayout layout = findViewById(R.id.cl_recharge);
        refreshLayout = findViewById(R.id.ll_refresh);
        noticeLayout = findViewById(R.id.lin1);
        // Accounts are laid out two per row with an 8/12 spaced divider.
        RecyclerView accountRecyclerView = (NoScrollRecyclerView) findViewById(R.id.rv_accout_name_list);
        bankBranchText = findViewById(R.id.tv_bank_branch);
        qrBankBranchText = findViewById(R.id.tv_qr_bank_branch);
        separatorView = findViewById(R.id.tv_separate);
        qrSeparatorView = findViewById(R.id.tv_qr_separate);

        orderProgressLayout = findViewById(R.id.layout_rechare_order_in_progressing);
        orderRecyclerView = orderProgressLayout.findViewById(R.id.rv_order_list);

        accountRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        accountRecyclerView.addItemDecoration(ViewHelper.createDivider(8, 12, R.color.color_f1f1f1, this));
        // Created before any request can reply, because every reply is posted to it.
        mHandler = new MessageHandler(this);

        accountAdapter = new BaseQuickAdapter<PayAccoutModel, BaseViewHolder>(R.layout.layout_accout_item) {
            @Override
            protected void convert(BaseViewHolder helper, PayAccoutModel item) {
                helper.setText(R.id.tv_payee, item.getPayee());
                // The bank name line is shown only for the bank-transfer flag "aCompanyPayList";
                // for other flags it is set gone.
                if ("aCompanyPayList".equals(payFlag)) {
                    helper.setVisible(R.id.tv_bank_name, true);
                    helper.setText(R.id.tv_bank_name, item.getBankname());
                } else {
                    helper.setGone(R.id.tv_bank_name, false);
                }

                // Highlight colours and the check mark depend only on selectedIndex. That is why
                // each selection change redraws the whole adapter.
                if (helper.getAdapterPosition() == selectedIndex) {
                    helper.setBackgroundRes(R.id.rl_item, R.drawable.shape_round_rect_line_ff4a31);
                    helper.setTextColor(R.id.tv_payee, getResources().getColor(R.color.color_ff4a31));
                    helper.setTextColor(R.id.tv_bank_name, getResources().getColor(R.color.color_ff4a31));
                    helper.setVisible(R.id.iv_check, true);
                } else {
                    helper.setBackgroundRes(R.id.rl_item, R.drawable.shape_round_rect_line_dddddd);
                    helper.setTextColor(R.id.tv_payee, getResources().getColor(R.color.color_666666));
                    helper.setTextColor(R.id.tv_bank_name, getResources().getColor(R.color.color_222222));
                    helper.setVisible(R.id.iv_check, false);
                }
            }
        };
        accountRecyclerView.setAdapter(accountAdapter);
        bankAccountText = findViewById(R.id.tv_bank_accout);
        accountNoText = findViewById(R.id.tv_accout_no);
        accountNameText = findViewById(R.id.tv_accout_name);
        accountNoteText = findViewById(R.id.tv_accout_note);
        accountLayout = findViewById(R.id.cl_account);
        qrAccountLayout = findViewById(R.id.cl_qr_accout);
        qrCodeImage = findViewById(R.id.iv_qrcode);
        qrAccountImage = findViewById(R.id.iv_qr_accout);
        accountImage = findViewById(R.id.iv_accout);
        qrBankNameText = findViewById(R.id.tv_qr_accout);
        qrCardNumberText = findViewById(R.id.tv_qr_card_number);
        qrAccountNameText = findViewById(R.id.tv_qr_accout_name);
        qrAccountNoteText = findViewById(R.id.tv_qr_accout_note);
        copyAccountNumText = findViewById(R.id.tv_copy_accout_num);
        qrCopyCardNumText = findViewById(R.id.tv_qr_copy_cnumber);
        copyAccountNameText = findViewById(R.id.tv_copy_accout_name);
        copyAccountNoteText = findViewById(R.id.tv_copy_accout_note);
        qrCopyNameText = findViewById(R.id.tv_qr_copy_name);
        qrCopyNoteText = findViewById(R.id.tv_qr_copy_note);
        noticeDetailText = findViewById(R.id.tv_notice);
        LinearLayout pay_info_lay = findViewById(R.id.ll_info);
        exchangeView = findViewById(R.id.include_exchange);
        qrExchangeView = findViewById(R.id.include_qr_exchange);
        exchangeRateText = exchangeView.findViewById(R.id.tv_exchange_value);
        qrExchangeRateText = qrExchangeView.findViewById(R.id.tv_exchange_value);
        copyUsdtText = findViewById(R.id.tv_qr_copy_usdt);
        addressTitleText = findViewById(R.id.tv_address_title);
        TextView marginView = findViewById(R.id.margin_view);
        usdtLayout = findViewById(R.id.layout_usdt);
        TextView qrAccountTitle = findViewById(R.id.tv_qr_account_title);
        LinearLayout infoBgLayout = findViewById(R.id.ll_info);
        timeOutTipText = findViewById(R.id.tv_time_out_tip);
        timeOutLayout = findViewById(R.id.layout_recharge_time_out);
        refreshInfoLayout = findViewById(R.id.ll_refresh_info);
        nextButton = findViewById(R.id.btn_next);

        // Each method gets its own card colour on a shape loaded from the same drawable resource.
        // Flags that match none of these branches keep the layout's background.
        if ("aCompanyAliPayList".equals(payFlag)) {
            GradientDrawable drawable =
                    (GradientDrawable) ResourceUtil.INSTANCE.getDrawable2(R.drawable.shape_round_rect_white_4dp);
            drawable.setColor(ContextCompat.getColor(getBaseContext(), R.color.color_0a99e3));
            infoBgLayout.setBackground(drawable);
        } else if ("aCompanyWeChatPayList".equals(payFlag)) {
            GradientDrawable drawable =
                    (GradientDrawable) ResourceUtil.INSTANCE.getDrawable2(R.drawable.shape_round_rect_white_4dp);
            drawable.setColor(ContextCompat.getColor(getBaseContext(),R.color.color_33b31a));
            infoBgLayout.setBackground(drawable);
        } else if (payFlag.startsWith("aUsdt")) {
            GradientDrawable drawable =
                    (GradientDrawable) ResourceUtil.INSTANCE.getDrawable2(R.drawable.shape_round_rect_white_4dp);
            drawable.setColor(ContextCompat.getColor(getBaseContext(),R.color.white));
            infoBgLayout.setBackground(drawable);

            // For USDT the payee name and its copy buttons are hidden, and the labels switch to
            // address wording. The account number is then copied as the address.
            copyAccountNameText.setVisibility(View.GONE);
            accountNameText.setVisibility(View.GONE);
            qrCopyNameText.setVisibility(View.GONE);
            copyUsdtText.setVisibility(View.VISIBLE);
            marginView.setVisibility(View.VISIBLE);
            addressTitleText.setVisibility(View.VISIBLE);
            qrAccountTitle.setText(getString(R.string.recharge_address_title));
            copyAccountNumText.setText(getString(R.string.recharge_copy_address));
            accountNoText.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
            accountNameText.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
            accountNoteText.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
        }

        // Starts the five-minute window as soon as the views are ready, before any account data
        // arrives.
        startCountDown();
    }

    /**
     * Clears the shared flag before the superclass pause runs.
     */
    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    /**
     * Sets the shared flag before the superclass resume runs, so a reply handled after this point
     * auto-selects the first account.
     */
    @Override
    protected void onResume() {
        isResumed = true;
        super.onResume();
    }

    /**
     * Writes the QR image to the public DCIM folder as a JPEG at full quality, then asks the media
     * scanner to index it. Nothing happens when the view has no drawable.
     */
    public void saveQrCode(ImageView qrimg) {
        Drawable drawable = qrimg.getDrawable();
        if (drawable == null) {
            return;
        }
        // The file name is the current time in milliseconds, for example DCIM/<millis>.jpg, so
        // each save creates a new file.
        String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(fileName);
        if (file.isDirectory()) {
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Success is judged only by the file existing after the stream is closed.
            if (file.exists()) {
                ToastUtils2.show3(getString(R.string.recharge_qr_save));
            } else {
                ToastUtils2.show3(getString(R.string.recharge_qr_save_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From KitKat on, the single file is scanned and its resulting URI is broadcast. Older
        // versions broadcast a media-mounted intent for the parent folder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 最后通知图库更新
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            String relationDir = file.getParent();
            File file1 = new File(relationDir);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(file1.getAbsoluteFile())));
        }
    }

    /**
     * Moves network results and the exit request onto the thread that built it, which is the UI
     * thread because initView builds it. Each screen has its own, so a reply goes to the screen that
     * asked for it, and is dropped once that screen is destroyed.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<CompanyPayActivity> reference;

        public MessageHandler(CompanyPayActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CompanyPayActivity activity = reference.get();
            // A reply that arrives after the screen is collected or destroyed is dropped here,
            // before any view is touched.
            if (activity == null || activity.isDestroyed()) return;

            // The codes match their senders: 0 from requestCompanyPayList, 1 from
            // requestOrderStatus and 2 from the title bar's finish button. Any other code is
            // ignored.
            switch (msg.what) {
                case 0:
                    activity.handleCompanyPayList((GetCompanyPayListResponse) msg.obj);
                    break;
                case 1:
                    activity.handleOrderStatus((GetRechargeOrderResponse) msg.obj);
                    break;
                case 2:
                    activity.showExitConfirmDialog();
                    break;
                default:
                    break;
            }
        }
    }
}
