package com.sh.sdk.shareinstall.business.helper;

import com.sh.sdk.shareinstall.model.ConfigBuilder;
import com.sh.sdk.shareinstall.business.net.http.client.callback.HttpCallback;
import com.sh.sdk.shareinstall.business.util.CheckUtils;

import org.json.JSONObject;

final class UrlConfigCallback extends HttpCallback {

    final ChannelQuery fetcher;
    final ChannelQuery.Callback callback;

    UrlConfigCallback(ChannelQuery fetcher, ChannelQuery.Callback callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public final void onFailure(int flag, String error) {
        ChannelQuery.notifyFailure(fetcher, callback);
    }

    @Override
    public final void onResponse(Object res) {
        String response = (String) res;
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("Code");
            if ("200".equals(code)) {
                // 操作成功
                // 首先需要判断 url 配置成功
                String str1 = object.optString("Url1");
                String str2 = object.optString("Url2");
                if (CheckUtils.isEmpty(str1) || CheckUtils.isEmpty(str2)) {
                    ChannelQuery.notifyFailure(fetcher, callback);
                } else {
                    ConfigBuilder config = new ConfigBuilder();
                    config.setUrl1(str1)
                            .setUrl2(str2)
                            .setReport(object.optInt("Report"));
                    ChannelQuery.notifySuccess(fetcher, callback, config);
                }
            } else {
                // 操作失败
                ChannelQuery.notifyFailure(fetcher, callback);
            }
        } catch (Exception e) {
            ChannelQuery.notifyFailure(fetcher, callback);
        }
    }

}
