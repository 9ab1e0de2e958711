/*
 * Keeps static registries of ad-network entry objects and forwards application and activity
 * lifecycle events, game info, personalization settings and exit-ad requests to them.
 * attachEntries creates one entry per SdkConfig through AdClassFactory, stores it in
 * attachedEntries under its app key, collects its permissions, and gives it an HNAdInitListener.
 * That listener later files the entry under its SDK name in entries on success or in failedEntries
 * on failure. Application and activity creation go to every attached entry, but all other
 * forwarding reaches only entries, so an entry receives those calls only after it has reported
 * success. attachEntries must run first, or onApplicationCreate and onActivityCreate find nothing
 * to call.
 */
package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.cc.config.AdClassFactory;
import com.hn.cc.config.SdkConfig;
import com.hn.cc.config.SdkInfo;
import com.hn.cc.config.StringDecoder;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNEntry;
import com.hn.union.ad.sdk.platform.IHNExitAdListener;
import com.hn.union.ad.sdk.platform.InitListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 广告集合管理类
 */
public class HNAdEntryMgr {
    /**
     * Keyed by getSdkNm(), not by app key. It is filled only by HNAdInitListener.onSuccess, and is
     * the target of most forwarding methods below.
     */
    private static Map<String, IHNEntry> entries = new HashMap<String, IHNEntry>(); //已成功的广告接口集合
    /**
     * Keyed by the config's app key and filled by attachEntries. When two configs share a key, the
     * first entry stays here; the later one is still attached but is not stored here.
     */
    private static Map<String, IHNEntry> attachedEntries = new HashMap<String, IHNEntry>();
    /**
     * Keyed by getSdkNm() and filled by HNAdInitListener.onFail. A later onSuccess for the same
     * SDK name removes the entry again.
     */
    private static Map<String, IHNEntry> failedEntries = new HashMap<String, IHNEntry>(); //初始化失败的广告接口集合
    /**
     * Union of every stored entry's getSdkPermission() result; the set drops duplicate names
     * across ad platforms.
     */
    private static Set<String> permissions = new HashSet<String>(); //广告平台的权限
    /**
     * Returns the map field itself, not a snapshot, so callers see later init callbacks and any
     * change they make alters the registry.
     */
    public static Map<String,IHNEntry> getFailedEntries(){
        return failedEntries;
    }
    /**
     * Copies the set into a new array on each call; the array is empty until an attached entry has
     * reported permissions.
     */
    public static String[] getSdkPermissions() {
        return permissions.toArray(new String[permissions.size()]);
    }
    /**
     * Returns the map field itself, so callers can modify the registry through it.
     */
    public static Map<String, IHNEntry> getEntries() {
        return entries;
    }//获取已初始化成功的接口集合
    /**
     * Builds one new SdkInfo per successfully initialized entry from its name and version. The
     * order follows HashMap iteration, not attach order, and the list is empty when no entry has
     * succeeded yet.
     */
    public static List<SdkInfo> getSdkInfos(){//返回广告平台信息
        List<SdkInfo> infos = new ArrayList<SdkInfo>();
        Map<String, IHNEntry> map = HNAdEntryMgr.getEntries();
        if (map != null) {
            Collection<IHNEntry> values = map.values();
            if (values != null) {
                for (IHNEntry entry : values) {
                    if (entry != null) {
                        SdkInfo info = new SdkInfo();
                        info.setSdkName(entry.getSdkNm());
                        info.setSdkVersion(entry.getSdkVer());
                        infos.add(info);
                    }
                }
            }
        }
        return infos;
    }


