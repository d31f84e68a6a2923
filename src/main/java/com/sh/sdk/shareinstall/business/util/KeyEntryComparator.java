/*
 * Orders map entries by their String keys lexicographically, giving signParams a stable value
 * order; a null key or a non-entry argument throws.
 */
package com.sh.sdk.shareinstall.business.util;

import java.util.Comparator;
import java.util.Map;

final class KeyEntryComparator implements Comparator {
    KeyEntryComparator() {
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        Map.Entry<String, String> obj1c = (Map.Entry) obj1;
        Map.Entry<String, String> obj2c = (Map.Entry) obj2;
        return obj1c.getKey().compareTo(obj2c.getKey());
    }


}
