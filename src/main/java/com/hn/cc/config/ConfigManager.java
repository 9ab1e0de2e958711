package com.hn.cc.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hn.union.ad.sdk.Ut;

import org.json.JSONObject;

/**
 * SDK 默认配置：随应用发布在 assets 中，服务端没有下发配置时使用
 */
public class ConfigManager {
    static final String ASSET_NAME = "hn_sdk_config.json";
    private static final ConfigManager instance = new ConfigManager();
    private JSONObject root = new JSONObject();
    private Settings settings;

    public static ConfigManager getConfig() {
        return instance;
    }

    public void loadFromAssets(Context context) {
        try {
            java.io.InputStream in = context.getAssets().open(ASSET_NAME);
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            in.close();
            root = new JSONObject(new String(bytes, 0, read, "UTF-8"));
            settings = Ut.toBean(root.optString("st", "{}"), Settings.class);
        } catch (Exception e) {
            Ut.logE("loadFromAssets: " + e);
        }
    }

    /**
     * 默认配置中的一节（JSON 文本），没有时返回 null
     */
    String getSection(String name) {
        Object section = root.opt(name);
        return section == null ? null : section.toString();
    }

    public Settings getSettings() {
        return settings == null ? new Settings() : settings;
    }

    public String getGroupId() {
        return getSettings().getGroupId();
    }

    /**
     * 配置中 key 对应的值，没有时返回 key 本身
     */
    public String getString(String key) {
        String value = TextUtils.isEmpty(key) ? null : root.optString(key, null);
        return TextUtils.isEmpty(value) ? key : value;
    }

    /**
     * 开屏超时时间（毫秒）
     */
    public int getLong(Context context) {
        return getSettings().splashTimeout;
    }

    public static class Settings {
        @SerializedName("gi")
        private String groupId;
        @SerializedName("ve")
        private String version;
        @SerializedName("so")
        private int splashTimeout;

        public String getGroupId() {
            return groupId;
        }

        public String getVersion() {
            return version;
        }
    }
}
