package com.hn.union.ad.sdk.api;

/**
 * 广告类型；getAdType() 为适配器类的简单类名
 */
public enum HNAdType {
    BANNER("Banner"),
    INTERSTITIAL("Interstitial"),
    SPLASH("Splash"),
    FULLVIDEO("FullVideo"),
    REWARDVIDEO("RewardVideo"),
    FEED("Feed");

    private final String adType;

    HNAdType(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }
}
