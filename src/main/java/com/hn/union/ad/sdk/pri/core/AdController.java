/*
 * Controls one ad slot for an Activity. It picks an ad unit id, from orientation-specific
 * constants or from ConfigManager, then checks the network and its arguments and requests slot
 * configuration through AdSlotConfigRequest. The reply is stored (cacheResult → AdCache.register)
 * and turned into an IHNAd implementation that is created or reused, after which that ad's load,
 * show or loadAndShow is called. The static adPool, adPoolKeys, adCacheKeys and currentAdId are
 * shared by every controller. findCachedAd lets a ready pooled ad replace currentAd. Activity
 * lifecycle calls are forwarded to currentAd, and for splash ads a 500 ms polling task dismisses
 * the ad once the timeout passes.
 */
package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.hn.cc.config.EncodedEntry;
import com.hn.cc.config.ResultInfo;
import com.hn.cc.config.AdSlotConfigRequest;
import com.hn.cc.config.ConfigManager;
import com.hn.cc.config.AdClassFactory;
import com.hn.cc.config.AppConstants;
import com.hn.cc.config.AdListener;
import com.hn.cc.config.PermissionRequest;
import com.hn.cc.config.ResultHolder;
import com.hn.cc.config.AdCache;
import com.hn.cc.config.StringDecoder;
import com.hn.cc.config.ReportBody;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdEntry;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdFeedAdDataListener;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNAdSync;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Each instance keeps one adType, listener and container for its whole life, while currentAd can
 * be replaced after every configuration result, pool lookup or refresh.
 */
public class AdController {
    /**
     * Action codes travel through cacheResult into handleResultWithSceneId and loadWithListener.
     * They are matched by switch equality, so 0x03 is a case of its own and is never tested as the
     * bits of SHOW and LOAD together.
     */
    private static final int ACTION_SHOW = 0x01;
    private static final int ACTION_LOAD = 0x02;
    private static final int ACTION_LOAD_AND_SHOW = 0x03;

    /**
     * Used by loadAd: with lastShowTime = 10000 and now = 12500, the difference 2500 is at most
     * 3000, so the call fails with code 110; at now = 13001 it goes ahead.
     */
    private static final long MIN_SHOW_INTERVAL_MILLIS = 3000;

    /**
     * Shared by every controller in the process. findCachedAd iterates adPoolKeys and reads
     * adPool, so a pooled ad is found only if its key is in both. Nothing in this class adds to
     * either one.
     */
    public static Map<String, IHNAd> adPool = new HashMap<>();
    public static Set<String> adPoolKeys = new HashSet<>();

    /**
     * Of these two, this class touches only adCacheKeys: loadWithListener removes a key once the
     * ad under it is ready.
     */
    public static Map<String, IHNAd> adCache = new HashMap<>();
    public static Set<String> adCacheKeys = new HashSet<>();

    /**
     * Static, so a value set by any controller is seen by all of them. It is added to the ad slot
     * JSON under Ut.ENTRY_CLS_NAME_KEY and used by getAdClass to load a class.
     */
    private static String currentAdId = null;

    private Activity activity;
    private HNAdType adType;
    private IHNAdListener adListener;
    private String adUnitId;
    private String posId;
    /**
     * Replaced in handleResultWithSceneId, loadWithListener, showWithScene and refreshCurrentAd;
     * every lifecycle dispatch goes to whichever instance is current at that moment.
     */
    public IHNAd currentAd;
    private ViewGroup adContainer;
    /**
     * Zero means no load has been requested yet, so the interval check in loadAd is skipped on the
     * first call.
     */
    private long lastShowTime;
    /**
     * Created only once, on the first configuration result that reaches the ad-creation path.
     * Later results reuse it with the tag, action, entry and trajectory codes of that first call.
     */
    private EventHook eventHook;
    private IHNAdFeedAdDataListener feedListener;
    /**
     * Set to null by timeoutTask once the splash timeout has fired, after which loadOrShow and
     * dispatchDestroy skip the timer.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Grows by 500 on each timeoutTask tick and is compared with splashTimeoutMillis, which the
     * constructor sets.
     */
    private int elapsedMillis;
    private int splashTimeoutMillis;
    /**
     * Copied from the event of each configuration result, so a later result can clear it. While it
     * is true, isAdReady returns true without asking the ad.
     */
    public boolean rewardGranted;
    /**
     * Keyed by ad unit id (the tag). showWithScene replays the stored holder when a pooled video
     * ad is reused, so it needs no new configuration request.
     */
    public Map<String, ResultHolder> resultCache = new HashMap<>();


