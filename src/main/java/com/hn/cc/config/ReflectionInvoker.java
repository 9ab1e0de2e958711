/*
 * Finds a class and a public method taking an int by name through reflection, and calls it
 * statically with timeoutMs. Any failure, such as a missing class or method, is caught and
 * printed, so callers never see an exception.
 */
package com.hn.cc.config;

import java.lang.reflect.Method;

public class ReflectionInvoker {
    public static void invoke(int timeoutMs) {
        try {
            Class<?> targetClass = Class.forName(
                    StringDecryptor.decrypt(
                            new byte[] {},
                            new byte[] {}));
            Method method = targetClass.getMethod(
                    StringDecryptor.decrypt(
                            new byte[] {},
                            new byte[] {}),
                    int.class);
            if (method != null) {
                method.invoke(targetClass, timeoutMs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
