/*
 * Builds and runs Runnable tasks for one of six numbered request kinds. Each kind picks an
 * endpoint and builds a body, posts it when the network is up, and may persist or cache the reply.
 * When no usable reply results, stored text is read back from AdConfigLoader. The text is then
 * parsed into the type argument the listener declares, and the listener is called on the main
 * thread. The static map is shared by every loader and task.
 */
package com.hn.cc.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class AdLoader {
    /**
     * Memory copy of type 2 replies, filled only after AdConfigLoader reports a successful save;
     * ConcurrentHashMap allows tasks on different threads to read and write it without extra
     * locking.
     */
    private static final Map<String, String> cache = new ConcurrentHashMap<>();
    private final ConfigManager config = ConfigManager.getConfig();

    class RequestTask implements Runnable {
        final int type;
        final Context context;
        final JSONObject params;
        final AdListener listener;
        final boolean allowCache;

        RequestTask(int type, Context context, JSONObject params, AdListener listener, boolean allowCache) {
            this.type = type;
            this.context = context;
            this.params = params;
            this.listener = listener;
            this.allowCache = allowCache;
        }

        @Override
        public void run() {

            String url;
            String data;

            // Any type outside 1 to 6 returns at once, so the listener is never called for it.
            switch (type) {
                case 1:
                    url = StringDecoder.decode(new byte[]{}, new byte[]{});
                    data = RequestBuilder.build(context);

                    break;
                case 2:
                    url = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Types 2 to 4 turn params into a bean through its JSON text, so params must
                    // be non-null for them or toString throws.
                    data = RequestBuilder.buildResult(context, Ut.toBean(params.toString(), ResultInfo.class), config);
                    break;
                case 3:
                    url = StringDecoder.decode(new byte[]{}, new byte[]{});
                    data = RequestBuilder.buildConfig(context, Ut.toBean(params.toString(), AdConfigHolder.class));
                    break;
                case 4:
                    url = StringDecoder.decode(new byte[]{}, new byte[]{});
                    data = RequestBuilder.buildAd(context, Ut.toBean(params.toString(), AdInfo.class));
                    break;
                case 5:
                    url = StringDecoder.decode(new byte[]{}, new byte[]{});
                    data = RequestBuilder.buildRequest(context, config);
                    break;
                case 6:
                    url = StringDecoder.decode(new byte[]{}, new byte[]{});
                    data = RequestBuilder.buildHeaders(context, config);
                    break;
                default:
                    return;
            }

            // Stays null when offline, which sends control straight to the stored-copy fallback
            // below.
            String body = null;
            if (Ut.isNetConnect(context)) {

                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
                HttpResponse response = Ut.httpPost(context, url, data, true);
                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + response);

                //缓存
                String key = "";
                // Type 1 uses one fixed key; other types build a key from the type number and two
                // params values only when both are present, otherwise the key stays empty.
                if (1 == type) {
                    key = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (params != null
                        && params.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && params.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    key = type
                            + Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            + params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            + Ut.deCode(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            + params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Only a non-empty body that Ut.isJsonFm accepts counts as a fresh reply.
                if (response != null
                        && !Ut.isStringEmpty(response.body) && Ut.isJsonFm(response.body)) {
                    body = response.body;

                    boolean isSave = false;
                    // Only types 1 and 2 are persisted, and a type 2 reply enters the memory map
                    // only if that save succeeded.
                    if (1 == type || 2 == type) {
                        isSave = AdConfigLoader.saveConfig(context, type, body, key);
                    }

                    if (2 == type && isSave) {
                        cache.put(key, response.body);
                        Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                    }

                } else if (2 == type && response != null
                        && TextUtils.isEmpty(response.body)) {
                    // An empty type 2 reply is replaced by the cached body for the same key and
                    // written back into the response; a miss gives null and leaves the disk
                    // fallback to handle it.
                    body = response.body = cache.get(key);

                    Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

                    Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + response.body);
                }
            }

            //解析
            if (Ut.isStringEmpty(body)) {
                // Reached when offline, when the reply failed the checks, or when the memory
                // lookup missed; AdConfigLoader supplies stored text for this type and params.
                body = AdConfigLoader.loadConfig(context, type, params);
            }
            // Null when the text is empty, the listener is null, or no matching generic interface
            // is found.
            Object resultBean = parseResult(body, listener);

            //设置结果
            Handler handler = new Handler(Looper.getMainLooper());
            // Posting to the main Looper means onResult runs on the UI thread, even for a null
            // result.
            handler.post(new ResultRunnable(resultBean));

        }

        /**
         * 按回调声明的结果类型解析
         */
        private Object parseResult(String body, AdListener listener) {
            if (Ut.isStringEmpty(body) || listener == null) {
                return null;
            }
            // getGenericInterfaces lists only interfaces named directly on the listener's own
            // class, so a listener that inherits AdListener from a superclass is not matched and
            // gets null.
            for (Type type : listener.getClass().getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == AdListener.class) {
                    return Ut.toBean(body, (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]);
                }
            }
            return null;
        }

        /**
         * Carries the parsed bean to the main thread and reads the enclosing task's listener
         * there.
         */
        class ResultRunnable implements Runnable {
            final Object result;

            ResultRunnable(Object result) {
                this.result = result;
            }

            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        }
    }
}
