/*
 * Holds ad placement ID strings as public static constants, grouped by ad format, for other
 * classes to read; the class has no state or methods.
 */
package com.solrivel.union.hnunionsdkdemo;

public class AdConstant {

    //全屏Id
    public static final String FULLVIDEO_ID = "1000002820";
    /**
     * Each suffixed constant is a separate placement of the same format, so callers pick one by
     * name.
     */
    public static final String FULLVIDEO_ID_2 = "1000008652";
    //插屏Id
    public static final String INTERSTITIAL_ID = "1000006415";
    public static final String INTERSTITIAL_ID2 = "1000006642";
    public static final String INTERSTITIAL_ID3 = "1000005117";
    public static final String INTERSTITIAL_ID4 = "";
    //信息流
    public static final String FEED_ID = "1000002827";
    public static final String FEED_ID2 = "1000002821";
    public static final String FEED_ID3 = "";
    //信息流(穿插)
    public static final String INFEED_ID = "";
    //激励视频Id
    public static final String REWARDVIDEO_ID = "1000002825";
    /**
     * A second rewarded video placement, separate from the first.
     */
    public static final String REWARDVIDEO_ID2 = "1000005118";
    //Banner广告位ID
    public static final String BANNER_ID = "1000002822";
    public static final String BANNER_ID2 = "";
    //Splash广告位ID
    public static final String SPLASH_ID = "1000005788";



}
