package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

/**
 * 广告平台入口基类：保存 attachBaseContext 传入的上下文、参数与初始化回调
 */
public abstract class BaseEntry implements IHNEntry {
    protected String sdkNm;
    protected String sdkVer;
    protected String[] sdkPermission;
    protected Context mContext;
    protected JSONObject mInitParams;
    protected InitListener mInitListener;

    @Override
    public void attachBaseContext(Context context, JSONObject initParams, InitListener listener) {
        this.mContext = context;
        this.mInitParams = initParams == null ? new JSONObject() : initParams;
        this.mInitListener = listener;
    }

    @Override
    public String getSdkNm() {
        return sdkNm;
    }

    @Override
    public String getSdkVer() {
        return sdkVer;
    }

    @Override
    public String[] getSdkPermission() {
        return sdkPermission;
    }

    @Override
    public void setGlobalInfo(JSONObject info) {
    }

    @Override
    public void setGameInfo(JSONObject info) {
    }

    @Override
    public void setPersonalRecommend(boolean personalRecommend) {
    }

    /**
     * 没有退出广告的平台直接回调失败，退出流程继续
     */
    @Override
    public void showExitAd(IHNExitAdListener listener) {
        if (listener != null) {
            listener.onFail();
        }
    }

    @Override
    public void onApplicationCreate() {
    }

    @Override
    public void onApplicationTerminate(Context context) {
    }

    @Override
    public void onApplicationLowMemory(Context context) {
    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {
    }

    @Override
    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }
}
