/*
 * Requests the permissions given to the constructor at runtime and reports the outcome through a
 * listener. applyPermissions collects those not yet granted and requests them with
 * PERMISSION_REQUEST_CODE, or reports success at once when none are missing or the device is below
 * API 23. The hosting Activity must forward its onRequestPermissionsResult and onActivityResult
 * calls. Both re-check every configured permission instead of trusting the results passed in. Set
 * the listener before applyPermissions, because it is read each time a result is reported.
 */
package com.hn.union.hnu.spg.tool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hn.cc.config.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class PermissionTool {

    /**
     * The request codes let the forwarded callbacks ignore results that belong to the host
     * Activity's other requests.
     */
    private static final int ACTIVITY_REQUEST_CODE = 54321;
    private static final int PERMISSION_REQUEST_CODE = 45540;

    private Activity activity;
    /**
     * Rebuilt on each applyPermissions call and holds only the permissions not granted at that
     * moment.
     */
    private List<String> pendingPermissions;
    private String[] permissions;

    private OnApplyPermissionListener listener;

    public PermissionTool(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void applyPermissions() {

        try {

            // Runtime permissions start at API 23. Below that, permissions are granted at install
            // time, so success is reported straight away.
            if (Build.VERSION.SDK_INT >= 23) {

                pendingPermissions = new ArrayList<>();

                for (String permission : permissions) {

                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {

                        // From API 29 the permission equal to the StringDecryptor.decrypt result
                        // is never requested. isAllRequestedPermissionGranted skips the same
                        // string, so the two checks agree.
                        if (Build.VERSION.SDK_INT >= 29) {

                            if (!StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                                    .equals(permission)) {

                                pendingPermissions.add(permission);
                            }
                        } else {

                            pendingPermissions.add(permission);
                        }
                    }
                }

                if (pendingPermissions.size() != 0) {

                    // requestPermissions needs an array. Sizing it to the list lets toArray fill
                    // it in place.
                    final String[] strArray = new String[pendingPermissions.size()];
                    pendingPermissions.toArray(strArray);

                    activity.requestPermissions(strArray, PERMISSION_REQUEST_CODE);

                } else {

                    // Nothing is missing, so success is reported synchronously inside this call.
                    if (listener != null) {

                        listener.onPermissionReqSuccess();
                    }
                }

            } else {

                if (listener != null) {

                    listener.onPermissionReqSuccess();
                }
            }

        } catch (Exception e) {

            // Any exception, such as one from a null permissions array, is printed, and no
            // listener method is called.
            e.printStackTrace();
        }

    }

    /**
     * Returns true below API 23, false when there is no activity, and true when permissions is
     * null. Otherwise it returns true only if every permission except the one skipped on API 29 is
     * granted now, and it stops at the first denied one.
     */
    public boolean isAllRequestedPermissionGranted() {

        if (Build.VERSION.SDK_INT < 23) {

            return true;
        }

        if (activity == null) {

            return false;
        }

        boolean isGranted = true;

        if (permissions != null) {

            for (String permission : permissions) {

                if (Build.VERSION.SDK_INT >= 29) {

                    if (StringDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(permission)) {
                        continue;
                    }
                }

                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {

                    isGranted = false;
                    break;
                }
            }
        }


        return isGranted;
    }

    /**
     * Re-checks the live permission state. The result code and the intent are not consulted.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == ACTIVITY_REQUEST_CODE) {

            if (isAllRequestedPermissionGranted()) {

                if (listener != null) {

                    listener.onPermissionReqSuccess();
                }

            } else {

                if (listener != null) {

                    listener.onPermissionReqFail();
                }
            }
        }
    }


    /**
     * The permissions and grantResults arguments are ignored. Because only the live state is
     * checked, a partial grant such as two of three still reports failure.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == PERMISSION_REQUEST_CODE) {

            if (isAllRequestedPermissionGranted()) {

                if (listener != null) {

                    listener.onPermissionReqSuccess();
                }

            } else {

                if (listener != null) {

                    listener.onPermissionReqFail();
                }
            }
        }
    }


    /**
     * Replaces any earlier listener. Set it to null to stop receiving results.
     */
    public void setOnApplyPermissionListener(OnApplyPermissionListener listener) {
        this.listener = listener;
    }

    public interface OnApplyPermissionListener {

        void onPermissionReqSuccess();

        void onPermissionReqFail();
    }
}
