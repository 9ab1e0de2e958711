package com.hn.cc.config;

public interface ResultListener {
    void onSuccess();

    void onFailure(String msg);
}
