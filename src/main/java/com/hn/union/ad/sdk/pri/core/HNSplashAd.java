/*
 * Wraps an AdController for a splash ad in one activity. The host forwards its lifecycle
 * callbacks, which pass through to the controller, and the inner listener relays ad events to the
 * caller's listener. After the ad fails or is dismissed, this object starts the activity class
 * returned by the controller's getAdClass and finishes the current one. The jumpPending flag is
 * set by onResume and cleared by onPause, so a dismissal while the activity is paused only arms it
 * and the next onResume does the launch. The jumped flag limits this to one launch.
 */
package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.hn.cc.config.StringDecoder;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNSplashAd {
    private AdController loader;
    private IHNAdListener adListener;
    /**
     * True between onResume and onPause, or after a dismissal armed it; tryJumpToTarget reads it
     * to decide whether to launch now or wait for the next resume.
     */
    private boolean jumpPending;
    /**
     * Set on the first launch so that later failures, dismissals or resumes never start the target
     * a second time.
     */
    private boolean jumped;
    private Activity activity;

    public HNSplashAd(Activity activity, ViewGroup viewGroup, IHNAdListener adListener) {
        this.activity = activity;
        this.adListener = adListener;
        // The listener is an inner instance, so its callbacks reach this object's adListener and
        // jump methods directly.
        this.loader = new AdController(activity, viewGroup, this.new ECSplashListener(),
                HNAdType.SPLASH);
    }

    public void onResume() {
        if (loader != null) {
            loader.dispatchResume();
        }
        // Trace: a dismissal during pause finds the flag false (onPause cleared it) and sets it to
        // true, so this resume launches. On a normal first resume the flag is false and nothing
        // happens; it is then set so that a dismissal arriving while the activity is in front
        // launches at once.
        if (jumpPending) {
            tryJumpToTarget();
        }
        this.jumpPending = true;
    }

    public void onPause() {
        if (loader != null) {
            loader.dispatchPause();
        }
        // Clearing here makes a dismissal that arrives while the activity is paused only arm the
        // flag instead of launching right away.
        this.jumpPending = false;
    }

    public void onRestart() {
        if (loader != null) {
            loader.dispatchRestart();
        }
    }

    public void onDestroy() {
        if (loader != null) {
            loader.dispatchDestroy();
        }
    }

    public void onStart() {
        if (loader != null) {
            loader.dispatchStart();
        }
    }

    public void onStop() {
        if (loader != null) {
            loader.dispatchStop();
        }
    }

    public void onBackPressed() {
        if (loader != null) {
            loader.dispatchBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        if (loader != null) {
            loader.dispatchConfigChanged(configuration);
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        if (loader != null) {
            loader.dispatchSaveState(bundle);
        }
    }

    public void onNewIntent(Intent intent) {
        if (loader != null) {
            loader.dispatchNewIntent(intent);
        }
    }

    // Consumes the back and home keys while the splash is shown.
    public boolean shouldInterceptKey(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME;
    }

    public void notifyStatus(String entryClassName) {
        if (loader != null) {
            loader.setCurrentAdId(entryClassName);
        }
    }

    /**
     * Same as sendEvent with a null sceneId.
     */
    public void reportEvent(String scenario) {
        sendEvent(scenario, null);
    }

    public void sendEvent(String scenario, String sceneId) {
        if (loader != null) {
            // Logs the scenario and the controller before asking the controller to load or show.
            Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + scenario + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader);
            loader.loadOrShow(scenario, sceneId);
        }
    }

    public void sendMessage(String sceneId) {
        if (loader != null) {
            loader.applyScenario(sceneId);
        }
    }

    // The first call only arms the flag; the jump happens on the next call.
    private void tryJumpToTarget() {
        if (this.jumpPending) {
            jumpToTarget();
        } else {
            this.jumpPending = true;
        }
    }

    private void jumpToTarget() {
        Class<?> adClass = loader.getAdClass();
        // With a null ad class nothing happens, and jumped stays false, so a later call can still
        // launch once the class is available.
        if (adClass != null && !this.jumped) {
            this.jumped = true;
            // The intent is built on the application context, and the current activity is finished
            // right after starting the target.
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), adClass));
            this.activity.finish();
        }
    }

    class ECSplashListener implements IHNAdListener {
        boolean showing;
        boolean dismissed;

        ECSplashListener() {
        }

        @Override
        public void onAdReady() {
            if (HNSplashAd.this.adListener != null) {
                HNSplashAd.this.adListener.onAdReady();
            }
        }

        @Override
        public void onAdShow() {
            // showing and dismissed are always flipped together, on show, failure and dismissal.
            this.showing = true;
            this.dismissed = false;
            if (HNSplashAd.this.adListener != null) {
                HNSplashAd.this.adListener.onAdShow();
            }
        }

        @Override
        public void onAdFailed(HNAdError error) {
            // A failure launches at once, without checking jumpPending, and before the caller's
            // listener is told.
            HNSplashAd.this.jumpToTarget();
            this.showing = false;
            this.dismissed = true;
            if (HNSplashAd.this.adListener != null) {
                HNSplashAd.this.adListener.onAdFailed(error);
            }
        }

        @Override
        public void onAdDismissed() {
            // The caller hears of the dismissal before the jump is tried, so its handler runs
            // before this activity may be finished.
            if (HNSplashAd.this.adListener != null) {
                HNSplashAd.this.adListener.onAdDismissed();
            }
            HNSplashAd.this.tryJumpToTarget();
            this.dismissed = true;
            this.showing = false;
        }

        @Override
        public void onAdClick() {
            if (HNSplashAd.this.adListener != null) {
                HNSplashAd.this.adListener.onAdClick();
            }
        }

        @Override
        public void onAdReward() {
            if (HNSplashAd.this.adListener != null) {
                HNSplashAd.this.adListener.onAdReward();
            }
        }
    }
}
