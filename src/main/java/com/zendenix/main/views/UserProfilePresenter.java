package com.zendenix.main.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.activity.UserHomeActivity;
import com.zendenix.main.api.ApiCalls;

/**
 * A user's home page in UserHomeActivity: the profile (User.getUserHome) with follow, add an
 * impression and block. Impressions and follows can't be given to oneself, so those buttons hide on
 * one's own page.
 */
public class UserProfilePresenter {
    private final Context context;
    private final ViewGroup parent;
    private final String uid;
    private final boolean fromLiveRoom;
    private final String liveUid;
    private final UserHomeActivity activity;
    private View root;
    private TextView followButton, blackButton;

    public UserProfilePresenter(Context context, ViewGroup parent, String uid, boolean fromLiveRoom, String liveUid, UserHomeActivity activity) {
        this.context = context;
        this.parent = parent;
        this.uid = uid;
        this.fromLiveRoom = fromLiveRoom;
        this.liveUid = liveUid;
        this.activity = activity;
    }

    public void init() {
        root = LayoutInflater.from(context).inflate(R.layout.view_user_home, parent, false);
        parent.addView(root);
        followButton = root.findViewById(R.id.btn_follow);
        blackButton = root.findViewById(R.id.btn_black);
    }

    public void bind() {
        root.findViewById(R.id.btn_back).setOnClickListener(v -> activity.onBackPressed());
        boolean self = uid.equals(UserManager.getInstance().getUid());
        for (int id : new int[]{R.id.btn_follow, R.id.btn_impress, R.id.btn_black}) {
            root.findViewById(id).setVisibility(self ? View.GONE : View.VISIBLE);
        }
        followButton.setOnClickListener(v -> ApiRequests.setAttention(uid, new Callback<Integer>() {
            @Override
            public void onResult(Integer isattent) {
                showFollow(isattent);
            }
        }, context));
        root.findViewById(R.id.btn_impress).setOnClickListener(v -> activity.openAddImpress(uid));
        blackButton.setOnClickListener(v -> ApiCalls.setBlack(uid, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) showBlack(JSON.parseObject(info[0]).getIntValue("isblack"));
                else ToastUtils2.show3(msg);
            }
        }));
    }

    public void loadProfile() {
        ApiCalls.getUserHome(uid, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    ToastUtils2.show3(msg);
                    return;
                }
                JSONObject user = JSON.parseObject(info[0]);
                ImageLoader2.loadWithDefaultPlaceholder(context, user.getString("avatar"), (ImageView) root.findViewById(R.id.avatar));
                ((TextView) root.findViewById(R.id.titleView)).setText(user.getString("user_nicename"));
                ((TextView) root.findViewById(R.id.name)).setText(user.getString("user_nicename"));
                ((TextView) root.findViewById(R.id.id_val)).setText(context.getString(R.string.common_id) + user.getString("id"));
                ((TextView) root.findViewById(R.id.sign)).setText(user.getString("signature"));
                ((TextView) root.findViewById(R.id.txt_follow_fans)).setText(context.getString(R.string.user_home_counts,
                        user.getString("follows"), user.getString("fans")));
                StringBuilder labels = new StringBuilder();
                JSONArray list = user.getJSONArray("label");
                for (int i = 0; list != null && i < list.size(); i++) {
                    labels.append(list.getJSONObject(i).getString("name")).append("  ");
                }
                ((TextView) root.findViewById(R.id.txt_impress)).setText(labels.toString().trim());
                showFollow(user.getIntValue("isattention"));
                showBlack(user.getIntValue("isblack"));
            }
        });
    }

    private void showFollow(int isattent) {
        followButton.setText(isattent == 1 ? R.string.home_already_follow : R.string.home_follow);
    }

    private void showBlack(int isblack) {
        blackButton.setText(isblack == 1 ? R.string.user_home_unblock : R.string.user_home_block);
    }

    public void refresh() {
        loadProfile();
    }

    public void destroy() {
        ApiCalls.cancelRequest("getUserHome");
        ApiCalls.cancelRequest("setBlack");
    }
}
