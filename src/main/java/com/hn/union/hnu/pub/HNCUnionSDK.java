/*
 * A static entry point that host apps call from their Application and Activity callbacks and from
 * game code. Each lifecycle method passes the same arguments first to HNAdEntry and then to
 * PayState, so the ad side sees every lifecycle event before the payment side. Event recording,
 * payment, login, subscription, order and level calls go only to PayState. Channel id, personal
 * recommendation and game info go only to HNAdEntry, and custom data goes to HNToolsEntry. The
 * class keeps no state of its own beyond the log tag.
 */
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
    /**
     * Decoded once, when the class is initialised.
     */
    public static final String logTag = StringDecryptor.decode(new byte[]{}, new byte[]{});

    /**
     * Android calls attachBaseContext before Application.onCreate, so both sides receive the
     * application here before onApplicationCreate is forwarded.
     */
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

    /**
     * Activity-level counterpart of onApplicationConfigurationChanged; the two are routed to
     * different PayState methods.
     */
    public static void onConfigurationChanged(Activity activity, Configuration configuration) {
        HNAdEntry.onConfigurationChanged(activity, configuration);
        PayState.notifyConfigChanged(activity, configuration);
    }

    public static void onApplicationTerminate(Context context) {
        HNAdEntry.onApplicationTerminate(context);
        PayState.notifyAppTerminate(context);
    }

    /**
     * Logs a fixed decoded message, then forwards to both sides in the usual order.
     */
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

    /**
     * Request and result codes are passed through unchanged, so either side can pick out the
     * results of requests it started.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        HNAdEntry.onActivityResult(activity, requestCode, resultCode, intent);
        PayState.notifyActivityResult(activity, requestCode, resultCode, intent);
    }

    /**
     * Both sides receive the same permission and result array objects.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        HNAdEntry.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        PayState.notifyPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * The four event variants differ only in payload: none, a Map, a Map plus an int, or a
     * JSONObject. All of them go to PayState alone.
     */
    public static void onEvent(Context context, String event) {
        PayState.recordEventWithContext(context, event);
    }

    public static void onEventObject(Context context, String event, Map params) {
        PayState.recordEventWithParams(context, event, params);
    }

    public static void onEventValue(Context context, String event, Map params, int value) {
        PayState.recordEventWithLevel(context, event, params, value);
    }

    public static void onEventPoint(Context context, String event, JSONObject params) {
        PayState.recordEventWithJson(context, event, params);
    }

    /**
     * All ten arguments are forwarded by position to recordEventWithDetails, so their order here
     * must match its parameters.
     */
    public static void onEventPurchase(Context context, String event, String detail1, String detail2, String detail3, int value, String detail4, String detail5, boolean flag, int extraValue) {
        PayState.recordEventWithDetails(context, event, detail1, detail2, detail3, value, detail4, detail5, flag, extraValue);
    }

    /**
     * Payment outcomes reach the caller only through the listener, since this method returns
     * nothing.
     */
    public static void pay(Activity activity, PayInfo payInfo, IHNEPayResultListener iHNEPayResultListener) {
        PayState.startPay(activity, payInfo, iHNEPayResultListener);
    }

    /**
     * Only the ad side is told; PayState never sees this setting.
     */
    public static void setPersonalRecommend(boolean personalRecommend) {
        HNAdEntry.setPersonalRecommend(personalRecommend);
    }

    public static void obtainProductInfoList(Activity activity, IHNProductListResultListener iHNProductListResultListener) {
        PayState.queryProductList(activity, iHNProductListResultListener);
    }

    public static void jumpSpecialArea(Activity activity) {
        PayState.jumpSpecialArea(activity);
    }

    /**
     * Forwards the int to PayState.setLogLevel and does nothing else.
     */
    public static void clickGameView(int i) {
        PayState.setLogLevel(i);
    }

    /**
     * Read from HNAdEntry, not PayState.
     */
    public static String getChannelId() {
        return HNAdEntry.getChannelId();
    }

    /**
     * Results come back through the listener rather than a return value.
     */
    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener iMissingRewardResultListener) {
        PayState.checkMissingOrders(activity, iMissingRewardResultListener);
    }

    /**
     * Records and status are separate PayState queries that share one listener type.
     */
    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener iHNQuerySubsResultListener) {
        PayState.queryPurchaseRecords(activity, iHNQuerySubsResultListener);
    }

    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener iHNQuerySubsResultListener) {
        PayState.querySubscriptions(activity, iHNQuerySubsResultListener);
    }

    /**
     * Calls PayState.startSdk; this class opens no dialog itself.
     */
    public static void showClDialog() {
        PayState.startSdk();
    }

    /**
     * Login outcome is reported only through the listener.
     */
    public static void login(Activity activity, IHNELoginResultListener iHNELoginResultListener) {
        PayState.login(activity, iHNELoginResultListener);
    }

    public static void setGameInfo(JSONObject gameInfo) {
        HNAdEntry.setGameInfo(gameInfo);
    }

    public static void reportUserGameInfoData(Activity activity, Map map) {
        PayState.reportUserGameInfo(activity, map);
    }

    /**
     * startLevel, finishLevel and failLevel pass the level string to recordNotice, recordMessage
     * and recordText respectively.
     */
    public static void startLevel(String level) {
        PayState.recordNotice(level);
    }

    public static void finishLevel(String level) {
        PayState.recordMessage(level);
    }

    public static void failLevel(String level) {
        PayState.recordText(level);
    }

    /**
     * The pay code and listener go to PayState.exchangeItem unchanged.
     */
    public static void exchangeReward(Activity activity, String payCode, IHNExchangeResultListener iHNExchangeResultListener) {
        PayState.exchangeItem(activity, payCode, iHNExchangeResultListener);
    }

    /**
     * The only call routed to HNToolsEntry.
     */
    public static void requestCustomData(Activity activity, IHNCustomListener iHNCustomListener) {
        HNToolsEntry.requestCustomEvents(activity, iHNCustomListener);
    }

    /**
     * Returns the value of PayState.isReady unchanged.
     */
    public static boolean isShowBlock() {
        return PayState.isReady();
    }

    public static ITargetDelegate getPayAgentTarget() {
        return PayState.getTargetDelegate();
    }

    /**
     * Returns whatever JSONObject PayState.getExtraData returns.
     */
    public static JSONObject getCustomParams() {
        return PayState.getExtraData();
    }

    public static void jumpToComment(Activity activity) {
        PayState.jumpToComment(activity);
    }

    /**
     * activity and the listener are final so the anonymous exit-ad listener can capture them.
     */
    public static void quit(final Activity activity, final IHNQuitResultListener iHNQuitResultListener) {
        // Logs before the exit ad is requested.
        Ut.logI(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // The game quits whether or not the exit ad could be shown.
        HNAdEntry.showExitAd(new IHNExitAdListener() {
            @Override
            public void onSuccess() {
                // quitGame runs inside the ad callbacks, so quitting waits until the exit ad
                // reports success or failure.
                PayState.quitGame(activity, iHNQuitResultListener);
            }

            @Override
            public void onFail() {
                PayState.quitGame(activity, iHNQuitResultListener);
            }
        });
    }
}
