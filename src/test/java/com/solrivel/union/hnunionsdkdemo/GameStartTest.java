package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.hn.cc.config.ConfigManager;
import com.hn.union.TestSupport;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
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

        final List<String> failures = new ArrayList<>();
        HNCUnionSDK.login(activity, new IHNELoginResultListener() {
            @Override
            public void onFailure(String msg) {
                failures.add(msg);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
            }
        });
        TestSupport.waitFor(() -> failures.size() == 1);
        assertFalse(activity.isFinishing());
    }
}
