/*
 * Takes the load result for the interstitial started in AdPreloadCallback.onSuccess and writes it
 * back onto the shared FullVideo. Both callbacks clear loading and set adLoaded to match the
 * outcome, and they notify the request's listener with onAdReady or onAdFailed. A loaded ad is
 * stored in interstitialAd. If the request set showAfterLoad, a successful load goes straight to
 * FullVideo.showInter with the original activity and position.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

class InterstitialLoadListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {

    final AdPreloadCallback adPreloadCallback;

    InterstitialLoadListener(AdPreloadCallback adPreloadCallback) {
        this.adPreloadCallback = adPreloadCallback;
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        // Remember when loading this ad id last failed
        BaseAd.loadTimes.put(adPreloadCallback.fullVideo.adId
                + com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // Both flags are cleared, so the FullVideo is neither loading nor holding a ready ad, and
        // a later onSuccess may start a new load.
        adPreloadCallback.fullVideo.loading = false;
        adPreloadCallback.fullVideo.adLoaded = false;
        Ut.logD(adPreloadCallback.fullVideo.logMessage
                + com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{})
                + error.toString());
        // Ut.wOnFail receives the ad type, placement and config before the listener is told.
        Ut.wOnFail(HNAdType.FULLVIDEO.getAdType(), adPreloadCallback.fullVideo.placementId, adPreloadCallback.fullVideo.config);

        if (adPreloadCallback.listener != null) {
            // The HNAdError carries the SDK's errorCode along with the error text.
            adPreloadCallback.listener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
        // loading is cleared first, even when the SDK hands back a null ad.
        adPreloadCallback.fullVideo.loading = false;
        if (mmFullScreenInterstitialAd != null) {
            if (adPreloadCallback.listener != null) {
                // onAdReady fires before adLoaded and interstitialAd are set. A listener that
                // shows the ad synchronously inside onAdReady still sees the old values.
                adPreloadCallback.listener.onAdReady();
            }
            adPreloadCallback.fullVideo.adLoaded = true;
            Ut.logD(adPreloadCallback.fullVideo.logMessage
                    + com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{})
                    + adPreloadCallback.showAfterLoad);
            adPreloadCallback.fullVideo.interstitialAd = mmFullScreenInterstitialAd;

            if (adPreloadCallback.showAfterLoad) {
                // showInter receives the activity given to AdPreloadCallback, not
                // fullVideo.hostActivity.
                adPreloadCallback.fullVideo.showInter(adPreloadCallback.activity, adPreloadCallback.adPosition, adPreloadCallback.listener);
            }

        } else {
            // A null ad counts as a failure: adLoaded becomes false and the listener gets an
            // HNAdError built from a message only, with no error code.
            adPreloadCallback.fullVideo.adLoaded = false;
            Ut.logD(adPreloadCallback.fullVideo.logMessage
                    + com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}));
            if (adPreloadCallback.listener != null) {
                adPreloadCallback.listener.onAdFailed(new HNAdError(
                        com.oct.ytr.xs.cl.StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{})));
            }
        }
    }
}
