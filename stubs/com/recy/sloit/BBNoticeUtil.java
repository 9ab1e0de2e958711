// Stand-in for the recy notice library: shows the notice as an AlertDialog and keeps the last values it was given.
package com.recy.sloit;

import android.app.Activity;
import android.app.AlertDialog;

public class BBNoticeUtil {

    public static String rzKey;
    public static String rzValue;
    public static String activityName;
    public static boolean activityAlive;

    public static void setRzInfo(String key, String value) {
        rzKey = key;
        rzValue = value;
    }

    public static void ioAc(String name, boolean alive) {
        activityName = name;
        activityAlive = alive;
    }

    public static void showDialog(Activity activity, String title, String message, String detail, boolean testMode,
                                  boolean autoCheckEnabled, String appName, boolean noticeEnabled, String noticeTitle,
                                  boolean closeOnClick) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
