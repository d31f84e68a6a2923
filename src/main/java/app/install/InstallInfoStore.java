/*
 * Keeps install-related strings in one private SharedPreferences file, each under its own key:
 * channel, promo, id, GL renderer, GL vendor and an error text. The enum's single INSTANCE serves
 * as a singleton. Each getter and setter opens the preferences file from the Context it is given,
 * so callers need no setup step. Getters return "" for a key never written. Setters use apply,
 * which updates the in-memory values at once and writes to disk in the background.
 */
package app.install;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

public enum InstallInfoStore {
    INSTANCE;

    InstallInfoStore() {
    }

    /**
     * These are the file name and key strings. Changing any of them leaves earlier stored values
     * unreachable under the new name.
     */
    private final String SP_STORE_KINSTALL_INFOS = "shared_pref_kinstall_infos";
    private final String KEY_STORE_KINSTALL_CH = "key_kinstall_ch";
    private final String KEY_STORE_KINSTALL_PR = "key_kinstall_pr";
    private final String KEY_STORE_KINSTALL_ID = "key_kinstall_id";
    private final String KEY_STORE_KINSTALL_GL_RENDERER = "key_kinstall_glr";
    private final String KEY_STORE_KINSTALL_GL_VENDOR = "key_kinstall_glv";
    private final String KEY_STORE_KINSTALL_ERR = "key_kinstall_err";


    /**
     * Any Context of the same app reaches the same file, because SharedPreferences are looked up
     * by name within the application.
     */
    public String getChannel(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_STORE_KINSTALL_INFOS, MODE_PRIVATE);
        return preferences.getString(KEY_STORE_KINSTALL_CH, "");
    }

    /**
     * Passing a null channel to putString removes the key, so the next getChannel returns "".
     */
    public void setChannel(Context context,String channel) {
        SharedPreferences preferences = context.getSharedPreferences(SP_STORE_KINSTALL_INFOS, MODE_PRIVATE);
        preferences.edit().putString(KEY_STORE_KINSTALL_CH, channel).apply();
    }

    public String getError(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_STORE_KINSTALL_INFOS, MODE_PRIVATE);
        return preferences.getString(KEY_STORE_KINSTALL_ERR, "");
    }

    /**
     * Each write replaces the stored error, so only the most recent value is kept.
     */
    public void setError(Context context,String error) {
        SharedPreferences preferences = context.getSharedPreferences(SP_STORE_KINSTALL_INFOS, MODE_PRIVATE);
        preferences.edit().putString(KEY_STORE_KINSTALL_ERR, error).apply();
    }

    public String getGlRenderer(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_STORE_KINSTALL_INFOS, MODE_PRIVATE);
        return preferences.getString(KEY_STORE_KINSTALL_GL_RENDERER, "");
    }

    public void setGlRenderer(Context context,String glRenderer) {
        SharedPreferences preferences = context.getSharedPreferences(SP_STORE_KINSTALL_INFOS, MODE_PRIVATE);
        preferences.edit().putString(KEY_STORE_KINSTALL_GL_RENDERER, glRenderer).apply();
    }

    public String getGlVendor(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_STORE_KINSTALL_INFOS, MODE_PRIVATE);
        return preferences.getString(KEY_STORE_KINSTALL_GL_VENDOR, "");
    }

    public void setGlVendor(Context context,String glVendor) {
        SharedPreferences preferences = context.getSharedPreferences(SP_STORE_KINSTALL_INFOS, MODE_PRIVATE);
        preferences.edit().putString(KEY_STORE_KINSTALL_GL_VENDOR, glVendor).apply();
    }

    public String getId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_STORE_KINSTALL_INFOS, MODE_PRIVATE);
        return preferences.getString(KEY_STORE_KINSTALL_ID, "");
    }

    /**
     * Because apply is asynchronous, getId in the same process sees the new value at once. A
     * process killed right after setId may still lose it on disk.
     */
    public void setId(Context context,String id) {
        SharedPreferences preferences = context.getSharedPreferences(SP_STORE_KINSTALL_INFOS, MODE_PRIVATE);
        preferences.edit().putString(KEY_STORE_KINSTALL_ID, id).apply();
    }

    public String getPromo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_STORE_KINSTALL_INFOS, MODE_PRIVATE);
        return preferences.getString(KEY_STORE_KINSTALL_PR, "");
    }

    public void setPromo(Context context,String promo) {
        SharedPreferences preferences = context.getSharedPreferences(SP_STORE_KINSTALL_INFOS, MODE_PRIVATE);
        preferences.edit().putString(KEY_STORE_KINSTALL_PR, promo).apply();
    }
}
