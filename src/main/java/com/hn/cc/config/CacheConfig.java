package com.hn.cc.config;

/**
 * 广告缓存配置
 */
public class CacheConfig {
}
