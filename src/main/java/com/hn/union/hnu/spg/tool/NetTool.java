/*
 * Sends HTTP GET and POST requests on a new background thread per call and hands the response body
 * back as a string on the Android main thread. The public get, post and postCommon overloads only
 * pick timeouts and optional headers, then delegate to getCore or postCore. Each core method opens
 * an HttpURLConnection, applies the timeouts and the headers whose names are non-empty, reads the
 * body only on status 200, and disconnects in finally. Errors are caught and printed, so a
 * non-null callback receives an empty string when the request fails or the status is not 200. A
 * null url does nothing and no callback is made.
 */
package com.hn.union.hnu.spg.tool;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hn.cc.config.StringDecryptor;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * http网络请求工具
 */
public class NetTool {

    /**
     * Receives the response body as one string. The name says post, but GET results use it too,
     * and it is called on the main thread with an empty string on failure.
     */
    public interface PostCallback {
        void callback(String json);
    }


    /**
     * A request header pair. An entry with a null or empty name is skipped when headers are
     * applied, while its value is passed unchanged to setRequestProperty.
     */
    public static class Header {
        public String name;
        public String value;

        public Header(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            // Builds the text form by joining decrypted literal pieces with name and value, then
            // appends a quote and a closing brace.
            return StringDecryptor.decrypt(new byte[]{}, new byte[]{}) +
                    name + "'" + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) +
                    value + "'}";
        }
    }


    /**
     * GET with caller-chosen timeouts in milliseconds and no extra headers.
     */
    public static void get(String url, int connectTimeout, int readTimeout, PostCallback callback) {
        getCore(url, null, connectTimeout, readTimeout, callback);
    }

    public static void post(String url, String jsonStr, List<Header> headers, int connectTimeout,
                            int readTimeout, PostCallback callback) {
        // Wraps the callback so that a null callback is tolerated. postCore checks for null as
        // well, so the wrapper changes nothing else.
        postCore(url, jsonStr, headers, connectTimeout, readTimeout, new PostCallback() {

            @Override
            public void callback(String json) {

                if (callback != null) {
                    callback.callback(json);
                }
            }
        });
    }

    /**
     * POST without headers using the caller's timeouts. Unlike post, the callback is passed
     * straight to postCore.
     */
    public static void postCommon(String url, String jsonStr, int connectTimeout, int readTimeout, PostCallback callback) {

        postCore(url, jsonStr, null, connectTimeout, readTimeout, callback);
    }

    /**
     * GET with 5000 ms for both the connect and the read timeout.
     */
    public static void get(String url, PostCallback callback) {
        getCore(url, null, 5000, 5000, callback);
    }

    /**
     * Delegates to the timed post with a 10 s connect timeout and a 13 s read timeout.
     */
    public static void post(String url, String jsonStr, List<Header> headers, PostCallback callback) {
        post(url, jsonStr, headers, 10_000, 13_000, callback);
    }

    /**
     * POST without headers, with 10 s for both timeouts.
     */
    public static void postCommon(String url, String jsonStr, PostCallback callback) {

        postCore(url, jsonStr, null, 10_000, 10_000, callback);
    }

    /**
     * GET with headers and 5000 ms for both timeouts.
     */
    public static void get(String url, List<Header> headers, PostCallback callback) {
        getCore(url, headers, 5000, 5000, callback);
    }

    /**
     * POST with headers and 10 s for both timeouts.
     */
    public static void postCommon(String url, String jsonStr, List<Header> headers, PostCallback callback) {

        postCore(url, jsonStr, headers, 10_000, 10_000, callback);
    }


    /**
     * Returns at once because the request runs on a new Thread, so the callback always comes after
     * this method returns.
     */
    private static void postCore(final String url, final String jsonStr, final List<Header> headers, final int connectTimeout,
                                 final int readTimeout, final PostCallback callback) {
        if (url != null) {
            new Thread() {

                @Override
                public void run() {

                    HttpURLConnection connection = null;

                    // Starts empty, so an exception or a non-200 status reports an empty string
                    // rather than null.
                    String result = "";

                    try {

                        connection = (HttpURLConnection) new URL(url).openConnection();

                        connection.setConnectTimeout(connectTimeout);
                        connection.setReadTimeout(readTimeout);

                        connection.setDoInput(true);
                        // Output must be enabled before getOutputStream is called, or writing the
                        // body would fail.
                        connection.setDoOutput(true);

                        connection.setRequestMethod("POST");

                        connection.setUseCaches(false);

                        // Headers are set before the output stream is opened, because opening it
                        // connects, and request properties cannot change after that.
                        if (headers != null && !headers.isEmpty()) {

                            for (Header header : headers) {

                                if (!TextUtils.isEmpty(header.name)) {

                                    connection.setRequestProperty(header.name, header.value);
                                }
                            }
                        }

                        OutputStream outputStream = connection.getOutputStream();

                        // The body is encoded with the platform default charset. A null jsonStr
                        // throws here and ends as an empty result. No Content-Type is sent unless
                        // a header supplies one.
                        outputStream.write(jsonStr.getBytes());
                        outputStream.flush();
                        outputStream.close();

                        // getResponseCode completes the request and waits for the status line,
                        // within the read timeout.
                        int responseCode = connection.getResponseCode();

                        LogTool.i(url + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + responseCode);

                        // Only exactly 200 is read. Other 2xx codes such as 201 or 204 also give
                        // an empty string.
                        if (200 == responseCode) {

                            InputStream inputStream = connection.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                            StringBuffer strBuffer = new StringBuffer();
                            String line;

                            // readLine drops line terminators, so a body of "a\nb" comes back as
                            // "ab".
                            while ((line = reader.readLine()) != null) {

                                strBuffer.append(line);
                            }

                            result = strBuffer.toString();

                            reader.close();
                            inputStream.close();
                        }

                    } catch (Exception e) {

                        // Exceptions, including timeouts and malformed URLs, are only printed. The
                        // code below still runs and posts the current result.
                        e.printStackTrace();

                    } finally {

                        if (connection != null) {

                            // Releases the connection whether or not the request succeeded.
                            connection.disconnect();
                        }
                    }


                    // Copied into a final local so that the anonymous Runnable can capture it.
                    final String finalResult = result;
                    // Posting to the main looper lets the callback touch the UI. A new Handler is
                    // created for each request.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {

                            if (callback != null) {

                                callback.callback(finalResult);
                            }
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * Same flow as postCore but with no request body. It is public, so callers can pass their own
     * timeouts and headers directly.
     */
    public static void getCore(final String url, final List<Header> headers, final int connectTimeout,
                               final int readTimeout, final PostCallback callback) {
        if (url != null) {

            new Thread(new Runnable() {

                @Override
                public void run() {

                    HttpURLConnection connection = null;

                    String result = "";

                    try {

                        connection = (HttpURLConnection) new URL(url).openConnection();

                        connection.setConnectTimeout(connectTimeout);
                        connection.setReadTimeout(readTimeout);

                        connection.setDoInput(true);
                        // No body is sent, so output stays disabled and the request remains a GET.
                        connection.setDoOutput(false);

                        connection.setRequestMethod("GET");

                        connection.setUseCaches(false);

                        if (headers != null && !headers.isEmpty()) {

                            for (Header header : headers) {

                                if (!TextUtils.isEmpty(header.name)) {

                                    connection.setRequestProperty(header.name, header.value);
                                }
                            }
                        }

                        int responseCode = connection.getResponseCode();

                        LogTool.i(url + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + responseCode);

                        // As with POST, any status other than 200 leaves the result empty.
                        if (200 == responseCode) {

                            InputStream inputStream = connection.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                            StringBuffer strBuffer = new StringBuffer();
                            String line;

                            while ((line = reader.readLine()) != null) {

                                strBuffer.append(line);
                            }

                            result = strBuffer.toString();


                            reader.close();
                            inputStream.close();
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    } finally {

                        if (connection != null) {

                            connection.disconnect();
                        }
                    }


                    // Delivered on the main thread, as in postCore.
                    final String finalResult = result;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {

                            if (callback != null) {

                                callback.callback(finalResult);
                            }
                        }
                    });
                }
            }).start();
        }
    }
}
