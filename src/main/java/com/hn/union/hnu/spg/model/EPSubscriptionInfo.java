package com.hn.union.hnu.spg.model;

import org.json.JSONObject;

/**
 * 订阅信息
 */
public class EPSubscriptionInfo {
    private final JSONObject subscription;

    public EPSubscriptionInfo(JSONObject subscription) {
        this.subscription = subscription == null ? new JSONObject() : subscription;
    }

    @Override
    public String toString() {
        return "EPSubscriptionInfo" + subscription;
    }
}
