package com.hn.cc.config;

import android.content.Context;

import org.json.JSONObject;

/**
 * 把埋点与付费事件交给渠道代理中同名的方法
 */
public class EventTracker {
    public static void trackJsonEvent(Context context, String event, JSONObject params) {
        ReflectiveInvoker.callDelegate("onEventPoint", new Class[]{Context.class, String.class, JSONObject.class},
                context, event, params);
    }

    public static void trackDetailedEvent(Context context, String event, String detail1, String detail2,
                                          String detail3, int value, String detail4, String detail5,
                                          boolean flag, int extraValue) {
        ReflectiveInvoker.callDelegate("onEventPurchase", new Class[]{Context.class, String.class, String.class,
                        String.class, String.class, int.class, String.class, String.class, boolean.class, int.class},
                context, event, detail1, detail2, detail3, value, detail4, detail5, flag, extraValue);
    }
}