    /**
     * Like the other dispatch methods, this forwards an Activity lifecycle call to currentAd and
     * does nothing while no ad exists.
     */
    public void dispatchRestart() {
        if (currentAd != null)
            currentAd.onRestart(activity);
    }

    public void dispatchResume() {
        if (currentAd != null)
            currentAd.onResume(activity);
    }


    public void dispatchStart() {
        if (currentAd != null)
            currentAd.onStart(activity);
    }

    /**
     * 动态 查找(校验)缓存池
     *
     * @param posId
     * @return
     */
    private IHNAd findCachedAd(String posId) {
        // Copies the shared key set into a list before the scan, so the loop does not walk the
        // live HashSet directly.
        List<String> posIds = new ArrayList<>();
        posIds.addAll(adPoolKeys);
        for (int i = 0, s = posIds.size(); i < s; i++) {
            // Prefix match: a posId finds pool keys shaped like the realKey in loadWithListener
            // (posId, a decoded string, then params). When several keys match, HashSet order
            // decides which one is returned.
            if (posIds.get(i) != null && posId != null && posIds.get(i).startsWith(posId)) {
                if (adPool.get(posIds.get(i)) != null)
                    return adPool.get(posIds.get(i));
            }
        }
        // Reached when posId is null, the pool has no matching key, or every matching key maps to
        // null.
        return null;
    }

