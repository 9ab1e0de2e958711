package com.nordevia.iz.bb.ad;

import android.util.Log;

public class Logger {
    private static final String TAG = "nordevia";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
