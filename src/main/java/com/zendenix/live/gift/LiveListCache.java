/*
 * Keeps lists of LiveBean in memory under string ids, behind a lazily created singleton. put
 * stores a list reference and remove or clear drop entries. get wraps a lookup in a fresh
 * StorageBean. It returns the stored list itself, so changes to it are seen by every later get.
 */
package com.zendenix.live.gift;

import com.zendenix.live.bean.LiveBean;
import com.zendenix.live.bean.StorageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播列表 缓存
 */
public class LiveListCache {

    /**
     * Always non-null, so the null checks below never skip work.
     */
    private Map<String, List<LiveBean>> cache = new HashMap<>();

    private static LiveListCache instance;

    private LiveListCache() {
    }

    public static LiveListCache getInstance() {
        if (instance == null) {
            // Double-checked creation, so only the first calls take the lock.
            synchronized (LiveListCache.class) {
                if (instance == null) {
                    instance = new LiveListCache();
                }
            }
        }
        return instance;
    }

    /**
     * 删除
     */
    public void remove(String id) {
        if (cache != null) {
            cache.remove(id);
        }
    }

    /**
     * 获取
     */
    public StorageBean get(String id) {
        // count acts as a hit flag: 1 if the id is cached, else 0. On a miss, rawList stays null
        // while liveBeans is an empty list, so callers can iterate without a null check.
        StorageBean bean = new StorageBean();
        if (cache != null) {
            List<LiveBean> liveBeans = cache.get(id);
            bean.rawList = liveBeans;
            if (liveBeans == null) {
                bean.count = 0;
                bean.liveBeans = new ArrayList<>();
                bean.rawSize = 0;
                return bean;
            } else {
                bean.count = 1;
                bean.liveBeans = liveBeans;
                bean.rawSize = liveBeans.size();
                return bean;
            }
        }
        return bean;
    }

    /**
     * 清除所有
     */
    public void clear() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * 存储
     */
    public void put(String id, List<LiveBean> list) {
        if (cache != null) {
            cache.put(id, list);
        }
    }
}
