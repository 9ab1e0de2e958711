package com.hn.union.miad;

import android.app.Activity;
import android.view.ViewGroup;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.json.JSONObject;

public class FullVideo extends BaseAd {
    MMAdFullScreenInterstitial fullScreenInterstitial;
    MMFullScreenInterstitialAd interstitialAd;
    boolean adLoaded = false;
    boolean canShow = true;

    @Override
    public boolean isReady() {
        return adLoaded;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String placementId, JSONObject config, IHNAdListener listener) {
        super.load(activity, container, placementId, config, listener);
        if (adLoaded) {
            if (listener != null)
                listener.onAdReady();
            return;
        }
        Entry.initMimoSdk(activity, new AdPreloadCallback(this, activity, listener, false, placementId));
    }

    @Override
    public void show(Activity activity, ViewGroup container, String placementId, JSONObject config, IHNAdListener listener) {
        super.show(activity, container, placementId, config, listener);
        showInter(activity, placementId, listener);
    }

    void showInter(Activity activity, final String adPosition, final IHNAdListener listener) {
        if (interstitialAd == null || !adLoaded) {
            Entry.initMimoSdk(activity, new AdPreloadCallback(this, activity, listener, true, adPosition));
            return;
        }
        interstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                Ut.vOnShow(adPosition);
                Ut.wOnShow(HNAdType.FULLVIDEO.getAdType(), placementId, config);
                StateManager.getInstance().onShow(HNAdType.FULLVIDEO.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdShow();
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                Ut.vOnClick(adPosition);
                Ut.wOnClick(HNAdType.FULLVIDEO.getAdType(), placementId, config);
                StateManager.getInstance().onClick(HNAdType.FULLVIDEO.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdClick();
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                shown = false;
                Ut.vOnClose(adPosition);
                Ut.wOnClose(HNAdType.FULLVIDEO.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdDismissed();
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
                shown = false;
                Ut.vOnFail(adPosition);
                Ut.wOnFail(HNAdType.FULLVIDEO.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdFailed(new HNAdError(code, message));
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                Ut.wOnComplete(HNAdType.FULLVIDEO.getAdType(), placementId, config);
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                Ut.wOnClose(HNAdType.FULLVIDEO.getAdType(), placementId, config);
            }
        });
        adLoaded = false;
        shown = true;
        interstitialAd.showAd(activity);
    }
}
