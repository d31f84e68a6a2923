/*
 * Shows the gift list and the viewer's coin balance in a live-room gift panel. On the first ready
 * call it tries the cached gift JSON; if that is missing or fails to parse, it fetches gifts from
 * the server, caches them and takes the coin amount from the same reply. With a usable cache it
 * shows the cached gifts and asks a separate balance request for the amount. initViews binds
 * coinText, and onPanelReady and both callbacks rely on it.
 */
package com.zendenix.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.LiveGiftBean;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.live.R;
import com.zendenix.live.home.RedPackApi;
import com.zendenix.luckylottery.data.request.GetBalanceRequest;
import com.zendenix.luckylottery.data.response.GetBalanceResponse;
import com.zendenix.luckylottery.util.MoneyUtils;

import java.util.List;

import retrofit2.Response;

public class GiftPanelView3 extends BaseGiftPanel {

    private TextView coinText;
    private int isLove;

    public GiftPanelView3(Context context, ViewGroup parentView, String liveUid, String stream, int isLove) {
        super(context, parentView, liveUid, stream, isLove);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift_gift;
    }

    @Override
    protected void setTheme(Object... args) {
        String liveUid = (String) args[0];
        String stream = (String) args[1];
        this.isLove = (Integer) args[2];
    }

    @Override
    public void initViews() {
        super.initViews();
        coinText = (TextView) findViewById(R.id.coin);
        coinText.setOnClickListener(this);
    }

    @Override
    public void onPanelReady() {
        // Continues only when consumeFirstLoad returns true, so repeated ready calls do not reload
        // the list or balance.
        if (!consumeFirstLoad()) return;
        List<LiveGiftBean> giftBeanList = null;
        String giftCache = UserManager.getInstance().getGiftCache();
        if (!TextUtils.isEmpty(giftCache)) {
            try {
                giftBeanList = JSON.parseArray(giftCache, LiveGiftBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (giftBeanList == null) {
            fetchGifts(new ApiCallback() {
                @Override
                public void onStart() {
                    View v = loadingView;
                    if (v != null) {
                        v.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void handleResult(int code, String msg, String[] data) {
                    // Needs a zero code and at least one element; data[0] must be a JSON object
                    // with "giftlist" and "coin" keys.
                    if (code == 0 && data.length > 0) {
                        JSONObject obj = JSON.parseObject(data[0]);
                        String giftlist = obj.getString("giftlist");
                        List<LiveGiftBean> list = JSON.parseArray(giftlist, LiveGiftBean.class);
                        // Stores the raw giftlist string so the next panel can skip the fetch and
                        // use the cached branch.
                        UserManager.getInstance().setGiftCache(giftlist);
                        setGiftList(list);
                        coinText.setText(MoneyUtils.formatAmount(obj.getString("coin")));
                    }
                }
            });
        } else {
            // The cached JSON may carry a checked state, so every gift is cleared and none starts
            // selected.
            for (LiveGiftBean bean : giftBeanList) {
                bean.setChecked(false);
            }
            loadingView.setVisibility(View.INVISIBLE);
            setGiftList(giftBeanList);

            GetBalanceRequest request = new GetBalanceRequest();
            request.setMethod("account_banks");
            GetBalanceRequest.Data data = request.data;
            data.flag = "balance";
            data.type = "1";

            // The cast throws ClassCastException if context is not an Activity.
            RedPackApi.getBalance(new com.zendenix.luckylottery.api.ApiCallback<GetBalanceResponse>((android.app.Activity) context, request, data.flag) {

                @Override
                public void onSuccess(GetBalanceResponse response) {
                    if (response != null && response.getData() != null) {
                        coinText.setText(MoneyUtils.formatAmount(response.getData().money));
                    }
                }

                // Failures are ignored, so coinText keeps whatever it showed before.
                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onServerError(Response<GetBalanceResponse> resp, int code, String msg) {

                }
            });
        }
    }

    //设置余额
    public void setCoinText(String coin) {
        // Guards calls made before initViews has bound the view.
        if (coinText != null) {
            coinText.setText(MoneyUtils.formatAmount(coin));
        }
    }

    public void fetchGifts(ApiCallback apiCallback) {
        RedPackApi.getGiftList(apiCallback);
    }
}
