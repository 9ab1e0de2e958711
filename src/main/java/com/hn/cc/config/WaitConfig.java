package com.hn.cc.config;

/**
 * 广告等待配置
 */
public class WaitConfig {
}
