/*
 * Adapts an ad unit to the IHNAd platform interface and gives subclasses shared request state.
 * Both load and show read adId from the config, build a log prefix from the class, ad, placement
 * and activity names, and store the activity, container, placement, config and listener in fields
 * for later callbacks. Only show also records the current time in a static map shared by every
 * instance. The lifecycle hooks do nothing here, and isReady always returns true. Subclasses and
 * their SDK callbacks update the loading and shown flags that isLoading and isShown read.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class BaseAd implements IHNAd {
    protected Activity hostActivity;
    protected String placementId;
    protected JSONObject config;
    public ViewGroup container;
    protected IHNAdListener listener;
    protected IHNAd self = this;
    protected static final String sdkTag = com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    protected static final long timeoutMillis = 1000;

    /**
     * Appended to adId to form the key under which show records its timestamp in loadTimes.
     */
    protected static final String keySuffix = com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static, so one map is shared by every ad instance in the process. ConcurrentHashMap lets SDK
     * callbacks on other threads write entries while show writes its own.
     */
    protected static ConcurrentHashMap<String, Long> loadTimes = new ConcurrentHashMap<>();        // 记录各key对应的时间戳

    protected String adId;

    protected boolean isLoading() {
        return loading;
    }

    protected boolean isShown() {
        return shown;
    }

    /**
     * Passed to String.format with four arguments in this order: the concrete class name, adId,
     * placementId and the activity's class name.
     */
    private String logFormat = com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    protected String logMessage = "";
    /**
     * These flags are volatile because subclass callbacks set them and another thread may read
     * them through isLoading or isShown.
     */
    protected volatile boolean loading = false;
    protected volatile boolean shown = false;


    /**
     * Rebuilds the prefix from the stored fields. It is skipped while hostActivity is null, which
     * is the case before load or show has stored one, so the earlier prefix (initially empty)
     * stays.
     */
    protected void buildLogMessage() {
        if (hostActivity != null) {
            logMessage = String.format(logFormat, this.getClass().getSimpleName(), adId, placementId, hostActivity.getClass().getSimpleName());
        }
    }

    @Override
    public boolean isReady() {
        // Returns true whatever the loading or shown flags hold.
        return true;
    }

    /**
     * The activity and config are dereferenced before any field is assigned, so a null for either
     * throws and leaves the earlier fields unchanged. After the arguments are stored, the current
     * time is written to loadTimes under adId plus keySuffix.
     */
    @Override
    public void show(Activity activity, ViewGroup container, String placementId, JSONObject config, IHNAdListener listener) {
        // optString returns the given fallback when the key is absent, so a config without the id
        // still yields a usable adId.
        this.adId = config.optString(com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        this.logMessage = String.format(logFormat, this.getClass().getSimpleName(), adId, placementId, activity.getClass().getSimpleName());        // 覆盖log消息
        Ut.logD(logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        Ut.logD(logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + config);
        this.hostActivity = activity;
        this.placementId = placementId;
        this.container = container;
        this.listener = listener;       // 存储广告行为回调
        this.config = config;
        loadTimes.put(adId + keySuffix, System.currentTimeMillis());
    }

    @Override
    public void entryAdScenario(String scenario) {

    }

    /**
     * Makes the same captures as show but writes nothing to loadTimes, so in this class only show
     * stamps that key.
     */
    @Override
    public void load(Activity activity, ViewGroup container, String placementId, JSONObject config, IHNAdListener listener) {
        this.adId = config.optString(com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        this.logMessage = String.format(logFormat, this.getClass().getSimpleName(), adId, placementId, activity.getClass().getSimpleName());        // 覆盖log消息
        Ut.logD(logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        Ut.logD(logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + config);
        this.hostActivity = activity;
        this.placementId = placementId;
        this.container = container;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Logs the new visibility with the current prefix first, then refreshes the prefix from the
     * stored fields for later messages.
     */
    @Override
    public void setVisibility(boolean isVisible) {
        Ut.logD(logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + isVisible);
        buildLogMessage();
    }

    @Override
    public void onDestroy(Activity activity) {
        Ut.logD(logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

    }
}
