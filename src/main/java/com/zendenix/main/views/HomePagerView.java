/*
 * Hosts a two-page home pager (a follow list and a popular live list) and the button for starting
 * a broadcast. Each page view is built on its first selection, stored in pageViews, then inflated
 * and attached, and it is refreshed only when the selected position differs from currentTab. The
 * start icon is shown to users whose is_auth is 1; a tap asks permissionHelper for storage, camera
 * and audio permissions and hands it startLiveTask. That task asks LiveApi for the SDK type and
 * launches LiveAnchorActivity. initViews must run before any tap, because it creates
 * permissionHelper; onDestroy releases the helper.
 */
package com.zendenix.main.views;

import com.zendenix.common.utils.ToastUtils2;
import android.Manifest;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ProcessFragmentHelper;
import com.zendenix.common.utils.ThrottleUtils;
import com.zendenix.live.activity.LiveAnchorActivity;
import com.zendenix.live.LiveApi;
import com.zendenix.main.R;

import java.util.List;

public class HomePagerView extends TabPagerView {


    private FollowLiveView followView;
    private LiveHomeView liveView;
    private View[] tabIcons;
    private ImageView openLivesIcon;
    private ProcessFragmentHelper permissionHelper;
    private ApiCallback liveCallback;
    /**
     * Set just before getLiveSdk and cleared in both onError and handleResult, so a tap while a
     * request is in flight is dropped.
     */
    private boolean isRequesting = false;//是否正在请求
    /**
     * Starts at -1 so the first selected page never equals it and is always refreshed.
     */
    public int currentTab = -1;

    /**
     * With no user, no click listener is set and a status error toast is shown instead; INVISIBLE
     * keeps the icon's layout space for unauthenticated users.
     */
    private void setupOpenLivesIcon() {
        openLivesIcon = (ImageView)findViewById(R.id.iv_open_lives);
        if (UserManager.getInstance().getUser() != null) {
            openLivesIcon.setVisibility(UserManager.getInstance().getUser().getIs_auth() == 1? View.VISIBLE:View.INVISIBLE);
            openLivesIcon.setOnClickListener(new View.OnClickListener() {
                //启动直播
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the shared maintenance flag on ApiCallback is true.
                    if(ApiCallback.inMaintenance) {
                        return;
                    }
                    // Taps that come before the 1500 ms interval has passed are dropped.
                    if (!ThrottleUtils.isIntervalPassed(1500L)) {
                        return;
                    }
                    permissionHelper.runWithPermissions(new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO,
                    }, startLiveTask);
                }
            });
        } else {
            try {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_status_error));
            } catch (Exception e) {
                DebugLog.log(Log.getStackTraceString(e));
            }
        }
    }

    private Runnable startLiveTask = new Runnable() {
        @Override
        public void run() {
            // The callback is built once and reused by every later run.
            if (liveCallback == null) {
                liveCallback = new ApiCallback() {

                    @Override
                    public void onError(Response<JsonBean> response) {
                        super.onError(response);
                        isRequesting = false;
                    }

                    @Override
                    public void handleResult(int code, String msg, String[] info) {
                        isRequesting = false;
                        // Only code 0 with at least one info entry launches; the first entry holds
                        // live_sdk and isshop, and fastjson's getIntValue gives 0 for a missing
                        // key. Parse errors are only printed, so nothing launches.
                        if (code == 0 && info.length > 0) {
                            try {
                                JSONObject obj = JSON.parseObject(info[0]);
                                int isShop = obj.getIntValue("isshop");
                                LiveAnchorActivity.launch(context, obj.getIntValue("live_sdk"), isShop);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                };
            }
            if (isRequesting) {
                return;
            }
            isRequesting = true;
            LiveApi.getLiveSdk(liveCallback);
        }
    };



    public HomePagerView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_lives;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Index 0 is the follow icon and 1 the live icon, the same order as getTitles and
        // onPageSelected.
        tabIcons = new View[2];
        tabIcons[0] = findViewById(R.id.icon_home_top_follow);
        tabIcons[1] = findViewById(R.id.icon_home_top_live);
        // The cast requires the context to be a FragmentActivity; it is created before
        // setupOpenLivesIcon so the click listener finds a helper.
        permissionHelper = new ProcessFragmentHelper((FragmentActivity)context);
        setupOpenLivesIcon();
    }

    @Override
    protected int getPageCount() {
        // Must match the title count and the positions onPageSelected can build (0 and 1).
        return 2;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{
                context.getString(R.string.home_follow),
                context.getString(R.string.home_popular),
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionHelper != null) {
            permissionHelper.release();
        }
    }

    /**
     * Example: the first selection of 1 finds pageViews[1] null, builds a LiveHomeView in
     * container 1, then refreshes it since -1 differs from 1; selecting 1 again skips the refresh.
     */
    @Override
    protected void onPageSelected(int position) {
        if (pageViews == null) return;
        LiveActionBase view = pageViews[position];
        if (view == null) {
            List<FrameLayout> containers = pageContainers;
            // If containers are not ready the page stays unbuilt and is retried on the next
            // selection.
            if (containers == null || position >= containers.size()) return;
            FrameLayout container = pageContainers.get(position);
            if (container == null) return;
            if (position == 0) {
                followView = new FollowLiveView(context, container);
                view = followView;
            } else if (position == 1) {
                liveView = new LiveHomeView(context, container);
                view = liveView;
            }
            // Positions other than 0 or 1 leave view null and nothing is built.
            if (view == null) return;
            pageViews[position] = view;
            // inflate runs before attach, so the view's layout exists when it is attached.
            view.inflate();
            view.attach();
        }
        if (view != null && position != currentTab) {
            currentTab = position;
            view.refresh();
        }
    }
}
