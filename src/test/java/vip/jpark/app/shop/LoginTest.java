/*
 * Drives the app's log-in flow end to end against a test server: a logged-out tap on the home tab
 * opens the log-in screen, the test types a phone number, asks for an SMS code, reads back the
 * code the server issued and submits it. loginScreenWithCode starts from mainScreen, which sets
 * the agreement flag so that launch lands on MainActivity. Each test then judges the outcome by
 * UserCache's log-in state, the latest toast and the activity on top.
 * theDocumentsOpenFromTheLauncher launches without setting that flag and taps the document links
 * on the screen launch returns.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.shop.dashboard.HomeFragment;
import vip.jpark.app.shop.login.LoginActivity;
import vip.jpark.app.shop.login.ProtocolActivity;

/**
 * Jobs S2 (log-in with phone and SMS code), S6 (log-out when the session expires) and S3 (the
 * privacy, agreement and about documents), from the app's start.
 */
public class LoginTest extends AppTestCase {

    /**
     * The phone the test server accepts as a maker; 13800000002 in aPhoneThatIsNoMakerGetsNoCode
     * is refused a code.
     */
    private static final String MAKER = "13800000001";

    private Activity mainScreen() {
        // Setting the agreement flag before launch is what lets launch return MainActivity, as
        // asserted below.
        AppPrefs.getExistingInstance().getPersistentEditor().putBoolean(SplashActivity.AGREED, true).commit();
        Activity main = host.launch();
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** Taps the home tab while logged out and asks for a code on the log-in screen. */
    private Activity loginScreenWithCode(String phone) {
        // While logged out, the home tab opens the log-in screen instead of its content; settle
        // returns it as the top activity.
        mainScreen().findViewById(R.id.homeIv).performClick();
        Activity login = host.settle();
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.phoneEt)).setText(phone);
        login.findViewById(R.id.getCodeTv).performClick();
        host.settle();
        return login;
    }

    private void submitCode(Activity login, String code) {
        ((EditText) login.findViewById(R.id.codeEt)).setText(code);
        // Clearing old toasts lets the wait below see only a fresh refusal; the wait ends on
        // whichever comes first, the log-in screen finishing or any toast.
        ShadowToast.reset();
        login.findViewById(R.id.loginTv).performClick();
        host.waitUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        host.settle();
    }

    @Test
    public void loggingInFromALockedTabOpensItsContent() {
        Activity login = loginScreenWithCode(MAKER);
        // The code is read back from the server, so the test submits whatever code it issued.
        assertTrue(host.waitUntil(() -> server.lastSmsCode(MAKER) != null));
        submitCode(login, server.lastSmsCode(MAKER));

        assertTrue(login.isFinishing());
        assertTrue(UserCache.getInstance().isLoggedIn());
        Activity main = host.top();
        assertTrue(main instanceof MainActivity);
        main.findViewById(R.id.homeIv).performClick();
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(AppHost.shownFragment(main) instanceof HomeFragment);
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        Activity login = loginScreenWithCode(MAKER);
        assertTrue(host.waitUntil(() -> server.lastSmsCode(MAKER) != null));
        // Picks a code that surely differs from the issued one: if the server sent 000000 the test
        // submits 111111, otherwise 000000.
        String wrong = server.lastSmsCode(MAKER).equals("000000") ? "111111" : "000000";
        submitCode(login, wrong);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserCache.getInstance().isLoggedIn());
    }

    @Test
    public void aPhoneThatIsNoMakerGetsNoCode() {
        loginScreenWithCode("13800000002");
        assertTrue(host.waitUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("您尚未申请创客，请先申请~", ShadowToast.getTextOfLatestToast());
        // A null last code shows no SMS was issued at all, beyond the refusal toast.
        assertEquals(null, server.lastSmsCode("13800000002"));
    }

    @Test
    public void anExpiredSessionLogsTheUserOut() {
        Activity login = loginScreenWithCode(MAKER);
        assertTrue(host.waitUntil(() -> server.lastSmsCode(MAKER) != null));
        submitCode(login, server.lastSmsCode(MAKER));
        assertTrue(UserCache.getInstance().isLoggedIn());

        // After expiry, the my tab's next request meets a dead session, and the app is expected to
        // clear UserCache in response.
        server.expireSessions();
        host.top().findViewById(R.id.personalIv).performClick();
        assertTrue(host.waitUntil(() -> !UserCache.getInstance().isLoggedIn()));
    }

    @Test
    public void aboutUsOpensFromTheSettingsOfTheMyTab() {
        Activity login = loginScreenWithCode(MAKER);
        assertTrue(host.waitUntil(() -> server.lastSmsCode(MAKER) != null));
        submitCode(login, server.lastSmsCode(MAKER));
        Activity main = host.top();
        main.findViewById(R.id.personalIv).performClick();
        host.settle();
        main.findViewById(app.resource.ViewIds.mySettingTv).performClick();
        Activity settings = host.settle();
        settings.findViewById(app.resource.ViewIds.aboutJparkTv).performClick();
        Activity doc = host.settle();
        assertTrue(doc instanceof ProtocolActivity);
        assertTrue(AppHost.texts(doc.getWindow().getDecorView()).contains("关于我们"));
    }

    @Test
    public void theDocumentsOpenFromTheLauncher() {
        // Indexed by flag, so slot 0 is an unused null; flag 1 taps the privacy link and flag 2
        // the agreement link.
        String[] titles = {null, "NOVA星光饰品店主版隐私政策", "NOVA星光饰品店主版用户协议"};
        Activity splash = host.launch();
        for (int flag : new int[]{1, 2}) {
            splash.findViewById(flag == 1 ? R.id.privacyTv : R.id.agreementTv).performClick();
            Activity doc = host.settle();
            assertTrue(doc instanceof ProtocolActivity);
            assertTrue(AppHost.texts(doc.getWindow().getDecorView()).contains(titles[flag]));
            // Going back returns to the launch screen so the second link can be tapped there.
            host.back();
        }
    }

}
