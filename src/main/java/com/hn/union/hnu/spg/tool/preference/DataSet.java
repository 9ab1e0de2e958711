/*
 * Writes typed values into a SharedPreferences file named by autoKeyName, as text that DataGet
 * parses back. Each setter turns its value into a string by concatenation (true becomes "true",
 * 2.5 becomes "2.5") and hands it to putValue. putValue checks its arguments and calls
 * PreferenceUtil.writeValue with the flag as text. Each write also stores that flag for the file,
 * and later reads succeed only with the same flag.
 */
package com.hn.union.hnu.spg.tool.preference;

import android.content.Context;

import com.hn.cc.config.StringDecryptor;

/**
 * 向SharePreference中存放数据
 */
public class DataSet {
    /**
     * Does nothing when context, either name or value is null, or when a name is empty; an empty
     * value is still written. Storage exceptions are swallowed, so callers get no sign of failure.
     */
    private static synchronized void putValue(Context context,
                                              String autoKeyName, String keyName, String value, int flag) {
        if (context == null || autoKeyName == null || "".equals(autoKeyName)
                || keyName == null || "".equals(keyName) || value == null) {
            return;
        }
        try {
            PreferenceUtil.writeValue(context, autoKeyName, keyName, value, ""
                    + flag);
        } catch (Exception e) {
        }
    }

    // 清除节点
    public static void clearNode(Context context, String autoKeyName,
                                 String keyName, int flag) {
        // putValue rejects null, so clearing writes a decrypted constant instead; readValue
        // returns null when it meets its own decrypted constant.
        putValue(context, autoKeyName, keyName,
                StringDecryptor.decrypt(new byte[]{},new byte[]{}), flag);
    }

    public static void setBoolParam(Context context, String autoKeyName,
                                    String keyName, boolean value, int flag) {
        putValue(context, autoKeyName, keyName, "" + value, flag);
    }

    public static void setCharParam(Context context, String autoKeyName,
                                    String keyName, char value, int flag) {
        putValue(context, autoKeyName, keyName, "" + value, flag);
    }

    public static void setDoubleParam(Context context, String autoKeyName,
                                      String keyName, double value, int flag) {
        putValue(context, autoKeyName, keyName, "" + value, flag);
    }

    public static void setFloatParam(Context context, String autoKeyName,
                                     String keyName, float value, int flag) {
        putValue(context, autoKeyName, keyName, "" + value, flag);
    }

    public static void setIntParam(Context context, String autoKeyName,
                                   String keyName, int value, int flag) {
        putValue(context, autoKeyName, keyName, "" + value, flag);
    }

    public static void setLongParam(Context context, String autoKeyName,
                                    String keyName, long value, int flag) {
        putValue(context, autoKeyName, keyName, "" + value, flag);
    }

    public static void setStringParam(Context context, String autoKeyName,
                                      String keyName, String value, int flag) {
        putValue(context, autoKeyName, keyName, value, flag);
    }
}
