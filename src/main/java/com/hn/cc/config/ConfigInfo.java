package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 广告平台配置
 */
public class ConfigInfo {
    @SerializedName("sc")
    private List<SdkConfig> sdkConfigs;

    public List<SdkConfig> getSdkConfigs() {
        return sdkConfigs;
    }
}
