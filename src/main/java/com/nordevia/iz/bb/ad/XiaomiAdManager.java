/*
 * Loads and shows splash, banner, interstitial, full-screen video, reward video and template ads
 * through the mediation SDK, one `AdLoader` method per kind. Each method builds an `MMAdConfig`,
 * creates a loader for the request's slot id, calls `onCreate` and then `load`. Its loaded
 * callback keeps the first returned ad in a field and shows it at once. SDK events are logged,
 * passed to the optional `AdCallback`, and shows and clicks are reported to `AdSdkLoader`. Splash,
 * banner and template ads render into frames inside one shared `RelativeLayout`, `bannerRoot`,
 * which `prepareBannerRoot` lays over the activity content, so it must run before any `prepare*`
 * frame method adds a child to it.
 */
package com.nordevia.iz.bb.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hn.union.ad.sdk.api.HNAdType;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class XiaomiAdManager implements AdLoader {

    /**
     * Created eagerly when the class loads, so the null check in `getInstance` only builds a new
     * object if this public field has been set to null from outside.
     */
    public static AdLoader instance = new XiaomiAdManager();

    public static final String TEXT_A = StringDecoder2.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_B = StringDecoder2.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_C = StringDecoder2.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_D = StringDecoder2.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_E = StringDecoder2.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_F = StringDecoder2.decode(new byte[]{}, new byte[]{});
    /**
     * Bound to the main looper, so the teardown runnables posted from banner and template click
     * callbacks run `destroy` and `removeAllViews` on the UI thread whatever thread delivered the
     * click.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the template ad inside `bannerRoot`; it is reused across loads and emptied by
     * `prepareTemplateFrame` each time.
     */
    public FrameLayout templateFrame;
    /**
     * Holds the splash ad and fills `bannerRoot`; it is reused and emptied on each splash load.
     */
    public FrameLayout splashFrame;
    /**
     * Holds the banner ad at the top-left of `bannerRoot`; it is emptied on each banner load and
     * after a banner click.
     */
    public FrameLayout topBannerFrame;
    /**
     * Full-window `RelativeLayout` overlay, created once and re-added to whichever activity lacks
     * it; every ad frame in this class is a direct child of it.
     */
    public ViewGroup bannerRoot;


    //全屏视频
    public MMFullScreenInterstitialAd fullVideo;
    /**
     * The interstitial and full-video paths use the same SDK types but separate fields, so loading
     * one kind does not destroy an ad held by the other.
     */
    public MMAdFullScreenInterstitial fullVideoLoader;

    //插屏视频
    public MMFullScreenInterstitialAd interstitial;
    public MMAdFullScreenInterstitial interstitialLoader;


    /**
     * Shown template ad, kept so the next `loadTemplate` or a click can destroy it before it is
     * replaced.
     */
    public MMTemplateAd template;
    public MMAdTemplate templateLoader;

    /**
     * The banner currently shown; `loadBanner` destroys and clears it before requesting another,
     * so at most one banner is held here at a time.
     */
    public MMBannerAd banner;
    public MMAdBanner bannerLoader;

    public MMAdSplash splashLoader;

    //激励视频
    public MMRewardVideoAd rewardVideo;
    /**
     * A new loader is created for every reward request and stored here, replacing the previous
     * reference.
     */
    public MMAdRewardVideo rewardLoader;


    /**
     * Synchronized on the class, so two threads that find the field null cannot each install a
     * different instance.
     */
    public synchronized static AdLoader getInstance() {
        if (instance == null) {
            instance = new XiaomiAdManager();
        }
        return instance;
    }

    /**
     * Depth-first search by identity through every descendant of `parent`, returning at the first
     * match; `parent` itself is never compared, and an empty group gives false.
     */
    public final boolean containsView(ViewGroup parent, View child){
        for(int i = 0; i < parent.getChildCount(); i ++) {
            View v = parent.getChildAt(i);
            if (v == child) {
                return true;
            }else if (v instanceof ViewGroup) {
                // 如果这个View是ViewGroup,递归查找
                if (containsView((ViewGroup)v, child))
                    return true;
            }
        }
        return false;
    }

    /**
     * Searches from the decor view's root, so views added with `addContentView` are found. A view
     * attached to a different activity's window gives false for this one.
     */
    public boolean isViewAttached(Activity activity, View child){
        ViewGroup parentView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        return containsView(parentView, child);
    }

    /**
     * Builds child params that pin a view to the top-left or top-right of `root`, and returns null
     * for a null root or any group type other than the three handled.
     */
    public ViewGroup.LayoutParams buildLayoutParams(ViewGroup root,boolean alignRight){
            ViewGroup.LayoutParams rootParams = null;
            if(root == null){
                return null;
            }
            // For FrameLayout and LinearLayout only the gravity carries the alignment, for example
            // `TOP|RIGHT` when `alignRight` is true.
            if ( root instanceof FrameLayout) {
                rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((FrameLayout.LayoutParams)rootParams).gravity = Gravity.TOP  | (alignRight ? Gravity.RIGHT : Gravity.LEFT);
            }else if (root instanceof LinearLayout) {
                rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout.LayoutParams)rootParams).gravity = Gravity.TOP  | (alignRight ? Gravity.RIGHT : Gravity.LEFT);
            }else if(root instanceof RelativeLayout) {
                // Requires `root`'s own layout params to already be `RelativeLayout.LayoutParams`,
                // because they are cast and edited in place. With any other type the cast throws,
                // and with null params `addRule` throws.
                RelativeLayout.LayoutParams rootRLParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
                // Besides building the child params, this branch also moves `root` itself within
                // its parent: centered horizontally, at the top, and to the chosen side.
                rootRLParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rootParams = viewParams;
                rootRLParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rootRLParams.addRule(alignRight ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
                // The returned params carry the same top and side rules, so the child sits in the
                // same corner of `root` that `root` takes in its own parent.
                viewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                viewParams.addRule(alignRight ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            }
            return rootParams;
    }

    /**
     * Ensures `bannerRoot` exists and is attached to this activity's window; any exception is
     * logged and swallowed, so callers go on even if attaching failed.
     */
    public final void prepareBannerRoot(Activity activity) {
        try {
            // Created only once, with the context of the first activity passed in; later
            // activities reuse the same view object.
            if (bannerRoot == null) {
                bannerRoot = new RelativeLayout(activity);
                // These params are only a placeholder; `addContentView` below supplies the params
                // actually used when the view is attached.
                bannerRoot.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if(AdConfig.debugBackground)
                    bannerRoot.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{})));
                Logger.info(StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }

            // Checked on every call because the current activity can change between loads, and
            // `bannerRoot` must be in the window the ad is shown in.
            if(!isViewAttached(activity,bannerRoot)){
                Logger.info(StringDecoder2.decode(new byte[]{}, new byte[]{}));
                // A view can have only one parent, and adding one that still has a parent throws
                // `IllegalStateException`, so it is detached from the old activity's hierarchy
                // first.
                if (bannerRoot.getParent() != null) {
                    Logger.info(StringDecoder2.decode(new byte[]{}, new byte[]{}));
                    ((ViewGroup) bannerRoot.getParent()).removeView(bannerRoot);
                }
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Logger.info(StringDecoder2.decode(new byte[]{}, new byte[]{}));
                // `addContentView` stacks the overlay above the activity's existing content
                // instead of replacing it, so the app's layout stays underneath.
                activity.addContentView(bannerRoot, rootParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.getMessage());
        }
    }

    /**
     * Returns the template frame emptied of any previous ad and attached to `bannerRoot`, sized by
     * orientation. It expects `prepareBannerRoot` to have run; otherwise `addView` throws, the
     * error is logged, and the frame comes back unattached.
     */
    public final ViewGroup prepareTemplateFrame(Activity activity) {
        try {
            if(templateFrame == null) {
                templateFrame = new FrameLayout(activity);
            } else {
                // Clears views left by the previous template ad so the new one does not stack on
                // top of it.
                templateFrame.removeAllViews();
                Logger.info(StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            if(AdConfig.debugBackground)
              templateFrame.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{})));
            // When the frame is already in `bannerRoot`, it returns early and keeps the size set
            // at first attach; a rotation after that does not change the frame's size.
            if(templateFrame.getParent() != null && bannerRoot == templateFrame.getParent()){
                return templateFrame;
            }else if (templateFrame.getParent() != null) {
                ((ViewGroup) templateFrame.getParent()).removeView(templateFrame);
            }

            // Pinned to the top-right of the overlay; the top banner frame takes the top-left.
            RelativeLayout.LayoutParams feedParams  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            feedParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            feedParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            // Landscape on a 2400x1080 screen: width 1200 (half), height 180 (a sixth), no top
            // margin. Portrait on 1080x2400: full width, height 200, and it starts 200 px down
            // because the top margin is also a twelfth of the height.
            if(PackageUtils.isLandscape(activity)){
                feedParams.width = displayMetrics.widthPixels / 2;
                feedParams.height = displayMetrics.heightPixels / 6;
                feedParams.topMargin = 0;
            }else{
                feedParams.width  = ViewGroup.LayoutParams.MATCH_PARENT;
                feedParams.height = displayMetrics.heightPixels / 12;
                feedParams.topMargin = displayMetrics.heightPixels / 12;
            }
            // If `bannerRoot` is null, this throws; the catch logs it and the method still returns
            // the unattached frame.
            bannerRoot.addView(templateFrame,feedParams);
        }catch (Exception e){
            e.printStackTrace();
            Logger.error(e.toString());
        }
        return templateFrame;
    }

    /**
     * Same reuse, clear and attach steps as `prepareTemplateFrame`, but the frame goes to the
     * top-left of `bannerRoot`.
     */
    public final ViewGroup prepareTopBanner(Activity activity) {
        try {
            if(topBannerFrame == null) {
                topBannerFrame = new FrameLayout(activity);
            } else {
                topBannerFrame.removeAllViews();
                Logger.info(StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            if(AdConfig.debugBackground)
                topBannerFrame.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{})));

            // An already attached frame keeps its earlier params, so the landscape sizing below
            // applies only when the frame is first added, or after it is found under another
            // parent and moved back.
            if(topBannerFrame.getParent() != null && bannerRoot == topBannerFrame.getParent()){
                return topBannerFrame;
            }else if (topBannerFrame.getParent() != null) {
                ((ViewGroup) topBannerFrame.getParent()).removeView(topBannerFrame);
            }

            RelativeLayout.LayoutParams bannerParams  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            // On a 2400x1080 landscape screen this gives 1200x180 at the top-left, beside a
            // template frame of the same size at the top-right. In portrait the params stay full
            // width with content height.
            if(PackageUtils.isLandscape(activity)) {
                bannerParams.width = displayMetrics.widthPixels / 2;
                bannerParams.height = displayMetrics.heightPixels / 6;
            }
            bannerRoot.addView(topBannerFrame,bannerParams);
        }catch (Exception e){
            e.printStackTrace();
            Logger.error(e.toString());
        }
        return topBannerFrame;

    }

    /**
     * Same reuse pattern as the other frames, but the splash frame is laid out to fill
     * `bannerRoot` entirely.
     */
    public final ViewGroup prepareSplashContainer(Activity activity){
        try {
            if(splashFrame == null) {
                splashFrame = new FrameLayout(activity);
            } else {
                splashFrame.removeAllViews();
                Logger.info(StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            if(AdConfig.debugBackground)
                splashFrame.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, new byte[]{})));
            if(splashFrame.getParent() != null && bannerRoot == splashFrame.getParent()) {
                return splashFrame;
            }else if (splashFrame.getParent() != null) {
                ((ViewGroup) splashFrame.getParent()).removeView(splashFrame);
            }

            // MATCH_PARENT in both directions with no rules, so the splash covers the whole
            // overlay and therefore the activity content.
            RelativeLayout.LayoutParams splashParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bannerRoot.addView(splashFrame,splashParams);
        }catch (Exception e){
            e.printStackTrace();
            Logger.error(e.toString());
        }
        return splashFrame;
    }


    @Override
    public void loadSplash(Activity activity, AdRequest request, AdCallback callback) {

        prepareBannerRoot(activity);

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        // Both image sides are set to the screen height, for example 2400x2400 on a 1080x2400
        // portrait screen.
        mmAdConfig.imageHeight = mmAdConfig.imageWidth =  displayMetrics.heightPixels;
        // The SDK's splash timeout, in the SDK's own unit, is fixed here rather than taken from
        // the request.
        mmAdConfig.splashAdTimeOut = 6000;
        mmAdConfig.setSplashActivity(AdManager.getCurrentActivity());
        // `prepareSplashContainer` empties any earlier splash views and puts the frame in
        // `bannerRoot` before the SDK receives it.
        mmAdConfig.setSplashContainer(prepareSplashContainer(AdManager.getCurrentActivity()));

        // 创建开屏广告实例
        splashLoader = new MMAdSplash(AdManager.getCurrentActivity(), request.getSlotId());
        // Every loader in this class gets `onCreate` before `load`, and a fresh loader is made per
        // request.
        splashLoader.onCreate();
        splashLoader.load(mmAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                        request.getSlotId(),
                        StringDecoder2.decode(new byte[]{}, new byte[]{})));
                // A dismissal is the only splash event that reaches the caller as `onAdClosed`; a
                // skip is only logged in `onAdSkip`.
                if (callback != null) callback.onAdClosed();
            }

            @Override
            public void onAdShow() {
                Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                        request.getSlotId(),
                        StringDecoder2.decode(new byte[]{}, new byte[]{})));
                // The show is reported to `AdSdkLoader` before the caller's callback runs, so
                // reporting happens even when `callback` is null.
                AdSdkLoader.getInstance().reportShow(HNAdType.SPLASH.getAdType(),request.getSlotId(),AdInfo.fromRequest(request));
                if (callback != null) callback.onAdShow();
                // Only requests that ask for timing update the shared last-show timestamp; other
                // shows leave it untouched.
                if(request.needsTiming()) {
                    AdShowState.lastShowTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onError(MMAdError error) {
                Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                        request.getSlotId(),
                        StringDecoder2.decode(new byte[]{}, new byte[]{})) + error);
                // `String.valueOf` turns a null error into the text "null" instead of throwing.
                if (callback != null) callback.onAdFailed(String.valueOf(error));
            }

            @Override
            public void onAdSkip() {
                Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                        request.getSlotId(),
                        StringDecoder2.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onAdClicked() {
                Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                        request.getSlotId(),
                        StringDecoder2.decode(new byte[]{}, new byte[]{})));
                AdSdkLoader.getInstance().reportClick(HNAdType.SPLASH.getAdType(),request.getSlotId(),AdInfo.fromRequest(request));
            }

        });
    }

    @Override
    public void loadBanner(Activity activity, AdRequest request, AdCallback callback) {

        // Must run before `prepareTopBanner`, which adds its frame to `bannerRoot`.
        prepareBannerRoot(activity);

        // Destroys the previous banner before a new request, so an old banner does not stay on
        // screen beside the new one.
        if (banner != null) {
            banner.destroy();
            banner = null;
        }

        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        // Fixed image and view sizes, not derived from the screen, are sent with every banner
        // request.
        config.imageWidth = 640;
        config.imageHeight = 320;
        config.viewWidth = 600;
        config.viewHeight = 90;
        // `prepareTopBanner` empties the frame, so leftover views from an earlier banner are
        // removed before the new one renders.
        config.setBannerContainer(prepareTopBanner(AdManager.getCurrentActivity()));
        config.setBannerActivity(AdManager.getCurrentActivity());


        // 创建Banner广告实例
        bannerLoader = new MMAdBanner(AdManager.getCurrentActivity(), request.getSlotId());
        bannerLoader.onCreate();
        // 加载广告
        bannerLoader.load(config, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // Only the first ad of the list is used. Because `banner` was cleared at the
                // start, an empty or null list leaves it null, nothing is shown and the callback
                // gets no failure.
                if (list != null && list.size() > 0) {
                    banner = list.get(0);
                } else {
                    Logger.info(StringDecoder2.decode(new byte[]{}, new byte[]{}) + request.getSlotId() + StringDecoder2.decode(new byte[]{}, new byte[]{}));
                }
                if (banner != null) {
                    // Unlike the other ad kinds, the banner stamps the timestamp when it starts
                    // showing rather than in `onAdShow`.
                    if(request.needsTiming()) {
                        AdShowState.lastShowTime = System.currentTimeMillis();
                    }
                    banner.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdDismissed() {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            if (callback != null) callback.onAdClosed();
                        }

                        @Override
                        public void onAdShow() {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            AdSdkLoader.getInstance().reportShow(HNAdType.BANNER.getAdType(),request.getSlotId(),AdInfo.fromRequest(request));
                            if (callback != null) callback.onAdShow();
                        }

                        @Override
                        public void onAdClicked() {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            AdSdkLoader.getInstance().reportClick(HNAdType.BANNER.getAdType(),request.getSlotId(), AdInfo.fromRequest(request));

                            // After a click, the banner is torn down on the main thread:
                            // destroyed, its field cleared and its frame emptied. The caller gets
                            // no `onAdClosed` from this path.
                            getMainHandler(XiaomiAdManager.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads the field at run time through the static helpers, so
                                    // it acts on whatever banner is current when the runnable
                                    // runs.
                                    if (getBanner(XiaomiAdManager.this) != null) {
                                        getBanner(XiaomiAdManager.this).destroy();
                                        setBanner(XiaomiAdManager.this,null);
                                    }
                                    if (getTopBannerFrame(XiaomiAdManager.this) != null)
                                        getTopBannerFrame(XiaomiAdManager.this).removeAllViews();

                                }
                            });

                        }

                        @Override
                        public void onAdRenderFail(int code, String message) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})) + code + StringDecoder2.decode(new byte[]{}, new byte[]{}) + message);
                            // Only the SDK's message text reaches the caller; the code is logged
                            // but not passed on.
                            if (callback != null) callback.onAdFailed(message);
                        }
                    });
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                // A load failure reaches the caller as `onAdFailed`, the same as a render failure
                // after loading.
                Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                        request.getSlotId(),
                        StringDecoder2.decode(new byte[]{}, new byte[]{})) + error);
                if (callback != null) callback.onAdFailed(String.valueOf(error));
            }
        });

    }

    @Override
    public void loadInterstitial(Activity activity, AdRequest request, AdCallback callback) {

        // Interstitials are shown by the SDK on the activity passed to it, so this path does not
        // use `bannerRoot` or any frame.
        if (interstitial != null) {
            interstitial.onDestroy();
            interstitial = null;
        }

        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        // Image and view sizes are fixed at 1080x1920 in both orientations; only the orientation
        // flag follows the activity.
        config.imageWidth = 1080;
        config.imageHeight = 1920;
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        config.interstitialOrientation = PackageUtils.isLandscape(activity) ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        config.setInsertActivity(AdManager.getCurrentActivity());

        // 创建插屏广告实例
        interstitialLoader = new MMAdFullScreenInterstitial(AdManager.getCurrentActivity(), request.getSlotId());
        interstitialLoader.onCreate();
        // 加载广告
        interstitialLoader.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                // A null ad is logged and leaves `interstitial` null, because it was cleared
                // above; nothing is shown and the caller is not told.
                if (fullScreenInterstitialAd != null)
                    interstitial = fullScreenInterstitialAd;
                else
                    Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                            request.getSlotId(),
                            StringDecoder2.decode(new byte[]{}, new byte[]{})));
                if (interstitial != null) {
                    // The listener is set before `showAd`, so the first show event is already
                    // delivered to it.
                    interstitial.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            AdSdkLoader.getInstance().reportShow(HNAdType.INTERSTITIAL.getAdType(),request.getSlotId(),AdInfo.fromRequest(request));
                            if (callback != null) callback.onAdShow();
                            // The timestamp is taken when the ad is actually shown, not when it
                            // loaded.
                            if(request.needsTiming()) {
                                AdShowState.lastShowTime = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String message) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(), StringDecoder2.decode(new byte[]{}, new byte[]{})) + StringDecoder2.decode(new byte[]{}, new byte[]{}) + code +
                                            StringDecoder2.decode(new byte[]{}, new byte[]{}) + message);
                            // A render failure after a successful load still reaches the caller as
                            // `onAdFailed`, carrying the SDK's message.
                            if (callback != null) callback.onAdFailed(message);
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            AdSdkLoader.getInstance().reportClick(HNAdType.INTERSTITIAL.getAdType(),request.getSlotId(), AdInfo.fromRequest(request));
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            // The caller learns of the end only through `onAdClosed`; video
                            // complete and skip events are only logged.
                            if (callback != null) callback.onAdClosed();
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                        }
                    });
                    // The ad is shown on whatever activity is current when loading finishes, which
                    // may differ from the one passed to `loadInterstitial`.
                    interstitial.showAd(AdManager.getCurrentActivity());
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                        request.getSlotId(),
                        StringDecoder2.decode(new byte[]{}, new byte[]{})) + error);
                if (callback != null) callback.onAdFailed(String.valueOf(error));
            }
        });

    }

    /**
     * Follows the same flow as `loadInterstitial` but keeps its ad in `fullVideo` and reports
     * under the full-video type, so the two can be loaded independently.
     */
    @Override
    public void loadFullVideo(Activity activity, AdRequest request, AdCallback callback) {

        if (fullVideo != null) {
            fullVideo.onDestroy();
            fullVideo = null;
        }
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageWidth = 1080;
        config.imageHeight = 1920;
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        // The orientation is decided from the activity passed in, while the SDK is given
        // `AdManager.getCurrentActivity()`.
        config.interstitialOrientation = PackageUtils.isLandscape(activity) ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        config.setInsertActivity(AdManager.getCurrentActivity());

        // 创建全屏广告实例
        fullVideoLoader = new MMAdFullScreenInterstitial(AdManager.getCurrentActivity(), request.getSlotId());
        fullVideoLoader.onCreate();
        // 加载广告
        fullVideoLoader.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                // An empty load result is logged and nothing is shown; `fullVideo` stays null
                // because it was cleared above.
                if (fullScreenInterstitialAd != null)
                    fullVideo = fullScreenInterstitialAd;
                else
                    Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                            request.getSlotId(),
                            StringDecoder2.decode(new byte[]{}, new byte[]{})));

                if (fullVideo != null) {
                    fullVideo.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            AdSdkLoader.getInstance().reportShow(HNAdType.FULLVIDEO.getAdType(),request.getSlotId(), AdInfo.fromRequest(request));
                            if (callback != null) callback.onAdShow();

                            if(request.needsTiming()) {
                                AdShowState.lastShowTime = System.currentTimeMillis();
                            }

                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String message) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})) +
                                    StringDecoder2.decode(new byte[]{}, new byte[]{}) + code +
                                    StringDecoder2.decode(new byte[]{}, new byte[]{}) + message);
                            // Failure while rendering a loaded ad reaches the caller as
                            // `onAdFailed`, with the SDK message text.
                            if (callback != null) callback.onAdFailed(message);


                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            AdSdkLoader.getInstance().reportClick(HNAdType.FULLVIDEO.getAdType(),request.getSlotId(), AdInfo.fromRequest(request));

                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            if (callback != null) callback.onAdClosed();
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                        }
                    });
                    // Shown immediately once loaded; there is no separate show step for callers.
                    fullVideo.showAd(AdManager.getCurrentActivity());
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                        request.getSlotId(),
                        StringDecoder2.decode(new byte[]{}, new byte[]{})) + error);
                if (callback != null) callback.onAdFailed(String.valueOf(error));
            }
        });


    }

    /**
     * Does nothing, so the callback given here is never called.
     */
    @Override
    public void loadEmpty(Activity activity, AdRequest request, AdCallback callback) {
    }

    /**
     * Unlike the other full-screen paths, every step uses the `activity` argument rather than
     * `AdManager.getCurrentActivity()`.
     */
    @Override
    public void loadRewardVideo(Activity activity, AdRequest request, AdCallback callback) {

        // Any earlier reward ad is destroyed before a new one is requested.
        if (rewardVideo != null) {
            rewardVideo.destroy();
            rewardVideo = null;
        }

        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        // Reward amount sent to the SDK with the request.
        mmAdConfig.rewardCount = 5;
        mmAdConfig.setRewardVideoActivity(activity);

        // 创建激励视频广告实例
        rewardLoader = new MMAdRewardVideo(activity, request.getSlotId());
        rewardLoader.onCreate();
        // 加载广告
        rewardLoader.load(mmAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                        request.getSlotId(),
                        StringDecoder2.decode(new byte[]{}, new byte[]{})) + error);
                if (callback != null) callback.onAdFailed(String.valueOf(error));
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                // A null ad is logged and `rewardVideo` stays null, so nothing is shown and no
                // callback is made.
                if (rewardVideoAd != null)
                    rewardVideo = rewardVideoAd;
                else
                    Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                            request.getSlotId(),
                            StringDecoder2.decode(new byte[]{}, new byte[]{})));

                if (rewardVideo != null) {
                    rewardVideo.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            AdSdkLoader.getInstance().reportShow(HNAdType.REWARDVIDEO.getAdType(),request.getSlotId(), AdInfo.fromRequest(request));
                            if (callback != null) callback.onAdShow();

                            // The timestamp is updated only for requests that need timing, at the
                            // moment the video is shown.
                            if(request.needsTiming()) {
                                AdShowState.lastShowTime = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));

                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));

                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            // The reward is forwarded as soon as the SDK grants it, independent of
                            // the later close event.
                            if (callback != null) callback.onAdReward();
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})) + mmAdError);
                            // Errors during playback reach the caller as `onAdFailed` even though
                            // loading succeeded.
                            if (callback != null) callback.onAdFailed(String.valueOf(mmAdError));

                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            // Closing is reported separately from the reward, so a caller may get
                            // both `onAdReward` and `onAdClosed`.
                            if (callback != null) callback.onAdClosed();
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            AdSdkLoader.getInstance().reportClick(HNAdType.REWARDVIDEO.getAdType(),request.getSlotId(), AdInfo.fromRequest(request));

                        }
                    });
                    // Played at once on the activity that requested it.
                    rewardVideo.showAd(activity);
                }
            }
        });
    }

    @Override
    public void loadTemplate(Activity activity, AdRequest request, AdCallback callback) {

        // Must come before `prepareTemplateFrame`, which attaches its frame to `bannerRoot`.
        prepareBannerRoot(activity);

        // The previous template ad is destroyed, and its views are removed by
        // `prepareTemplateFrame`, before the next request.
        if (template != null) {
            template.destroy();
            template = null;
        }
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        // Passes the emptied, positioned frame to the SDK, which renders the template into it.
        mmAdConfig.setTemplateContainer(prepareTemplateFrame(activity));

        // 创建模板广告实例
        templateLoader = new MMAdTemplate(activity, request.getSlotId());
        templateLoader.onCreate();
        // 加载广告
        templateLoader.load(mmAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // Only the first template in the list is used; an empty list is logged and leaves
                // `template` null, so nothing is shown.
                if (list != null && list.size() > 0)
                    template = list.get(0);
                else
                    Logger.info(StringDecoder2.decode(new byte[]{}, new byte[]{}));

                if (template != null) {
                    template.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdRenderFailed() {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            // The SDK gives no message for this event, so a fixed text is passed
                            // to the caller.
                            if (callback != null) callback.onAdFailed("render failed");

                        }

                        @Override
                        public void onAdLoaded() {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                        }

                        @Override
                        public void onAdShow() {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            AdSdkLoader.getInstance().reportShow(HNAdType.FEED.getAdType(),request.getSlotId(), AdInfo.fromRequest(request));
                            if (callback != null) callback.onAdShow();

                            // Only requests that need timing update the shared last-show time.
                            if(request.needsTiming()) {
                                AdShowState.lastShowTime = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            // Dismissal reaches the caller as `onAdClosed`.
                            if (callback != null) callback.onAdClosed();
                        }

                        @Override
                        public void onError(MMAdError error) {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})) + error);
                            if (callback != null) callback.onAdFailed(String.valueOf(error));
                        }

                        @Override
                        public void onAdClicked() {
                            Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                                    request.getSlotId(),
                                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
                            AdSdkLoader.getInstance().reportClick(HNAdType.FEED.getAdType(),request.getSlotId(), AdInfo.fromRequest(request));

                            // As with banners, a click tears the template down on the main thread:
                            // destroyed, its field cleared and its frame emptied. No close
                            // callback is sent.
                            getMainHandler(XiaomiAdManager.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getTemplate(XiaomiAdManager.this) != null) {
                                         getTemplate(XiaomiAdManager.this).destroy();
                                         setTemplate(XiaomiAdManager.this,null);
                                    }
                                    if (getTemplateFrame(XiaomiAdManager.this) != null)
                                        getTemplateFrame(XiaomiAdManager.this).removeAllViews();
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // Here the error is joined to the second format argument, whereas the other
                // load-error handlers append it after formatting.
                Logger.info(String.format(StringDecoder2.decode(new byte[]{}, new byte[]{}),
                        request.getSlotId(),
                        StringDecoder2.decode(new byte[]{}, new byte[]{}) + error));
                if (callback != null) callback.onAdFailed(String.valueOf(error));
            }
        });
    }

    /**
     * Static accessors take the instance explicitly; the anonymous callbacks above use them to
     * read and clear the ad fields of the enclosing manager.
     */
    public static Handler getMainHandler(XiaomiAdManager context) {
        return context.mainHandler;
    }

    public static FrameLayout getTemplateFrame(XiaomiAdManager context) {
        return context.templateFrame;
    }

    public static MMRewardVideoAd getRewardVideo(XiaomiAdManager context) {
        return context.rewardVideo;
    }

    /**
     * Each setter stores the value and returns it unchanged, so it can be used inside an
     * expression.
     */
    public static MMRewardVideoAd setRewardVideo(XiaomiAdManager context,MMRewardVideoAd rewardVideo) {
        context.rewardVideo = rewardVideo;
        return rewardVideo;
    }

    public static MMBannerAd getBanner(XiaomiAdManager context) {
        return context.banner;
    }

    public static MMFullScreenInterstitialAd setInterstitial(XiaomiAdManager context, MMFullScreenInterstitialAd data) {
        context.interstitial = data;
        return data;
    }

    public static MMFullScreenInterstitialAd setFullVideo(XiaomiAdManager context, MMFullScreenInterstitialAd data) {
        context.fullVideo = data;
        return data;
    }

    public static FrameLayout getTopBannerFrame(XiaomiAdManager context) {
        return context.topBannerFrame;
    }

    public static MMFullScreenInterstitialAd getFullVideo(XiaomiAdManager context) {
        return context.fullVideo;
    }

    public static MMTemplateAd setTemplate(XiaomiAdManager context, MMTemplateAd data) {
        context.template = data;
        return data;
    }

    /**
     * Called with null from the banner click teardown to clear the banner after it is destroyed.
     */
    public static MMBannerAd setBanner(XiaomiAdManager context, final MMBannerAd data) {
        context.banner = data;
        return data;
    }

    /**
     * Read at run time by the template click teardown, so it returns whichever template is current
     * when the runnable runs.
     */
    public static MMTemplateAd getTemplate(XiaomiAdManager context) {
        return context.template;
    }

    public static MMFullScreenInterstitialAd getInterstitial(XiaomiAdManager context) {
        return context.interstitial;
    }
}
