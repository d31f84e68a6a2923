/*
 * Shows a bottom-anchored dialog for buying or renewing a VIP plan. onActivityCreated runs in a
 * fixed order: read the isVip flag, bind the views (renewal wording when isVip is true), show the
 * user's name and id, load the balance, then fetch the plans. Each plan becomes a radio button
 * tagged with its id. Checking a button copies that plan's coin price into the price text. A buy
 * tap opens a confirmation built from the checked button's label and the price, and confirming
 * sends the plan id to ApiCalls.buyVip. The purchase result is posted to PurchaseHandler as a
 * message: -1 shows a network error, 0 shows success and closes the dialog, and any other code
 * shows the server's message.
 */
package com.zendenix.main.ui.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.luckylottery.ui.fragment.WalletHelper;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.ShopVipPlanBean;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class PayFragment
        extends BaseDialogFragment
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Taken from the "isVip" argument and false when there are no arguments. When true, the title
     * and buy button switch to renewal wording.
     */
    private boolean isVip;
    private RadioGroup timesGroup;
    private TextView idText;
    private TextView titleTime;
    private TextView priceText;
    private Button buyButton;
    private TextView balanceText;
    /**
     * Buttons are inserted at index i for plan i, so child i of timesGroup and vipPlans.get(i)
     * refer to the same plan. onCheckedChanged depends on this.
     */
    private List<ShopVipPlanBean> vipPlans;
    private UserBean user;
    /**
     * Created in initViews. A Handler built with no Looper binds to the creating thread, here the
     * main thread, so purchase results are handled there.
     */
    private PurchaseHandler handler;

    private void showNetworkError() {
        try {
            // getString throws when the fragment is no longer attached, and a message can arrive
            // after the dialog has closed; the catch keeps that from crashing.
            ToastUtils2.show3(getString(R.string.home_network_error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBuySuccess() {
        try {
            ToastUtils2.show3(getString(R.string.shop_buy_success));
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadVipPlans() {
        ApiCalls.getVipPlan(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] data) {
                if (code == 0) {
                    // A dialog closed before the plans came has no list to fill.
                    if (!isAdded()) {
                        return;
                    }
                    // Each element of data holds one plan's JSON object text. Arrays.toString
                    // joins them into one array text, e.g. {"{..a..}","{..b..}"} becomes
                    // "[{..a..}, {..b..}]", which fastjson parses into the plan list.
                    vipPlans = com.alibaba.fastjson.JSON.parseArray(
                            Arrays.toString(data),
                            ShopVipPlanBean.class);
                    addPlanButtons();
                } else {
                    ToastUtils2.show3(msg);
                }
            }

            @Override
            public void onError(Response<JsonBean> result) {
                super.onError(result);
                ToastUtils2.show2(R.string.home_network_error);
            }
        });

    }

    private void loadExtras() {
    }

    private void readArguments() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // getBoolean returns false when the key is missing.
            isVip = arguments.getBoolean("isVip");
        }

    }

    private void initViews() {
        buyButton = (Button) findView(R.id.btn_buy);
        timesGroup = (RadioGroup) findView(R.id.rg_times);
        idText = (TextView) findView(R.id.txt_id);
        titleTime = (TextView) findView(R.id.txt_title_time);
        priceText = (TextView) findView(R.id.txt_price);
        balanceText = (TextView) findView(R.id.txt_balance);

        buyButton.setOnClickListener(this);

        if (isVip) {
            titleTime.setText(getString(R.string.shop_renew_time));
            buyButton.setText(getString(R.string.shop_renw_now));
        }
        handler = new PurchaseHandler(this);
    }

    private void loadBalance() {
        // WalletHelper fills balanceText itself.
        new WalletHelper().loadBalance(balanceText, getActivity());
    }

    private void addPlanButtons() {
        for (int i = 0; i < vipPlans.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // The tag carries the plan id that the confirm step later sends to buyVip.
            button.setTag(vipPlans.get(i).id);
            button.setButtonDrawable(null);
            // The label is the plan length followed by the localized month word, e.g. length 3
            // gives "3" plus that word.
            button.setText(vipPlans.get(i).length + LocaleStrings.getLocalizedString(R.string.shop_month));
            button.setTextSize(14);
            button.setTextColor(getResources().getColor(R.color.color_dddddd));
            button.setGravity(Gravity.CENTER);
            button.setBackgroundResource(R.drawable.selector_shop_vip_radiobtn);

            // The dimens are turned into pixels by getDimension, but the 40 start margin is a raw
            // pixel value.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp50),
                    (int) getResources().getDimension(R.dimen.dp30));
            layoutParams.setMargins(40, 0, 0, 0);
            timesGroup.addView(button, i, layoutParams);
        }

        // The listener is attached after the buttons are added and before the first button is
        // checked, so the check below fires it and fills in the first plan's price.
        timesGroup.setOnCheckedChangeListener(this);

        RadioButton button = (RadioButton) timesGroup.getChildAt(0);
        button.setChecked(true);
    }

    private void loadUser() {
        user = UserManager.getInstance().getUser();
        // Shown as "name(id)"; this needs a logged-in user from UserManager.
        idText.setText(String.format("%s(%s)", user.getUserNiceName(), user.getId()));
    }

    private void setWindowSize(Window window) {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(dpMetrics);
        int screenHeight = dpMetrics.heightPixels;

        window.setWindowAnimations(R.style.bottomToTopAnim);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        // The dialog is 40% of the screen height, e.g. 1920 px gives 768 px, at full width and
        // anchored to the bottom.
        lp.height = (int) (screenHeight * 0.4);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    private void buyVipPlan(String planId) {
        ApiCalls.buyVip(planId, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] data) {
                if (code == 0) {
                    // Code 0 goes out as what 0, the success case. Any other server code becomes
                    // what, with the server message carried in obj for the default branch.
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendMessage(
                            handler.obtainMessage(code, msg));
                }
            }

            @Override
            public void onError(Response<JsonBean> result) {
                super.onError(result);
                // A transport failure posts -1, which PurchaseHandler shows as a network error.
                handler.sendEmptyMessage(-1);
            }
        });
    }

    private void showToast(String msg) {
        try {
            ToastUtils2.show3(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_buy_vip;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All buttons are scanned instead of using checkedId, because the button's index is what
        // maps it to its plan in vipPlans.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.isChecked()) {
                button.setTextColor(getResources().getColor(R.color.global));
                // The coin value is shown as is; onClick reads it back from this view to build the
                // confirmation text.
                priceText.setText(vipPlans.get(i).coin);
            } else {
                button.setTextColor(getResources().getColor(R.color.gray));
            }
        }
    }

    @Override
    public void onClick(View v) {

        final RadioButton selectedButton = (RadioButton) findView(timesGroup.getCheckedRadioButtonId());
        // No plan is checked before the plan list has loaded, or once it failed, so such a tap does nothing.
        if (selectedButton == null) {
            return;
        }
        String planName = selectedButton.getText().toString();
        // The price plus the coin name fills the first slot of the shop_buy_vip format, and the
        // plan label fills the second.
        String price = priceText.getText().toString() + UserManager.getInstance().getCoinName();
        String confirmMsg = String.format(getString(R.string.shop_buy_vip), price, planName);

        DialogUtils.showConfirmDialog(getContext(),
                getString(R.string.common_tips),
                confirmMsg,
                getString(R.string.confirm),
                getString(R.string.cancel),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        // The plan id comes from the tag set in addPlanButtons, not from the
                        // label.
                        buyVipPlan(selectedButton.getTag().toString());
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // readArguments must come before initViews, which reads isVip. initViews must come before
        // loadUser and loadBalance, which write into its views. The plan buttons go into
        // timesGroup, which initViews binds.
        readArguments();
        initViews();
        loadUser();
        loadBalance();
        loadExtras();
        loadVipPlans();
    }

    @Override
    protected void configureWindow(Window window) {
        setWindowSize(window);
    }

    private static class PurchaseHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding a closed dialog in memory; once the
         * fragment has been collected, messages are dropped.
         */
        private final WeakReference<PayFragment> reference;

        public PurchaseHandler(PayFragment fragment) {
            reference = new WeakReference<>(fragment);
        }


        @Override
        public void handleMessage(Message msg) {
            PayFragment target = reference.get();
            if (target == null) {
                return;
            }
            switch (msg.what) {
                case -1:
                    target.showNetworkError();
                    break;
                case 0:
                    target.showBuySuccess();
                    break;
                default:
                    // Covers every code other than -1 and 0; obj holds the server message posted
                    // by buyVipPlan.
                    target.showToast(msg.obj.toString());

            }
        }
    }
}
