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
public class FeedJobTest {
    @Test
    public void feedsShowAndHide() {
        GameMainActivity activity = TestSupport.startGame();
        View decor = activity.getWindow().getDecorView();
        Recorder.page().onMessage("feed&1&1");
        TestSupport.waitFor(() -> Recorder.shownAdViews(decor) == 1);
        Recorder.page().onMessage("feed&2&1");
        TestSupport.waitFor(() -> Recorder.shownAdViews(decor) == 2);
        Recorder.page().onMessage("feed&1&0");
        TestSupport.settle();
        assertEquals(1, Recorder.shownAdViews(decor));
        Recorder.page().onMessage("feed&2&0");
        TestSupport.settle();
        assertEquals(0, Recorder.shownAdViews(decor));

        // the ad service answers a load with no feed ad: the next request loads and shows one
        RelativeLayout parent = new RelativeLayout(activity);
        activity.addContentView(parent, new FrameLayout.LayoutParams(-1, -1));
        Feed feed = new Feed();
        Recorder recorder = new Recorder();
        feed.loading = true;
        new TemplateListener(new LoadCallback(feed, AdConstant.FEED_ID, activity, false, recorder)).onTemplateAdLoaded(Collections.emptyList());
        feed.show(activity, parent, AdConstant.FEED_ID, new JSONObject(), recorder);
        TestSupport.waitFor(() -> recorder.events.contains("show"));
    }
}
