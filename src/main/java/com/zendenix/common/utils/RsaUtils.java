package com.zendenix.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key: passwords and the device id go out encrypted, and the stream
 * and chat addresses that the server encrypted with its private key are read back. Nothing is sent
 * while no key is loaded.
 */
public class RsaUtils {
    private static PublicKey publicKey;

    /** Loads the server's public key (base64 of its X.509 form); an empty or bad key leaves none. */
    public static void loadKey(String base64) {
        try {
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
        } catch (Exception e) {
            publicKey = null;
        }
    }

    public static boolean isKeyLoaded() {
        return publicKey != null;
    }

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The text and the time it was sent (unix seconds), so that the server can refuse a replay. */
    public static String encryptWithTimestamp(String text) {
        return encrypt(text + "|" + System.currentTimeMillis() / 1000);
    }

    /** What the server encrypted with its private key; null when it does not decrypt. */
    public static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
