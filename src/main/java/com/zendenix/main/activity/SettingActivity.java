/*
 * Shows the settings screen: a login button and a list of setting rows fetched from the server and
 * drawn by SettingAdapter. A row tap is routed by its action string to password change, update
 * check, cache clearing or feedback, and any other action opens an article dialog for that row.
 * Cache clearing reports back through a delayed Handler task that refreshes the cache-size text.
 * onDestroy drops that task and asks for the pending network requests to be cancelled.
 */
package com.zendenix.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zendenix.common.UserManager;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.bean.ConfigBean;
import com.zendenix.common.dialog.ArticleDialog;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.utils.AppUpdateUtils;
import com.zendenix.common.utils.CacheManager;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.luckylottery.view.widget.NoScrollRecyclerView;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.luckylottery.ui.activity.SetUserInfoActivity;
import com.zendenix.main.R;
import com.zendenix.main.adapter.SettingAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.SettingBean;
import com.zendenix.main.feedback.FeedbackDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class SettingActivity extends com.zendenix.common.activity.BaseActivity implements ItemClickListener<SettingBean> {


    private NoScrollRecyclerView recyclerView;
    /**
     * Stays null until the settings list arrives with at least one row, which is why the delayed
     * cache-clear task checks it before use.
     */
    private SettingAdapter adapter;
    /**
     * Created on the first cache clear only; onDestroy removes its pending tasks and nulls it so
     * the delayed callback does not run against a destroyed screen.
     */
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        setTitleText(LocaleStrings.getLocalizedString(R.string.personal_setting));

        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests (getIsguest() == 1) are sent to bind a phone number; any other user goes
                // to the login screen with the switch label as an extra.
                if (UserManager.getInstance().getUser().getIsguest() == 1){
                    Intent intent = new Intent(context, SetUserInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("extra_set_userinfo_type", "BIND_PHONE");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(SettingActivity.this,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("INTENT SWITCH", LocaleStrings.getLocalizedString(R.string.personal_switch));
                            startActivity(intent);
                }

            }
        });

        recyclerView = (NoScrollRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The server gives each row as a JSON string, and Arrays.toString joins them into one
        // array text, so {"{\"id\":1}","{\"id\":2}"} becomes [{"id":1}, {"id":2}] and parses to
        // two beans.
        ApiCalls.getSettingList(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] datas) {
                List<SettingBean> list = com.alibaba.fastjson.JSON.parseArray(Arrays.toString(datas), SettingBean.class);
                // With no rows the adapter is never created and the list stays empty.
                if (list == null || list.isEmpty()) {
                    return;
                }
                SettingBean bean = new SettingBean();
                bean.setName(LocaleStrings.getLocalizedString(R.string.common_hotfix_version));
                // This reads the last entry, which the check above guarantees exists.
                bean.setThumb(list.get(list.size() - 1).getThumb());
                bean.setThumb(list.get(list.size() - 1).getThumb());
                bean.setId(19);


                // The adapter gets the current cache size, and gets it again after a cache clear
                // through setClearCacheText.
                adapter = new SettingAdapter(context, list, "3.9.0","3.9.0.0",getCacheSize());
                adapter.setListener(SettingActivity.this);
                recyclerView.setAdapter(adapter);
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Asks ApiRequests to cancel, by tag, the settings-list and config requests that may still
        // be pending when the screen closes.
        ApiRequests.cancelRequest("getSettingList");
        ApiRequests.cancelRequest("getConfig");
        super.onDestroy();
    }

    @Override
    public void onItemClick(SettingBean bean, int position) {
        // Two steps: the action string maps to a code from 0 to 3, and an unrecognized action
        // leaves -1 for the default branch; for example "feedback" gives 3 and opens
        // FeedbackDialog, while an action such as "about" keeps -1 and opens ArticleDialog.
        int what = -1;
        switch (bean.getAction()) {
            case "modifyPassword":
                what = 0;
                break;
            case "checkUpdate":
                what = 1;
                break;
            case "clearCache":
                what = 2;
                break;
            case "feedback":
                what = 3;
                break;
        }
        switch (what) {
            case 0:
                modifyPassword();
                break;
            case 1:
                checkUpdate();
                break;
            case 2:
                clearCache(position);
                break;
            case 3:
                // Both the feedback and the article dialog receive the row name under TITLE and
                // its numeric id, as a string, under ID.
                Bundle feebackBundle = new Bundle();
                feebackBundle.putString("TITLE", bean.getName());
                feebackBundle.putString("ID", String.valueOf(bean.getId()));
                FeedbackDialog dialogFragment = new FeedbackDialog();
                dialogFragment.setArguments(feebackBundle);
                dialogFragment.show(getSupportFragmentManager(), FeedbackDialog.class.getSimpleName());
                break;
            default:
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", bean.getName());
                bundle.putString("ID", String.valueOf(bean.getId()));
                ArticleDialog articleDialog = new ArticleDialog();
                articleDialog.setArguments(bundle);
                articleDialog.show(getSupportFragmentManager(), ArticleDialog.class.getSimpleName());
                break;
        }
    }


    private void modifyPassword() {
        // While the app is flagged as in maintenance the tap does nothing.
        if (ApiCallback.inMaintenance)
            return;
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        startActivity(intent);
    }

    private void checkUpdate() {
        // A null config is reported to the user as a network error.
        UserManager.getInstance().loadConfig(new Callback<ConfigBean>() {
            @Override
            public void onResult(ConfigBean bean) {
                if (null != bean) {
                    // When isVersionNewer returns true for the server's version the user is told
                    // they are on the latest version; otherwise the update dialog opens with the
                    // server's APK download URL.
                    if (AppUpdateUtils.isVersionNewer(bean.getVersion())) {
                        ToastUtils2.show2(R.string.personal_lastest_verion);
                    } else {
                        AppUpdateUtils.showUpdateDialog(context, bean, bean.getDownloadApkUrl());
                    }
                } else {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
                }
            }
        });

    }


    private void clearCache(final int position) {
        // The deletions below run at once on the calling thread; the loading dialog then stays up
        // for a fixed 2000 ms before the result is shown.
        final Dialog loadingDialog = DialogUtils.createLoadingDialog(context, getString(R.string.setting_clear_cache_ing));
        loadingDialog.show();
        CacheManager.getInstance().clearAll();
        File dirFile = new File(UserManager.cacheDir);
        // Deletes the files directly inside the user cache directory, then the directory itself.
        if (dirFile.exists() && dirFile.length() > 0L) {
            for (File file : dirFile.listFiles()) {
                file.delete();
            }
            dirFile.delete();
        }
        // From the app's own cache directory only files whose names end in png are removed.
        for (File file : getCacheDir().listFiles()) {
            if (file.getName().endsWith("png")) {
                file.delete();
            }
        }
        if (handler == null) {
            handler = new Handler();
        }
        // After 2 seconds the dialog closes and only the tapped row is redrawn with the size
        // CacheManager now reports.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (adapter != null) {
                    adapter.setClearCacheText(getCacheSize());
                    adapter.notifyItemChanged(position);
                }
                ToastUtils2.show2(R.string.personal_cache_cleared);
            }
        }, 2000);
    }




    /**
     * Size text from CacheManager, read both when the adapter is built and again after a clear.
     */
    private String getCacheSize() {
        return CacheManager.getInstance().getCacheSize();
    }
}
