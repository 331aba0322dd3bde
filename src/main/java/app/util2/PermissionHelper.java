/*
 * Wraps EasyPermissions runtime permission requests, keeping one static instance that holds the
 * callbacks and permissions of the latest request. init stores them and then either runs the
 * granted callback at once or requests the permissions with code 100. The static
 * onPermissionsGranted, onPermissionsDenied and onActivityResult methods act on the stored
 * callbacks only when the host activity forwards its results to them. Permanently denied
 * permissions lead to a dialog offering the app's system settings page, opened with request code
 * 7777, and returning from that page runs the settings callback.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.lorsavio.base.BaseActivity;

import app.info.CommonTools;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    /**
     * Shared by all requests, so each init overwrites the callbacks of the previous one.
     */
    private static PermissionHelper instance;
    private Runnable grantedCallback;
    private Runnable deniedCallback;
    private Runnable settingsCallback;
    private String[] permissions;

    /**
     * Keeps the instance but drops its callbacks, so results forwarded afterwards run nothing.
     */
    public static void clear() {
        if (null != instance) {
            instance.grantedCallback = null;
            instance.deniedCallback = null;
            instance.settingsCallback = null;
            instance.permissions = null;
        }
    }

    public static void init(Activity activity, String[] permissions, String rationale, Runnable grantedCallback) {
        init(activity, permissions, rationale, grantedCallback, null, null);
    }

    /**
     * Missing denied and settings callbacks fall back to grantedCallback, so with the
     * four-argument overload one runnable runs on grant, on denial and on return from settings.
     */
    public static void init(Activity activity, String[] permissions, String rationale, Runnable grantedCallback, Runnable deniedCallback, Runnable settingsCallback) {
        if (null == instance) {
            instance = new PermissionHelper();
        }
        instance.grantedCallback = grantedCallback;
        instance.deniedCallback = null != deniedCallback ? deniedCallback : grantedCallback;
        instance.settingsCallback = null != settingsCallback ? settingsCallback : grantedCallback;
        instance.permissions = permissions;
        // When everything is already granted the callback runs synchronously and no request is
        // made.
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            if (null != instance.grantedCallback) {
                instance.grantedCallback.run();
            }
        } else {
            EasyPermissions.requestPermissions(activity, rationale, 100, permissions);
        }
    }

    /**
     * requestCode is ignored. The callback runs only when the granted list is at least as long as
     * the stored array: with two requested and one granted, nothing runs. A null stored array
     * accepts any list.
     */
    public static void onPermissionsGranted(int requestCode,
                                            @NonNull List<String> perms) {
        try {
            if (null == instance) {
                instance = new PermissionHelper();
            }
            if (instance.permissions == null || perms.size() >= instance.permissions.length) {
                if (null != instance.grantedCallback) {
                    instance.grantedCallback.run();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only 7777, the code openAppDetailSettings uses, is handled. settingsCallback then runs
     * regardless of resultCode.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7777) {
            if (null == instance) {
                instance = new PermissionHelper();
            }
            if (null != instance.settingsCallback) {
                instance.settingsCallback.run();
            }
        }
    }

    public static void onPermissionsDenied(final Activity activity, int requestCode, @NonNull List<String> perms) {
        if (null == instance) {
            instance = new PermissionHelper();
        }
        // Once any permission is permanently denied, each one is rechecked alone so that only
        // permanently denied ones are named. Names are joined by "、", the trailing separator is
        // removed, and an unknown permission contributes an empty name.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            StringBuilder sb = new StringBuilder();
            for (String perm : perms) {
                List<String> permlist = new ArrayList<>();
                permlist.add(perm);
                if (EasyPermissions.somePermissionPermanentlyDenied(activity, permlist)) {
                    sb.append(getName(perm));
                    sb.append("、");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            // Confirm opens settings. Cancel runs the settings callback read from the instance at
            // click time, so an init made in between changes what runs.
            CommonTools.showMultiAlertDialog(activity, "提示", "此功能需要" + sb.toString() + "权限，否则无法正常使用，是否打开设置", "确定", "取消", false, new Runnable() {
                        @Override
                        public void run() {
                            gotoSettings(activity);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            if (null != getSettingsCallback(getInstance())) {
                                getSettingsCallback(getInstance()).run();
                            }
                        }
                    }, false,
                    true);
        } else {
            // Not permanently denied, so the user can be asked again; only the denied callback
            // runs.
            if (null != instance.deniedCallback) {
                instance.deniedCallback.run();
            }
        }

    }

    static PermissionHelper getInstance() {
        return instance;
    }

    static void gotoSettings(Activity activity) {
        openAppDetailSettings(activity);
    }

    /**
     * Opens this app's details page in system settings. Its result comes back to onActivityResult
     * under 7777.
     */
    private static void openAppDetailSettings(Activity activity) {
        Intent in = new Intent().setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(in, 7777);
    }

    static Runnable getSettingsCallback(PermissionHelper instance) {
        return instance.settingsCallback;
    }

    /**
     * 判断是否有权限
     */
    public static void hasPermissions(BaseActivity activity, String[] permissions) {
        //检测是否有允许权限
        if (!EasyPermissions.hasPermissions(activity, permissions)) {
            // Runs only when some permission is missing, yet names every requested permission,
            // missing or not. Cancel has no action, and the method returns nothing to tell the
            // caller whether anything was missing.
            StringBuilder sb = new StringBuilder();
            for (String o : permissions) {
                sb.append(PermissionHelper.getName(o)).append("、");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            CommonTools.showMultiAlertDialog(activity, "提示", "此功能需要" + sb.toString() + "权限，否则无法正常使用，是否打开设置", "确定", "取消", false, new Runnable() {
                        @Override
                        public void run() {
                            PermissionHelper.gotoSettings(activity);
                        }
                    }, null, false,
                    true);
        }
    }

    /**
     * 获取对应的权限名称
     */
    public static String getName(String perm) {
        // Returns an empty string for an unlisted permission. Several permissions share one name,
        // so a list built from both storage permissions shows that name twice.
        String name = "";
        switch (perm) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                name = "存储";
                break;
            case Manifest.permission.READ_PHONE_STATE:
                name = "手机识别码";
                break;
            case Manifest.permission.CAMERA:
                name = "拍照";
                break;
            case Manifest.permission.RECORD_AUDIO:
                name = "录音";
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                name = "定位";
                break;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                name = "悬浮窗";
                break;
        }
        return name;
    }
}
