package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;

import com.sh.sdk.shareinstall.business.net.http.client.callback.HttpCallback;
import com.sh.sdk.shareinstall.business.util.StringUtils;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.sh.sdk.shareinstall.listener.AppGetStatisticsListener;

import org.json.JSONObject;

final class InstallCallback extends HttpCallback {

    final InstallRequester installer;
    final Context context;
    final AppGetInstallListener installListener;
    final AppGetStatisticsListener statisticsListener;
    final String key;

    InstallCallback(InstallRequester installer,
                    Context context,
                    AppGetInstallListener listener,
                    AppGetStatisticsListener statisticsListener,
                    String key) {
        this.installer = installer;
        this.context = context;
        this.installListener = listener;
        this.statisticsListener = statisticsListener;
        this.key = key;
    }

    @Override
    public final void onFailure(int cnt, String error) {
        InstallRequester.notifyFinish(this.context, "", this.installListener, this.statisticsListener);
    }

    @Override
    public final void onResponse(Object res) {
        String response = (String) res;
        String result = StringUtils.stripWhitespace(response);
        try {
            JSONObject resultObject = new JSONObject(result);
            String status = resultObject.optString("status");
            String data = "";
            if ("0".equals(status)) {
                String cus = resultObject.optString("cus");
                data = StringUtils.isTooShort(cus) ? "" : StringUtils.removeBackslash(cus);
                // notify callback
                InstallRequester.notifyFinish(context, data, this.installListener, this.statisticsListener);

                if (this.statisticsListener != null) {
                    return;
                }
                // 进行归因上报
                ReportGetInstallAsync async = new ReportGetInstallAsync();
                async.report(context, key, StringUtils.removeBackslash(cus), "collision");
            } else {
                InstallRequester.notifyFinish(context, "", this.installListener, this.statisticsListener);
            }
        } catch (Exception e) {
            this.installer.notifyFinish(context, "", this.installListener, this.statisticsListener);
        }
    }
}
