package com.hn.cc.config;

/**
 * 渠道代理的屏蔽弹窗：交给代理中同名的方法
 */
public class ReflectionHelper {
    public static void initialize() {
        ReflectiveInvoker.callDelegate("showClDialog", new Class[]{});
    }

    public static boolean isAvailable() {
        return Boolean.TRUE.equals(ReflectiveInvoker.callDelegate("isShowBlock", new Class[]{}));
    }
}