    //每隔0.5s 检查一次是否已超过开屏超时时间，超时后若开屏未展示且未关闭则回调 onAdDismissed
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {

            // The first run comes from mainHandler.post, and each later one comes 500 ms after the
            // one before. Run k sees elapsedMillis = (k−1)·500, so with the 10000 ms default the
            // check passes on the 21st run, about 10 s after posting.
            if (elapsedMillis >= splashTimeoutMillis) {
                String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                Ut.logI(tag);
                // The listener is cast without a check. A splash that is neither showing nor
                // already dismissed gets onAdDismissed from here; a showing or dismissed splash is
                // only logged.
                if (adType == HNAdType.SPLASH) {
                    HNSplashAd.ECSplashListener adListener = (HNSplashAd.ECSplashListener) AdController.this.adListener;
                    if (adListener != null) {
                        if (adListener.showing) {
                            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (!adListener.dismissed) {
                            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            adListener.onAdDismissed();
                        } else {
                            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Clearing the handler and the task ends the timer for good on this instance. A
                // later loadOrShow on the same splash controller logs and does not start polling
                // again.
                mainHandler.removeCallbacks(this);
                elapsedMillis = 0;
                mainHandler = null;
                timeoutTask = null;
                return;
            }

            // Reposts itself before adding 500, so the counter describes the tick that has just
            // been scheduled.
            mainHandler.postDelayed(this, 500);
            elapsedMillis += 500;
        }
    };

    /**
     * Reports whether a class whose name comes from a decoded string can be loaded. The permission
     * callbacks use the result to choose resolveOrientedId, which ignores the caller's value, over
     * resolveAdUnit.
     */
    private boolean isSdkClassPresent() {
        try {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            Class.forName(tag);
            Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Looks up msg in ConfigManager. A missing or empty result is caught afterwards by
     * checkLoadPreconditions as error 105.
     */
    private String resolveAdUnit(String msg) {
        String unitId;
        ConfigManager config = ConfigManager.getConfig();
        unitId = config.getString(msg);
        return unitId;
    }

    /**
     * Request body for AdSlotConfigRequest: status holds the ad type code, message holds the ad
     * unit id, and records holds the SDK infos from HNAdEntryMgr. adType must be non-null here.
     */
    private ResultInfo buildRequest(String adUnitId) {
        ResultInfo requestBody = new ResultInfo();
        requestBody.setStatus(adType.getAdType());
        requestBody.setMessage(adUnitId);
        requestBody.setRecords(HNAdEntryMgr.getSdkInfos());
        return requestBody;
    }

    /**
     * Checks run in order: network (114), empty unit id (105), null adType (105). Each failure is
     * reported to adListener when one is set. The adType check must stay ahead of every
     * buildRequest call, which dereferences adType.
     */
    private boolean checkLoadPreconditions(String adUnitId) {
        if (!Ut.isNetConnect(activity)) {
            if (null != adListener) {
                String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                adListener.onAdFailed(new HNAdError(114, Ut.deCode(tag)));
            }
            return false;
        }
        if (Ut.isStringEmpty(adUnitId)) {
            if (null != adListener) {
                String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                adListener.onAdFailed(new HNAdError(105, Ut.deCode(tag)));
            }
            return false;
        }
        if (null == adType) {
            if (null != adListener) {
                String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                adListener.onAdFailed(new HNAdError(105, Ut.deCode(tag)));
            }
            return false;
        }
        return true;
    }

    /**
     * @Description: 加载成功后，调用展示广告的方法;
     * 同时进行 参数初始化
     **/
    public void handleResult(ReportBody entry, String posId, String tag, int action, Map<String, String> trajectoryCodes) {
        handleResultWithSceneId(entry, posId, tag, action, trajectoryCodes, null);
    }

    /**
     * Takes one configuration result to an ad call. If a reward video was already granted, only
     * callbacks are made. Otherwise the EncodedEntry registered under tag is read, its name picks
     * and builds the implementation, and the action decides between load, show and loadAndShow.
     * Failures are reported as 102 for an unknown name or 109 for a missing entry, missing sync
     * support or any exception.
     */
    public void handleResultWithSceneId(ReportBody entry, String posId, String tag, int action, Map<String, String> trajectoryCodes, String sceneId) {
        try {
            if (entry != null) {
                // Overwritten on every result, so a result without the flag resets isAdReady to
                // asking the ad.
                rewardGranted = entry.getEvent().getNoSee();
                if (HNAdType.REWARDVIDEO.getAdType().equals(adType.getAdType()) && rewardGranted) {
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));//在内部已经发奖



                    if (adListener == null) {
                        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // No ad SDK call happens on this branch. LOAD gives onAdReady only, SHOW and
                    // LOAD_AND_SHOW give onAdDismissed followed by onAdReward, and any other
                    // action returns silently.
                    switch (action) {
                        case ACTION_LOAD:
                            adListener.onAdReady();
                            return;
                        case ACTION_LOAD_AND_SHOW:
                        case ACTION_SHOW:
                            adListener.onAdDismissed();
                            break;
                        default:
                            return;
                    }

                    adListener.onAdReward();
                    return;
                }
                // cacheResultWithSceneId registers the body under this tag just before calling
                // here, so the entry read back matches the reply that was just received.
                EncodedEntry cfgEntry = AdCache.getItems(tag);
                if (cfgEntry != null && !Ut.isStringEmpty(cfgEntry.getName())) {
                    //根据名字动态创建 entry对象

                    if (!HNAdEntryMgr.hasEntry(cfgEntry.getName())) {
                        if (adListener != null) {
                            adListener.onAdFailed(new HNAdError(102, cfgEntry.getName() + Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                        }
                        return;
                    }

                    String adClzName = cfgEntry.getName();
                    String params = cfgEntry.getEncodedValue();
                    // The encoded value becomes both the adUnitId field and the params passed to
                    // the ad implementation.
                    adUnitId = params;
                    JSONObject adSlot = new JSONObject();
                    // Reuse requires the runtime class name to equal what AdClassFactory resolves
                    // for this name and type. Otherwise a new instance replaces currentAd, and the
                    // old one gets no onDestroy here.
                    if (currentAd == null || !currentAd.getClass().getName().equals(AdClassFactory.resolveClassName(adClzName, adType))) {
                        currentAd = AdClassFactory.createAd(activity, adClzName, adType);
                    }
                    try {
                        // If parsing fails, adSlot stays an empty JSONObject and the call still
                        // goes ahead.
                        adSlot = new JSONObject(cfgEntry.getDecodedValue());
                        Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + adClzName + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                adType.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //传递入口类名
                    String bsdkVerName = getCurrentAdId();
                    if (!Ut.isStringEmpty(bsdkVerName)) {
                        adSlot.put(Ut.ENTRY_CLS_NAME_KEY, bsdkVerName);
                    }
                    if (!TextUtils.isEmpty(sceneId)) {
                        adSlot.put(Ut.SCENE_ID_KEY, sceneId);
                    }

                    // Passes the stored feed listener on to a currentAd that may just have been
                    // recreated; setFeedListener attaches it by reflection.
                    if (feedListener != null && adType == HNAdType.FEED) {
                        setFeedListener(feedListener);
                    }

                    if (eventHook == null) {
                        eventHook = new EventHook(activity, adType, tag, entry, adListener, this, action, trajectoryCodes, params);
                    }

                    // SHOW calls show and LOAD calls load, both with eventHook as the listener, so
                    // ad events reach adListener through the hook.
                    switch (action) {
                        case ACTION_SHOW:
                            Ut.logI(Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) + adClzName + Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) +
                                    adType.getAdType() + Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) + params);
                            currentAd.show(activity, adContainer, params, adSlot, eventHook);
                            break;
                        case ACTION_LOAD:
                            Ut.logI(Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) + adClzName + Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) +
                                    adType.getAdType() + Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) + params);
                            currentAd.load(activity, adContainer, params, adSlot, eventHook);
                            break;
                        case ACTION_LOAD_AND_SHOW:

                            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Only IHNAdSync implementations can load and show in one call; other
                            // ads report error 109 to the listener.
                            if (currentAd instanceof IHNAdSync) {
                                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + adClzName + Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) +
                                        adType.getAdType() +
                                        Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) + params);
                                ((IHNAdSync) currentAd).loadAndShow(activity, adContainer, params, adSlot, eventHook, trajectoryCodes);
                            } else {
                                if (adListener != null) {
                                    adListener.onAdFailed(new HNAdError(109, Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                                }
                            }
                            break;
                        default:
                            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            break;
                    }

                    // Returning here means the failure below is reached only when no entry with a
                    // non-empty name is registered for the tag.
                    return;
                }
                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(109, Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) + posId));
                }
            } else {
                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(109, Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) + posId));
                }
            }
        } catch (Exception e) {
            // Any exception on this path, including one thrown by the ad implementation, is
            // reported as 109 with the exception message appended.
            e.printStackTrace();
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(109, Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) + e.getMessage()));
            }
        }
    }

    private void cacheResult(ResultHolder entry, String tag, int action, Map<String, String> trajectoryCodes) {
        cacheResultWithSceneId(entry, tag, action, trajectoryCodes, null);
    }

    /**
     * Order matters: the holder is stored in resultCache and its body is registered in AdCache
     * before handling, because handleResultWithSceneId reads AdCache.getItems(tag). A null holder
     * is reported as 108 and nothing is cached.
     */
    private void cacheResultWithSceneId(ResultHolder entry, String tag, int action, Map<String, String> trajectoryCodes, String sceneId) {
        if (entry != null) {
            resultCache.put(tag, entry);
            ReportBody body = entry.getBody();
            AdCache.register(tag, body);
            handleResultWithSceneId(body, entry.getName(), tag, action, trajectoryCodes, sceneId);
        } else {
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(108, Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * 使用指定监听器加载（或加载并展示）广告，广告已就绪时直接返回
     *
     * @param posId adPool 缓存 key 的前缀
     */
    public void loadWithListener(EncodedEntry entry, String posId, int action, Map<String, String> trajectoryCodes, IHNAdListener listener) {
        try {
            if (entry != null && !Ut.isStringEmpty(entry.getName())) {
                //根据名字动态创建 entry对象

                if (!HNAdEntryMgr.hasEntry(entry.getName())) {
                    String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Ut.logD(tag);
                    return;
                }

                String adClzName = entry.getName();
                String params = entry.getEncodedValue();
                adUnitId = params;
                JSONObject adSlot = new JSONObject();
                // Pool key made from posId, a decoded string and params; findCachedAd later
                // matches keys like this one by their posId prefix.
                String realKey = posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + params;

                // For video types currentAd becomes the pooled entry, which may be null; in that
                // case the next step creates a new instance.
                if (adType == HNAdType.REWARDVIDEO || adType == HNAdType.FULLVIDEO)
                    currentAd = adPool.get(realKey);

                if (currentAd == null || !currentAd.getClass().getName().equals(AdClassFactory.resolveClassName(adClzName, adType))) {
                    currentAd = AdClassFactory.createAd(activity, adClzName, adType);
                }

                try {
                    adSlot = new JSONObject(entry.getDecodedValue());
                    String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Ut.logD(tag + adClzName +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            adType.getAdType() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            posId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //传递入口类名
                String bsdkVerName = getCurrentAdId();
                if (!Ut.isStringEmpty(bsdkVerName)) {
                    adSlot.put(Ut.ENTRY_CLS_NAME_KEY, bsdkVerName);
                }
                if (feedListener != null && adType == HNAdType.FEED) {
                    setFeedListener(feedListener);
                }

                // A ready ad is not loaded again. Its key is removed from adCacheKeys and the
                // method returns.
                if (currentAd.isReady()) {
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adCacheKeys.remove(realKey);
                    return;
                }
                switch (action) {
                    case ACTION_LOAD_AND_SHOW:
                        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (currentAd instanceof IHNAdSync) {
                            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + adClzName + Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) +
                                    adType.getAdType() +
                                    Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{})) + params);
                            ((IHNAdSync) currentAd).loadAndShow(activity, adContainer, params, adSlot, listener, trajectoryCodes);
                        } else if (listener != null) {
                            listener.onAdFailed(new HNAdError(109, Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                        }
                        break;
                    // SHOW is handled as a plain load on this path; nothing here calls show.
                    case ACTION_SHOW:
                    case ACTION_LOAD:
                        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        currentAd.load(activity, adContainer, params, adSlot, listener);
                        break;
                    default:
                        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                }
                return;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 若当前广告实现类声明了场景方法，则通知其进入广告场景
     * @param sceneId    场景 id
     */
    public void applyScenario(String sceneId) {
        refreshCurrentAd();
        if (currentAd != null) {
            try {
                Class<?> currentAdClass = currentAd.getClass();
                String tag = "entryAdScenario";
                // getDeclaredMethod sees only methods declared by the concrete class, not
                // inherited ones. When the method is absent it throws NoSuchMethodException, the
                // catch prints it, and entryAdScenario is not called.
                Method adSetScenetIdMethod = currentAdClass.getDeclaredMethod(tag, String.class);
                if (null != adSetScenetIdMethod) {
                    currentAd.entryAdScenario(sceneId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshCurrentAd() {
        // By operator precedence, the pool is searched whenever currentAd is null, even with an
        // empty pool, or when it is not ready and the pool has entries. A pooled ad replaces
        // currentAd only if it is ready; with posId still null nothing is found.
        if (currentAd == null || (currentAd != null && !currentAd.isReady()) && adPool.size() > 0) {
            IHNAd hnAd = findCachedAd(posId);
            if (hnAd != null && hnAd.isReady())
                currentAd = hnAd;
        }
    }

    public void dispatchPause() {
        if (currentAd != null)
            currentAd.onPause(activity);
    }

    public void dispatchStop() {
        if (currentAd != null)
            currentAd.onStop(activity);
    }

    /**
     * Removes any pending splash tick first, so the timeout cannot call onAdDismissed after the
     * Activity is destroyed.
     */
    public void dispatchDestroy() {
        if (mainHandler != null && timeoutTask != null)
            mainHandler.removeCallbacks(timeoutTask);
        if (currentAd != null)
            currentAd.onDestroy(activity);
    }

    public void dispatchBackPressed() {
        if (currentAd != null)
            currentAd.onBackPressed(activity);
    }

    public void dispatchNewIntent(Intent intent) {
        if (currentAd != null)
            currentAd.onNewIntent(activity, intent);
    }

    public void dispatchConfigChanged(Configuration newConfig) {
        if (currentAd != null)
            currentAd.onConfigurationChanged(activity, newConfig);
    }

    public void dispatchSaveState(Bundle outState) {
        if (currentAd != null)
            currentAd.onSaveInstanceState(activity, outState);
    }

    public boolean isAdReady() {
        // A reward already granted inside the SDK counts as ready even when no ad object exists.
        if (rewardGranted) return true;
        refreshCurrentAd();
        if (currentAd == null || !currentAd.isReady())
            return false;
        return true;
    }

    public void loadOrShow(String msg) {
        loadOrShow(msg, null);
    }

    /**
     * Permission comes first and a denial reports 103. For splash ads the timer is posted right
     * after the request is sent, without waiting for the reply, so slow configuration counts
     * against the timeout.
     */
    public void loadOrShow(final String msg, final String sceneId) {
        HNAdEntry.requestPermission(activity, new PermissionRequest.PermissionCallback() {
            @Override
            public void onPermissionReqSuccess() {
                String adUnitId;
                if (AdController.this.isSdkClassPresent()) {
                    adUnitId = resolveOrientedId(adType);
                } else {
                    adUnitId = resolveAdUnit(msg);
                }
                showWithScene(adUnitId, sceneId);

                if (adType == HNAdType.SPLASH) {
                    if (mainHandler != null && timeoutTask != null) {
                        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mainHandler.post(timeoutTask);
                    } else {
                        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onPermissionReqFail() {
                if (null != adListener) {
                    adListener.onAdFailed(new HNAdError(103, Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                }
            }
        });

    }

    /**
     * For reward and full-screen video, a pooled ad found by prefix is reused and the cached
     * result is replayed with ACTION_SHOW. If resultCache has nothing under msg, that replay
     * reports 108. Otherwise a fresh configuration request ends in ACTION_SHOW.
     */
    public void showWithScene(final String msg, final String sceneId) {
        //检查网络与参数

        if (!checkLoadPreconditions(msg)) {
            return;
        }
        posId = msg;
        if (adType == HNAdType.REWARDVIDEO || adType == HNAdType.FULLVIDEO) {
            IHNAd cachedAd = findCachedAd(msg);
            if (cachedAd != null) {
                currentAd = cachedAd;
                String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                Ut.logD(tag);
                cacheResultWithSceneId(resultCache.get(msg), msg, ACTION_SHOW, null, sceneId);
                return;
            }
        }
        AdSlotConfigRequest.request(activity,
                buildRequest(posId), new AdListener<ResultHolder>() {
                    @Override
                    public void onResult(ResultHolder entry) {
                        cacheResultWithSceneId(entry, msg, ACTION_SHOW, null, sceneId);
                    }
                });
    }


    /**
     * Unlike loadAd, there is no interval check and posId is not updated. The trajectory codes go
     * through to IHNAdSync.loadAndShow and to the EventHook.
     */
    public void loadAndShow(final String msg, final Map<String, String> codeDecodes) {
        //检查网络与参数
        if (!checkLoadPreconditions(msg)) {
            return;
        }
        AdSlotConfigRequest.request(activity,
                buildRequest(msg), new AdListener<ResultHolder>() {
                    @Override
                    public void onResult(ResultHolder entry) {
                        cacheResult(entry, msg, ACTION_LOAD_AND_SHOW, codeDecodes);
                    }
                });
    }


    /**
     * The same permission and unit-id resolution as loadOrShow, ending in loadAndShow with the
     * extra codes.
     */
    public void showWithExtras(final String msg, final Map<String, String> codeDecodes) {
        HNAdEntry.requestPermission(activity, new PermissionRequest.PermissionCallback() {
            @Override
            public void onPermissionReqSuccess() {
                String adUnitId;
                if (AdController.this.isSdkClassPresent()) {
                    adUnitId = resolveOrientedId(adType);
                } else {
                    adUnitId = resolveAdUnit(msg);
                }
                loadAndShow(adUnitId, codeDecodes);
            }

            @Override
            public void onPermissionReqFail() {
                if (null != adListener) {
                    adListener.onAdFailed(new HNAdError(103, Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                }
            }
        });

    }

    public AdController(Activity activity, ViewGroup adContainer, IHNAdListener adListener, HNAdType adType) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.adListener = adListener;
        this.adType = adType;
        // The splash timeout falls back to 10000 ms when the configured value is zero or negative;
        // for other ad types config is never read and the value is unused.
        splashTimeoutMillis = 10 * 1000;//默认开屏超时时间为10s
        if (adType == HNAdType.SPLASH) {
            int timeout = ConfigManager.getConfig().getLong(activity);
            if (timeout > 0) {
                splashTimeoutMillis = timeout;
            }
            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + splashTimeoutMillis);
        }
    }

    /**
     * 允许外层控制 控制广告 的可见性
     *
     * @param visible
     */
    public void setAdVisible(boolean visible) {
        // For feed and banner ads, the encoded value registered under posId is passed to
        // entryAdScenario before the visibility changes. The local posId hides the field, and if
        // entryAdScenario throws, setVisibility is skipped.
        refreshCurrentAd();
        if (currentAd != null) {
            try {
                if ((adType == HNAdType.FEED || adType == HNAdType.BANNER)) {
                    EncodedEntry hnEntry = AdCache.getItems(posId);
                    if (hnEntry != null) {
                        String posId = hnEntry.getEncodedValue();
                        currentAd.entryAdScenario(posId);
                    }
                }
                currentAd.setVisibility(visible);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 设置 feed 广告数据监听器
     *
     * @param feedListener
     */
    public void setFeedListener(IHNAdFeedAdDataListener feedListener) {
        // Stored before the lookup, so handleResultWithSceneId and loadWithListener can apply it
        // again to ads created later. The reflective call runs only when the concrete class itself
        // declares setFeedAdDataListener.
        this.feedListener = feedListener;
        refreshCurrentAd();
        if (currentAd != null) {
            try {
                Class<?> currentAdClass = currentAd.getClass();
                String tag = "setFeedAdDataListener";
                Method adSetMethod = currentAdClass.getDeclaredMethod(tag, IHNAdFeedAdDataListener.class);
                if (null != adSetMethod) {
                    adSetMethod.invoke(currentAd, feedListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 允许外层 直接调用设置为 展示支持
     *
     * @param msg
     */
    public void showWithScene(final String msg) {
        showWithScene(msg, null);

    }


    /**
     * Permission wrapper around loadAd(String). The unit id is resolved the same way as in
     * loadOrShow, and a denial reports 103.
     */
    public void loadAfterPermission(String msg) {
        HNAdEntry.requestPermission(activity, new PermissionRequest.PermissionCallback() {
            @Override
            public void onPermissionReqSuccess() {
                String tag;
                if (AdController.this.isSdkClassPresent()) {
                    tag = resolveOrientedId(adType);
                } else {
                    tag = resolveAdUnit(msg);
                }
                loadAd(tag);
            }

            @Override
            public void onPermissionReqFail() {
                if (null != adListener) {
                    adListener.onAdFailed(new HNAdError(103, Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                }
            }
        });

    }

    /**
     * 允许 外层直接 调用拉取接口
     *
     * @param adUnitId
     */
    public void loadAd(String adUnitId) {
        loadAd(adUnitId, false);
    }


    /**
     * 加载广告
     */
    public void loadAd(final String msg, final boolean autoLoad) {
        // The auto-load flag reaches the ad only through an EventHook made by an earlier result;
        // on the first load there is none.
        Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + autoLoad);
        if (eventHook != null) {
            eventHook.setIsAutoLoad(autoLoad);
        }

        //两次拉取之间存在 间隔控制
        if (lastShowTime > 0 && Math.abs(System.currentTimeMillis() - lastShowTime) <= MIN_SHOW_INTERVAL_MILLIS) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(110, tag));
            }
            return;
        }

        if (!checkLoadPreconditions(msg)) {
            return;
        }
        // Set when the request is sent and again when the reply arrives, so the 3 s window starts
        // over from the reply. posId is assigned only in the reply.
        lastShowTime = System.currentTimeMillis();
        AdSlotConfigRequest.request(activity,
                buildRequest(msg), new AdListener<ResultHolder>() {
                    @Override
                    public void onResult(ResultHolder entry) {
                        posId = msg;
                        cacheResult(entry, msg, ACTION_LOAD, null);
                        lastShowTime = System.currentTimeMillis();
                    }
                });
    }


    public HNAdType getAdType() {
        return adType;
    }

    /**
     * 按当前屏幕方向返回该广告类型对应的配置值
     *
     * @param adType
     */
    private String resolveOrientedId(HNAdType adType) {
        // Picks the landscape or portrait constant for the ad type from the current screen
        // orientation. Any type not listed gets a decoded string, which checkLoadPreconditions
        // rejects with 105 when it is empty.
        String adUnitId;
        switch (adType) {
            case BANNER:
                adUnitId = Ut.isScreenOriatationLandscape(activity) ? AppConstants.BANNER_LANDSCAPE_ID : AppConstants.BANNER_PORTRAIT_ID;
                break;
            case INTERSTITIAL:
                adUnitId = Ut.isScreenOriatationLandscape(activity) ? AppConstants.INTERSTITIAL_LANDSCAPE_ID : AppConstants.INTERSTITIAL_PORTRAIT_ID;
                break;
            case SPLASH:
                adUnitId = Ut.isScreenOriatationLandscape(activity) ? AppConstants.SPLASH_LANDSCAPE_ID : AppConstants.SPLASH_PORTRAIT_ID;
                break;
            case FULLVIDEO:
                adUnitId = Ut.isScreenOriatationLandscape(activity) ? AppConstants.FULL_VIDEO_LANDSCAPE_ID : AppConstants.FULL_VIDEO_PORTRAIT_ID;
                break;
            case REWARDVIDEO:
                adUnitId = Ut.isScreenOriatationLandscape(activity) ? AppConstants.REWARD_VIDEO_LANDSCAPE_ID : AppConstants.REWARD_VIDEO_PORTRAIT_ID;
                break;
            case FEED:
                adUnitId = Ut.isScreenOriatationLandscape(activity) ? AppConstants.FEED_LANDSCAPE_ID : AppConstants.FEED_PORTRAIT_ID;
                break;
            default:
                adUnitId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return adUnitId;
    }


    public String getCurrentAdId() {
        return currentAdId;
    }

    public void setCurrentAdId(String currentSdkId) {
        // Empty values are ignored, so this method cannot clear the id; because the field is
        // static, the change applies to every controller.
        if (!Ut.isStringEmpty(currentSdkId)) {
            currentAdId = currentSdkId;
        }
    }


    public Class<?> getAdClass() {
        // Resolves the stored id to a class with the Activity's class loader through Ut.getCls,
        // and returns null when no id has been set.
        String cls = getCurrentAdId();
        Class<?> c = null;
        if (!Ut.isStringEmpty(cls)) {
            c = Ut.getCls(activity.getClassLoader(), cls);
        }
        return c;
    }

}
