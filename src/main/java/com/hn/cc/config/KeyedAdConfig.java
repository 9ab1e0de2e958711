package com.hn.cc.config;

import com.hn.union.ad.sdk.api.HNAdType;

/**
 * 游戏 Activity 声明的一个广告：key 为广告位 id
 */
public class KeyedAdConfig {
    public String key;
    public HNAdType adType;

    public KeyedAdConfig(String key, HNAdType adType) {
        this.key = key;
        this.adType = adType;
    }
}
