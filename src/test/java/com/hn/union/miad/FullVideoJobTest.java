package com.hn.union.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.TestSupport;
import com.solrivel.union.hnunionsdkdemo.AdConstant;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FullVideoJobTest {
    @Test
    public void fullVideosShowCloseAndBlockInterstitials() throws Exception {
        GameMainActivity activity = TestSupport.startGame();
        Recorder interstitial = Recorder.register(activity, AdConstant.INTERSTITIAL_ID);
        for (int i = 1; i <= 2; i++) {
            int shown = StateManager.count("onShow");
            Recorder.page().onMessage("full&" + i);
            assertTrue(GameMainActivity.isFull);
            Recorder.page().onMessage("inter&1");
            TestSupport.waitFor(() -> !GameMainActivity.isFull);
            assertEquals(shown + 1, StateManager.count("onShow"));
        }
        TestSupport.settle();
        assertEquals(Collections.emptyList(), interstitial.events);
    }
}
