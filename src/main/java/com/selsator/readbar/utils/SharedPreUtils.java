/*
 * A lazily built singleton over the "readbar" preferences file that offers typed reads with
 * defaults and typed writes. Every call fetches the preferences again, so the instance holds no
 * state of its own.
 */
package com.selsator.readbar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsator.yuedu.App;

/**
 * readbar's preferences: reading positions and reader settings.
 */
public class SharedPreUtils {
    private static SharedPreUtils sInstance;

    private SharedPreUtils() {
    }

    /**
     * Taken from App.getContext() on each use, as the singleton may outlive the Application.
     */
    private static SharedPreferences sharedReadable() {
        return App.getContext().getSharedPreferences("readbar", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two threads racing on the first call still end up with one instance.
     */
    public static synchronized SharedPreUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreUtils();
        }
        return sInstance;
    }

    public boolean getBoolean(String key, boolean def) {
        return sharedReadable().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply returns at once and writes in the background; a read straight afterwards already
        // sees the new value in memory.
        sharedReadable().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sharedReadable().getInt(key, def);
    }

    public void putInt(String key, int value) {
        sharedReadable().edit().putInt(key, value).apply();
    }
}
