package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

/**
 * 广告位请求的结果：广告位 id 与其配置
 */
public class ResultHolder {
    @SerializedName("n")
    private String name;
    @SerializedName("b")
    private ReportBody body;

    public String getName() {
        return name;
    }

    public ReportBody getBody() {
        return body;
    }
}
