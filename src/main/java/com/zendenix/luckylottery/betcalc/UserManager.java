/*
 * Singleton that caches the logged-in user and persists it as Gson JSON under the "userinfo" key
 * through SpUtils. Each getInstance call replaces the static context with the application context
 * of the one passed in. A user counts as logged in when one can be read from memory or from
 * storage.
 */
package com.zendenix.luckylottery.betcalc;

import android.content.Context;

import com.google.gson.Gson;
import com.zendenix.luckylottery.model.UserModel;
import com.zendenix.luckylottery.util.SpUtils;

public class UserManager {
    private final static UserManager INSTANCE = new UserManager();
    private static Context appContext;

    private UserModel cachedUser;

    private UserManager() {
    }

    public static UserManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    /**
     * Returns the cached user, else parses the stored JSON; a parsed user is not cached, so
     * storage is read on each call until saveUser runs.
     */
    public UserModel getUser() {
        if (cachedUser != null) {
            return cachedUser;
        }
        String userinfo = SpUtils.getInstance(appContext).getString("userinfo");
        // An empty string and the JSON text null, which toJson(null) writes on logout, both parse
        // to null here, so isLoggedIn becomes false.
        UserModel user = new Gson().fromJson(userinfo, UserModel.class);
        if (user != null) {
            return user;
        }
        return null;
    }

    public void clearUser() {
        saveUser(null);
    }

    public void saveUser(UserModel user) {
        // On logout, three display and sound preferences are also reset to false.
        if (user == null) {
            SpUtils.getInstance(appContext).put("userinfo", "");
            SpUtils.getInstance(appContext).put("key_hide_danmu", false);
            SpUtils.getInstance(appContext).put("key_hide_other_win", false);
            SpUtils.getInstance(appContext).put("key_mute_audio", false);
        }
        Gson gson = new Gson();
        String value = gson.toJson(user);
        SpUtils.getInstance(appContext).put("userinfo", value);
        cachedUser = user;
    }

    public boolean isTester() {
        // The string "1" is the only value that counts as tester; a logged-in user must have a
        // non-null istester.
        return isLoggedIn() && getUser().istester.equals("1");
    }
}
