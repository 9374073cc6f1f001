package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;

import server.LiveState;
import vip.jpark.app.live.ui.LiveListActivity;

/**
 * Jobs L1 to L12: live rooms for viewers, from the app's start.
 */
public class LiveViewerTest extends AppTestCase {


    /** Signs in and opens the live list as the H5 page's live entry does. */
    private Activity openLiveList() {
        Activity main = host.signIn(server, "13800000001");
        AppHost.bridge(AppHost.shownFragment(main).getView()).keshihuaUrl("key_0035");
        return host.settle();
    }

    /** Waits up to 24 s: the first request through a client can take long on a loaded machine. */
    private boolean waitLong(java.util.function.BooleanSupplier condition) {
        return host.waitUntil(condition) || host.waitUntil(condition) || host.waitUntil(condition);
    }

    static java.util.List<String> screen(Activity a) {
        return AppHost.texts(a.getWindow().getDecorView());
    }

    /** The live list's texts once the next frame has been drawn (its pages and rows are made in layout). */
    private static java.util.List<String> listScreen(Activity list) {
        nextFrame();
        return screen(list);
    }

    /** Lets a frame's time pass on the main looper, as on a device, so a pending layout pass runs. */
    private static void nextFrame() {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** The colour of the nearest background behind the view (its own or an ancestor's plain colour). */
    private static int colourBehind(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getBackground() instanceof android.graphics.drawable.ColorDrawable) return ((android.graphics.drawable.ColorDrawable) p.getBackground()).getColor();
        }
        return android.graphics.Color.WHITE;
    }

