/*
 * Tests the gem zone, the city picker and O2O home-service booking and orders, from sign-in
 * onward. Screens are opened the way the app opens them: through the maker page's bridge, through
 * RouteNavigator routes, or by taps. host.await waits for an activity of a given class that shows
 * a given text. Where one screen hands a result to another, the test passes it on with
 * ShadowActivity.receiveResult. Set-up data that the app screens do not create, such as addresses
 * and orders, is posted straight to the test server by call, using the signed-in user's token.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;


import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.Arrays;

import vip.jpark.app.mall.custom.GemCustomEntranceActivity;
import vip.jpark.app.mall.custom.GemFilterActivity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import app.route.RouteNavigator;
import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.mall.location.CityListActivity;
import vip.jpark.app.mall.location.CitySearchActivity;

import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import vip.jpark.app.user.ui.zhuxiaoge.O2OOrderCommentsActivity;
import vip.jpark.app.user.ui.zhuxiaoge.O2OOrderDetailActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.o2o.O2OOrderCreateActivity;
import vip.jpark.app.mall.o2o.O2OOrderCreateResultActivity;
import vip.jpark.app.mall.o2o.view.O2OEntranceActivity;

/**
 * From the app's start: M12 gem zone, M13 city picker, M14 O2O home-service booking and U20 O2O
 * order detail with the worker's rating.
 */
public class GemO2OTest extends AppTestCase {

    /**
     * The phone number used to sign in. It is also used as the mobile number of the saved address.
     */
    private static final String MAKER = "13800000001";

