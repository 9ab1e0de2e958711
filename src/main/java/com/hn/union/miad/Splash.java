/*
 * Shows a full-screen splash ad through an ad mediation SDK, whose interface comes from `BaseAd`.
 * `load()` reports ready at once, and `show()` does the real work. `show()` prepares the window
 * and clears the container, then starts SDK initialization with a `LoadCallback`. On success, that
 * callback creates and configures an `MMAdSplash` and loads it with an `InteractionListener`. That
 * listener turns SDK events into report calls, container cleanup and `IHNAdListener` callbacks,
 * and reads `posId` and `config` from the shared `Splash` instance.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.miad.AdSources.EAdSource;
import com.oct.ytr.xs.cl.codec.ByteStrings;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.json.JSONObject;

public class Splash extends BaseAd {
    /**
     * Replaced by a new instance on each successful SDK initialization, so only the latest splash
     * is kept.
     */
    MMAdSplash splashAd;
    /**
     * Set in `show()` before initialization starts. The listener reads this field rather than the
     * callback's own copy, so a later `show()` changes the id that earlier pending callbacks
     * report.
     */
    String posId;

    /**
     * Removes the ad views through `runOnUiThread`, so the view change happens on the UI thread
     * whatever thread the SDK callback arrives on. With a null activity it only logs, and the
     * container keeps its views.
     */
    final void clearContainer(Activity activity, final ViewGroup container) {
        if (activity == null) {
            Ut.logE(ByteStrings.decode(new byte[]{}, new byte[]{}));
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    container.removeAllViews();
                }
            }
        });
    }

    /**
     * Best-effort fullscreen setup. Every failure is caught and printed, so a window that refuses
     * a change may stay partly configured.
     */
    public static void fullActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // On API 28 and above, the short-edges cutout mode lets content draw into a display
            // cutout. Older versions instead drop the title bar and set the fullscreen flag.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            } else {
                // Caught on its own so that `FLAG_FULLSCREEN` is still applied when the title
                // feature can no longer be requested.
                try {
                    activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);     // throws once the content view is set
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Applied on both branches: a stable fullscreen layout with the navigation bar hidden.
            activity.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isReady() {
        // Nothing is preloaded, so readiness does not depend on any state.
        return true;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String posId,
                     JSONObject config, IHNAdListener listener) {
        super.load(activity, container, posId, config, listener);
        // No ad is fetched here; the listener hears `onAdReady` right away, and fetching waits
        // until `show()`.
        if (listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    public void show(Activity activity, ViewGroup container, String posId,
                     JSONObject config, IHNAdListener listener) {
        super.show(activity, container, posId, config, listener);
        // The window is made fullscreen and the container emptied before the SDK starts, so a
        // previous splash's views do not stay on screen under the new one.
        fullActivity(activity);
        if (container != null) {
            container.removeAllViews();
        }
        this.posId = posId;
        // Initialization is asynchronous; the result arrives in `LoadCallback.onSuccess` or
        // `onFail`, which carries this call's arguments forward.
        Entry.initMimoSdk(activity, new LoadCallback(this, activity, posId, container, listener));
    }

    /**
     * Holds the arguments of one `show()` call until initialization finishes, and owns the
     * creation and loading of the `MMAdSplash`.
     */
    static class LoadCallback implements Entry.ResultCallback {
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
        public void onFail(String cause) {
            Ut.logD(splash.logMessage + ByteStrings.decode(new byte[]{}, new byte[]{}));
            if (listener != null) {
                // The SDK's failure cause is passed on as the `HNAdError` message; no ad object is
                // created on this path.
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
            // `onCreate` is called on the new splash before `load` is ever called on it.
            splash.splashAd.onCreate();

            DisplayMetrics metrics = activity.getResources()
                .getDisplayMetrics();
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            // The requested image size is the full display in pixels. For example, a 1080 by 2340
            // screen asks for width 1080 and height 2340.
            adConfig.imageHeight = metrics.heightPixels;
            adConfig.imageWidth = metrics.widthPixels;
            adConfig.splashAdTimeOut = 6000; // 开屏广告超时时间，单位ms
            // The ad is shown in the caller's activity and container rather than in a separate
            // screen.
            adConfig.setSplashActivity(activity);
            adConfig.setSplashContainer(container);

            Ut.wLoad(activity, ByteStrings.decode(new byte[]{}, new byte[]{}),
                ByteStrings.decode(new byte[]{}, new byte[]{}),
                HNAdType.SPLASH.getAdType(), posId, splash.config);

            // This uses `splash.posId`, while the report calls above use the callback's own
            // `posId`. Both hold the same value unless `show()` was called again in between.
            StateManager.getInstance()
                .load(activity, ByteStrings.decode(new byte[]{}, new byte[]{}),
                        ByteStrings.decode(new byte[]{}, new byte[]{}),
                        HNAdType.SPLASH.getAdType(), splash.posId, splash.config);
            // Called last, after the config is complete and the load reports are made; events for
            // this ad then arrive at the `InteractionListener`.
            splash.splashAd.load(adConfig, new InteractionListener(this));
        }

        /**
         * Each event logs and reports first, then notifies the caller's listener if there is one.
         * Close paths also empty the container.
         */
        static class InteractionListener implements MMAdSplash.SplashAdInteractionListener {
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

            /**
             * A skip is handled like a dismissal, so the caller receives `onAdDismissed` for both
             * ways the splash can end.
             */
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
                // The SDK error's text is appended to the log line.
                Ut.logD(loadCallback.splash.logMessage + ByteStrings.decode(new byte[]{}, new byte[]{}) + error);
                // A failure sends a fail report but no close report. The container is still
                // cleared, and the caller gets the SDK's error code and text.
                Ut.wOnFail(HNAdType.SPLASH.getAdType(), loadCallback.splash.posId, loadCallback.splash.config);
                loadCallback.splash.clearContainer(loadCallback.activity, loadCallback.container);
                if (loadCallback.listener != null) {
                    loadCallback.listener.onAdFailed(
                        new HNAdError(error.errorCode, error.toString()));
                }
            }
        }
    }
}
