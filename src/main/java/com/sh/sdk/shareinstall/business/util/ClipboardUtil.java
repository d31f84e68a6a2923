/*
 * Reads, cleans and writes plain text on the system clipboard. Each method swallows any Exception
 * and falls back to an empty string or to doing nothing.
 */
package com.sh.sdk.shareinstall.business.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClipboardUtil
{
    /**
     * Returns the text of the first item of the primary clip. It returns "" when there is no clip,
     * the clip has no items, or an exception is thrown, for example when the item's getText is
     * null.
     */
    public static String getClipboardText(Context context)
    {
        String text = "";
        try
        {
            ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            if (!CheckUtils.isNull(clip))
            {
                if (clip.getItemCount() > 0)
                {
                    ClipData.Item item = clip.getItemAt(0);
                    if (!CheckUtils.isNull(item))
                    {
                        text = item.getText().toString();
                    }
                }
            }
        }
        catch (Exception ignored)
        {
        }
        
        return text;
    }
    
    public static String removeWhitespace(String str)
    {
        String clipText = "";
        try
        {
            if (!TextUtils.isEmpty(str))
            {
                // The pattern removes tabs, carriage returns, newlines and runs of whitespace.
                // "\s*" also matches empty positions, which are replaced with nothing, so "a b\n"
                // becomes "ab". Null or empty input gives "".
                Pattern pattern = Pattern.compile("\t|\r|\n|\\s*");
                Matcher matcher = pattern.matcher(str);
                clipText = matcher.replaceAll("");
            }
        }
        catch (Exception ignored)
        {
        }
        
        return clipText;
    }

    /**
     * Does nothing when the context is null or the text is empty; otherwise the clip is stored
     * with the label "text".
     */
    public static void copyToClipboard(Context context, String text)
    {
        try
        {
            if (!CheckUtils.isNull(context) && !TextUtils.isEmpty(text))
            {
                ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
            }
        }
        catch (Exception ex)
        {
        }
    }
}
