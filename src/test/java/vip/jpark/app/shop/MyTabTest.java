/*
 * Covers the "my" tab and the screens it leads to. Each test signs the maker in, switches to the
 * tab and waits until the server's figures have loaded. It then opens a screen by clicking and
 * checks both what the screen shows and what the server or UserCache holds afterwards. Some
 * entries are checked only by the intent they send: takeStarted pops it off Robolectric's
 * started-activity queue, and only its target class and extras are compared. Dialogs are read
 * through ShadowDialog's latest dialog and toasts through ShadowToast, so each check reads the
 * most recent one.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.resource.ViewIds;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.baseui.ucrop.JparkCropActivity;
import vip.jpark.app.shop.login.LoginActivity;
import vip.jpark.app.shop.message.MessageActivity;
import vip.jpark.app.user.ui.helpcenter.PlatformChinaMerchantsActivity;
import vip.jpark.app.user.ui.profile.UpdateNicknameActivity;
import vip.jpark.app.user.ui.profile.UserProfileActivity;
import vip.jpark.app.user.ui.setting.ChangePhoneActivity;
import vip.jpark.app.user.ui.setting.SettingsActivity;
import vip.jpark.app.user.ui.setting.UpdatePhoneActivity;

/**
 * Jobs M1, M2 (the "my" tab and its entries), U15 (edit profile), U16 (settings) and U18 (the
 * merchant-recruitment page), from the app's start after log-in.
 */
public class MyTabTest extends AppTestCase {

    /**
     * The account every test signs in with; all expected texts, figures and the cached shop name
     * assume its data.
     */
    private static final String MAKER = "13800000001";
    /**
     * Main activity of the current test, set by myTab or a direct sign-in. It is needed again to
     * find the tab's fragment after going back to it.
     */
    private Activity main;

    /** Signs the maker in and shows the "my" tab once its figures are loaded; returns its view. */
    private View myTab() {
        main = host.signIn(server, MAKER);
        main.findViewById(R.id.personalIv).performClick();
        host.settle();
        View root = AppHost.shownFragment(main).getView();
        // A sale profit starting with 860.50 marks the server's figures as loaded. A timeout fails
        // this assert rather than leaving later checks reading empty views.
        assertTrue(host.waitUntil(() -> text(root, ViewIds.tv_profit_sale).startsWith("860.50")));
        // A second settle lets the remaining bindings run after the awaited figure appears.
        host.settle();
        return root;
    }

