package cn.jpush.im.android.helpers.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b;

import java.util.Collection;

/**
 * An in-memory cache: get(key) reads an entry, put(key, value) writes one, values() gives all
 * values, clear() empties it.
 */
public interface Cache<K, V> {
    V get(K key);

    void put(K key, V value);

    Collection<V> values();

    void clear();
}
