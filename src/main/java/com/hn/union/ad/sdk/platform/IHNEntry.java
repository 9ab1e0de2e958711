package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

public interface IHNEntry {
    void attachBaseContext(Context context, JSONObject initParams, InitListener listener);

    String getSdkNm();

    String getSdkVer();

    String[] getSdkPermission();

    void setGlobalInfo(JSONObject info);

    void setGameInfo(JSONObject info);

    void setPersonalRecommend(boolean personalRecommend);

    void showExitAd(IHNExitAdListener listener);

    void onApplicationCreate();

    void onApplicationTerminate(Context context);

    void onApplicationLowMemory(Context context);

    void onApplicationConfigurationChanged(Context context, Configuration newConfig);

    void onActivityCreate(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration configuration);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
