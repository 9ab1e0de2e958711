/*
 * Builds and posts report messages. buildReportJson nests device, app and config identity fields
 * under one key and the caller's payload under another, and report serializes that object and
 * sends it by HTTP POST inside a task handed to TaskExecutor. It then passes the response body or
 * a failure message to an optional listener. reportEvent is a shortcut that files a string under
 * the "event" data type with no listener. The single instance is created lazily under a lock, and
 * each report reads the current ConfigManager config for the group id and the settings version.
 */
package com.hn.cc.config;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNEventReportListener;

import org.json.JSONObject;

public class EventReporter {

    /**
     * Created on first use in getInstance and assigned only inside the synchronized block.
     */
    private static EventReporter instance = null;

    /**
     * A zero-length array used only as the monitor object for getInstance.
     */
    private static Byte[] lock = new Byte[0];

    private final int version;

    /**
     * Any exception while filling fields is printed and swallowed, so the caller gets whatever was
     * added before the failure, possibly an empty object.
     */
    public static JSONObject buildReportJson(Context context,
                                             String gameExSession, String appId,
                                             String packageName, String sdkType,
                                             String dataType, String payload) {
        JSONObject json = new JSONObject();
        try {
            // Holds the identity fields; JSONObject.putOpt skips null values, so a null IMEI, for
            // example, just leaves that key out instead of failing.
            JSONObject c = new JSONObject();
            c.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigManager.getConfig().getGroupId());
            c.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            c.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            c.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkType);
            c.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigManager.getConfig().getSettings().getVersion());
            c.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), Ut.getAndroidID(context));
            c.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), Ut.getAppVersionName(context));
            c.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), Ut.getAppVersionCode(context));
            c.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), gameExSession);
            c.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            c.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), Ut.getImei(context));
            // The last identity field is read through Ut.getStringParam with an empty default and
            // the flag 1.
            c.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Ut.getStringParam(context, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            "", 1));
            json.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), c);
            // Wraps the payload under the caller's dataType, so reportEvent(ctx, "x") produces an
            // inner object holding "event": "x".
            JSONObject ep = new JSONObject();
            ep.putOpt(dataType, payload);
            json.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), ep);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static EventReporter getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new EventReporter();
            }
        }

        return instance;
    }

    public void report(final Context context,
                       final String gameExSession, final String appId,
                       final String packageName, final String sdkType,
                       final String dataType, final String payload, final IHNEventReportListener listener) {
        // Nothing below runs on the caller's thread, including the listener callbacks, which run
        // on whatever thread TaskExecutor uses.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject data = EventReporter.buildReportJson(context, gameExSession, appId, packageName, sdkType, dataType, payload);

                String jsonStr = data.toString();
                String url = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Stays null when the device is offline, when httpPost returns null or when the
                // body is empty; each of these cases ends in onFail.
                String content = null;
                if (Ut.isNetConnect(context)) {
                    Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                    Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonStr);

                    HttpResponse res = Ut.httpPost(context, url, jsonStr, true);
                    Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + res);

                    if (res != null && !Ut.isStringEmpty(res.body)) {
                        content = res.body;
                    }
                }

                // With a null listener the outcome is dropped, which is the case for every
                // reportEvent call.
                if (listener != null) {
                    if (content != null) {
                        listener.onSuccess(content);
                    } else {
                        listener.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
    }

    public static void reportEvent(Context context, String event) {
        // Session, app id and sdk type are passed as empty strings, and the host package name is
        // used as packageName.
        getInstance().report(context, "", "", context.getPackageName(), "", "event", event, null);
    }

    private EventReporter() {
        version = 2222;
    }
}
