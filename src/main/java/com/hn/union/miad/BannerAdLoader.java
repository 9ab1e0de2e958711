/*
 * Turns the result of a setup step into a banner load. A failure is passed to the listener as an
 * HNAdError. A success builds an MMAdBanner request on the shared Banner and starts it. The Banner
 * holds the state that this class and BannerListener both change: the loading flag, the placement,
 * the current ad and the retry count. The BannerListener handed to load gets the outcome.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.oct.ytr.xs.cl.ByteStrings;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;

/**
 * Keeps the arguments of one load request until the asynchronous result arrives. BannerListener
 * reads them back to retry or to auto-show.
 */
class BannerAdLoader implements Entry.ResultCallback {
    final Banner banner;
    
    final Activity activity;
    
    final boolean autoShow;
    
    final IHNAdListener listener;
    
    final String placement;
    
    BannerAdLoader(Banner banner, String placement, Activity activity, boolean autoShow, IHNAdListener listener) {
      this.banner = banner;
      this.placement = placement;
      this.activity = activity;
      this.autoShow = autoShow;
      this.listener = listener;
    }
    
    @Override
    public void onFail(String message) {
      Ut.logD(this.banner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]));
      if (this.listener != null)
        this.listener.onAdFailed(new HNAdError(message)); 
    }
    
    @Override
    public void onSuccess() {
      String tag;
      Ut.logD(this.banner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]));
      // If a load is already running, this request ends here without calling the listener, so no
      // second MMAdBanner is made while one is in flight.
      if (this.banner.isLoading()) {
        Ut.logD(this.banner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]));
        return;
      } 
      this.banner.autoShowEnabled = false;
      Ut.logD(this.banner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]));
      MMAdConfig adConfig = new MMAdConfig();
      adConfig.supportDeeplink = true;
      adConfig.imageWidth = 640;
      adConfig.imageHeight = 320;
      adConfig.viewWidth = 600;
      adConfig.viewHeight = 90;
      adConfig.setBannerContainer(this.banner.attachContainer());
      adConfig.setBannerActivity(this.banner.hostActivity);
      Ut.logD(this.banner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]) + this.placement);
      // Reuse the next tag only when the same placement is requested again
      if (!TextUtils.isEmpty(this.banner.placement) && this.banner.placement.equals(this.placement)) {
        tag = this.banner.nextTag();
      } else {
        tag = null;
      } 
      // For example, if banner.placement is "A" and this request also asks for "A", the value from
      // nextTag() is used unless it is empty. With a different placement, or an empty tag, this
      // request's placement becomes the current one.
      this.banner.placement = TextUtils.isEmpty(tag) ? this.placement : tag;
      this.banner.placementId = this.banner.placement;
      this.banner.buildLogMessage();
      Ut.logD(this.banner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]) + this.banner.placementId);
      this.banner.bannerLoader = new MMAdBanner(this.activity, this.banner.placementId);
      this.banner.bannerLoader.onCreate();
      // Set before load is called. BannerListener clears it in every error and loaded branch.
      this.banner.loading = true;
      Ut.logD(this.banner.logMessage + ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]));
      // The previous ad is destroyed before the new load, so the Banner never holds an old
      // MMBannerAd alongside the request.
      if (null != this.banner.bannerAd) {
        this.banner.bannerAd.destroy();
        this.banner.bannerAd = null;
      } 
      Ut.wLoad(this.activity, ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]), ByteStrings.ByteStringDecoder.decode(new byte[0], new byte[0]), HNAdType.BANNER.getAdType(), this.banner.placementId, this.banner.config);
      // Passing this loader lets the callback reach the same activity, placement, autoShow flag
      // and listener for retries and showing.
      this.banner.bannerLoader.load(adConfig, new BannerListener(this));
    }
  }
