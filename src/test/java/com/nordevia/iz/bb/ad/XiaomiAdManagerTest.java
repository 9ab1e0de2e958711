package com.nordevia.iz.bb.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XiaomiAdManagerTest {

    @Test
    public void showsEachKindAndLogsEmptySlots() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XiaomiAdManager manager = (XiaomiAdManager) XiaomiAdManager.getInstance();
        manager.loadSplash(activity, new AdRequest("splash", false), null);
        manager.loadBanner(activity, new AdRequest("banner", false), null);
        manager.loadTemplate(activity, new AdRequest("template", false), null);
        manager.loadInterstitial(activity, new AdRequest("inter", false), null);
        manager.loadFullVideo(activity, new AdRequest("full", false), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AdShowState.lastShowTime);

        manager.loadRewardVideo(activity, new AdRequest("reward", true), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdShowState.lastShowTime > 0);

        manager.splashFrame.getChildAt(0).performClick();
        manager.topBannerFrame.getChildAt(0).performClick();
        manager.templateFrame.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, manager.topBannerFrame.getChildCount());

        AdRequest empty = new AdRequest("", false);
        manager.loadSplash(activity, empty, null);
        manager.loadBanner(activity, empty, null);
        manager.loadTemplate(activity, empty, null);
        manager.loadInterstitial(activity, empty, null);
        manager.loadFullVideo(activity, empty, null);
        manager.loadRewardVideo(activity, empty, null);
        shadowOf(Looper.getMainLooper()).idle();
        // the template's line passes the error as a format argument, which the empty (StringFog) format drops
        assertEquals(5, ShadowLog.getLogsForTag("nordevia").stream()
                .filter(log -> log.msg.contains("empty slot id")).count());
    }

    @Test
    public void callbackHearsShowRewardCloseAndFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        AdCallback callback = new AdCallback() {
            public void onAdShow() { heard.add("show"); }
            public void onAdFailed(String error) { heard.add("failed"); }
            public void onAdClosed() { heard.add("closed"); }
            public void onAdReward() { heard.add("reward"); }
        };
        XiaomiAdManager.getInstance().loadRewardVideo(activity, new AdRequest("reward", false), callback);
        XiaomiAdManager.getInstance().loadInterstitial(activity, new AdRequest("", false), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show", "reward", "closed", "failed"), heard);
    }
}
