package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import server.LiveState;
import vip.jpark.app.live.ui.MyLiveListActivity;

/**
 * Jobs A1 to A8: live rooms for anchors, from the app's start.
 */
public class LiveAnchorTest extends AppTestCase {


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

    /** The row of my room of that name (scrolled into view). */
    private View rowOf(Activity mine, String name) {
        androidx.recyclerview.widget.RecyclerView rv = mine.findViewById(R.id.recyclerView);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
        int pos = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(((vip.jpark.app.common.bean.LiveRoomData) adapter.getData().get(i)).roomname)) pos = i + adapter.getHeaderLayoutCount();
        }
        rv.scrollToPosition(pos);
        host.settle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps my room of that name (scrolling it into view). */
    private Activity tapRoom(Activity mine, String name) {
        rowOf(mine, name).performClick();
        return host.settle();
    }

    /** A1: my rooms under the anchor header; a refused room says why and does not open. */
    @Test
    public void myLiveRooms() {
        Activity mine = myRooms();
        assertTrue(mine instanceof MyLiveListActivity);
        assertTrue(host.waitUntil(() -> screen(mine).contains("黄金回收答疑")));
        assertTrue(screen(mine).containsAll(Arrays.asList("林记珠宝直播间", "十年珠宝鉴定经验", "我的直播(3)", "拒绝原因：封面不清晰")));
        // the refusal shows on the refused room only
        assertTrue(!rowOf(mine, "新品足金手链首发").findViewById(R.id.liveRefuseTv).isShown());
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
        assertTrue(capture instanceof vip.jpark.app.live.ui.CaptureActivity);
        assertTrue(screen(capture).containsAll(Arrays.asList("新品足金手链首发", "足金心形项链", "开始直播")));

        // start: the room is live on the server (liveroom/startLiveRoom) and the pusher pushes; the screen turns live
        start(capture);
        assertTrue(host.waitUntil(() -> capture.findViewById(R.id.tv_start).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, capture.findViewById(R.id.tvViewTimes).getVisibility());

        // end: confirm closing; the room is ended (live/closeRoom)
        capture.findViewById(R.id.iv_close).performClick();
        host.settle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("确认关闭直播吗？"));
        host.tap(confirm.getWindow().getDecorView(), "确定");
        assertTrue(host.waitUntil(() -> "2".equals(LiveState.room(server, "3001", "liveStatus"))));
    }

    /** A4: with a room live, 开直播 (start another) asks to end it first; 确定 ends it (live/closeRoom) and opens the create form. */
    @Test
    public void closeRunningRoomFirst() {
        Activity mine = myRooms();
        assertTrue(host.waitUntil(() -> screen(mine).contains("我的直播(3)")));
        start(tapRoom(mine, "新品足金手链首发"));
        host.back();
        // pulled down, my rooms reload with the room live
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) mine.findViewById(R.id.recyclerView)).getAdapter();
        assertTrue(host.waitUntil(() -> rows.getData().stream().anyMatch(r -> ((vip.jpark.app.common.bean.LiveRoomData) r).liveStatus == 0)));
        mine.findViewById(R.id.iv_kzb).performClick();
        host.settle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("开启新直播，必须先结束正在进行中的直播间，确定结束正在进行的直播，开启新直播么？"));
        host.tap(confirm.getWindow().getDecorView(), "确定");
        assertTrue(host.settle() instanceof vip.jpark.app.live.ui.CreateLiveRoomActivity);
        assertTrue(host.waitUntil(() -> "2".equals(LiveState.room(server, "3001", "liveStatus"))));
    }

    /** A2: the create-a-room form from my rooms; it asks for a title first. */
    @Test
    public void createRoom() {
        Activity mine = myRooms();
        assertTrue(host.waitUntil(() -> screen(mine).contains("我的直播(3)")));
        mine.findViewById(R.id.iv_kzb).performClick();
        Activity create = host.settle();
        assertTrue(create instanceof vip.jpark.app.live.ui.CreateLiveRoomActivity);
        assertTrue(screen(create).containsAll(Arrays.asList("直播标题", "直播分类", "宣传图（3张）", "创建直播间")));

        // a room needs a title first
        org.robolectric.shadows.ShadowToast.reset();
        create.findViewById(R.id.tv_action).performClick();
        host.settle();
        assertEquals("请输入直播间标题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A7: the anchor profile from my rooms' header; the intro must not be empty. */
    @Test
    public void editProfile() {
        Activity mine = myRooms();
        assertTrue(host.waitUntil(() -> screen(mine).contains("我的直播(3)")));
        androidx.recyclerview.widget.RecyclerView rv = mine.findViewById(R.id.recyclerView);
        rv.findViewById(R.id.iv_set).performClick();
        Activity info = host.settle();
        assertTrue(info instanceof vip.jpark.app.live.ui.LiveInfoActivity);
        assertTrue(screen(info).containsAll(Arrays.asList("林记珠宝直播间", "十年珠宝鉴定经验")));

        // the intro: an empty one is refused, a new one is saved (shopUserRole/saveContentNumber)
        info.findViewById(R.id.tv_jj).performClick();
        Activity intro = host.settle();
        assertTrue(intro instanceof vip.jpark.app.live.ui.LiveInfoJJActivity);
        android.widget.EditText edit = intro.findViewById(R.id.et_jj);
        edit.setText("");
        intro.findViewById(R.id.tv_wc).performClick();
        host.settle();
        assertEquals("请输入简介", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        edit.setText("二十年珠宝鉴定经验");
        intro.findViewById(R.id.tv_wc).performClick();
        assertTrue(host.waitUntil(intro::isFinishing));
        assertEquals(info, host.settle());
        assertEquals("修改成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(screen(info).contains("二十年珠宝鉴定经验"));
    }

    /** A5, A2: pick products for a room from the create form, then fill the form (category, start time, three covers) and save it. */
    @Test
    public void createRoomWithProducts() throws Exception {
        Activity mine = myRooms();
        assertTrue(host.waitUntil(() -> screen(mine).contains("我的直播(3)")));
        mine.findViewById(R.id.iv_kzb).performClick();
        Activity create = host.settle();
        create.findViewById(R.id.et_product).performClick();
        Activity choose = host.settle();
        assertTrue(choose instanceof vip.jpark.app.live.ui.LiveProductChooseActivity);
        assertTrue(host.waitUntil(() -> screen(choose).contains("足金心形项链")));

        // the filter bar's panels open over the list: price range, reset and confirm (the attributes are a class's)
        choose.findViewById(R.id.ll_filter_action).performClick();
        host.settle();
        View filters = AppHost.find(choose.getWindow().getDecorView(), vip.jpark.app.live.widget.filter.AttributeFilterView.class).findViewById(R.id.filterLl);
        assertTrue(filters.isShown() && filters.getHeight() > 0 && AppHost.texts(filters).containsAll(Arrays.asList("筛选", "重置", "确定")));
        choose.findViewById(R.id.ll_filter_action).performClick();
        host.settle();
        // the server's categories; a class (戒指) lists its goods
        choose.findViewById(R.id.classifyFl).performClick();
        host.settle();
        View categories = AppHost.find(choose.getWindow().getDecorView(), vip.jpark.app.live.widget.filter.CategoryFilterView.class).findViewById(R.id.categoryContentGroup);
        assertTrue(categories.isShown() && categories.getHeight() > 0 && AppHost.texts(categories).contains("珠宝首饰"));
        androidx.recyclerview.widget.RecyclerView rv = choose.findViewById(R.id.rv);
        ((View) AppHost.withText(categories, "戒指").getParent()).performClick();
        host.assertGoods(rv, "18K金钻石戒指", "铂金对戒");
        // its attributes: 材质 18K金 asks the list for property=材质:18K金
        choose.findViewById(R.id.ll_filter_action).performClick();
        host.settle();
        assertTrue(filters.isShown() && AppHost.texts(filters).containsAll(Arrays.asList("材质", "18K金")));
        ((View) AppHost.withText(filters, "18K金").getParent()).performClick();
        filters.findViewById(R.id.tv_filter_confirm).performClick();
        host.assertGoods(rv, "18K金钻石戒指");

        // pick the first product and confirm: the form shows it
        rv.getChildAt(0).findViewById(R.id.ll_select).performClick();
        host.settle();
        assertTrue(screen(choose).containsAll(Arrays.asList("已选", "确定 (1)")));
        choose.findViewById(R.id.sureTv).performClick();
        assertEquals(create, host.settle());
        deliverResult(create, choose);
        assertTrue(screen(create).containsAll(Arrays.asList("18K金钻石戒指", "共计：1件")));

        // A2: title, category and start time from their pickers, three covers (picked, cropped, uploaded), intro
        ((android.widget.EditText) create.findViewById(R.id.et_title)).setText("周末金饰专场");
        create.findViewById(R.id.et_category).performClick();
        pickType("黄金");
        create.findViewById(R.id.et_option).performClick();
        pickType("指定开播时间");
        create.findViewById(R.id.et_time).performClick();
        host.settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sureTv).performClick();
        for (int id : new int[] {R.id.bannerIv, R.id.bannerIv2, R.id.bannerIv3}) cover(create, id);
        ((android.widget.EditText) create.findViewById(R.id.etIntroduction)).setText("周末足金饰品限时优惠");
        create.findViewById(R.id.tv_action).performClick();
        assertTrue(host.waitUntil(() -> "房间申请成功，待审核".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    /** Taps the row of that name in the open type picker (category or start option). */
    private void pickType(String name) {
        host.settle();
        android.view.ViewGroup rows = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.contentEquals(((android.widget.TextView) row.findViewById(R.id.tv_name)).getText())) row.findViewById(R.id.ll_root).performClick();
        }
        host.settle();
    }

    /** A cover: the tap opens the media picker, which returns a picture; it is cropped and uploaded. */
    private void cover(Activity create, int viewId) throws Exception {
        org.robolectric.shadows.ShadowToast.reset();
        create.findViewById(viewId).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = Shadows.shadowOf(create).getNextStartedActivityForResult();
        // the picker returns a picture (the gallery's part)
        Activity picker = host.settle();
        assertTrue(picker instanceof vip.jpark.app.baseui.imagepicker.MediaPickerActivity);
        picker.finish();
        java.io.File file = AppHost.picture(create.getCacheDir(), "cover.png", 60, 60);
        vip.jpark.app.common.bean.LocalMediaItem photo = AppHost.media(file);
        photo.setUri(android.net.Uri.fromFile(file).toString());
        Shadows.shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK,
                new android.content.Intent().putParcelableArrayListExtra("selectedMedias", new java.util.ArrayList<>(Arrays.asList(photo))));
        Activity crop = host.settle();
        assertTrue(crop instanceof vip.jpark.app.baseui.ucrop.JparkCropActivity);
        org.robolectric.shadows.ShadowActivity.IntentForResult cropRequest = Shadows.shadowOf(create).getNextStartedActivityForResult();
        crop.findViewById(R.id.wrapper_done).performClick();
        crop.findViewById(R.id.tv_upload).performClick();
        Shadows.shadowOf(create).receiveResult(cropRequest.intent, Shadows.shadowOf(crop).getResultCode(), Shadows.shadowOf(crop).getResultIntent());
        assertEquals(create, host.settle());
        assertTrue(host.waitUntil(() -> "图片上传成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    /** The camera's preview surface comes up (the device's part), then 开始直播 (start) is tapped. */
    private void start(Activity capture) {
        android.view.SurfaceView surface = AppHost.find(capture.getWindow().getDecorView(), android.view.SurfaceView.class);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(surface).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback c : new java.util.ArrayList<>(holder.getCallbacks())) c.surfaceCreated(holder);
        host.settle();
        capture.findViewById(R.id.tv_start).performClick();
        assertTrue(host.waitUntil(() -> "0".equals(LiveState.room(server, "3001", "liveStatus"))));
        host.settle();
    }

    /** A6: while live, the anchor pins another of the room's products (texts measured as drawn), then taps + to add more. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void pinProductWhileLive() {
        Activity mine = myRooms();
        assertTrue(host.waitUntil(() -> screen(mine).contains("我的直播(3)")));
        Activity capture = tapRoom(mine, "新品足金手链首发");
        start(capture);
        capture.findViewById(R.id.tvChangeProduct).performClick();
        Activity change = host.settle();
        assertTrue(change instanceof vip.jpark.app.live.ui.ChangeProductActivity);
        assertTrue(host.waitUntil(() -> screen(change).contains("玫瑰金手镯")));
        androidx.recyclerview.widget.RecyclerView rv = change.findViewById(R.id.rv);
        rv.getChildAt(1).findViewById(R.id.tvTop).performClick();
        assertTrue(host.waitUntil(() -> "2008".equals(LiveState.room(server, "3001", "productid"))));
        // the pinned product's cell shows its name (on its two lines) and its 移除 (remove) whole
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        android.widget.TextView name = (android.widget.TextView) AppHost.withText(rv, "玫瑰金手镯");
        assertTrue(fits(name, 2));
        assertTrue(fits(rv.findContainingItemView(name).findViewById(R.id.iv_delete), 1));
        // a finger's tap on the floating + opens the product chooser
        AppHost.touch(change, change.findViewById(R.id.iv_addProduct));
        assertTrue(host.settle() instanceof vip.jpark.app.live.ui.LiveProductChooseActivity);
    }

    /** Whether the text view is wide enough for its text on that many lines. */
    private static boolean fits(android.widget.TextView t, int lines) {
        return (t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight()) * lines >= t.getPaint().measureText(t.getText().toString());
    }

    /** A8: in the room's chat the anchor taps a viewer's line and mutes them (liveroom/temporaryMute). */
    @Test
    public void muteViewer() {
        Activity mine = myRooms();
        assertTrue(host.waitUntil(() -> screen(mine).contains("我的直播(3)")));
        Activity capture = tapRoom(mine, "新品足金手链首发");
        assertTrue(host.waitUntil(() -> screen(capture).contains("陈先生：手链有几个尺寸？")));
        androidx.recyclerview.widget.RecyclerView chat = capture.findViewById(R.id.messageRv);
        chat.getChildAt(0).performClick();
        host.settle();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("要对粉丝 陈先生 禁言么"));
        host.tap(ask.getWindow().getDecorView(), "确定");
        assertTrue(host.waitUntil(() -> "禁言成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals("[\"702\"]", LiveState.room(server, "3001", "muted"));
    }

    /** Hands the finished activity's result back to the one that asked for it, as the system does. */
    private void deliverResult(Activity to, Activity from) {
        org.robolectric.shadows.ShadowActivity asker = Shadows.shadowOf(to);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = asker.getNextStartedActivityForResult();
        asker.receiveResult(request.intent, Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
        host.settle();
    }

}
