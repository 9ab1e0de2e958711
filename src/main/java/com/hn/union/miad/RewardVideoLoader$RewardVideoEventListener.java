package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

class RewardVideoLoader$RewardVideoEventListener implements MMAdRewardVideo.RewardVideoAdListener {
    final RewardVideoLoader loader;

    RewardVideoLoader$RewardVideoEventListener(RewardVideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError error) {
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
        this.loader.rewardVideo.loading = false;
        Ut.logD(this.loader.rewardVideo.logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.showAfterLoad);
        Ut.vOnReady(this.loader.rewardVideo.placementId);
        if (rewardVideoAd != null) {
            this.loader.rewardVideo.adLoaded = true;
            this.loader.rewardVideo.rewardVideoAd = rewardVideoAd;
            if (this.loader.listener != null) {
                this.loader.listener.onAdReady();
            }
            if (this.loader.showAfterLoad) {
                this.loader.rewardVideo.showVideo(this.loader.activity, this.loader.unitId, this.loader.listener);
                return;
            }
            return;
        }
        this.loader.rewardVideo.adLoaded = false;
        if (this.loader.listener != null) {
            this.loader.listener.onAdFailed(new HNAdError(com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
