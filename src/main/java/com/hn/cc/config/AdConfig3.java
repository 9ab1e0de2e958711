package com.hn.cc.config;

import com.hn.union.ad.sdk.api.HNAdType;

/**
 * 游戏 Activity 声明的一个广告：key 为广告位 id
 */
public class AdConfig3 {
    public String key;
    public HNAdType adType;

    public AdConfig3(String key, HNAdType adType) {
        this.key = key;
        this.adType = adType;
    }
}
