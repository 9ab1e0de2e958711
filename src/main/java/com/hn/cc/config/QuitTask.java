/*
 * Runs the quit flow for an activity. When TargetDelegateHolder supplies a delegate, the delegate
 * handles quitting and reports back through a QuitResultWrapper that holds this task. Otherwise
 * the same exit-box choice is made here, either showing PayState's quit dialog or calling the
 * listener's onQuit.
 */
package com.hn.cc.config;

import android.app.Activity;

import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;

class QuitTask implements Runnable {
    final Activity activity;
    /**
     * May be null; every direct call on it is guarded, while the dialog path passes it on
     * unchecked.
     */
    final IHNQuitResultListener listener;

    QuitTask(Activity activity, IHNQuitResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {


        ITargetDelegate targetDelegate = TargetDelegateHolder.loadDelegate(activity);
        if (null != targetDelegate) {
            LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            targetDelegate.quit(activity, new QuitResultWrapper(this));
        } else {
            LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (EPTool.isUseExitBox(activity)) {
                LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));

                PayState.showQuitDialog(activity, listener);
            } else {
                LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));

                if (null != listener) {
                    listener.onQuit();
                }
            }
        }

    }
}
