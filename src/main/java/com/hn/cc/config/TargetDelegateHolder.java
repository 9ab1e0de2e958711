package com.hn.cc.config;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.tool.EPTool;

/**
 * 加载渠道代理：AndroidManifest 的 meta-data 指定其类名，只创建一次
 */
public class TargetDelegateHolder {
    static final String META_DATA_KEY = "hn_target_delegate";
    private static ITargetDelegate delegate;
    private static boolean loaded;

    public static synchronized ITargetDelegate loadDelegate(Context context) {
        if (!loaded && context != null) {
            loaded = true;
            String className = EPTool.getMetaDataFromApplication(context, META_DATA_KEY, null);
            if (!Ut.isStringEmpty(className)) {
                delegate = (ITargetDelegate) Ut.newInstance(context.getClassLoader(), className, new Class[]{}, new Object[]{});
            }
        }
        return delegate;
    }

    public static ITargetDelegate getDelegate() {
        return delegate;
    }
}
