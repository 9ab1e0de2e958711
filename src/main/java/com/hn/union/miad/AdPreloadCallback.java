/*
 * Handles the result of an Entry.ResultCallback step for a FullVideo. On failure it passes the
 * message to the listener. On success it creates and configures a new full-screen interstitial for
 * the host activity, calls Ut.vShow, Ut.wLoad and StateManager.load, and then starts the load with
 * an InterstitialLoadListener. It shares mutable state on the FullVideo (canShow,
 * fullScreenInterstitial, loading) with that listener. It also carries the original request's
 * activity, listener, showAfterLoad and adPosition so the listener can show the ad as soon as it
 * loads.
 */
package com.hn.union.miad;

import android.app.Activity;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

class AdPreloadCallback implements Entry.ResultCallback {

    final FullVideo fullVideo;
    final Activity activity;
    final IHNAdListener listener;
    /**
     * When true, InterstitialLoadListener calls fullVideo.showInter right after a successful load
     * instead of waiting for a later show call.
     */
    final boolean showAfterLoad;
    final String adPosition;

    AdPreloadCallback(FullVideo fullVideo, Activity activity, IHNAdListener listener, boolean showAfterLoad, String adPosition) {
        this.fullVideo = fullVideo;
        this.activity = activity;
        this.listener = listener;
        this.showAfterLoad = showAfterLoad;
        this.adPosition = adPosition;
    }

    @Override
    public void onFail(String errorMsg) {
        Ut.logD(fullVideo.logMessage
                + com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}));
        // The listener may be null, in which case a failure is only logged.
        if (listener != null) {
            listener.onAdFailed(new HNAdError(errorMsg));
        }
    }

    @Override
    public void onSuccess() {
        Ut.logD(fullVideo.logMessage
                + com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}));
        // If fullVideo.isLoading() reports a load in progress, the method returns before building
        // anything, so a repeated success does not replace the interstitial that is currently
        // loading.
        if (fullVideo.isLoading()) {
            Ut.logD(fullVideo.logMessage
                    + com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // canShow is cleared before the previous interstitial in fullScreenInterstitial is
        // replaced by a fresh one.
        fullVideo.canShow = false;
        fullVideo.fullScreenInterstitial = new MMAdFullScreenInterstitial(fullVideo.hostActivity, fullVideo.placementId);
        // onCreate runs on the new instance before any config or load call reaches it.
        fullVideo.fullScreenInterstitial.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        MMAdConfig.Orientation videoOrientation;
        // A landscape host gets a 1920x1080 image, a 450x300 view and horizontal video. Portrait
        // swaps each pair to 1080x1920 and 300x450 and uses vertical video.
        if (Ut.isScreenOriatationLandscape(fullVideo.hostActivity)) {
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
            adConfig.viewWidth = 450;
            adConfig.viewHeight = 300;
            videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            adConfig.viewWidth = 300;
            adConfig.viewHeight = 450;
            videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        adConfig.videoOrientation = videoOrientation;
        // The insert activity and the interstitial use hostActivity, while wLoad and
        // StateManager.load receive the activity passed to the constructor, and the two may
        // differ.
        adConfig.setInsertActivity(fullVideo.hostActivity);
        Ut.vShow(fullVideo.hostActivity,
                com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}),
                com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}),
                AdEnums.Channel.O000O0O00OO0OO0OOO0.name(), fullVideo.placementId);
        Ut.wLoad(activity,
                com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}),
                com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}),
                HNAdType.FULLVIDEO.getAdType(), fullVideo.placementId, fullVideo.config);
        StateManager.getInstance().load(activity,
                com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}),
                com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}),
                HNAdType.FULLVIDEO.getAdType(), fullVideo.placementId, fullVideo.config);
        Ut.logD(fullVideo.logMessage
                + com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}));
        // The flag is set just before load to mark a load in flight. InterstitialLoadListener
        // clears it in both its error and loaded callbacks.
        fullVideo.loading = true;
        // The listener gets this callback so it can reach fullVideo, listener, activity,
        // adPosition and showAfterLoad.
        fullVideo.fullScreenInterstitial.load(adConfig, new InterstitialLoadListener(this));
    }

}
