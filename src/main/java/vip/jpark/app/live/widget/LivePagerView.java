/*
 * Builds a three-page ViewPager around a live room: an empty placeholder page, the caller's
 * controller view, and a LiveRoomIntroView for the given room id. Paging goes through
 * PagerListAdapter over that list.
 */
package vip.jpark.app.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import vip.jpark.app.shop.R;
import vip.jpark.app.live.widget.dialog.LiveRoomIntroView;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public final class LivePagerView {

    private ViewPager viewPager;

    /**
     * Created here for roomId and shown as the third page.
     */
    private final LiveRoomIntroView roomChatView;

    public LivePagerView(Context context, View controllerView, String roomId) {
        this.viewPager = new ViewPager(context);
        this.roomChatView = new LiveRoomIntroView(context, roomId);
        ArrayList list = new ArrayList();

        this.viewPager.setId(R.id.viewPager);
        // Pages: empty page, the controller, the room panel; start on the controller
        list.add(new View(context));
        list.add(controllerView);
        list.add(roomChatView);
        ViewPager pager = this.viewPager;
        pager.setAdapter(new PagerListAdapter((ArrayList) list));
        // Opening on index 1 leaves the blank page on one side of the controller and the room
        // panel on the other.
        pager.setCurrentItem(1);
    }

    public final ViewPager getViewPager() {
        return this.viewPager;
    }
}
