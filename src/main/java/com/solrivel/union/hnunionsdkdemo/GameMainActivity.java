package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.hn.cc.config.KeyedAdConfig;
import com.hn.cc.config.AdListenerAdapter;
import com.hn.cc.config.AdManager;
import com.hn.cc.config.BaseAdActivity;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.hnu.pub.HNCUnionSDK;

/**
 * 游戏主界面：网页游戏运行在 WebView 中，通过 JavaToJs 调用广告
 */
public class GameMainActivity extends BaseAdActivity {
    public static GameMainActivity mGameMainActivity;
    public static WebView webview;
    public static boolean isFull;

    public HNAd interstitialAd;
    public HNAd interstitialAd2;
    public HNAd interstitialAd3;
    public HNAd interstitialAd4;

    private final JavaToJs javaToJs = new JavaToJs();
    private final KeyedAdConfig[] adConfigs = {
            new KeyedAdConfig(AdConstant.BANNER_ID, HNAdType.BANNER),
            new KeyedAdConfig(AdConstant.INTERSTITIAL_ID, HNAdType.INTERSTITIAL),
            new KeyedAdConfig(AdConstant.INTERSTITIAL_ID2, HNAdType.INTERSTITIAL),
            new KeyedAdConfig(AdConstant.INTERSTITIAL_ID3, HNAdType.INTERSTITIAL),
            new KeyedAdConfig(AdConstant.INTERSTITIAL_ID4, HNAdType.INTERSTITIAL),
            new KeyedAdConfig(AdConstant.FULLVIDEO_ID, HNAdType.FULLVIDEO),
            new KeyedAdConfig(AdConstant.FULLVIDEO_ID_2, HNAdType.FULLVIDEO),
            new KeyedAdConfig(AdConstant.REWARDVIDEO_ID, HNAdType.REWARDVIDEO),
            new KeyedAdConfig(AdConstant.REWARDVIDEO_ID2, HNAdType.REWARDVIDEO),
            new KeyedAdConfig(AdConstant.FEED_ID, HNAdType.FEED),
            new KeyedAdConfig(AdConstant.FEED_ID2, HNAdType.FEED),
    };

    @Override
    protected KeyedAdConfig[] getAdConfigs() {
        return adConfigs;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initPlatform() {
        mGameMainActivity = this;
        webview = new WebView(this);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(javaToJs, "JavaToJs");
        setContentView(webview);
        webview.loadUrl("file:///android_asset/index.html");

        AdListenerAdapter fullVideoCallback = new AdListenerAdapter() {
            @Override
            public void onAdDismissed() {
                isFull = false;
            }

            @Override
            public void onAdFailed(HNAdError error) {
                isFull = false;
            }
        };
        registerConfig(AdConstant.FULLVIDEO_ID, fullVideoCallback);
        registerConfig(AdConstant.FULLVIDEO_ID_2, fullVideoCallback);
        AdListenerAdapter rewardCallback = new AdListenerAdapter() {
            @Override
            public void onAdReward() {
                javaToJs.send(1);
            }
        };
        registerConfig(AdConstant.REWARDVIDEO_ID, rewardCallback);
        registerConfig(AdConstant.REWARDVIDEO_ID2, rewardCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AdManager 按广告位 id 持有插屏广告
        interstitialAd = heldAd(1);
        interstitialAd2 = heldAd(2);
        interstitialAd3 = heldAd(3);
        interstitialAd4 = heldAd(4);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    private HNAd heldAd(int index) {
        return AdManager.getInstance().loadAd(this, adConfigs[index], null);
    }

    /**
     * 退出游戏：与返回键相同
     */
    public void onExit() {
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    public static void setBannerShow(boolean show) {
        if (show) {
            AdManager.getInstance().showAd(AdConstant.BANNER_ID);
        } else {
            AdManager.getInstance().setAdVisibility(AdConstant.BANNER_ID, false);
        }
    }

    public static void showInterstitialAd() {
        mGameMainActivity.interstitialAd.showAd(AdConstant.INTERSTITIAL_ID);
    }

    public static void showInterstitialAd2() {
        mGameMainActivity.interstitialAd2.showAd(AdConstant.INTERSTITIAL_ID2);
    }

    public static void showInterstitialAd3() {
        mGameMainActivity.interstitialAd3.showAd(AdConstant.INTERSTITIAL_ID3);
    }

    public static void showInterstitialAd4() {
        mGameMainActivity.interstitialAd4.showAd(AdConstant.INTERSTITIAL_ID4);
    }

    public static void showFullVideoAd() {
        isFull = true;
        AdManager.getInstance().showAd(AdConstant.FULLVIDEO_ID);
    }

    public static void showFullVideoAd2() {
        isFull = true;
        AdManager.getInstance().showAd(AdConstant.FULLVIDEO_ID_2);
    }

    public static void showRewardVideoAd() {
        AdManager.getInstance().showAd(AdConstant.REWARDVIDEO_ID);
    }

    public static void showRewardVideoAd2() {
        AdManager.getInstance().showAd(AdConstant.REWARDVIDEO_ID2);
    }

    public static void setFeedShow1(boolean show) {
        setFeedShow(AdConstant.FEED_ID, show);
    }

    public static void setFeedShow2(boolean show) {
        setFeedShow(AdConstant.FEED_ID2, show);
    }

    private static void setFeedShow(String key, boolean show) {
        if (show) {
            AdManager.getInstance().showAd(key);
        } else {
            AdManager.getInstance().setAdVisibility(key, false);
        }
    }
}
