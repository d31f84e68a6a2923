/*
 * Shows a cancelable card with the current user's name, id, avatar, app name and launcher icon,
 * plus a QR code fetched from the server, and saves the card as an image to the gallery.
 * onActivityCreated fills the user fields and requests the code. Once the code arrives, it loads
 * the QR image and opens a LiveShareDialog with the link option hidden and the save option shown.
 * The picker calls back onShareType, which captures rootLayout as a bitmap, writes it under
 * UserManager.imageDir, records it in MediaStore and broadcasts it for scanning. Each save
 * overwrites the same file name.
 */
package com.zendenix.common.dialog;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.AppContext;
import com.zendenix.common.R;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.ImageSaver;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;

import java.io.File;

public class ShareQrCodeDialog extends BaseDialogFragment implements BaseDialogFragment.DialogListener, LiveShareDialog.ShareListener
{

    private ConstraintLayout rootLayout;
    private ImageView iconView;
    private ImageView avatarView;
    private ImageView smallAvatarView;
    private ImageView qrCodeView;
    private TextView userNameView;
    private TextView appNameView;
    private TextView userIdView;

    /**
     * Target of the latest save, always shareQrCodeFile.png in the image directory.
     */
    private File qrFile;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected boolean canCancel()
    {
        return true;
    }

    @Override
    protected int getThemeResId()
    {
        return R.style.live_class_dialog;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_share_qrcode;
    }

    /**
     * Opens the share picker with only its save option. This dialog is the picker's listener, so the
     * choice arrives in onShareType.
     */
    public void showShareDialog()
    {

        LiveShareDialog dialog = new LiveShareDialog();
        dialog.setHideLink(true);
        dialog.setHideSave(false);
        dialog.setShareListener(this);
        // Uses this dialog's fragment manager, with this class's simple name as the tag.
        dialog.show(getFragmentManager(), ShareQrCodeDialog.class.getSimpleName());
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        bindViews();
        loadQrCode();
    }

    private void loadQrCode()
    {
        ApiRequests.getAgentCode(new ApiCallback()
        {
            @Override
            public void handleResult(int apiCode, String message, String[] info)
            {
                // Needs code 0 and at least one info entry. The href field of that entry's JSON
                // goes to ImageLoader2.showQrCode with this class's name as the tag, and the
                // picker opens only after that.
                if (apiCode == 0 && info.length > 0)
                {
                    JSONObject object = JSON.parseObject(info[0]);
                    ImageLoader2.showQrCode(context, object.getString("href"), ShareQrCodeDialog.class.getSimpleName(), qrCodeView);
                    showShareDialog();
                }

            }
        });

    }


    private void bindViews()
    {
        rootLayout = (ConstraintLayout) findView(R.id.cl_root);
        iconView = (ImageView) findView(R.id.img_icon);
        avatarView = (ImageView) findView(R.id.img_avatar);
        smallAvatarView = (ImageView) findView(R.id.img_small_avatar);
        qrCodeView = (ImageView) findView(R.id.img_qr_code);

        userNameView = (TextView) findView(R.id.txt_user_name);
        appNameView = (TextView) findView(R.id.txt_app_name);
        userIdView = (TextView) findView(R.id.txt_user_id);

        // The current user must be available, since its fields are read without a null check.
        UserBean user = UserManager.getInstance().getUser();
        appNameView.setText(UserManager.getInstance().getAppName());
        userNameView.setText(user.getUserNiceName());
        userIdView.setText(user.getId());

        // The same avatar URL fills both the large and the small avatar view.
        ImageLoader2.loadUrl(context, user.getAvatar(),avatarView);
        ImageLoader2.loadUrl(context, user.getAvatar(),smallAvatarView);

        try
        {
            // Looks up the launcher mipmap by name in the app's package. If that throws, the icon
            // is set to the transparent color resource instead.
            iconView.setImageResource(AppContext.context.getResources().getIdentifier("ic_new_launcher",
                    "mipmap", AppContext.context.getPackageName()));
        }
        catch (Exception e)
        {
            DebugLog.log("图片载入失败");
            iconView.setImageResource(R.color.transparent);
        }

    }

    /**
     * Read only in configureWindow, so set it before the window is configured.
     */
    private boolean fullScreen;

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    protected void configureWindow(Window window)
    {

        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed 300x600 dp window, converted to pixels, unless the whole screen was asked for.
        params.width = fullScreen ? WindowManager.LayoutParams.MATCH_PARENT : DensityUtils.dpToPx(300);
        params.height = fullScreen ? WindowManager.LayoutParams.MATCH_PARENT : DensityUtils.dpToPx(600);
        window.setAttributes(params);
    }



    @Override
    public void onCreated(BaseDialogFragment dialog)
    {
    }

    @Override
    public void onDestroyed(BaseDialogFragment dialog)
    {

    }

    @Override
    public void onShareType(String type)
    {
        // type is not read, so any choice in the picker saves the card. If the root layout was
        // never bound, nothing happens.
        if (rootLayout == null)
        {
            return;
        }

        rootLayout.setDrawingCacheEnabled(true);
        // The drawing cache is turned on just long enough to get a bitmap of the card as it is
        // drawn now.
        Bitmap bitmap = Bitmap.createBitmap(rootLayout.getDrawingCache());
        rootLayout.setDrawingCacheEnabled(false);

        File imagePath = new File(UserManager.imageDir);
        if (!imagePath.exists())
        {
            // The image directory is created with its parents when missing, and the result of
            // mkdirs is not checked.
            imagePath.mkdirs();
        }
        qrFile = new File(imagePath, "shareQrCodeFile.png");

        // When the save fails, only the failure toast shows.
        boolean res = ImageSaver.getInstance().saveBitmap(bitmap, qrFile);
        if (res)
        {
            try
            {
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DATA, qrFile.getAbsolutePath());
                // The MediaStore row is keyed by the file's absolute path in the DATA column.
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                // The file's MediaStore row is updated, or inserted when there is none, and the
                // file is also broadcast for scanning so the gallery lists it. Any exception shows
                // the failure toast and returns before the recycle below.
                if (context.getContentResolver().update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues,
                        MediaStore.MediaColumns.DATA + "=?", new String[]{qrFile.getAbsolutePath()}) == 0)
                {
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
                scanIntent.setData(Uri.fromFile(qrFile));
                context.sendBroadcast(scanIntent);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_fail));
                return;
            }
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_save_album));
            
            // The bitmap is recycled only after the success toast.
            if (bitmap != null && !bitmap.isRecycled())
            {
                bitmap.recycle();
            }

        }
        else
        {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_fail));
        }

    }
}
