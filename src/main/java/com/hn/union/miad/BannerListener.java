/*
 * Receives the outcome of a banner load started by BannerAdLoader and writes it back to the shared
 * Banner. It clears the loading flag, stores or drops the ad, and notifies the caller's listener.
 * Failures record a time in the static BaseAd.loadTimes map and can start a retry. Successes reset
 * the retry count and can show the banner at once.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.oct.ytr.xs.cl.ByteStrings;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

class BannerListener implements MMAdBanner.BannerAdListener {
    final BannerAdLoader loader;

    BannerListener(BannerAdLoader loader) {
      this.loader = loader;
    }
    
    @Override
    public void onBannerAdLoadError(MMAdError error) {
      this.loader.banner.loading = false;
      this.loader.banner.adReady = false;
      BaseAd.loadTimes.put(this.loader.banner.adId + ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]), Long.valueOf(System.currentTimeMillis()));
      Ut.logD(this.loader.banner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]) + error.toString());
      if (this.loader.listener != null)
        this.loader.listener.onAdFailed(new HNAdError(error.errorCode, error.toString())); 
      // Retry a limited number of times for specific -300 errors
      if (this.loader.banner.retryCount < 5 && -300 == error.errorCode && (ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]).equals(error.externalErrorCode) || ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]).equals(error.externalErrorCode))) {
        // retryCount is checked before it is incremented, so values 0 through 4 pass, allowing at
        // most five retries after failures in a row. The listener has already received onAdFailed
        // for this attempt, even when a retry follows.
        this.loader.banner.loadBanner(this.loader.activity, this.loader.placement, this.loader.autoShow, this.loader.listener);
        this.loader.banner.retryCount++;
      } 
      // The failed request leaves no ad on the Banner, whether or not a retry was started.
      this.loader.banner.bannerAd = null;
    }
    
    @Override
    public void onBannerAdLoaded(List<MMBannerAd> ads) {
      // Any loaded response resets the count, even an empty list, so the retry limit covers only
      // failures in a row.
      this.loader.banner.retryCount = 0;
      if (ads != null && ads.size() > 0) {
        this.loader.banner.adReady = true;
        // Only the first ad of the list is kept.
        this.loader.banner.bannerAd = ads.get(0);
        Ut.logD(this.loader.banner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]) + this.loader.placement);
        this.loader.banner.loading = false;
        if (this.loader.listener != null)
          this.loader.listener.onAdReady(); 
        // Auto-show runs after onAdReady, so the listener hears the ad is ready before it is
        // shown.
        if (this.loader.autoShow)
          this.loader.banner.showBanner(this.loader.activity, this.loader.placement, this.loader.listener); 
      } else {
        // A null or empty list is reported as a failure. Unlike onBannerAdLoadError, this branch
        // leaves adReady and bannerAd unchanged.
        this.loader.banner.loading = false;
        Ut.logD(this.loader.banner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]));
        if (this.loader.listener != null)
          this.loader.listener.onAdFailed(new HNAdError(ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]))); 
      } 
    }
  }
