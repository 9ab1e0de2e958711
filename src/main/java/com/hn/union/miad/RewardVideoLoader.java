package com.hn.union.miad;

import android.app.Activity;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

class RewardVideoLoader implements Entry.ResultCallback {
    final /* synthetic */ boolean val$showAfterLoad;
    final /* synthetic */ RewardVideo this$0;
    final /* synthetic */ Activity val$activity;
    final /* synthetic */ String val$unitId;
    final /* synthetic */ IHNAdListener val$listener;

    RewardVideoLoader(RewardVideo rewardVideoOlModel, Activity activity, String str, boolean z, IHNAdListener listener) {
        this.this$0 = rewardVideoOlModel;
        this.val$activity = activity;
        this.val$unitId = str;
        this.val$showAfterLoad = z;
        this.val$listener = listener;
    }

    @Override
    public void onFail2(String message) {
        Ut.logD(this.this$0.logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.val$listener != null) {
            this.val$listener.onAdFailed(new HNAdError(message));
        }
    }

    @Override
    public void onSuccess() {
        Ut.logD(this.this$0.logMessage + com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        this.this$0.enabled = false;

        // 调用广告请求create, load等方法
        MMAdConfig adObj = new MMAdConfig();
        adObj.supportDeeplink = true;
        adObj.imageHeight = 1920;
        adObj.imageWidth = 1080;
        adObj.viewWidth = 1080;
        adObj.viewHeight = 1920;
        adObj.rewardCount = 5;
        adObj.setRewardVideoActivity(this.val$activity);
        this.this$0.rewardVideoLoader = new MMAdRewardVideo(this.val$activity, this.val$unitId);
        this.this$0.rewardVideoLoader.onCreate();
        Ut.vShow(this.this$0.activity2, com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), AdConstants.HNAdSceneType.AT.name(), this.this$0.placementId);
        Ut.wLoad(this.val$activity, com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), this.this$0.placementId, this.this$0.config);
        StateManager.getInstance().load(this.val$activity, com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), this.this$0.placementId, this.this$0.config);
        this.this$0.loading = true;
        // 设置广告拉取的回调
        this.this$0.rewardVideoLoader.load(adObj, new RewardVideoLoader$RewardVideoEventListener(this));
    }
}
