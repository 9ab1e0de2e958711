package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.hn.union.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameExitTest {

    @Test
    public void exitMessageQuitsThroughTheBackKeyPath() {
        GameMainActivity activity = TestSupport.startGame();
        JavaToJs bridge = (JavaToJs) shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs");

        Integer status = TestSupport.trapExit(() -> bridge.onMessage("exit"));

        assertEquals(Integer.valueOf(0), status);
        assertTrue(activity.isFinishing());
    }
}
