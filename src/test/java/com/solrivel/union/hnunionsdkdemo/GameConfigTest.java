package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.hn.union.TestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {

    @Test
    public void configMessageSendsShippedCustomDataToPage() throws Exception {
        TestSupport.startGame();
        JavaToJs bridge = (JavaToJs) shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs");

        bridge.onMessage("config");
        TestSupport.waitFor(() -> shadowOf(GameMainActivity.webview).getLastLoadedUrl().startsWith("javascript:Listener("));

        String url = shadowOf(GameMainActivity.webview).getLastLoadedUrl();
        JSONObject data = new JSONObject(url.substring("javascript:Listener(".length(), url.length() - 1));
        assertTrue(data.toString(), data.getJSONArray("it").length() > 0);
        assertTrue(url, url.contains("level_reward"));
    }
}
