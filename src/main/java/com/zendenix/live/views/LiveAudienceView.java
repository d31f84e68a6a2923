/*
 * Audience-side controls for a live room. Five buttons (share, red-packet, gift, lucky and more)
 * all use this view as their click listener. Each tap first passes the login and nickname checks,
 * then goes to the hosting activity or its room view. Sharing first asks the activity's permission
 * helper for storage access and passes ShowShareDialogRunner as the action to run.
 */
package com.zendenix.live.views;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zendenix.common.UserManager;
import com.zendenix.common.dialog.ShareQrCodeDialog;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAudienceActivity;
import com.zendenix.live.activity.LiveRoomActivity;
import com.zendenix.live.bean.LiveBean;

/**
 * @Description: 直播间播放界面观众视角相关逻辑
 */

public class LiveAudienceView extends BaseLiveView {
/**
 * Supplies the fragment manager, the permission helper and the room view; other branches cast the
 * inherited context instead.
 */
private LiveAudienceActivity activity;
/**
 * Passed unchanged to showGiftDialog.
 */
public int index;

    public LiveAudienceView(Context context, ViewGroup parentView, int index, LiveAudienceActivity activity) {
        super(activity,context, parentView);
        this.activity = activity;
        this.index = index;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_live_audience;
    }

    @Override
    public void initViews() {
        super.initViews();

        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_red_pack).setOnClickListener(this);
        findViewById(R.id.btn_gift).setOnClickListener(this);
        findViewById(R.id.btn_lucky).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);

    }


    public void onRoomInfo(LiveBean bean) {

    }

    public void onHide() {

    }

    public void showShareDialog() {
       ShareQrCodeDialog shareQrCodeDialog = new ShareQrCodeDialog();
       shareQrCodeDialog.setFullScreen(true);
        // The tag lets the fragment manager find this dialog later.
        shareQrCodeDialog.show(activity.getSupportFragmentManager(), "LiveShareDialogFragment");

    }

    public void onNotice(String content, String link) {

    }

    private void sendGift() {
        ((LiveAudienceActivity) context).showGiftDialog( index);
    }

    /**
     * Both storage permissions are requested in one call, with the runner passed as the action to
     * run under them.
     */
    private void requestStoragePermission() {
        // 检查并请求权限
        activity.permissionHelper.runWithPermissions(
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new ShowShareDialogRunner(this));
    }

    @Override
    public void onClick(View v) {
        // Returns early when checkLogin fails, so no button acts without it.
        if (!checkLogin()) return;
        // Accounts whose nickname equals either of these two fixed values get a network-error
        // toast and no action.
        if (UserManager.getInstance().getUser().getUserNiceName().equals("user_nicename")||(UserManager.getInstance().getUser().getUserNiceName()).equals("sample_viewer")){
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            return;
        }
        // The base class handles the click first; the ids below are matched after it.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_share) {
        requestStoragePermission();
        } else if (id == R.id.btn_red_pack) {
            ((LiveRoomActivity) context).showRedPackDialog();
        } else if (id == R.id.btn_gift) {
            sendGift();
        } else if (id == R.id.btn_lucky) {
            // The lucky button does nothing while the activity has no room view.
            if (activity.liveRoomView != null) {
                activity.liveRoomView.showLottery();
            }
        } else if (id == R.id.btn_more) {
            ((LiveAudienceActivity) context).showMoreMenu();
        }
    }

}
