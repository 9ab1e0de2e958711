/*
 * Static entry point that a host app calls from its Application and Activity callbacks; most calls
 * are passed straight on to HNAdEntryMgr. attachBaseContext must run first: it installs MultiDex,
 * gives the context to Ut, loads default settings from assets and attaches the ad entries from the
 * cached config. onActivityCreate runs its work once per process: it loads the remote ad config,
 * sets global info on matching entries, and refreshes cached ad parameters when the stored date
 * shows no refresh yet in the current period. requestPermission asks for SDK permissions at most
 * once per 180 days and keeps the requester that the two result callbacks feed; onDestroy ends the
 * whole process.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.hn.cc.config.AdClassFactory;
import com.hn.cc.config.AdConfigLoader;
import com.hn.cc.config.AdListener;
import com.hn.cc.config.ConfigInfo;
import com.hn.cc.config.ConfigManager;
import com.hn.cc.config.EncodedEntry;
import com.hn.cc.config.PermissionRequest;
import com.hn.cc.config.ReportBody;
import com.hn.cc.config.SdkConfig;
import com.hn.cc.config.StringDecoder;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNExitAdListener;
import com.hn.union.ad.sdk.pri.core.HNAdEntryMgr;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class HNAdEntry {
    /**
     * Created by requestPermission once its time check passes, and replaced on each such call;
     * until then it stays null, and the result callbacks skip it.
     */
    private static PermissionRequest permissionRequester;
    /**
     * Default for the stored permission time, meaning no request has been recorded yet.
     */
    private static final long zeroTime;

    private static final int defaultInt;

    /**
     * 180 days: 180 × 86,400,000 ms = 15,552,000,000 ms.
     */
    private static final long permissionIntervalMs;

    private static final long fiveHoursMs;

    /**
     * Store key and sub-key under which requestPermission saves the time of its last real request.
     */
    private static final String permissionTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String permissionTimeSubKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Store key shared by the cached date string (read and written through their own sub-keys) and
     * the last-refresh timestamp read in onActivityCreate.
     */
    private static final String dateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String dateSubKeyRead = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String sdkKeyThree = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String dateSubKeyWrite = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String lastShownTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String sdkKeyExtra = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int flagOne;

    static {
        zeroTime = 0L;
        defaultInt = 1;
        permissionIntervalMs = 15552000000L;
        fiveHoursMs = 18000000L;
        flagOne = 1;
    }

    /**
     * MultiDex支持
     *
     */
    private static void installMultiDex(Context base) {
        // The Class.forName probe throws when the class it names is absent, which skips
        // MultiDex.install; that error, or any error from install, is only logged, so startup
        // carries on.
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            MultiDex.install(base);
        } catch (Exception ex) {
            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
        }
    }

    /**
     * 是否已经执行过onActivityCreate
     */
    private static boolean activityCreated = false;

    /**
     * 刷新广告配置信息
     */
    private static void refreshAdParams(final Activity activity, final boolean isFirst) {
        // The load is asynchronous, so the cache is updated in the callback, possibly after
        // onActivityCreate has returned.
        AdConfigLoader.loadAdParams(activity, new AdListener<ReportBody>() {
            @Override
            public void onResult(ReportBody configResponse) {
                try {
                    // A null response or item list is only logged: nothing is cached and no
                    // timestamp is written.
                    if (configResponse == null || configResponse.getItems() == null) {
                        Ut.logE(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        List items = configResponse.getItems();
                        String alarmString = "";
                        for (int i = 0; i < items.size(); i++) {
                            // Every item name gets a decoded suffix appended, so the joined string
                            // ends with that suffix.
                            alarmString = alarmString + ((EncodedEntry) items.get(i)).getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        // Drops exactly one trailing character, and only when the string is longer
                        // than 3; for example names "ab" and "cd" with a one-character suffix give
                        // a length of 6, so the final suffix is removed.
                        if (!TextUtils.isEmpty(alarmString) && alarmString.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && alarmString.length() > 3) {
                            alarmString = alarmString.substring(0, alarmString.length() - 1);
                        }
                        // On the first run the fresh list is stored as it is, with no merge.
                        if (isFirst) {
                            Ut.setStringParam(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), alarmString, 1);
                        } else {
                            String localCache = Ut.getStringParam(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "", 1);
                            String[] localSdks = localCache.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                            String appendString = "";
                            String cloudCache = Ut.getStringParam(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "", 1);
                            // The merge runs only when the local cache splits into more than one
                            // element; otherwise the whole cloud cache is appended unchanged.
                            if (localSdks != null && localSdks.length > 1) {
                                String[] cloudSdks = cloudCache.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                int length = cloudSdks.length, lastLength = localSdks.length;
                                // 只追加本地缓存中没有的条目
                                for (int i = 0; i < length; i++) {
                                    boolean isContain = false;
                                    // A linear scan of the local entries for each cloud entry; if
                                    // a cloud entry that is absent locally appears twice, it is
                                    // appended twice.
                                    for (int j = 0; j < lastLength; j++) {
                                        if (cloudSdks[i].equals(localSdks[j])) {
                                            isContain = true;
                                            break;
                                        }
                                    }
                                    if (!isContain) {
                                        appendString = appendString + cloudSdks[i] + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    }
                                }
                                if (!TextUtils.isEmpty(appendString) && appendString.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && appendString.length() > 3) {
                                    appendString = appendString.substring(0, appendString.length() - 1);
                                }
                                // The fresh list comes first, followed by the cloud entries it
                                // lacked; when none are new, appendString is empty and the result
                                // ends with the decoded joiner.
                                appendString = alarmString + StringDecoder.decode(new byte[]{}, new byte[]{}) + appendString;
                            } else {
                                appendString = alarmString + StringDecoder.decode(new byte[]{}, new byte[]{}) + cloudCache;
                            }
                            Ut.setStringParam(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), appendString, 1);

                            // The fresh list is stored on its own after the merged value, so a
                            // later merge reads this list as its local cache.
                            Ut.setStringParam(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), alarmString, 1);
                        }
                        // The refresh time is written only after a non-null response has been
                        // processed.
                        Ut.setLongParam(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis(), 1);

                        Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + Ut.getStringParam(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "", 1));
                    }

                } catch (Exception e) {
                    Ut.logE(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
                }
            }
        });
    }
    /**
     * 初始化配置及SDK预加载
     */
    public static void attachBaseContext(Context context) {
        // 1、初始化MultiDex
        installMultiDex(context);

        // 2、初始化上下文
        Ut.setContext(context);

        // 3、加载SDK默认配置
        ConfigManager.getConfig().loadFromAssets(context);

        // 4、获取广告配置信息
        String cfg = AdConfigLoader.loadConfig(context, 1, null);
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + cfg);
        // An empty config, or one that Ut.toBean cannot turn into a ConfigInfo, skips attaching
        // with no error raised.
        if (!TextUtils.isEmpty(cfg)) {
            ConfigInfo cfgInfo = Ut.toBean(cfg, ConfigInfo.class);
            if (cfgInfo != null) {
                // 5、加载广告配置信息
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                HNAdEntryMgr.attachEntries(context, cfgInfo.getSdkConfigs());
            }
        }
    }

    /**
     * 获取当前渠道号
     */
    public static String getChannelId() {
        // Returns the settings group id, or "" when the settings or the id are null or empty, so
        // callers never get null.
        if (ConfigManager.getConfig().getSettings() != null && !TextUtils.isEmpty(ConfigManager.getConfig().getSettings().getGroupId())) {
            return ConfigManager.getConfig().getSettings().getGroupId();
        }

        return "";
    }

    public static void onActivityCreate(final Activity activity) {
        // The static flag makes only the first call in a process do any work; later activities
        // also skip HNAdEntryMgr.onActivityCreate. The check and set are not synchronized.
        if (activityCreated) {
            return;
        }

        activityCreated = true;

        //1、设置广告平台全局信息
        AdConfigLoader.loadAdConfig(activity, new AdListener<ConfigInfo>() {
            @Override
            public void onResult(ConfigInfo configInfo) {
                try {
                    // A null configInfo throws here, and the outer catch only logs it.
                    List<SdkConfig> items = configInfo.getSdkConfigs();
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            SdkConfig sdkConfig = items.get(i);
                            try {
                                // Only configs whose type equals the decoded type string get
                                // global info. The inner try lets one bad config fail without
                                // stopping the rest of the loop.
                                if (sdkConfig != null && sdkConfig.getSdkType() != null && sdkConfig.getSdkType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    String appKey = sdkConfig.getAppKey();
                                    // Before the secret is parsed as JSON, a substring in it is
                                    // replaced using values from Ut.deCode; invalid JSON throws,
                                    // and the inner catch handles it.
                                    AdClassFactory.createEntry(activity.getApplicationContext(), appKey)
                                            .setGlobalInfo(new JSONObject(sdkConfig.getSecret().replace(Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})), Ut.deCode(""))));
                                    Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkConfig.getAppKey());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
                }
            }
        });

        //2、缓存广告参数
        String cachedDate = Ut.getStringParam(activity, dateKey, dateSubKeyRead, "", 1);
        Date now = new Date(System.currentTimeMillis());
        // Two times count as the same period when they format to the same string under this
        // pattern.
        DateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        // With no cached date, today's formatted date is saved and a first refresh stores the list
        // without merging.
        if (TextUtils.isEmpty(cachedDate)) {
            Ut.setStringParam(activity, dateKey, dateSubKeyWrite, format.format(now), 1);
            refreshAdParams(activity, true);
        } else {
            long lastTime = Ut.getLongParam(activity, dateKey, lastShownTimeKey, 0L, 1);
            // If a date is cached but no positive refresh time is stored, no refresh runs at all.
            if (lastTime > 0L) {
                Date lastDate = new Date(lastTime);
                // 同一天内不再重复刷新
                if (format.format(now).equals(format.format(lastDate))) {
                    Ut.logE(StringDecoder.decode(new byte[]{}, new byte[]{}) + format.format(now));
                } else {
                    refreshAdParams(activity, false);
                }
            }
        }

        HNAdEntryMgr.onActivityCreate(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Permission results go to the requester first, but only if requestPermission has created
        // one in this process.
        if (permissionRequester != null) {
            permissionRequester.onActivityResult(requestCode, resultCode, data);
        }

        HNAdEntryMgr.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onApplicationConfigurationChanged(Context context, Configuration newConfig) {
        HNAdEntryMgr.onApplicationConfigurationChanged(context, newConfig);
    }

    public static void onApplicationCreate(Context context) {
        // The context argument is not passed on.
        HNAdEntryMgr.onApplicationCreate();
    }

    public static void onApplicationLowMemory(Context context) {
        HNAdEntryMgr.onApplicationLowMemory(context);
    }

    public static void onApplicationTerminate(Context context) {
        HNAdEntryMgr.onApplicationTerminate(context);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        HNAdEntryMgr.onConfigurationChanged(activity, newConfig);
    }

    public static void onDestroy(Activity activity) {
        HNAdEntryMgr.onDestroy(activity);
        // killProcess ends this process at once, so System.exit and any code after this call in
        // the host's onDestroy may never run; the host should call this last.
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        HNAdEntryMgr.onNewIntent(activity, intent);
    }

    public static void onPause(Activity activity) {
        HNAdEntryMgr.onPause(activity);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (permissionRequester != null) {
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        HNAdEntryMgr.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public static void onRestart(Activity activity) {
        HNAdEntryMgr.onRestart(activity);
    }

    public static void onResume(Activity activity) {
        HNAdEntryMgr.onResume(activity);
    }

    public static void onStart(Activity activity) {
        HNAdEntryMgr.onStart(activity);
    }

    public static void onStop(Activity activity) {
        HNAdEntryMgr.onStop(activity);
    }

    public static void requestPermission(final Activity activity, final PermissionRequest.PermissionCallback callback) {

        //半年重新执行一次
        long lastTime = Ut.getLongParam(activity, permissionTimeKey, permissionTimeSubKey, zeroTime, 1);
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The prompt is skipped when a time is recorded and the gap either way is at most 180
        // days; Math.abs covers a clock set backwards. For example, a request 100 days ago gives
        // 8,640,000,000 ms, which is under the limit, so success is reported without asking.
        if ((zeroTime != lastTime) && (Math.abs(System.currentTimeMillis() - lastTime) <= permissionIntervalMs)) {
            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + Math.abs(System.currentTimeMillis() - lastTime) / 1000);
            if (callback != null) {
                callback.onPermissionReqSuccess();
            }
            return;
        }
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The time is saved before anything is asked, so a denial or a crash still counts and the
        // next prompt waits another 180 days.
        Ut.setLongParam(activity, permissionTimeKey, permissionTimeSubKey, System.currentTimeMillis(), 1);

        // The permission list comes from HNAdEntryMgr, so entries attached in attachBaseContext
        // decide what gets requested.
        permissionRequester = new PermissionRequest(activity, HNAdEntryMgr.getSdkPermissions());

        // Wraps the caller's callback so that a null callback never reaches PermissionRequest's
        // result handling.
        permissionRequester.setCallback(new PermissionRequest.PermissionCallback() {
            @Override
            public void onPermissionReqFail() {
                if (callback != null) {
                    callback.onPermissionReqFail();
                }
            }

            @Override
            public void onPermissionReqSuccess() {
                if (callback != null) {
                    callback.onPermissionReqSuccess();
                }
            }
        });
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT);
        // Runtime permissions exist from API 23; below that, success is reported at once and
        // checkAndRequest is never called.
        if (Build.VERSION.SDK_INT >= 23) {
            permissionRequester.checkAndRequest();
        } else {
            if (callback != null) {
                callback.onPermissionReqSuccess();
            }
        }
    }

    public static void setDebugMode(boolean debuggable) {
        // Only sets Ut's debug flag, which affects calls made after this one.
        Ut.setDebugMode(debuggable);
    }

    public static void setGameInfo(JSONObject json) {
        // Passed on to HNAdEntryMgr unchanged; the JSON object is not checked here.
        HNAdEntryMgr.setGameInfo(json);
    }

    public static void setPersonalRecommend(boolean personalRecommend) {
        // Passed on to HNAdEntryMgr unchanged; nothing is stored in this class.
        HNAdEntryMgr.setPersonalRecommend(personalRecommend);
    }

    public static void showExitAd(IHNExitAdListener listener) {
        // The listener goes to HNAdEntryMgr unchanged, and this class adds no null check.
        HNAdEntryMgr.showExitAd(listener);
    }
}
