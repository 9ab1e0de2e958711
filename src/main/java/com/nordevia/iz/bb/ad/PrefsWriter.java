package com.nordevia.iz.bb.ad;

import android.content.Context;

public class PrefsWriter {
    public static void putString(Context ctx, String name, String key, String value, int mode) {
        ctx.getSharedPreferences(name, mode).edit().putString(key, value).apply();
    }

    public static void put(Context ctx, String name, String key, int value, int mode) {
        ctx.getSharedPreferences(name, mode).edit().putInt(key, value).apply();
    }

    public static void put(Context ctx, String name, String key, boolean value, int mode) {
        ctx.getSharedPreferences(name, mode).edit().putBoolean(key, value).apply();
    }
}
