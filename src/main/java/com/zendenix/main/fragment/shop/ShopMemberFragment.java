/*
 * Shows the user's membership state and opens a PayFragment dialog to join or renew. onCreateView
 * reads the "balance" argument, requests ApiCalls.getUserVip and then binds the button and status
 * text. The async result fills vipInfo and sets the button label and expiry text. Clicks are
 * ignored until vipInfo arrives; after that, a click shows PayFragment with the balance and
 * current membership flag. When the dialog reports onDestroyed, the reference is dropped and
 * membership info is fetched again so the new state is shown.
 */
package com.zendenix.main.fragment.shop;

import com.zendenix.common.utils.ToastUtils2;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.ui.shop.PayFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShopMemberFragment extends Fragment implements BaseDialogFragment.DialogListener {

    private View rootView;
    private Button buyButton;
    private TextView statusText;
    private PayFragment payFragment;
    /**
     * Null until the first successful getUserVip result, and the buy button does nothing while it
     * is null.
     */
    private VipBean vipInfo;
    /**
     * Read from the "balance" argument and passed unchanged to PayFragment; stays null when there
     * are no arguments.
     */
    private String balance;

    private void loadVipInfo(){
        ApiCalls.getUserVip(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] data) {
                if (code == 0){
                    // Parsing and view updates happen only once the layout has been inflated.
                    if (rootView != null){
                        // Only data[0] is parsed; Gson fills isvip and endTime by field name.
                        vipInfo = new Gson().fromJson(data[0], VipBean.class);
                        try {
                            buyButton.setVisibility(View.VISIBLE);
                            // Members get the renew label and a formatted expiry; others get the
                            // join label, and INVISIBLE keeps the status text's layout space.
                            if (vipInfo.isvip){
                                buyButton.setText(getString(R.string.shop_renew_member));
                                statusText.setText(String.format(getString(R.string.shop_vip_time), vipInfo.getEndTime()));
                                statusText.setVisibility(View.VISIBLE);
                            }else{
                                buyButton.setText(getString(R.string.shop_join_member));
                                statusText.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    ToastUtils2.show3(msg);
                }
            }

            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                ToastUtils2.show2(R.string.home_network_error);
            }
        });
    }

    private void readArguments() {
        Bundle args = getArguments();
        if(args != null){
            balance = args.getString("balance");
        }
        loadVipInfo();
    }

    private void initViews() {
        statusText = (TextView) rootView.findViewById(R.id.txt_vip_status);
        buyButton = (Button) rootView.findViewById(R.id.btn_buy_vip);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(vipInfo != null){
                    openPayFragment();
                }
            }
        });
    }

    private void openPayFragment(){
        // The null check stops a second dialog opening while one is shown; onDestroyed resets it.
        if(payFragment == null){
            Bundle payArgs = new Bundle();
            payArgs.putString("balance", balance);
            // vipInfo is non-null here because the click handler checks it before calling this
            // method.
            payArgs.putBoolean("isVip", vipInfo.isvip);
            payFragment = new PayFragment();
            payFragment.setArguments(payArgs);
            // Registers this fragment so onDestroyed runs when the dialog goes away.
            payFragment.setListener(this);
            payFragment.show(getFragmentManager(), PayFragment.class.getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        ApiCalls.cancelRequest("liang.list");
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_member, container, false);

        readArguments();
        initViews();
        return rootView;
    }

    @Override
    public void onCreated(BaseDialogFragment dialog) {

    }

    @Override
    public void onDestroyed(BaseDialogFragment dialog) {
        if(rootView != null){
            // Clearing the reference lets the next click open a fresh dialog, and reloading picks
            // up any membership change.
            payFragment = null;
            loadVipInfo();
        }
    }

    private class VipBean{
        public boolean isvip;
        public String endTime;

        // endTime is in seconds; an empty value or "false" counts as 0
        public String getEndTime() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            long timesecond = 0;
            // A non-numeric value makes Long.valueOf throw; the try in handleResult catches and
            // logs it.
            if(!TextUtils.isEmpty(endTime) && !endTime.equalsIgnoreCase("false")){
                timesecond = Long.valueOf(endTime);
            }
            // Seconds are multiplied by 1000 because Date takes milliseconds, e.g. "86400" becomes
            // 86400000 ms, one day after the epoch, formatted in the device time zone.
            return format.format(new Date(timesecond * 1000));
        }
    }
}
