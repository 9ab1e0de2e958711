package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

public interface IMissingRewardResultListener {
    void onFailure(String msg);

    void onSuccess(PaymentResultInfo data);
}
