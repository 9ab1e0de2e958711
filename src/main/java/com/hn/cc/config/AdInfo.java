package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

/**
 * 广告信息请求
 */
public class AdInfo {
    @SerializedName("pi")
    private String posId;
}
