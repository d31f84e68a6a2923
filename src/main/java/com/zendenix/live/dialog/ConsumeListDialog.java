/*
 * Shows a full-screen dialog listing a live stream's consume records and lets the anchor send
 * cards to viewers over a QQ or WeChat channel. Arguments supply the stream id and channel values,
 * which decide which channel buttons appear. The paged list is built only after a base-info
 * request succeeds. A row click sends one card. A channel button, once confirmed, sends cards to
 * every eligible row through the host activity's pending maps, `sendPending` flag and
 * `sendLoveCard`, then reloads the list.
 */
package com.zendenix.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAnchorActivity;
import com.zendenix.live.adapter.ConsumeAdapter;
import com.zendenix.live.bean.LiveConsumeBean;
import com.zendenix.live.LiveApi;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 明细列表
 */
public class ConsumeListDialog extends BaseDialogFragment implements View.OnClickListener, ItemClickListener<LiveConsumeBean> {

    /**
     * Host activity set through `setActivity`; the adapter, row clicks and bulk sends all use it,
     * so it must be set before the list is built.
     */
    private LiveAnchorActivity activity;
    private TextView titleView;
    private CommonRefreshView refreshView;
    private ConsumeAdapter adapter;
    private String liveStream;

    private ImageView backButton, qqButton, wxButton;
    /**
     * Derived from the "QQ" and "WX" arguments; they decide button visibility and are passed to
     * every `ConsumeAdapter` created here.
     */
    private boolean hasWx, hasQq;


    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_consume_list;
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveStream = bundle.getString("liveStream");
            String qq = bundle.getString("QQ");
            String wx = bundle.getString("WX");

            // A channel counts as present only when its value is non-empty and not "0": "12345"
            // gives true, while "0", "" or null give false.
            hasQq = !TextUtils.isEmpty(qq) && !Objects.requireNonNull(qq).equals("0");
            hasWx = !TextUtils.isEmpty(wx) && !Objects.requireNonNull(wx).equals("0");

