package com.hn.union.miad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdFeedAdDataListener;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.json.JSONObject;

public class Feed extends BaseAd {
    MMAdTemplate template;
    MMTemplateAd templateAd;
    boolean adReady = false;
    boolean autoRefreshEnabled = true;
    private ViewGroup templateContainer;

    @Override
    public boolean isReady() {
        return adReady;
    }

    /**
     * 信息流广告数据监听（AdController.setFeedListener 按名字查找）
     */
    public void setFeedAdDataListener(IHNAdFeedAdDataListener listener) {
    }

    @Override
    public void load(Activity activity, ViewGroup container, String placementId, JSONObject config, IHNAdListener listener) {
        super.load(activity, container, placementId, config, listener);
        if (adReady) {
            if (listener != null)
                listener.onAdReady();
            return;
        }
        Entry.initMimoSdk(activity, new LoadCallback(this, placementId, activity, false, listener));
    }

    @Override
    public void show(Activity activity, ViewGroup container, String placementId, JSONObject config, IHNAdListener listener) {
        super.show(activity, container, placementId, config, listener);
        showTemplateAd(activity, placementId, listener);
    }

    /**
     * 模板广告的容器：放在广告容器的底部
     */
    ViewGroup buildTemplateContainer() {
        if (templateContainer == null) {
            templateContainer = new FrameLayout(hostActivity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            container.addView(templateContainer, params);
        }
        return templateContainer;
    }

    void showTemplateAd(Activity activity, final String slotId, final IHNAdListener listener) {
        if (templateAd == null || !adReady) {
            Entry.initMimoSdk(activity, new LoadCallback(this, slotId, activity, true, listener));
            return;
        }
        adReady = false;
        templateContainer.setVisibility(View.VISIBLE);
        templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdRenderFailed() {
                onError(new MMAdError(-1, "render failed"));
            }

            @Override
            public void onAdShow() {
                Ut.vOnShow(slotId);
                Ut.wOnShow(HNAdType.FEED.getAdType(), placementId, config);
                StateManager.getInstance().onShow(HNAdType.FEED.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                Ut.vOnClick(slotId);
                Ut.wOnClick(HNAdType.FEED.getAdType(), placementId, config);
                StateManager.getInstance().onClick(HNAdType.FEED.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdClick();
            }

            @Override
            public void onAdDismissed() {
                Ut.vOnClose(slotId);
                Ut.wOnClose(HNAdType.FEED.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdDismissed();
            }

            @Override
            public void onError(MMAdError error) {
                Ut.vOnFail(slotId);
                Ut.wOnFail(HNAdType.FEED.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
            }
        });
    }

    @Override
    public void setVisibility(boolean isVisible) {
        super.setVisibility(isVisible);
        if (templateContainer != null) {
            templateContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
        adReady = false;
    }
}
