/*
 * Looks up string resources in the user's language and country rather than the device locale. The
 * localized Resources is built once, when the class is first used. AppContext.context and
 * UserManager.language must be set before then, and later changes to them have no effect.
 */
package com.zendenix.common.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.zendenix.common.AppContext;
import com.zendenix.common.UserManager;

import java.util.Locale;

public class LocaleStrings {
    private static Resources resources;

    static {
        // The configuration is copied so that the locale change does not touch the app's shared
        // configuration.
        Configuration configuration = new Configuration(AppContext.context.getResources().getConfiguration());
        configuration.setLocale(new Locale(UserManager.language, UserManager.country));
        resources = AppContext.context.createConfigurationContext(configuration).getResources();
    }


    public static String getLocalizedString(int resId) {
        // A resource id of 0 returns an empty string instead of looking anything up.
        if (resId == 0) {
            return "";
        }
        return resources.getString(resId);
    }

    public static String getLocalizedString(int resId, Object... args) {
        if (resId == 0) {
            return "";
        }
        return resources.getString(resId, args);
    }
}
