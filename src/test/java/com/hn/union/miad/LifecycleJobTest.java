package com.hn.union.miad;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.hn.cc.config.AdManager;
import com.hn.union.TestSupport;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleJobTest {
    @Test
    public void lifecycleReachesEntryAndAds() {
        GameMainActivity activity = TestSupport.startGame();
        HNCUnionSDK.onNewIntent(activity, new Intent());
        HNCUnionSDK.onConfigurationChanged(activity, new Configuration());
        HNCUnionSDK.onActivityResult(activity, 7, 0, null);
        HNCUnionSDK.onApplicationLowMemory(activity.getApplication());
        assertEquals(1, Recorder.logs("miad onNewIntent"));
        assertEquals(1, Recorder.logs("miad onConfigurationChanged"));
        assertEquals(1, Recorder.logs("miad onActivityResult 7"));
        assertEquals(1, Recorder.logs("miad onApplicationLowMemory"));

        View decor = activity.getWindow().getDecorView();
        Recorder.page().onMessage("banner&1");
        TestSupport.waitFor(() -> Recorder.shownAdViews(decor) == 1);
        AdManager.getInstance().destroyAll();
        assertEquals(0, Recorder.shownAdViews(decor));
    }
}
