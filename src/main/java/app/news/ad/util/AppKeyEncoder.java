package app.news.ad.util;

import com.sh.sdk.shareinstall.util.XorHexEncoder;

/**
 * Encodes the appkey that goes into detail-page URLs.
 */
public final class AppKeyEncoder {
    public static String encode(String text) {
        return XorHexEncoder.encode(text);
    }
}
