package com.hn.cc.config;

/**
 * 瀑布流中的一个广告源
 */
public class WaterfallSource {
}
