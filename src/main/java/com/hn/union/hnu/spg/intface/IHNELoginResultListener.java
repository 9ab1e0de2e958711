package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

public interface IHNELoginResultListener {
    void onFailure(String msg);

    void onSuccess(UserInfo userInfo);
}
