package com.hn.union.miad;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.hn.union.TestSupport;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    }
}
