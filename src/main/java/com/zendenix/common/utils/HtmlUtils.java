package com.zendenix.common.utils;

/**
 * Html texts of the server (rules, reports) arrive with their markup escaped: clean turns the
 * entities back into markup for a WebView. Null gives "".
 */
public class HtmlUtils {

    public static String clean(String html) {
        if (html == null) {
            return "";
        }
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
