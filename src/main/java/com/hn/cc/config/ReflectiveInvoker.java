package com.hn.cc.config;

import android.content.Context;

import com.hn.union.hnu.spg.tool.LogTool;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * 把统计事件交给渠道代理中同名的方法，代理没有声明时只记录日志
 */
public class ReflectiveInvoker {

    /**
     * 调用代理声明的方法，返回其结果；没有代理或没有该方法时返回 null
     */
    static Object callDelegate(String name, Class<?>[] types, Object... args) {
        Object delegate = TargetDelegateHolder.getDelegate();
        if (delegate != null) {
            try {
                Method method = delegate.getClass().getMethod(name, types);
                return method.invoke(delegate, args);
            } catch (NoSuchMethodException e) {
                LogTool.i(name + " not declared by " + delegate.getClass().getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogTool.i(name + ": no delegate");
        }
        return null;
    }

    public static void recordEvent(Context context, String event) {
        callDelegate("onEvent", new Class[]{Context.class, String.class}, context, event);
    }

    public static void recordEventWithMap(Context context, String event, Map params) {
        callDelegate("onEventObject", new Class[]{Context.class, String.class, Map.class}, context, event, params);
    }

    public static void recordEventWithLevel(Context context, String event, Map params, int level) {
        callDelegate("onEventValue", new Class[]{Context.class, String.class, Map.class, int.class}, context, event, params, level);
    }

    public static void invokeFallback(String level) {
        callDelegate("startLevel", new Class[]{String.class}, level);
    }

    public static void invokeMessage(String level) {
        callDelegate("finishLevel", new Class[]{String.class}, level);
    }

    public static void invokeText(String level) {
        callDelegate("failLevel", new Class[]{String.class}, level);
    }
}
