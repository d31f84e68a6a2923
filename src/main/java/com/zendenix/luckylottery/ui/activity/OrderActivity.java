/*
 * Runs the recharge-order form for one payment account. It reads the account, pay name and flag,
 * event list and gift data from the launching Intent. It then adapts the form to the account's pay
 * group, its deposit limits and its first-recharge status, and submits a recharge order through
 * LotteryService. initView creates the discount dialog and reads the views that initData later
 * wires up, so initView has to run first. The submit button is disabled on each tap and is
 * re-enabled on every validation failure and in every outcome of submitOrder.
 */
package com.zendenix.luckylottery.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.zendenix.common.utils.ThrottleUtils;
import com.zendenix.common.views.recyclerDecor.ItemSpacingDecoration;
import com.zendenix.common.views.tabIndicator.TabEntry;
import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.adapter.GiftAdapter;
import com.zendenix.luckylottery.api.ApiCallback;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.data.request.RechargeOrderRequest;
import com.zendenix.luckylottery.data.response.GetPayListResponse;
import com.zendenix.luckylottery.data.response.RechargeOrderResponse;
import com.zendenix.luckylottery.dialog.SimpleMessageDialog;
import com.zendenix.luckylottery.listener.ClickListener;
import com.zendenix.luckylottery.model.PayAccoutModel;
import com.zendenix.luckylottery.model.RechargeGift;
import com.zendenix.luckylottery.util.InputValidator;
import com.zendenix.luckylottery.util.MoneyUtils;
import com.zendenix.luckylottery.util.ScreenUtils;
import com.zendenix.luckylottery.view.widget.ListDialogFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import com.zendenix.common.utils.ToastUtils2;

public class OrderActivity extends BaseTitleActivity {

    private CommonTabLayout tabLayout;

    /**
     * Events passed in by the caller; entry i of this list is shown as dialog item i + 1, because
     * item 0 is the "choose events" placeholder.
     */
    private ArrayList<GetPayListResponse.ActivityInfoBean> preferentialList;
    /**
     * One entry per amount tab in the first-recharge section, which is used only when the current
     * user's isFirstRecharge flag is 1.
     */
    private ArrayList<FirstRechargeGiftBean> firstRechargeGifts;

    private ConstraintLayout layoutFirstGift;
    private RecyclerView recyclerView;

    private EditText et_name, et_amount, et_orderno, et_address;
    private Button btn_submit;

    private PayAccoutModel payAccount;
    private String payName, payFlag;
    private ListDialogFragment discountDialog;
    /**
     * Position selected in discountDialog; it stays 0, the placeholder meaning no event, until the
     * user picks an item.
     */
    private int discountIndex;

    /**
     * Formatted limits used for both the amount hint and the out-of-range toast, so the two always
     * show the same text.
     */
    private String minDepositText;
    private String maxDepositText;

