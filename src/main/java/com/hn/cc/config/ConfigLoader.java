package com.hn.cc.config;

import android.content.Context;

/**
 * 自定义数据请求
 */
public class ConfigLoader {
    public static void loadConfig(Context context, AdListener<ConfigResult> listener) {
        AdConfigLoader.request(5, context, null, listener);
    }
}
