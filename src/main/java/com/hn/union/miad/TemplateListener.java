/*
 * Receives the outcome of the MMAdTemplate load started by LoadCallback and writes it back into
 * the shared Feed state. Every path clears feed.loading, so the next LoadCallback.onSuccess is not
 * blocked. A load error or an empty result records the time in BaseAd.loadTimes under an
 * adId-based key and reports onAdFailed. A non-empty result keeps the first ad, marks the feed
 * ready, reports onAdReady and, when showAfterLoad was set, shows the ad immediately.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.oct.ytr.xs.cl.StringCipher;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

class TemplateListener implements MMAdTemplate.TemplateAdListener {
  final LoadCallback loadCallback;

  TemplateListener(LoadCallback loadCallback) {
    this.loadCallback = loadCallback;
  }

  @Override
  public void onTemplateAdLoadError(MMAdError mmAdError) {
    loadCallback.feed.loading = false;
    // Clears any ready state left over from an earlier successful load.
    loadCallback.feed.adReady = false;
    Ut.wOnFail(HNAdType.FEED.getAdType(), loadCallback.feed.placementId, loadCallback.feed.config);
    // Stores the failure time keyed by the feed's adId joined with a fixed suffix.
    BaseAd.loadTimes.put(loadCallback.feed.adId + StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis());
    Ut.logD(loadCallback.feed.logMessage + StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}) + mmAdError.toString());
    if (loadCallback.listener != null) {
      loadCallback.listener.onAdFailed(new HNAdError(mmAdError.errorCode, mmAdError.toString()));
    }
  }

  @Override
  public void onTemplateAdLoaded(List<MMTemplateAd> list) {
    // A null or empty list counts as a failure, but unlike the error path it leaves adReady as it
    // was and makes no Ut.wOnFail report.
    if (list == null || list.size() <= 0) {
      loadCallback.feed.loading = false;
      BaseAd.loadTimes.put(loadCallback.feed.adId + StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis());
      Ut.logD(loadCallback.feed.logMessage + StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}));
      if (loadCallback.listener != null) {
        loadCallback.listener.onAdFailed(new HNAdError(StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{})));
      }
    } else {
      loadCallback.feed.adReady = true;
      // Only the first ad is kept; any further entries in the list are ignored.
      loadCallback.feed.templateAd = list.get(0);
      Ut.logD(loadCallback.feed.logMessage + StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}) + loadCallback.showAfterLoad);
      // loading is cleared before the listener runs, so from onAdReady onward the feed reports no
      // load in progress.
      loadCallback.feed.loading = false;
      if (loadCallback.listener != null) {
        loadCallback.listener.onAdReady();
      }
      if (loadCallback.showAfterLoad) {
        // Showing uses the activity and slotId captured when the load was started and happens
        // after onAdReady has been delivered.
        loadCallback.feed.showTemplateAd(loadCallback.activity, loadCallback.slotId, loadCallback.listener);
      }
    }
  }
}
