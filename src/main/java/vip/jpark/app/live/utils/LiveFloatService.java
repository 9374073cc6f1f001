/*
 * Shows a floating mini window for a live room when the service is started with room data, and
 * reopens the full room when that window is tapped. onStartCommand reads the room data and the
 * platform type from the intent, then sets up and shows the shared FloatWindowManager. The click
 * listener keeps the same platform and data. On a tap it puts the manager back into normal mode,
 * dismisses the window and starts either the PC or the mobile room activity.
 */
package vip.jpark.app.live.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import java.io.Serializable;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.Platform;
import vip.jpark.app.live.bean.DisplayMode;
import vip.jpark.app.live.ui.AudienceActivity;
import vip.jpark.app.live.ui.PCLiveRoomActivity;

public class LiveFloatService extends Service {
    /**
     * Singleton set in onCreate, which runs before any onStartCommand, so it is never null when a
     * start command uses it.
     */
    private FloatWindowManager floatManager;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null means clients cannot bind to
        // it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        floatManager = FloatWindowManager.getInstance();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LiveRoomData data = null;
        if (intent != null) {
            data = intent.getParcelableExtra("DATA_KEY");
        }
        // A non-null data implies the intent was non-null. Without "DATA_KEY" nothing is shown and
        // only the superclass start result is returned.
        if (data != null) {
            Serializable serializableExtra = intent.getSerializableExtra("VIDEO_TYPE_KEY");
            // A missing "VIDEO_TYPE_KEY" falls back to MOBILE. A value of another Serializable
            // type would throw ClassCastException at the cast below.
            Platform videoType = Platform.MOBILE;
            if (serializableExtra != null) {
                videoType = (Platform) serializableExtra;
            }
            Logger.logInfo("类型-->" + videoType);
            floatManager.setDisplayMode(DisplayMode.WINDOW);
            floatManager.setVideoType(videoType);
            // Each start command replaces the listener, so a tap opens the room from the most
            // recent start.
            floatManager.setFloatClickListener(new OpenRoomClickListener(videoType, data));
            floatManager.show();
        }

        // Returns Service's default start mode rather than choosing one.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Inner class, so it uses the enclosing service's floatManager rather than holding its own.
     */
    private class OpenRoomClickListener implements FloatWindowManager.FloatClickListener {

        private Platform videoType;
        private LiveRoomData roomData;

        public OpenRoomClickListener(Platform videoType, LiveRoomData roomData) {
            this.videoType = videoType;
            this.roomData = roomData;
        }

        @Override
        public void onClick(View view) {
            floatManager.setDisplayMode(DisplayMode.NORMAL);
            floatManager.dismiss();
            Intent intent;
            Bundle bundle;
            // Both PC and PC_LAND open PCLiveRoomActivity; every other platform, including the
            // MOBILE default, opens AudienceActivity.
            if (videoType == Platform.PC || videoType == Platform.PC_LAND) {
                intent = new Intent(AppGlobals.getContext(), PCLiveRoomActivity.class);
                bundle = new Bundle();
            } else { // 手机
                intent = new Intent(AppGlobals.getContext(), AudienceActivity.class);
                bundle = new Bundle();
            }
            // The room is passed on under "LIVE_ROOM_DATA", a different key from the "DATA_KEY"
            // this service reads.
            bundle.putParcelable("LIVE_ROOM_DATA", roomData);
            intent.putExtras(bundle);
            // The activity is started from the application context, not from an Activity, which
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppGlobals.getContext().startActivity(intent);

        }
    }

}
