package com.hn.cc.config;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;

import org.json.JSONObject;

/**
 * 广告位配置请求
 */
public class AdSlotConfigRequest {
    public static void request(Context context, ResultInfo info, AdListener<ResultHolder> listener) {
        try {
            AdConfigLoader.request(2, context, new JSONObject(Ut.toJson(info)), listener);
        } catch (Exception e) {
            Ut.logE("request: " + e);
            listener.onResult(null);
        }
    }
}
