/*
 * Routes the user into a live room and makes floating-window playback depend on the overlay
 * permission. openLiveRoom checks the network, live status and video urls, then opens
 * AudienceActivity or PCLiveRoomActivity once PermissionHelper allows it. openLiveRoomWithNetwork
 * stores the network type in a static field, checks the overlay permission in a way that depends
 * on the OS version, and only then posts a LiveRoomEvent and runs the callback. A declined prompt
 * is recorded in AppCacheStore, which holds back the next prompt for a day.
 */
package vip.jpark.app.live.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import java.lang.reflect.Method;

import app.resource.StringIds;
import app.player.callback.ActionCallback;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.event.LiveRoomEvent;
import vip.jpark.app.common.uitls.AppCacheStore;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.NetworkUtils;
import vip.jpark.app.common.uitls.Platform;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.live.ui.AudienceActivity;
import vip.jpark.app.live.ui.LiveGoodsListActivity;
import vip.jpark.app.live.ui.PCLiveRoomActivity;
import vip.jpark.app.live.utils.device.FloatWindowCompat;
import vip.jpark.app.live.utils.device.FlymeChecker;
import vip.jpark.app.live.utils.device.OverlayPermission;

public class LiveRouter {

    /**
     * Shared mutable state: written by openLiveRoomWithNetwork and read by postLiveRoomEvent, so
     * events posted later use the last value written.
     */
    public static Platform networkType = Platform.MOBILE;

    /**
     * Performs no check of its own; it only hands off to the time-limited prompt.
     */
    public static void checkOverlayPermission( Context context, ActionCallback callback) {
         showOverlayPermissionDialog(context, callback);
    }

    public static void openLiveRoom(Context context, final LiveRoomData liveRoom) {
        if (!NetworkUtils.isNetworkAvailable(false)) {
            ToastUtils.show(context.getString(StringIds.live_network_disconnect));
            return;
        }
        if (liveRoom == null) {
            return;
        }

        // Status 0 opens the room once permissions pass. Any other status falls back to the goods
        // list when there is no video url: a room with an empty videoUrlArray goes to
        // LiveGoodsListActivity with its room id.
        if (liveRoom.liveStatus == 0) {
            if (PermissionHelper.checkAndRequestPermissions(context)) {
                 openLiveRoomActivity(context, liveRoom);
            }
        } else {
            if (liveRoom.videoUrlArray == null || liveRoom.videoUrlArray.isEmpty()) {
                LiveGoodsListActivity.start(context, liveRoom.roomid);
            } else {
                 if (PermissionHelper.checkAndRequestPermissions(context)) {
                      openLiveRoomActivity(context, liveRoom);
                 }
            }
        }
    }

    public static void openLiveRoomWithCallback(Context context, LiveRoomData liveRoom, final ActionCallback callback) {
        // This path always sets the network type to MOBILE.
        openLiveRoomWithNetwork(context, liveRoom, Platform.MOBILE, callback);
    }

