/*
 * Does the raw SharedPreferences access for DataGet and DataSet. Each file named by autoKeyName
 * holds the caller's keys plus one flag entry, whose key is computed without keyName and so is
 * shared by all keys in the file. writeValue sets the flag and the value together; readValue
 * returns a value only when that flag equals the requested one.
 */
package com.hn.union.hnu.spg.tool.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hn.cc.config.StringDecryptor;

class PreferenceUtil {

    static String readValue(Context context, String autoKeyName, String keyName,
                            int flag) {
        String value = null;
        if (context == null || TextUtils.isEmpty(autoKeyName)
                || TextUtils.isEmpty(keyName)) {
            return value;
        }
        // 只有存储的标记与flag一致时才读取值，值为标记字符串时返回null
        SharedPreferences sp = context.getSharedPreferences(autoKeyName,
                Context.MODE_PRIVATE);
        try {
            // If the flag entry is missing or not numeric, parseInt throws and the catch leaves
            // value null.
            int intVal = Integer.parseInt(sp.getString(StringDecryptor.decrypt(new byte[]{},new byte[]{}),
                    StringDecryptor.decrypt(new byte[]{},new byte[]{})));
            if (intVal == flag) {
                value = sp.getString(keyName, StringDecryptor.decrypt(new byte[]{},new byte[]{}));
                if (StringDecryptor.decrypt(new byte[]{},new byte[]{}).equals(value))
                    value = null;
            }
        } catch (Exception e) {
        }
        return value;
    }

    static void writeValue(Context context, String autoKeyName,
                           String keyName, String value, String flagStr) {
        if (context == null
                || TextUtils.isEmpty(autoKeyName)
                || TextUtils.isEmpty(keyName)
                || value == null)
            return;
        SharedPreferences sp = context.getSharedPreferences(autoKeyName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecryptor.decrypt(new byte[]{},new byte[]{}), flagStr);
        editor.putString(keyName, value);
        // Flag and value go through one editor, and commit() writes both synchronously. Writing
        // any key with flag 0 therefore makes later flag-1 reads of every key in this file return
        // null.
        editor.commit();
    }
}
