package com.hn.union.ad.sdk.platform;

public interface IHNAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(HNAdError error);

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
