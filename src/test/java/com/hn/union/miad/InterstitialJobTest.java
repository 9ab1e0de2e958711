package com.hn.union.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hn.union.TestSupport;
import com.solrivel.union.hnunionsdkdemo.AdConstant;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterstitialJobTest {
    @Test
    public void interstitialsShowDismissFailAndPreload() throws Exception {
        GameMainActivity activity = TestSupport.startGame();
        String[] ids = {AdConstant.INTERSTITIAL_ID, AdConstant.INTERSTITIAL_ID2, AdConstant.INTERSTITIAL_ID3, AdConstant.INTERSTITIAL_ID4};
        Recorder[] recorders = new Recorder[4];
        for (int i = 0; i < 4; i++) {
            recorders[i] = Recorder.register(activity, ids[i]);
        }

        // preload: the first interstitial that is not ready is loaded, the others are left alone
        Recorder.page().onMessage("yujiazai");
        TestSupport.waitFor(() -> activity.interstitialAd.isReady());
        assertFalse(activity.interstitialAd2.isReady());

        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                Recorder.idle(3100); // the adapter drops interstitial loads within 3 s of the last one
            }
            Recorder recorder = recorders[i];
            Recorder.page().onMessage("inter&" + (i + 1));
            TestSupport.waitFor(() -> recorder.events.contains("dismissed"));
            assertTrue(recorder.events.toString(), recorder.events.contains("show"));
        }

        // id 4 is empty: the request fails and nothing is shown
        Recorder.page().onMessage("inter&4");
        TestSupport.waitFor(() -> !recorders[3].events.isEmpty());
        assertEquals(Arrays.asList("failed 105"), recorders[3].events);
    }
}
