/*
 * Abstract activity that ties the union SDK and AdManager to the activity lifecycle. onCreate runs
 * initPlatform, tells the SDK the main activity exists, starts login, and then, for each non-null
 * config, creates an AdListenerProxy, stores it by key and asks AdManager to load the ad.
 * Subclasses attach per-key AdCallback objects through registerConfig, and the proxy forwards ad
 * events to them. Each lifecycle override calls super first, then the SDK, then AdManager.
 */
package com.hn.cc.config;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAdActivity extends Activity {
    /**
     * Key to the proxy built in onCreate; registerConfig looks here to refresh a proxy's callback.
     */
    Map<String, IHNAdListener> listeners = new HashMap<>();
    /**
     * Key to the subclass callback, filled by registerConfig and read by the proxies.
     */
    Map<String, AdCallback> configs = new HashMap<>();

    /**
     * onCreate calls this up to three times and loops over the array returned by the last call.
     */
    protected abstract KeyedAdConfig[] getAdConfigs();

    /**
     * The activity handed to the SDK and AdManager; AdManager compares it by reference to decide
     * whether a stored ad can be reused.
     */
    protected abstract Activity getActivity();

    /**
     * Runs in onCreate before the SDK is notified and before login.
     */
    protected abstract void initPlatform();

    /**
     * The ad returned by AdManager is dropped; it can be fetched again by key later.
     */
    protected void loadAd(KeyedAdConfig config, IHNAdListener listener) {
        AdManager.getInstance().loadAd(getActivity(), config, listener);
    }

    /**
     * Works in either order: before onCreate, the proxy constructor picks the callback up; after
     * onCreate, refreshCallback swaps it in. A second call for a key overwrites the first.
     */
    protected void registerConfig(String key, AdCallback callback) {
        configs.put(key, callback);
        IHNAdListener adListener = listeners.get(key);
        if (adListener != null && adListener instanceof AdListenerProxy) {
            ((AdListenerProxy) adListener).refreshCallback();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of Back is consumed and sent to the SDK quit flow; its ACTION_UP
        // and all other keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                HNCUnionSDK.quit(getActivity(), new IHNQuitResultListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onQuit() {
                        // Finishes the activity, kills its own process and exits, so nothing after
                        // these calls runs.
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                });
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(getActivity(), newConfig);
        AdManager.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Ads load during onCreate, so each listener is stored before loadAd, letting a later
     * registerConfig find it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPlatform();
        HNCUnionSDK.onMainActivityCreate(getActivity());
        login();

        if (getAdConfigs() != null && getAdConfigs().length > 0) {
            for (KeyedAdConfig config : getAdConfigs()) {
                // Null entries in the array are skipped; a null or empty array only logs.
                if (config != null) {
                    AdListenerProxy listener = new AdListenerProxy(config);
                    listeners.put(config.key, listener);
                    loadAd(config, listener);
                }
            }
        } else {
            Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void login() {
        // The failure callback does nothing, and the success callback keeps no user data in this
        // class.
        HNCUnionSDK.login(getActivity(), new IHNELoginResultListener() {
            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userInfo.getUserName();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        HNCUnionSDK.onDestroy(getActivity());
        // Destroys every ad in AdManager's shared static map, including ads loaded for other
        // activities.
        AdManager.getInstance().destroyAll();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNCUnionSDK.onNewIntent(getActivity(), intent);
        AdManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HNCUnionSDK.onPause(getActivity());
        AdManager.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        HNCUnionSDK.onRestart(getActivity());
        AdManager.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HNCUnionSDK.onResume(getActivity());
        AdManager.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Unlike the other hooks, no SDK call is made here, only AdManager.
        AdManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        HNCUnionSDK.onStart(getActivity());
        AdManager.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        HNCUnionSDK.onStop(getActivity());
        AdManager.getInstance().onStop();
    }

    // Forwards ad events to the callback registered for this config's key
    private class AdListenerProxy implements IHNAdListener {
        KeyedAdConfig config;
        /**
         * Null until a callback is registered for the key; every event checks for null, so events
         * that arrive before registration are dropped.
         */
        AdCallback callback;

        AdListenerProxy(KeyedAdConfig config) {
            this.config = config;
            this.callback = configs.get(config.key);
        }

        /**
         * Re-reads configs so a callback registered after the proxy was built takes effect.
         */
        public void refreshCallback() {
            callback = configs.get(config.key);
        }

        @Override
        public void onAdClick() {
            if (callback != null)
                callback.onAdClick();
        }

        @Override
        public void onAdDismissed() {
            AdManager adManager = AdManager.getInstance();
            // The reload below only runs when AdManager still holds an ad for this key.
            HNAd ad = config != null ? adManager.getAd(config.key) : null;
            // video ads are reloaded after being closed
            if (ad != null && (HNAdType.FULLVIDEO == config.adType || HNAdType.REWARDVIDEO == config.adType)) {
                adManager.reloadAd(config.key);
            }
            // The reload is requested before the callback runs, so the subclass is told of the
            // dismissal after the next load has started.
            if (callback != null)
                callback.onAdDismissed();
        }

        @Override
        public void onAdFailed(HNAdError error) {
            // Errors pass to the callback unchanged; no reload or retry happens here.
            if (callback != null)
                callback.onAdFailed(error);
        }

        @Override
        public void onAdReady() {
            if (callback != null)
                callback.onAdReady();
        }

        @Override
        public void onAdReward() {
            // Reward events reach only the registered callback; this proxy keeps no reward state.
            if (callback != null)
                callback.onAdReward();
        }

        @Override
        public void onAdShow() {
            if (callback != null)
                callback.onAdShow();
        }
    }

}
