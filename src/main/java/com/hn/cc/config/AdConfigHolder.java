package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

/**
 * 广告参数请求
 */
public class AdConfigHolder {
    @SerializedName("gi")
    private String groupId;
}
