package com.hn.cc.config;

import android.app.Activity;

import com.hn.union.hnu.spg.tool.PermissionTool;

/**
 * 广告平台所需权限的申请
 */
public class PermissionRequest extends PermissionTool {
    public PermissionRequest(Activity activity, String[] permissions) {
        super(activity, permissions);
    }

    public void setCallback(PermissionCallback callback) {
        setOnApplyPermissionListener(callback);
    }

    public void checkAndRequest() {
        applyPermissions();
    }

    public interface PermissionCallback extends OnApplyPermissionListener {
    }
}
