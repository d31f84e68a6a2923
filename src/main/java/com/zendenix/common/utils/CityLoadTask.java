/*
 * Background loader for the province list. It reads the whole asset named by the manager, parses
 * it as a JSON array of Province, appends the result to the manager's list and posts
 * LoadSucceededNotifier. An IOException posts LoadFailedNotifier instead, and the reader is closed
 * in either case.
 */
package com.zendenix.common.utils;

import android.text.TextUtils;

import cn.qqtheme.framework.entity.Province;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.AppContext;
import com.zendenix.common.interfaces.Callback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

@SuppressWarnings("rawtypes")
class CityLoadTask implements Runnable {
    final CityDataManager manager;
    final Callback callback;

    CityLoadTask(CityDataManager cityDataManager, Callback callback) {
        this.manager = cityDataManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(AppContext.context.getAssets().open(manager.getCityFileName()), "utf-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line breaks, which does not change how the JSON parses.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            String res = builder.toString();
            // An empty asset posts neither notifier, so the callback is never called.
            if (!TextUtils.isEmpty(res)) {
                if (manager.provinces == null) {
                    manager.provinces = new ArrayList<>();
                }
                manager.provinces.addAll(JSON.parseArray(res, Province.class));
                // Posting to the manager's handler moves the callback off this worker thread.
                manager.handler.post(new LoadSucceededNotifier(this));

            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure, such as a missing asset, reports null to the callback.
            manager.handler.post(new LoadFailedNotifier(this));
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