            // `initButtons` reads `hasQq` and `hasWx`, so the flags are set first; `loadBaseInfo`
            // builds the list last. Without arguments only a toast appears and no view is set up.
            initTitle();
            initButtons();
            loadBaseInfo();
        } else {
            ToastUtils2.show3(getString(R.string.home_network_error));
        }
    }

    public void onCloseClick(View view) {
        this.dismiss();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        // Stretches the window to the full screen in both directions.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void setActivity(LiveAnchorActivity activity) {
        this.activity = activity;
    }


    private void initButtons() {
        backButton = rootView.findViewById(R.id.img_back);
        qqButton = rootView.findViewById(R.id.img_qq);
        wxButton = rootView.findViewById(R.id.img_wx);

        qqButton.setVisibility(hasQq ? View.VISIBLE : View.GONE);
        wxButton.setVisibility(hasWx ? View.VISIBLE : View.GONE);

        qqButton.setOnClickListener(new SendCardClickListener(0));
        wxButton.setOnClickListener(new SendCardClickListener(1));
        backButton.setOnClickListener(v -> onCloseClick(v));

        // For country "IN", the first button shows the enabled love-card icon and the second
        // button is always hidden, whatever `hasWx` says.
        if (UserManager.country.equals("IN")){
            qqButton.setImageResource(R.mipmap.icon_love_card_enable);
            wxButton.setVisibility(View.GONE);
        }

    }

    private void initTitle() {
        titleView = rootView.findViewById(R.id.titleView);
        titleView.setText(getString(R.string.live_gift_list));
    }

    private void initRecyclerView() {
        refreshView = rootView.findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        refreshView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        refreshView.setRefreshEnable(true);
        refreshView.setLoadMoreEnable(true);

        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveConsumeBean>() {
            @Override
            public BaseAdapter2<LiveConsumeBean> getAdapter() {
                // Creates an adapter lazily only if the field is still null; otherwise the
                // instance stored in `adapter` is returned.
                if (adapter == null) {
                    adapter = new ConsumeAdapter(activity, hasQq, hasWx);
                }
                return adapter;
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void loadPage(int pageNum, ApiCallback apiCallback) {
                LiveApi.getConsumeList(liveStream, pageNum, apiCallback);
            }

            @Override
            public List<LiveConsumeBean> parseData(String[] info) {
                // `Arrays.toString` joins the JSON strings as "[a, b]", which parses as one JSON
                // array; for example `{"{..}","{..}"}` becomes "[{..}, {..}]" and yields two
                // beans.
                return JSON.parseArray(Arrays.toString(info), LiveConsumeBean.class);
            }

            @Override
            public void onDataLoaded(List<LiveConsumeBean> list, int count) {

            }

            @Override
            public void onPageLoaded(List<LiveConsumeBean> list, int count) {

            }

            @Override
            public void onLoadMore() {

            }
        });

        // Assigns the adapter that receives this dialog as its item click listener and is attached
        // to the recycler view before the first `refresh()`.
        adapter = new ConsumeAdapter(activity, hasQq, hasWx);
        adapter.setClickListener(this);
        refreshView.setRecyclerViewAdapter(adapter);
        refreshView.refresh();
    }

    private void loadBaseInfo() {
        ApiRequests.getBaseInfo(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                // Code 0 means success: the first `info` element is stored as the current user,
                // and only then is the list built and loaded.
                if (code == 0) {
                    UserBean userBean = JSON.toJavaObject(JSON.parseObject(info[0]), UserBean.class);
                    UserManager.getInstance().saveUser(userBean);
                    initRecyclerView();
                } else {
                    ToastUtils2.show3(msg);
                }
            }

            @Override
            public void onError(Response<JsonBean> response) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }
        });
    }

    @Override
    public void onItemClick(LiveConsumeBean liveConsumeBean, int position) {
        // Sending type "0" records the viewer in `pendingParams`; any other value records the
        // viewer in `pendingResults`. A single send always sets `sendPending` to true.
        if (liveConsumeBean.sendType.equals("0")) {
            activity.pendingParams.put(liveConsumeBean.uid, liveConsumeBean.user_nicename);
        } else {
            activity.pendingResults.put(liveConsumeBean.uid, liveConsumeBean.user_nicename);
        }
        activity.sendPending = true;
        activity.sendLoveCard(liveConsumeBean, liveConsumeBean.sendType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 发送爱心卡，position：0：QQ，1：微信
     */
    class SendCardClickListener implements View.OnClickListener {
        private int position;

        public SendCardClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            String msg;
            if (position == 0) {
                // Under country "IN", the first button's prompt names the WeChat string rather
                // than QQ, matching the love-card icon shown there.
                if (UserManager.country.equals("IN")) {
                    msg = LocaleStrings.getLocalizedString(R.string.live_send_all_card, LocaleStrings.getLocalizedString(R.string.common_wechat));
                } else {
                    msg = LocaleStrings.getLocalizedString(R.string.live_send_all_card, LocaleStrings.getLocalizedString(R.string.common_QQ));
                }
            } else {
                msg = LocaleStrings.getLocalizedString(R.string.live_send_all_card, LocaleStrings.getLocalizedString(R.string.common_wechat));
            }
            // Cards are sent only after the user confirms; the clicked view is handed on so that
            // it can be re-enabled later.
            DialogUtils.showConfirmDialog(context, msg, (dialog, tag) -> onConfirm(v, dialog, tag));
        }

        private boolean isSent(LiveConsumeBean item) {
            // A row is eligible when the flag for this listener's channel is "1": `isSendCard` for
            // position 0, `isSendCardWx` for position 1.
            return (position == 0 && item.isSendCard.equals("1")) ||
                    (position == 1 && item.isSendCardWx.equals("1"));
        }

        public void sendCards() {
            int i = 0;
            int last = -1;
            int j = 0;
            // The first pass only finds the index of the last eligible row, so the second pass can
            // tell which send is final. For eligible rows at 1 and 3, `last` is 3; with none,
            // `last` stays -1 and nothing is sent.
            for (LiveConsumeBean item : adapter.getData()) {
                if (isSent(item)) {
                    last = j;
                }
                j++;
            }
            for (LiveConsumeBean liveConsumeBean : adapter.getData()) {
                if (isSent(liveConsumeBean)) {
                    // Stamps the row with this channel ("0" or "1") before it is passed to
                    // `sendLoveCard`.
                    liveConsumeBean.sendType = String.valueOf(position);

                    if (position == 0) {
                        activity.pendingParams.put(liveConsumeBean.uid, liveConsumeBean.user_nicename);
                    } else {
                        activity.pendingResults.put(liveConsumeBean.uid, liveConsumeBean.user_nicename);
                    }
                    // The flag ends up true only for the last eligible item that is sent.
                    activity.sendPending = (i == last);
                    activity.sendLoveCard(liveConsumeBean, liveConsumeBean.sendType);
                }
                i++;
            }
            // The refresh is posted to the main looper so the views are touched on the main thread.
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    refreshList();
                }
            });
        }

        private void disableAndSend(final View v) {
            // Greys out and disables the chosen channel's button so the same batch cannot be
            // confirmed twice at once.
            if (position == 0) {
                if (UserManager.country.equals("IN")) {
                    qqButton.setImageResource(R.mipmap.icon_love_card_disable);
                } else {
                    qqButton.setImageResource(R.mipmap.icon_qq_gray);
                }
                qqButton.setEnabled(false);
            } else {
                wxButton.setImageResource(R.mipmap.icon_wx_gray);
                wxButton.setEnabled(false);
            }
            // A `Handler` created without a looper uses the current thread's looper; after 10000
            // ms (10 seconds) the clicked view is enabled again, but its grey icon is not
            // restored.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 10000);

            // Cards are sent from a task posted to the main thread, one sendLoveCard call per eligible item.
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    sendCards();
                }
            });
        }

        public void refreshList() {
            // Reloads the list so the rows show their updated send state.
            refreshView.refresh();
        }

        public void onConfirm(View v, Dialog dialog, String tag) {
            disableAndSend(v);
        }
    }
}
