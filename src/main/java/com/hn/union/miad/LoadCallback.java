/*
 * Turns a result from Entry into a Xiaomi template feed ad load on the shared Feed object. On
 * failure it passes the message to the listener as an HNAdError. On success it skips if a load is
 * already running. Otherwise it builds an MMAdConfig, creates and initializes a fresh
 * MMAdTemplate, marks the feed as loading and destroys the previous ad. It then reports the load
 * and starts it, with a TemplateListener that reads this callback's fields.
 */
package com.hn.union.miad;

import android.app.Activity;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.oct.ytr.xs.cl.StringCipher;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

class LoadCallback implements Entry.ResultCallback {
  final Feed feed;
  final Activity activity;
  final IHNAdListener listener;
  final boolean showAfterLoad;
  final String slotId;

  LoadCallback(Feed feed, String slotId, Activity activity, boolean showAfterLoad, IHNAdListener listener) {
    this.feed = feed;
    this.slotId = slotId;
    this.activity = activity;
    this.showAfterLoad = showAfterLoad;
    this.listener = listener;
  }

  @Override
  public void onFail(String errorMsg) {
    Ut.logD(feed.logMessage + StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}));
    if (listener != null) {
      listener.onAdFailed(new HNAdError(errorMsg));
    }
  }

  @Override
  public void onSuccess() {
    Ut.logD(feed.logMessage + StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}));
    // While an earlier load is still running, this success is dropped and the listener receives no
    // callback at all.
    if (feed.isLoading()) {
      Ut.logD(feed.logMessage + StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}));
      return;
    }
    feed.autoRefreshEnabled = false;
    Ut.logD(feed.logMessage + StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}));
    MMAdConfig config = new MMAdConfig();
    // The requested image size is portrait, 1080 wide by 1920 high.
    config.imageHeight = 1920;
    config.imageWidth = 1080;
    config.setTemplateContainer(feed.buildTemplateContainer());
    Ut.logD(feed.logMessage + StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}) + slotId);
    feed.template = new MMAdTemplate(activity, slotId);
    feed.template.onCreate();
    // The flag is set before load is called, so a second onSuccess arriving meanwhile stops at the
    // guard above; TemplateListener clears it again on every outcome.
    feed.loading = true;
    Ut.logD(feed.logMessage + StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}));

    // The old ad is released here, and TemplateListener only replaces the reference once a new
    // load returns an ad.
    if (feed.templateAd != null) {
      feed.templateAd.destroy();
    }
    Ut.wLoad(activity, StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}), StringCipher.Decoder.decrypt(new byte[]{}, new byte[]{}), HNAdType.FEED.getAdType(), feed.placementId, feed.config);
    // TemplateListener is handed this object so it can reach the feed, listener, activity, slotId
    // and showAfterLoad.
    feed.template.load(config, new TemplateListener(this));
  }
}
