package com.zendenix.common.utils;

/**
 * Server texts come with their HTML escaped ("&lt;p&gt;"); clean gives back the markup for a WebView.
 */
public class HtmlUtils {

    /** The markup of an escaped text; null gives "". */
    public static String clean(String html) {
        if (html == null) {
            return "";
        }
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
