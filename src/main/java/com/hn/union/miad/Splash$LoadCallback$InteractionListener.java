package com.hn.union.miad;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.oct.ytr.xs.cl.codec.ByteStrings;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

class InteractionListener implements MMAdSplash.SplashAdInteractionListener {
    final LoadCallback loadCallback;

    InteractionListener(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        Ut.logD(loadCallback.splash.logMessage + ByteStrings.decode(new byte[]{}, new byte[]{}));
        Ut.vOnClick(loadCallback.splash.posId);
        Ut.wOnClick(HNAdType.SPLASH.getAdType(), loadCallback.splash.posId, loadCallback.splash.config);
        StateManager.getInstance()
            .onClick(HNAdType.SPLASH.getAdType(), loadCallback.splash.posId,
                loadCallback.splash.config);
        if (loadCallback.listener != null) {
            loadCallback.listener.onAdClick();
        }
    }

    @Override
    public void onAdDismissed() {
        Ut.logD(loadCallback.splash.logMessage + ByteStrings.decode(new byte[]{}, new byte[]{}));
        Ut.vOnClose(loadCallback.splash.posId);
        Ut.wOnClose(HNAdType.SPLASH.getAdType(), loadCallback.splash.posId, loadCallback.splash.config);
        loadCallback.splash.clearContainer(loadCallback.activity, loadCallback.container);
        if (loadCallback.listener != null) {
            loadCallback.listener.onAdDismissed();
        }
    }

    @Override
    public void onAdShow() {
        Ut.logD(loadCallback.splash.logMessage + ByteStrings.decode(new byte[]{}, new byte[]{}));
        Ut.vOnShow(loadCallback.splash.posId);
        Ut.wOnShow(HNAdType.SPLASH.getAdType(), loadCallback.splash.posId, loadCallback.splash.config);
        StateManager.getInstance()
            .onShow(HNAdType.SPLASH.getAdType(), loadCallback.splash.posId,
                loadCallback.splash.config);
        if (loadCallback.listener != null) {
            loadCallback.listener.onAdShow();
        }
    }

    @Override
    public void onAdSkip() {
        Ut.logD(loadCallback.splash.logMessage + ByteStrings.decode(new byte[]{}, new byte[]{}));
        Ut.vOnClose(loadCallback.splash.posId);
        Ut.wOnClose(HNAdType.SPLASH.getAdType(), loadCallback.splash.posId, loadCallback.splash.config);
        loadCallback.splash.clearContainer(loadCallback.activity, loadCallback.container);
        if (loadCallback.listener != null) {
            loadCallback.listener.onAdDismissed();
        }
    }

    @Override
    public void onError(MMAdError error) {
        Ut.logD(loadCallback.splash.logMessage + ByteStrings.decode(new byte[]{}, new byte[]{}) + error);
        Ut.wOnFail(HNAdType.SPLASH.getAdType(), loadCallback.splash.posId, loadCallback.splash.config);
        loadCallback.splash.clearContainer(loadCallback.activity, loadCallback.container);
        if (loadCallback.listener != null) {
            loadCallback.listener.onAdFailed(
                new HNAdError(error.errorCode, error.toString()));
        }
    }
}
