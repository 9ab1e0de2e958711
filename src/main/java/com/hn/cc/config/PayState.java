/*
 * Bridges a game and a payment layer by forwarding lifecycle events, payment, login, product and
 * subscription queries, item exchange and event records to an ITargetDelegate from
 * TargetDelegateHolder, then relaying results back to the caller's listeners. Most methods log
 * first, load the delegate for the given context, and either do nothing or report a failure when
 * it is null. Payment runs in two stages: PayServerClient.requestPay fetches DetailedPayInfo, then
 * the delegate's pay runs with it, and a static paying flag refuses a new request while the first
 * stage is pending. Subscription queries first fetch the product list through queryProductList and
 * then pass it to the delegate. Work posted with runOnUiThread runs later, so those listeners may
 * be called after the method has returned.
 */
package com.hn.cc.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNExchangeResultListener;
import com.hn.union.hnu.spg.intface.IHNProductListResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IJumpComment;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 游戏与支付SDK的交互桥梁
 */
public class PayState {
    /**
     * main activity onCreate时调用
     *
     * @param mainActivity 主Activity
     */
    public static void notifyMainActivityCreate(Activity mainActivity) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        // getChannelType and getSdkVersion each load the delegate again, and each yields an empty
        // string when none is available, so this log line still prints without a delegate.
        LogTool.i(getChannelType(mainActivity) + StringDecryptor.decrypt(new byte[]{},
                                                                         new byte[]{}) + getSdkVersion(mainActivity));
        // When loadDelegate returns null the create event is dropped silently. No failure is
        // reported, so later calls simply repeat the lookup.
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(mainActivity);
        if (sdk != null) {
            // Runs synchronously on the calling thread. Android delivers Activity.onCreate on the
            // main thread, so the delegate's hook runs inside the game's own onCreate.
            sdk.onMainActivityCreate(mainActivity);
        }
    }

    /**
     * application attachbase时调用
     *
     * @param application 应用对象
     */
    public static void notifyAttachBaseContext(Application application) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        // The Application is passed as the context. With no delegate, attachBaseContext is not
        // forwarded and nothing else happens.
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(application);
        if (sdk != null) {
            sdk.attachBaseContext(application);
        }
    }

    /**
     * 开启支付引擎
     */
    public static void startSdk() {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        // Starting the engine goes through ReflectionHelper, not the delegate. isReady reads the
        // state of that same helper.
        ReflectionHelper.initialize();
    }

    /**
     * check支付SDK已经初始化好
     *
     * @return boolean
     */
    public static boolean isReady() {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        // Reports only ReflectionHelper.isAvailable. It does not check whether a delegate can be
        // loaded, so it can return true while the delegate calls below still find none.
        return ReflectionHelper.isAvailable();
    }

    /**
     * 兼容游戏中Application/Activity等LifeCycle接口
     *
     * @param activity context
     */
    public static void notifyPause(Activity activity) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        // Called from the game's onPause, so it runs on the calling thread and the delegate's
        // onPause finishes before this returns.
        ITargetDelegate ep = TargetDelegateHolder.loadDelegate(activity);
        if (ep != null) {
            ep.onPause(activity);
        }
    }

    /**
     * 获取 功能启动关
     *
     * @return JSONObject
     */
    public static JSONObject getExtraData() {
        // Nothing is cached here. Each call goes back to RemoteJsonLoader, and the value is logged
        // and returned unchanged.
        JSONObject data = RemoteJsonLoader.loadRemoteJson();
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + data);
        return data;
    }

    public static String getChannelType(Context context) {
        // Returns "" instead of null when no delegate loads. A delegate may still return its own
        // value, including null.
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(context);
        if (sdk != null) {
            return sdk.getType(context);
        }
        return "";
    }

    public static String getSdkVersion(Context context) {
        // Same fallback as getChannelType: an empty string when no delegate can be loaded.
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(context);
        if (sdk != null) {
            return sdk.getVersion(context);
        }
        return "";
    }

    public static void notifyActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        // requestCode, resultCode and data are passed to the delegate unchanged, so it sees
        // exactly what the activity received.
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
        if (sdk != null) {
            sdk.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void notifyConfigChanged(Activity context, Configuration newConfig) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        ITargetDelegate sdkTarget = TargetDelegateHolder.loadDelegate(context);
        if (sdkTarget != null) {
            try {
                // getDeclaredMethod only looks at methods declared on the delegate's concrete
                // class, not inherited ones, and throws NoSuchMethodException when the method is
                // absent. In that case the catch skips the call. Exceptions thrown by the
                // delegate's own onConfigurationChanged are caught and printed here too.
                Method onConfigurationChangedMethod = sdkTarget.getClass().getDeclaredMethod("onConfigurationChanged",
                                                                                             Activity.class,
                                                                                             Configuration.class);
                if (onConfigurationChangedMethod != null) {
                    sdkTarget.onConfigurationChanged(context, newConfig);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void notifyDestroy(Activity activity) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        // Forwards destroy on the calling thread. With no delegate the event is dropped silently.
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
        if (sdk != null) {
            sdk.onDestroy(activity);
        }
    }

    /**
     * lifecycle相关
     * <p>
     * on application create.
     *
     * @param applicationContext context
     */
    public static void notifyApplicationCreate(Application applicationContext) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        // Application-level create. The delegate is loaded from the Application context passed in.
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(applicationContext);
        if (sdk != null) {
            sdk.onApplicationCreate(applicationContext);
        }
    }

    /**
     * Notify configuration changed.
     *
     * @param applicationContext applicationContext
     * @param newConfig the new configuration
     */
    public static void notifyAppConfigChanged(Context applicationContext, Configuration newConfig) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(applicationContext);
        if (sdk != null) {
            try {
                // Same guard as notifyConfigChanged, but it checks for
                // onApplicationConfigurationChanged(Context, Configuration) declared directly on
                // the delegate class. If the lookup fails, the call is skipped and the stack trace
                // is printed.
                Method onConfigurationChanged =
                    sdk.getClass().getDeclaredMethod("onApplicationConfigurationChanged",
                                                     Context.class,
                                                     Configuration.class);
                if (onConfigurationChanged != null) {
                    sdk.onApplicationConfigurationChanged(applicationContext, newConfig);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Notify application terminate.
     *
     * @param applicationContext applicationContext
     */
    public static void notifyAppTerminate(Context applicationContext) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(applicationContext);
        if (sdk != null) {
            Method onApplicationTerminate;
            try {
                // Looks up onApplicationTerminate(Context) on the concrete class before calling
                // it. A missing declaration or an exception from the delegate ends in the catch,
                // and nothing propagates to the caller.
                onApplicationTerminate =
                    sdk.getClass().getDeclaredMethod("onApplicationTerminate",
                                                     Context.class);
                if (onApplicationTerminate != null) {
                    sdk.onApplicationTerminate(applicationContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Notify low memory.
     *
     * @param applicationContext applicationContext
     */
    public static void notifyLowMemory(Context applicationContext) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(applicationContext);
        if (sdk != null) {
            Method onLowMemory;
            try {
                // The same reflective presence check is made for onApplicationLowMemory(Context).
                // Failures are printed, not rethrown.
                onLowMemory =
                    sdk.getClass().getDeclaredMethod("onApplicationLowMemory",
                                                     Context.class);
                if (onLowMemory != null) {
                    sdk.onApplicationLowMemory(applicationContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 游戏主Activity&onNewIntent
     *
     * @param activity activity
     * @param intent intent
     */
    public static void notifyNewIntent(Activity activity, Intent intent) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
        if (sdk != null) {
            // The new intent goes to the delegate as received, on the calling thread.
            sdk.onNewIntent(activity, intent);
        }
    }

    public static void notifyPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults) {
        // Arrays.toString renders a null array as "null", so this log line still works when
        // permissions or grantResults is null.
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + requestCode
                  + StringDecryptor.decrypt(new byte[]{},
                                            new byte[]{}) + Arrays.toString(permissions)
                  + StringDecryptor.decrypt(new byte[]{},
                                            new byte[]{}) + Arrays.toString(grantResults));
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
        if (sdk != null) {
            // Permission results are handed over unchanged, including requestCode, so the delegate
            // can match them to its own requests.
            sdk.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    public static void recordEventWithContext(Context context, String ev) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + context + StringDecryptor.decrypt(new byte[]{},
                                                                                            new byte[]{}) + ev);
        // Unlike the other record methods, this one sends the event to two sinks, first
        // ReflectiveInvoker.recordEvent and then EventReporter.reportEvent. An exception from the
        // first would stop the second.
        ReflectiveInvoker.recordEvent(context, ev);
        EventReporter.reportEvent(context, ev);
    }

    public static void recordEventWithParams(Context context, String ev, Map params) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + context + StringDecryptor.decrypt(new byte[]{},
                                                                                            new byte[]{}) + ev + StringDecryptor.decrypt(new byte[]{},
                                                                                                                                         new byte[]{}) + params);
        // A map of parameters is routed only through ReflectiveInvoker.recordEventWithMap. The raw
        // Map is passed without any key or value checks.
        ReflectiveInvoker.recordEventWithMap(context, ev, params);
    }

    public static void recordEventWithJson(Context context, String ev, JSONObject params) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + context + StringDecryptor.decrypt(new byte[]{},
                                                                                            new byte[]{}) + ev + StringDecryptor.decrypt(new byte[]{},
                                                                                                                                         new byte[]{}) + params);
        // JSON parameters go to EventTracker rather than ReflectiveInvoker, so each event variant
        // has its own path.
        EventTracker.trackJsonEvent(context, ev, params);
    }

    public static void recordEventWithDetails(Context context, String event, String detail1, String detail2,
                                              String detail3, int value, String detail4, String detail5,
                                              boolean flag, int extraValue) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + context
                  + StringDecryptor.decrypt(new byte[]{},
                                            new byte[]{}) + event
                  + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + detail1
                  + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + detail2
                  + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + detail3
                  + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + value
                  + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + detail4
                  + StringDecryptor.decrypt(new byte[]{},
                                            new byte[]{}) + detail5
                  + StringDecryptor.decrypt(new byte[]{},
                                            new byte[]{}) + flag
                  + StringDecryptor.decrypt(new byte[]{},
                                            new byte[]{}) + extraValue);
        // All ten arguments are forwarded in the same order to EventTracker.trackDetailedEvent.
        // This method does no validation.
        EventTracker.trackDetailedEvent(context, event, detail1, detail2, detail3, value, detail4, detail5, flag,
                                        extraValue);
    }

    public static void recordEventWithLevel(Context context, String ev, Map params, int level) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + context + StringDecryptor.decrypt(new byte[]{},
                                                                                            new byte[]{}) + ev + StringDecryptor.decrypt(new byte[]{},
                                                                                                                                         new byte[]{}) + params + StringDecryptor.decrypt(new byte[]{},
                                                                                                                                                                                          new byte[]{}) + level);
        // The level is passed through as is. Any range rules belong to
        // ReflectiveInvoker.recordEventWithLevel.
        ReflectiveInvoker.recordEventWithLevel(context, ev, params, level);
    }

    public static void setLogLevel(int logLevel) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + logLevel);
        // The level is forwarded to ReflectionInvoker.invoke without range checking.
        ReflectionInvoker.invoke(logLevel);
    }

    // Set while a pay request is in progress
    private static boolean paying;

    /**
     * 发起支付
     *
     * @param activity activity
     * @param paymentInfo payment info
     * @param payResultListener pay result listener
     */
    public static void startPay(Activity activity, final PayInfo paymentInfo, final IHNEPayResultListener payResultListener) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + activity);
        // The checks run in order: null activity, then null paymentInfo, then an empty payCode or
        // cpOrderId. Each one fails synchronously on the caller's thread and returns before
        // anything is posted, so paying is never touched for invalid input.
        if (activity == null) {
            String msg = StringDecryptor.decrypt(new byte[]{},
                                                 new byte[]{});
            LogTool.i(msg);
            if (payResultListener != null) {
                payResultListener.onFailure(msg);
            }
            return;
        }
        if (paymentInfo == null) {
            String msg = StringDecryptor.decrypt(new byte[]{},
                                                 new byte[]{});
            LogTool.i(msg);
            if (payResultListener != null) {
                payResultListener.onFailure(msg);
            }
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either field missing in either
        // form is rejected.
        if (TextUtils.isEmpty(paymentInfo.getPayCode()) || TextUtils.isEmpty(paymentInfo.getCpOrderId())) {
            String msg = StringDecryptor.decrypt(new byte[]{},
                                                 new byte[]{});
            LogTool.i(msg);
            if (payResultListener != null) {
                payResultListener.onFailure(msg);
            }
            return;
        }
        // The remaining work, including the check and set of paying, runs in this runnable on the
        // UI thread. The listener is therefore called asynchronously from here on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
                if (sdk != null) {
                    // The guard only covers the server request stage. For example, call A sets
                    // paying, and call B arriving before A's PayCallback fires fails at once. Once
                    // A's onSuccess clears the flag, a retry of B proceeds even while A's delegate
                    // payment is still open.
                    if (paying) {
                        String msg = StringDecryptor.decrypt(new byte[]{},
                                                             new byte[]{});
                        LogTool.i(msg);
                        if (payResultListener != null) {
                            payResultListener.onFailure(msg);
                        }
                        return;
                    }
                    paying = true;
                    // Only payCode and cpOrderId are taken from PayInfo. The server reply, not the
                    // rest of PayInfo, supplies what the delegate's pay receives.
                    PayServerClient.requestPay(activity, paymentInfo.getPayCode(), paymentInfo.getCpOrderId(),
                                            new PayCallback() {
                                                @Override
                                                public void onSuccess(DetailedPayInfo payMetaInfo) {
                                                    LogTool.i(payMetaInfo.toString());
                                                    // paying is cleared before handing off to the
                                                    // delegate, so the delegate's own payment flow is
                                                    // not guarded by this flag.
                                                    paying = false;
                                                    LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                                                                      new byte[]{}));
                                                    // The sdk captured in the outer runnable is reused
                                                    // here. The wrapper tolerates a null
                                                    // payResultListener and relays cancel, failure and
                                                    // success unchanged.
                                                    sdk.pay(activity, payMetaInfo, new IHNEPayResultListener() {
                                                        @Override
                                                        public void onCancel() {
                                                            if (payResultListener != null) {
                                                                payResultListener.onCancel();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(String msg) {
                                                            if (payResultListener != null) {
                                                                payResultListener.onFailure(msg);
                                                            }
                                                        }

                                                        @Override
                                                        public void onSuccess(PaymentResultInfo data) {
                                                            if (payResultListener != null) {
                                                                payResultListener.onSuccess(data);
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onFailure(String msg) {
                                                    // Clearing the flag on failure lets the next
                                                    // startPay proceed. Without it, every later payment
                                                    // would fail at the paying check.
                                                    paying = false;
                                                    LogTool.i(msg);
                                                    if (payResultListener != null) {
                                                        payResultListener.onFailure(msg);
                                                    }
                                                }
                                            });
                } else {
                    // With no delegate the request never reaches the server and paying stays
                    // unchanged.
                    String msg = StringDecryptor.decrypt(new byte[]{},
                                                         new byte[]{});
                    LogTool.i(msg);
                    if (payResultListener != null) {
                        payResultListener.onFailure(msg);
                    }
                }
            }
        });
    }

    /**
     * 查询商品列表
     *
     * @see com.hn.union.hnu.spg.model.EPProductInfo
     */
    public static void queryProductList(Activity activity, final IHNProductListResultListener callback) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        // A null activity fails synchronously with a message and no request. Otherwise the product
        // request is posted to the UI thread and goes to PayServerClient, not the delegate.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both outcomes are forwarded unchanged. A null callback means the result is
                    // simply discarded.
                    PayServerClient.requestProducts(activity, new ProductListCallback() {
                        @Override
                        public void onFailure(String msg) {
                            if (callback != null) {
                                callback.onFailure(msg);
                            }
                        }

                        @Override
                        public void onSuccess(List<EPProductInfo> products) {
                            if (callback != null) {
                                callback.onSuccess(products);
                            }
                        }
                    });
                }
            });

        } else {
            if (callback != null) {
                callback.onFailure(StringDecryptor.decrypt(new byte[]{},
                                                           new byte[]{}));
            }
            LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                              new byte[]{}));
        }
    }

    /**
     * 退出游戏
     */
    public static void quitGame(Activity activity, IHNQuitResultListener listener) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + activity);
        // Quitting is delegated to QuitTask on the UI thread with the same activity and listener.
        activity.runOnUiThread(new QuitTask(activity, listener));
    }

    /**
     * 账号登录
     */
    public static void login(Activity activity, final IHNELoginResultListener loginResultListener) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + activity);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The delegate is loaded inside the UI runnable, so even the no-delegate failure
                // reaches the listener asynchronously.
                ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
                if (sdk != null) {
                    // The wrapper forwards failure and success as they are and guards against a
                    // null loginResultListener.
                    sdk.login(activity, new IHNELoginResultListener() {
                        @Override
                        public void onFailure(String msg) {
                            if (loginResultListener != null) {
                                loginResultListener.onFailure(msg);
                            }
                        }

                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            if (loginResultListener != null) {
                                loginResultListener.onSuccess(userInfo);
                            }
                        }
                    });
                } else {
                    if (loginResultListener != null) {
                        loginResultListener.onFailure(StringDecryptor.decrypt(new byte[]{},
                                                                              new byte[]{}));
                    }
                }
            }
        });
    }

    /**
     * 查询订阅商品状态
     */
    public static void querySubscriptions(Activity activity, final IHNQuerySubsResultListener callback) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        // Unlike login, the delegate is loaded on the calling thread, so the no-delegate and
        // missing-method failures are reported synchronously.
        final ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
        if (sdk != null) {
            // EPTool.isMethodExist checks for querySubscriptionStatus(Activity, List,
            // IHNQuerySubsResultListener) on the delegate class before use. If it is absent, the
            // call fails with a message instead of reaching the delegate.
            if (!EPTool
                     .isMethodExist(sdk.getClass(), "querySubscriptionStatus",
                                    Activity.class, List.class, IHNQuerySubsResultListener.class)) {
                String msg = StringDecryptor.decrypt(new byte[]{},
                                                     new byte[]{});
                LogTool.i(msg);
                if (callback != null) {
                    callback.onFailure(msg);
                }
                return;
            }
            // Each query fetches the product list again through queryProductList. A product-list
            // failure is reported to this callback, and on success the whole list is passed to the
            // delegate.
            queryProductList(activity, new IHNProductListResultListener() {
                @Override
                public void onSuccess(List<EPProductInfo> products) {
                    // Subscription results from the delegate are relayed without filtering. The
                    // product list given to the delegate is exactly what PayServerClient returned.
                    sdk.querySubscriptionStatus(activity, products, new IHNQuerySubsResultListener() {
                        @Override
                        public void onFailure(String msg) {
                            if (callback != null) {
                                callback.onFailure(msg);
                            }
                        }

                        @Override
                        public void onSuccess(List<EPSubscriptionInfo> data) {
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(String msg) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }
            });
        } else {
            String msg = StringDecryptor.decrypt(new byte[]{},
                                                 new byte[]{});
            LogTool.i(msg);
            if (callback != null) {
                callback.onFailure(msg);
            }
        }
    }

    /**
     * 查询已成交订阅订单
     */
    public static void queryPurchaseRecords(Activity activity, final IHNQuerySubsResultListener callback) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        final ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
        if (sdk != null) {
            // Same precondition as querySubscriptions, but it checks for querySubscriptionRecords
            // with the same parameter types.
            if (!EPTool.isMethodExist(sdk.getClass(),
                                      "querySubscriptionRecords", Activity.class,
                                      List.class, IHNQuerySubsResultListener.class)) {
                String msg = StringDecryptor.decrypt(new byte[]{},
                                                     new byte[]{});
                LogTool.i(msg);
                if (callback != null) {
                    callback.onFailure(msg);
                }
                return;
            }
            // The chain is the same as in querySubscriptions: products are fetched first, then
            // handed to the delegate's records query, and a failure at either stage goes to the
            // same callback.
            queryProductList(activity, new IHNProductListResultListener() {

                @Override
                public void onSuccess(List<EPProductInfo> products) {
                    sdk.querySubscriptionRecords(activity, products, new IHNQuerySubsResultListener() {
                        @Override
                        public void onFailure(String msg) {
                            if (callback != null) {
                                callback.onFailure(msg);
                            }
                        }

                        @Override
                        public void onSuccess(List<EPSubscriptionInfo> data) {
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(String msg) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }
            });
        } else {
            String msg = StringDecryptor.decrypt(new byte[]{},
                                                 new byte[]{});
            LogTool.i(msg);
            if (callback != null) {
                callback.onFailure(msg);
            }
        }
    }

    /**
     * 上传角色信息
     */
    public static void reportUserGameInfo(Activity activity, final Map params) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        // There is no listener. When no delegate loads, the report is dropped silently, and params
        // reach the delegate unchanged.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
                if (sdk != null) {
                    sdk.reportUserGameInfoData(activity, params);
                }
            }
        });
    }

    /**
     * 道具兑换
     */
    public static void exchangeItem(final Activity activity, final String payCode, final IHNExchangeResultListener result) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + payCode);
        // payCode is not checked here and is sent as given to PayServerClient.requestExchange. A
        // null activity fails synchronously instead.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayServerClient.requestExchange(activity, payCode, new ExchangeCallback() {
                        @Override
                        public void onSuccess(ArrayList<String> payCodes) {
                            if (result != null) {
                                result.onSuccess(payCodes);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (result != null) {
                                result.onFailure(msg);
                            }
                        }
                    });
                }
            });
        } else {
            LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                              new byte[]{}));
            if (result != null) {
                result.onFailure(StringDecryptor.decrypt(new byte[]{},
                                                         new byte[]{}));
            }
        }
    }

    public static ITargetDelegate getTargetDelegate() {
        // This takes no context and calls getDelegate rather than loadDelegate, unlike every other
        // delegate lookup here.
        return TargetDelegateHolder.getDelegate();
    }

    public static void notifyStart(Activity activity) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        // notifyStart, notifyRestart, notifyResume and notifyStop all run on the calling thread,
        // so the delegate's hook finishes inside the game's matching lifecycle callback.
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
        if (sdk != null) {
            sdk.onStart(activity);
        }
    }

    public static void notifyRestart(Activity activity) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
        if (sdk != null) {
            sdk.onRestart(activity);
        }
    }

    public static void notifyResume(Activity activity) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
        if (sdk != null) {
            sdk.onResume(activity);
        }
    }

    public static void notifyStop(Activity activity) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
        if (sdk != null) {
            sdk.onStop(activity);
        }
    }

    /**
     * Calls {@link IJumpComment#jumpToComment} on the target delegate.
     *
     * @param activity activity
     */
    public static void jumpToComment(final Activity activity) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cast throws ClassCastException when the delegate does not implement
                    // IJumpComment. The catch below absorbs it, so the call becomes a no-op.
                    IJumpComment jumpComment = (IJumpComment) TargetDelegateHolder.loadDelegate(activity);
                    if (jumpComment != null) {
                        // getMethod searches public methods, including inherited ones, and throws
                        // NoSuchMethodException if jumpToComment(Activity) is absent. Its return
                        // value is ignored, so it serves only as a presence check before the
                        // direct call.
                        jumpComment.getClass().getMethod("jumpToComment", Activity.class);
                        jumpComment.jumpToComment(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void recordNotice(String event) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}) + event);
        // Notices go to ReflectiveInvoker.invokeFallback. This method adds only the log line.
        ReflectiveInvoker.invokeFallback(event);
    }

    public static void recordMessage(String message) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + message);
        // Messages are forwarded to ReflectiveInvoker.invokeMessage without any change.
        ReflectiveInvoker.invokeMessage(message);
    }

    public static void recordText(String text) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + text);
        // Text is forwarded to ReflectiveInvoker.invokeText as received.
        ReflectiveInvoker.invokeText(text);
    }

    /**
     * Checks missing orders through the target delegate.
     *
     * @param activity activity
     * @param checkMissingRewardResultListener result listener
     */
    public static void checkMissingOrders(final Activity activity,
                                          final IMissingRewardResultListener checkMissingRewardResultListener) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The delegate is loaded on the UI thread. A missing delegate is reported through
                // the listener's onFailure rather than dropped.
                ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
                if (sdk != null) {
                    // Recovered orders arrive as PaymentResultInfo, the same type startPay's
                    // success delivers, and are relayed unchanged.
                    sdk.checkMissingOrders(activity, new IMissingRewardResultListener() {
                        @Override
                        public void onFailure(String msg) {
                            if (checkMissingRewardResultListener != null) {
                                checkMissingRewardResultListener.onFailure(msg);
                            }
                        }

                        @Override
                        public void onSuccess(PaymentResultInfo data) {
                            if (checkMissingRewardResultListener != null) {
                                checkMissingRewardResultListener.onSuccess(data);
                            }
                        }
                    });
                } else {
                    if (checkMissingRewardResultListener != null) {
                        checkMissingRewardResultListener.onFailure(StringDecryptor.decrypt(new byte[]{},
                                                                                           new byte[]{}));
                    }
                }
            }
        });
    }

    /**
     * Package-private. With a null activity nothing is shown and the listener is never called, so
     * the caller gets no quit or cancel.
     */
    static void showQuitDialog(final Activity activity, final IHNQuitResultListener listener) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageDialog dialog = new MessageDialog(activity);
                    // The left button's dismissal calls onQuit and the right button's calls
                    // onCancel. Each is guarded against a null listener.
                    dialog.setLeftListener(new DialogViewListener() {
                        @Override
                        public void onDismiss() {
                            LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                                              new byte[]{}));
                            if (listener != null) {
                                listener.onQuit();
                            }
                        }
                    });
                    dialog.setRightListener(new DialogViewListener() {
                        @Override
                        public void onDismiss() {
                            LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                                              new byte[]{}));
                            if (listener != null) {
                                listener.onCancel();
                            }
                        }
                    });
                    // The dialog is shown from inside runOnUiThread, so this method may return
                    // before the dialog appears.
                    dialog.show();
                }
            });
        }
    }

    /**
     * Opens the special area through the target delegate.
     *
     * @param activity activity
     */
    public static void jumpSpecialArea(final Activity activity) {
        LogTool.i(StringDecryptor.decrypt(new byte[]{},
                                          new byte[]{}));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no delegate the request is dropped silently. No listener exists to report
                // it.
                ITargetDelegate sdk = TargetDelegateHolder.loadDelegate(activity);
                if (sdk != null) {
                    sdk.jumpSpecialArea(activity);
                }
            }
        });

    }
}
