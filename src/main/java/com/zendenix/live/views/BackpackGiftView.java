/*
 * Gift panel filled with the user's backpack gifts once the panel reports it is ready. The fetch
 * result is kept only when code is 0. Non-empty data is joined into a JSON array, parsed into
 * BackPackGiftBean items and passed to setGiftList. An empty result clears both the pager and its
 * indicator.
 */
package com.zendenix.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.JsonUtils;
import com.zendenix.live.R;
import com.zendenix.live.bean.BackPackGiftBean;
import com.zendenix.live.LiveApi;

import java.util.Arrays;
import java.util.List;

/**
 * 背包礼物View
 */

public class BackpackGiftView extends BaseGiftPanel {

    public BackpackGiftView(Context context, ViewGroup parentView, String liveUid, String stream) {
        super(context, parentView, liveUid, stream);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift_package;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onPanelReady() {
        LiveApi.getBackpack(new ApiCallback() {
            @Override
            public void onStart() {
                if (loadingView != null) {
                    // INVISIBLE hides the loading view but keeps its layout space.
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void handleResult(int code, String msg, String[] datas) {
                // With any non-zero code, the panel's current contents stay as they are.
                if (code == 0) {
                    if (datas != null && datas.length != 0) {
                        String json = Arrays.toString(datas);
                        List<BackPackGiftBean> list = JsonUtils.parseJsonArray(json, BackPackGiftBean.class);
                        // A null parse result leaves the existing gift list untouched.
                        if (list != null) {
                            setGiftList(list);
                        }
                    } else {
                        viewPager.removeAllViews();
                        indicatorGroup.removeAllViews();
                    }
                }
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        // Unlike the room list, this cancels the tagged request only after the base class has
        // handled showing.
        LiveApi.cancel("Backpack.getBackpack");
    }

    @Override
    protected void setTheme(Object... o) {
        // The arguments must hold at least two Strings, liveUid then stream; fewer throw
        // ArrayIndexOutOfBoundsException and other types throw ClassCastException.
        String liveUid = (String) o[0];
        String stream = (String) o[1];

    }
}
