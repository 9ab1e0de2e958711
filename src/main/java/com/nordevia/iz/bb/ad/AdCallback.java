package com.nordevia.iz.bb.ad;

/**
 * The caller's handle for an ad request: told when the ad shows, fails, closes or rewards
 * (XiaomiAdManager also reports shows and clicks through AdSdkLoader).
 */
public interface AdCallback {
    void onAdShow();

    void onAdFailed(String error);

    void onAdClosed();

    void onAdReward();
}
