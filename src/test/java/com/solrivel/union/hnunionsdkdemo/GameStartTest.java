package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    @Test
    public void starts() {
        GameMainActivity activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        assertNotNull(GameMainActivity.webview);
    }
}