    /** Whether a text colour (its alpha laid over the background) differs from the background by a third of a channel's range. */
    private static boolean readable(int text, int behind) {
        float a = android.graphics.Color.alpha(text) / 255f;
        int most = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int t = (text >> shift) & 0xFF, b = (behind >> shift) & 0xFF;
            most = Math.max(most, Math.abs(Math.round(a * t + (1 - a) * b) - b));
        }
        return most >= 85;
    }

    /** Whether the view or a view inside it shows a ground (a background over a non-empty area). */
    private static boolean drawsGround(View v) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return false;
        if (v.getBackground() != null) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (drawsGround(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** AppHost.touch on the next frame's layout. */
    private static void touch(Activity a, View v) {
        nextFrame();
        AppHost.touch(a, v);
    }

    /** L1: the H5 page's live entry opens the list; rooms show by status, the more-tags panel filters by category. */
    @Test
    public void liveListByStatusAndCategory() {
        Activity list = openLiveList();
        assertTrue(list instanceof LiveListActivity);
        assertTrue(AppHost.texts(rowOf(list, "珍珠的前世今生")).contains("珍珠的前世今生"));
        assertTrue(listScreen(list).containsAll(java.util.Arrays.asList("即将直播", "直播中", "已结束", "珠宝", "翡翠", "黄金")));
        // the status tabs' titles stand out from the bar behind them
        for (String status : java.util.Arrays.asList("即将直播", "直播中", "已结束")) {
            android.widget.TextView tab = (android.widget.TextView) AppHost.withText(list.findViewById(R.id.mi), status);
            assertTrue(status, readable(tab.getCurrentTextColor(), colourBehind(tab)));
        }

        // the more-tags panel: 黄金 (gold) leaves only the gold rooms
        list.findViewById(R.id.tagMoreFl).performClick();
        host.settle();
        ViewGroup tags = list.findViewById(R.id.moreTagFl);
        tags.getChildAt(3).performClick();
        assertTrue(host.waitUntil(() -> shownRooms(list).equals(java.util.Arrays.asList("足金首饰搭配"))));
        host.settle();
        assertTrue(listScreen(list).contains("足金首饰搭配"));
        assertEquals(View.GONE, list.findViewById(R.id.selectRl).getVisibility());
    }

    /** Taps the room of that name on the list's shown page. */
    private Activity tapRoom(Activity list, String name) {
        rowOf(list, name).performClick();
        return host.settle();
    }

    /** The list of the shown page (null until it is made). */
    private static androidx.recyclerview.widget.RecyclerView shownPage(Activity list) {
        androidx.recyclerview.widget.RecyclerView rv = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) rv = f.getView().findViewById(R.id.recyclerView);
        }
        return rv;
    }

    /** The names of the rooms the shown page holds, in order. */
    private static List<String> shownRooms(Activity list) {
        List<String> names = new java.util.ArrayList<>();
        androidx.recyclerview.widget.RecyclerView rv = shownPage(list);
        if (rv == null) return names;
        for (Object room : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            names.add(((vip.jpark.app.common.bean.LiveRoomData) room).roomname);
        }
        return names;
    }

    /** The row of the room of that name on the list's shown page, once the page has it (scrolled into view). */
    private View rowOf(Activity list, String name) {
        assertTrue(name, waitLong(() -> shownRooms(list).contains(name)));
        androidx.recyclerview.widget.RecyclerView rv = shownPage(list);
        int pos = shownRooms(list).indexOf(name);
        rv.scrollToPosition(pos);
        host.settle();
        nextFrame();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private void grantDevices() {
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
    }

    /** L2, L3: a phone room's replay opens from the list and plays (on a short screen, where the chat list has less room). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h400dp")
    public void watchPhoneReplay() {
        grantDevices();
        Activity list = openLiveList();
        Activity room = tapRoom(list, "钻石挑选小课堂");
        assertTrue(room instanceof vip.jpark.app.live.ui.AudienceActivity);
        assertTrue(host.waitUntil(() -> screen(room).contains("教你看懂钻石4C")));
        // the anchor bar, the replay's seek bar and the anchor card (L10) from queryLiveRoomAnchor
        assertTrue(screen(room).containsAll(java.util.Arrays.asList("林记珠宝直播间", "230人围观", "钻石挑选小课堂", "粉丝 1", "赞 56", "十年珠宝鉴定经验")));
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_seekbar_container).getVisibility());
        // the room has no featured goods: the goods card shows no ground (no empty white chip)
        nextFrame();
        assertTrue(!drawsGround((View) room.findViewById(R.id.ivGoods).getParent()));
        // the anchor's name, the viewers and the room's title stand out from the player's ground they lie on
        for (String text : java.util.Arrays.asList("林记珠宝直播间", "230人围观", "钻石挑选小课堂")) {
            android.widget.TextView shown = (android.widget.TextView) AppHost.withText(room.findViewById(R.id.topBarCl), text);
            assertTrue(text, readable(shown.getCurrentTextColor(), colourBehind(shown)));
        }

        // L5: the send box's button sends a line to the room (liveroom/addRoomChat)
        room.findViewById(R.id.tvInput).performClick();
        host.settle();
        ((android.widget.EditText) room.findViewById(R.id.realInputEt)).setText("这颗钻石几克拉");
        room.findViewById(R.id.wrapperFlSend).performClick();
        assertTrue(host.waitUntil(() -> LiveState.chats(server, "3002").contains("这颗钻石几克拉")));
        // the line shows whole in the room's chat list
        View chat = room.findViewById(R.id.messageRv);
        assertTrue(host.waitUntil(() -> AppHost.texts(chat).contains("这颗钻石几克拉")));
        nextFrame();
        View line = AppHost.withText(chat, "这颗钻石几克拉");
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(line.getGlobalVisibleRect(shown) && shown.height() == line.getHeight());
        // the chat list lies below the room's title
        int[] chatAt = new int[2], titleAt = new int[2];
        chat.getLocationInWindow(chatAt);
        View title = room.findViewById(R.id.tvLiveRoomName);
        title.getLocationInWindow(titleAt);
        assertTrue(chatAt[1] >= titleAt[1] + title.getHeight());

        // L3: the replay bar's speed button switches the replay to double speed
        touch(room, room.findViewById(R.id.tvPlaySpeed));
        host.settle();
        assertTrue(screen(room).contains("2.0倍速"));
    }

    /** Opens the live PC-streamed room from the 直播中 (live) tab. */
    private Activity openPcRoom() {
        grantDevices();
        Activity list = openLiveList();
        rowOf(list, "珍珠的前世今生");
        ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(2);
        Activity room = tapRoom(list, "翡翠原石现场开");
        assertTrue(room instanceof vip.jpark.app.live.ui.PCLiveRoomActivity);
        assertTrue(host.waitUntil(() -> screen(room).contains("860人围观")));
        return room;
    }

    /** L9: leaving a room (drawing over other apps allowed) keeps it playing in a floating window; a tap on it reopens the room. */
    @Test
    public void floatingWindow() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Shadows.shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE))
                .setMode(24, android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        Activity room = openPcRoom();
        // the title bar's back
        ((ViewGroup) AppHost.find(room.getWindow().getDecorView(), vip.jpark.app.common.widget.EasyTitleBar.class)).getChildAt(0).performClick();
        // the float service is started (last: the home screen's delayed start with no room may come first); the system runs it
        android.content.Intent service = null;
        for (android.content.Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) service = started;
        assertEquals(vip.jpark.app.live.utils.LiveFloatService.class.getName(), service.getComponent().getClassName());
        org.robolectric.Robolectric.buildService(vip.jpark.app.live.utils.LiveFloatService.class, service).create().startCommand(0, 1);
        vip.jpark.app.live.utils.FloatWindowManager windows = vip.jpark.app.live.utils.FloatWindowManager.getInstance();
        assertTrue(windows.isFloatShowing());
        host.settle();
        assertTrue(room.isDestroyed());
        assertTrue(windows.isFloatShowing());

        windows.getLiveView().performClick();
        Activity again = host.settle();
        assertTrue(again instanceof vip.jpark.app.live.ui.PCLiveRoomActivity);
        assertTrue(!windows.isShowing());
    }

    /** L2, L4, L5, L6, L7: a PC-streamed room that is live opens from the 直播中 (live) tab; chat, like, follow, share (texts measured as drawn). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void watchPcRoomLive() {
        Activity room = openPcRoom();
        // the anchor, viewers and the likes (in portrait, where one can send, the product card is hidden)
        assertTrue(screen(room).containsAll(java.util.Arrays.asList("宝石姐姐", "翡翠原石现场开", "1200")));
        // L5: the room's chat history (liveroom/audienceInteraction) shows in its message list
        assertTrue(host.waitUntil(() -> screen(room).contains("王女士：这块料子水头真好")));

        // L6: a like reaches the room (live/thumbUp)
        host.settle();
        int likes = Integer.parseInt(LiveState.room(server, "3003", "thumbupqty"));
        touch(room, room.findViewById(R.id.llLike));
        assertTrue(host.waitUntil(() -> Integer.parseInt(LiveState.room(server, "3003", "thumbupqty")) == likes + 1));
        // the room's socket brings the new count back
        assertTrue(host.waitUntil(() -> screen(room).contains(String.valueOf(likes + 1))));

        // L5: chat: a tap on the input opens the send box's input; a blank line is not sent; a line goes to the room (IM group, liveroom/addRoomChat)
        room.findViewById(R.id.tvInput).performClick();
        host.settle();
        android.widget.EditText input = room.findViewById(R.id.realInputEt);
        assertTrue(input.isFocused());
        input.setText("   ");
        room.findViewById(R.id.wrapperFlSend).performClick();
        host.settle();
        assertEquals(2, LiveState.chats(server, "3003").size());
        input.setText("请问有证书吗");
        room.findViewById(R.id.wrapperFlSend).performClick();
        assertTrue(host.waitUntil(() -> LiveState.chats(server, "3003").contains("请问有证书吗")));
        // my own line shows under my nickname
        assertTrue(host.waitUntil(() -> screen(room).contains("小林：请问有证书吗")));

        // L6: follow the anchor (live/addLiveAttention)
        room.findViewById(R.id.ivAttention).performClick();
        assertTrue(host.waitUntil(() -> LiveState.events(server, "3003").contains("addLiveAttention")));
        host.settle();

        // L7: share the room: the share-type dialog, then the moments text to copy
        room.findViewById(R.id.ivShare).performClick();
        host.settle();
        android.app.Dialog types = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(types instanceof app.share.dialog.ShareTypeDialog);
        types.findViewById(R.id.shareFriend).performClick();
        host.settle();
        android.app.Dialog moments = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> texts = AppHost.texts(moments.getWindow().getDecorView());
        assertTrue(texts.containsAll(java.util.Arrays.asList("去朋友圈分享", "打开朋友圈")));
        moments.dismiss();

        // L8: the room's goods panel lists the room's goods, one bound row each
        room.findViewById(R.id.ivMoreGoods).performClick();
        assertTrue(host.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof vip.jpark.app.live.widget.dialog.MoreGoodsDialog));
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        nextFrame();
        View row = ((ViewGroup) panel.findViewById(R.id.recyclerView)).getChildAt(0);
        assertTrue(AppHost.texts(row).containsAll(java.util.Arrays.asList("01", "淡水珍珠手链", "加入购物车")));
    }

    /** L8: a room's goods open from its row in the list; one goes into the cart (shoppingcart/add). */
    @Test
    public void roomGoods() {
        Activity list = openLiveList();
        rowOf(list, "足金首饰搭配").findViewById(R.id.goodsTv).performClick();
        Activity goods = host.settle();
        assertTrue(goods instanceof vip.jpark.app.live.ui.LiveGoodsListActivity);
        assertTrue(waitLong(() -> screen(goods).contains("足金心形项链")));
        assertTrue(screen(goods).containsAll(java.util.Arrays.asList("¥1280.00", "加入购物车")));
        org.robolectric.shadows.ShadowToast.reset();
        ((ViewGroup) goods.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.buyTv).performClick();
        assertTrue(waitLong(() -> "添加购物车成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    /** L11: an anchor's page (nothing in the app opens it; started here as a caller would): the card and the anchor's rooms; follow. */
    @Test
    public void anchorPage() {
        host.signIn(server, "13800000001");
        vip.jpark.app.common.bean.CaptureDataDeliver anchor = new vip.jpark.app.common.bean.CaptureDataDeliver();
        anchor.userId = "601";
        anchor.userName = "宝石姐姐";
        anchor.remark = "带你看遍好翡翠";
        anchor.attentionStatus = "0";
        anchor.totalAttention = 2;
        anchor.totalLiveSum = 3;
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), vip.jpark.app.live.ui.CaptureDetailActivity.class);
        intent.putExtra("CAPTURE_DETAIL_DATA", anchor);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        org.robolectric.RuntimeEnvironment.getApplication().startActivity(intent);
        Activity page = host.settle();
        assertTrue(page instanceof vip.jpark.app.live.ui.CaptureDetailActivity);
        assertTrue(host.waitUntil(() -> screen(page).contains("翡翠原石现场开")));
        assertTrue(screen(page).containsAll(java.util.Arrays.asList("宝石姐姐", "粉丝 2", "个人介绍：带你看遍好翡翠", "(3)")));
    }

    /** The report page of a room (nothing in the app opens it; started here as a caller would). */
    private Activity reportPage() {
        host.signIn(server, "13800000001");
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), vip.jpark.app.live.ui.ReportVideoActivity.class);
        intent.putExtra("room_id", "3003");
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        org.robolectric.RuntimeEnvironment.getApplication().startActivity(intent);
        Activity report = host.settle();
        assertTrue(report instanceof vip.jpark.app.live.ui.ReportVideoActivity);
        return report;
    }

    /** L12: report a live video: type, text, submit. */
    @Test
    public void reportVideo() {
        Activity report = reportPage();
        // submit stays off until a type and a description are given
        assertTrue(!report.findViewById(R.id.tvSubmit).isEnabled());
        ((android.widget.EditText) report.findViewById(R.id.etProblem)).setText("画面违规");
        report.findViewById(R.id.tvProblemType).performClick();
        host.settle();
        android.app.Dialog types = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(types.getWindow().getDecorView()).contains("虚假宣传"));
        ViewGroup rows = types.findViewById(R.id.rv);
        rows.getChildAt(2).performClick();
        host.settle();
        assertTrue(screen(report).contains("虚假宣传"));
        assertTrue(report.findViewById(R.id.tvSubmit).isEnabled());
        report.findViewById(R.id.tvSubmit).performClick();
        assertTrue(host.waitUntil(report::isFinishing));
        assertEquals("举报成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** L12: a picture for the report whose upload fails (the session has run out) is reported as such; the page stays. */
    @Test
    public void aFailedPictureUploadOnTheReportPageIsReported() throws Exception {
        Activity report = reportPage();
        server.expireSessions();
        ((ViewGroup) report.findViewById(R.id.imageRv)).getChildAt(0).findViewById(R.id.addIv).performClick();
        host.settle();
        host.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        android.content.Intent pick = host.toOtherApps.get(host.toOtherApps.size() - 1);
        java.io.File photo = AppHost.picture(report.getCacheDir(), "shot.png", 60, 40);
        Shadows.shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        assertTrue(host.waitUntil(() -> "网络开小差了".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertTrue(host.top() == report && !report.isFinishing());
    }
}
