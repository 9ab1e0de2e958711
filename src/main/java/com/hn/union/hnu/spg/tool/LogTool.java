/*
 * Thin wrapper over android.util.Log that writes messages under logTag, but only while a marker
 * file exists on external storage. Each call checks the file again, so creating or deleting it
 * switches logging on or off without a restart.
 */
package com.hn.union.hnu.spg.tool;

import android.os.Environment;
import android.util.Log;

import com.hn.cc.config.StringDecryptor;

import java.io.File;

public class LogTool {
    public static final String logTag = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    public static final boolean debugEnabled = false;

    private static final String unusedTag = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    // Logging is enabled only while this marker file exists on external storage
    private static final String debugFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    public static void d(String message) {
        // The null check comes first, so a null message is dropped without the file-system lookup
        // in isDebug.
        if (message == null || !isDebug()) {
            return;
        }
        Log.d(logTag, message);
    }

    public static void e(String message) {
        if (message == null || !isDebug()) {
            return;
        }
        Log.e(logTag, message);
    }

    public static boolean ifDebugFileExist() {
        return (new File(debugFilePath)).exists();
    }

    public static void i(String message) {
        if (message == null || !isDebug()) {
            return;
        }
        Log.i(logTag, message);
    }

    public static boolean isDebug() {
        return ifDebugFileExist();
    }

    public static void w(String message) {
        if (message == null || !isDebug()) {
            return;
        }
        Log.w(logTag, message);
    }
}
