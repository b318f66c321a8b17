/*
 * Customises how XXPermissions reports permission results: granted results and request
 * launch/finish go to the library defaults, and a requesting flag is set between launch and
 * finish. On denial, a PermissionRequestCallback may swallow the event; otherwise feedback is
 * shown. That feedback is a bottom dialog offering the settings page when the user chose not to be
 * asked again, or else a toast. The dialog text maps each denied permission to a localised group
 * name, deduplicated and joined. The dialog buttons dismiss the dialog, optionally open the
 * permission settings page, and report the choice to a PermissionRequestCallback.
 */
package android.mivaro.module.base.permission;

import android.app.Activity;
import android.content.Context;
import android.mivaro.module.R;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.toast.ToastUtils;

import com.mivaro.module.res.BottomConfirmDialog;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class PermissionInterceptor implements IPermissionInterceptor {

    /**
     * True from launchPermissionRequest until finishPermissionRequest.
     */
    private boolean requesting;
    /**
     * Kept so that a second denial does not stack another dialog while one is showing.
     */
    private BottomConfirmDialog permissionDialog;

    @Override
    public void grantedPermissionRequest(Activity activity, List allPermissions, List grantedPermissions, boolean all, OnPermissionCallback callback) {
        // Uses raw List types; the call is passed straight to the interface default.
        IPermissionInterceptor.super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, all, callback);
    }

    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions, boolean never, @Nullable OnPermissionCallback callback) {
        // With no callback there is nobody to report to, so no toast or dialog is shown either.
        if (callback == null) {
            return;
        }

        // A PermissionRequestCallback can swallow the denial: if interceptDenied returns true, all
        // feedback is skipped and only onFinish runs. Other callbacks get onDenied and then the
        // default feedback.
        if (callback instanceof PermissionRequestCallback) {
            PermissionRequestCallback requestCallback = ((PermissionRequestCallback) callback);
            if (requestCallback.interceptDenied(deniedPermissions, never)) {
                requestCallback.onFinish();
                return;
            }
        } else {
            callback.onDenied(deniedPermissions, never);
        }

        // Feedback choice: "never ask again" shows the settings dialog. A single denied permission
        // shows a toast only when it is background location. Several denied permissions show the
        // generic failure toast unless a PermissionRequestCallback's interceptDeniedNoRationale
        // returns true.
        if (never) {
            showRationaleDialog(activity, deniedPermissions, callback);
        } else if (deniedPermissions.size() == 1) {
            if (Permission.ACCESS_BACKGROUND_LOCATION.equals(deniedPermissions.get(0))) {
                ToastUtils.showToast(activity.getString(R.string.common_permission_fail_4));
            }
        } else if (callback instanceof PermissionRequestCallback) {
            PermissionRequestCallback requestCallback = ((PermissionRequestCallback) callback);
            if (!requestCallback.interceptDeniedNoRationale(deniedPermissions, never)) {
                ToastUtils.showToast(activity.getString(R.string.common_permission_fail_1));
            }
        } else {
            ToastUtils.showToast(activity.getString(R.string.common_permission_fail_1));
        }

        // onFinish runs right after the dialog is shown, not after the user picks a button. The
        // button choice arrives later through onGotoSettings or onCancelSettings.
        if (callback instanceof PermissionRequestCallback) {
            ((PermissionRequestCallback) callback).onFinish();
        }
    }

    protected void showRationaleDialog(Activity activity,
                                       List<String> permissions,
                                       OnPermissionCallback callback) {
        // Returns without replacing an open dialog, so the first dialog's permission list and
        // callback stay in effect.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }

        permissionDialog = new BottomConfirmDialog(activity);
        // The first action opens settings and the second cancels. Both lambdas capture this call's
        // activity, permissions and callback.
        permissionDialog.show(buildPermissionTip(activity, permissions),
                activity.getString(R.string.common_permission_goto),
                activity.getString(R.string.cancel),
                dialog -> gotoSettings(activity, permissions, callback, dialog),
                dialog -> cancelPermissions(callback, permissions, dialog));
    }

    protected String buildPermissionTip(Context context, List<String> permissions) {
        // Null or empty input falls back to the generic message.
        if (permissions == null || permissions.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }

        // Holds group names in first-seen order; the contains check below keeps each name only
        // once.
        List<String> permissionsGroup = new ArrayList<>();
        for (String permission : permissions) {
            String desc;
            // Several permissions share one group name. For example, [CAMERA, READ_CONTACTS,
            // WRITE_CONTACTS, CAMERA] yields the camera name and then the contacts name.
            // Permission strings not listed here fall to default and are skipped.
            switch (permission) {
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    desc = context.getString(R.string.common_permission_install);
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    desc = context.getString(R.string.common_permission_window);
                    break;
                case "android.permission.WRITE_SETTINGS":
                    desc = context.getString(R.string.common_permission_setting);
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    desc = context.getString(R.string.common_permission_notification);
                    break;
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_MEDIA_VIDEO":
                    desc = context.getString(R.string.common_permission_storage);
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    desc = context.getString(R.string.common_permission_calendar);
                    break;
                case "android.permission.BODY_SENSORS":
                    desc = context.getString(R.string.common_permission_sensors);
                    break;
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_FINE_LOCATION":
                    // The general location name is used when foreground location is also in the
                    // denied list. Background location on its own gets the background-specific
                    // text.
                    if (permissions.contains(Permission.ACCESS_FINE_LOCATION) || permissions.contains(Permission.ACCESS_COARSE_LOCATION)) {
                        desc = context.getString(R.string.common_permission_location);
                    } else {
                        desc = context.getString(R.string.common_permission_location_background);
                    }
                    break;
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                    desc = context.getString(R.string.common_permission_contacts);
                    break;
                case "android.permission.RECORD_AUDIO":
                    desc = context.getString(R.string.common_permission_microphone);
                    break;
                case "android.permission.CAMERA":
                    desc = context.getString(R.string.common_permission_camera);
                    break;
                case "android.permission.READ_SMS":
                case "android.permission.SEND_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                    desc = context.getString(R.string.common_permission_sms);
                    break;
                case "android.permission.ANSWER_PHONE_CALLS":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.CALL_PHONE":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.READ_PHONE_STATE":
                    desc = context.getString(R.string.common_permission_phone);
                    break;
                case "android.permission.PROCESS_OUTGOING_CALLS":
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                    // From Android 10 (Q), call-log permissions get their own group name; before
                    // that, they are grouped under phone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        desc = context.getString(R.string.common_permission_call_log);
                    } else {
                        desc = context.getString(R.string.common_permission_phone);
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    desc = context.getString(R.string.common_permission_activity_recognition);
                    break;
                // continue skips the dedup step, so an unknown permission adds nothing.
                default:
                    continue;
            }

            if (!permissionsGroup.contains(desc)) {
                permissionsGroup.add(desc);
            }
        }

        // Reached when no permission in the list matched a known group.
        if (permissionsGroup.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }

        // Names are joined with the ideographic comma, giving for example "<camera>、<contacts>". A
        // trailing space is then added before the result is formatted into
        // common_permission_fail_3.
        StringBuilder groupBuilder = new StringBuilder();
        for (String s : permissionsGroup) {
            if (groupBuilder.length() == 0) {
                groupBuilder.append(s);
            } else {
                groupBuilder.append("、").append(s);
            }
        }

        return context.getString(R.string.common_permission_fail_3, groupBuilder.append(" ").toString());
    }

    @Override
    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @Nullable OnPermissionCallback callback) {
        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
        // Set only after the default launch handling returns.
        requesting = true;
    }

    @Override
    public void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, boolean skipRequest, @Nullable OnPermissionCallback callback) {
        IPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);
        // Cleared after the library's default finish handling.
        requesting = false;
    }

    /**
     * Returns Unit so it fits the dialog's Kotlin callback type. Cancelling only reports back; the
     * permissions stay denied.
     */
    private static Unit cancelPermissions(OnPermissionCallback callback,
                                          List<String> permissions,
                                          BottomConfirmDialog dialog) {
        dialog.dismiss();
        if (callback instanceof PermissionRequestCallback) {
            ((PermissionRequestCallback) callback).onCancelSettings(permissions);
        }
        return null;
    }

    /**
     * Dismisses the dialog first, then opens the settings page for the listed permissions through
     * XXPermissions. The boolean returned by onGotoSettings is ignored.
     */
    private static Unit gotoSettings(Activity activity,
                                     List<String> permissions,
                                     OnPermissionCallback callback,
                                     BottomConfirmDialog dialog) {
        dialog.dismiss();
        XXPermissions.startPermissionActivity(activity, permissions);
        if (callback instanceof PermissionRequestCallback) {
            ((PermissionRequestCallback) callback).onGotoSettings(permissions);
        }
        return null;
    }
}
