package com.hn.cc.config;

import com.hn.union.hnu.spg.model.EPProductInfo;

import java.util.List;

public interface ProductListCallback {
    void onSuccess(List<EPProductInfo> products);

    void onFailure(String msg);
}
