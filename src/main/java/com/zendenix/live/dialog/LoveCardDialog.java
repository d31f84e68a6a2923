/*
 * Fills a fixed-size card dialog with the profile, level badges and contact ids of the user in a
 * LiveChatBean, and copies a contact to the clipboard when its button is tapped. onActivityCreated
 * drives the whole setup in one pass: initViews looks up the views and wires the buttons, bindData
 * writes the text fields, loadLevels turns level strings into badge images and loadAvatar loads
 * the picture. With the background turned off, the card starts transparent until
 * BackgroundRunnable, posted on a Handler, calls showCardBackground. Any copy button copies, shows
 * a toast and then dismisses the dialog.
 */
package com.zendenix.live.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.bean.LevelBean;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.ToastUtils2;

import static com.zendenix.common.utils.LocaleStrings.getLocalizedString;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveChatBean;
import com.zendenix.luckylottery.util.ClipboardUtils;


/**
 * Card for the user in chatBean, with copy buttons for the WX, QQ and WA contacts. setChatBean and
 * setShowBackground must be called before the dialog is created, because onActivityCreated reads
 * both once.
 */
public class LoveCardDialog extends BaseDialogFragment implements View.OnClickListener {
    private ConstraintLayout rootLayout;
    private TextView lianText;
    private TextView idText;
    private TextView nameText;
    private TextView fansText;
    private TextView followsText;
    private TextView wxText;
    private TextView qqText;
    private TextView waText;
    private ImageView avatarImage;
    private ImageView levelImage;
    private ImageView anchorLevelImage;
    private ImageView vipLevelImage;

    private Button wxCopyButton;
    private Button qqCopyButton;
    private Button waCopyButton;

    private LiveChatBean chatBean;
    /**
     * Defaults to true, so the card background stays from the start unless
     * setShowBackground(false) is called before creation.
     */
    private boolean showBackground = true;

    /**
     * Must run before bindData and the loaders, which write into the views looked up here; the
     * casts assume the layout holds these ids with these widget types.
     */
    private void initViews() {
        rootLayout = (ConstraintLayout) findView(R.id.cl_root);
        lianText = (TextView) findView(R.id.tv_lian);
        idText = (TextView) findView(R.id.tv_id);
        nameText = (TextView) findView(R.id.tv_name);
        fansText = (TextView) findView(R.id.tv_fans);
        followsText = (TextView) findView(R.id.tv_follows);
        wxText = (TextView) findView(R.id.tv_wx);
        qqText = (TextView) findView(R.id.tv_qq);
        waText = (TextView) findView(R.id.tv_wa);

        avatarImage = (ImageView) findView(R.id.img_avatar);
        levelImage = (ImageView) findView(R.id.img_level);
        anchorLevelImage = (ImageView) findView(R.id.img_anchor_level);
        vipLevelImage = (ImageView) findView(R.id.img_vip_level);

        wxCopyButton = (Button) findView(R.id.btn_wx_copy);
        qqCopyButton = (Button) findView(R.id.btn_qq_copy);
        waCopyButton = (Button) findView(R.id.btn_wa_copy);
        // All three buttons share onClick, which tells them apart by view id.
        wxCopyButton.setOnClickListener(this);
        qqCopyButton.setOnClickListener(this);
        waCopyButton.setOnClickListener(this);
        // The background is cleared here and restored by showCardBackground via BackgroundRunnable.
        if (!showBackground) {
            rootLayout.setBackground(null);
            // restore the card background after a delay
            new Handler().postDelayed(new BackgroundRunnable(this), 2000);
        }
    }

    /**
     * Public so BackgroundRunnable can reach it; it runs on the thread that created the Handler in
     * initViews, which is the thread that ran onActivityCreated.
     */
    public void showCardBackground() {
        rootLayout.setBackgroundResource(R.mipmap.bg_love_card);
    }

