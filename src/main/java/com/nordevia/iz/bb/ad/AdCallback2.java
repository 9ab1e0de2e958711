package com.nordevia.iz.bb.ad;

/**
 * The caller's handle for an ad request: told when the ad shows, fails, closes or rewards
 * (AdManager3 also reports shows and clicks through AdSdkLoader).
 */
public interface AdCallback2 {
    void onAdShow();

    void onAdFailed(String error);

    void onAdClosed();

    void onAdReward();
}
