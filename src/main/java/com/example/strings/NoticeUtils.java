package com.example.strings;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Helpers of the notice entry: its modes, the app's title prefix and flag, the activity to switch to,
 * and the notice values of an activity the entry cannot switch from.
 */
public final class NoticeUtils {
    /** The activity the notice works on; the entry clears it when the game's activity goes. */
    public static Activity currentActivity;

    private NoticeUtils() {
    }

    /** The app's label, put before the notice title. */
    public static String prefixFor(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()) + " ";
    }

    /** True for a debuggable app: its detail texts get their prefix. */
    public static boolean hasFlagCtx(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isModeOne(int mode) {
        return mode == 1;
    }

    public static boolean isModeTwo(int mode) {
        return mode == 2;
    }

    public static boolean isModeThree(int mode) {
        return mode == 3;
    }

    public static boolean isModeFour(int mode) {
        return mode == 4;
    }

    public static boolean isModeFive(int mode) {
        return mode == 5;
    }

    public static boolean isModeSix(int mode) {
        return mode == 6;
    }

    public static boolean isModeSeven(int mode) {
        return mode == 7;
    }

    public static boolean isModeEight(int mode) {
        return mode == 8;
    }

    /** An activity that is not the root of its task stays (finishing it would drop the user elsewhere). */
    public static boolean isBlocked(Activity activity) {
        return !activity.isTaskRoot();
    }

    /**
     * The activity to switch to: the class name that the app's manifest meta-data gives under key
     * (".Name" for a class in the app's package), else defaultName.
     */
    public static String findTargetActivity(Activity activity, String key, String defaultName) {
        try {
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? defaultName : metaData.getString(key, defaultName);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultName;
        }
    }

    // The notice values of an activity that stays: its own title and app name, the notice's texts and defaults.

    public static String getTitle(Activity activity) {
        return String.valueOf(activity.getTitle());
    }

    public static String getMessage(Activity activity) {
        return NoticeConfig.message;
    }

    public static String getDetail(Activity activity) {
        return NoticeConfig.detail;
    }

    public static boolean isTestMode(Activity activity) {
        return false;
    }

    public static boolean isAutoCheckEnabled(Activity activity) {
        return true;
    }

    public static String getAppName(Activity activity) {
        return String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
    }

    public static boolean isNoticeEnabled(Activity activity) {
        return true;
    }

    public static String getNoticeTitle(Activity activity) {
        return NoticeConfig.defaultNoticeTitle;
    }

    public static boolean isCloseOnClick(Activity activity) {
        return false;
    }
}
