/*
 * Stores and fetches strings in the fixed preference file "hn_preference_data" with flag 1,
 * logging each key and value through LogTool around the DataSet and DataGet calls.
 */
package com.hn.union.hnu.spg.tool.preference;

import android.content.Context;

import com.hn.cc.config.StringDecryptor;
import com.hn.union.hnu.spg.tool.LogTool;

public class PreferenceData {

    public static void setString(Context context, String key, String value) {
        LogTool.d(StringDecryptor.decrypt(new byte[]{}, new byte[] {}) + key +
                StringDecryptor.decrypt(new byte[]{}, new byte[] {}) + value);
        DataSet.setStringParam(context, "hn_preference_data", key, value, 1);
    }

    /**
     * The third argument is the default, returned when the key is missing or the file's flag is
     * not 1.
     */
    public static String getString(Context context, String key, String value) {
        String result = DataGet.getStringParam(context, "hn_preference_data", key, value, 1);
        LogTool.d(StringDecryptor.decrypt(new byte[]{}, new byte[] {}) + key + StringDecryptor.decrypt(new byte[]{}, new byte[] {}) + result);
        return result;
    }
}
