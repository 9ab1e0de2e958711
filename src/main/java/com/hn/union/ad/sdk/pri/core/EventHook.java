package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;

import com.hn.cc.config.ReportBody;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.util.Map;

/**
 * 广告适配器的回调：记录事件后转给游戏的监听
 */
class EventHook implements IHNAdListener {
    private final HNAdType adType;
    private final String posId;
    private final IHNAdListener listener;
    private boolean autoLoad;

    EventHook(Activity activity, HNAdType adType, String posId, ReportBody body, IHNAdListener listener,
              AdController controller, int action, Map<String, String> trajectoryCodes, String params) {
        this.adType = adType;
        this.posId = posId;
        this.listener = listener;
    }

    void setIsAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    private void log(String event) {
        Ut.logD(adType.getAdType() + " " + posId + " " + event + (autoLoad ? " (auto load)" : ""));
    }

    @Override
    public void onAdReady() {
        log("onAdReady");
        if (listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    public void onAdShow() {
        log("onAdShow");
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdFailed(HNAdError error) {
        log("onAdFailed " + error);
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    @Override
    public void onAdClick() {
        log("onAdClick");
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onAdDismissed() {
        log("onAdDismissed");
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    @Override
    public void onAdReward() {
        log("onAdReward");
        if (listener != null) {
            listener.onAdReward();
        }
    }
}
