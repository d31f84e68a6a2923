/*
 * Gives each thread its own SimpleDateFormat for one pattern in the English locale, since
 * SimpleDateFormat is not thread-safe.
 */
package app.core.common.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class ThreadLocalDateFormat
        extends ThreadLocal
{
    private String pattern;

    ThreadLocalDateFormat(String paramString)
    {
        this.pattern = paramString;
    }

    @Override
    protected final Object initialValue()
    {
        return new SimpleDateFormat(this.pattern, Locale.ENGLISH);
    }
}
