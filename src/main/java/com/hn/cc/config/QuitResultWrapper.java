/*
 * Relays a delegate's quit result to the listener held by a QuitTask. A cancel is passed straight
 * on. A quit either shows PayState's quit dialog or forwards onQuit, chosen by EPTool's exit-box
 * check for the task's activity.
 */
package com.hn.cc.config;

import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;

class QuitResultWrapper implements IHNQuitResultListener {

    final QuitTask quitTask;

    QuitResultWrapper(QuitTask quitTask) {
        this.quitTask = quitTask;
    }

    @Override
    public void onCancel() {
        LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (null != quitTask.listener) {
            quitTask.listener.onCancel();
        }
    }

    @Override
    public void onQuit() {
        LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (EPTool.isUseExitBox(quitTask.activity)) {
            LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            // The listener is handed to the dialog instead of being called here, so onQuit is not
            // forwarded directly on this branch.
            PayState.showQuitDialog(quitTask.activity, quitTask.listener);
        } else {
            LogTool.i(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (null != quitTask.listener) {
                quitTask.listener.onQuit();
            }
        }
    }
}
