package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.cc.config.PayState;
import com.hn.cc.config.StringDecryptor;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdEntry;
import com.hn.union.ad.sdk.api.HNToolsEntry;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.ad.sdk.platform.IHNExitAdListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNExchangeResultListener;
import com.hn.union.hnu.spg.intface.IHNProductListResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.model.PayInfo;

import java.util.Map;

import org.json.JSONObject;

public class HNCUnionSDK {
    public static final String logTag = StringDecryptor.decode(new byte[]{}, new byte[]{});

    public static void attachBaseContext(Application application) {
        HNAdEntry.attachBaseContext(application);
        PayState.notifyAttachBaseContext(application);
    }

    public static void onApplicationCreate(Application application) {
        HNAdEntry.onApplicationCreate(application);
        PayState.notifyApplicationCreate(application);
    }

    public static void onApplicationConfigurationChanged(Context context, Configuration configuration) {
        HNAdEntry.onApplicationConfigurationChanged(context, configuration);
        PayState.notifyAppConfigChanged(context, configuration);
    }

    public static void onApplicationLowMemory(Context context) {
        HNAdEntry.onApplicationLowMemory(context);
        PayState.notifyLowMemory(context);
    }

    public static void onConfigurationChanged(Activity activity, Configuration configuration) {
        HNAdEntry.onConfigurationChanged(activity, configuration);
        PayState.notifyConfigChanged(activity, configuration);
    }

    public static void onApplicationTerminate(Context context) {
        HNAdEntry.onApplicationTerminate(context);
        PayState.notifyAppTerminate(context);
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.i(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        HNAdEntry.onActivityCreate(activity);
        PayState.notifyMainActivityCreate(activity);
    }

    public static void onResume(Activity activity) {
        HNAdEntry.onResume(activity);
        PayState.notifyResume(activity);
    }

    public static void onPause(Activity activity) {
        HNAdEntry.onPause(activity);
        PayState.notifyPause(activity);
    }

    public static void onStop(Activity activity) {
        HNAdEntry.onStop(activity);
        PayState.notifyStop(activity);
    }

    public static void onDestroy(Activity activity) {
        HNAdEntry.onDestroy(activity);
        PayState.notifyDestroy(activity);
    }

    public static void onStart(Activity activity) {
        HNAdEntry.onStart(activity);
        PayState.notifyStart(activity);
    }

    public static void onRestart(Activity activity) {
        HNAdEntry.onRestart(activity);
        PayState.notifyRestart(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        HNAdEntry.onNewIntent(activity, intent);
        PayState.notifyNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int i, int i2, Intent intent) {
        HNAdEntry.onActivityResult(activity, i, i2, intent);
        PayState.notifyActivityResult(activity, i, i2, intent);
    }

    public static void onRequestPermissionsResult(Activity activity, int i, String[] strArr, int[] iArr) {
        HNAdEntry.onRequestPermissionsResult(activity, i, strArr, iArr);
        PayState.notifyPermissionsResult(activity, i, strArr, iArr);
    }

    public static void onEvent(Context context, String str) {
        PayState.recordEventWithContext(context, str);
    }

    public static void onEventObject(Context context, String str, Map map) {
        PayState.recordEventWithParams(context, str, map);
    }

    public static void onEventValue(Context context, String str, Map map, int i) {
        PayState.recordEventWithLevel(context, str, map, i);
    }

    public static void onEventPoint(Context context, String str, JSONObject jSONObject) {
        PayState.recordEventWithJson(context, str, jSONObject);
    }

    public static void onEventPurchase(Context context, String str, String str2, String str3, String str4, int i, String str5, String str6, boolean z, int i2) {
        PayState.recordEventWithDetails(context, str, str2, str3, str4, i, str5, str6, z, i2);
    }

    public static void pay(Activity activity, PayInfo payInfo, IHNEPayResultListener iHNEPayResultListener) {
        PayState.startPay(activity, payInfo, iHNEPayResultListener);
    }

    public static void setPersonalRecommend(boolean z) {
        HNAdEntry.setPersonalRecommend(z);
    }

    public static void obtainProductInfoList(Activity activity, IHNProductListResultListener iHNProductListResultListener) {
        PayState.queryProductList(activity, iHNProductListResultListener);
    }

    public static void jumpSpecialArea(Activity activity) {
        PayState.jumpSpecialArea(activity);
    }

    public static void clickGameView(int i) {
        PayState.setLogLevel(i);
    }

    public static String getChannelId() {
        return HNAdEntry.getChannelId();
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener iMissingRewardResultListener) {
        PayState.checkMissingOrders(activity, iMissingRewardResultListener);
    }

    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener iHNQuerySubsResultListener) {
        PayState.queryPurchaseRecords(activity, iHNQuerySubsResultListener);
    }

    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener iHNQuerySubsResultListener) {
        PayState.querySubscriptions(activity, iHNQuerySubsResultListener);
    }

    public static void showClDialog() {
        PayState.startSdk();
    }

    public static void login(Activity activity, IHNELoginResultListener iHNELoginResultListener) {
        PayState.login(activity, iHNELoginResultListener);
    }

    public static void setGameInfo(JSONObject jSONObject) {
        HNAdEntry.setGameInfo(jSONObject);
    }

    public static void reportUserGameInfoData(Activity activity, Map map) {
        PayState.reportUserGameInfo(activity, map);
    }

    public static void startLevel(String str) {
        PayState.recordNotice(str);
    }

    public static void finishLevel(String str) {
        PayState.recordMessage(str);
    }

    public static void failLevel(String str) {
        PayState.recordText(str);
    }

    public static void exchangeReward(Activity activity, String str, IHNExchangeResultListener iHNExchangeResultListener) {
        PayState.exchangeItem(activity, str, iHNExchangeResultListener);
    }

    public static void requestCustomData(Activity activity, IHNCustomListener iHNCustomListener) {
        HNToolsEntry.requestCustomEvents(activity, iHNCustomListener);
    }

    public static boolean isShowBlock() {
        return PayState.isReady();
    }

    public static ITargetDelegate getPayAgentTarget() {
        return PayState.getTargetDelegate();
    }

    public static JSONObject getCustomParams() {
        return PayState.getExtraData();
    }

    public static void jumpToComment(Activity activity) {
        PayState.jumpToComment(activity);
    }

    public static void quit(final Activity activity, final IHNQuitResultListener iHNQuitResultListener) {
        Ut.logI(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // The game quits whether or not the exit ad could be shown.
        HNAdEntry.showExitAd(new IHNExitAdListener() {
            @Override // com.hn.union.ad.sdk.platform.IHNExitAdListener
            public void onSuccess() {
                PayState.quitGame(activity, iHNQuitResultListener);
            }

            @Override // com.hn.union.ad.sdk.platform.IHNExitAdListener
            public void onFail() {
                PayState.quitGame(activity, iHNQuitResultListener);
            }
        });
    }
}
