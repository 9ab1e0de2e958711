/*
 * Sets up a notice dialog from init parameters when the host application starts, then shows it
 * through BBNoticeUtil on a newly created activity. onApplicationCreate checks that BBNoticeUtil
 * can be loaded, copies options from mInitParams into static fields and NoticeConfig, reports
 * success, and registers lifecycle callbacks. While started is false, each created activity gets a
 * DialogHandler that posts a delayed message. That handler either shows the dialog or opens a
 * target activity and finishes the current one. The static fields are shared between the
 * instance-side setup and the static handler class, so setup must finish before any message is
 * handled.
 */
package com.hn.union.notice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.recy.sloit.BBNoticeUtil;
import com.example.strings.NoticeConfig;
import com.example.strings.NoticeUtils;
import com.example.strings.StringDecryptor;

import java.lang.ref.WeakReference;

public class Entry extends BaseEntry {

    /**
     * Picks the handler's value source: true uses the values stored by onApplicationCreate, false
     * asks NoticeUtils per activity or redirects.
     */
    private static boolean dialogEnabled = true;
    private static boolean testMode;
    private static boolean autoCheckEnabled = true;

    private static String appName;
    private static final int MSG_SHOW_DIALOG = 1;
    private static final long DELAY_MS = 100L;
    private static boolean forceShow = true;
    /**
     * Set by the handler's redirect branch, and read again by startTargetActivity when logging a
     * failure.
     */
    private static String targetActivityName;
    /**
     * Once true, onActivityCreated schedules no further dialogs; it is only set just before
     * switching to the target activity.
     */
    private static boolean started;
    private static boolean noticeEnabled = true;
    private static String noticeTitle;
    private static boolean closeOnClick;
    /**
     * Class name of the activity that owns the current dialogHandler; onActivityDestroyed compares
     * against it to decide whether to cancel.
     */
    private static String currentActivityName;

    /**
     * Defaults to 1 when the key is absent; the NoticeUtils.isModeX checks map it to a message,
     * prefix and detail.
     */
    private static int optMode;
    private static String rzInfoKey = "";
    private static String rzInfoValue = "";

    /**
     * Fills the inherited sdkNm, sdkVer and sdkPermission fields when the entry is constructed.
     */
    public Entry() {
        sdkNm = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        sdkVer = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        sdkPermission = NoticeConfig.permissions;
    }

