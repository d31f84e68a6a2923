package com.sh.sdk.shareinstall.business.util;

import java.security.MessageDigest;

/**
 * Turns a seed into a fixed-length id: the MD5 of its UTF-8 bytes, in lowercase hex.
 */
final class IdEncoder {

    static String encode(String seed) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(seed.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
