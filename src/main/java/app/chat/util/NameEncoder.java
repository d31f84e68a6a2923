package app.chat.util;

import app.install.Md5Util;

/**
 * Turns a user name into a directory name: its MD5 in hex.
 */
final class NameEncoder {
    static String encode(String name) {
        return Md5Util.md5Hex(String.valueOf(name));
    }
}