    /**
     * Application的onCreate()方法{@link Application#onCreate()}
     */
    public static void onApplicationCreate(){
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Walks attachedEntries rather than entries, so every attached entry gets this call
        // whether or not its init listener has fired yet.
        Collection<IHNEntry> values=attachedEntries.values();
        if(values!=null){
            Iterator<IHNEntry> iterator=values.iterator();
            if(iterator!=null){
                while(iterator.hasNext()){
                    IHNEntry entry=iterator.next();
                    if(entry!=null){
                        entry.onApplicationCreate();
                    }
                }
            }
        }
    }
    /**
     *
     *  初始化广告集合  广告初始化回调{@link InitListener}
     *
     * **/
    public static void attachEntries(Context context,List<SdkConfig> configs){
        // For each non-null config, creates an entry, passes it a JSON extra built from the
        // config's decoded secret, and then registers it. Null configs lists, null configs and a
        // null factory result are all skipped silently.
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(configs!=null){
            for(SdkConfig config:configs) {
                if (config != null) {
                    IHNEntry entry=AdClassFactory.createEntry(context,config.getAppKey());
                    if(entry!=null){
                        try{
                            // The decoded secret has one string replaced before it is parsed as
                            // JSON. A parse failure throws into the catch below, so that entry is
                            // neither attached nor registered, and its permissions are not
                            // collected.
                            JSONObject extra=new JSONObject(config.getDecodedSecret().replace(Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})),
                                    Ut.deCode("")));
                            if(entry!=null){
                                // attachBaseContext runs before the duplicate-key check below. A
                                // repeated app key still attaches a second entry with its own
                                // listener, and on success that entry can still reach entries if
                                // its SDK name is new there.
                                entry.attachBaseContext(context,extra, new HNAdInitListener(entry));
                                // Only the first entry per app key is stored, and only its
                                // permissions are added. This keeps a repeated key from adding a
                                // second entry's permissions.
                                if (!attachedEntries.containsKey(config.getAppKey())) {
                                    attachedEntries.put(config.getAppKey(), entry);
                                    // getSdkPermission() is called twice. A null result means the
                                    // entry adds no permissions.
                                    if (entry.getSdkPermission() != null) {
                                        permissions.addAll(Arrays.asList(entry.getSdkPermission()));
                                    }
                                }
                            }
                        }catch (Exception e){
                            // The exception ends work on this config only; the loop goes on with
                            // the next one.
                            e.printStackTrace();
                            Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{})+e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Application的onTerminate()方法{@link Application#onTerminate()}
     * @param context 传入的Context
     */
    public static void onApplicationTerminate(Context context){
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only entries whose init succeeded are told about termination.
        Collection<IHNEntry> values=entries.values();
        if(values!=null){
            Iterator<IHNEntry> iterator=values.iterator();
            if(iterator!=null ){
                while(iterator.hasNext()){
                    IHNEntry entry=iterator.next();
                    if(entry!=null){
                        try{
                            // getDeclaredMethod looks only at the entry's own class. If that class
                            // does not itself declare the method, for example because it inherits
                            // it, NoSuchMethodException is thrown and the call is skipped for this
                            // entry. Exceptions thrown by the entry's own method are caught the
                            // same way.
                            Method method=entry.getClass().getDeclaredMethod("onApplicationTerminate",Context.class);
                            if(method!=null){
                                entry.onApplicationTerminate(context);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Activity的onPause()方法{@link Activity#onPause()}
     * @param activity 当前Activity
     */
    public static void onPause(Activity activity) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no try here, so an exception from one entry's onPause propagates to the caller
        // and the remaining entries are not called. The same holds for onRestart, onResume,
        // onStart, onStop, onDestroy and onActivityCreate.
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    if (entry != null) {
                        entry.onPause(activity);
                    }
                }
            }
        }
    }

    /**
     * Activity的onRestart()方法{@link Activity#onRestart()}
     * @param activity 当前Activity
     */
    public static void onRestart(Activity activity) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Forwards only to successfully initialized entries, in HashMap iteration order.
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    if (entry != null) {
                        entry.onRestart(activity);
                    }
                }
            }
        }
    }

    /**
     * Activity的onResume()方法{@link Activity#onResume()}
     * @param activity 当前Activity
     */
    public static void onResume(Activity activity) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Forwards only to successfully initialized entries, in HashMap iteration order.
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    if (entry != null) {
                        entry.onResume(activity);
                    }
                }
            }
        }
    }
    /**
     * Activity的onStart()方法{@link Activity#onStart()}
     * @param activity 当前Activity
     */
    public static void onStart(Activity activity) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Forwards only to successfully initialized entries, in HashMap iteration order.
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    if (entry != null) {
                        entry.onStart(activity);
                    }
                }
            }
        }
    }

    /**
     * Activity的onStop()方法{@link Activity#onStop()}
     * @param activity 当前Activity
     */
    public static void onStop(Activity activity) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Forwards only to successfully initialized entries, in HashMap iteration order.
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    if (entry != null) {
                        entry.onStop(activity);
                    }
                }
            }
        }
    }

    /**
     * Looks up by SDK name in entries only, so an entry that is still pending or has failed gives
     * false. An input that Ut.isStringEmpty rejects also gives false without a lookup.
     */
    public static boolean hasEntry(String sdkName) {
        if (!Ut.isStringEmpty(sdkName)) {
            return entries.containsKey(sdkName);
        }
        return false;
    }

    /**
     * Activity的onDestroy()方法{@link Activity#onDestroy()}
     * @param activity 当前Activity
     */
    public static void onDestroy(Activity activity) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Nothing is removed from the registries here, so destroyed-activity callbacks leave every
        // entry registered for the next activity.
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    if (entry != null) {
                        entry.onDestroy(activity);
                    }
                }
            }
        }
    }

    /**
     * Activity的onCreate()方法{@link Activity#onCreate(Bundle)}
     * @param activity 当前Activity
     */
    public static void onActivityCreate(Activity activity) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Like onApplicationCreate, this uses attachedEntries, so entries still waiting for their
        // init callback receive activity creation too.
        Collection<IHNEntry> values=attachedEntries.values();
        if(values!=null){
            Iterator<IHNEntry> iterator=values.iterator();
            if(iterator!=null){
                while(iterator.hasNext()){
                    IHNEntry entry=iterator.next();
                    if(entry!=null){
                        entry.onActivityCreate(activity);
                    }
                }
            }
        }
    }

    /**
     * Activity的onActivityResult()方法{@link Activity#onActivityResult(int, int, Intent)}
     * @param activity 当前Activity
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each entry is called only if its concrete class declares onActivityResult with exactly
        // these four parameter types. A failure in one entry is caught, so the loop continues with
        // the rest.
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    if (entry != null) {
                        try {
                            Method method = entry.getClass().getDeclaredMethod("onActivityResult", new Class[]{Activity.class, int.class, int.class, Intent.class});
                            if (method != null) {
                                entry.onActivityResult(activity, requestCode, resultCode, intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Application的onConfigurationChanged()方法
     * {@link Application#onConfigurationChanged(Configuration)}
     * @param context 传入的Context
     * @param configuration 传入的Configuration
     */
    public static void onApplicationConfigurationChanged(Context context, Configuration configuration) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reflection-guarded like onActivityResult: the entry is called only if its class declares
        // the (Context, Configuration) overload, and errors are caught per entry.
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    if (entry != null) {
                        try {
                            Method method = entry.getClass().getDeclaredMethod("onApplicationConfigurationChanged", new Class[]{Context.class, Configuration.class});
                            if (method != null) {
                                entry.onApplicationConfigurationChanged(context, configuration);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Application的onLowMemory()方法{@link Application#onLowMemory()}
     * @param context 传入的Context
     */
    public static void onApplicationLowMemory(Context context) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reflection-guarded per entry. The lookup needs a declaration of the method with a single
        // Context parameter in the entry's own class.
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    if (entry != null) {
                        Method method;
                        try {
                            method = entry.getClass().getDeclaredMethod("onApplicationLowMemory", new Class[]{Context.class});
                            if (method != null) {
                                entry.onApplicationLowMemory(context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Activity的onConfigurationChanged()方法{@link Activity#onConfigurationChanged(Configuration)}
     * @param activity 当前Activity
     * @param configuration 传入的Configuration
     */
    public static void onConfigurationChanged(Activity activity, Configuration configuration) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reflection-guarded per entry, using the (Activity, Configuration) signature, distinct
        // from the application-level overload above.
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    if (entry != null) {
                        try {
                            Method method = entry.getClass().getDeclaredMethod("onConfigurationChanged", new Class[]{Activity.class, Configuration.class});
                            if (method != null) {
                                entry.onConfigurationChanged(activity, configuration);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Activity的onNewIntent()方法{@link Activity#onNewIntent(Intent)}
     * @param activity 当前Activity
     * @param intent 传入的Intent
     */
    public static void onNewIntent(Activity activity, Intent intent) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reflection-guarded per entry with the (Activity, Intent) signature; an exception in one
        // entry does not stop the others.
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    if (entry != null) {
                        Method method;
                        try {
                            method = entry.getClass().getDeclaredMethod("onNewIntent", new Class[]{Activity.class, Intent.class});
                            if (method != null) {
                                entry.onNewIntent(activity, intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Activity的onRequestPermissionsResult()方法
     * {@link Activity#onRequestPermissionsResult(int, String[], int[])}
     * @param activity 当前Activity
     * @param requestCode 请求码
     * @param permissions 请求的权限
     * @param grantResults 授权结果
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The permissions parameter hides the static permissions field inside this method, so the
        // request's array is forwarded, not the collected SDK permissions.
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    if (entry != null) {
                        try {
                            // Integer.TYPE is the same Class object as int.class, so the lookup
                            // matches a declared method with the signature (Activity, int,
                            // String[], int[]).
                            Method method = entry.getClass().getDeclaredMethod("onRequestPermissionsResult", new Class[]{Activity.class, Integer.TYPE, String[].class, int[].class});
                            if (method != null) {
                                entry.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-null object is logged and forwarded to every successfully initialized entry that
     * declares setGameInfo(JSONObject). A null object is only logged.
     */
    public static void setGameInfo(JSONObject object) {
        if (object != null) {
            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());
            Collection<IHNEntry> values = entries.values();
            if (values != null) {
                Iterator<IHNEntry> iterator = values.iterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        IHNEntry entry = iterator.next();
                        if (entry != null) {
                            Method method;
                            try {
                                method = entry.getClass().getDeclaredMethod("setGameInfo", new Class[]{JSONObject.class});
                                if (method != null) {
                                    entry.setGameInfo(object);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Returning here keeps the non-null path from also reaching the log line meant for a
            // null object.
            return;
        }
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void setPersonalRecommend(boolean isPersonalRecommend) {
        // Unlike the lifecycle methods, there is no reflection check here. Each entry's call has
        // its own try, so one throwing entry does not stop the others, and a log line is written
        // for each entry that succeeds.
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    if (entry != null) {
                        try {
                            entry.setPersonalRecommend(isPersonalRecommend);
                            Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + isPersonalRecommend);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the request to the first successfully initialized entry whose SDK name equals the
     * decoded constant, then returns at once. When no entry matches, for example before any init
     * success, listener.onFail() is called instead.
     */
    public static void showExitAd(IHNExitAdListener listener) {
        Collection<IHNEntry> values = entries.values();
        if (values != null) {
            Iterator<IHNEntry> iterator = values.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IHNEntry entry = iterator.next();
                    // The comparison calls equals on the entry's name, with the constant as the
                    // argument.
                    if (entry != null && entry.getSdkNm().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        entry.showExitAd(listener);
                        return;
                    }
                }
            }
        }
        listener.onFail();
    }

    /**
     * Receives one entry's init outcome. Success and failure are deduplicated by separate flags,
     * so each is handled at most once, but both can be handled. For example, onSuccess followed by
     * onFail leaves the entry in entries and also adds it to failedEntries.
     */
    private static class HNAdInitListener implements InitListener {
        private boolean flg_s;
        private boolean flg_f;
        private IHNEntry entry;

        public HNAdInitListener(IHNEntry entry) {
            this.entry = entry;
        }

        /**
         * 初始化失败（多次回调，只有第一次有效）
         *
         * @param error 错误信息
         */
        @Override
        public void onFail(HNAdError error) {
            // A second or later onFail returns here, so the failure is logged and recorded only
            // once.
            if (flg_f) {
                return;
            }
            flg_f = true;
            Ut.logI(Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) +
                    entry.getSdkNm() +
                    " " +
                    entry.getSdkVer() +
                    Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) + error.getErrorMsg());
            //添加至失败table
            if (!failedEntries.containsKey(entry.getSdkNm())) {
                // The first entry recorded under a given SDK name is kept. onFail does not remove
                // the entry from entries.
                failedEntries.put(entry.getSdkNm(), entry);
            }
        }

        /**
         * 初始化成功(多次回调，只有第一次有效)
         */
        @Override
        public void onSuccess() {
            // A second or later onSuccess returns here, so the entry is registered only once.
            if (flg_s) {
                return;
            }
            flg_s = true;
            Ut.logI(Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) +
                    entry.getSdkNm() +
                    " " +
                    entry.getSdkVer() +
                    Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // If another entry with the same SDK name already succeeded, that earlier one stays
            // and this entry is not added, even though it initialized.
            if (!entries.containsKey(entry.getSdkNm())) {
                entries.put(entry.getSdkNm(), entry);
            }
            // Clears any earlier failure under this SDK name. An entry that failed and then
            // succeeded therefore ends up only in entries.
            failedEntries.remove(entry.getSdkNm());
        }
    }
}
