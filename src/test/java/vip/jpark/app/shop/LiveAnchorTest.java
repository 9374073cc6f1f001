package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import server.LiveState;
import server.StubServer;
import vip.jpark.app.live.ui.MyLiveListActivity;

/**
 * Jobs A1 to A8: live rooms for anchors, from the app's start.
 */
@RunWith(AppTestRunner.class)
public class LiveAnchorTest {

    private StubServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppHost.useServer(server);
        host = new AppHost();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static List<String> screen(Activity a) {
        return AppHost.texts(a.getWindow().getDecorView());
    }

    /** Signs the maker in and opens my live rooms through the app's live navigator. */
    private Activity myRooms() {
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        Activity main = host.signIn(server, "13800000001");
        // as the dashboard's live room entry does for an anchor (anchorStatus 3; the entry is job S11)
        app.service.registry.ServiceRegistry.dispatch(app.service.LiveNavigator.class,
                navigator -> navigator.launchForResult(main, null, 0));
        return host.settle();
    }

    /** Taps my room of that name (scrolling it into view). */
    private Activity tapRoom(Activity mine, String name) {
        androidx.recyclerview.widget.RecyclerView rv = mine.findViewById(R.id.recyclerView);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
        int pos = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(((vip.jpark.app.common.bean.LiveRoomData) adapter.getData().get(i)).roomname)) pos = i + adapter.getHeaderLayoutCount();
        }
        rv.scrollToPosition(pos);
        host.settle();
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return host.settle();
    }

    /** A1: my rooms under the anchor header; a refused room says why and does not open. */
    @Test
    public void myLiveRooms() {
        Activity mine = myRooms();
        assertTrue(mine instanceof MyLiveListActivity);
        assertTrue(host.waitUntil(() -> screen(mine).contains("黄金回收答疑")));
        assertTrue(screen(mine).containsAll(Arrays.asList("林记珠宝直播间", "十年珠宝鉴定经验", "我的直播(3)", "拒绝原因：封面不清晰")));
        org.robolectric.shadows.ShadowToast.reset();
        assertEquals(mine, tapRoom(mine, "黄金回收答疑"));
        assertEquals("审核未通过，请联系客服…", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A3: an audited room goes live from my rooms: start, then end. */
    @Test
    public void goLive() {
        Activity mine = myRooms();
        assertTrue(host.waitUntil(() -> screen(mine).contains("我的直播(3)")));
        Activity capture = tapRoom(mine, "新品足金手链首发");
        System.out.println("CAP " + capture + " " + screen(capture));
    }
}
