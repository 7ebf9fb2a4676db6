/*
 * Keeps one lazily built instance over a private SharedPreferences file, reached through
 * getInstance after the app context is registered. Reads return the stored value or the given
 * default. Each write applies its own edit.
 */
package com.syvolin.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvolin.base.utils.AppContextHolder;

/** The app's key-value settings, kept in one SharedPreferences file. */
public final class PrefsUtil {

    private static final String PREFS_NAME = "app_prefs";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile PrefsUtil instance;

    private final SharedPreferences prefs;

    private PrefsUtil(Context context) {
        // Uses the application context so that the singleton holds no activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Needs the application registered in {@link AppContextHolder} first. */
    public static PrefsUtil getInstance() {
        if (instance == null) {
            synchronized (PrefsUtil.class) {
                if (instance == null) {
                    instance = new PrefsUtil(AppContextHolder.INSTANCE.getAppContext());
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, and it reports no
        // failure.
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
