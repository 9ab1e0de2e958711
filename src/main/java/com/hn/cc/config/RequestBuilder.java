package com.hn.cc.config;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;

import org.json.JSONObject;

/**
 * 构建发往服务端的请求数据
 */
class RequestBuilder {
    private static JSONObject base(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("pk", context.getPackageName());
            json.put("gi", ConfigManager.getConfig().getGroupId());
            json.put("ve", ConfigManager.getConfig().getSettings().getVersion());
            json.put("ai", Ut.getAndroidID(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    private static String with(Context context, String key, Object bean) {
        JSONObject json = base(context);
        try {
            if (bean != null) {
                json.put(key, new JSONObject(Ut.toJson(bean)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    static String build(Context context) {
        return base(context).toString();
    }

    static String buildResult(Context context, ResultInfo info, ConfigManager config) {
        return with(context, "ri", info);
    }

    static String buildConfig(Context context, AdConfigHolder holder) {
        return with(context, "ah", holder);
    }

    static String buildAd(Context context, AdInfo info) {
        return with(context, "ad", info);
    }

    static String buildRequest(Context context, ConfigManager config) {
        return with(context, "st", config.getSettings());
    }

    static String buildHeaders(Context context, ConfigManager config) {
        return with(context, "st", config.getSettings());
    }
}
