/*
 * Gift selection panel that fills its gift grid and coin balance the first time the panel becomes
 * ready. onPanelReady prefers the gift list cached in UserManager. If no cached list parses, it
 * fetches gifts and coin together through RedPackApi.getGiftList and caches the raw list string.
 * With a cached list it shows that list and asks RedPackApi.getBalance for the coin amount
 * instead.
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

import java.util.List;

public class GiftSelectView extends BaseGiftPanel {

    private TextView coinView;

    public GiftSelectView(Context context, ViewGroup parentView, String liveUid, String stream, final int giftType) {
        super(context, parentView, liveUid, stream, giftType);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift_gift;
    }


    @Override
    protected void setTheme(Object... args) {
        String liveUid = (String) args[0];
        String stream = (String) args[1];
        // Only the third argument is kept. args[2] must be an Integer or the cast throws; the
        // first two are read as Strings but not stored.
        columnCount = (int) args[2];
    }

    @Override
    public void initViews() {
        super.initViews();
        coinView = findViewById(R.id.coin);
        coinView.setOnClickListener(this);
    }

    @Override
    public void onPanelReady() {
        // The load below runs only when consumeFirstLoad() returns true, so later panel-ready
        // calls do not reload.
        if (!consumeFirstLoad()) {
            return;
        }
        List<LiveGiftBean> giftList = null;
        String giftCache = UserManager.getInstance().getGiftCache();
        if (!TextUtils.isEmpty(giftCache)) {
            try {
                giftList = JSON.parseArray(giftCache, LiveGiftBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (giftList == null) {
            requestGifts(new ApiCallback() {

                @Override
                public void onStart() {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.INVISIBLE);
                    }
                }


                @Override
                public void handleResult(int code, String msg, String[] info) {
                    // Non-zero codes or an empty info array leave the panel unchanged. On success,
                    // info[0] is a JSON object whose "giftlist" string is cached verbatim, so the
                    // next first load takes the cached branch, and whose "coin" fills the balance.
                    if (code == 0 && info.length > 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        String giftListString = obj.getString("giftlist");
                        List<LiveGiftBean> giftListTemp = JSON.parseArray(giftListString, LiveGiftBean.class);
                        UserManager.getInstance().setGiftCache(giftListString);
                        setGiftList(giftListTemp);
                        coinView.setText(obj.getString("coin"));
                    }
                }
            });
        } else {
            // Parsed beans may carry a checked state stored in the cache, so each flag is cleared
            // before display.
            for (LiveGiftBean bean : giftList) {
                bean.setChecked(false);
            }
            loadingView.setVisibility(View.INVISIBLE);
            setGiftList(giftList);
            // The cache holds only gifts, so the coin balance is fetched separately here.
            final GetBalanceRequest request = new GetBalanceRequest();
            request.setMethod("account_banks");
            GetBalanceRequest.Data data = request.data;
            data.flag = "balance";
            data.type = "1";

            // The panel's context is cast to Activity, so this branch needs an Activity context;
            // errors leave the coin text unchanged.
            RedPackApi.getBalance(new com.zendenix.luckylottery.api.ApiCallback<GetBalanceResponse>((android.app.Activity) context, request, data.flag) {

                @Override
                public void onSuccess(GetBalanceResponse response) {
                    if (response != null && response.getData()!=null) {
                        coinView.setText(response.getData().money);
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onServerError(retrofit2.Response<GetBalanceResponse> call, int errorCode, String errorMsg) {

                }
            });

        }
    }

    /**
     * Does nothing if called before initViews has assigned coinView.
     */
    public void setCoin(String coin) {
        if (this.coinView != null) {
            this.coinView.setText(coin);
        }

    }


    public void requestGifts(ApiCallback callback) {
        RedPackApi.getGiftList(callback);
    }
}