    @Override
    public void onApplicationCreate() {
        // When Ut.getCls returns null for BBNoticeUtil, init fails with code 112 and no callbacks
        // are registered, so no dialog can ever be scheduled.
        if (Ut.getCls(this.mContext.getClassLoader(), "com.recy.sloit.BBNoticeUtil") == null) {
            if (mInitListener != null) {
                mInitListener.onFail(new HNAdError(112, StringDecryptor.decrypt(new byte[]{}, new byte[]{})));
            }
            return;
        }
        optMode = mInitParams.optInt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), 1);
        NoticeConfig.title = NoticeUtils.prefixFor(mContext) + NoticeConfig.title;
        NoticeConfig.detail = NoticeUtils.hasFlagCtx(mContext) ? (NoticeConfig.detailPrefix + NoticeConfig.detail) : NoticeConfig.detail;
        dialogEnabled = mInitParams.optBoolean(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), true);
        testMode = mInitParams.optBoolean(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), false);
        autoCheckEnabled = mInitParams.optBoolean(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), true);
        rzInfoKey = mInitParams.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
        rzInfoValue = mInitParams.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
        // Passes the key/value pair to BBNoticeUtil before any dialog is scheduled, empty strings
        // included.
        BBNoticeUtil.setRzInfo(rzInfoKey, rzInfoValue);
        NoticeConfig.title = TextUtils.isEmpty(mInitParams.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{})))
                ? NoticeConfig.title
                : mInitParams.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        // Computed once here and reused to decide how the detail text is composed below.
        boolean hasFlag = NoticeUtils.hasFlagCtx(mContext);
        // An explicit message parameter wins; otherwise the first matching mode check, tested in
        // order one to eight, picks the text, and no match falls back to the detail.
        String message = mInitParams.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(message)){
            if(NoticeUtils.isModeOne(optMode)){
                message = NoticeConfig.modeOneMessage;
            }else if(NoticeUtils.isModeTwo(optMode)){
                message = NoticeConfig.modeTwoMessage;
            }else if(NoticeUtils.isModeThree(optMode)){
                message = NoticeConfig.modeThreeMessage;
            }else if(NoticeUtils.isModeFour(optMode)){
                message = NoticeConfig.modeFourMessage;
            }else if(NoticeUtils.isModeFive(optMode)){
                message = NoticeConfig.modeFiveMessage;
            }else if(NoticeUtils.isModeSix(optMode)){
                message = NoticeConfig.modeSixMessage;
            }else if(NoticeUtils.isModeSeven(optMode)){
                message = NoticeConfig.modeSevenMessage;
            }else if(NoticeUtils.isModeEight(optMode)){
                message = NoticeConfig.modeEightMessage;
            }else{
                message = NoticeConfig.detail;
            }
        }
        NoticeConfig.message = message;
        String prefix;
        // Mode one and any unmatched mode both use detailPrefix; the other modes have their own
        // prefix.
        if (!NoticeUtils.isModeOne(optMode)) {
            if(NoticeUtils.isModeTwo(optMode)){
                prefix = NoticeConfig.modeTwoPrefix;
            }else if(NoticeUtils.isModeThree(optMode)){
                prefix = NoticeConfig.modeThreePrefix;
            }else if(NoticeUtils.isModeFour(optMode)){
                prefix = NoticeConfig.modeFourPrefix;
            }else if(NoticeUtils.isModeFive(optMode)){
                prefix = NoticeConfig.modeFivePrefix;
            }else if(NoticeUtils.isModeSix(optMode)){
                prefix = NoticeConfig.modeSixPrefix;
            }else if(NoticeUtils.isModeSeven(optMode)){
                prefix = NoticeConfig.modeSevenPrefix;
            }else if(NoticeUtils.isModeEight(optMode)){
                prefix = NoticeConfig.modeEightPrefix;
            }else{
                prefix = NoticeConfig.detailPrefix;
            }
        } else {
            prefix = NoticeConfig.detailPrefix;
        }
        String detail;
        // Default detail per mode; it is replaced or prefixed by the custom detail logic below.
        if (NoticeUtils.isModeOne(optMode)) {
            detail = NoticeConfig.modeOneDetail;
        }else if(NoticeUtils.isModeTwo(optMode)){
            detail = NoticeConfig.modeTwoDetail;
        }else if(NoticeUtils.isModeThree(optMode)){
            detail = NoticeConfig.modeThreeDetail;
        }else if(NoticeUtils.isModeFour(optMode)){
            detail = NoticeConfig.modeFourDetail;
        }else if(NoticeUtils.isModeFive(optMode)){
            detail = NoticeConfig.modeFiveDetail;
        }else if(NoticeUtils.isModeSix(optMode)){
            detail = NoticeConfig.modeSixDetail;
        }else if(NoticeUtils.isModeSeven(optMode)){
            detail = NoticeConfig.modeSevenDetail;
        }else if(NoticeUtils.isModeEight(optMode)){
            detail = NoticeConfig.modeEightDetail;
        }else{
            detail = NoticeConfig.detail;
        }
        // Example: with no custom detail, hasFlag true and mode two, detail becomes modeTwoPrefix
        // + modeTwoDetail; with a custom detail and hasFlag false it is the custom text alone;
        // with both, prefix + custom text.
        String customDetail = mInitParams.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(customDetail)){
            if(hasFlag){
                detail = prefix + detail;
            }
        }else if(!hasFlag){
            detail = customDetail;
        }else{
            detail = prefix + customDetail;
        }

        NoticeConfig.detail = detail;

        String customAppName = mInitParams.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        appName = TextUtils.isEmpty(customAppName) ? NoticeConfig.defaultAppName : customAppName;
        noticeEnabled = mInitParams.optBoolean(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), true);
        final String stringValue = mInitParams.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        noticeTitle = TextUtils.isEmpty(stringValue) ? NoticeConfig.defaultNoticeTitle : stringValue;
        // Uses optBoolean's own default when the key is missing, unlike the other flags, which
        // pass an explicit default.
        closeOnClick = mInitParams.optBoolean(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        // Success is reported before the callbacks are registered, so a listener runs even when
        // mContext is not an Application.
        if (mInitListener != null) {
            mInitListener.onSuccess();
        }
        // Only an Application context gets lifecycle callbacks; any other context means no dialog
        // is ever scheduled.
        if (this.mContext instanceof Application) {
            ((Application) this.mContext).registerActivityLifecycleCallbacks(activityCallbacks);
        }
    }

    /**
     * Static and holding the activity weakly, so a delayed message neither keeps an Entry
     * reference nor keeps a destroyed activity in memory.
     */
    private static class DialogHandler extends Handler{
        WeakReference<Activity> activityRef;
        public DialogHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_DIALOG) {
                try {
                    Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + dialogEnabled);
                    // The activity may already be collected by the time the delayed message runs;
                    // then it only logs and shows nothing.
                    Activity activity = activityRef.get();
                    if (activity == null) {
                        Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + dialogEnabled);
                        return;
                    }
                    String title;
                    String message;
                    String detail;
                    // These locals shadow the static fields, which is why the assignments below
                    // qualify them with Entry.
                    boolean testMode;
                    boolean autoCheckEnabled;
                    String appName;
                    boolean noticeEnabled;
                    String noticeTitle;
                    boolean closeOnClick;
                    if (dialogEnabled) {
                        title = NoticeConfig.title;
                        message = NoticeConfig.message;
                        detail = NoticeConfig.detail;
                        testMode = Entry.testMode;
                        autoCheckEnabled = Entry.autoCheckEnabled;
                        appName = Entry.appName;
                        noticeEnabled = Entry.noticeEnabled;
                        noticeTitle = Entry.noticeTitle;
                        closeOnClick = Entry.closeOnClick;
                    } else {
                        // Unless NoticeUtils reports the activity as blocked, the dialog is
                        // skipped entirely in favour of opening the target activity.
                        if (!NoticeUtils.isBlocked(activity)) {
                            // Switch to the configured target activity instead of showing the dialog
                            targetActivityName = NoticeUtils.findTargetActivity(activity,
                                    StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                                    StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                            // A name starting with the decoded prefix is treated as relative and
                            // completed with the package name.
                            if (targetActivityName.startsWith(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                                targetActivityName = activity.getPackageName() + targetActivityName;
                            }
                            // A match with the decoded value aborts the redirect without setting
                            // started, so later created activities schedule the handler again.
                            if (StringDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(targetActivityName)) {
                                Ut.logE(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + targetActivityName);
                                return;
                            }
                            // Set before starting the new activity so its onActivityCreated does
                            // not schedule another dialog.
                            started = true;
                            startTargetActivity(activity, targetActivityName);
                            return;
                        }
                        // Blocked activities still get a dialog, but every value comes from
                        // NoticeUtils for this activity instead of the stored fields.
                        Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                        title = NoticeUtils.getTitle(activity);
                        message = NoticeUtils.getMessage(activity);
                        detail = NoticeUtils.getDetail(activity);
                        testMode = NoticeUtils.isTestMode(activity);
                        autoCheckEnabled = NoticeUtils.isAutoCheckEnabled(activity);
                        appName = NoticeUtils.getAppName(activity);
                        noticeEnabled = NoticeUtils.isNoticeEnabled(activity);
                        noticeTitle = NoticeUtils.getNoticeTitle(activity);
                        closeOnClick = NoticeUtils.isCloseOnClick(activity);
                    }
                    BBNoticeUtil.showDialog(activity, title, message, detail, testMode, autoCheckEnabled, appName, noticeEnabled, noticeTitle, closeOnClick);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Lifecycle callbacks are the only path that schedules the dialog; registered in
     * onApplicationCreate.
     */
    private Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + activity.getClass().getName()
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + started);
            // Reported for every created activity, whether or not a dialog is scheduled.
            BBNoticeUtil.ioAc(activity.getClass().getName(),true);
            if (!started) {
                currentActivityName = activity.getClass().getName();
                Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + activity.getClass().getName()
                        + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // A new handler bound to this activity replaces the field; the dialog is posted
                // DELAY_MS (100 ms) later on the handler's thread.
                dialogHandler = new DialogHandler(activity);
                dialogHandler.sendEmptyMessageDelayed(MSG_SHOW_DIALOG, DELAY_MS);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {
            Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + activity.getClass().getName()
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + currentActivityName);
            BBNoticeUtil.ioAc(activity.getClass().getName(),false);
            // Pending messages are cancelled only when the destroyed activity matches the recorded
            // name; destroying any other activity leaves them queued.
            if (activity.getClass().getName().equals(currentActivityName)) {
                if (dialogHandler != null) {
                    dialogHandler.removeCallbacksAndMessages(null);
                    dialogHandler = null;
                }
            }
        }
    };

    /**
     * Written by the lifecycle callbacks and cleared when its activity is destroyed.
     */
    DialogHandler dialogHandler;

    /**
     * Loads the class with the activity's class loader, starts it, then finishes the current
     * activity so Back does not return to it; any failure, such as a missing class, is only logged
     * with the static targetActivityName, which equals activityName in the one call shown.
     */
    private static void startTargetActivity(Activity activity, String activityName) {
        try {
            Intent intent = new Intent(activity.getApplicationContext(), Class.forName(activityName, true, activity.getClassLoader()));
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            Log.e(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), targetActivityName);
        }
    }

    /**
     * The remaining host lifecycle hooks do no work; the dialog flow relies only on the registered
     * activity callbacks.
     */
    @Override
    public void onApplicationTerminate(Context context) {

    }

    @Override
    public void onApplicationLowMemory(Context context) {

    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {

    }

    @Override
    public void onActivityCreate(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    /**
     * Clears the shared NoticeUtils.currentActivity reference when the host reports an activity
     * destroyed.
     */
    @Override
    public void onDestroy(Activity activity) {
        NoticeUtils.currentActivity = null;
    }

}
