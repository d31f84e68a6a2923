/*
 * Copies plain text to the system clipboard.
 */
package com.zendenix.luckylottery.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 粘贴板工具类
 *
 */
public class ClipboardUtils {

    /**
     * 复制文本到粘贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is null, so only the text itself is stored as a plain-text clip.
        ClipData clip = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clip);
    }
}
