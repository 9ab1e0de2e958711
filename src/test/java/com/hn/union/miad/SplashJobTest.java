package com.hn.union.miad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.hn.union.TestSupport;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.solrivel.union.hnunionsdkdemo.AdConstant;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {
    @Test
    public void splashShowsDismissesAndJumpsToEntryClass() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HNSplashMgr splash = HNSplashMgr.getInstance();
        Recorder listener = new Recorder();
        splash.onCreate(activity, null);
        splash.setSplashEntryClsNm(GameMainActivity.class.getName());
        splash.createSplash(listener);
        splash.onResume(); // the splash activity forwards its onResume
        splash.showSplash(AdConstant.SPLASH_ID);
        TestSupport.waitFor(() -> listener.events.contains("dismissed"));
        assertEquals(Arrays.asList("show", "dismissed"), listener.events);
        assertEquals(GameMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
