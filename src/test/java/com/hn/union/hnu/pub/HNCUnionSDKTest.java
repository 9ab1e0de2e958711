package com.hn.union.hnu.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hn.channel.ChannelDelegate;
import com.hn.union.TestSupport;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNExchangeResultListener;
import com.hn.union.hnu.spg.intface.IHNProductListResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.hn.union.hnu.spg.tool.EPTool;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Payment, login and the channel delegate, through HNCUnionSDK as a game calls it. */
@RunWith(RobolectricTestRunner.class)
public class HNCUnionSDKTest {
    private final List<String> answers = Collections.synchronizedList(new ArrayList<>());
    private Activity activity;

    @Before
    public void setUp() {
        ChannelDelegate.calls.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private IHNEPayResultListener payListener(final String name) {
        return new IHNEPayResultListener() {
            @Override
            public void onCancel() {
                answers.add(name + ":cancel");
            }

            @Override
            public void onFailure(String msg) {
                answers.add(name + ":failure");
            }

            @Override
            public void onSuccess(PaymentResultInfo data) {
                answers.add(name + ":success");
            }
        };
    }

    @Test
    public void payChecksItsInfoAllowsOneAtATimeAndFailsWithoutServer() {
        HNCUnionSDK.pay(activity, new PayInfo("", "order-1"), payListener("noCode"));
        HNCUnionSDK.pay(activity, new PayInfo("coins", null), payListener("noOrder"));
        assertEquals(List.of("noCode:failure", "noOrder:failure"), answers);

        HNCUnionSDK.pay(activity, new PayInfo("coins", "order-1"), payListener("first"));
        HNCUnionSDK.pay(activity, new PayInfo("coins", "order-2"), payListener("second"));
        assertEquals("second:failure", answers.get(2));

        TestSupport.waitFor(() -> answers.size() == 4);
        assertEquals("first:failure", answers.get(3));
        // the server step is over: a new pay is taken again
        HNCUnionSDK.pay(activity, new PayInfo("coins", "order-3"), payListener("third"));
        TestSupport.waitFor(() -> answers.size() == 5);
        assertEquals("third:failure", answers.get(4));
        assertFalse(ChannelDelegate.calls.toString(), ChannelDelegate.calls.toString().contains("pay:"));
    }

    @Test
    public void productAndSubscriptionQueriesAnswerTheirListeners() {
        HNCUnionSDK.obtainProductInfoList(activity, new IHNProductListResultListener() {
            @Override
            public void onSuccess(List<EPProductInfo> products) {
                answers.add("products:success");
            }

            @Override
            public void onFailure(String msg) {
                answers.add("products:failure");
            }
        });
        TestSupport.waitFor(() -> answers.size() == 1);
        for (String query : new String[]{"status", "records"}) {
            IHNQuerySubsResultListener listener = new IHNQuerySubsResultListener() {
                @Override
                public void onFailure(String msg) {
                    answers.add(query + ":failure");
                }

                @Override
                public void onSuccess(List<EPSubscriptionInfo> data) {
                    answers.add(query + ":success");
                }
            };
            if (query.equals("status")) {
                HNCUnionSDK.querySubscriptionStatus(activity, listener);
            } else {
                HNCUnionSDK.querySubscriptionRecords(activity, listener);
            }
        }
        TestSupport.waitFor(() -> answers.size() == 3);
        assertEquals(List.of("products:failure", "status:failure", "records:failure"), answers);
    }

    @Test
    public void exchangeFailsWithoutServerAndMissingOrdersAskTheDelegate() {
        HNCUnionSDK.exchangeReward(activity, "order-1", new IHNExchangeResultListener() {
            @Override
            public void onSuccess(List<String> payCodes) {
                answers.add("exchange:success");
            }

            @Override
            public void onFailure(String msg) {
                answers.add("exchange:failure");
            }
        });
        HNCUnionSDK.checkMissingOrders(activity, new IMissingRewardResultListener() {
            @Override
            public void onFailure(String msg) {
                answers.add("missing:" + msg);
            }

            @Override
            public void onSuccess(PaymentResultInfo data) {
                answers.add("missing:success");
            }
        });
        TestSupport.waitFor(() -> answers.size() == 2);
        assertTrue(answers.toString(), answers.containsAll(List.of("exchange:failure", "missing:no missing order")));
        assertTrue(ChannelDelegate.calls.contains("checkMissingOrders"));
    }

    @Test
    public void loginAnswersTheSameGuestUserOfThisDeviceEachTime() {
        final List<UserInfo> users = new ArrayList<>();
        IHNELoginResultListener listener = new IHNELoginResultListener() {
            @Override
            public void onFailure(String msg) {
                answers.add("login:failure");
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                users.add(userInfo);
            }
        };
        HNCUnionSDK.login(activity, listener);
        HNCUnionSDK.login(activity, listener);
        TestSupport.waitFor(() -> users.size() == 2);
        assertEquals(users.get(0).getUserId(), users.get(1).getUserId());
        assertTrue(users.get(0).getUserId().endsWith(EPTool.getAndroidID(activity)));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void eventsAndLevelsReachTheDelegate() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("k", "v");
        HNCUnionSDK.onEvent(activity, "open");
        HNCUnionSDK.onEventObject(activity, "shop", params);
        HNCUnionSDK.onEventValue(activity, "coins", params, 5);
        HNCUnionSDK.onEventPoint(activity, "point", new JSONObject("{\"a\":1}"));
        HNCUnionSDK.onEventPurchase(activity, "buy", "sku", "coins", "CNY", 6, "alipay", "o1", true, 1);
        HNCUnionSDK.startLevel("1");
        HNCUnionSDK.finishLevel("1");
        HNCUnionSDK.failLevel("2");
        HNCUnionSDK.reportUserGameInfoData(activity, params);
        TestSupport.settle();

        assertEquals(List.of("onEvent:open", "onEventObject:shop{k=v}", "onEventValue:coins{k=v}5",
                "onEventPoint:point{\"a\":1}", "onEventPurchase:buy,6", "startLevel:1", "finishLevel:1",
                "failLevel:2", "reportUserGameInfoData:{k=v}"), ChannelDelegate.calls);
    }

    @Test
    public void delegateFeaturesAnswer() throws Exception {
        assertEquals("level_reward", HNCUnionSDK.getCustomParams().getJSONObject("dt").getJSONArray("it")
                .getJSONObject(0).getString("k"));
        HNCUnionSDK.showClDialog();
        assertEquals("hn_demo", HNCUnionSDK.getChannelId());
        HNCUnionSDK.clickGameView(1);
        HNCUnionSDK.jumpToComment(activity);
        HNCUnionSDK.jumpSpecialArea(activity);
        TestSupport.settle();
        assertEquals(List.of("showClDialog", "jumpToComment", "jumpSpecialArea"), ChannelDelegate.calls);
    }

    @Test
    public void quitGoesToTheDelegateAndItsAnswersReachTheGame() {
        IHNQuitResultListener listener = new IHNQuitResultListener() {
            @Override
            public void onCancel() {
                answers.add("cancel");
            }

            @Override
            public void onQuit() {
                answers.add("quit");
            }
        };
        HNCUnionSDK.quit(activity, listener);
        ChannelDelegate.setQuitConfirmed(false);
        HNCUnionSDK.quit(activity, listener);
        ChannelDelegate.setQuitConfirmed(true);
        TestSupport.settle();

        assertEquals(List.of("quit", "cancel"), answers);
        assertEquals(List.of("quit", "quit"), ChannelDelegate.calls);
    }
}
