package com.hn.cc.config;

import org.json.JSONObject;

public interface JsonResultListener {
    void onSuccess(JSONObject body);

    void onFailure(String msg);
}
