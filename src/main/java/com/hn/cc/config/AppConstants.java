package com.hn.cc.config;

/**
 * 按屏幕方向区分的广告位 id（仅在集成了对应 SDK 时使用）
 */
public class AppConstants {
    public static final String BANNER_LANDSCAPE_ID = "";
    public static final String BANNER_PORTRAIT_ID = "";
    public static final String INTERSTITIAL_LANDSCAPE_ID = "";
    public static final String INTERSTITIAL_PORTRAIT_ID = "";
    public static final String SPLASH_LANDSCAPE_ID = "";
    public static final String SPLASH_PORTRAIT_ID = "";
    public static final String FULL_VIDEO_LANDSCAPE_ID = "";
    public static final String FULL_VIDEO_PORTRAIT_ID = "";
    public static final String REWARD_VIDEO_LANDSCAPE_ID = "";
    public static final String REWARD_VIDEO_PORTRAIT_ID = "";
    public static final String FEED_LANDSCAPE_ID = "";
    public static final String FEED_PORTRAIT_ID = "";
}
