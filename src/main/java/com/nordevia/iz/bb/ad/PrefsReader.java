package com.nordevia.iz.bb.ad;

import android.content.Context;

public class PrefsReader {
    public static String readString(Context ctx, String name, String key, String defValue, int mode) {
        return ctx.getSharedPreferences(name, mode).getString(key, defValue);
    }

    public static int readInt(Context ctx, String name, String key, int defValue, int mode) {
        return ctx.getSharedPreferences(name, mode).getInt(key, defValue);
    }

    public static boolean readBoolean(Context ctx, String name, String key, boolean defValue, int mode) {
        return ctx.getSharedPreferences(name, mode).getBoolean(key, defValue);
    }
}
