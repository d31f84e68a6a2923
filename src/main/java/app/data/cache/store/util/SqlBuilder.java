/*
 * Static helpers for building strings: they parse JSON payloads into entities, hash text or bytes
 * into hex, build identifiers and keys, reshape URLs and paths, and join values with separators.
 * Every message, algorithm name, prefix and separator comes from the strings table, which the
 * static block at the bottom fills by passing each masked entry through decode. Hex output uses
 * either the hexDigits string, decoded in its own static block, or the 16-entry hexTable. Both
 * static blocks finish before any method here can run, so callers need no setup call.
 */
package app.data.cache.store.util;

import android.text.TextUtils;

import cn.jpush.im.android.tasks.JsonModels;
import cn.jpush.im.android.tasks.CountEntity;
import cn.jpush.im.android.tasks.TextEntity;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Pattern;

import app.data.cache.store.AppContext;
import app.chat.core.event.util.PrefsHelper;
import app.chat.util.JsonUtil;
import app.chat.core.im.util.DeviceInfo;
import app.common.io.file.util.hash.Md5Util;

public final class SqlBuilder {
    /**
     * Indexed by a nibble value from 0 to 15 in digestHex(byte[]), so it must keep exactly 16
     * entries.
     */
    private static final String[] hexTable = new String[] { "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };

    /**
     * Returns null for null or empty input and for any exception thrown while mapping or logging;
     * otherwise it returns whatever JsonUtil.fromJson produced.
     */
    public static JsonModels.UpdateEntity parseUpdateEntity(String info) {
        JsonModels.UpdateEntity updateEntity;
        if (!TextUtils.isEmpty(info)) {
            try {
                updateEntity = JsonUtil.fromJson(info,
                        JsonModels.UpdateEntity.class);
                Logger.debug(strings[4], strings[16] + info + strings[15] + updateEntity);
            } catch (Exception e) {
                Logger.error(strings[4], strings[14] + e.getMessage());
                return null;
            }
            return updateEntity;
        }
        return null;
    }

    /**
     * Yields a single field of the parsed TextEntity; a failed parse is logged and falls through
     * to the final null.
     */
    public static String parseText(String info) {
        if (!TextUtils.isEmpty(info)) {
            try {
                TextEntity textEntity = JsonUtil.fromJson(info,
                        TextEntity.class);
                Logger.debug(strings[4], strings[11] + info + strings[13]
                        + textEntity.去年花里逢君别);
                return textEntity.去年花里逢君别;
            }
            catch (Exception e) {
                Logger.error(strings[4], strings[12] + e.getMessage());
            }
        }
        return null;
    }

    /**
     * The value built from PrefsHelper.nextId(), the current time and a random int from 0 to 999
     * is hashed, so two calls in the same millisecond still differ unless the random draw and
     * nextId() both match; str is appended only when it has non-whitespace content.
     */
    public static String generateId(String str) {
        Random rand = new Random();
        String currentTime = digestHex(String.valueOf(PrefsHelper.nextId()
                + System.currentTimeMillis()
                + rand.nextInt(1000)));
        if (str != null && !TextUtils.isEmpty(str.trim())) {
            return currentTime + "" + str;
        }
        return currentTime;
    }

    public static String digestHex(String input) {

        // 声明mdTemp
        MessageDigest mdTemp;
        // 判断字符串
        if (input == null || "".equals(input))
            return null;
        try {
            // 获取摘要实例
            mdTemp = MessageDigest.getInstance(strings[1]);
            // 更新此Digest
            mdTemp.update(input.getBytes());
            //通过执行诸如填充之类的最终操作完成哈希计算
            byte[] md = mdTemp.digest();
            // A null digest yields an empty string, while an unknown algorithm yields null, so
            // callers see two different failure values.
            if (md == null)
                return "";
            // 摘要长度
            int j = md.length;
            // 每个字节对应两个十六进制字符
            char str[] = new char[j * 2];
            // k advances twice per byte, filling str with two characters per digest byte.
            for (int i = 0, k = 0; i < md.length; i++) {
                byte b = md[i];
                // 高四位
                str[k++] = hexDigits.charAt(b >>> 4 & 0xf);
                // 低四位
                str[k++] = hexDigits.charAt(b & 0xf);
            }
            // 字符串
            return new String(str);
        }
        catch (NoSuchAlgorithmException e) {
            // 返回Null
            return null;
        }
    }

    /**
     * Unlike the String overload, any exception is printed and the method returns null, because i
     * is still null.
     */
    public static String digestHex(byte[] input) {
        String i = null;
        try {
            // 算法
            MessageDigest digest = MessageDigest
                    .getInstance(strings[1]);
            byte[] digestBytes = digest.digest(input);

            StringBuffer sBuffer = new StringBuffer();

            for (int j = 0; j < digestBytes.length; j++) {
                int value = digestBytes[j];
                // Maps the signed byte to 0..255 so that division and remainder give the two
                // nibbles: -85 becomes 171, which gives high 10 and low 11.
                if (value < 0)
                    value += 256;
                int high = value / 16;
                int low = value % 16;

                sBuffer.append(hexTable[high] + hexTable[low]);
            }

            i = sBuffer.toString();

        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return i;
    }

    /**
     * The key is strings[5] followed by the decimal form of CrcUtil.crc32 over the joined text,
     * whose bytes use the platform default charset.
     */
    public static String getWatcher(String first, String second) {
        first = first + "" + second;
        return strings[5]
                + String.valueOf(cn.jpush.im.android.c.b.u95fbu9053u6b32u6765u76f8u95eeu8baf.u4e16u4e8bu832bu832bu96beu81eau6599.CrcUtil.crc32(first.getBytes()));
    }

    /**
     * Produces strings[10], name, strings[9] and id in that order, plus extension only when it is
     * not null.
     */
    public static String getPlatform(String id, String name, String extension) {
        id = strings[10] + name + strings[9] + id;
        return extension != null ? id + "" + extension : id;
    }

    /**
     * Returns null for a null or empty collection; otherwise args, strings[27], then each element.
     */
    public static String appendFlag(String args, Collection<Long> threads) {
        if (threads != null && threads.size() > 0) {
            StringBuilder join = new StringBuilder();
            join.append(args);
            join.append(strings[27]);
            Iterator<Long> iterator = threads.iterator();
            while (iterator.hasNext()) {
				join.append(iterator.next());
				// The piece appended after each element depends on whether more elements follow,
				// so the last one can end differently.
				join.append(iterator.hasNext() ? "" : "");
			}
            return join.toString();
        }
        return null;
    }

    public static String getVendor(String url, boolean retina) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String formatName = "", tmpFile = "";
        String[] files = url.split(File.separator);
        if (files.length < 5) {
            return null;
        }
        String saveDir = files[3];
        String origin = files[4];

        // Starts at the first occurrence of origin's text anywhere in the URL.
        String path = url.substring(url.indexOf(origin));
        if (retina) {
            float density = DeviceInfo.displayMetrics.density;
            float normal = Math.abs(1.5f - density);
            float high = Math.abs(2f - density);
            float ultra = Math.abs(3f - density);
            // Picks the target density (1.5, 2 or 3) nearest to the device's; on a tie, high wins
            // over ultra. Density 2.75 selects strings[22], 1.0 selects strings[18], and 2.5 ties
            // and selects strings[17].
            float nearest = Math.min(Math.min(normal, high), ultra);
            Logger.debug(strings[4], strings[20] + density + strings[19]
                    + nearest);
            if (nearest == high) {
                formatName = strings[17];
            }
            else if (nearest == ultra) {
                formatName = strings[22];
            }
            else {
                formatName = strings[18];
            }
        }

        if (path.contains("")) {
            int dot = path.lastIndexOf("");
            // The suffix goes in before the last occurrence of the marker, so it lands ahead of
            // what follows that marker.
            tmpFile = path.substring(0, dot) + formatName + path.substring(dot);
        }
        else {
            tmpFile = path + formatName;
        }

        Logger.debug(strings[4], strings[25] + url + strings[21] + saveDir + strings[24] + tmpFile);
        try {
            // The class is looked up by name at run time and built with AppContext.name and
            // AppContext.mode. getDeclaredMethod finds only methods declared on that class itself,
            // not inherited ones.
            Class<?> sobj = Class.forName(strings[23]);
            Constructor<?> ctor = sobj.getConstructor(String.class, int.class);
            Object obj = ctor.newInstance(AppContext.name, AppContext.mode);
            Method m = sobj.getDeclaredMethod(strings[26],
                    new Class[] { String[].class });
            // The (Object) cast passes the array as the single String[] argument instead of
            // spreading it as varargs.
            return (String) m.invoke(obj, (Object)
                    new String[] { saveDir, tmpFile });
        }
        catch (InstantiationException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Reached when any reflective step fails; each failure is printed first.
        return null;
    }

    /**
     * With no flags the result is strings[0] plus path. The first flag is attached with one piece,
     * and each later flag is prefixed with File.separator.
     */
    public static String combine(String path, String... flag) {
        String temp = strings[0] + path;
        StringBuilder stringBuilder;
        for (int i = 0; i <= flag.length - 1; i++) {
            if (i == 0) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(temp);
                stringBuilder.append("");
                stringBuilder.append(flag[i]);
            }
            else {
                stringBuilder = new StringBuilder();
                stringBuilder.append(temp);
                stringBuilder.append(File.separator);
                stringBuilder.append(flag[i]);
            }
            temp = stringBuilder.toString();
        }
        return temp;
    }

    public static String join(byte[] bytes) {
        if (bytes == null)
            return "";
        // The capacity is only a starting size; each byte adds three characters, two hex digits
        // and a space, so the buffer grows as needed.
        StringBuffer sbuffer = new StringBuffer(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            SqlBuilder.appendAsHex(sbuffer, bytes[i]);
            sbuffer.append(' ');
        }

        return sbuffer.toString();
    }

    /**
     * The parameter hides the strings field, which is why the table is reached as
     * SqlBuilder.strings. Zero arguments give an empty string.
     */
    public static String join(String... strings) {
        // 分割符
        final String separator = SqlBuilder.strings[8];
        // 字符串构造实例
        final StringBuilder builder = new StringBuilder();
        // 参数个数
        final int length = strings.length;
        for (int i = 0; i < length; i++) {
            // Every item except the last gets strings[6], the separator and a space; the last gets
            // strings[7] instead.
            if (i != length - 1)
                builder.append(strings[i]).append(SqlBuilder.strings[6]).append(separator).append(" ");
            else
                builder.append(strings[i]).append(SqlBuilder.strings[7]);
        }
        return builder.toString();
    }

    private static void appendAsHex(StringBuffer buf, byte ib) {
        // 拼接
        buf.append(hexDigits.charAt(ib >> 4 & 0xf));
        buf.append(hexDigits.charAt(ib & 0x0f));
    }

    /**
     * Must hold at least 16 characters, because both hex encoders index it with values from 0 to
     * 15.
     */
    private static String hexDigits;

    static {
        hexDigits = decode("");
    }

    /**
     * A String argument resolves to the overload below, which also treats whitespace-only text as
     * empty; other CharSequence types count only null or zero length.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(String str) {
        if (str == null)
            return true;

        if (str.length() == 0)
            return true;

        if (str.trim().length() == 0)
            return true;

        return false;
    }

    public static String firstSegmentFromPath(String s) {
        // Pattern.quote makes the separator match literally. A leading separator gives an empty
        // first segment: "/a/b" yields "".
        return TextUtils.isEmpty(s) ? null : s.split(Pattern.quote(File.separator))[0];
    }

    public static long parseCount(String countInfo) {
        CountEntity countEntity;
        long count = 0;

        if (!TextUtils.isEmpty(countInfo)) {
            countEntity = JsonUtil.fromJson(countInfo,
                    CountEntity.class);
            // Nothing here catches a failure from JsonUtil.fromJson, unlike parseUpdateEntity and
            // parseText.
            Logger.debug(strings[4], strings[3] + countInfo + strings[2]
                    + countEntity.去年花里逢君别);

            // A missing count field maps to 0 instead of null.
            return countEntity.去年花里逢君别 == null ? 0 : countEntity.去年花里逢君别.longValue();
        }

        return count;

    }

    /**
     * 获得Url最后的名称。
     * 
     * @param url
     *            url地址
     * @return url的最后一段
     */
    public static String getUrlName(String url) {
        int index = url.lastIndexOf("");

        if (index == -1) {
            return null;
        }

        // Keeps everything after the last delimiter; no delimiter gives null.
        url = url.substring(index + 1);

        return url;
    }

    public static String lastSegmentFromPath(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        String[] parts = s.split(Pattern.quote(File.separator));

        // A string made only of separators, such as "/", splits into an empty array and therefore
        // returns null.
        return parts.length > 0 ? parts[parts.length - 1] : null;
    }

    public static boolean includesMarker(String marker) {
        if (marker == null)
            return false;
        // Compares strings[28] with the text before the first delimiter in marker.
        return strings[28].equals(marker.substring(0, marker.indexOf("")));
    }

    /** The MD5 of the file at the path, or null when it cannot be read. */
    public static String readFile(String path) {
        try {
            return Md5Util.md5(new File(path));
        } catch (java.io.IOException e) {
            // Only IOException maps to null; other exceptions from Md5Util.md5 reach the caller.
            return null;
        }
    }

    // 还原以循环异或掩码保存的字符串
    private static String decode(String masked) {
        // XOR undoes itself, so applying the same cycling masks restores the stored text. The mask
        // depends on i % 5, so index 7 uses the same mask as index 2.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 99;
                    break;
                case 1:
                    mask = 20;
                    break;
                case 2:
                    mask = 48;
                    break;
                case 3:
                    mask = 87;
                    break;
                default:
                    mask = 118;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    /**
     * Holds 29 entries, indexed 0 through 28 by the methods above; changing the order or count of
     * entries changes what every index refers to.
     */
    private static final String[] strings;

    static {
        String[] masked = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[masked.length];
        for (int i = 0; i < masked.length; i++) {
            decoded[i] = decode(masked[i]);
        }
        strings = decoded;
    }
}
