package com.hn.cc.config;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;

import org.json.JSONObject;

/**
 * 广告配置：向服务端请求，服务端没有返回时使用保存的或默认的配置
 */
public class AdConfigLoader {
    private static final String PREFS_NAME = "hn_ad_config";
    /** 默认配置中各请求类型对应的节：1 广告平台，2 广告位，5 自定义数据 */
    private static final String[] SECTIONS = {null, "cf", "ad", null, null, "cd", null};

    public static void loadAdConfig(Context context, AdListener<ConfigInfo> listener) {
        request(1, context, null, listener);
    }

    public static void loadAdParams(Context context, AdListener<ReportBody> listener) {
        request(3, context, new JSONObject(), listener);
    }

    static void request(int type, Context context, JSONObject params, AdListener<?> listener) {
        TaskExecutor.getInstance().execute(new AdLoader().new RequestTask(type, context, params, listener, true));
    }

    public static boolean saveConfig(Context context, int type, String body, String key) {
        Ut.setStringParam(context, PREFS_NAME, type + key, body, 1);
        return true;
    }

    /**
     * 上次保存的广告平台配置，或随应用发布的默认配置
     */
    public static String loadConfig(Context context, int type, JSONObject params) {
        if (1 == type) {
            String saved = Ut.getStringParam(context, PREFS_NAME, "1", null, 1);
            if (!Ut.isStringEmpty(saved)) {
                return saved;
            }
        }
        String section = type > 0 && type < SECTIONS.length && SECTIONS[type] != null
                ? ConfigManager.getConfig().getSection(SECTIONS[type]) : null;
        if (2 == type && section != null) {
            // 广告位配置按广告位 id（ResultInfo 的 message）查找
            try {
                JSONObject ad = new JSONObject(section).optJSONObject(params.optString("r2"));
                return ad == null ? null : ad.toString();
            } catch (Exception e) {
                return null;
            }
        }
        return section;
    }
}
