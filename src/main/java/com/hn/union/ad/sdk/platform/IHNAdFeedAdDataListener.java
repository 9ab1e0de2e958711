package com.hn.union.ad.sdk.platform;

/**
 * 信息流广告数据监听
 */
public interface IHNAdFeedAdDataListener {
}
