package com.hn.cc.config;

import com.hn.union.hnu.spg.model.DetailedPayInfo;

public interface PayCallback {
    void onSuccess(DetailedPayInfo payInfo);

    void onFailure(String msg);
}
