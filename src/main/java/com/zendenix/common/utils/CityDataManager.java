/*
 * Process-wide singleton that holds the province list read from a localized asset file.
 * loadProvinces starts a new thread running CityLoadTask, which appends parsed provinces to
 * provinces. The task then posts the result to the callback through handler.
 */
package com.zendenix.common.utils;

import android.os.Handler;
import android.text.TextUtils;

import cn.qqtheme.framework.entity.Province;

import com.zendenix.common.UserManager;
import com.zendenix.common.interfaces.Callback;

import java.util.ArrayList;

public class CityDataManager {
    private static CityDataManager instance;
    /**
     * A successful load appends to this list rather than replacing it.
     */
    ArrayList<Province> provinces = new ArrayList<>();
    /**
     * Bound to the looper of the thread that first calls getInstance, so load callbacks run on
     * that thread.
     */
    Handler handler = new Handler();

    private CityDataManager() {
    }

    public static CityDataManager getInstance() {
        if (instance == null) {
            synchronized (CityDataManager.class) {
                if (instance == null) {
                    instance = new CityDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * For example, language "en" with country "US" gives city_en-US.json, and an empty language
     * falls back to city.json.
     */
    final String getCityFileName() {
        String cityFile = "city.json";
        if (!TextUtils.isEmpty(UserManager.language)) {
            cityFile = "city_" + UserManager.language + "-" + UserManager.country + ".json";
        }
        return cityFile;
    }

    public ArrayList<Province> getProvinces() {
        return provinces;
    }

    public void loadProvinces(Callback<ArrayList<Province>> callback) {
        new Thread(new CityLoadTask(this, callback)).start();
    }
}
