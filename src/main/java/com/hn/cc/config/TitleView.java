package com.hn.cc.config;

import android.content.Context;
import android.widget.TextView;

/**
 * 对话框标题：总是处于焦点状态，以便超长标题滚动显示
 */
public class TitleView extends TextView {
    public TitleView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
