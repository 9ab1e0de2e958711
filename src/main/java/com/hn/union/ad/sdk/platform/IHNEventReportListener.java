package com.hn.union.ad.sdk.platform;

public interface IHNEventReportListener {
    void onSuccess(String result);

    void onFail(String msg);
}
