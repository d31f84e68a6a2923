/*
 * Turns a string into a scrambled, URL-safe Base64 text and back. encode splits each char into one
 * to three UTF-8 style bytes, XORs each byte with 0x96 and hands the list to base64Encode, which
 * packs every three values into four characters of ALPHABET. decode reverses the packing, undoes
 * the XOR with the same mask, and passes the bytes to utf8Decode to rebuild the chars. Both
 * directions depend on ALPHABET and the 0x96 mask, so changing either stops existing encoded text
 * from decoding.
 */
package com.sh.sdk.shareinstall.business.util;

import java.util.ArrayList;
import java.util.List;

public class Base64Codec
{
    private static final String LOG_TAG = "h";

    /**
     * Indexes 62 and 63 are '-' and '_', and index 64 ('=') is the padding: base64Encode writes
     * 0x40 for a missing sextet, and decode reads code 0x40 as "no byte here".
     */
    private static String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=";

    /**
     * encode string
     *
     * @param str string will be encoded
     * @return base64 data
     */
    public static String encode(String str)
    {
        int sourceLength = str.length();
        char[] chars = str.toCharArray();
        
        List<Integer> utf8List = new ArrayList<>();
        for (int i = 0; i < sourceLength; i++)
        {
            // Example: 'A' (0x41) takes one byte, and 0x41 ^ 0x96 = 0xD7. Chars up to 0x7FF take
            // two bytes and all others take three; each char of a surrogate pair is encoded
            // separately.
            if (chars[i] >= 0x0000 && chars[i] <= 0x007F)
            {
                utf8List.add(chars[i] ^ 0x96);
            }
            else if (0x0800 > chars[i])
            {
                utf8List.add(((chars[i] >> 6) | 0xC0) ^ 0x96);
                utf8List.add(((chars[i] & 0x3F) | 0x80) ^ 0x96);
            }
            else
            {
                utf8List.add(((chars[i] >> 12) | 0xE0) ^ 0x96);
                utf8List.add(((chars[i] >> 6 & 0x3F) | 0x80) ^ 0x96);
                utf8List.add(((chars[i] & 0x3F) | 0x80) ^ 0x96);
            }
        }
        
        Integer[] utf8Array = utf8List.toArray(new Integer[utf8List.size()]);
        
        return new String(base64Encode(utf8Array));
    }
    
    /**
     * encode byte array
     *
     * @param utf8Array byte array will be encoded
     * @return base64 data
     */
    private static String base64Encode(Integer[] utf8Array)
    {
        int length = utf8Array.length;
        StringBuilder builder = new StringBuilder();
        int[] base64Array = new int[4];
        for (int i = 0; i < length; i++)
        {
            // Each pass consumes up to three input values. i is advanced inside the body, so the
            // loop's own i++ moves on to the next group.
            base64Array[0] = utf8Array[i] >> 2;
            
            int c2;
            int p1 = utf8Array[i];
            if (++i >= length)
            {
                c2 = 0;
            }
            else
            {
                c2 = utf8Array[i];
            }
            
            // When only one value remains, c2 is 0 and the last two output characters become
            // padding. For example, the single value 0xD7 gives sextets 53, 48, 64 and 64, which
            // is "1w==".
            base64Array[1] = (p1 & 0x03) << 4 | c2 >> 4;
            
            if (i >= length)
            {
                base64Array[2] = base64Array[3] = 0x40;
            }
            else
            {
                int p2, p3;
                p3 = c2;
                if (++i >= length)
                {
                    p2 = 0;
                }
                else
                {
                    p2 = utf8Array[i];
                }
                // With two values left, p2 is 0 and only the fourth character is padding.
                base64Array[2] = (p3 & 0xf) << 2 | p2 >> 6;
                
                if (i >= length)
                {
                    base64Array[3] = 0x40;
                }
                else
                {
                    base64Array[3] = p2 & 0x3f;
                }
            }
            
            for (int a = 0; a < 4; a++)
            {
                int ch = base64Array[a];
                builder.append(ALPHABET.charAt(ch));
            }
        }
        
        return builder.toString();
    }

    /**
     * decode string from base64 data
     *
     * @param str string will be decoded
     * @return string as plain text
     */
    public static String decode(String str)
    {
        // Reads four characters per loop, so the input length is expected to be a multiple of
        // four, as base64Encode produces.
        char[] chars = str.toCharArray();
        int[] code = new int[4];
        
        List<Integer> utf8List = new ArrayList<>();
        
        int index = 0;
        while (index < chars.length)
        {
            code[0] = ALPHABET.indexOf(chars[index++]);
            code[1] = ALPHABET.indexOf(chars[index++]);
            code[2] = ALPHABET.indexOf(chars[index++]);
            code[3] = ALPHABET.indexOf(chars[index++]);
            
            int c1, c2, c3;
            // Trace for "1w==": the codes 53, 48, 64 and 64 give c1 = 53<<2 | 48>>4 = 215, and 215
            // ^ 0x96 = 0x41 ('A'). c2 and c3 are dropped because codes 2 and 3 are padding.
            c1 = code[0] << 2 | code[1] >> 4;
            c2 = (code[1] & 0x0f) << 4 | code[2] >> 2;
            c3 = (code[2] & 0x03) << 6 | code[3];
            
            utf8List.add(c1 ^ 0x96);
            if (0x40 != code[2])
            {
                utf8List.add(c2 ^ 0x96);
            }
            if (0x40 != code[3])
            {
                utf8List.add(c3 ^ 0x96);
            }
        }
        
        Integer[] utf8Array = utf8List.toArray(new Integer[utf8List.size()]);
        return utf8Decode(utf8Array);
    }
    
    /**
     * decode string from utf-8 array
     *
     * @param utf8Array Array will be decoded
     * @return string as plain text
     */
    private static String utf8Decode(Integer[] utf8Array)
    {
        // Values below 128 are single chars, and lead bytes 192..223 take one continuation byte.
        // Every other value is read as a three-byte lead, which mirrors the three cases in encode.
        StringBuilder sb = new StringBuilder();
        int c = 3 << 0;
        for (int i = 0; i < utf8Array.length; i++)
        {
            c = utf8Array[i];
            if (c < 128)
            {
                sb.append((char) c);
            }
            else if (c > 191 && c < 224)
            {
                sb.append((char) (((c & 31) << 6) | (utf8Array[++i] & 63)));
            }
            else
            {
                sb.append((char) (((c & 15) << 12) | ((utf8Array[++i] & 63) << 6) | (utf8Array[++i] & 63)));
            }
        }
        return sb.toString();
    }
}
