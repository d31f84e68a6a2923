/*
 * Turns device, app, Wi-Fi and SDK settings into parameter maps and encoded strings. buildParams
 * assembles the parameter map; getParams is its unencoded form, and it reads the static channel
 * set by setChannel and the cached session id. signParams turns a map into an MD5 signature over
 * the values in key order, and buildInfo AES-encrypts a pipe-separated device string. saveChannel
 * persists a channel from a JSON response separately from the in-memory channel, and static fields
 * cache channel, session id and version code for the life of the process.
 */
package com.sh.sdk.shareinstall.business.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Base64;

import com.sh.sdk.shareinstall.ShareInstallConfig;
import com.sh.sdk.shareinstall.business.registry.LocationCache;
import com.sh.sdk.shareinstall.cache.ChannelPrefs;
import com.sh.sdk.shareinstall.common.identity.AppIdProvider;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class SdkInfo {
    /**
     * Changed only through setChannel; getChannel returns "" while it is null or empty.
     */
    private static String channel;

    /**
     * Starts empty so that the first getSessionId call generates the id, which is then reused for
     * the rest of the process.
     */
    private static String sessionId = "";

    public static String getChannel() {

        if (CheckUtils.isEmpty(channel)) return "";

        return channel;
    }

    public static String buildInfo(Context context) {
        String androidId = DeviceInfo.getAndroidId(context);
        String imei = DeviceInfo.getDeviceId(context);
        long now = System.currentTimeMillis();
        String nowStr = String.valueOf(now);

        String head = "gf";
        // head is "gf" plus the last 13 % 7 = 6 digits of the millisecond timestamp, e.g. a
        // timestamp ending in 123456 gives "gf123456"; shorter timestamps keep plain "gf".
        if (!CheckUtils.isEmpty(nowStr) && nowStr.length() >= 6) {
            head += nowStr.substring(nowStr.length() - (13 % 7));
        }

        String carrier = DeviceInfo.getCarrier(context);
        String ver = DeviceInfo.getAppVersion(context);
        String osVer = "Android " + DeviceInfo.getOsVersion();
        String model = DeviceInfo.getModel();

        // Nine fields joined by "|" in a fixed order, with the literal "si" first and sixth; a
        // null field becomes the text "null" through concatenation.
        String raw = "si" + "|" + androidId + "|" + imei + "|" +
                head + "|" +
                carrier + "|" + "si" + "|" +
                ver + "|" + osVer + "|" +
                model;

        String key = "REPLACE_WITH_KEY";
        return encryptAes(raw, key);
    }

    /**
     * Returns the unwrapped Base64 of the AES/ECB/PKCS5 ciphertext of the UTF-8 input, or null for
     * null input or any encoding or cipher failure.
     */
    private static String encryptAes(String sSrc, String key) {
        if (sSrc == null) {
            return null;
        }

        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // "算法/模式/补码方式"
            // The key's UTF-8 bytes are the raw AES key, so they must be 16, 24 or 32 bytes long
            // or init throws and null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

            return new String(Base64.encode(encrypted, Base64.NO_WRAP));
        } catch (Exception e) {
            return null;
        }
    }

    public static String signParams(Map<String, String> params) {
        String strSign = "";
        // Values are concatenated without separators after sorting by key, e.g. {b=2, a=1} hashes
        // "12". A null or empty map hashes the empty string, and a null value is appended as
        // "null".
        if (params != null && params.size() > 0) {
            List<Map.Entry<String, String>> infoIds = new ArrayList(params.entrySet());

            Collections.sort(infoIds, new KeyEntryComparator());

            for (Map.Entry<String, String> ent : infoIds) {
                strSign += ent.getValue();
            }
        }

        return md5(strSign);
    }

    public static Map<String, String> buildParams(Context context, boolean encode) {
        Map<String, String> params = new HashMap();


        String brand = BrandNameResolver.getInstance().getBrandName();


        // appinfo is the Wi-Fi JSON from getWifiInfo, or "" when Wi-Fi is off, info is missing or
        // reading fails.
        final String appInfo = SdkInfo.getWifiInfo(context);
        params.put("appinfo", appInfo);
        params.put("position", "");
        params.put("deviceid", DeviceInfo.getDeviceId(context));
        params.put("pixel", ScreenInfo.getWidth(context) + "*" + ScreenInfo.getHeight(context));
        params.put("network", NetworkUtil.getNetworkType(context));
        params.put("obatchid", getSessionId(context));
        params.put("isyueyu", "0");

        params.put("brand", brand);
        params.put("appver", DeviceInfo.getAppVersion(context));
        params.put("appverint", SdkInfo.getVersionCode(context));
        params.put("device", DeviceInfo.getModel());
        params.put("sdktypeid", "sisdk");


        // appqid is the channel followed by the app id, or "" when no channel is set, while
        // appcqid carries the channel alone.
        String channel = SdkInfo.getChannel();
        if (CheckUtils.isEmpty(channel)) {
            params.put("appqid", "");
        } else {
            params.put("appqid", channel + SdkInfo.getAppId(context));
        }
        params.put("appcqid", SdkInfo.getChannel());


        params.put("apptypeid", DeviceInfo.getAppType(context));


        // Null or empty values from ShareInstallConfig become "", so these three keys never hold
        // null.
        String accid = ShareInstallConfig.getInstance().getAccid();
        params.put("accid", TextUtils.isEmpty(accid) ? "" : accid);


        String muid = ShareInstallConfig.getInstance().getMuid();
        params.put("muid", TextUtils.isEmpty(muid) ? "" : muid);

        String tourist = ShareInstallConfig.getInstance().getTourist();
        params.put("istourist", TextUtils.isEmpty(tourist) ? "" : tourist);


        LocationCache cache = LocationCache.getInstance();
        String gps = cache.getGps();
        params.put("gps", gps);


        // A stored "sp_imei" value is preferred, and DeviceInfo.getAdId is consulted only when it
        // is empty.
        String imei = SharedPrefsHelper.getString(context, "sp_imei", "");
        if (CheckUtils.isEmpty(imei)) {
            imei = DeviceInfo.getAdId(context);
        }
        params.put("adId", imei);


        // Only appinfo and brand are URL-encoded, replacing their raw values; an exception stops
        // encoding and keeps the values that have not yet been replaced.
        if (encode) {
            try {
                params.put("appinfo", URLEncoder.encode(appInfo, "utf-8"));
                params.put("brand", URLEncoder.encode(brand, "utf-8"));
            } catch (Exception localException1) {
            }
        }
        return params;
    }

    /**
     * Stores the response's "channel" only when it is non-empty and nothing is stored yet, so the
     * first stored channel wins. The stored value is then read back and mirrored into the
     * ChannelPrefs file. Malformed JSON is ignored, and the in-memory channel used by getChannel
     * is left unchanged.
     */
    public static void saveChannel(Context context, String result) {
        if (CheckUtils.isEmpty(result)) return;
        try {
            JSONObject obj = new JSONObject(result);
            String channelId = obj.optString("channel");
            String oChannel = SharedPrefsHelper.getString(context, "sp_si_channel", "");
            if ((!CheckUtils.isEmpty(channelId)) && (CheckUtils.isEmpty(oChannel))) {
                SharedPrefsHelper.putString2(context, "sp_si_channel", channelId);

                String si_sp = SharedPrefsHelper.getString(context, "sp_si_channel", "");
                SharedPrefsHelper.putStringToFile(context, ChannelPrefs.FILE_NAME, "sp_si_channel", si_sp);
            }
        } catch (Exception localException) {
        }
    }

    public static void setChannel(String result) {
        channel = result;
    }


    public static String getSessionId(Context context) {
        if (CheckUtils.isEmpty(sessionId)) {
            long now = System.currentTimeMillis();
            String androidId = DeviceInfo.getAndroidId(context);
            String imei = DeviceInfo.getDeviceId(context);
            // The id is IdEncoder's encoding of the timestamp, Android id and device id
            // concatenated as text.
            sessionId = IdEncoder.encode(now + androidId + imei);
        }


        return sessionId;
    }

    /**
     * Hashes the GBK bytes and returns 32 lowercase hex digits, two per byte from %02x on the byte
     * masked to 0..255; returns null if hashing or encoding fails.
     */
    private static String md5(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes("GBK"));
            StringBuffer buffer = new StringBuffer();

            byte[] digests = messageDigest.digest();
            for (byte bt : digests) {
                buffer.append(String.format("%02x", (0xFF & bt)));
            }
            return buffer.toString();
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Returns a JSON object with mac, ssid and bssid only when Wi-Fi is enabled and connection
     * info exists; otherwise, or on any exception, it returns "".
     */
    public static String getWifiInfo(Context context) {
        String result = "";
        try {


            WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();

                if (info != null) {
                    int state = wifiManager.getWifiState();
                    if (state == WifiManager.WIFI_STATE_ENABLED) {
                        String mac = NetworkUtil.getMacAddress();
                        String ssid = info.getSSID();
                        String bssid = info.getBSSID();


                        JSONObject json = new JSONObject();
                        json.put("mac", mac);
                        // Surrounding quotes are stripped, substring(8 >> 3) dropping the first
                        // character, e.g. "\"home\"" becomes home; an empty SSID or BSSID is
                        // written as the string "null".
                        if (CheckUtils.isEmpty(ssid)) {
                            ssid = "null";
                        } else {
                            if (!TextUtils.isEmpty(ssid)) {
                                boolean is_start = ssid.startsWith("\"");
                                if (is_start) {
                                    ssid = ssid.substring(8 >> 3);
                                }
                                boolean isEnd = ssid.endsWith("\"");
                                if (isEnd) {
                                    ssid = ssid.substring(0, ssid.length() - 1);
                                }
                            }
                        }
                        json.put("ssid", ssid);
                        if (CheckUtils.isEmpty(bssid)) {
                            bssid = "null";
                        }
                        json.put("bssid", bssid);


                        result = json.toString();

                    }
                }
            }
        } catch (Exception localException) {
        }
        return result;
    }


    public static Map<String, String> getParams(Context context) {
        return buildParams(context, false);
    }


    public static String getAppId(Context context) {
        return AppIdProvider.getAppId(context);
    }

    private static String versionCode = "";

    /**
     * Derived once by replacing each dot in the version name with 0 and prefixing 0, e.g. 1.2.3
     * gives 010203. Later calls return the cached value, while an empty name leaves it empty so
     * the next call tries again.
     */
    public static String getVersionCode(Context context) {
        String versionName = DeviceInfo.getAppVersion(context);
        if (CheckUtils.isEmpty(versionCode)) {
            if (!CheckUtils.isEmpty(versionName)) {
                versionCode = versionName.replace(".", "0");
                versionCode = "0" + versionCode;
            }
        }
        return versionCode;
    }
}