    /**
     * Parsed from the formatted text rather than the raw account values, so the range check
     * compares against exactly what the user was shown; both stay 0 when no account was passed.
     */
    private double minAmount;
    private double maxAmount;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }


    @Override
    protected void initView() {
        payAccount = (PayAccoutModel) getIntent().getSerializableExtra("pay_info");
        payName = getIntent().getStringExtra("pay_name");
        payFlag = getIntent().getStringExtra("pay_flag");
        String giftStr = getIntent().getStringExtra("infoGift");
        firstRechargeGifts = (ArrayList<FirstRechargeGiftBean>) getIntent().getSerializableExtra("infoFirst");
        preferentialList = getIntent().getParcelableArrayListExtra("preferential_list");


        getTitleBar().setVisibility(View.VISIBLE);
        getTitleBar().setBackBtnVisible(true);
        // Appending an empty string turns a missing pay_name into the text "null" instead of
        // passing null to the title bar.
        getTitleBar().setTitleText(payName + "");

        discountDialog = new ListDialogFragment();

        et_name = findViewById(R.id.et_name);
        et_amount = findViewById(R.id.et_amount);
        et_orderno = findViewById(R.id.et_orderno);
        et_address = findViewById(R.id.et_address);
        TextView tv_name = findViewById(R.id.tv_name);
        btn_submit = findViewById(R.id.btn_submit);
        View line2 = findViewById(R.id.line2);
        LinearLayout llOrder = findViewById(R.id.ll_order);
        LinearLayout ll_name = findViewById(R.id.ll_name);
        LinearLayout ll_address = findViewById(R.id.ll_address);
        ListView listView = findViewById(R.id.recharge_list_gift);
        layoutFirstGift = findViewById(R.id.layout_first_recharge_gift);
        tabLayout = findViewById(R.id.cl_amount);

        List<String> datas = new ArrayList<>();

        if (payAccount != null) {

            // Comparing from the literal keeps a null is_show_order from throwing; such an account
            // hides the order-number row.
            if ("1".equals(payAccount.getIs_show_order())) {
                line2.setVisibility(View.VISIBLE);
                llOrder.setVisibility(View.VISIBLE);
            } else {
                line2.setVisibility(View.GONE);
                llOrder.setVisibility(View.GONE);
            }

            // The placeholder is added first so dialog positions line up with discountIndex, where
            // 0 means no event.
            if (null != preferentialList) {
                datas.add(getResources().getString(R.string.recharge_choose_events));
                for (GetPayListResponse.ActivityInfoBean data : preferentialList) {
                    datas.add(data.getPromotion_name());
                }
                discountDialog.setItems(datas);
            }

            minDepositText = MoneyUtils.formatAmount(payAccount.getMin_deposit());
            maxDepositText = MoneyUtils.formatAmount(payAccount.getMax_deposit());
            // For example, if formatAmount renders the limits as "100" and "5000", the hint reads
            // the recharge_limit text followed by "100-5000", and minAmount and maxAmount become
            // 100 and 5000.
            minAmount = MoneyUtils.parseAmount(minDepositText);
            maxAmount = MoneyUtils.parseAmount(maxDepositText);
            et_amount.setHint(getString(R.string.recharge_limit) + minDepositText + "-" + maxDepositText);
        }

        // Returning here skips the pay-group labels and the whole gift section, leaving those
        // views in their layout defaults.
        if (payAccount == null || payAccount.getPay_group_id() == null) {
            ToastUtils2.show3(getString(R.string.recharge_fail));
            return;
        }
        // Groups 1 to 4 only relabel the name row: real name, Alipay name, WeChat nickname, QQ
        // nickname. Any other group keeps the default label and swaps the name row for the address
        // row only when payFlag starts with "aUsdt".
        switch (payAccount.getPay_group_id()) {
            case "1":
                tv_name.setText(getString(R.string.recharge_realname));
                et_name.setHint(getString(R.string.recharge_realname_tip));
                break;
            case "2":
                tv_name.setText(getString(R.string.recharge_name));
                et_name.setHint(String.format(getString(R.string.recharge_nickname_tip), LocaleStrings.getLocalizedString(R.string.common_alipay)));
                break;
            case "3":
                tv_name.setText(String.format(getString(R.string.recharge_nickname), LocaleStrings.getLocalizedString(R.string.common_wechat)));
                et_name.setHint(String.format(getString(R.string.recharge_nickname_tip), LocaleStrings.getLocalizedString(R.string.common_wechat)));
                break;
            case "4":
                tv_name.setText(String.format(getString(R.string.recharge_nickname), LocaleStrings.getLocalizedString(R.string.common_QQ)));
                et_name.setHint(String.format(getString(R.string.recharge_nickname_tip), LocaleStrings.getLocalizedString(R.string.common_QQ)));
                break;
            default:
                if (payFlag.startsWith("aUsdt")) {
                    ll_name.setVisibility(View.GONE);
                    ll_address.setVisibility(View.VISIBLE);
                }
                break;
        }
        // The first-recharge section replaces the regular gift list; both are never visible
        // together.
        if (firstRechargeGifts != null && UserManager.getInstance().getUser().getIsFirstRecharge() == 1) {
            findViewById(R.id.recharge_list_layout).setVisibility(View.GONE);

            layoutFirstGift.setVisibility(View.VISIBLE);

            setupFirstRechargeGifts();

        } else {
            layoutFirstGift.setVisibility(View.GONE);
            // giftStr is expected to be a JSON array of RechargeGift; without it the regular gift
            // list is hidden.
            if (!TextUtils.isEmpty(giftStr)) {
                // 使用Gson解析json
                Gson gson = new Gson();
                List<RechargeGift> gifts = gson.fromJson(
                        giftStr, new TypeToken<List<RechargeGift>>() {
                        }.getType());
                GiftAdapter giftAdapter = new GiftAdapter(this, gifts);
                listView.setAdapter(giftAdapter);
                findViewById(R.id.recharge_list_layout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.recharge_list_layout).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        // Recomputes the event bonus on every edit of the amount; a second watcher added below
        // also updates the submit button from the same field.
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onAmountChanged(s);
            }
        });
        // Picking an event reruns the bonus calculation against the amount already typed, so the
        // order of typing and choosing does not matter.
        discountDialog.setDialogFragmentListSelectInterface(new ListDialogFragment.DialogFragmentListSelectInterface() {
            @Override
            public void onItemSelected(int position) {
                discountIndex = position;
                Editable s = et_amount.getText();
                onAmountChanged(s);
            }
        });
        //页面关闭按钮
        getTitleBar().setOnClickFinishBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only name, amount and order number count as unsaved input; text left only in the
                // address field closes the screen without asking.
                String name = et_name.getText().toString().trim();
                String amount = et_amount.getText().toString().trim();
                String orderNo = et_orderno.getText().toString().trim();
                if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(amount) || !TextUtils.isEmpty(orderNo)) {
                    showExitConfirmDialog();
                } else {
                    finish();
                }
            }
        });
        //提交按钮
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once to block repeated taps while validating or waiting for the
                // server; each early return below turns it back on.
                btn_submit.setEnabled(false);
                String name = et_name.getText().toString().trim();
                String amount = et_amount.getText().toString().trim();
                String orderNo = et_orderno.getText().toString().trim();
                String address = et_address.getText().toString().trim();

                if (payAccount == null) {
                    ToastUtils2.show3(getString(R.string.recharge_fail));
                    btn_submit.setEnabled(true);
                    return;
                }
                // Name rules apply only to pay group 1: at least two characters, then
                // InputValidator.isName.
                if ("1".equals(payAccount.getPay_group_id())) {
                    if (name.length() < 2) {
                        ToastUtils2.show3(getString(R.string.recharge_name_tip));
                        btn_submit.setEnabled(true);
                        return;
                    }

                    if (!InputValidator.isName(name)) {
                        ToastUtils2.show3(getString(R.string.common_check_name));
                        btn_submit.setEnabled(true);
                        return;
                    }
                }
                double value = MoneyUtils.parseAmount(amount);

                // The bounds are inclusive: with limits 100 and 5000, both 100 and 5000 pass,
                // while 99.99 and 5000.01 are rejected with the limit toast.
                if (value < minAmount || value > maxAmount) {
                    ToastUtils2.show3(getString(R.string.recharge_limit) + minDepositText + "-" + maxDepositText);
                    btn_submit.setEnabled(true);
                    return;
                }

                // isShown is true only when the field and all its ancestors are visible, so the
                // six-character minimum applies only when the order row was shown in initView.
                if (et_orderno.isShown() && orderNo.length() < 6) {
                    ToastUtils2.show3(getString(R.string.common_order_tip));
                    btn_submit.setEnabled(true);
                    return;
                }
                // Guests are asked to bind a phone first. Choosing to keep going submits as
                // normal. Choosing to bind re-enables the button and opens SetUserInfoActivity
                // without submitting.
                if (UserManager.getInstance().getUser().getIsguest() == 1) {
                    DialogUtils.showConfirmDialog(OrderActivity.this, getString(R.string.bettingrecord_tip),
                            getString(R.string.personal_guest_alert), getString(R.string.guest_bind), getString(R.string.recharge_keep), new DialogUtils.CancelListener() {
                                @Override
                                public void onCancel() {
                                    submitOrder(name, amount, orderNo, payAccount.getNotes(), address);
                                }

                                @Override
                                public void onConfirm(Dialog dialog, String content) {
                                    btn_submit.setEnabled(true);
                                    openBindPhone();
                                }
                            });
                } else {
                    submitOrder(name, amount, orderNo, payAccount.getNotes(), address);
                }
            }
        });

        // Shared by all four inputs, so any edit re-evaluates whether the submit button may be
        // enabled.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        };
        et_name.addTextChangedListener(textWatcher);
        et_amount.addTextChangedListener(textWatcher);
        et_orderno.addTextChangedListener(textWatcher);
        et_address.addTextChangedListener(textWatcher);

    }

    /**
     * Opens the user-info screen in its phone-binding mode; this activity stays on the back stack.
     */
    private void openBindPhone() {
        Intent intent = new Intent(this, SetUserInfoActivity.class);
        intent.putExtra("extra_set_userinfo_type", "BIND_PHONE");
        startActivity(intent);
    }

    /**
     * Sizes and fills the first-recharge section: one tab per gift amount, each tab's gift items
     * shown in a horizontal list below it, and a badge on tabs marked by the server.
     */
    private void setupFirstRechargeGifts() {
        // 布局调整
        int index = Math.max(1, 1080 / ScreenUtils.getScreenWidth(this));  //以设计稿宽度为基准
        // The cast assumes the section's parent is a LinearLayout; any other parent type would
        // throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutFirstGift.getLayoutParams();
        params.width = DensityUtils.dpToPx(340 * index);
        params.gravity = Gravity.CENTER;
        layoutFirstGift.setLayoutParams(params);

        // recyclerView has to be assigned before showFirstRechargeGift runs, since that method
        // sets its adapter.
        recyclerView = findViewById(R.id.rcv_gift);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(DensityUtils.dpToPx(index * 5)));

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (FirstRechargeGiftBean bean : firstRechargeGifts) {
            // The tab label is the gift's amount string.
            tabEntities.add(new TabEntry(bean.amount, 0, 0));
        }

        tabLayout.setTabData(tabEntities);
        showFirstRechargeGift(0);

        // An empty checked value hides the badge, "recommendation" shows the recommend text, and
        // any other non-empty value shows the hot text.
        for (int i = 0; i < firstRechargeGifts.size(); i++) {
            String checkedStr = firstRechargeGifts.get(i).checked;

            if (TextUtils.isEmpty(checkedStr)) {
                tabLayout.getMsgView(i).setVisibility(View.GONE);
            } else {
                if (checkedStr.equals("recommendation")) {
                    tabLayout.showMsg(i, LocaleStrings.getLocalizedString(R.string.recharge_first_recommend));
                } else {
                    tabLayout.showMsg(i, LocaleStrings.getLocalizedString(R.string.recharge_first_hot));
                }
            }
        }

        // Only a change of tab reloads the gift list; tapping the current tab again does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFirstRechargeGift(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        tabLayout.setCurrentTab(0);
    }

    /**
     * Enables submit only when every required field is non-empty. Pay names starting with "USDT"
     * require address and amount; all others require name and amount. In both cases an order
     * number is also required when the order row is in use.
     */
    private void updateSubmitButton() {
        String name = et_name.getText().toString().trim();
        String amount = et_amount.getText().toString().trim();
        String orderNo = et_orderno.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        if (payName.startsWith("USDT")) {
            // The USDT branch reads the account flag directly, while the other branch checks
            // whether the order field is on screen.
            if (payAccount.getIs_show_order().equals("1")) {
                btn_submit.setEnabled(!TextUtils.isEmpty(address)
                        && !TextUtils.isEmpty(amount)
                        && !TextUtils.isEmpty(orderNo));
            } else {
                btn_submit.setEnabled(!TextUtils.isEmpty(address)
                        && !TextUtils.isEmpty(amount));
            }
        } else {
            if (et_orderno.isShown()) {
                btn_submit.setEnabled(!TextUtils.isEmpty(name)
                        && !TextUtils.isEmpty(amount)
                        && !TextUtils.isEmpty(orderNo));
            } else {
                btn_submit.setEnabled(!TextUtils.isEmpty(name)
                        && !TextUtils.isEmpty(amount));
            }
        }
    }

    /**
     * Asks before leaving a form that has unsent input: the secondary button closes the screen,
     * and the primary button leaves the screen open.
     */
    private void showExitConfirmDialog() {
        SimpleMessageDialog dialog = new SimpleMessageDialog(this);
        dialog.setTitleText(getString(R.string.recharge_no_submit));
        dialog.setContentText(getString(R.string.recharge_exit));
        dialog.show();
        // The listener is attached after show() and is in place before either button can be
        // tapped.
        dialog.setListener(new ClickListener() {
            @Override
            public void onPrimaryClick(View v) {
            }

            @Override
            public void onSecondaryClick(View v) {
                finish();
            }
        });
    }

    /**
     * Computes the bonus for the chosen event from the typed amount. It returns early when no
     * event is chosen, the text is empty, or the text is not a plain decimal number.
     */
    private void onAmountChanged(Editable s) {
        // 处理订单金额变化的逻辑
        if (discountIndex == 0) {
            return;
        }
        if (s == null || s.toString().isEmpty()) {
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(s.toString());
        } catch (NumberFormatException e) {
            return;
        }
        // Subtracting 1 skips the placeholder: dialog position 1 is the first event in
        // preferentialList.
        GetPayListResponse.ActivityInfoBean bean = preferentialList.get(discountIndex - 1);
        if (!bean.getSend_type().equals("1")) {
            // A percentage bonus capped by high_benefit; for example, amount 500, send_ratio 10
            // and high_benefit 30 give 50, which is capped to 30.
            double sendValue = amount * bean.getSend_ratio() / 100;
            sendValue = sendValue > bean.getHigh_benefit() ? bean.getHigh_benefit() : sendValue;
        }
    }


    /**
     * 提交订单
     */
    private void submitOrder(String name, String amount, String orderNo, String notes, String transfer_address) {

        // Allows at most one request per 2000 ms window; a tap inside the window only re-enables
        // the button and sends nothing.
        if (ThrottleUtils.isIntervalPassed(2000L)) {
            RechargeOrderRequest request = new RechargeOrderRequest();
            request.setMethod("account_myrecharge");
            // The request carries the account id together with the trimmed form values; the
            // account notes come from payAccount, not from the user.
            request.data.id = payAccount.getId();
            request.data.money = amount;
            request.data.orderNumber = orderNo;
            request.data.username = name;
            request.data.notes = notes;
            request.data.transfer_address = transfer_address;

            // Each of the three outcomes re-enables the submit button, so a finished request never
            // leaves the form locked.
            ApiCallback<RechargeOrderResponse> callback = new ApiCallback<RechargeOrderResponse>(this, request, null, true, "") {
                @Override
                public void onSuccess(RechargeOrderResponse result) {
                    btn_submit.setEnabled(true);
                    // The server's header message is shown on success as well as on failure.
                    ToastUtils2.show3(result.header.errorMsg);
                    Intent intent = new Intent(OrderActivity.this, PayResultActivity.class);
                    intent.putExtra("pay_result", result.data);
                    intent.putExtra("pay_name", payName);

                    // The result screen opens only when the shared common ApiCallback maintenance
                    // flag is off; otherwise the toast is the only feedback.
                    if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                        OrderActivity.this.startActivity(intent);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    btn_submit.setEnabled(true);
                    ToastUtils2.show3(OrderActivity.this.getString(R.string.recharge_fail));
                }

                @Override
                public void onServerError(Response<RechargeOrderResponse> response, int errorCode, String message) {
                    btn_submit.setEnabled(true);
                    ToastUtils2.show3(message);
                }
            };
            LotteryService service = ApiManager.getInstance().createService(LotteryService.class, false, request, null, callback);

            // A null service means no call was made, so the button is re-enabled here because no
            // callback will do it.
            if (service != null) {
                // 调用接口请求并加入队列
                service.postRechargeOrder(request).enqueue(callback);
            } else {
                btn_submit.setEnabled(true);
            }
        } else {
            btn_submit.setEnabled(true);
        }
    }

    /**
     * index must be a valid position in firstRechargeGifts; it is either 0 on setup or a selected
     * tab position, one tab per gift.
     */
    private void showFirstRechargeGift(int index) {
        TextView textView = findViewById(R.id.tv_first_gift_tip);
        textView.setText(LocaleStrings.getLocalizedString(R.string.recharge_big_gift, firstRechargeGifts.get(index).amount));

        com.zendenix.common.adapter.GiftAdapter adapter = new com.zendenix.common.adapter.GiftAdapter(this, firstRechargeGifts.get(index).list, 0);
        // The old adapter is detached before the new one is attached, so each tab switch rebuilds
        // the list from the selected gift's items.
        recyclerView.setAdapter(null);
        recyclerView.setAdapter(adapter);

    }
}
