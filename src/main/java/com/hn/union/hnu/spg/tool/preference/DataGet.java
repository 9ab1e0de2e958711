/*
 * Reads typed values from a SharedPreferences file named by autoKeyName. Each getter calls
 * getStoredValue, which checks its arguments and asks PreferenceUtil.readValue for the raw string.
 * That call yields null unless the file's stored flag equals the flag passed in. The getter then
 * parses the string into its type and falls back to valueIfNull when the string is null or parsing
 * throws, so callers never see an exception. Values are expected in the text form DataSet writes,
 * so the same autoKeyName, keyName and flag must be used on both sides.
 */
package com.hn.union.hnu.spg.tool.preference;

import android.content.Context;
import android.text.TextUtils;

import com.hn.cc.config.StringDecryptor;

/**
 * 从SharePreference中获取的数据
 */
public class DataGet {

    /**
     * Returns null without touching storage when context is null or either name is null or empty.
     * Being static synchronized, it locks DataGet.class, so reads through this class run one at a
     * time; DataSet writes lock DataSet.class instead.
     */
    private static synchronized String getStoredValue(Context context,
                                                      String autoKeyName, String keyName, int flag) {
        String value = null;
        if (context != null && !TextUtils.isEmpty(autoKeyName)
                && !TextUtils.isEmpty(keyName)) {
            value = PreferenceUtil.readValue(context, autoKeyName, keyName,
                    flag);
        }
        return value;
    }

    public static boolean getBoolParam(Context context, String autoKeyName,
                                       String keyName, boolean valueIfNull, int flag) {
        boolean value = valueIfNull;
        try {
            String val = getStoredValue(context, autoKeyName, keyName, flag);
            if (val != null) {
                // Any non-null string other than "true" or the decrypted constant gives false, not
                // valueIfNull; DataSet.setBoolParam writes "true" or "false".
                value = "true".equals(val)
                        || StringDecryptor.decrypt(new byte[]{},new byte[]{}).equals(val);
            }
        } catch (Exception e) {
        }
        return value;
    }

    public static char getCharParam(Context context, String autoKeyName,
                                    String keyName, char valueIfNull, int flag) {
        char value = valueIfNull;
        try {
            String val = getStoredValue(context, autoKeyName, keyName, flag);
            if (val != null) {
                // An empty stored string makes charAt(0) throw; the catch keeps valueIfNull.
                value = val.charAt(0);
            }
        } catch (Exception e) {
        }
        return value;
    }

    public static double getDoubleParam(Context context, String autoKeyName,
                                        String keyName, double valueIfNull, int flag) {
        double value = valueIfNull;
        try {
            String val = getStoredValue(context, autoKeyName, keyName, flag);
            if (val != null) {
                value = Double.parseDouble(val);
            }
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
        return value;
    }

    public static float getFloatParam(Context context, String autoKeyName,
                                      String keyName, float valueIfNull, int flag) {
        float value = valueIfNull;
        try {
            String val = getStoredValue(context, autoKeyName, keyName, flag);
            if (val != null) {
                value = Float.parseFloat(val);
            }
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
        return value;
    }

    public static int getIntParam(Context context, String autoKeyName,
                                  String keyName, int valueIfNull, int flag) {
        int value = valueIfNull;
        try {
            String val = getStoredValue(context, autoKeyName, keyName, flag);
            if (val != null) {
                // Text such as "3.0", as written by setDoubleParam(3.0), fails parseInt and yields
                // valueIfNull.
                value = Integer.parseInt(val);
            }
        } catch (Exception e) {
        }
        return value;
    }

    public static long getLongParam(Context context, String autoKeyName,
                                    String keyName, long valueIfNull, int flag) {
        long value = valueIfNull;
        try {
            String val = getStoredValue(context, autoKeyName, keyName, flag);
            if (val != null) {
                value = Long.parseLong(val);
            }
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
        return value;
    }

    public static String getStringParam(Context context, String autoKeyName,
                                        String keyName, String valueIfNull, int flag) {
        String value = valueIfNull;
        try {
            String val = getStoredValue(context, autoKeyName, keyName, flag);
            if (val != null) {
                // The result is null only when nothing usable is stored and valueIfNull is itself
                // null.
                value = val;
            }
        } catch (Exception e) {
        }
        return value;
    }

}
