/*
 * Wraps one private SharedPreferences file. The put helpers write with apply, so the disk write
 * happens asynchronously but later reads see the value at once; the one-argument getters default
 * to false or 0. The SharedPreferences methods just forward, so an instance works wherever
 * SharedPreferences is expected, and edits made through edit() need their own apply or commit.
 */
package com.sollevia.questionbank.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * The app's preferences file, with short put/get helpers; also usable as a plain SharedPreferences.
 */
public class SharedPreferencesUtils implements SharedPreferences {

    /**
     * Read with a default of true, so a fresh install reports a first run until setFirstRun(false)
     * is stored.
     */
    private static final String FIRST_RUN = "isFirstRun";
    private final SharedPreferences preferences;

    public SharedPreferencesUtils(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * An absent key gives false; use getBoolean(key, default) when absence must be told apart from
     * a stored false.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * An absent key gives 0, the same as a stored 0.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Removing a key that is not there has no effect.
     */
    public void removeValues(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * The default here is true, unlike getBoolean(key), which defaults to false; reading FIRST_RUN
     * through that method would report no first run on a fresh install.
     */
    public boolean isFirstRun() {
        return preferences.getBoolean(FIRST_RUN, true);
    }

    public void setFirstRun(boolean firstRun) {
        putBoolean(FIRST_RUN, firstRun);
    }

    @Override
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return preferences.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return preferences.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public Editor edit() {
        return preferences.edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
