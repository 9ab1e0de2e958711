package com.hn.union.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.hn.cc.config.KeyedAdConfig;
import com.hn.cc.config.AdManager;
import com.hn.channel.ChannelDelegate;
import com.hn.union.TestSupport;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.pri.core.HNAdEntryMgr;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.solrivel.union.hnunionsdkdemo.AdConstant;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleJobTest {
    @Test
    public void lifecycleReachesDelegateEntriesAndAdsAndRotationKeepsTheGame() {
        ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        GameMainActivity activity = controller.get();
        TestSupport.settle();
        final List<String> entryCalls = new ArrayList<>();
        HNAdEntryMgr.getEntries().put("recorder", new BaseEntry() {
            @Override
            public void onConfigurationChanged(Activity activity, Configuration configuration) {
                entryCalls.add("onConfigurationChanged");
            }
        });
        ChannelDelegate.calls.clear();

        // a rotation of the running game
        Configuration rotated = new Configuration(activity.getResources().getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        rotated.screenWidthDp = activity.getResources().getConfiguration().screenHeightDp;
        rotated.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
        assertNull(TestSupport.trapExit(() -> controller.configurationChange(rotated)));
        assertSame(activity, controller.get());
        assertFalse(activity.isDestroyed());
        assertEquals(List.of("onConfigurationChanged"), entryCalls);
        HNAdEntryMgr.getEntries().remove("recorder");

        Intent picker = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(picker, 7);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, null);
        HNCUnionSDK.onNewIntent(activity, new Intent());
        HNCUnionSDK.onApplicationLowMemory(activity.getApplication());
        assertEquals(List.of("onConfigurationChanged", "onActivityResult:7", "onNewIntent", "onApplicationLowMemory"),
                ChannelDelegate.calls);

        View decor = activity.getWindow().getDecorView();
        Recorder.page().onMessage("banner&1");
        TestSupport.waitFor(() -> Recorder.shownAdViews(decor) == 1);
        HNAd banner = AdManager.getInstance().getAd(AdConstant.BANNER_ID);
        AdManager.getInstance().destroyAll();
        assertEquals(0, Recorder.shownAdViews(decor));
        assertNotSame(banner, AdManager.getInstance().loadAd(activity, new KeyedAdConfig(AdConstant.BANNER_ID, HNAdType.BANNER), null));

        // a game activity started while another holds the ads gets ads of its own
        Recorder.idle(3100);
        GameMainActivity again = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        TestSupport.settle();
        Recorder.page().onMessage("banner&1");
        TestSupport.waitFor(() -> Recorder.shownAdViews(again.getWindow().getDecorView()) == 1);
    }
}
