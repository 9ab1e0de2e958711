/*
 * Keeps one HNAd per config key in a static map and passes activity lifecycle events on to every
 * stored ad. loadAd creates an ad for a key, or replaces it when the stored one was built for a
 * different activity, and starts loading right away for video types. getAd, reloadAd, showAd and
 * setAdVisibility then find the ad by that same key. destroyAll ends every ad and empties the map,
 * so loadAd must run again before any key lookup succeeds.
 */
package com.hn.cc.config;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AdManager {

    /**
     * Created eagerly when the class loads; getInstance also creates one if the field is ever
     * null.
     */
    private static AdManager instance = new AdManager();

    /**
     * Shared by all callers in the process; a second config with the same key replaces the earlier
     * entry.
     */
    private static Map<String, HNAd> ads = new HashMap<>(); //key: config.key

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }

    private AdManager() {

    }

    /**
     * Returns null after logging if activity or config is null. The listener is only used when a
     * new HNAd is built: loadAd(A, "x", L1) then loadAd(A, "x", L2) returns the same ad still tied
     * to L1, while loadAd(B, "x", L3) builds a new ad bound to B and L3.
     */
    public HNAd loadAd(Activity activity, KeyedAdConfig config, IHNAdListener listener) {
        if (activity == null || config == null) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + activity + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + config);
            return null;
        }

        HNAd ad = ads.get(config.key);
        // an ad made for another activity (with its listener) is not handed to this one
        if (ad == null || ad.getActivity() != activity) {
            ad = new HNAd(activity, listener, config.adType);
            ads.put(config.key, ad);
        }

        // video ads are preloaded right away
        if (HNAdType.REWARDVIDEO == config.adType || HNAdType.FULLVIDEO == config.adType) {
            // The config key is used as the load key, the same key later passed to showAd and
            // reloadAd; other ad types are stored but not loaded here.
            ad.loadAd(config.key);
        }

        return ad;
    }


    /**
     * Calls onDestroy on each distinct ad and then clears the map, after which getAd returns null
     * for every key.
     */
    public void destroyAll() {
        Set<HNAd> set = getAllAds();
        if (set == null) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        for (Iterator<HNAd> iterator = set.iterator(); iterator.hasNext(); ) {
            HNAd ad = iterator.next();
            ad.onDestroy();
        }
        ads.clear();
    }


    /**
     * A null or empty key is logged and gives null; an unknown key also gives null from the map
     * lookup.
     */
    public HNAd getAd(String key) {
        if (TextUtils.isEmpty(key)) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + key);
            return null;
        }
        return ads.get(key);
    }

    /**
     * Reuses the stored ad object and asks it to load again under the same key, returning null if
     * nothing is stored.
     */
    public HNAd reloadAd(String key) {
        HNAd ad = getAd(key);
        if (ad == null) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + key);
            return null;
        }
        ad.loadAd(key);
        return ad;
    }

    /**
     * Shows the ad for the key and then sets its visibility to false, in that order; returns null
     * when no ad is stored.
     */
    public HNAd showAd(String key) {
        HNAd ad = getAd(key);
        if (ad == null) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + key);
            return null;
        }

        ad.showAd(key);
        ad.setVisibility(false);
        return ad;
    }

    /**
     * Copies the map values into a new set, so an HNAd stored under two keys is visited once and
     * the loops below iterate a copy, not the live map.
     */
    private Set<HNAd> getAllAds() {
        Set<HNAd> set = new HashSet<>();
        for (Map.Entry<String, HNAd> adEntry : ads.entrySet()) {
            set.add(adEntry.getValue());
        }

        return set;
    }

    /**
     * Passes the new configuration to each distinct stored ad.
     */
    public void onConfigurationChanged(Configuration newConfiguration) {
        Set<HNAd> set = getAllAds();
        if (set == null) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        for (Iterator<HNAd> iterator = set.iterator(); iterator.hasNext(); ) {
            HNAd ad = iterator.next();
            ad.onConfigurationChanged(newConfiguration);
        }
    }

    /**
     * Passes the new intent to each distinct stored ad.
     */
    public void onNewIntent(Intent intent) {
        Set<HNAd> set = getAllAds();
        if (set == null) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        for (Iterator<HNAd> iterator = set.iterator(); iterator.hasNext(); ) {
            HNAd ad = iterator.next();
            ad.onNewIntent(intent);
        }
    }

    /**
     * Lets each distinct stored ad write into the same outState bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
        Set<HNAd> set = getAllAds();
        if (set == null) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        for (Iterator<HNAd> iterator = set.iterator(); iterator.hasNext(); ) {
            HNAd ad = iterator.next();
            ad.onSaveInstanceState(outState);
        }
    }

    /**
     * Returns the ad whose visibility was set, or null if the key has no ad.
     */
    public HNAd setAdVisibility(String key, boolean visibility) {
        HNAd ad = getAd(key);
        if (ad == null) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + key);
            return null;
        }

        ad.setVisibility(visibility);

        return ad;
    }

    /**
     * Each forwarding method below follows the same snapshot-and-loop pattern for its lifecycle
     * event.
     */
    public void onPause() {
        Set<HNAd> set = getAllAds();
        if (set == null) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        for (Iterator<HNAd> iterator = set.iterator(); iterator.hasNext(); ) {
            HNAd ad = iterator.next();
            ad.onPause();
        }
    }

    public void onRestart() {
        Set<HNAd> set = getAllAds();
        if (set == null) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        for (Iterator<HNAd> iterator = set.iterator(); iterator.hasNext(); ) {
            HNAd ad = iterator.next();
            ad.onRestart();
        }
    }

    public void onResume() {
        Set<HNAd> set = getAllAds();
        if (set == null) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        for (Iterator<HNAd> iterator = set.iterator(); iterator.hasNext(); ) {
            HNAd ad = iterator.next();
            ad.onResume();
        }
    }

    public void onStart() {
        Set<HNAd> set = getAllAds();
        if (set == null) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        for (Iterator<HNAd> iterator = set.iterator(); iterator.hasNext(); ) {
            HNAd ad = iterator.next();
            ad.onStart();
        }
    }

    public void onStop() {
        Set<HNAd> set = getAllAds();
        if (set == null) {
            Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        for (Iterator<HNAd> iterator = set.iterator(); iterator.hasNext(); ) {
            HNAd ad = iterator.next();
            ad.onStop();

        }
    }
}
