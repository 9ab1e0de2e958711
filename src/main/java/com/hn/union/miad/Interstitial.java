package com.hn.union.miad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.oct.ytr.xs.cl.ByteStrings.ByteStringDecoder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Interstitial extends BaseAd {
    private static final long cacheTimeoutSeconds = 5 * 60;
    private static final int defaultIntervalSeconds = 15;
    private static final int MSG_SHOW = 1023;
    boolean adReady = false;
    MMAdFullScreenInterstitial fullScreenAd;
    MMFullScreenInterstitialAd loadedAd;
    private long lastDismissTime;
    private boolean repeatEnabled;
    private boolean showScheduled;
    private int intervalSeconds = defaultIntervalSeconds;
    private static long lastLoadTime;
    private int showDelaySeconds;

    private static int successionCount = 0;
    int loadCount = 0;

    private static List<String> shownPlaces = new ArrayList<>();

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW:
                    loadFullScreenAd();
                    break;
            }
        }
    };

    String logTag = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    private void parseConfig(JSONObject place) {
        if (null == place) {
            Ut.logE(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        showDelaySeconds = place.optInt(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        repeatEnabled = place.optBoolean(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), false);
        intervalSeconds = place.optInt(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), defaultIntervalSeconds);
        if (intervalSeconds <= defaultIntervalSeconds) {
            intervalSeconds = defaultIntervalSeconds;
        }
        successionCount = place.optInt(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    private void loadFullScreenAd() {
        if (hostActivity.isFinishing() || hostActivity.isDestroyed()) {     // the repeat ends with its activity; a later show may start it again
            showScheduled = false;
            shownPlaces.remove(placementId);
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_SHOW, intervalSeconds * 1000);
        MMAdFullScreenInterstitial interstitial = new MMAdFullScreenInterstitial(hostActivity, placementId);
        interstitial.onCreate();
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;
        MMAdConfig.Orientation orientation;
        if (Ut.isScreenOriatationLandscape(hostActivity)) {// 横屏
            mAdConfig.imageWidth = 1920;
            mAdConfig.imageHeight = 1080;
            mAdConfig.viewWidth = 450;
            mAdConfig.viewHeight = 300;
            orientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {// 竖屏
            mAdConfig.imageHeight = 1920;
            mAdConfig.imageWidth = 1080;
            mAdConfig.viewWidth = 300;
            mAdConfig.viewHeight = 450;
            orientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        // 插屏广告的方向
        mAdConfig.interstitialOrientation = orientation;
        // 视频播放方向
        mAdConfig.videoOrientation = orientation;
        mAdConfig.setInsertActivity(hostActivity);

        Ut.wLoad(hostActivity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), placementId, config);
        StateManager.getInstance().load(hostActivity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), placementId, config);

        interstitial.load(mAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + error);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                if (ad != null) {
                    ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnClick(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                            StateManager.getInstance().onClick(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                            ad.onDestroy();
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String message) {
                            Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnFail(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            try {
                                config.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                Ut.wOnShow(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                                StateManager.getInstance().onShow(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnComplete(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                        }
                    });
                    Ut.wShow(hostActivity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                    ad.showAd(hostActivity);
                }
            }
        });

    }

    @Override
    public boolean isReady() {
        return adReady;
    }

    @Override
    public void load(Activity activity, ViewGroup view, String place, JSONObject json, IHNAdListener listener) {
        super.load(activity, view, place, json, listener);

        StateManager.getInstance().load(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), placementId, config);

        if (adReady) {
            Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            if (listener != null)
                listener.onAdReady();
            return;
        }

        parseConfig(json);

        // 两个记录时间都在1秒内时跳过本次加载
        if (loadTimes.get(adId + ByteStringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
            if (loadTimes.get(adId + ByteStringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                long duration2Ad = Math.abs(System.currentTimeMillis() - loadTimes.get(adId + ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                long duration = Math.abs(System.currentTimeMillis() - loadTimes.get(adId + ByteStringDecoder.decode(new byte[]{}, new byte[]{})));

                Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + duration2Ad + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                if (duration2Ad < 1000 && duration < 1000) {
                    Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
        }

        loadInter(activity, place, false, listener);
    }

    public void loadInter(final Activity activity, final String place, final boolean showImmediate, final IHNAdListener listener) {
        Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

        if (Math.abs(System.currentTimeMillis() - lastLoadTime) / 1000 < 3) {
            Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        lastLoadTime = System.currentTimeMillis();

        Entry.requestCustomData(activity, new InterLoadTask(this, activity, showImmediate, listener, place));
    }

    @Override
    public void show(Activity activity, ViewGroup view, String place, JSONObject json, IHNAdListener listener) {
        super.show(activity, view, place, json, listener);

        StateManager.getInstance().show(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), placementId, config);

        parseConfig(json);
        showInter(activity, place, listener);

        if (!showScheduled && repeatEnabled && !shownPlaces.contains(place) && Entry.enabled) {
            shownPlaces.add(place);
            showScheduled = true;
            handler.sendEmptyMessageDelayed(MSG_SHOW, intervalSeconds * 1000);
        }
    }

    public void showInter(final Activity activity, String place, IHNAdListener listener) {
        Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

        if (loadedAd == null || !adReady) {
            loadInter(activity, place, true, listener);
            return;
        }

        if (isShown()) {
            Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        loadedAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                shown = false;

                Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                Ut.vOnShow(place);
                Ut.wOnShow(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                StateManager.getInstance().onShow(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdShow();
                lastDismissTime = System.currentTimeMillis();
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                shown = false;

                Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                Ut.vOnClick(place);
                Ut.wOnClick(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                StateManager.getInstance().onClick(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdClick();
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String message) {
                shown = false;

                Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                lastDismissTime = System.currentTimeMillis();
                Ut.vOnFail(place);
                Ut.wOnFail(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdFailed(new HNAdError(errorCode, message));
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                shown = false;

                Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                lastDismissTime = System.currentTimeMillis();
                Ut.vOnClose(place);
                Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                if (listener != null)
                    listener.onAdDismissed();
                successionShow();
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                shown = false;

                Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                Ut.wOnComplete(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                shown = false;

                Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                successionShow();
            }
        });

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adReady = false;
                shown = true;

                Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

                Ut.wShow(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                loadedAd.showAd(activity);
            }
        }, showDelaySeconds * 1000);
    }

    public void successionShow() {
        Ut.logD(logMessage + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + successionCount);

        if (!Entry.enabled) {
            return;
        }

        if (successionCount <= 0) {
            return;
        }

        MMAdFullScreenInterstitial interstitial = new MMAdFullScreenInterstitial(hostActivity, placementId);
        interstitial.onCreate();
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;
        MMAdConfig.Orientation orientation;
        if (Ut.isScreenOriatationLandscape(hostActivity)) {// 横屏
            mAdConfig.imageWidth = 1920;
            mAdConfig.imageHeight = 1080;
            mAdConfig.viewWidth = 450;
            mAdConfig.viewHeight = 300;
            orientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {// 竖屏
            mAdConfig.imageHeight = 1920;
            mAdConfig.imageWidth = 1080;
            mAdConfig.viewWidth = 300;
            mAdConfig.viewHeight = 450;
            orientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        // 插屏广告的方向
        mAdConfig.interstitialOrientation = orientation;
        // 视频播放方向
        mAdConfig.videoOrientation = orientation;
        mAdConfig.setInsertActivity(hostActivity);

        Ut.wLoad(hostActivity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), placementId, config);
        StateManager.getInstance().load(hostActivity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), placementId, config);

        interstitial.load(mAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + error);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                if (ad != null) {
                    ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnClick(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                            StateManager.getInstance().onClick(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                            ad.onDestroy();
                            successionShow();
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String message) {
                            Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnFail(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            try {
                                Ut.wOnShow(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                                StateManager.getInstance().onShow(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                                if (successionCount > 0) {
                                    successionCount--;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnComplete(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                            successionShow();
                        }
                    });

                    Ut.wShow(hostActivity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), placementId, config);
                    ad.showAd(hostActivity);
                    Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                Ut.logD(logTag + HNAdType.INTERSTITIAL.getAdType() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        });
    }
}
