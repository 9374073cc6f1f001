/*
 * Sets up the live-room controller overlay with the live_land layout. The chat input is kept from
 * opening a full-screen editor. The name, view-count, room-name and like-count texts are turned
 * white. The send container gets extra left padding equal to the navigation bar height, applied
 * after its first layout by a LandPaddingListener. findCachedView stores findViewById results in a
 * lazily created map keyed by view id.
 */
package vip.jpark.app.live.widget.liveroom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import ui.system.bar.NavigationHeightUtil;
import vip.jpark.app.common.bean.LiveRoomData;
import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class LandControllerView extends LiveRoomControllerView2 {
    private HashMap viewCache;

    public LandControllerView(Context context, LiveRoomData roomData) {
        super(context, roomData);
        EditText realInputEt = get_realInputEt();
        if (realInputEt != null) {
            // Without this flag Android may swap the screen for its extracted text editor when the
            // keyboard opens, hiding the overlay.
            realInputEt.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }
        // The layout's texts are dark for the light page under the player in portrait; here they lie over the video.
        for (int id : new int[] {ViewIds.tvCaptureName, ViewIds.tvViewTimes, ViewIds.tvLiveRoomName, ViewIds.likeCountTv}) {
            ((TextView) findViewById(id)).setTextColor(Color.WHITE);
        }
        // The context must be an Activity; any other Context makes this cast throw.
        int navigationHeight = NavigationHeightUtil.getNavigationHeight((Activity) context);
        ConstraintLayout sendContainerCl = get_sendContainerCl();
        if (sendContainerCl != null) {
            ViewTreeObserver viewTreeObserver = sendContainerCl.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new LandPaddingListener(sendContainerCl, navigationHeight));
        }
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.live_land_pc_live_room_controller_view;
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        // A null result is stored too, but get then returns null again, so a missing id is looked
        // up on every call.
        this.viewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }
}
