package com.hn.union.miad;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.hn.union.TestSupport;
import com.solrivel.union.hnunionsdkdemo.AdConstant;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BannerJobTest {
    @Test
    public void bannerShowsAndHides() {
        GameMainActivity activity = TestSupport.startGame();
        View decor = activity.getWindow().getDecorView();
        Recorder.page().onMessage("banner&1");
        TestSupport.waitFor(() -> Recorder.shownAdViews(decor) == 1);
        Recorder.page().onMessage("banner&0");
        TestSupport.settle();
        assertEquals(0, Recorder.shownAdViews(decor));

        // a relative layout that the game put into its content frame; the ad service first answers a load with no banner
        RelativeLayout parent = new RelativeLayout(activity);
        activity.addContentView(parent, new FrameLayout.LayoutParams(-1, -1));
        Banner banner = new Banner();
        Recorder recorder = new Recorder();
        banner.loading = true;
        new BannerListener(new BannerAdLoader(banner, AdConstant.BANNER_ID, activity, false, recorder)).onBannerAdLoaded(Collections.emptyList());
        banner.show(activity, parent, AdConstant.BANNER_ID, new JSONObject(), recorder);
        TestSupport.waitFor(() -> recorder.events.contains("show"));
    }
}
