package com.hn.union.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.TestSupport;
import com.solrivel.union.hnunionsdkdemo.AdConstant;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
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

        // repeat mode (the slot config's keys read true): the repeated shows end with the activity
        Entry.enabled = true;
        new Interstitial().show(activity, null, AdConstant.INTERSTITIAL_ID2, new JSONObject("{\"\":true}"), null);
        activity.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        int loads = StateManager.count("load");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(loads, StateManager.count("load"));
    }
}
