package com.hn.cc.config;

public interface DialogViewListener {
    void onDismiss();
}
