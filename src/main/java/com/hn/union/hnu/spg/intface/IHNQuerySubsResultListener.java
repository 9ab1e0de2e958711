package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.EPSubscriptionInfo;

import java.util.List;

public interface IHNQuerySubsResultListener {
    void onFailure(String msg);

    void onSuccess(List<EPSubscriptionInfo> data);
}
