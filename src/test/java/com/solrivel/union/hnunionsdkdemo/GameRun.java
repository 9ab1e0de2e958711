package com.solrivel.union.hnunionsdkdemo;

import static org.robolectric.Shadows.shadowOf;

import com.hn.union.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the demo game under Robolectric (the host) and feeds its page bridge the messages of
 * -Dgame.messages (separated by ';'), printing the log and every javascript: URL the page receives.
 * Not a test: surefire's default includes do not match it; run it with -Dtest=GameRun (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        TestSupport.startGame();
        JavaToJs bridge = (JavaToJs) shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs");
        for (String message : System.getProperty("game.messages", "").split(";")) {
            if (message.trim().isEmpty()) {
                continue;
            }
            System.out.println(">>> JavaToJs.onMessage(\"" + message.trim() + "\")");
            Integer exit = TestSupport.trapExit(() -> bridge.onMessage(message.trim()));
            // idle past the SDK's 3 s load throttle, printing each URL the page receives
            long end = System.currentTimeMillis() + 3500;
            TestSupport.waitFor(() -> {
                String url = shadowOf(GameMainActivity.webview).getLastLoadedUrl();
                if (url != null && url.startsWith("javascript:")) {
                    // forget it once printed, so that the same URL sent again prints again
                    ReflectionHelpers.setField(shadowOf(GameMainActivity.webview), "lastUrl", null);
                    System.out.println("<<< page: " + url);
                }
                return System.currentTimeMillis() > end;
            });
            if (exit != null) {
                System.out.println("<<< System.exit(" + exit + ")");
                return;
            }
        }
    }
}
