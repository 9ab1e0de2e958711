package com.hn.union.hnu.spg.model;

import org.json.JSONObject;

/**
 * 商品信息
 */
public class EPProductInfo {
    private final JSONObject product;

    public EPProductInfo(JSONObject product) {
        this.product = product == null ? new JSONObject() : product;
    }

    @Override
    public String toString() {
        return "EPProductInfo" + product;
    }
}
