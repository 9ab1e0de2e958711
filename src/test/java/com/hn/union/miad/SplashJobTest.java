package com.hn.union.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.hn.union.TestSupport;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.pri.core.AdController;
import com.solrivel.union.hnunionsdkdemo.AdConstant;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {
    private final Recorder listener = new Recorder();
    private Activity activity;
    private HNSplashMgr splash;

    @Before
    public void createSplash() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        splash = HNSplashMgr.getInstance();
        splash.onCreate(activity, null);
        splash.setSplashEntryClsNm(GameMainActivity.class.getName());
        splash.createSplash(listener);
        splash.onResume(); // the splash activity forwards its onResume
    }

    @Test
    public void splashShowsDismissesAndJumpsToEntryClass() {
        splash.showSplash(AdConstant.SPLASH_ID);
        TestSupport.waitFor(() -> listener.events.contains("dismissed"));
        assertEquals(Arrays.asList("show", "dismissed"), listener.events);
        assertEquals(GameMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activityLifecycleReachesTheAdAndADismissWhilePausedJumpsOnResume() {
        splash.onPause();
        splash.showSplash(AdConstant.SPLASH_ID);
        TestSupport.waitFor(() -> listener.events.contains("dismissed"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        AdController loader = ReflectionHelpers.getField(ReflectionHelpers.getField(splash, "splashAd"), "loader");
        IHNAd ad = loader.currentAd;
        List<String> calls = new ArrayList<>();
        loader.currentAd = (IHNAd) Proxy.newProxyInstance(IHNAd.class.getClassLoader(), new Class<?>[]{IHNAd.class}, (proxy, method, args) -> {
            if (method.getName().startsWith("on")) calls.add(method.getName());
            return method.invoke(ad, args);
        });

        splash.onResume();
        assertEquals(GameMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        splash.onPause();
        splash.onRestart();
        splash.onSaveInstanceState(new Bundle());
        splash.onDestroy();
        assertEquals(Arrays.asList("onResume", "onPause", "onRestart", "onSaveInstanceState", "onDestroy"), calls);
    }
}
