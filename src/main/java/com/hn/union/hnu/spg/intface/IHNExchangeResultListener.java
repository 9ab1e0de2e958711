package com.hn.union.hnu.spg.intface;

import java.util.List;

public interface IHNExchangeResultListener {
    void onSuccess(List<String> payCodes);

    void onFailure(String msg);
}
