package com.hn.cc.config;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

/**
 * 一个广告平台的配置：平台名与 Base64 编码的初始化参数
 */
public class SdkConfig {
    @SerializedName("ak")
    private String appKey;
    @SerializedName("se")
    private String secret;
    @SerializedName("ty")
    private String sdkType;

    public String getAppKey() {
        return appKey;
    }

    public String getSecret() {
        return secret;
    }

    public String getDecodedSecret() {
        return secret == null ? "{}" : new String(Base64.decode(secret, Base64.DEFAULT));
    }

    public String getSdkType() {
        return sdkType;
    }
}
