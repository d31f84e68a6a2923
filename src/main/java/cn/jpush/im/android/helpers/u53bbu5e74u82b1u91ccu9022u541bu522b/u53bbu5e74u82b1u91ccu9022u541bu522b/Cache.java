package cn.jpush.im.android.helpers.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b;

import java.util.Collection;

/**
 * An in-memory cache: a(key) reads an entry, 去年花里逢君别(key, value) writes one, a() gives all
 * values, b() empties it.
 */
public interface Cache<K, V> {
    V a(K key);

    void 去年花里逢君别(K key, V value);

    Collection<V> a();

    void b();
}
