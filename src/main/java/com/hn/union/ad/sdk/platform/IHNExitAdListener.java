package com.hn.union.ad.sdk.platform;

public interface IHNExitAdListener {
    void onSuccess();

    void onFail();
}