    public static void openLiveRoomWithNetwork(Context context, LiveRoomData liveRoom, Platform networkType, ActionCallback callback) {
        LiveRouter.networkType = networkType;
        // On 8.0 and later the app-op check is used and a failure goes to the time-limited prompt;
        // 6.0 to 7.x use Settings.canDrawOverlays; older versions open the vendor settings screen
        // with no prompt and no callback. Any failed check returns before the event is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //6.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //8.0
                if (!hasFloatPermission(context)) {
                    showOverlayPermissionDialog(context, callback);
                    return;
                }
            }else if (!Settings.canDrawOverlays(context)) {
                checkOverlayPermission(context, callback);
                return;
            }

        } else {
            if (FloatWindowCompat.needsOverlayCheck()) {
                if (!OverlayPermission.canDrawOverlays(context)) {
                    FloatWindowCompat.openOverlaySettings(context);
                    return;
                }
            }
        }
        postLiveRoomEvent(liveRoom, callback);
    }

    /**
     * Extras are added only when the event carries a room, so the service can also be started
     * without them.
     */
    public static void startFloatService( Context context, LiveRoomEvent event) {
        Intent service = new Intent(context, LiveFloatService.class);
        if (event.liveRoom != null) {
            service.putExtra("DATA_KEY", event.liveRoom);
            service.putExtra("VIDEO_TYPE_KEY", event.networkType);
        }
        context.startService(service);
    }

    /**
     * The event is posted only while the float controller is showing; the callback runs either
     * way.
     */
    public static void postLiveRoomEvent(LiveRoomData liveRoom, ActionCallback callback) {
        if (FloatWindowManager.getInstance().getController().isShowing()) {
            LiveRoomEvent event = new LiveRoomEvent(liveRoom, networkType);
            EventBusUtils.post(event);
        }
        if (callback != null) {
            callback.onAction();
        }
    }

    /**
     * Compares now with the time the user last declined. Example: declined at T and called at T
     * plus 25 hours, the difference is over the limit, so the prompt shows again.
     */
    public static boolean shouldShowPermissionPrompt() {
        long cache = AppCacheStore.getInstance().getLong("LiveController_PER_CACHE_KEY");
        // prompt again at most once every 24 hours
        return (System.currentTimeMillis() - cache) > 86400000L;
    }

    public static boolean hasFloatPermission(Context context){
        return checkOverlayAppOp(context);
    }

    /**
     * Calls checkOp on the app-ops service through reflection, with the op number parsed from
     * opString, the calling uid and this package, and returns true only for MODE_ALLOWED. A null
     * context, a missing service, a bad number or any reflection failure gives false.
     */
    private static boolean checkAppOp(Context context, String opString) {
        if (context == null) {
            return false;
        }
        try {
            Object systemService = context.getSystemService("appops");
            if (systemService == null) {
                return false;
            }
            Method method = systemService.getClass().getMethod(
                "checkOp", Integer.TYPE, Integer.TYPE, String.class);
            if (method == null) {
                return false;
            }
            Object result = method.invoke(systemService, Integer.parseInt(opString), Binder.getCallingUid(), context.getPackageName());
            return ((Integer) result).intValue() == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean checkOverlayAppOp(Context context) {
        return checkAppOp(context, "24");
    }


    /**
     * When the prompt is held back, the callback runs at once and callers go on as if the user had
     * declined. The positive button opens the overlay settings screen but neither records a time
     * nor runs the callback; only the negative button does both, and cancelling the dialog does
     * neither.
     */
    public static void showOverlayPermissionDialog(final Context context, final ActionCallback callback) {
        if (shouldShowPermissionPrompt()) {
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
            builder.setTitle("开启悬浮窗功能");
            builder.setMessage("支持悬浮窗播放功能, 需要在您去应用设置里面手动打开权限");
            builder.setPositiveButton("立即开启", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // On Flyme the intent carries no package uri, so the general overlay settings
                    // screen opens.
                    if (!FlymeChecker.isFlymeOs()) {
                        intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                    } else {
                        intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    }
                    // NEW_TASK is required because context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            builder.setNegativeButton("暂不开启", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppCacheStore.getInstance().putLong("LiveController_PER_CACHE_KEY", System.currentTimeMillis()).commit();
                    if (callback != null) {
                        callback.onAction();
                    }
                }
            });

            builder.setCancelable(true);
            builder.show();
        } else {
            if (callback != null) {
                callback.onAction();
            }
        }
    }

    public static void openLiveRoomActivity(Context context, LiveRoomData liveRoom) {
        if (liveRoom == null) {
            return;
        }
        // Hides any visible floating player before the full-screen room opens.
        if (FloatWindowManager.getInstance().isFloatShowing() ) {
            FloatWindowManager.getInstance().hide();
        }

        // roomtype "0" opens AudienceActivity from the application context with the room as a
        // parcelable extra; "1" uses PCLiveRoomActivity with the caller's context; any other value
        // opens nothing.
        if ("0".equals(liveRoom.roomtype)) {
            Intent intent = new Intent(AppGlobals.getContext(), AudienceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("LIVE_ROOM_DATA", liveRoom);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppGlobals.getContext().startActivity(intent);
        } else if("1".equals(liveRoom.roomtype)) {
            PCLiveRoomActivity.start(context, liveRoom);
        }
    }

}
