/*
 * Wraps the HTTP calls to a payment server: fetching the product list, creating a pay order,
 * exchanging a pay code for order IDs, posting a list of strings, and submitting an order record.
 * Every request starts from buildBaseParams, which gathers app and device identifiers into a JSON
 * object, then adds call-specific fields. The JSON text then goes through postEncrypted, which
 * attaches the headers from getHeaders. When the static environment value matches a decrypted
 * constant, postEncrypted also passes the request and the reply through Rc4Codec. Each reply
 * handler reads a code and message from a nested object and reports the outcome to the caller's
 * listener, which may be null.
 */
package com.hn.cc.config;

import android.content.Context;
import android.text.TextUtils;

import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;
import com.hn.union.hnu.spg.tool.NetTool;
import com.nordevia.iz.bb.ad.Rc4Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayServerClient {

    /**
     * baseUrl and the five endpoint URLs are joined once, when the class loads. Assigning a new
     * baseUrl later would not change payUrl, orderUrl, queryUrl, listUrl or refundUrl.
     */
    private static String baseUrl = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    private static String payUrl = baseUrl + StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    private static String orderUrl = baseUrl + StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    private static String queryUrl = baseUrl + StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    private static String listUrl = baseUrl + StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    private static String refundUrl = baseUrl + StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    /**
     * These two values are read only by getHeaders, which picks one of them for the first header
     * according to environment.
     */
    private static String debugHost = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    private static String releaseHost = StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    /**
     * getHeaders sends these four values as headers. postEncrypted reads environment once at send
     * time and again when the reply arrives, so the request and its reply are handled in the same
     * mode only while environment stays unchanged.
     */
    private static String deviceId = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    private static String sdkVersion = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    private static String environment = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    private static String channelId = StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    /**
     * Returns a new object on each call, so callers can add fields without affecting other
     * requests. putOpt skips null values, so an identifier that comes back null leaves its field
     * out rather than failing. Any exception is printed and the partly filled object is still
     * returned, so callers never receive null.
     */
    public static JSONObject buildBaseParams(Context context) {
        JSONObject data = new JSONObject();
        try {
            data.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), EPTool.getAppId(context));
            data.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), EPTool.getSdkId(context));
            data.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), context.getPackageName());
            data.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), EPTool.getChannelId(context));
            data.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), EPTool.getAndroidID(context));
            data.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), EPTool.getVersionName(context));
            data.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), EPTool.getVersionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Delegates with a null retryMap, so only the base fields and the list are sent.
     */
    public static void requestWithList(Context context, ArrayList<String> list, JsonResultListener listener) {
        requestWithList(context, list, null, listener);
    }

    /**
     * Posts the base fields, the list and any extra retry fields to listUrl. It reports the
     * reply's body object to onSuccess, or reports a message to onFailure.
     */
    public static void requestWithList(Context context, ArrayList<String> list, Map<String, Object> retryMap, JsonResultListener listener) {
        try {
            JSONObject json = buildBaseParams(context);
            // The list is sent as a JSON array under one key; an empty list is sent as an empty
            // array.
            json.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), new JSONArray(list));
            // Retry entries are written after the base fields, so an entry whose key matches a
            // base field replaces it. With Android's org.json, a null value removes that key.
            if (retryMap != null && retryMap.size() > 0) {
                for (Map.Entry<String, Object> entry : retryMap.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            String data = json.toString();
            // The outer catch covers only exceptions thrown while building the request and calling
            // postEncrypted. Problems with the reply are handled by the try inside the callback.
            postEncrypted(listUrl, data, new NetTool.PostCallback() {
                @Override
                public void callback(String jsonStr) {
                    if (!TextUtils.isEmpty(jsonStr)) {
                        try {
                            JSONObject root = new JSONObject(jsonStr);
                            // If the reply has no such nested object, optJSONObject returns null
                            // and the optString call below throws. That lands in the catch and
                            // reports onFailure with the exception message.
                            JSONObject header =
                                    root.optJSONObject(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                            String code =
                                    header.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                            String msg =
                                    header.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                            // Success requires a non-empty code equal to one decrypted constant. A
                            // missing code defaults to "" and, like any other value, goes to the
                            // else branch, which puts both code and msg into the failure message.
                            if (!TextUtils.isEmpty(code) && code.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                                JSONObject body =
                                        root.optJSONObject(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                                // Even with a success code, a missing or empty body object counts
                                // as a failure.
                                if (body != null && body.length() > 0) {
                                    if (listener != null) {
                                        listener.onSuccess(body);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + code
                                                + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + msg);
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + code
                                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + msg);
                                }
                            }
                        } catch (Exception e) {
                            // onSuccess is called inside this try. If the listener itself throws,
                            // the exception also ends up here, and onFailure runs after onSuccess.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFailure(
                                        StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                                                + e.getMessage());
                            }
                        }
                    } else {
                        // Covers a null or empty reply string, for which there is nothing to
                        // parse.
                        if (listener != null) {
                            listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * 商品列表
     */
    public static void requestProducts(Context context, ProductListCallback listener) {
        // The SDK version is logged at the start of every product request.
        LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + sdkVersion);
        try {
            JSONObject data = buildBaseParams(context);
            String params = data.toString();
            // Only the base fields are sent; this request has no call-specific parameters.
            postEncrypted(queryUrl, params, new NetTool.PostCallback() {

                @Override
                public void callback(String jsonStr) {
                    if (!TextUtils.isEmpty(jsonStr)) {
                        try {
                            JSONObject root = new JSONObject(jsonStr);
                            JSONObject header = root
                                    .optJSONObject(StringDecryptor.decrypt(new byte[]{99, 125, -40, -34, -34, 76}, new byte[]{}));
                            String code =
                                    header.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                            String msg =
                                    header.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                            if (!TextUtils.isEmpty(code) && code.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                                JSONArray arr =
                                        root.optJSONArray(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                                // A missing or empty array is reported as a failure, so onSuccess
                                // never receives an empty list.
                                if (arr != null && arr.length() > 0) {
                                    List<EPProductInfo> productList = new ArrayList<>();
                                    for (int i = 0; i < arr.length(); i++) {
                                        // Each element must be a JSON object. One non-object
                                        // element throws ClassCastException, and the whole request
                                        // fails with no partial list. For example, two valid
                                        // objects followed by a plain string still produce
                                        // onFailure.
                                        JSONObject json = (JSONObject) arr.get(i);
                                        EPProductInfo productInfo = new EPProductInfo(json);
                                        productList.add(productInfo);
                                    }

                                    // The list keeps the order of the reply's array.
                                    if (listener != null) {
                                        listener.onSuccess(productList);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + code
                                                + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + msg);
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + code
                                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFailure(
                                        StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                                                + e.getMessage());
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(
                        StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Sends params to url with the headers from getHeaders and passes the reply on to next.
     * Encoding and decoding depend on environment, so callers always receive plain JSON text.
     */
    public static void postEncrypted(String url, String params, NetTool.PostCallback next) {
        // The URL and the plain params are logged before any encryption, so the log shows the
        // readable request.
        LogTool.d(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + url);
        LogTool.d(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + params);
        // The request is encrypted only when environment matches the constant and params is
        // non-empty; an empty params string is sent unchanged.
        String enReq = environment.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty(params) ? Rc4Codec.encrypt(params)
                : params;
        NetTool.post(url, enReq, getHeaders(), new NetTool.PostCallback() {
            @Override
            public void callback(String res) {
                String jsonStr;
                // Decoding uses the same kind of environment test but has no empty check, so in
                // that mode every reply goes through Rc4Codec.decrypt.
                if (environment.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    jsonStr = Rc4Codec.decrypt(res);
                } else {
                    jsonStr = res;
                }
                // Logs the reply after decoding.
                LogTool.d(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + jsonStr);
                // With a null next, the reply is logged and then dropped.
                if (next != null) {
                    next.callback(jsonStr);
                }
            }
        });
    }

    /**
     * Posts a pay code to orderUrl and collects the order ID strings from the reply's array.
     * onSuccess receives them only when at least one ID is non-empty.
     */
    public static void requestExchange(Context context, String payCode, ExchangeCallback listener) {
        try {
            JSONObject data = buildBaseParams(context);
            // The pay code is added under one key; putOpt leaves it out if payCode is null.
            data.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), payCode);
            String params = data.toString();
            postEncrypted(orderUrl, params, new NetTool.PostCallback() {

                @Override
                public void callback(String jsonStr) {
                    if (!TextUtils.isEmpty(jsonStr)) {
                        try {
                            JSONObject root = new JSONObject(jsonStr);
                            JSONObject header = root
                                    .optJSONObject(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                            String code =
                                    header.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                            String msg =
                                    header.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                            if (!TextUtils.isEmpty(code) && code.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                                JSONArray arr =
                                        root.optJSONArray(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                                // Empty strings are skipped while the array is copied. For
                                // example, a reply array of "A1", "" and "B2" yields a list of
                                // "A1" and "B2".
                                ArrayList<String> orderList = new ArrayList<>();
                                if (arr != null) {
                                    for (int i = 0; i < arr.length(); i++) {
                                        String orderId = arr.optString(i);
                                        if (!TextUtils.isEmpty(orderId)) {
                                            orderList.add(orderId);
                                        }
                                    }
                                }
                                // A missing array and an array holding only empty strings both end
                                // here as failures, even though the code matched.
                                if (orderList.size() > 0) {
                                    if (listener != null) {
                                        listener.onSuccess(orderList);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + code
                                                + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + msg);
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + code
                                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFailure(
                                        StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                                                + e.getMessage());
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(
                        StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Posts a pay code and a caller order ID to payUrl. On a success code, it wraps the reply's
     * order object in DetailedPayInfo.
     */
    public static void requestPay(Context context, String payCode, String cpOrderId, PayCallback listener) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + sdkVersion);
        try {
            JSONObject data = buildBaseParams(context);
            data.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), payCode);
            // putOpt skips null, so a null cpOrderId is simply left out of the request.
            data.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), cpOrderId);
            String params = data.toString();
            postEncrypted(payUrl, params, new NetTool.PostCallback() {

                @Override
                public void callback(String jsonStr) {
                    if (!TextUtils.isEmpty(jsonStr)) {
                        try {
                            JSONObject root = new JSONObject(jsonStr);
                            JSONObject header = root
                                    .optJSONObject(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                            String code =
                                    header.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                            String msg =
                                    header.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                            if (!TextUtils.isEmpty(code) && code.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                                JSONObject chargeOrder =
                                        root.optJSONObject(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                                // Only a null object counts as a failure here. Unlike the product
                                // list and the list request, an empty object still reaches
                                // onSuccess.
                                if (chargeOrder != null) {
                                    DetailedPayInfo detailedPayInfo = new DetailedPayInfo(chargeOrder);
                                    if (listener != null) {
                                        listener.onSuccess(detailedPayInfo);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + code
                                                + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + msg);
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + code
                                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFailure(
                                        StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                                                + e.getMessage());
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(
                        StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Posts an order record to refundUrl and reports success or failure with no data. Unlike the
     * other calls, the base fields are nested as one object inside the request, together with the
     * order ID, and the chosen ID and the copied fields sit at the top level.
     */
    public static void submitOrder(Context context, JSONObject orderInfo, ResultListener listener) {
        try {
            // A null or empty orderInfo fails at once, with no network call.
            if (orderInfo != null && orderInfo.length() != 0) {
                JSONObject root = new JSONObject();
                JSONObject header = buildBaseParams(context);
                // optString returns "" for an absent key, so the isEmpty checks below treat absent
                // and empty IDs alike.
                String orderId =
                        orderInfo.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                String directOrderId =
                        orderInfo.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                String excaNo = orderInfo.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // The order ID goes into the nested base object even when it is "", because putOpt
                // skips only null.
                header.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), orderId);
                root.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), header);
                // Priority is directOrderId, then orderId, then excaNo. Each branch writes a fixed
                // value under one key and the chosen ID under another. For example, an empty
                // directOrderId with orderId "X" takes the middle branch and sends "X". If all
                // three are empty, excaNo's "" is still sent.
                if (!TextUtils.isEmpty(directOrderId)) {
                    root.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                            StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    root.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), directOrderId);
                } else {
                    if (!TextUtils.isEmpty(orderId)) {
                        root.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                        root.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), orderId);
                    } else {
                        root.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                        root.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), excaNo);
                    }
                }
                // These three fields are copied from orderInfo. opt returns null for an absent
                // key, so putOpt omits that field.
                root.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        orderInfo.opt(StringDecryptor.decrypt(new byte[]{}, new byte[]{})));
                root.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        orderInfo.opt(StringDecryptor.decrypt(new byte[]{}, new byte[]{})));
                root.putOpt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        orderInfo.opt(StringDecryptor.decrypt(new byte[]{}, new byte[]{})));
                String params = root.toString();
                postEncrypted(refundUrl, params, new NetTool.PostCallback() {

                    @Override
                    public void callback(String jsonStr) {
                        if (!TextUtils.isEmpty(jsonStr)) {
                            try {
                                // This root is the parsed reply, separate from the request object
                                // of the same name built above.
                                JSONObject root = new JSONObject(jsonStr);
                                JSONObject result =
                                        root.optJSONObject(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                                String code =
                                        result.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                                String msg =
                                        result.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
                                // Only the code is checked; no body object is needed for success.
                                if (!TextUtils.isEmpty(code) && code.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + code
                                                + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + msg);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (listener != null) {
                                    listener.onFailure(
                                            StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                                                    + e.getMessage());
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
            } else {
                if (listener != null) {
                    listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Builds a new list on each call, with five headers in a fixed order. The first header's value
     * is releaseHost or debugHost, depending on whether environment equals a decrypted constant;
     * the others pass the static fields as they are.
     */
    public static ArrayList<NetTool.Header> getHeaders() {
        ArrayList<NetTool.Header> headers = new ArrayList<>();
        headers.add(new NetTool.Header(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), environment.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) ? releaseHost : debugHost));
        headers.add(new NetTool.Header(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), deviceId));
        headers.add(new NetTool.Header(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), sdkVersion));
        headers.add(new NetTool.Header(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), environment));
        headers.add(new NetTool.Header(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), channelId));
        return headers;
    }

}
