/*
 * Wraps one process-wide SharedPreferences file behind static typed get and put helpers, and uses
 * it to hand out a persistent id that advances on each call. init must run first, since every
 * helper dereferences the static preferences field.
 */
package app.chat.core.event.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class PrefsHelper {

	private static final String[] STRINGS;

	private static SharedPreferences preferences;

	static {
		// Decodes the string table: each char is XORed with a five-value key cycle
		String[] encoded = {"", ""};
		int[] keys = {60, 66, 12, 115, 62};
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ keys[index % 5]);
				index++;
			} while (index < chars.length);
			decoded[n] = new String(chars).intern();
		}
		STRINGS = decoded;
	}

	protected static int get(String sharedPreferencesKey, int defaultValue) {
		return preferences.getInt(sharedPreferencesKey, defaultValue);
	}

	protected static long get(String key, long defaultValue) {
		return preferences.getLong(key, defaultValue);
	}

	protected static String get(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public static long nextId(){
		// Holding the class lock across the read and the write keeps concurrent callers in this
		// process from getting the same value, because apply updates the in-memory copy at once.
		synchronized (PrefsHelper.class) {
			String text = STRINGS[1];
			long i = Math.abs(new Random().nextInt(1024 * 32 - 1));
			if (i % 2 != 0) {
				i++;
			}
			// The random even seed, from 0 to 32766, is used only while the key has never been
			// stored. Each call then advances the stored value by 2 modulo 32767, within 2 to
			// 32768: a seed of 100 yields 102 and then 104, while a stored 32766 yields 32768 and
			// the next call gives 32768 % 32767 + 2 = 3.
			long value = get(text, i) % (32767) + 2;
			put(text, value);
			return value;
		}
	}

	protected static Boolean getBoolean(String s) {
		return preferences.getBoolean(s, false);
	}
	
	/**
	 * Later calls are ignored, so the first Context given decides the preferences file.
	 */
	public static void init(Context context) {
		if (preferences == null) {
			preferences = context.getSharedPreferences(STRINGS[0], Context.MODE_PRIVATE);
		}
	}

	protected static void put(String s, int i) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(s, i);
		editor.apply();
	}

	protected static void put(String s, long j) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(s, j);
		editor.apply();
	}

	protected static void put(String s, String s1) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(s, s1);
		editor.apply();
	}

	protected static void put(String s, boolean isEnable) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(s, isEnable);
		editor.apply();
	}
	
}
