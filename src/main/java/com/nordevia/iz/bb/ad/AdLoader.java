package com.nordevia.iz.bb.ad;

import android.app.Activity;

/**
 * Loads and shows one kind of ad for a request.
 */
public interface AdLoader {
    void loadSplash(Activity activity, AdRequest request, AdCallback callback);

    void loadBanner(Activity activity, AdRequest request, AdCallback callback);

    void loadInterstitial(Activity activity, AdRequest request, AdCallback callback);

    void loadFullVideo(Activity activity, AdRequest request, AdCallback callback);

    void loadEmpty(Activity activity, AdRequest request, AdCallback callback);

    void loadRewardVideo(Activity activity, AdRequest request, AdCallback callback);

    void loadTemplate(Activity activity, AdRequest request, AdCallback callback);
}
