/*
 * End-of-live summary screen. initViews binds the views and labels the reward line with the
 * current balance. bindData fills in the host's name and avatars, then posts a fetch of the end
 * statistics 500 ms later on the parent view. The fetch callback fills in votes, duration and
 * viewer count, or shows zero placeholders on failure. release removes the pending fetch and
 * cancels the request by tag, and the back button closes whichever live activity hosts the view.
 */
package com.zendenix.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.NumberFormatUtils;
import com.zendenix.common.views.BaseView;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAnchorActivity;
import com.zendenix.live.activity.LiveAudienceActivity;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.live.LiveApi;

public class LiveEndView extends BaseView implements View.OnClickListener {

    private ImageView avatarView1;
    private ImageView avatarView2;
    private TextView nameView;
    /**
     * Package-private and written from the fetch callback.
     */
    TextView votesView;
    TextView durationView;
    TextView watchNumView;
    /**
     * Kept so release can remove it if it has not run yet.
     */
    private Runnable fetchRunnable;

    public LiveEndView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_end;
    }

    @Override
    public void initViews() {
        avatarView1 = (ImageView) findViewById(R.id.avatar_1);
        avatarView2 = (ImageView) findViewById(R.id.avatar_2);
        nameView = (TextView) findViewById(R.id.name);
        durationView = (TextView) findViewById(R.id.duration);
        votesView = (TextView) findViewById(R.id.votes);
        watchNumView = (TextView) findViewById(R.id.watch_num);
        findViewById(R.id.btn_back).setOnClickListener(this);
        TextView votesNameView = (TextView) findViewById(R.id.votes_name);
        // Label text is the localized reward string followed directly by the balance.
        votesNameView.setText(LocaleStrings.getLocalizedString(R.string.live_reward)+UserManager.getInstance().getBalance());
    }

    @Override
    public void onClick(View v) {
        // Only these two host types are handled; in any other context the back button does
        // nothing.
        if (context instanceof LiveAnchorActivity) {
            ((LiveAnchorActivity) context).exitActivity();
        } else if (context instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) context).exitActivity();
        }
    }

    @Override
    public void release() {
        // Drops a fetch still waiting out its 500 ms delay, then cancels requests under the
        // "getLiveEndInfo" tag.
        parentView.removeCallbacks(fetchRunnable);
        LiveApi.cancel("getLiveEndInfo");
    }

    public void bindData(LiveBean liveBean, final String liveId) {
        // A null bean skips only the header; the statistics fetch is still scheduled.
        if (liveBean != null) {
            nameView.setText(liveBean.getUserNiceName());
            ImageLoader2.loadImage(context, liveBean.getAvatar(), avatarView1);
            // Both avatar views load the same URL; the second uses the loader's default
            // placeholder.
            ImageLoader2.loadWithDefaultPlaceholder(context, liveBean.getAvatar(), avatarView2);
        }
        fetchRunnable = new Runnable() {
            @Override
            public void run() {
                LiveApi.fetchEndInfo(liveId, new ApiCallback() {
                    @Override
                    public void handleResult(int code, String msg, String[] info) {
                        // Success needs code 0 and at least one entry. info[0] is parsed as an
                        // object whose "votes" and "length" are shown as given and whose "nums" is
                        // formatted as a count.
                        if (code == 0 && info.length > 0) {
                            JSONObject endInfo = JSON.parseObject(info[0]);
                            votesView.setText(endInfo.getString("votes"));
                            durationView.setText(endInfo.getString("length"));
                            watchNumView.setText(NumberFormatUtils.formatCount(endInfo.getLongValue("nums")));
                        } else {
                            // Any other code, or an empty info array, shows zero votes, a zero
                            // duration and zero viewers.
                            votesView.setText("0");
                            durationView.setText("00:00:00");
                            watchNumView.setText("0");
                        }
                    }

                    @Override
                    public void onError(Response<JsonBean> response) {
                        // Runs the base error handling, then shows the same zero placeholders as
                        // the failure branch.
                        super.onError(response);
                        votesView.setText("0");
                        durationView.setText("00:00:00");
                        watchNumView.setText("0");
                    }
                });
            }
        };
        // The fetch starts 500 ms after binding.
        parentView.postDelayed(fetchRunnable, 500);
    }
}
