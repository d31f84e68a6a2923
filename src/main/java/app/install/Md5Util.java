/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null if hashing fails.
 */
package app.install;

import java.security.MessageDigest;

public class Md5Util {
    public static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    /**
     * The string's bytes are taken with the default charset, so the digest of non-ASCII input
     * depends on that charset.
     */
    public static String md5Hex(String s) {

        try{
            //得到字符串的byte数组
            byte[] btInput = s.getBytes();
            //MD5摘要计算实例
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            //使用输入数据更新摘要
            mdInst.update(btInput);
            //计算摘要
            byte[] md = mdInst.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for(int i = 0; i < j; ++i){
                byte byte0 = md[i];
                // >>> binds tighter than &, and the mask drops the sign-extended bits. For
                // example, byte 0xAB (-85) gives index 10 ('a') and then 11 ('b').
                str[k++] = hexDigits[byte0 >>> 4 & 0xF];
                str[k++] = hexDigits[byte0 & 0xF];
            }
            return new String(str);
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }

    }
}
