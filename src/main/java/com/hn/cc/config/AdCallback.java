package com.hn.cc.config;

import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * 游戏为某个广告 key 注册的回调
 */
public interface AdCallback extends IHNAdListener {
}
