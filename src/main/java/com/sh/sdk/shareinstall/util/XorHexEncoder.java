/*
 * Turns text into uppercase hex by XOR-ing each character with a repeating key and writing each
 * result as two or more hex digits.
 */
package com.sh.sdk.shareinstall.util;

/**
 *
 * 异或加密工具类
 */
public final class XorHexEncoder {
    static final char[] key = "appinfo".toCharArray();

    public static String encode(String text) {
        char[] charArray = text.toCharArray();
        int n = 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < charArray.length; i++) {
            // The key index wraps after seven characters. For example, "ab" gives 'a'^'a' = 0 →
            // "00" and 'b'^'p' = 0x12 → "12", so the output is "0012". Results above 0xFF keep
            // three or four digits.
            if (n == key.length) n = 0;
            char charA = charArray[i];
            charA = (char) (charA ^ key[n]);
            String hexString = Integer.toHexString(charA);
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            sb.append(hexString.toUpperCase());
            n++;
        }
        return sb.toString();
    }
}
