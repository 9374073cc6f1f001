/*
 * Implements LiveNavigator by starting MyLiveListActivity, CreateLiveRoomActivity or
 * LiveListActivity, and forwards room opening and event pages to the utility class of the same
 * simple name. The two request-code methods go through a helper that acts only on an Activity
 * context. launchForResult uses plain startActivity on any context.
 */
package app.live.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.service.LiveNavigator;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.event.LiveRoomEvent;
import vip.jpark.app.live.ui.CreateLiveRoomActivity;
import vip.jpark.app.live.ui.LiveListActivity;
import vip.jpark.app.live.ui.MyLiveListActivity;

public class LiveRouter implements LiveNavigator {

    /**
     * Does nothing when context is not an Activity, because startActivityForResult needs one to
     * deliver the result. An application context therefore makes launchWithCode a silent no-op.
     */
    private void startActivityForResult(Class<?> clazz, Context context, Bundle bundle, int requestCode) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Starts MyLiveListActivity with plain startActivity, so no result is delivered back to the
     * caller.
     */
    @Override
    public void launchForResult(Context context, Bundle bundle, int flags) {
        Intent intent = new Intent(context, MyLiveListActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // -1 leaves the intent's flags unset. Any other value replaces them wholesale through
        // setFlags, so pass a combined mask, for example including FLAG_ACTIVITY_NEW_TASK when
        // context is not an Activity.
        if (flags != -1) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    /**
     * Fully qualified because this class shares the simple name LiveRouter with the utility it
     * delegates to.
     */
    @Override
    public void openLiveRoom(Context context, LiveRoomData liveRoom) {
        vip.jpark.app.live.utils.LiveRouter.openLiveRoom(context, liveRoom);
    }

    @Override
    public void openEventPage(Context context, LiveRoomEvent event) {
        vip.jpark.app.live.utils.LiveRouter.startFloatService(context, event);
    }

    /**
     * 打开创建直播间界面，并且打开该界面的Activity需要Acitivity的onActivityResult处理返回
     *
     * @param context     the context
     * @param bundle      the bundle
     * @param requestCode the request code
     */
    @Override
    public void launchWithCode(Context context, Bundle bundle, int requestCode) {
        startActivityForResult(CreateLiveRoomActivity.class, context, bundle, requestCode);
    }

    /**
     * 打开直播列表界面，并且打开该界面的Activity需要Acitivity的onActivityResult处理返回
     *
     * @param context     the context
     * @param bundle      the bundle
     * @param requestCode the request code
     */
    @Override
    public void launchWithTabs(Context context, Bundle bundle, int requestCode) {
        startActivityForResult(LiveListActivity.class, context, bundle, requestCode);
    }
}
