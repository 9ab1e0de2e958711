/*
 * Starts a Xiaomi mediation rewarded-video request after a preceding step succeeds, and routes the
 * SDK's results back into a RewardVideo. onFail only forwards an error. onSuccess builds the
 * request config, creates a fresh MMAdRewardVideo on the RewardVideo, reports the load to Ut and
 * StateManager, marks loading and starts the request. The nested listener then clears loading and
 * updates adLoaded and rewardVideoAd on that RewardVideo. On a successful load it calls the
 * caller's listener and can show the ad immediately.
 */
package com.hn.union.miad;

import android.app.Activity;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * Keeps one request's arguments so that both result paths act on the same RewardVideo, activity,
 * unit id and listener.
 */
class RewardVideoLoader implements Entry.ResultCallback {
    final boolean showAfterLoad;
    final RewardVideo rewardVideo;
    final Activity activity;
    final String unitId;
    final IHNAdListener listener;

    RewardVideoLoader(RewardVideo rewardVideo, Activity activity, String unitId, boolean showAfterLoad, IHNAdListener listener) {
        this.rewardVideo = rewardVideo;
        this.activity = activity;
        this.unitId = unitId;
        this.showAfterLoad = showAfterLoad;
        this.listener = listener;
    }

    /**
     * Forwards only the message as an HNAdError. No SDK request has started here, so the
     * RewardVideo's loading and adLoaded flags stay as they were.
     */
    @Override
    public void onFail(String message) {
        Ut.logD(this.rewardVideo.logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.listener != null) {
            this.listener.onAdFailed(new HNAdError(message));
        }
    }

    /**
     * Runs when the preceding step succeeds. The steps must keep their order: the loader object is
     * created, then onCreate is called, then loading is set, and only after that is load called.
     */
    @Override
    public void onSuccess() {
        Ut.logD(this.rewardVideo.logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        this.rewardVideo.enabled = false;

        // 调用广告请求create, load等方法
        MMAdConfig adObj = new MMAdConfig();
        // Sizes are given for portrait: 1080 wide by 1920 high for both the image and the view.
        // The reward count is 5.
        adObj.supportDeeplink = true;
        adObj.imageHeight = 1920;
        adObj.imageWidth = 1080;
        adObj.viewWidth = 1080;
        adObj.viewHeight = 1920;
        adObj.rewardCount = 5;
        adObj.setRewardVideoActivity(this.activity);
        // Replaces any earlier MMAdRewardVideo stored on the RewardVideo, so a repeat request
        // drops the reference to the old one.
        this.rewardVideo.rewardVideoLoader = new MMAdRewardVideo(this.activity, this.unitId);
        this.rewardVideo.rewardVideoLoader.onCreate();
        Ut.vShow(this.rewardVideo.hostActivity, com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), AdConstants.HNAdSceneType.AT.name(), this.rewardVideo.placementId);
        Ut.wLoad(this.activity, com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), this.rewardVideo.placementId, this.rewardVideo.config);
        StateManager.getInstance().load(this.activity, com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), this.rewardVideo.placementId, this.rewardVideo.config);
        // Set before load rather than after, so a callback that runs during load can reset it to
        // false without being overwritten afterwards.
        this.rewardVideo.loading = true;
        // 设置广告拉取的回调
        this.rewardVideo.rewardVideoLoader.load(adObj, new RewardVideoEventListener(this));
    }

    /**
     * Static nested class that reaches the RewardVideo only through the loader, so each request's
     * callbacks use that request's activity, unit and listener.
     */
    static class RewardVideoEventListener implements MMAdRewardVideo.RewardVideoAdListener {
        final RewardVideoLoader loader;

        RewardVideoEventListener(RewardVideoLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            // Records the failure time in the shared BaseAd.loadTimes map, keyed by adId plus a
            // suffix. It then clears loading and adLoaded before passing the error on.
            BaseAd.loadTimes.put(this.loader.rewardVideo.adId + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            this.loader.rewardVideo.loading = false;
            this.loader.rewardVideo.adLoaded = false;
            Ut.logD(this.loader.rewardVideo.logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
            Ut.vOnFail(this.loader.rewardVideo.placementId);
            Ut.wOnFail(HNAdType.REWARDVIDEO.getAdType(), this.loader.rewardVideo.placementId, this.loader.rewardVideo.config);
            if (this.loader.listener != null) {
                this.loader.listener.onAdFailed(new HNAdError(com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString()));
            }
        }

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
            // loading is cleared before the null check, so both the loaded branch and the null-ad
            // branch leave it false.
            this.loader.rewardVideo.loading = false;
            Ut.logD(this.loader.rewardVideo.logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.showAfterLoad);
            Ut.vOnReady(this.loader.rewardVideo.placementId);
            if (rewardVideoAd != null) {
                this.loader.rewardVideo.adLoaded = true;
                this.loader.rewardVideo.rewardVideoAd = rewardVideoAd;
                if (this.loader.listener != null) {
                    this.loader.listener.onAdReady();
                }
                // With showAfterLoad true, the listener first receives onAdReady, and then
                // showVideo runs with the loader's own activity, unit id and listener. With
                // showAfterLoad false, the ad stays stored in rewardVideoAd for a later call.
                if (this.loader.showAfterLoad) {
                    this.loader.rewardVideo.showVideo(this.loader.activity, this.loader.unitId, this.loader.listener);
                    return;
                }
                return;
            }
            // The SDK reported success but returned a null ad, so this is treated as a failure.
            // adLoaded becomes false, and onAdFailed is sent instead of onAdReady.
            this.loader.rewardVideo.adLoaded = false;
            if (this.loader.listener != null) {
                this.loader.listener.onAdFailed(new HNAdError(com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }
}
