/*
 * Full-screen dialog that fetches lottery types from the server and lets the user pick one.
 * onActivityCreated fills in the shared title bar, sets up the list and adapter, then posts
 * "live.getLottery" with the user's uid and token under the tag "livelottery". A successful
 * response fills the adapter. Tapping a row hands that bean to the listener given by
 * setSelectListener and dismisses the dialog. onDestroyView cancels the request by the same tag,
 * so a late response is not delivered after the view is gone.
 */
package com.zendenix.live.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.BaseRecyclerAdapter;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequestBuilder;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.R;
import com.zendenix.live.adapter.LiveLotteryChooseAdapter;
import com.zendenix.live.bean.LiveLotteryBean;

import java.util.List;

public class LotteryChooseDialog extends BaseDialogFragment implements BaseRecyclerAdapter.OnItemClickListener {

    private RecyclerView typeList;
    private LiveLotteryChooseAdapter typeAdapter;
    private Callback<LiveLotteryBean> selectListener;

    private void initBackButton() {
        // The back button and title view come from the common title layout; each may be absent
        // from this layout, hence the null checks.
        ImageView backButton = (ImageView) findView(com.zendenix.common.R.id.btn_back);
        if (backButton != null) {
            backButton.setOnClickListener(v -> onCancel(v));
        }
    }

    private void setTitleText(String title) {
        TextView titleView = (TextView) findView(com.zendenix.common.R.id.titleView);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onDestroyView() {
        // The tag must match the one given to post below, or the pending request would not be
        // cancelled.
        ApiRequestBuilder.getInstance().cancelRequest("livelottery");
        super.onDestroyView();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.live_class_dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_bet_choose;
    }

    public void bindActivity(Activity activity) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleText(LocaleStrings.getLocalizedString(R.string.live_select_lottery));
        initBackButton();
        typeList = (RecyclerView) findView(R.id.recyclerView_choose_type);
        typeList.setHasFixedSize(true);
        typeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        typeAdapter = new LiveLotteryChooseAdapter(context);
        typeAdapter.setOnItemClickListener(this);
        typeList.setAdapter(typeAdapter);
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                // Only a zero code with at least one info element is handled; any other result
                // leaves the list empty without a message.
                if (code == 0 && info.length > 0) {
                    // info[0] is parsed as a JSON array with fastjson, then serialized again so
                    // Gson can map it into LiveLotteryBean objects.
                    JSONArray array = JSONArray.parseArray(info[0]);
                    Gson gson = new Gson();
                    List<LiveLotteryBean> list = gson.fromJson(array.toJSONString(), new TypeToken<List<LiveLotteryBean>>() {
                    }.getType());
                    // After handing the parsed list to the adapter, the whole list is redrawn.
                    typeAdapter.addData(list, true, list.size());
                    typeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<JsonBean> response) {
                // A network failure only shows a toast and leaves the list as it was.
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }
        };
        // post may return null, in which case no request is sent and the list stays empty.
        PostRequest request = (PostRequest) ApiRequestBuilder.getInstance().post(
                "live.getLottery", "livelottery",
                true, apiCallback);
        if (request != null) {
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .execute(apiCallback);
        }
    }

    public void onCancel(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's own data, so it matches the rows the response filled
        // in.
        LiveLotteryBean bean = (LiveLotteryBean) typeAdapter.getData().get(position);
        // setSelectListener must have been called before the user taps a row, since the listener
        // is used here without a check.
        selectListener.onResult(bean);
        dismiss();
    }

    @Override
    protected void configureWindow(Window window) {
        // The window slides in with the leftToRight animation.
        window.setWindowAnimations(R.style.leftToRightAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // A value of -1 is MATCH_PARENT, so the window fills the screen in both width and height.
        params.width = -1;
        params.height = -1;
        window.setAttributes(params);
    }

    public void setSelectListener(Callback<LiveLotteryBean> selectListener) {
        this.selectListener = selectListener;
    }

}
