/*
 * Gift panel that shows the gift list and the user's coin balance. loadData runs once, guarded by
 * checkFirstLoad, and prefers the gift list cached in UserManager. Only when no usable cache
 * exists does it fetch the list from the server, and that reply also supplies the coin text and
 * refreshes the cache. When the cache is used, the balance comes from a separate balance request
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

public class GiftPanelView extends GiftPanelView2{
    private TextView coinView;

    public GiftPanelView(Context context, ViewGroup container, String liveUid, String stream) {
        super(context,container,liveUid,stream);
    }

    @Override
    protected void setTheme(Object... args) {
        // Callers must pass at least two arguments, both Strings, or these indexes or casts throw.
        String liveUid = (String) args[0];
        String stream = (String) args[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift_gift;
    }

    @Override
    public void initViews() {
        super.initViews();
        // super.initViews must run first so the layout is in place for findViewById, and tapping
        // the balance is handled by this panel's onClick.
        coinView = (TextView) findViewById(R.id.coin);
        coinView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        if (!checkFirstLoad()) {
            return;
        }
        List<LiveGiftBean> giftList = null;
        String cache = UserManager.getInstance().getGiftCache();
        if (!TextUtils.isEmpty(cache)) {
            try {
                // A parse failure leaves giftList null and falls through to the network fetch,
                // while an empty array "[]" parses to an empty list, which counts as a cache hit.
                giftList = JSON.parseArray(cache, LiveGiftBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (giftList == null) {
            fetchGifts(new ApiCallback() {
                @Override
                public void onStart() {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void handleResult(int code, String msg, String[] info) {
                    // The first info element is a JSON object with giftlist and coin, and the raw
                    // giftlist string is cached so the next load skips this fetch.
                    if (code == 0 && info.length > 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        String gifts = obj.getString("giftlist");
                        List<LiveGiftBean> list = JSON.parseArray(gifts, LiveGiftBean.class);
                        UserManager.getInstance().setGiftCache(gifts);
                        setGifts(list);
                        coinView.setText(obj.getString("coin"));
                    }
                }
            });
        } else {
            //缓存的数据中，有的被选中了
            for (LiveGiftBean bean:giftList
                 ) {
                // Reset before display so no gift appears preselected.
                bean.setChecked(false);
            }
            loadingView.setVisibility(View.INVISIBLE);
            setGifts(giftList);
            GetBalanceRequest request = new GetBalanceRequest();
            request.setMethod("account_banks");
            GetBalanceRequest.Data data = request.data;
            data.flag = "balance";
            data.type = "1";
            // The context must be an Activity or this cast throws, and on either kind of error the
            // coin text keeps its previous value.
            RedPackApi.getBalance(new com.zendenix.luckylottery.api.ApiCallback<GetBalanceResponse>((android.app.Activity) context, request, data.flag) {
                @Override
                public void onSuccess(GetBalanceResponse response) {
                    if (response!=null&&response.getData()!=null){
                        coinView.setText(response.getData().money);
                    }
                }

                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onServerError(retrofit2.Response<GetBalanceResponse> response, int errorCode, String msg) {

                }
            });
        }
    }

    public void fetchGifts(ApiCallback callback){
        RedPackApi.getGiftList(callback);
    }
}
