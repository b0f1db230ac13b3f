/*
 * A static wrapper over one SharedPreferences file. init stores the file in sp, get reads a key by
 * a DataType tag, and put writes a value by its runtime class. init must run before either call,
 * because both use sp directly.
 */
package com.yxl.commonlibrary.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings kept in the "shared_utils" preferences; init(Context) is called by the
 * Application. Missing keys read as 0, 0L, 0f, false or "".
 */
public class SharedUtils {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("shared_utils", Context.MODE_PRIVATE);
    }

    /**
     * STRING and any other tag fall to the default branch. A key must be read with the tag
     * matching the type it was stored as, because SharedPreferences throws ClassCastException on a
     * mismatch.
     */
    public static Object get(String key, IPreference.DataType type) {
        switch (type) {
            case INTEGER:
                return sp.getInt(key, 0);
            case LONG:
                return sp.getLong(key, 0L);
            case FLOAT:
                return sp.getFloat(key, 0f);
            case BOOLEAN:
                return sp.getBoolean(key, false);
            default:
                return sp.getString(key, "");
        }
    }

    /**
     * A Double, Character or any other object is stored as its toString() text, and null is stored
     * as an empty string. For example, 2.5d can be read back only with the STRING tag, as "2.5".
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? "" : value.toString());
        }
        // commit() writes synchronously on the calling thread.
        editor.commit();
    }
}
