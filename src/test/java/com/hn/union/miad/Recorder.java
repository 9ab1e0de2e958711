package com.hn.union.miad;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.hn.cc.config.AdCallback;
import com.hn.cc.config.BaseAdActivity;
import com.hn.union.TestSupport;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;
import com.solrivel.union.hnunionsdkdemo.JavaToJs;
import com.xiaomi.ad.mediation.MMAdView;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Test helper: records the events of one ad key, registered the way the game registers its callbacks. */
class Recorder implements AdCallback {
    final List<String> events = new ArrayList<>();

    static Recorder register(GameMainActivity activity, String key) throws Exception {
        Recorder recorder = new Recorder();
        Method method = BaseAdActivity.class.getDeclaredMethod("registerConfig", String.class, AdCallback.class);
        method.setAccessible(true);
        method.invoke(activity, key, recorder);
        return recorder;
    }

    /** The page's bridge, as the WebView holds it. */
    static JavaToJs page() {
        return (JavaToJs) shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs");
    }

    /** Shown ad views (the labelled bars the Xiaomi stand-in renders) under the given view. */
    static int shownAdViews(View view) {
        int count = view instanceof MMAdView && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shownAdViews(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    /** How many times the SDK logged this message. */
    static long logs(String message) {
        return ShadowLog.getLogsForTag("HNAdSDK").stream().filter(log -> message.equals(log.msg)).count();
    }

    /** Runs the main looper for the given wall-clock time (the adapters throttle loads by the wall clock). */
    static void idle(long millis) {
        long until = System.currentTimeMillis() + millis;
        TestSupport.waitFor(() -> System.currentTimeMillis() > until);
    }

    @Override
    public void onAdReady() {
        events.add("ready");
    }

    @Override
    public void onAdShow() {
        events.add("show");
    }

    @Override
    public void onAdFailed(HNAdError error) {
        events.add("failed " + error.getErrorCode());
    }

    @Override
    public void onAdClick() {
        events.add("click");
    }

    @Override
    public void onAdDismissed() {
        events.add("dismissed");
    }

    @Override
    public void onAdReward() {
        events.add("reward");
    }
}
