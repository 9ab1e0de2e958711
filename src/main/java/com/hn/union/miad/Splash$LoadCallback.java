package com.hn.union.miad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.miad.AdSources.EAdSource;
import com.oct.ytr.xs.cl.codec.ByteStrings;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

class LoadCallback implements Entry.AdLoadCallback {
    final Splash splash;
    final Activity activity;
    final String posId;
    final ViewGroup container;
    final IHNAdListener listener;

    LoadCallback(Splash splash, Activity activity, String posId, ViewGroup container, IHNAdListener listener) {
        this.splash = splash;
        this.activity = activity;
        this.posId = posId;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onFail2(String cause) {
        Ut.logD(splash.logMessage + ByteStrings.decode(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onAdFailed(new HNAdError(cause));
        }
    }

    @Override
    public void onSuccess() {
        Ut.logD(splash.logMessage + ByteStrings.decode(new byte[]{}, new byte[]{}));
        Ut.vShow(activity, ByteStrings.decode(new byte[]{}, new byte[]{}),
            ByteStrings.decode(new byte[]{}, new byte[]{}),
            EAdSource.MX.name(), posId);
        Ut.wShow(activity, ByteStrings.decode(new byte[]{}, new byte[]{}),
            ByteStrings.decode(new byte[]{}, new byte[]{}),
            HNAdType.SPLASH.getAdType(), posId, splash.config);

        splash.splashAd = new MMAdSplash(activity, posId);
        splash.splashAd.onCreate();

        DisplayMetrics metrics = activity.getResources()
            .getDisplayMetrics();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = metrics.heightPixels;
        adConfig.imageWidth = metrics.widthPixels;
        adConfig.splashAdTimeOut = 6000; // 开屏广告超时时间，单位ms
        adConfig.setSplashActivity(activity);
        adConfig.setSplashContainer(container);

        Ut.wLoad(activity, ByteStrings.decode(new byte[]{}, new byte[]{}),
            ByteStrings.decode(new byte[]{}, new byte[]{}),
            HNAdType.SPLASH.getAdType(), posId, splash.config);

        StateManager.getInstance()
            .load(activity, ByteStrings.decode(new byte[]{}, new byte[]{}),
                    ByteStrings.decode(new byte[]{}, new byte[]{}),
                    HNAdType.SPLASH.getAdType(), splash.posId, splash.config);
        splash.splashAd.load(adConfig, new InteractionListener(this));
    }

}
