package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 自定义数据
 */
public class ConfigResult {
    @SerializedName("dt")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("it")
        private List<Map<String, String>> items;

        public List<Map<String, String>> getItems() {
            return items;
        }
    }
}
