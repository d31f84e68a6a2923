package com.sh.sdk.shareinstall.business.registry;

import android.content.Context;

import com.sh.sdk.shareinstall.business.util.ClipboardUtil;

/**
 * 剪贴板中的分享口令，在初始化时读取一次
 */
public final class ClipboardShareCode {
    private static final ClipboardShareCode INSTANCE = new ClipboardShareCode();
    private String message = "";

    public static ClipboardShareCode getInstance() {
        return INSTANCE;
    }

    public final void init(Context context) {
        message = ClipboardUtil.removeWhitespace(ClipboardUtil.getClipboardText(context));
    }
}
