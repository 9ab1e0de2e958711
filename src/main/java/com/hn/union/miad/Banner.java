package com.hn.union.miad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import org.json.JSONObject;

public class Banner extends BannerAd {
    MMAdBanner bannerLoader;
    MMBannerAd bannerAd;
    String placement;
    boolean adReady = false;
    boolean autoShowEnabled = true;
    int retryCount = 0;
    private ViewGroup bannerContainer;

    @Override
    public boolean isReady() {
        return adReady;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String placementId, JSONObject extra, IHNAdListener listener) {
        super.load(activity, container, placementId, extra, listener);
        if (adReady) {
            if (listener != null)
                listener.onAdReady();
            return;
        }
        loadBanner(activity, placementId, false, listener);
    }

    @Override
    public void show(Activity activity, ViewGroup container, String placementId, JSONObject extra, IHNAdListener listener) {
        super.show(activity, container, placementId, extra, listener);
        showBanner(activity, placementId, listener);
    }

    void loadBanner(Activity activity, String placement, boolean autoShow, IHNAdListener listener) {
        Entry.initMimoSdk(activity, new BannerAdLoader(this, placement, activity, autoShow, listener));
    }

    /**
     * 同一广告位再次请求时使用的广告位；只配置了一个广告位，沿用当前的
     */
    String nextTag() {
        return placement;
    }

    /**
     * 横幅的容器：按配置的位置放在广告容器的顶部或底部
     */
    ViewGroup attachContainer() {
        if (bannerContainer == null) {
            bannerContainer = new FrameLayout(hostActivity);
            ViewGroup.LayoutParams params = createLayoutParams(container, config);
            if (params != null) {
                container.addView(bannerContainer, params);
            } else {
                container.addView(bannerContainer);
            }
        }
        return bannerContainer;
    }

    void showBanner(Activity activity, final String placement, final IHNAdListener listener) {
        if (bannerAd == null || !adReady) {
            loadBanner(activity, placement, true, listener);
            return;
        }
        adReady = false;
        bannerContainer.setVisibility(View.VISIBLE);
        bannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                Ut.vOnShow(placement);
                Ut.wOnShow(HNAdType.BANNER.getAdType(), placementId, config);
                StateManager.getInstance().onShow(HNAdType.BANNER.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                Ut.vOnClick(placement);
                Ut.wOnClick(HNAdType.BANNER.getAdType(), placementId, config);
                StateManager.getInstance().onClick(HNAdType.BANNER.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdClick();
            }

            @Override
            public void onAdDismissed() {
                Ut.vOnClose(placement);
                Ut.wOnClose(HNAdType.BANNER.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdDismissed();
            }

            @Override
            public void onAdRenderFail(int code, String message) {
                Ut.vOnFail(placement);
                Ut.wOnFail(HNAdType.BANNER.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdFailed(new HNAdError(code, message));
            }
        });
    }

    @Override
    public void setVisibility(boolean visibility) {
        super.setVisibility(visibility);
        if (bannerContainer != null) {
            bannerContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        adReady = false;
    }
}
