/*
 * Decrypts Base64 (no-wrap) DES/ECB ciphertext using the UTF-8 bytes of the secret string as the
 * key, and returns the plaintext or null.
 */
package com.zendenix.common.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {
    public static String decrypt(String curValue, String secretKey) {
        try {
            //使用秘钥初始化SecretKeySpec对象
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes("utf-8"), "DES");
            // 实例化加密类
            Cipher cipher = Cipher.getInstance("DES/ECB/ZeroBytePadding");
            //初始化加密初始化，DECRYPT_MODE ：解密模式 ，ENCRYPT_MODE：加密模式
            cipher.init(Cipher.DECRYPT_MODE, key);
            //执行解密操作
            byte[] encryptResultBytes = cipher.doFinal(Base64.decode(curValue, Base64.NO_WRAP));
            // The bytes are decoded with the platform default charset.
            return new String(encryptResultBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached on any failure, such as invalid Base64, a rejected key or a padding
        // error.
        return null;
    }
}
