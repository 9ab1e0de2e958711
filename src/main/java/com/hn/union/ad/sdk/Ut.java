package com.hn.union.ad.sdk;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.hn.cc.config.CursorMapper;
import com.hn.cc.config.DbCallback;
import com.hn.cc.config.EventReporter;
import com.hn.cc.config.HttpResponse;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.preference.DataGet;
import com.hn.union.hnu.spg.tool.preference.DataSet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SDK 工具类：日志、偏好、网络、反射、数据库与广告事件上报
 */
public class Ut {
    public static final String ENTRY_CLS_NAME_KEY = "entry_cls_name";
    public static final String SCENE_ID_KEY = "scene_id";
    private static final String TAG = "HNAdSDK";
    private static final Gson gson = new Gson();
    private static SQLiteOpenHelper dbHelper;
    private static Context context;
    private static boolean debugMode;

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
    }

    public static void setDebugMode(boolean debuggable) {
        debugMode = debuggable;
    }

    public static void logD(String msg) {
        if (debugMode) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static boolean isStringEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * 解码 URL 编码的文本，无法解码时原样返回
     */
    public static String deCode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    // ---------------- 偏好 ----------------

    public static String getStringParam(Context ctx, String name, String key, String valueIfNull, int flag) {
        return DataGet.getStringParam(ctx, name, key, valueIfNull, flag);
    }

    public static void setStringParam(Context ctx, String name, String key, String value, int flag) {
        DataSet.setStringParam(ctx, name, key, value, flag);
    }

    public static long getLongParam(Context ctx, String name, String key, long valueIfNull, int flag) {
        return DataGet.getLongParam(ctx, name, key, valueIfNull, flag);
    }

    public static void setLongParam(Context ctx, String name, String key, long value, int flag) {
        DataSet.setLongParam(ctx, name, key, value, flag);
    }

    // ---------------- JSON ----------------

    public static <T> T toBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            logE("toBean: " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object bean) {
        return gson.toJson(bean);
    }

    public static boolean isJsonFm(String text) {
        if (isStringEmpty(text)) {
            return false;
        }
        try {
            String s = text.trim();
            if (s.startsWith("[")) {
                new JSONArray(s);
            } else {
                new JSONObject(s);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------- 网络 ----------------

    public static boolean isNetConnect(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 同步 POST 请求；失败时返回 code 为 -1、body 为空的响应
     */
    public static HttpResponse httpPost(Context ctx, String url, String data, boolean isJson) {
        HttpResponse response = new HttpResponse();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", isJson ? "application/json;charset=utf-8" : "text/plain;charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(data == null ? new byte[0] : data.getBytes("UTF-8"));
            out.close();
            response.code = connection.getResponseCode();
            InputStream in = response.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] bytes = new byte[4096];
                int n;
                while ((n = in.read(bytes)) != -1) {
                    buffer.write(bytes, 0, n);
                }
                in.close();
                response.body = buffer.toString("UTF-8");
            }
        } catch (Exception e) {
            logE("httpPost " + url + ": " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    // ---------------- 设备信息 ----------------

    public static boolean isScreenOriatationLandscape(Context ctx) {
        return EPTool.isScreenOriatationLandscape(ctx);
    }

    public static String getAndroidID(Context ctx) {
        return EPTool.getAndroidID(ctx);
    }

    public static String getImei(Context ctx) {
        return EPTool.getImei(ctx);
    }

    public static String getAppVersionName(Context ctx) {
        return EPTool.getVersionName(ctx);
    }

    public static int getAppVersionCode(Context ctx) {
        return EPTool.getVersionCode(ctx);
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int getDrawableId(Context ctx, String name) {
        return getResId(ctx, name, "drawable");
    }

    public static int getMipmapId(Context ctx, String name) {
        return getResId(ctx, name, "mipmap");
    }

    public static int getColorId(Context ctx, String name) {
        return getResId(ctx, name, "color");
    }

    private static int getResId(Context ctx, String name, String type) {
        if (ctx == null || isStringEmpty(name)) {
            return 0;
        }
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    // ---------------- 反射 ----------------

    public static Class<?> getCls(ClassLoader loader, String className) {
        if (isStringEmpty(className)) {
            return null;
        }
        try {
            return Class.forName(className, true, loader);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object newInstance(ClassLoader loader, String className, Class<?>[] paramTypes, Object[] params) {
        Class<?> cls = getCls(loader, className);
        if (cls == null) {
            logE("class not found: " + className);
            return null;
        }
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor(paramTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(params);
        } catch (Throwable e) {
            logE("newInstance " + className + ": " + e);
            return null;
        }
    }

    // ---------------- 数据库 ----------------

    public static void setSqliteOpenHandle(Context ctx, String dbName, int version, final DbCallback callback) {
        synchronized (Ut.class) {
            dbHelper = new SQLiteOpenHelper(ctx.getApplicationContext(), dbName, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    callback.onCreate(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    callback.onUpgrade(db, oldVersion, newVersion);
                }
            };
        }
    }

    private static SQLiteDatabase getDb() {
        synchronized (Ut.class) {
            if (dbHelper == null) {
                throw new IllegalStateException("no database opened: call setSqliteOpenHandle first");
            }
            return dbHelper.getWritableDatabase();
        }
    }

    public static long addEntry(Context ctx, String table, String selection, String[] selectionArgs, String orderBy,
                                ContentValues values, CursorMapper<?> mapper) {
        return getDb().insert(table, null, values);
    }

    public static int updateEntry(Context ctx, String table, String whereClause, String[] whereArgs, ContentValues values) {
        return getDb().update(table, values, whereClause, whereArgs);
    }

    public static boolean deleteEntry(Context ctx, String table, String whereClause, String[] whereArgs) {
        return getDb().delete(table, whereClause, whereArgs) > 0;
    }

    public static boolean deleteEntries(Context ctx, String table) {
        return getDb().delete(table, null, null) > 0;
    }

    public static <T> T getEntry(Context ctx, String table, String selection, String[] selectionArgs, CursorMapper<T> mapper) {
        Cursor cursor = getDb().query(table, null, selection, selectionArgs, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? mapper.map(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public static <T> SparseArray<T> getEntries(Context ctx, String table, String[] columns, String selection,
                                                String[] selectionArgs, String orderBy, CursorMapper<T> mapper) {
        SparseArray<T> result = new SparseArray<>();
        Cursor cursor = getDb().query(table, columns, selection, selectionArgs, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                result.put(cursor.getPosition(), mapper.map(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    // ---------------- 广告事件上报 ----------------

    private static void report(Context ctx, String adType, String event, String placementId) {
        Context c = ctx != null ? ctx : context;
        if (c == null) {
            logE("report " + event + ": no context");
            return;
        }
        EventReporter.getInstance().report(c, "", "", c.getPackageName(), adType, event, placementId, null);
    }

    public static void vShow(Activity activity, String appId, String sdkName, String source, String placementId) {
        report(activity, source, "vShow", placementId);
    }

    public static void vOnReady(String placementId) {
        report(null, "", "vOnReady", placementId);
    }

    public static void vOnShow(String placementId) {
        report(null, "", "vOnShow", placementId);
    }

    public static void vOnClick(String placementId) {
        report(null, "", "vOnClick", placementId);
    }

    public static void vOnClose(String placementId) {
        report(null, "", "vOnClose", placementId);
    }

    public static void vOnFail(String placementId) {
        report(null, "", "vOnFail", placementId);
    }

    public static void wLoad(Activity activity, String appId, String sdkName, String adType, String placementId, JSONObject config) {
        report(activity, adType, "wLoad", placementId);
    }

    public static void wShow(Activity activity, String appId, String sdkName, String adType, String placementId, JSONObject config) {
        report(activity, adType, "wShow", placementId);
    }

    public static void wOnShow(String adType, String placementId, JSONObject config) {
        report(null, adType, "wOnShow", placementId);
    }

    public static void wOnClick(String adType, String placementId, JSONObject config) {
        report(null, adType, "wOnClick", placementId);
    }

    public static void wOnClose(String adType, String placementId, JSONObject config) {
        report(null, adType, "wOnClose", placementId);
    }

    public static void wOnFail(String adType, String placementId, JSONObject config) {
        report(null, adType, "wOnFail", placementId);
    }

    public static void wOnComplete(String adType, String placementId, JSONObject config) {
        report(null, adType, "wOnComplete", placementId);
    }
}