    /**
     * A null or empty avatar URL falls back to UserManager.defaultAvatar.
     */
    private void loadAvatar() {
        String iconUrl = chatBean.avatar;
        // chatBean is read without a null check here, so it must be set before onActivityCreated.
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = UserManager.defaultAvatar;
        }
        ImageLoader2.loadWithDefaultPlaceholder(context, iconUrl, avatarImage);
    }

    /**
     * Anchor and VIP levels arrive as strings and default to 1 when null or empty; a non-numeric
     * string makes Integer.parseInt throw NumberFormatException, which propagates out of
     * onActivityCreated before loadAvatar runs. The user level is already an int from getLevel and
     * is passed through unchanged.
     */
    private void loadLevels() {
        String anchorLevelStr = chatBean.level_anchor;
        int anchorLevel = 1;
        if (!TextUtils.isEmpty(anchorLevelStr)) {
            anchorLevel = Integer.parseInt(anchorLevelStr);
        }
        String vipLevelStr = chatBean.level_vip;
        int vipLevel = 1;
        if (!TextUtils.isEmpty(vipLevelStr)) {
            vipLevel = Integer.parseInt(vipLevelStr);
        }
        // Level and anchor badges come as URLs from UserManager's level tables, while the VIP
        // badge comes from bundled drawables.
        loadLevelIcon(chatBean.getLevel(), levelImage);
        loadAnchorIcon(anchorLevel, anchorLevelImage);
        loadVipIcon(vipLevel, vipLevelImage);
    }

    /**
     * A null chatBean only triggers the network-error toast here; the text views keep their layout
     * contents.
     */
    private void bindData() {
        if (chatBean != null) {
            // The top line shows the liang name, or the nickname when that is null or empty, so a
            // user without one sees their nickname on two lines.
            String lianStr = chatBean.getLiangName();
            if (TextUtils.isEmpty(lianStr)) {
                lianStr = chatBean.getUserNiceName();
            }
            lianText.setText(lianStr);
            idText.setText(chatBean.uid);
            nameText.setText(chatBean.getUserNiceName());
            fansText.setText(chatBean.fans);
            followsText.setText(chatBean.follows);
            wxText.setText(chatBean.WX);
            qqText.setText(chatBean.QQ);
            waText.setText(chatBean.WA);

            // Each copy button is enabled only when its contact text is non-empty, so onClick only
            // receives taps for contacts that have a value.
            wxCopyButton.setEnabled(!TextUtils.isEmpty(chatBean.WX));
            qqCopyButton.setEnabled(!TextUtils.isEmpty(chatBean.QQ));
            waCopyButton.setEnabled(!TextUtils.isEmpty(chatBean.WA));
        } else {
            ToastUtils2.show3(getLocalizedString(R.string.home_network_error));
        }
    }

    /**
     * Maps levels 1 to 30 to the matching ic_vip drawable; anything above 30 is capped at ic_vip30
     * and anything below 1, including 0 and negatives, shows ic_vip0. For example 45 shows
     * ic_vip30, and an empty level_vip string, read as 1 by loadLevels, shows ic_vip1.
     */
    private void loadVipIcon(int vipLevel, ImageView imageView) {
        switch (vipLevel) {
            case 1:
                ImageLoader2.loadResource(context, R.drawable.ic_vip1, imageView);
                break;
            case 2:
                ImageLoader2.loadResource(context, R.drawable.ic_vip2, imageView);
                break;
            case 3:
                ImageLoader2.loadResource(context, R.drawable.ic_vip3, imageView);
                break;
            case 4:
                ImageLoader2.loadResource(context, R.drawable.ic_vip4, imageView);
                break;
            case 5:
                ImageLoader2.loadResource(context, R.drawable.ic_vip5, imageView);
                break;
            case 6:
                ImageLoader2.loadResource(context, R.drawable.ic_vip6, imageView);
                break;
            case 7:
                ImageLoader2.loadResource(context, R.drawable.ic_vip7, imageView);
                break;
            case 8:
                ImageLoader2.loadResource(context, R.drawable.ic_vip8, imageView);
                break;
            case 9:
                ImageLoader2.loadResource(context, R.drawable.ic_vip9, imageView);
                break;
            case 10:
                ImageLoader2.loadResource(context, R.drawable.ic_vip10, imageView);
                break;
            case 11:
                ImageLoader2.loadResource(context, R.drawable.ic_vip11, imageView);
                break;
            case 12:
                ImageLoader2.loadResource(context, R.drawable.ic_vip12, imageView);
                break;
            case 13:
                ImageLoader2.loadResource(context, R.drawable.ic_vip13, imageView);
                break;
            case 14:
                ImageLoader2.loadResource(context, R.drawable.ic_vip14, imageView);
                break;
            case 15:
                ImageLoader2.loadResource(context, R.drawable.ic_vip15, imageView);
                break;
            case 16:
                ImageLoader2.loadResource(context, R.drawable.ic_vip16, imageView);
                break;
            case 17:
                ImageLoader2.loadResource(context, R.drawable.ic_vip17, imageView);
                break;
            case 18:
                ImageLoader2.loadResource(context, R.drawable.ic_vip18, imageView);
                break;
            case 19:
                ImageLoader2.loadResource(context, R.drawable.ic_vip19, imageView);
                break;
            case 20:
                ImageLoader2.loadResource(context, R.drawable.ic_vip20, imageView);
                break;
            case 21:
                ImageLoader2.loadResource(context, R.drawable.ic_vip21, imageView);
                break;
            case 22:
                ImageLoader2.loadResource(context, R.drawable.ic_vip22, imageView);
                break;
            case 23:
                ImageLoader2.loadResource(context, R.drawable.ic_vip23, imageView);
                break;
            case 24:
                ImageLoader2.loadResource(context, R.drawable.ic_vip24, imageView);
                break;
            case 25:
                ImageLoader2.loadResource(context, R.drawable.ic_vip25, imageView);
                break;
            case 26:
                ImageLoader2.loadResource(context, R.drawable.ic_vip26, imageView);
                break;
            case 27:
                ImageLoader2.loadResource(context, R.drawable.ic_vip27, imageView);
                break;
            case 28:
                ImageLoader2.loadResource(context, R.drawable.ic_vip28, imageView);
                break;
            case 29:
                ImageLoader2.loadResource(context, R.drawable.ic_vip29, imageView);
                break;
            case 30:
                ImageLoader2.loadResource(context, R.drawable.ic_vip30, imageView);
                break;
            default:
                // Only values outside 1 to 30 reach this branch, so this test splits them into too
                // high and too low.
                if (vipLevel > 30) {
                    ImageLoader2.loadResource(context, R.drawable.ic_vip30, imageView);
                } else {
                    ImageLoader2.loadResource(context, R.drawable.ic_vip0, imageView);
                }
                break;
        }
    }

    /**
     * A level with no LevelBean from UserManager leaves the image view as the layout set it, with
     * no error shown.
     */
    private void loadLevelIcon(int level, ImageView imageView) {
        LevelBean bean = UserManager.getInstance().getLevelBean(level);
        if (bean != null) {
            ImageLoader2.loadUrl(context, bean.getThumb(), imageView);
        }
    }

    /**
     * Same lookup as loadLevelIcon but against the anchor level table, reached through
     * getAnchorLevelBean.
     */
    private void loadAnchorIcon(int level, ImageView imageView) {
        LevelBean bean = UserManager.getInstance().getAnchorLevelBean(level);
        if (bean != null) {
            ImageLoader2.loadUrl(context, bean.getThumb(), imageView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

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
        return R.layout.dialog_love_card;
    }

    @Override
    public void onClick(View v) {
        // Any id other than the WX and QQ buttons is treated as the WA button; only the three copy
        // buttons are registered with this listener in initViews.
        int id = v.getId();
        if (id == R.id.btn_wx_copy) {
            copyToClipboard(chatBean.WX);
        } else if (id == R.id.btn_qq_copy) {
            copyToClipboard(chatBean.QQ);
        } else {
            copyToClipboard(chatBean.WA);
        }
        // canCancel() returns true in this class, so dismiss() follows the copy with no wait.
        if (!canCancel()) {
            try {
                Thread.sleep(2000);
            } catch (Exception e) {
            }
        }
        dismiss();
    }

    /**
     * initViews comes first because bindData, loadLevels and loadAvatar all write into views it
     * looks up.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        initViews();
        bindData();
        loadLevels();
        loadAvatar();
    }

    /**
     * Shows the copied toast after every copy, whatever the text.
     */
    private void copyToClipboard(String text) {
        ClipboardUtils.copyText(context, text);
        ToastUtils2.show3(getLocalizedString(R.string.common_copied));
    }

    /**
     * Width and height pass 270 and 430 through DensityUtils.dpToPx, while x and y are set
     * directly as raw window offsets, with x 0 and y -75, so the offset does not go through that
     * conversion.
     */
    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils.dpToPx(270);
        attributes.height = DensityUtils.dpToPx(430);
        attributes.x = 0;
        attributes.y = -75;
        window.setAttributes(attributes);
    }

    /**
     * Only read by initViews, so a call after the dialog is created has no effect on the
     * background.
     */
    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    /**
     * Read by bindData, loadLevels, loadAvatar and onClick; replacing it after creation changes
     * what the copy buttons copy but not the text already shown.
     */
    public void setChatBean(LiveChatBean chatBean) {
        this.chatBean = chatBean;
    }
}
