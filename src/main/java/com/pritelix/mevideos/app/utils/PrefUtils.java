/*
 * Wraps one private SharedPreferences file with typed getters and setters, and stores whole
 * objects as Gson JSON strings. Every call reaches the file through the application context. All
 * writes use apply, so they return before the data reaches disk, while later reads in the same
 * process already see the new value.
 */
package com.pritelix.mevideos.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The app's settings file ("config", shared with the education module): login state, user fields,
 * flags and small cached objects.
 */
public class PrefUtils {

    private static final String NAME = "config";
    /**
     * One Gson shared by all calls.
     */
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context context) {
        // Goes through the application context, so the Context of any screen can be passed in.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        // apply, as in the other writes: the removal shows in later reads at once and reaches the
        // disk later.
        sp(context).edit().remove(key).apply();
    }

    /**
     * Stores an object as JSON under key; null removes the key.
     */
    public static void putObjectToShare(Context context, String key, Object object) {
        if (object == null) {
            remove(context, key);
            return;
        }
        // Stored as a plain string, so getObjectFromShare needs a class that fits this JSON.
        setString(context, key, GSON.toJson(object));
    }

    /**
     * Reads an object stored by putObjectToShare; null when absent or unreadable.
     */
    public static <T> T getObjectFromShare(Context context, String key, Class<T> clazz) {
        String json = getString(context, key, null);
        // A missing key (the default null) and an empty string both give null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
