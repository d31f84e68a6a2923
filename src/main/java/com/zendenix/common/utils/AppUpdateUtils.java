/*
 * Reads and caches the installed app's version name, compares it against a server-supplied
 * version, and shows update prompts whose confirm button opens a download URL with an ACTION_VIEW
 * intent. showUpdateDialog picks a cancelable two-button MessageDialog using the passed url when
 * the config's force flag is 0, and otherwise a SimpleTipDialog fragment that reads the URL from
 * the current user config. showUpdateDialogWithListener always uses the config URL and forwards
 * cancel and confirm events to the caller. On any confirm path, an empty URL or a failed launch
 * shows the network-error toast instead.
 */
package com.zendenix.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zendenix.common.AppContext;
import com.zendenix.common.R;
import com.zendenix.common.UserManager;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.bean.ConfigBean;
import com.zendenix.common.dialog.SimpleTipDialog;
import com.zendenix.common.utils.DialogUtils.CancelListener;
import com.zendenix.common.utils.DialogUtils.DialogCallback;
import com.zendenix.common.utils.DialogUtils.MessageDialog;

public class AppUpdateUtils {

    /**
     * Filled on first successful lookup; if the package lookup throws it stays null, so the next
     * call tries again.
     */
    private static String cachedVersionName;

    public static String getVersionName() {
        if (TextUtils.isEmpty(cachedVersionName)) {
            try {
                cachedVersionName = AppContext.context.getPackageManager().getPackageInfo(AppContext.context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedVersionName;
    }


    /**
     * 显示更新弹框
     */
    public static void showUpdateDialog(Context context, ConfigBean config,
                                        String url) {
        // Only the value 0 gives the dismissible prompt; any other flag value takes the fragment
        // branch below.
        if (config.getForceUpdate() == 0) {
            MessageDialog dialog = new MessageDialog(context);
            dialog.setTitle(LocaleStrings.getLocalizedString(R.string.common_tips));
            dialog.setMessage(config.getUpdateDes());
            dialog.setPositiveButton(LocaleStrings.getLocalizedString(R.string.home_updateApp));
            dialog.setNegativeButton(LocaleStrings.getLocalizedString(R.string.home_updateAppCancel));
            dialog.setCancelable(true);
            dialog.setDialogCallback(new DialogCallback() {

                @Override
                public void onConfirm(Dialog dialog, String value) {
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            // Throws when no installed app can handle the URI; the catch turns
                            // that into the network-error toast rather than a crash.
                            context.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils2.show2(R.string.home_network_error);
                        }
                    } else {
                        ToastUtils2.show2(R.string.home_network_error);
                    }
                }

            });
            dialog.create().show();
        } else {
            SimpleTipDialog dialog = new SimpleTipDialog();
            dialog.setMessage(config.getUpdateDes());
            dialog.setConfirmListener(new SimpleTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Context context, android.support.v4.app.DialogFragment fragment) {
                    // Reads the URL from the user config at click time, so the url argument passed
                    // to showUpdateDialog is not used in this branch.
                    String url = UserManager.getInstance().getConfig().getDownloadApkUrl();
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Log.e("这是测试", Log.getStackTraceString(e));
                            ToastUtils2.show2(R.string.home_network_error);
                        }
                    } else {
                        ToastUtils2.show2(R.string.home_network_error);
                    }

                }
            });
            // The fragment needs a support FragmentManager, so this branch requires context to be
            // a BaseActivity; any other Context throws ClassCastException here.
            dialog.show(((BaseActivity) context).getSupportFragmentManager(), "VersionUpdateDialog");
        }

    }

    /**
     * 显示更新弹框 双按钮
     */
    public static void showUpdateDialogWithListener(Context context, String msg, CancelListener cancelListener) {
        MessageDialog dialog = new MessageDialog(context);
        ConfigBean config = UserManager.getInstance().getConfig();
        final String url = config.getDownloadApkUrl();
        dialog.setTitle(LocaleStrings.getLocalizedString(R.string.common_tips));
        // A null or empty msg falls back to the server's update description.
        dialog.setMessage(TextUtils.isEmpty(msg) ? config.getUpdateDes() : msg);
        dialog.setPositiveButton(LocaleStrings.getLocalizedString(R.string.home_updateApp));
        dialog.setNegativeButton(LocaleStrings.getLocalizedString(R.string.home_updateAppCancel));
        dialog.setCancelable(true);
        dialog.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                // cancelListener is dereferenced without a check, so callers must pass a non-null
                // listener.
                cancelListener.onCancel();
            }

            @Override
            public void onConfirm(Dialog dialog, String value) {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                        // The caller's confirm runs only after startActivity returned normally; on
                        // an empty URL or a launch failure it is never called.
                        cancelListener.onConfirm(dialog, value);
                    } catch (Exception e) {
                        ToastUtils2.show2(R.string.home_network_error);
                    }
                } else {
                    ToastUtils2.show2(R.string.home_network_error);
                }
            }

        });
        dialog.create().show();
    }

    public static boolean isVersionNewer(String versionName) {
        //先拼接两个版本号的如：1.0.1,1.2,1.1.1则去变为1.0.1,1.2.0,1.1.1
        String installedVersionName = getVersionName();
        //接口传过来的为空则认为不需要升级
        if (TextUtils.isEmpty(versionName) || TextUtils.isEmpty(installedVersionName)) {
            // The same true result is returned when the installed name could not be read.
            return true;
        }
        StringBuilder requsetVersionName = new StringBuilder(versionName);
        StringBuilder oldVersionName = new StringBuilder(installedVersionName);
        String oldVersionTemp[] = oldVersionName.toString().split("\\.");
        String versionTemp[] = requsetVersionName.toString().split("\\.");
        int oldLenth = oldVersionTemp.length;
        int newLenth = versionTemp.length;
        // Pads the shorter version with ".0" segments until both split to the same length; because
        // the exact difference is appended, one pass is enough and the re-split ends the loop.
        while (oldVersionTemp.length != versionTemp.length) {
            if (oldLenth > newLenth) {
                for (int i = 0; i < (oldLenth - newLenth); i++) {
                    requsetVersionName.append(".0");
                }
            } else {
                for (int i = 0; i < (newLenth - oldLenth); i++) {
                    oldVersionName.append(".0");
                }
            }
            oldVersionTemp = oldVersionName.toString().split("\\.");
            versionTemp = requsetVersionName.toString().split("\\.");
        }
        boolean isupgrade = true;
        // Walks segments left to right while all earlier ones were equal; the first differing
        // segment decides. A non-numeric segment makes parseInt throw NumberFormatException out of
        // this method.
        for (int j = 0; j < oldVersionTemp.length; j++) {
            int oldTemp = Integer.parseInt(oldVersionTemp[j]);
            int newTemp = Integer.parseInt(versionTemp[j]);
            if (oldTemp > newTemp && isupgrade) {
                return true;
            } else
                isupgrade = isupgrade && (oldTemp == newTemp);
        }
        // True when installed is equal to or ahead of the requested version, false when the
        // requested one is ahead. E.g. installed 1.0.1 vs requested 1.1 becomes 1.1.0; segment 0
        // equal, segment 1 has 0 < 1, so the result is false. Installed 1.2 vs 1.1.5 becomes 1.2.0
        // and returns true at segment 1.
        return isupgrade;
    }
}
