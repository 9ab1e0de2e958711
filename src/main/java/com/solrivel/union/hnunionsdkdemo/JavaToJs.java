/*
 * Bridges a WebView page to the ad calls on GameMainActivity. The page calls onMessage with an
 * "&"-separated command whose first field picks the ad kind and whose later fields pick a slot or
 * visibility. Results go back to the page by loading javascript: URLs into
 * GameMainActivity.webview. Every path relies on static state on GameMainActivity, such as
 * mGameMainActivity, webview and isFull, being set before the page calls in.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;

import org.json.JSONObject;

public class JavaToJs {

    /**
     * For example, "banner&1" shows the banner and "feed&2&0" hides feed slot 2. A first field not
     * matched here is ignored. For banner, full and reward, any second field other than "1" takes
     * the second branch.
     */
    @JavascriptInterface
    public void onMessage(String message){
        Log.d("[AdManager]",message);
        String[] arr = message.split("&");
        if (arr[0].equals("banner")){
            if (arr[1].equals("1")){
                GameMainActivity.setBannerShow(true);
            }else {
                GameMainActivity.setBannerShow(false);
            }
        }else if (arr[0].equals("inter")){
            // While isFull is set, interstitial requests are dropped. A second field outside 1 to
            // 4 also does nothing.
            if (GameMainActivity.isFull){
                return;
            }
            if (arr[1].equals("1")){
                GameMainActivity.showInterstitialAd();
            }else if (arr[1].equals("2")) {
                GameMainActivity.showInterstitialAd2();
            }else if (arr[1].equals("3")) {
                GameMainActivity.showInterstitialAd3();
            }else  if (arr[1].equals("4")) {
                GameMainActivity.showInterstitialAd4();
            }
        }else if (arr[0].equals("full")){
            if (arr[1].equals("1")){
                GameMainActivity.showFullVideoAd();
            }else {
                GameMainActivity.showFullVideoAd2();
            }
        }else if (arr[0].equals("reward")){
          if (arr[1].equals("1")){
                GameMainActivity.showRewardVideoAd();
            }else {
                GameMainActivity.showRewardVideoAd2();
            }
        }else if (arr[0].equals("feed")){
            if (arr[1].equals("1")){
                // Only a third field of exactly "1" shows the feed; any other value hides it.
                GameMainActivity.setFeedShow1(arr[2].equals("1"));
            }else if (arr[1].equals("2")) {
                GameMainActivity.setFeedShow2(arr[2].equals("1"));
            }else if (arr[1].equals("3")) {

            }
        }else if (arr[0].equals("config")){
            requestCustomData();
        }else if (arr[0].equals("yujiazai")){
            yujiazai();
        }else if (arr[0].equals("exit")){
            GameMainActivity.mGameMainActivity.onExit();
        }

    }


    @JavascriptInterface
    public void send(final int state) {
        // WebView's loadUrl must run on the UI thread, while JavascriptInterface methods are
        // called off it, so the call is posted to the activity.
        GameMainActivity.mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, state 3 gives "javascript:onMessage(3)".
                String url = "javascript:onMessage("+state+")";
                GameMainActivity.webview.loadUrl(url);
            }
        });
    }



    public void requestCustomData() {
        Log.d("AdManager","requestCustomData");
        HNCUnionSDK.requestCustomData(GameMainActivity.mGameMainActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String s) {
                Log.d("[AdManager]",s);
                // The success payload is spliced in unquoted, so the page evaluates it as a
                // JavaScript expression, such as a JSON object. The failure text below is quoted
                // into a string literal instead.
                String url = "javascript:Listener("+s+")";
                GameMainActivity.webview.loadUrl(url);
            }

            @Override
            public void onFail(String s) {
                Log.d("[AdManager]",s);
                String url = "javascript:Listener("+JSONObject.quote(s)+")";
                GameMainActivity.webview.loadUrl(url);
            }
        });
    }

    /**
     * Starts at most one interstitial load per call. It checks the four slots in order, loads the
     * first that is not ready, then returns. With all four ready, nothing happens, so it takes
     * repeated calls to fill every slot.
     */
    public void yujiazai(){
        if (!GameMainActivity.mGameMainActivity.interstitialAd.isReady()) {
            GameMainActivity.mGameMainActivity.interstitialAd.loadAd(AdConstant.INTERSTITIAL_ID);
            return;
        }
        if (!GameMainActivity.mGameMainActivity.interstitialAd2.isReady()) {
            GameMainActivity.mGameMainActivity.interstitialAd2.loadAd(AdConstant.INTERSTITIAL_ID2);
            return;
        }
        if (!GameMainActivity.mGameMainActivity.interstitialAd3.isReady()) {
            GameMainActivity.mGameMainActivity.interstitialAd3.loadAd(AdConstant.INTERSTITIAL_ID3);
            return;
        }
        if (!GameMainActivity.mGameMainActivity.interstitialAd4.isReady()) {
            GameMainActivity.mGameMainActivity.interstitialAd4.loadAd(AdConstant.INTERSTITIAL_ID4);
            return;
        }
    }

}
