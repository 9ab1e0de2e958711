package com.hn.cc.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.hn.union.TestSupport;
import com.hn.union.ad.sdk.api.HNAdEntry;
import com.hn.union.ad.sdk.pri.core.HNAdEntryMgr;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    @Test
    public void aDeniedPermissionFailsAndOnceGrantedSucceedsThroughTheGame() {
        GameMainActivity activity = TestSupport.startGame();
        // the permissions the platform entries declare
        Set<String> permissions = ReflectionHelpers.getStaticField(HNAdEntryMgr.class, "permissions");
        permissions.add(Manifest.permission.CAMERA);
        final List<String> results = new ArrayList<>();
        PermissionRequest.PermissionCallback callback = new PermissionRequest.PermissionCallback() {
            @Override
            public void onPermissionReqSuccess() {
                results.add("success");
            }

            @Override
            public void onPermissionReqFail() {
                results.add("fail");
            }
        };

        HNAdEntry.requestPermission(activity, callback);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(asked.requestedPermissions));
        assertEquals(List.of(), results);

        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("fail", "success"), results);
    }
}
