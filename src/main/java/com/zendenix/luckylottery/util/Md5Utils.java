/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters, or null when
 * any exception occurs.
 */
package com.zendenix.luckylottery.util;

import android.util.Log;

import java.security.MessageDigest;

public class Md5Utils {
    /**
     * MD5加密
     */
    public static String md5(String string) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            // Uses the platform default charset, so hashes of non-ASCII text depend on it.
            byte[] btInput = string.getBytes();
            //获得MD5摘要算法对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            //使用输入的字节更新摘要
            mdInst.update(btInput);
            //获取新的字节数组
            byte[] md = mdInst.digest();
            //新的字节数组转换成字符串
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;

            for (byte byte0 : md) {
                // High nibble first; the mask undoes sign extension, e.g. byte -93 (0xA3) gives
                // 'a' then '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MD5Utils","MD5加密失败");
        }
        // Also reached for a null input, since the NullPointerException from getBytes is caught.
        return null;
    }
}
