package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

class RewardVideoLoader$RewardVideoEventListener implements MMAdRewardVideo.RewardVideoAdListener {
    final /* synthetic */ RewardVideoLoader this$1;

    RewardVideoLoader$RewardVideoEventListener(RewardVideoLoader rewardVideoLoader) {
        this.this$1 = rewardVideoLoader;
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError error) {
        BaseAd.loadTimes.put(this.this$1.this$0.adId + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        this.this$1.this$0.loading = false;
        this.this$1.this$0.adLoaded = false;
        Ut.logD(this.this$1.this$0.logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
        Ut.vOnFail(this.this$1.this$0.placementId);
        Ut.wOnFail(HNAdType.REWARDVIDEO.getAdType(), this.this$1.this$0.placementId, this.this$1.this$0.config);
        if (this.this$1.val$listener != null) {
            this.this$1.val$listener.onAdFailed(new HNAdError(com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString()));
        }
    }

    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd iRewardVideoAdObj) {
        this.this$1.this$0.loading = false;
        Ut.logD(this.this$1.this$0.logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + this.this$1.val$showAfterLoad);
        Ut.vOnReady(this.this$1.this$0.placementId);
        if (iRewardVideoAdObj != null) {
            this.this$1.this$0.adLoaded = true;
            this.this$1.this$0.rewardVideoAd = iRewardVideoAdObj;
            if (this.this$1.val$listener != null) {
                this.this$1.val$listener.onAdReady();
            }
            if (this.this$1.val$showAfterLoad) {
                this.this$1.this$0.showVideo(this.this$1.val$activity, this.this$1.val$unitId, this.this$1.val$listener);
                return;
            }
            return;
        }
        this.this$1.this$0.adLoaded = false;
        if (this.this$1.val$listener != null) {
            this.this$1.val$listener.onAdFailed(new HNAdError(com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
