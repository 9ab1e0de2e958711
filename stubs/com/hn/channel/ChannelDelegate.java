/*
 * Stand-in for the channel's payment and sign-in SDK (a billing and sign-in service), the ITargetDelegate
 * that TargetDelegateHolder loads from the manifest meta-data "hn_target_delegate". Billing always answers
 * unpaid; login answers a guest user built from the device id; every call is recorded in calls.
 */
package com.hn.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IJumpComment;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.hn.union.hnu.spg.tool.EPTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChannelDelegate implements ITargetDelegate, IJumpComment {
    /** What the SDK told the channel, in order ("name" or "name:argument"). */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private static boolean quitConfirmed = true;
    private boolean showBlock;

    /** Whether the channel's exit confirmation answers quit (default) or cancel. */
    public static void setQuitConfirmed(boolean confirmed) {
        quitConfirmed = confirmed;
    }

    private static void record(String call) {
        calls.add(call);
    }

    @Override
    public void attachBaseContext(Application application) {
        record("attachBaseContext");
    }

    @Override
    public void onApplicationCreate(Application application) {
        record("onApplicationCreate");
    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration configuration) {
        record("onApplicationConfigurationChanged");
    }

    @Override
    public void onApplicationTerminate(Context context) {
        record("onApplicationTerminate");
    }

    @Override
    public void onApplicationLowMemory(Context context) {
        record("onApplicationLowMemory");
    }

    @Override
    public void onMainActivityCreate(Activity activity) {
        record("onMainActivityCreate");
    }

    @Override
    public void onStart(Activity activity) {
        record("onStart");
    }

    @Override
    public void onRestart(Activity activity) {
        record("onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        record("onResume");
    }

    @Override
    public void onPause(Activity activity) {
        record("onPause");
    }

    @Override
    public void onStop(Activity activity) {
        record("onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        record("onDestroy");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        record("onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        record("onActivityResult:" + requestCode);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {
        record("onConfigurationChanged");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        record("onRequestPermissionsResult:" + requestCode);
    }

    @Override
    public String getType(Context context) {
        return "guest";
    }

    @Override
    public String getVersion(Context context) {
        return "1.0";
    }

    @Override
    public void login(Activity activity, IHNELoginResultListener listener) {
        String deviceId = EPTool.getAndroidID(activity);
        record("login");
        listener.onSuccess(new UserInfo("guest_" + deviceId, "Guest " + deviceId));
    }

    @Override
    public void pay(Activity activity, DetailedPayInfo payInfo, IHNEPayResultListener listener) {
        record("pay:" + payInfo);
        listener.onFailure("unpaid");
    }

    @Override
    public void querySubscriptionStatus(Activity activity, List<EPProductInfo> products, IHNQuerySubsResultListener listener) {
        record("querySubscriptionStatus:" + products.size());
        listener.onSuccess(new ArrayList<>());
    }

    @Override
    public void querySubscriptionRecords(Activity activity, List<EPProductInfo> products, IHNQuerySubsResultListener listener) {
        record("querySubscriptionRecords:" + products.size());
        listener.onSuccess(new ArrayList<>());
    }

    @Override
    public void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        record("checkMissingOrders");
        // billing never answers paid, so no paid order is ever left unrewarded
        listener.onFailure("no missing order");
    }

    @Override
    public void reportUserGameInfoData(Activity activity, Map params) {
        record("reportUserGameInfoData:" + params);
    }

    @Override
    public void jumpSpecialArea(Activity activity) {
        record("jumpSpecialArea");
    }

    @Override
    public void quit(Activity activity, IHNQuitResultListener listener) {
        record("quit");
        if (quitConfirmed) {
            listener.onQuit();
        } else {
            listener.onCancel();
        }
    }

    @Override
    public void jumpToComment(Activity activity) {
        record("jumpToComment");
    }

    // Statistics and block dialog, found by name through the SDK's bridges.

    public void onEvent(Context context, String event) {
        record("onEvent:" + event);
    }

    public void onEventObject(Context context, String event, Map params) {
        record("onEventObject:" + event + params);
    }

    public void onEventValue(Context context, String event, Map params, int value) {
        record("onEventValue:" + event + params + value);
    }

    public void onEventPoint(Context context, String event, JSONObject params) {
        record("onEventPoint:" + event + params);
    }

    public void onEventPurchase(Context context, String event, String detail1, String detail2, String detail3,
                                int value, String detail4, String detail5, boolean flag, int extraValue) {
        record("onEventPurchase:" + event + "," + value);
    }

    public void startLevel(String level) {
        record("startLevel:" + level);
    }

    public void finishLevel(String level) {
        record("finishLevel:" + level);
    }

    public void failLevel(String level) {
        record("failLevel:" + level);
    }

    public void showClDialog() {
        record("showClDialog");
    }

    public boolean isShowBlock() {
        return showBlock;
    }
}
