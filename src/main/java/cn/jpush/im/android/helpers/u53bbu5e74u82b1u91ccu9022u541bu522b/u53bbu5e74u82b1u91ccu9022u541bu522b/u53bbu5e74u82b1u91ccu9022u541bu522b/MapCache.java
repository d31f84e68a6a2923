package cn.jpush.im.android.helpers.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.jpush.im.android.helpers.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.Cache;

/**
 * The cache on a map, safe for several threads; a null key or value is not kept.
 */
public class MapCache<K, V> implements Cache<K, V> {
    private final Map<K, V> entries = new LinkedHashMap<>();

    @Override
    public synchronized V get(K key) {
        return entries.get(key);
    }

    @Override
    public synchronized void put(K key, V value) {
        if (key != null && value != null) {
            entries.put(key, value);
        }
    }

    @Override
    public synchronized Collection<V> values() {
        return new ArrayList<>(entries.values());
    }

    @Override
    public synchronized void clear() {
        entries.clear();
    }
}
