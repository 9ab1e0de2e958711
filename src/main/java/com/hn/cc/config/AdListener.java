package com.hn.cc.config;

public interface AdListener<T> {
    void onResult(T result);
}
