/*
 * Static Android helpers for device identifiers, manifest meta-data lookups, package and process
 * details, reflective calls, and a SharedPreferences store for order strings. The manifest-backed
 * getters (app id, channel id, SDK id, exit-box flag) all go through getMetaDataFromApplication,
 * using keys produced by StringDecryptor. The three order methods share the preferences file named
 * by prefsName, which the static initializer fills when the class loads. Most methods catch
 * exceptions, print them and return a fallback such as null, "", 0 or false.
 */
package com.hn.union.hnu.spg.tool;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hn.cc.config.StringDecryptor;
import com.hn.union.ad.sdk.Ut;

import java.io.InputStream;
import java.lang.reflect.Method;

public class EPTool {
    /**
     * Name of the SharedPreferences file read and written by getOrderValueForKey, saveOrder and
     * removeOrder. It is public and non-final, so assigning it redirects all three methods at
     * once.
     */
    public static String prefsName;

    /**
     * Returns "" for a null context. Otherwise it prefers the cached value. If there is none, it
     * reads Settings.Secure, falls back to a prefix plus Ut.getUUID() when that read gives
     * nothing, and stores the result.
     */
    public static String getAndroidID(Context contextEx) {
        if (contextEx != null) {
            // Cached value from a previous lookup
            String androidId = Ut.getStringParam(contextEx, "hn_device", "android_id", "", 1);
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
            try {
                // Below API 23 the permission check is skipped, because runtime permissions and
                // checkSelfPermission exist only from API 23 on.
                if (Build.VERSION.SDK_INT < 23 || contextEx.checkSelfPermission(
                        StringDecryptor.decrypt(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                    androidId = Settings.Secure.getString(contextEx.getContentResolver(), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                if (TextUtils.isEmpty(androidId)) {
                    // Fall back to a generated UUID
                    androidId = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + Ut.getUUID();
                }
                // The id is written under the same "hn_device"/"android_id" keys that the lookup
                // above reads, so a generated UUID is written back rather than left in memory
                // only.
                Ut.setStringParam(contextEx, "hn_device", "android_id", androidId, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the save step throws, the id already computed is still returned; only an id that
            // stayed empty falls through to "".
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
        }
        return "";
    }

    public static String getAppId(Context contextEx) {
        String metaDataFromApplication = getMetaDataFromApplication(contextEx, StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
        return metaDataFromApplication;
    }

    public static String getAppName(Context contextEx) {
        PackageManager packageManager = contextEx.getPackageManager();
        try {
            // Returns the label shown for the app, or null if the package lookup or label load
            // throws.
            return packageManager.getPackageInfo(contextEx.getPackageName(), PackageManager.GET_ACTIVITIES)
                    .applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getChannelId(Context contextEx) {
        String metaDataFromApplication = getMetaDataFromApplication(contextEx, StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
        return metaDataFromApplication;
    }

    public static String getCurProcessName(Context contextEx) {
        // Matches myPid against the running app processes to find this process's name. It returns
        // null when no entry matches, the service lookup gives null, or any step throws.
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) contextEx
                    .getSystemService(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (activityManager != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the device id only below API 29, and from API 23 on only when the decrypted permission
     * is granted; every other path returns "". The method is synchronized on the EPTool class, so
     * concurrent callers run one at a time.
     */
    public static synchronized String getImei(Context contextEx) {
        String imei = "";
        if (Build.VERSION.SDK_INT < 29 && contextEx != null) {
            TelephonyManager telephonyManager = (TelephonyManager) contextEx
                    .getSystemService(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                try {
                    if (Build.VERSION.SDK_INT < 23 || contextEx.checkSelfPermission(
                            StringDecryptor.decrypt(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                        imei = telephonyManager.getDeviceId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A null from getDeviceId is turned into "" here, so callers never receive null.
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    /**
     * Converts the manifest meta-data value with String.valueOf, so an integer entry of 123 comes
     * back as "123". The caller's value is returned unchanged when the context is null, the key is
     * empty, the key is absent or the lookup throws.
     */
    public static String getMetaDataFromApplication(Context contextEx, String key, String value) {
        if (contextEx != null && !TextUtils.isEmpty(key)) {
            try {
                ApplicationInfo applicationInfo = contextEx.getPackageManager()
                        .getApplicationInfo(contextEx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    Object metaValue = applicationInfo.metaData.get(key);
                    if (metaValue != null) {
                        value = String.valueOf(metaValue);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // This message is emitted only while LogTool's marker file exists.
                LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + key
                        + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + value);
            }
        }
        return value;
    }

    /**
     * Returns null for a missing key, an empty stored string and a failure alike, so callers
     * cannot tell these cases apart.
     */
    public static String getOrderValueForKey(Context context, String key) {
        try {
            String string = context.getSharedPreferences(EPTool.prefsName, Context.MODE_PRIVATE)
                    .getString(key, null);
            if (!TextUtils.isEmpty(string)) {
                return string;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSdkId(Context contextEx) {
        return getMetaDataFromApplication(contextEx, StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Sizes the buffer from input.available() and fills it with one read call before decoding with
     * charsetName. A missing asset or an unsupported or null charset is caught and gives null.
     */
    public static String getStringByAssets(Context contextEx, String fileName, String charsetName) {
        if (contextEx != null && !TextUtils.isEmpty(fileName)) {
            try (InputStream input = contextEx.getAssets().open(fileName)) {
                byte[] buffer = new byte[input.available()];
                input.read(buffer);
                return new String(buffer, charsetName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns 0 when the package lookup fails; getVersionName gives null in the same case.
     */
    public static int getVersionCode(Context contextEx) {
        try {
            return contextEx.getPackageManager().getPackageInfo(contextEx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context contextEx) {
        try {
            return contextEx.getPackageManager().getPackageInfo(contextEx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Searches only the methods declared on cls itself, not inherited ones, and setAccessible lets
     * private methods be called. Passing cls as the receiver has no effect for a static method.
     * The result is null on lookup or invocation failure, and also when the target returns void.
     */
    public static Object invokeStaticMethod(Class<?> cls, String methodName, Class<?>[] parameterTypes, Object... args) {
        if (cls == null) {
            return null;
        }
        try {
            Method declaredMethod = cls.getDeclaredMethod(methodName, parameterTypes);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(cls, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true only when the process name equals the package name, which is the app's default
     * process. A secondary process such as "pkg:remote", or a name that could not be resolved,
     * gives false.
     */
    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        String curProcessName = getCurProcessName(context);
        if (TextUtils.isEmpty(curProcessName)) {
            return false;
        }
        return packageName.equals(curProcessName);
    }

    public static boolean isMethodExist(Class<?> cls, String methodName, Class<?>... parameterTypes) {
        try {
            // getMethod searches public methods, inherited ones included, unlike getDeclaredMethod
            // in invokeStaticMethod. A private method therefore reports false here even though
            // invokeStaticMethod can call it.
            if (cls.getMethod(methodName, parameterTypes) != null) {
                return true;
            }
        } catch (NoSuchMethodException e) {
            LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isScreenOriatationLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isUseExitBox(Context contextEx) {
        try {
            // When the key is absent, the default string is what gets parsed. Boolean.parseBoolean
            // gives true only for "true" in any letter case, so a value such as "yes" gives false.
            return Boolean.parseBoolean(getMetaDataFromApplication(contextEx,
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void removeOrder(Context context, String key) {
        try {
            // apply writes asynchronously and reports nothing, whereas saveOrder uses commit,
            // which writes synchronously and returns whether the write succeeded.
            context.getSharedPreferences(EPTool.prefsName, Context.MODE_PRIVATE).edit().remove(key).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean saveOrder(Context context, String key, String value) {
        try {
            return context.getSharedPreferences(EPTool.prefsName, Context.MODE_PRIVATE)
                    .edit().putString(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    static {
        // Runs once when the class loads, so prefsName is set before any order method can use it.
        EPTool.prefsName = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }
}
