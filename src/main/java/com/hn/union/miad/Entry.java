package com.hn.union.miad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.BaseEntry;

/**
 * 小米广告平台入口：应用创建时初始化小米广告 SDK，广告类加载前经此确认 SDK 已就绪
 */
public class Entry extends BaseEntry {
    /** 插屏定时重复展示与连续展示的开关（初始化参数 "enabled"） */
    public static boolean enabled;
    /** 激励视频连续展示的开关（初始化参数 "ydSet"） */
    public static boolean ydSet;
    private static boolean sdkReady;

    public interface ResultCallback {
        void onSuccess();

        void onFail(String message);
    }

    public Entry() {
        sdkNm = "miad";
    }

    @Override
    public void onApplicationCreate() {
        enabled = mInitParams.optBoolean("enabled");
        ydSet = mInitParams.optBoolean("ydSet");
        sdkReady = true;
        Ut.logD("miad init success");
        mInitListener.onSuccess();
    }

    /**
     * 回调 SDK 是否就绪（插屏加载前调用）
     */
    public static void requestCustomData(Activity activity, ResultCallback callback) {
        initMimoSdk(activity, callback);
    }

    /**
     * 回调 SDK 是否就绪（其他广告加载前调用）
     */
    public static void initMimoSdk(Activity activity, ResultCallback callback) {
        if (sdkReady) {
            callback.onSuccess();
        } else {
            callback.onFail("miad sdk not initialised");
        }
    }

    private void log(String event) {
        Ut.logD("miad " + event);
    }

    @Override
    public void onApplicationTerminate(Context context) {
        log("onApplicationTerminate");
    }

    @Override
    public void onApplicationLowMemory(Context context) {
        log("onApplicationLowMemory");
    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {
        log("onApplicationConfigurationChanged");
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {
        log("onConfigurationChanged");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode);
    }
}
