package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.hn.cc.config.ConfigManager;
import com.hn.union.TestSupport;
import com.hn.union.ad.sdk.pri.core.HNAdEntryMgr;
import com.hn.channel.ChannelDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void startLoadsPageWithBridgeAndShippedConfig() {
        GameMainActivity activity = TestSupport.startGame();

        assertSame(activity, GameMainActivity.mGameMainActivity);
        assertEquals("file:///android_asset/index.html", shadowOf(GameMainActivity.webview).getLastLoadedUrl());
        assertNotNull(shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs"));
        assertEquals("hn_demo", ConfigManager.getConfig().getGroupId());
        assertNotNull(activity.interstitialAd4);
        assertTrue(HNAdEntryMgr.getEntries().get("miad") instanceof com.hn.union.miad.Entry);

        // the channel delegate was told of the start and asked to log in
        assertTrue(ChannelDelegate.calls.toString(), ChannelDelegate.calls.containsAll(
                List.of("attachBaseContext", "onApplicationCreate", "onMainActivityCreate", "login")));
        assertFalse(activity.isFinishing());
    }
}