    /** A call of the signed-in user to the server, outside the app (set-up); returns the reply's data. */
    private JsonObject call(String path, String json) throws Exception {
        // The path is added to server.baseUrl(), so the base URL is expected to end with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The token comes from UserCache, so call works only after a sign-in.
        c.setRequestProperty("Authorization", UserCache.getInstance().getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        try (java.io.InputStreamReader in = new java.io.InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** The signed-in user keeps an address in Shenzhen, the default one or not (saved as the address screen saves it). */
    private void haveShenzhenAddress(int isDefault) throws Exception {
        // isDefault goes into the JSON as a bare number, 1 for the default address and 0
        // otherwise.
        call("demo-appstore-web-api/user/saveUserShippingAddressById", "{\"consignee\":\"林小姐\",\"mobile\":\"13800000001\","
                + "\"province\":\"广东省\",\"city\":\"深圳市\",\"area\":\"南山区\",\"street\":\"粤海街道\",\"address\":\"科技园 1 号\",\"isDefault\":" + isDefault + "}");
    }

    /** U20: the O2O order detail has no way in (no O2O order list); opened by its route as a list would. */
    private Activity orderDetail(String headId, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", headId);
        RouteNavigator.openWithBundle("/module_user/o2o_order_detail", bundle);
        // The status text passed in is what await waits for, so it also checks the order's status
        // as the detail shows it.
        return host.await(O2OOrderDetailActivity.class, status);
    }

    /**
     * The Shenzhen address is saved as the default after sign-in but before the O2O screens open,
     * so the order form fills it in by itself.
     */
    @Test
    public void aHomeServiceIsBookedAtATimeAndAnAddressInTheServedCity() throws Exception {
        JSInterface bridge = host.makerPageBridge(server, MAKER);
        haveShenzhenAddress(1);
        // Bridge task "09" opens the O2O entrance screen.
        bridge.dotask("09");
        Activity home = host.await(O2OEntranceActivity.class, "限时免费检测");
        host.tap(home.getWindow().getDecorView(), "限时免费检测");
        // The wait only ends once the default Shenzhen address shows in the form.
        Activity create = host.await(O2OOrderCreateActivity.class, "地   址：广东省深圳市南山区粤海街道科技园 1 号");
        // no time picked yet
        ShadowToast.reset();
        // A submit before any time is chosen must only give the time toast.
        create.findViewById(R.id.createOrderTv).performClick();
        assertEquals("请选择上门时间", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.timeTv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the picker with its preselected value is enough to set a time.
        host.tap(picker.getWindow().getDecorView(), "确定");
        // a photo of the piece, picked in the media picker, is uploaded and goes with the booking
        RecyclerView photos = create.findViewById(R.id.recyclerView);
        // The photo grid is measured and placed at 900 x 900, so its first cell, holding addIv,
        // exists as a child.
        photos.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 900, 900);
        photos.getChildAt(0).findViewById(R.id.addIv).performClick();
        // The intent of the started picker is kept so the result below can be matched to that
        // request.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = Shadows.shadowOf(create).getNextStartedActivityForResult();
        assertEquals(vip.jpark.app.baseui.imagepicker.MediaPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // the picker asks for the storage first
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, Shadows.shadowOf(host.settle()).getLastRequestedPermission().requestedPermissions[0]);
        // A 60 x 40 PNG is written to the cache dir and wrapped as a media item, as the picker
        // would return it.
        vip.jpark.app.common.bean.LocalMediaItem photo = AppHost.media(AppHost.picture(create.getCacheDir(), "ring.png", 60, 40));
        ArrayList<vip.jpark.app.common.bean.LocalMediaItem> chosen = new ArrayList<>(Arrays.asList(photo));
        Shadows.shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedMedias", chosen));
        // The adapter reaches two items once the chosen photo has been added.
        assertTrue(host.waitUntil(() -> photos.getAdapter().getItemCount() == 2));
        host.settle();
        String url = ((app.res.media.ImageGridAdapter) photos.getAdapter()).getItems().get(0);
        // After upload, the first item is a server URL under /files/, not the local file.
        assertTrue(url, url.contains("/files/"));
        create.findViewById(R.id.createOrderTv).performClick();
        host.await(O2OOrderCreateResultActivity.class, "预约成功");
    }

    /**
     * The bridge's keshihuaUrl with "key_0033" opens the gem zone, whose first class tab lists the
     * sapphire.
     */
    @Test
    public void theGemZoneShowsGemsByClassAndFiltersThemByLabelAndAttribute() {
        host.makerPageBridge(server, MAKER).keshihuaUrl("key_0033");
        Activity zone = host.await(GemCustomEntranceActivity.class, "红宝石");
        RecyclerView list = zone.findViewById(R.id.recyclerView);
        host.assertGoods(list, "斯里兰卡蓝宝石 1.2ct");
        host.tap(zone.findViewById(R.id.magic_indicator), "红宝石");
        host.assertGoods(list, "缅甸红宝石 0.8ct");
        // the first label picture: gems with that label
        zone.findViewById(R.id.iv1).performClick();
        Activity byLabel = host.await(GemFilterActivity.class, "无烧");
        // GemFilterActivity shows its goods in a RecyclerView inside fl_container, so the list is
        // found by type.
        host.assertGoods(AppHost.find(byLabel.findViewById(R.id.fl_container), RecyclerView.class), "斯里兰卡蓝宝石 1.2ct");
        host.back();
        // a class: its gems under attribute tabs
        host.tap(zone.findViewById(R.id.gemClassifyRv), "蓝宝石");
        Activity byClass = host.await(GemFilterActivity.class, "皇家蓝");
        RecyclerView gems = AppHost.find(byClass.findViewById(R.id.fl_container), RecyclerView.class);
        host.assertGoods(gems, "斯里兰卡蓝宝石 1.2ct");
        // no sapphire has the ruby's colour
        host.tap(byClass.findViewById(R.id.rv), "鸽血红");
        // With no names given, assertGoods expects an empty list.
        host.assertGoods(gems);
        // the title bar keeps its back arrow whole under the status bar; a tap on it leaves the zone
        host.back();
        View back = zone.findViewById(R.id.backIv);
        android.graphics.Rect shown = new android.graphics.Rect();
        // The visible rect of backIv has the same height as the view, so no part of the arrow is
        // clipped.
        assertTrue(back.getGlobalVisibleRect(shown));
        assertEquals(back.getHeight(), shown.height());
        // A real touch is sent instead of performClick, so the view that receives a tap at that
        // spot is the one that handles it.
        AppHost.touch(zone, back);
        host.settle();
        assertTrue(zone.isFinishing());
    }

    /** M13: the city picker has no way in from the app's screens; opened by its route. */
    @Test
    public void theCityPickerFindsACityByPinyinAndHandsItBack() {
        Activity main = host.signIn(server, MAKER);
        // Location permission is granted before the picker opens, so the picker goes straight to
        // locating without asking.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        RouteNavigator.openWithBundleForResult(main, "/module_mall/location", new Bundle(), 7);
        Activity picker = host.await(CityListActivity.class, "深圳市");
        // the location stand-in finds no fix
        assertNotNull(AppHost.withText(picker.getWindow().getDecorView(), "定位失败"));
        assertNotNull(AppHost.withText(picker.getWindow().getDecorView(), "北京市"));
        picker.findViewById(R.id.searchTv).performClick();
        Activity search = host.settle();
        assertTrue(search instanceof CitySearchActivity);
        EditText input = search.findViewById(R.id.searchEt);
        // "xyz" matches no city's pinyin, so the empty-result text must appear.
        input.setText("xyz");
        host.waitUntil(() -> AppHost.withText(search.getWindow().getDecorView(), "没有找到该城市") != null);
        assertNotNull(AppHost.withText(search.getWindow().getDecorView(), "没有找到该城市"));
        // "shenz" is typed and cleared before any settle. Results for "shenz" that come back late
        // must not be shown in the cleared field.
        input.setText("shenz");
        input.setText("");
        host.settle();
        assertNull("a cleared field shows no late results", AppHost.withText(search.getWindow().getDecorView(), "深圳市"));
        input.setText("shenz");
        host.waitUntil(() -> AppHost.withText(search.getWindow().getDecorView(), "深圳市") != null);
        host.tap(search.getWindow().getDecorView(), "深圳市");
        // the system hands the search's answer to the picker, which hands it on
        Shadows.shadowOf(picker).receiveResult(new Intent(picker, CitySearchActivity.class),
                Shadows.shadowOf(search).getResultCode(), Shadows.shadowOf(search).getResultIntent());
        assertTrue(picker.isFinishing());
        CityItem city = Shadows.shadowOf(picker).getResultIntent().getParcelableExtra("selectedCity");
        assertEquals("深圳市", city.getName());
    }

    @Test
    public void theCityPickerAsksForTheLocationPermission() {
        Activity main = host.signIn(server, MAKER);
        RouteNavigator.openWithBundleForResult(main, "/module_mall/location", new Bundle(), 7);
        Activity picker = host.await(CityListActivity.class, "深圳市");
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, Shadows.shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void theWorkerOfAServedOrderIsRatedWithTags() {
        host.signIn(server, MAKER);
        // Order 9501 is read from the server as waiting for a rating.
        Activity detail = orderDetail("9501", "待评价");
        assertNotNull(AppHost.withText(detail.getWindow().getDecorView(), "王师傅"));
        detail.findViewById(R.id.commentsTv).performClick();
        Activity rate = host.await(O2OOrderCommentsActivity.class, "王师傅");
        // no stars yet
        ShadowToast.reset();
        rate.findViewById(R.id.commentsTv).performClick();
        assertEquals("请选择评分等级", ShadowToast.getTextOfLatestToast());
        View stars = rate.findViewById(R.id.ratingBar);
        // A single ACTION_UP at the bar's rightmost pixel sets the rating from that position.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        host.settle();
        // One tag is chosen before the rating is submitted.
        host.tap(rate.findViewById(R.id.recyclerView), "准时");
        rate.findViewById(R.id.commentsTv).performClick();
        // The rating screen closes once the server has taken the rating.
        host.waitUntil(rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The detail shown after rating must read as completed.
        host.await(O2OOrderDetailActivity.class, "已完成");
    }

    @Test
    public void anOrderWaitingForAWorkerIsCancelled() throws Exception {
        host.signIn(server, MAKER);
        // The order is created through the server, and its headId is read back so the detail can
        // be opened by its route.
        String headId = call("demo-app-web-api/order/saveServiceOrder", "{\"buyerName\":\"林小姐\",\"phone\":\"13800000001\","
                + "\"shippingAddress\":\"广东省深圳市南山区科技园 1 号\",\"serviceDemand\":\"上门鉴定\",\"serviceTime\":\"2030-01-02 10:00\","
                + "\"amount\":\"199.00\"}").get("headId").getAsString();
        Activity detail = orderDetail(headId, "待接单");
        detail.findViewById(R.id.cancelTv).performClick();
        // The cancel tap opens a confirmation dialog, and the order is cancelled only after "确定".
        host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        host.await(O2OOrderDetailActivity.class, "已取消");
    }

    @Test
    public void aDefaultAddressOutsideTheServedCityIsNotTaken() throws Exception {
        host.makerPageBridge(server, MAKER).dotask("09");
        Activity home = host.await(O2OEntranceActivity.class, "上门鉴定");
        host.tap(home.getWindow().getDecorView(), "上门鉴定");
        // the default address is in Shanghai: not taken
        Activity create = host.await(O2OOrderCreateActivity.class, "立即预约");
        host.settle();
        // With no address taken, the address block stays GONE.
        assertEquals(View.GONE, create.findViewById(R.id.addressCl).getVisibility());
        create.findViewById(R.id.timeTv).performClick();
        host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ShadowToast.reset();
        create.findViewById(R.id.createOrderTv).performClick();
        assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());
        // The failed submit leaves the form on top.
        assertTrue(host.top() == create);

        // the address is picked from the address list instead
        haveShenzhenAddress(0);
        create.findViewById(R.id.addressLl).performClick();
        Activity list = host.await(vip.jpark.app.user.ui.address.AddressListActivity.class, "广东省深圳市南山区粤海街道科技园 1 号");
        host.tap(list.getWindow().getDecorView(), "广东省深圳市南山区粤海街道科技园 1 号");
        assertTrue(list.isFinishing());
        // The result goes back to the form with the list's own start intent as the request.
        Shadows.shadowOf(create).receiveResult(list.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(list).getResultIntent());
        host.settle();
        assertTrue(AppHost.texts(create.getWindow().getDecorView()).contains("地   址：广东省深圳市南山区粤海街道科技园 1 号"));
    }
}
