package com.hn.union.hnu.spg.intface;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;

import java.util.List;
import java.util.Map;

/**
 * 渠道支付 / 登录 SDK 的代理
 */
public interface ITargetDelegate {
    void attachBaseContext(Application application);

    void onApplicationCreate(Application application);

    void onApplicationConfigurationChanged(Context context, Configuration configuration);

    void onApplicationTerminate(Context context);

    void onApplicationLowMemory(Context context);

    void onMainActivityCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Activity activity, Configuration configuration);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    String getType(Context context);

    String getVersion(Context context);

    void login(Activity activity, IHNELoginResultListener listener);

    void pay(Activity activity, DetailedPayInfo payInfo, IHNEPayResultListener listener);

    void querySubscriptionStatus(Activity activity, List<EPProductInfo> products, IHNQuerySubsResultListener listener);

    void querySubscriptionRecords(Activity activity, List<EPProductInfo> products, IHNQuerySubsResultListener listener);

    void checkMissingOrders(Activity activity, IMissingRewardResultListener listener);

    void reportUserGameInfoData(Activity activity, Map params);

    void jumpSpecialArea(Activity activity);

    void quit(Activity activity, IHNQuitResultListener listener);
}
