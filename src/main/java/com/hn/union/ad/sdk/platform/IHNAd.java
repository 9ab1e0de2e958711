package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface IHNAd {
    boolean isReady();

    void show(Activity activity, ViewGroup container, String placementId, JSONObject config, IHNAdListener listener);

    void load(Activity activity, ViewGroup container, String placementId, JSONObject config, IHNAdListener listener);

    void entryAdScenario(String scenario);

    void setVisibility(boolean isVisible);

    void onNewIntent(Activity activity, Intent intent);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onDestroy(Activity activity);

    default void onBackPressed(Activity activity) {
    }
}
