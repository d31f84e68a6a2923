/*
 * Builds the anchor's control layer in the live room on top of BaseLiveView: initViews looks up
 * the share, function, close-game and contact-card views and routes their clicks to this view's
 * onClick. Each click passes a canClick gate and the base handler, then goes by view id to a
 * storage-permission request, the function-icon swap with the activity's checkNewUser call, or the
 * consume-list dialog. The contact card is hidden when the current user or the anchor activity
 * lacks contact details. Two drawables are kept so resetFunctionIcon can undo the icon swap made
 * by showFunctionPanel.
 */
package com.zendenix.live.views;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.faceunity.nama.control.FaceBeautyControlView;
import com.zendenix.common.UserManager;
import com.zendenix.common.dialog.ShareQrCodeDialog;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAnchorActivity;
import com.zendenix.live.dialog.ConsumeListDialog;

/**
 * 主播直播间功能布局
 */
public class AnchorFuncView extends BaseLiveView {
    /**
     * Held as the concrete activity type because the permission helper, the fragment manager, the
     * live stream and the qq/wx fields are read from it.
     */
    LiveAnchorActivity anchorActivity;

    private View shareView;
    public View funcView;
    private View closeGameView;
    public FaceBeautyControlView beautyView;
    private ImageView functionButton;
    /**
     * Closed-state icon; showFunctionPanel swaps in openIcon and resetFunctionIcon puts this back.
     */
    private Drawable normalIcon;
    private Drawable openIcon;
    private ImageView cardImage;

    public AnchorFuncView(Context context, ViewGroup parentView,LiveAnchorActivity activity) {
        super(activity,context, parentView);
        this.anchorActivity = activity;
        // Runs again at the end of initViews, once cardImage has been looked up there.
        updateCardVisibility();
    }

    /**
     * The callback object receives this view, and the request is handed to
     * anchorActivity.permissionHelper, not to the activity itself.
     */
    private void requestStoragePermission() {
        anchorActivity.permissionHelper.runWithPermissions(
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new ShowBeautyDialogRunner(this));
    }

    /**
     * This only ever hides the card, never shows it again, so once GONE it stays hidden for this
     * view's life.
     */
    private void updateCardVisibility() {
        cardImage.setOnClickListener(this);
        // Hidden when the current user has none of the three contact values (wx, QQ, wa) filled
        // in.
        if (TextUtils.isEmpty(UserManager.getInstance().getUser().getWx()) &&
                TextUtils.isEmpty(UserManager.getInstance().getUser().getQQ()) &&
                TextUtils.isEmpty(UserManager.getInstance().getUser().getWa())) {
            cardImage.setVisibility(View.GONE);
        }
        //主播没有填写联系方式，隐藏
        LiveAnchorActivity anchor = anchorActivity;
        if(anchor != null) {
            // A value of "0" in both qq and wx on the activity also counts as no contact info; a
            // non-"0" value in either one keeps the card.
            if (anchor.qq.equals("0") && anchor.wx.equals("0")) {
                cardImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes the stream id and the anchor's QQ/WX to the dialog as arguments, and hands it the
     * activity directly as well.
     */
    private void showConsumeDialog() {
        ConsumeListDialog consumeDialog = new ConsumeListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("liveStream", anchorActivity.getLiveStream());
        bundle.putString("QQ", anchorActivity.qq);
        bundle.putString("WX", anchorActivity.wx);
        consumeDialog.setArguments(bundle);
        consumeDialog.setActivity(anchorActivity);
        consumeDialog.show(anchorActivity.getSupportFragmentManager(), "LiveConsumeDialogFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_anchor;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Both icons are loaded once here and reused on every toggle.
        normalIcon = ContextCompat.getDrawable(activity, R.mipmap.icon_live_func_0);
        openIcon = ContextCompat.getDrawable(activity, R.mipmap.icon_live_func_1);
        functionButton = (ImageView) findViewById(R.id.btn_function);
        funcView = findViewById(R.id.func_view);
        beautyView = (FaceBeautyControlView) findViewById(R.id.beauty_view);
        functionButton.setImageDrawable(normalIcon);

        shareView = findViewById(R.id.share);
        shareView.setOnClickListener(this);
        functionButton.setOnClickListener(this);
        closeGameView = findViewById(R.id.btn_close_game);
        closeGameView.setOnClickListener(this);
        cardImage = (ImageView) findViewById(R.id.img_card);
        // The click listener is set inside updateCardVisibility, so the card is clickable even
        // when hidden.
        updateCardVisibility();
    }

    /**
     * Marks the panel open by icon only; the activity's checkNewUser does the rest.
     */
    private void showFunctionPanel() {
        if (functionButton != null) {
            functionButton.setImageDrawable(openIcon);
        }
        ((LiveAnchorActivity)activity).checkNewUser();
    }

    /**
     * Despite its name this shows the QR-code share dialog; requestStoragePermission hands the
     * request with this view in a ShowBeautyDialogRunner callback.
     */
    public void showBeautyDialog() {
        DialogFragment shareFragmentDialog = new ShareQrCodeDialog();
        shareFragmentDialog.setCancelable(true);
        shareFragmentDialog.show(anchorActivity.getSupportFragmentManager(), ShareQrCodeDialog.class.getSimpleName());
    }

    /**
     * Null check covers a call made before initViews has found the button.
     */
    public void resetFunctionIcon() {
        if (functionButton != null) {
            functionButton.setImageDrawable(normalIcon);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by canClick skip the base handler too.
        if (!canClick()) {
            return;
        }
        // The base handler runs before the id dispatch, so the close-game button, which no branch
        // below matches, reaches only super.onClick.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.share) {
            //分享
            requestStoragePermission();
        } else if (id == R.id.btn_function) {
            //功能展示
            showFunctionPanel();
        } else if (id == R.id.img_card) {
            //展示联系卡片
            showConsumeDialog();
        }
    }

}
