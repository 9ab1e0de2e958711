package com.hn.union.miad;

import static org.robolectric.Shadows.shadowOf;

import com.hn.cc.config.AdManager;
import com.hn.union.TestSupport;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.pri.core.AdController;
import com.solrivel.union.hnunionsdkdemo.AdConstant;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoJobTest {
    /** Whether the reward video that the game's first reward key holds has an ad loaded. */
    private static boolean firstVideoLoaded() {
        try {
            Field engine = HNAd.class.getDeclaredField("engine");
            engine.setAccessible(true);
            AdController controller = (AdController) engine.get(AdManager.getInstance().getAd(AdConstant.REWARDVIDEO_ID));
            return ((RewardVideo) controller.currentAd).adLoaded;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void rewardReachesPage(String message) {
        GameMainActivity.webview.loadUrl("about:blank");
        Recorder.page().onMessage(message);
        TestSupport.waitFor(() -> "javascript:onMessage(1)".equals(shadowOf(GameMainActivity.webview).getLastLoadedUrl()));
    }

    @Test
    public void rewardReachesPageAndVideoReloads() {
        TestSupport.startGame();
        TestSupport.waitFor(RewardVideoJobTest::firstVideoLoaded); // preloaded at the start
        Recorder.idle(3100); // the adapter drops reward video loads within 3 s of the last one
        rewardReachesPage("reward&1");
        TestSupport.waitFor(RewardVideoJobTest::firstVideoLoaded); // loaded again after it closed
        Recorder.idle(3100);
        rewardReachesPage("reward&2");
    }
}
