/*
 * Callback that, once Entry reports success, creates and loads a full-screen interstitial from the
 * Xiaomi mediation SDK for its owning Interstitial. Results go back into the owner's shared
 * fields: fullScreenAd, loading, adReady, loadedAd and loadCount. The owner's loading flag keeps
 * loads from overlapping: onSuccess returns early while it is set, sets it before calling load,
 * and both load callbacks clear it. A loaded ad marks the owner ready and, with showOnLoad, is
 * shown at once. Certain load errors make the owner reload, up to a retry cap.
 */
package com.hn.union.miad;

import android.app.Activity;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.oct.ytr.xs.cl.ByteStrings;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

class InterLoadTask implements Entry.ResultCallback {
    /**
     * The Interstitial whose package-visible state this task reads and writes; the task keeps no
     * ad state of its own.
     */
    final Interstitial owner;
    final Activity activity;
    /**
     * When true, a successful load goes straight to owner.showInter with this task's activity,
     * placement and listener.
     */
    final boolean showOnLoad;
    final IHNAdListener listener;
    /**
     * Passed on for retries and showing, while the SDK ad object itself is built from
     * owner.placementId and owner.hostActivity.
     */
    final String placementId;

    InterLoadTask(
            Interstitial interstitial,
            Activity activity,
            boolean showOnLoad,
            IHNAdListener listener,
            String placementId
    ){
        this.owner = interstitial;
        this.activity = activity;
        this.showOnLoad = showOnLoad;
        this.listener = listener;
        this.placementId = placementId;
    }



    @Override
    public void onFail(String message) {
        // Only the listener is told, and owner flags are left untouched; with a null listener the
        // failure is just logged.
        Ut.logD(this.owner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.listener != null) {
            this.listener.onAdFailed(new HNAdError(message));
        }
    }

    @Override
    public void onSuccess() {
        Ut.logD(this.owner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        // Skips the request while one is still outstanding, so a second success from Entry cannot
        // start a parallel load.
        if (this.owner.isLoading()) {
            Ut.logD(this.owner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A fresh ad object replaces any previous fullScreenAd on each load, and onCreate runs
        // before load.
        this.owner.fullScreenAd = new MMAdFullScreenInterstitial(this.owner.hostActivity, this.owner.placementId);
        this.owner.fullScreenAd.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        MMAdConfig.Orientation orientation;
        // Landscape gives a 1920x1080 image, a 450x300 view and horizontal orientation; portrait
        // swaps each pair to 1080x1920 and 300x450 and uses vertical orientation.
        if (Ut.isScreenOriatationLandscape(this.owner.hostActivity)) {
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
            adConfig.viewWidth = 450;
            adConfig.viewHeight = 300;
            orientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 300;
            adConfig.viewHeight = 450;
            orientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        adConfig.interstitialOrientation = orientation;
        adConfig.videoOrientation = orientation;
        adConfig.setInsertActivity(this.owner.hostActivity);
        // These three calls run on every load attempt that passes the guard, before the SDK
        // reports any result.
        Ut.vShow(this.owner.hostActivity, ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), AdPlatform.Type.DEFAULT.name(), this.owner.placementId);
        Ut.wLoad(this.activity, ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), this.owner.placementId, this.owner.config);
        StateManager.getInstance().load(this.activity, ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), this.owner.placementId, this.owner.config);
        Ut.logD(this.owner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.loading + ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + this.showOnLoad);
        // Set just before load so that the guard above holds for the whole request.
        this.owner.loading = true;
        this.owner.fullScreenAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                // Clearing loading lets the next onSuccess or loadInter start a new request.
                InterLoadTask.this.owner.loading = false;
                InterLoadTask.this.owner.adReady = false;
                Ut.logD(InterLoadTask.this.owner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
                // Records the time of this failure in the shared BaseAd.loadTimes map, keyed by
                // the owner's adId plus a suffix.
                BaseAd.loadTimes.put(InterLoadTask.this.owner.adId + ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                if (InterLoadTask.this.listener != null) {
                    InterLoadTask.this.listener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
                }
                // Retry a limited number of times on specific external error codes
                if (InterLoadTask.this.owner.loadCount < 5 && -300 == error.errorCode && (ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(error.externalErrorCode) || ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(error.externalErrorCode))) {
                    InterLoadTask.this.owner.loadInter(InterLoadTask.this.activity, InterLoadTask.this.placementId, InterLoadTask.this.showOnLoad, InterLoadTask.this.listener);
                    InterLoadTask.this.owner.loadCount++;
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                InterLoadTask.this.owner.loading = false;
                // Resetting here makes the cap count only consecutive failed loads.
                InterLoadTask.this.owner.loadCount = 0;
                // A null ad counts as a failure, but loadCount stays reset and no retry is tried.
                if (ad != null) {
                    if (InterLoadTask.this.listener != null) {
                        InterLoadTask.this.listener.onAdReady();
                    }
                    InterLoadTask.this.owner.adReady = true;
                    Ut.logD(InterLoadTask.this.owner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                    InterLoadTask.this.owner.loadedAd = ad;
                    if (InterLoadTask.this.showOnLoad) {
                        // Runs only after loadedAd has been assigned above.
                        InterLoadTask.this.owner.showInter(InterLoadTask.this.activity, InterLoadTask.this.placementId, InterLoadTask.this.listener);
                    }
                } else {
                    InterLoadTask.this.owner.adReady = false;
                    Ut.logD(InterLoadTask.this.owner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (InterLoadTask.this.listener != null) {
                        InterLoadTask.this.listener.onAdFailed(new HNAdError(ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            }
        });
    }
}
