package app.data.cache.store.util;

import android.text.TextUtils;

/**
 * What the group API accepts: a user name without blanks, a name that is not blank, a description.
 */
public final class InputValidator {
    private InputValidator() {
    }

    public static boolean isValidUserName(String userName) {
        return !TextUtils.isEmpty(userName) && !userName.matches(".*\\s.*");
    }

    public static boolean isValidName(String name) {
        return name != null && !name.trim().isEmpty();
    }

    public static boolean isValidDescription(String description) {
        return description != null;
    }
}
