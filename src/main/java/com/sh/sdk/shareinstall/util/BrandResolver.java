/*
 * Maps the device manufacturer reported by Build.MANUFACTURER to a Chinese display name for a
 * fixed set of brands, and returns "其他" for any other manufacturer. The table is filled once, in
 * the private constructor of a lazily initialized singleton.
 */
package com.sh.sdk.shareinstall.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class BrandResolver {

    private Map<String, String> brandNames;

    private BrandResolver() {

        // Keys must be lowercase because getBrandName lowercases the manufacturer before the
        // lookup.
        brandNames = new HashMap<>();
        brandNames.put("samsung", "三星");
        brandNames.put("huawei", "华为");
        brandNames.put("xiaomi", "小米");
        brandNames.put("oneplus", "一加");
        brandNames.put("oppo", "OPPO");
        brandNames.put("gionee", "金立");
        brandNames.put("meizu", "魅族");
        brandNames.put("vivo", "VIVO");
        brandNames.put("zte", "中兴");
        brandNames.put("lenovo", "联想");
        brandNames.put("gome", "国美");
        brandNames.put("motorola", "摩托罗拉");
        brandNames.put("smartisan", "锤子");
        brandNames.put("360", "360");
        brandNames.put("nokia", "诺基亚");
        brandNames.put("htc", "HTC");
        brandNames.put("lg", "LG");
        brandNames.put("tcl", "TCL");
        brandNames.put("sony", "索尼");
        brandNames.put("sharp", "夏普");
        brandNames.put("coolpad", "酷派");
    }

    public static BrandResolver getInstance() {
        return Holder.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance when Holder is first loaded, on the first
     * getInstance call, and class initialization makes that thread-safe without explicit locks.
     */
    private static final class Holder {
        private static final BrandResolver instance = new BrandResolver();
    }

    public final String getBrandName() {

        final String manufacturer = Build.MANUFACTURER;
        if (brandNames != null
                && !TextUtils.isEmpty(manufacturer)
                && brandNames.containsKey(manufacturer.toLowerCase())) {

            // Example: a MANUFACTURER of "Xiaomi" lowercases to "xiaomi" and yields "小米"; an empty
            // value or an unlisted one such as "Google" falls through to the default.
            return brandNames.get(manufacturer.toLowerCase());
        }
        return "其他";
    }
}
