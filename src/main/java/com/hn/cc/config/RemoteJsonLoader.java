package com.hn.cc.config;

import com.hn.union.hnu.spg.tool.LogTool;

import org.json.JSONObject;

/**
 * 功能开关参数：渠道代理声明了 getCustomParams 时取其结果，否则取默认配置中的自定义数据
 */
public class RemoteJsonLoader {
    public static JSONObject loadRemoteJson() {
        Object params = ReflectiveInvoker.callDelegate("getCustomParams", new Class[]{});
        if (params instanceof JSONObject) {
            return (JSONObject) params;
        }
        try {
            String section = ConfigManager.getConfig().getSection("cd");
            return section == null ? null : new JSONObject(section);
        } catch (Exception e) {
            LogTool.e("loadRemoteJson: " + e);
            return null;
        }
    }
}
