package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

/**
 * 广告平台信息
 */
public class SdkInfo {
    @SerializedName("sn")
    private String sdkName;
    @SerializedName("sv")
    private String sdkVersion;

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
