/*
 * Maps the device manufacturer from Build.MANUFACTURER to a display brand name, using a fixed
 * table filled once in the private constructor. The single instance is built lazily by the holder
 * class on the first getInstance call. getBrandName lowercases the manufacturer before looking it
 * up.
 */
package com.sh.sdk.shareinstall.business.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class BrandNameResolver
{
    /**
     * Keys are lowercase so that the lowercased Build.MANUFACTURER can match them; the values are
     * what getBrandName returns.
     */
    private Map<String, String> brandNames = new HashMap<>();
    
    private BrandNameResolver()
    {
        brandNames.put("samsung", "\u4e09\u661f");
        brandNames.put("huawei", "\u534e\u4e3a");
        brandNames.put("xiaomi", "\u5c0f\u7c73");
        brandNames.put("oneplus", "\u4e00\u52a0");
        brandNames.put("oppo", "OPPO");
        brandNames.put("gionee", "\u91d1\u7acb");
        brandNames.put("meizu", "\u9b45\u65cf");
        brandNames.put("vivo", "VIVO");
        brandNames.put("zte", "\u4e2d\u5174");
        brandNames.put("lenovo", "\u8054\u60f3");
        brandNames.put("gome", "\u56fd\u7f8e");
        brandNames.put("motorola", "\u6469\u6258\u7f57\u62c9");
        brandNames.put("smartisan", "\u9524\u5b50");
        brandNames.put("360", "360");
        brandNames.put("nokia", "\u8bfa\u57fa\u4e9a");
        brandNames.put("htc", "HTC");
        brandNames.put("lg", "LG");
        brandNames.put("tcl", "TCL");
        brandNames.put("sony", "\u7d22\u5c3c");
        brandNames.put("sharp", "\u590f\u666e");
        brandNames.put("coolpad", "\u9177\u6d3e");
    }
    
    /**
     * The JVM initializes this holder only when getInstance first reads INSTANCE, which gives
     * lazy, once-only construction without explicit locking.
     */
    private static class InstanceHolder
    {
        static final BrandNameResolver INSTANCE = new BrandNameResolver();
    }
    
    public static BrandNameResolver getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    public final String getBrandName()
    {
        String manufacturer = Build.MANUFACTURER;
        if (brandNames != null && !TextUtils.isEmpty(manufacturer) && brandNames.containsKey(manufacturer.toLowerCase()))
        {
            return brandNames.get(manufacturer.toLowerCase());
        }

        // Fixed fallback, returned when the manufacturer is empty or not in the table.
        return "\u5176\u4ed6";
    }
}
