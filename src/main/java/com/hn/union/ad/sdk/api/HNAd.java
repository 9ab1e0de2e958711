/*
 * Wraps one AdController per ad type behind a simple facade for the host Activity. The constructor
 * picks or builds a container view and creates the controller on the UI thread. Load, show,
 * scenario and visibility requests are then posted to the UI thread and passed to that controller.
 * Lifecycle callbacks and the feed listener go straight to it on the calling thread. Calls made
 * before the controller exists do nothing.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hn.cc.config.StringDecoder;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdFeedAdDataListener;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.pri.core.AdController;

import java.util.Map;

public class HNAd {
    private Activity activity;
    /**
     * Set only in initAd, so until the UI-thread init has run, checkNetwork has no listener to
     * notify.
     */
    private IHNAdListener listener;
    private AdController engine;
    private HNAdType type;
    /**
     * Static, so it is shared by every HNAd; checkNetwork sets it to true when the device is
     * offline.
     */
    private static boolean failed;
    /**
     * Static, so all instances share one dialog, which lets showDialog keep a single dialog on
     * screen.
     */
    private static AlertDialog dialog;

    /**
     * If this runs off the UI thread, setup is posted. Later runOnUiThread calls from the same
     * thread queue behind it and find the engine ready. Unposted calls such as onPause or isReady
     * may still see it as null.
     */
    public HNAd(Activity activity, ViewGroup parent, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.type = type;
        activity.runOnUiThread(() -> {
            ViewGroup parentContainer = createContainer(parent, type);
            initAd(activity, parentContainer, listener, type);
        });
    }

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this(activity, null, listener, type);
    }

    /**
     * Same as showAd(posId, scene) with a null scene.
     */
    public void showAd(final String posId) {
        showAd(posId, null);
    }

    /**
     * The network check runs on the calling thread before the request is posted. Going offline
     * reports a failure, but loadOrShow is still posted.
     */
    public void showAd(final String posId, final String scene) {
        checkNetwork(activity);
        activity.runOnUiThread(() -> {
            if (engine != null) {
                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + engine.getAdType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + posId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(engine));
                engine.loadOrShow(posId, scene);
            }
        });
    }

    /**
     * When offline, this reports error code 1011 to the listener and marks the shared failed flag.
     * A reward video also shows a long Toast.
     */
    private boolean checkNetwork(final Activity activity) {
        if (!Ut.isNetConnect(activity)) {
            if (null != listener) {
                listener.onAdFailed(new HNAdError(1011, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            failed = true;
            if (HNAdType.REWARDVIDEO == type) {
                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                return true;
            } else if (HNAdType.REWARDVIDEO != type) {
                return true;
            }
            failed = true;
            return false;
        }
        return true;
    }

    /**
     * Stores the listener before building the AdController, so checkNetwork and the engine share
     * the same callback target.
     */
    private void initAd(final Activity activity, final ViewGroup parentContainer,
                        IHNAdListener listener,
                        HNAdType type) {
        this.listener = listener;
        this.engine = new AdController(activity, parentContainer, listener, type);
    }

    /**
     * A caller-supplied parent is used as is. Otherwise a full-screen RelativeLayout is laid over
     * the window's decor view.
     */
    private ViewGroup createContainer(final ViewGroup parent, final HNAdType type) {
        if (null != parent) {
            return parent;
        }
        ViewGroup root = new RelativeLayout(activity);
        ViewGroup contentView = root;
        // For BANNER and INTERSTITIAL, the ad goes into a wrap-content child of the overlay. With
        // no layout rules, that child sits at the top-left. Every other type uses the full-screen
        // overlay itself as its container.
        switch (type) {
            case BANNER:
                RelativeLayout.LayoutParams bannerParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                contentView = new RelativeLayout(activity);
                root.addView(contentView, bannerParam);
                break;
            case INTERSTITIAL:
                RelativeLayout.LayoutParams interstitialParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                contentView = new RelativeLayout(activity);
                root.addView(contentView, interstitialParam);
                break;
            default:
                break;
        }

        // The overlay is added to the decor view, so it covers the whole window, including areas
        // outside the content view.
        View activityContent = activity.getWindow().getDecorView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup) activityContent).addView(root, layoutParams);
        return contentView;
    }

    /**
     * Does nothing if the shared dialog is already showing, so repeated calls never stack dialogs.
     */
    private static void showDialog(Context context, String alertTitle, String errorMsg, String button1, OnButtonClickListener listener, String lastButton) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(alertTitle);
        builder.setMessage(errorMsg);
        // Back presses and outside taps cannot dismiss it; only its two buttons close it.
        builder.setCancelable(false);
        // The negative button runs the optional callback first and then dismisses. The positive
        // button only dismisses.
        builder.setNegativeButton(button1, (di, which) -> {
            if (listener != null) {
                listener.onButtonClick();
            }
            dialog.dismiss();
        }).setPositiveButton(lastButton, (di, which) -> dialog.dismiss());
        dialog = builder.create();
        dialog.show();
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    /**
     * Builds a dialog whose action button starts an Intent for the decoded action string.
     */
    private static void showLinkDialog(Context context) {
        showDialog(
                context,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), new OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        try {
                            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The Intent starts only if some activity resolves it. Any exception
                            // is printed and swallowed, so the dialog still closes.
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Posted to the UI thread, so it runs after any setup still queued from the constructor.
     */
    public void entryAdScenario(final String scenario) {
        activity.runOnUiThread(() -> {
            if (engine != null) {
                engine.applyScenario(scenario);
            }
        });
    }

    /**
     * 是否有广告数据
     */
    public boolean isReady() {
        // False while the engine is still unset, for example just after construction from a
        // background thread.
        return engine != null && engine.isAdReady();
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Same network check as showAd, but loads through the controller's permission-aware load path
     * without showing.
     */
    public void loadAd(String posId) {
        checkNetwork(activity);
        activity.runOnUiThread(() -> {
            if (null != engine) {
                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + engine.getAdType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + posId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(engine));
                engine.loadAfterPermission(posId);
            }
        });
    }

    /**
     * Skips the network check entirely; the extras map is handed to the controller unchanged.
     */
    public void loadAndShowAd(String posId, Map<String, String> extras) {
        activity.runOnUiThread(() -> {
            if (null != engine) {
                engine.loadAndShow(posId, extras);
            }
        });
    }

    /**
     * Unlike the load methods, these lifecycle forwards run on the caller's thread, so the host
     * should call them from its own Activity callbacks.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (null != engine) {
            engine.dispatchConfigChanged(newConfig);
        }
    }

    public void onDestroy() {
        if (null != engine) {
            engine.dispatchDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (null != engine) {
            engine.dispatchNewIntent(intent);
        }
    }

    public void onPause() {
        if (null != engine) {
            engine.dispatchPause();
        }
    }

    public void onRestart() {
        if (null != engine) {
            engine.dispatchRestart();
        }
    }

    public void onResume() {
        if (null != engine) {
            engine.dispatchResume();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (null != engine) {
            engine.dispatchSaveState(outState);
        }
    }

    public void onStart() {
        if (null != engine) {
            engine.dispatchStart();
        }
    }

    public void onStop() {
        if (null != engine) {
            engine.dispatchStop();
        }
    }

    /**
     * 信息流广告数据监听
     */
    public void setFeedAdDataListener(IHNAdFeedAdDataListener listener) {
        // Not posted to the UI thread; a listener set before the engine exists is dropped, not
        // kept for later.
        if (null != engine) {
            engine.setFeedListener(listener);
        }
    }

    /**
     * 设置广告的显示状态
     */
    public void setVisibility(final boolean visible) {
        // Posted, so a visibility change queued right after construction still reaches the engine.
        activity.runOnUiThread(() -> {
            if (null != engine) {
                engine.setAdVisible(visible);
            }
        });
    }
}
