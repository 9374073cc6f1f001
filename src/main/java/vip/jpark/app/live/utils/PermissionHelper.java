/*
 * Runs the live feature's runtime-permission flow in two steps. checkAndRequestPermissions
 * requests any of the four required permissions not yet granted, using request code 100. The
 * activity's permission-result callback then passes the results to checkPermissionsResult. That
 * method fails on the first denial and, when the system will not ask again, shows a dialog leading
 * to the app's settings page.
 */
package vip.jpark.app.live.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.widget.CommonDialog;

/**
 * 权限检测工具
 */
public class PermissionHelper {

    /**
     * REQUIRED_PERMISSIONS and PERMISSION_TIPS are parallel by index, so reordering one requires
     * reordering the other.
     */
    private final static String[] REQUIRED_PERMISSIONS;
    private final static String[] PERMISSION_TIPS;

    static {
        REQUIRED_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};

        PERMISSION_TIPS = new String[]{"直播功能需要您开启访问媒体内容和文件的权限", "该功能需要您开启相机权限", "该功能需要您开启录制音频权限",
                "该功能需要您开启获取设备信息权限"};

    }

    /**
     * Linear lookup of the matching tip; a permission outside the list yields "", which leaves the
     * dialog message blank.
     */
    private static String getPermissionTip(String permission) {

        for (int i = 0; i < REQUIRED_PERMISSIONS.length; i++) {
            if (permission.equals(REQUIRED_PERMISSIONS[i])) {
                return PERMISSION_TIPS[i];
            }
        }
        return "";
    }

    private static void openAppSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + AppGlobals.getContext().getPackageName()));
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.getContext().startActivity(intent);

    }

    //检查授权结果
    public static boolean checkPermissionsResult(Activity activity, String[] grantedPermissions, int[] grantResults) {

        Logger.logInfo("permissions:size:" + grantedPermissions.length);
        // Stops at the first non-granted entry, so at most one dialog appears. For example, with
        // CAMERA granted and RECORD_AUDIO denied, the method returns false at index 1 and never
        // checks later entries. Empty arrays return true.
        for (int i = 0; i < grantedPermissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // After a denial, shouldShowRequestPermissionRationale returning false means the
                // system will not prompt again, so the user can only grant the permission in
                // settings.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, grantedPermissions[i])) {
                    // 用户选择了不再询问 提示用户手动开启权限
                    CommonDialog.DialogBuilder dialog = new CommonDialog.DialogBuilder(activity);
                    dialog.setCancelable(false);
                    dialog.setMessage(getPermissionTip(grantedPermissions[i]));
                    dialog.setPositiveButton("去授权", view -> {
                        openAppSettings();
                    });
                    dialog.show();
                }
                return false;
            }
        }
        Logger.logInfo("已获取全部权限:");
        return true;
    }

    /**
     * 检查并申请直播所需权限
     */
    public static boolean checkAndRequestPermissions(Context activity) {

        //android 6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> denyPermissions = new ArrayList<>();
            for (String permission : REQUIRED_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denyPermissions.add(permission);
                }
            }

            if (denyPermissions.size() != 0) {
                // Returning false tells the caller to wait for the asynchronous result, which
                // arrives with request code 100. The context must be an Activity for this cast.
                ActivityCompat.requestPermissions((Activity) activity, denyPermissions.toArray(new String[0]), 100);
                return false;
            }
        } else {
            return true;
        }
        return true;
    }
}