    /**
     * Reads a TextView's text by id. A view of another type throws ClassCastException, and a
     * missing id throws NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Takes the next activity the app asks to start, leaving it unstarted. */
    private static Intent takeStarted() {
        // Pending main-looper work runs first so the click's startActivity has reached the queue.
        // Each call pops one intent, so successive calls see successive starts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Taps the button with that text in the dialog on top. */
    private void tapInDialog(String text) {
        // The showing check guards against tapping into an earlier, dismissed dialog, which
        // getLatestDialog still returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        host.tap(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Each use signs in again and reloads the tab before opening settings.
     */
    private Activity settings() {
        return host.open(myTab().findViewById(ViewIds.mySettingTv), SettingsActivity.class);
    }

    private String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- M1, M2: the "my" tab ----

    @Test
    public void theMyTabShowsMyProfileLevelCommissionAndUnreadCount() {
        View root = myTab();
        List<String> texts = AppHost.texts(root);
        assertTrue(texts.contains("林记珠宝"));
        assertTrue(texts.contains(MAKER));
        assertEquals("当前：创客", text(root, ViewIds.tv_grade));
        assertEquals("120/500 积分值", text(root, ViewIds.tv_gradeBranch));
        assertEquals("200.00\n招募收益", text(root, ViewIds.tv_profit_recruit));
        assertEquals("120.00\n课程收益", text(root, ViewIds.tv_profit_course));
        // three unread messages; once all are read the badge goes
        assertEquals("3", text(root, ViewIds.showNum));
        // The message list holds four entries, one more than the three unread.
        Activity messages = host.open(root.findViewById(ViewIds.message), MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 4));
        // Marking all as read and going back must hide the badge once the tab refreshes its count;
        // GONE, not merely empty text, is required.
        messages.findViewById(R.id.allRead).performClick();
        host.settle();
        host.back();
        assertTrue(host.waitUntil(() -> root.findViewById(ViewIds.showNum).getVisibility() == View.GONE));
    }

    @Test
    public void theMyTabsEntriesOpenTheirScreens() {
        View root = myTab();
        // the orders by status are the orders' screen: each tap hands it its tab
        int[] statuses = {ViewIds.orderStatusTv1, ViewIds.orderStatusTv2, ViewIds.orderStatusTv3, ViewIds.orderStatusTv4};
        // Each status button must pass its position plus one as ORDER_INDEX: the first passes 1
        // and the fourth passes 4. The default 0 would reveal a missing extra.
        for (int i = 0; i < statuses.length; i++) {
            root.findViewById(statuses[i]).performClick();
            Intent orders = takeStarted();
            assertEquals("vip.jpark.app.user.ui.order.OrderEntranceActivity", orders.getComponent().getClassName());
            assertEquals(i + 1, orders.getIntExtra("ORDER_INDEX", 0));
        }
        // The follow entry is checked only by the class name its intent targets.
        root.findViewById(ViewIds.myAttentionTv).performClick();
        assertEquals("vip.jpark.app.user.ui.myfollow.MyFollowActivity", takeStarted().getComponent().getClassName());

        // The profile and settings entries open real activities through host.open, and going back
        // returns to the tab before the next entry is tapped.
        host.open(root.findViewById(ViewIds.userInfoView), UserProfileActivity.class);
        host.back();
        host.open(root.findViewById(ViewIds.mySettingTv), SettingsActivity.class);
    }

    // ---- U15: edit profile ----

    private Activity profile() {
        return host.open(myTab().findViewById(ViewIds.userInfoView), UserProfileActivity.class);
    }

    /**
     * Returns the laid-out row at that position, or null if it is off screen. The tests below read
     * gender at position 1 and birthday at position 2.
     */
    private View profileRow(Activity profile, int position) {
        RecyclerView rows = profile.findViewById(R.id.setUserInfoRcl);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void theShopNameIsChangedAndKeptByTheServer() {
        Activity profile = profile();
        Activity edit = host.open(profile.findViewById(R.id.userLly), UpdateNicknameActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("林记珠宝旗舰店");
        // Saving must finish the edit screen with a success toast, after which the profile screen
        // shows the new name.
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(host.waitUntil(edit::isFinishing));
        assertEquals("修改成功", lastToast());
        host.settle();
        assertEquals("林记珠宝旗舰店", text(profile.getWindow().getDecorView(), R.id.shopName));

        // the "my" tab reloads the profile from the server
        UserCache.getInstance().putString("shopName", "").commit();
        // The cached shopName was blanked just before, so the name the tab shows after going back
        // can come only from reloading the profile from the server.
        host.back();
        View root = AppHost.shownFragment(main).getView();
        assertTrue(host.waitUntil(() -> "林记珠宝旗舰店".equals(text(root, ViewIds.nameTv))));
    }

    @Test
    public void aBlankShopNameIsRefused() {
        Activity edit = host.open(profile().findViewById(R.id.userLly), UpdateNicknameActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("   ");
        // A name of only spaces counts as blank: the screen stays open and the cached name keeps
        // its old value.
        edit.findViewById(R.id.tv_save).performClick();
        host.settle();
        assertEquals("店铺名称不能为空", lastToast());
        assertFalse(edit.isFinishing());
        assertEquals("林记珠宝", UserCache.getInstance().getShopName());
    }

    @Test
    public void genderAndBirthdayAreChanged() {
        Activity profile = profile();
        // Row 1 starts with the female value. Picking the first choice in the dialog's list
        // switches it to male both on screen and in UserCache.
        assertEquals("女", text(profileRow(profile, 1), R.id.itemSetUserInfoContent));
        profileRow(profile, 1).performClick();
        host.settle();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        choices.getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(host.waitUntil(() -> "修改成功".equals(lastToast())));
        host.settle();
        assertEquals("男", text(profileRow(profile, 1), R.id.itemSetUserInfoContent));
        assertEquals("男", UserCache.getInstance().getSexText());

        // Resetting the toast record makes the next wait see a new toast, not the one left by the
        // gender change.
        ShadowToast.reset();
        profileRow(profile, 2).performClick();
        host.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Wheels are filled in tree order with year, month and day, and any further pickers in the
        // dialog are left untouched. Month 3 and day 15 must then show as 1991-03-15.
        int[] date = {1991, 3, 15};
        int w = 0;
        for (NumberPicker wheel : pickers(picker.getWindow().getDecorView())) {
            if (w < 3) wheel.setValue(date[w++]);
        }
        tapInDialog("确定");
        assertTrue(host.waitUntil(() -> "修改成功".equals(lastToast())));
        host.settle();
        assertEquals("1991-03-15", text(profileRow(profile, 2), R.id.itemSetUserInfoContent));
    }

    @Test
    public void theAvatarIsPickedCroppedAndUploaded() throws Exception {
        Activity profile = profile();
        // The storage permissions are granted up front so the album choice goes straight to the
        // system picker.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.sdv_avatar).performClick();
        host.settle();
        tapInDialog("从相册选择");
        // The last intent sent outside the app must be a content pick.
        Intent pick = host.toOtherApps.get(host.toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // the gallery answers with a picture, which opens the crop screen
        java.io.File picture = AppHost.picture(profile.getCacheDir(), "me.png", 120, 80);
        // The picked file is fed back as the gallery's result, and settle then returns the
        // activity on top, which must be the cropper.
        Shadows.shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        Activity crop = host.settle();
        assertTrue(crop instanceof JparkCropActivity);
        // The cropper's request intent is kept so its result can be routed back to the profile
        // later.
        Intent cropRequest = Shadows.shadowOf(profile).peekNextStartedActivityForResult().intent;

        // uploading before cropping is refused
        crop.findViewById(ViewIds.tv_upload).performClick();
        assertEquals("请将第1图片裁剪为1:1", lastToast());
        // Once the done control has cropped the picture, upload finishes the cropper with the
        // image list as its result.
        crop.findViewById(ViewIds.wrapper_done).performClick();
        crop.findViewById(ViewIds.tv_upload).performClick();
        assertTrue(crop.isFinishing());
        Intent cropped = Shadows.shadowOf(crop).getResultIntent();
        // The first returned path must be a non-empty file written by the crop.
        java.util.ArrayList<vip.jpark.app.common.bean.LocalMediaItem> images = cropped.getParcelableArrayListExtra("images");
        assertTrue(new java.io.File(images.get(0).getPath()).length() > 0);

        // the crop comes back: the app gets an upload token from the server, uploads the picture
        // and saves its address as the avatar
        Shadows.shadowOf(profile).receiveResult(cropRequest, Activity.RESULT_OK, cropped);
        // The avatar counts as saved once the cached image address contains the uploaded file's
        // path segment.
        assertTrue(host.waitUntil(() -> UserCache.getInstance().getUserImg().contains("/files/")));
    }

    // ---- U18: the merchant-recruitment page, opened by an H5 page through the JS bridge ----

    @Test
    public void anH5PageOpensTheMerchantRecruitmentPage() {
        // Signs in directly rather than through myTab, because the home tab's search view is what
        // opens the WebActivity whose bridge is used.
        main = host.signIn(server, MAKER);
        main.findViewById(R.id.homeIv).performClick();
        host.settle();
        Activity web = host.open(AppHost.shownFragment(main).getView().findViewById(R.id.search), vip.jpark.app.baseui.ui.webview.WebActivity.class);
        android.webkit.WebView webView = web.findViewById(ViewIds.webView);
        // The bridge is the object registered on the WebView under web_app. Calling keshihuaUrl
        // with a key starts the matching native page.
        vip.jpark.app.baseui.ui.webview.JSInterface bridge = (vip.jpark.app.baseui.ui.webview.JSInterface)
                Shadows.shadowOf(webView).getJavascriptInterface("web_app");
        bridge.keshihuaUrl("key_0030");
        Activity page = host.settle();
        assertTrue(page instanceof PlatformChinaMerchantsActivity);
        // The page's picture must have been loaded into its image view.
        assertNotNull(((android.widget.ImageView) page.findViewById(ViewIds.picIv)).getDrawable());
        page.findViewById(ViewIds.backIv).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Collects NumberPickers depth-first in child order. A NumberPicker's own children are not
     * searched, and views that are not groups add nothing.
     */
    private static java.util.List<NumberPicker> pickers(View root) {
        java.util.List<NumberPicker> out = new java.util.ArrayList<>();
        if (root instanceof NumberPicker) out.add((NumberPicker) root);
        else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(pickers(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    // ---- U16: settings ----

    @Test
    public void thePhoneIsChangedInTwoSmsSteps() {
        Activity step1 = host.open(settings().findViewById(ViewIds.modifyPhoneTv), ChangePhoneActivity.class);
        // The first step sends a code to the current phone. The server records it, and the test
        // reads it back.
        step1.findViewById(ViewIds.rt_get_code).performClick();
        assertTrue(host.waitUntil(() -> server.lastSmsCode(MAKER) != null));
        String code = server.lastSmsCode(MAKER);
        int[] boxes = {ViewIds.et_change_pwd_code1, ViewIds.et_change_pwd_code2, ViewIds.et_change_pwd_code3, ViewIds.et_change_pwd_code4};
        // The code is split one character per box, which assumes four characters; a shorter code
        // throws StringIndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) ((EditText) step1.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        Activity step2 = host.open(step1.findViewById(ViewIds.verifyPhoneNext), UpdatePhoneActivity.class);

        // The second step takes the new phone number and a code sent to it.
        String newPhone = "13900000001";
        ((EditText) step2.findViewById(ViewIds.editText)).setText(newPhone);
        step2.findViewById(ViewIds.getCodeTv).performClick();
        assertTrue(host.waitUntil(() -> server.lastSmsCode(newPhone) != null));
        ((EditText) step2.findViewById(ViewIds.alterPhoneVerifyCode)).setText(server.lastSmsCode(newPhone));
        // Confirming signs the user out and opens the log-in screen with a success toast.
        host.open(step2.findViewById(ViewIds.confirmTv), LoginActivity.class);
        assertEquals("更新手机号成功", lastToast());
        assertFalse(UserCache.getInstance().isLoggedIn());

        // the account now logs in with the new phone
        Activity login = host.top();
        ((EditText) login.findViewById(R.id.phoneEt)).setText(newPhone);
        // Logging in with the new phone and its code must restore the same account, whose shop
        // name is unchanged.
        login.findViewById(R.id.getCodeTv).performClick();
        assertTrue(host.waitUntil(() -> server.lastSmsCode(newPhone) != null));
        ((EditText) login.findViewById(R.id.codeEt)).setText(server.lastSmsCode(newPhone));
        login.findViewById(R.id.loginTv).performClick();
        assertTrue(host.waitUntil(login::isFinishing));
        assertEquals("林记珠宝", UserCache.getInstance().getShopName());
    }

    @Test
    public void anEmptyCodeIsRefusedOnTheFirstStep() {
        Activity step1 = host.open(settings().findViewById(ViewIds.modifyPhoneTv), ChangePhoneActivity.class);
        // no code typed
        step1.findViewById(ViewIds.verifyPhoneNext).performClick();
        // The refusal shows as a tip text on the screen, not as a toast.
        assertEquals("请输入验证码", text(step1.getWindow().getDecorView(), ViewIds.tv_code_tips));
    }

    @Test
    public void theSettingsRowsDoTheirWork() {
        Activity settings = settings();
        // clear cache
        settings.findViewById(ViewIds.clearCacheTv).performClick();
        // Confirming the clear dialog empties the cache, so the size reads 0.0.
        tapInDialog("确定");
        assertEquals("清除缓存成功", lastToast());
        assertEquals("0.0", text(settings.getWindow().getDecorView(), ViewIds.dataSize));

        // the server has a newer version: the badge shows, and the check offers it
        assertEquals(View.VISIBLE, settings.findViewById(ViewIds.tv_new).getVisibility());
        settings.findViewById(ViewIds.versionFl).performClick();
        // The update dialog appears only after the version check returns. It is dismissed so it
        // does not sit over the following taps.
        assertTrue(host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof app.res.dialog.VersionUpdateDialog));
        ShadowDialog.getLatestDialog().dismiss();

        // customer service: the dialer gets the number
        settings.findViewById(ViewIds.ll_custom_service).performClick();
        // Confirming the call dialog hands a dial intent with the service number to another app.
        tapInDialog("呼叫");
        Intent dial = host.toOtherApps.get(host.toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-1234-567", dial.getDataString());

        // agreement and privacy pages
        Activity page = host.open(settings.findViewById(ViewIds.tv_xy), vip.jpark.app.baseui.ui.webview.WebAPPActivity.class);
        // Each row opens a WebAPPActivity, and going back returns to settings before the next row
        // is tapped.
        host.back();
        page = host.open(settings.findViewById(ViewIds.tv_ys), vip.jpark.app.baseui.ui.webview.WebAPPActivity.class);
        host.back();

        // addresses and invoices are the account screens: the rows start them
        settings.findViewById(ViewIds.addressTv).performClick();
        // These two rows are checked only by the class their intent targets; takeStarted also pops
        // the intents so they do not leak into later reads.
        assertEquals("vip.jpark.app.user.ui.address.AddressListActivity", takeStarted().getComponent().getClassName());
        settings.findViewById(ViewIds.invoiceModelTv).performClick();
        assertEquals("vip.jpark.app.user.ui.invoice.view.InvoiceModelManageActivity", takeStarted().getComponent().getClassName());
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensTheLogIn() {
        Activity settings = settings();
        // Logging out needs confirming in a dialog. The session ends before the log-in screen
        // appears.
        settings.findViewById(ViewIds.logoutTv).performClick();
        tapInDialog("确定");
        assertTrue(host.waitUntil(() -> !UserCache.getInstance().isLoggedIn()));
        // the log-in opens after the app's two-second pause
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // settle returns the top activity, which after the delay must be the log-in screen. By
        // then settings may be finishing or already destroyed, and either is accepted.
        assertTrue(host.settle() instanceof LoginActivity);
        assertTrue(settings.isFinishing() || settings.isDestroyed());
    }
}
