package com.hn.union.hnu.spg.model;

import org.json.JSONObject;

/**
 * 服务端下单返回的订单信息，交给渠道支付
 */
public class DetailedPayInfo {
    private final JSONObject order;

    public DetailedPayInfo(JSONObject order) {
        this.order = order == null ? new JSONObject() : order;
    }

    @Override
    public String toString() {
        return "DetailedPayInfo" + order;
    }
}
