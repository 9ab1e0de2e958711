package com.hn.union.miad;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.hn.union.TestSupport;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    }
}
