package com.hn.cc.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private final List<String> results = new ArrayList<>();

    private PermissionRequest request(Activity activity, String... permissions) {
        PermissionRequest request = new PermissionRequest(activity, permissions);
        request.setCallback(new PermissionRequest.PermissionCallback() {
            @Override
            public void onPermissionReqSuccess() {
                results.add("success");
            }

            @Override
            public void onPermissionReqFail() {
                results.add("fail");
            }
        });
        request.checkAndRequest();
        return request;
    }

    @Test
    public void grantedPermissionsSucceedAndADeniedOneIsRequestedThenFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        request(activity, Manifest.permission.READ_PHONE_STATE);
        assertEquals(List.of("success"), results);

        PermissionRequest pending = request(activity, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        assertEquals(List.of("success"), results);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(asked));

        pending.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(results.size() == 2 && results.get(1).equals("fail"));
    }
}
