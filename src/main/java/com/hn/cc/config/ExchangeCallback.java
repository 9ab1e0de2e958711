package com.hn.cc.config;

import java.util.ArrayList;

public interface ExchangeCallback {
    void onSuccess(ArrayList<String> payCodes);

    void onFailure(String msg);
}
