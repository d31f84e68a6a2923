package com.zendenix.live.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.Config;
import com.zendenix.common.UserManager;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.LiveApi;
import com.zendenix.live.R;
import com.zendenix.live.adapter.ReportAdapter;
import com.zendenix.live.bean.LiveChatBean;
import com.zendenix.live.bean.LiveReportBean;

import java.util.Arrays;

/**
 * A user's card in a room (arguments: "info", the user's JSON; "toUid", "liveUid", the chat line
 * under Config.BEAN_KEY): name, id and counts, follow, and for the anchor or a room manager shut-up,
 * kick, manager and black list. Report shows the reasons and sends the report.
 */
public class LiveUserDialog extends BaseDialogFragment implements View.OnClickListener, ReportAdapter.OnReportListener {
    private String toUid;
    private String liveUid;
    private LiveChatBean chatBean;
    private ReportAdapter reportAdapter;

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_user;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        toUid = args.getString("toUid");
        liveUid = args.getString("liveUid");
        chatBean = (LiveChatBean) args.getSerializable(Config.BEAN_KEY);
        JSONObject info = JSON.parseObject(args.getString("info"));
        ImageLoader2.loadWithDefaultPlaceholder(context, info.getString("avatar"), (ImageView) findView(R.id.avatar));
        ((TextView) findView(R.id.name)).setText(info.getString("user_nicename"));
        ((TextView) findView(R.id.id_val)).setText("ID: " + info.getString("id"));
        ((TextView) findView(R.id.fans)).setText(getString(R.string.live_user_counts, info.getString("fans"), info.getString("follows")));
        boolean self = UserManager.getInstance().getUid().equals(toUid);
        int viewer = info.getIntValue("viewer_usertype");
        // The anchor (50) and room managers (40) manage the room's users; nobody manages the anchor.
        boolean canManage = !self && viewer >= 40 && !toUid.equals(liveUid);
        findView(R.id.manage_group).setVisibility(canManage ? View.VISIBLE : View.GONE);
        findView(R.id.btn_admin).setVisibility(viewer == 50 ? View.VISIBLE : View.GONE);
        findView(R.id.btn_black).setVisibility(viewer == 50 ? View.VISIBLE : View.GONE);
        findView(R.id.btn_follow).setVisibility(self ? View.GONE : View.VISIBLE);
        findView(R.id.btn_report).setVisibility(self ? View.GONE : View.VISIBLE);
        for (int id : new int[]{R.id.btn_follow, R.id.btn_shut_up, R.id.btn_kick, R.id.btn_admin, R.id.btn_black, R.id.btn_report}) {
            findView(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_follow) {
            ApiRequests.setAttention(toUid, new Callback<Integer>() {
                @Override
                public void onResult(Integer following) {
                    ((TextView) findView(R.id.btn_follow)).setText(following == 1 ? R.string.live_followed : R.string.live_follow);
                }
            }, context);
        } else if (id == R.id.btn_shut_up) {
            manage("shut");
        } else if (id == R.id.btn_kick) {
            manage("kick");
        } else if (id == R.id.btn_admin) {
            manage("admin");
        } else if (id == R.id.btn_black) {
            manage("black");
        } else if (id == R.id.btn_report) {
            showReasons();
        }
    }

    private void manage(String type) {
        LiveApi.setManage(type, liveUid, toUid, 1, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                ToastUtils2.show3(msg);
                if (code == 0) {
                    dismiss();
                }
            }
        });
    }

    private void showReasons() {
        LiveApi.getReportReasons(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code != 0) {
                    ToastUtils2.show3(msg);
                    return;
                }
                reportAdapter = new ReportAdapter(context, JSON.parseArray(Arrays.toString(info), LiveReportBean.class), chatBean);
                reportAdapter.setReportListener(LiveUserDialog.this);
                RecyclerView list = findView(R.id.report_list);
                list.setLayoutManager(new LinearLayoutManager(context));
                list.setAdapter(reportAdapter);
                findView(R.id.card_group).setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onReport(LiveReportBean bean, String reason) {
        if (bean == null) {
            ToastUtils2.show2(R.string.live_report_choose);
            return;
        }
        String chatText = reportAdapter.getChatText();
        LiveApi.report(toUid, bean.getId(), chatText == null ? reason : reason + "\n" + chatText, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                ToastUtils2.show3(msg);
                if (code == 0) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        LiveApi.cancel("setManage");
        LiveApi.cancel("getReportClass");
        LiveApi.cancel("setReport");
        super.onDestroyView();
    }
}
