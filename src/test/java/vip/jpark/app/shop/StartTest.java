/*
 * Robolectric tests that drive the app from launch through the agreement screen to the main
 * screen, then through the version check and the advert pop-up that follow it. Most tests go
 * through agreeOnFirstStart, which launches, taps agree and returns the settled top activity. The
 * two dialog helpers scan every dialog Robolectric has recorded as shown. Tests that expect a
 * dialog poll with host.waitUntil, because the checks finish after launch rather than during it.
 */
package vip.jpark.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.res.dialog.VersionUpdateDialog;
import app.service.FragmentFactory;
import app.service.registry.ServiceRegistry;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.shop.webpage.ProjectFragment;
import vip.jpark.app.shop.widget.ActivityDialog;

/**
 * Job S1 (start, agree, main screen), S5 (version check) and S4 (advert pop-up), from the launcher.
 */
public class StartTest extends AppTestCase {


    /**
     * Expects the splash screen on launch, so it only works while no agreement is stored. It
     * returns whatever activity is on top once pending work has settled.
     */
    private Activity agreeOnFirstStart() {
        Activity splash = host.launch();
        assertTrue(splash instanceof SplashActivity);
        splash.findViewById(R.id.agreeTv).performClick();
        return host.settle();
    }

    @Test
    public void firstStartAsksToAgreeThenOpensTheMakerTab() {
        // Checked before launch, so the later non-null check shows that agreeing is what registers
        // the factory.
        assertNull(ServiceRegistry.getInstance().getService(FragmentFactory.class));
        Activity main = agreeOnFirstStart();

        assertTrue(main instanceof MainActivity);
        // Tapping agree must persist the agreement flag as true.
        assertTrue(AppPrefs.getExistingInstance().getBoolean3(SplashActivity.AGREED, false, true));
        assertNotNull(ServiceRegistry.getInstance().getService(FragmentFactory.class));
        // on the maker tab its icon shows as the selected one (homeMainIv)
        for (int id : new int[]{R.id.homeIv, R.id.marketIv, R.id.homeMainIv, R.id.courseIv, R.id.personalIv}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // The first tab shown after agreeing holds the ProjectFragment.
        assertTrue(AppHost.shownFragment(main) instanceof ProjectFragment);
    }

    @Test
    public void decliningClosesTheApp() {
        Activity splash = host.launch();
        splash.findViewById(R.id.declineTv).performClick();
        host.settle();
        assertTrue(splash.isFinishing());
        assertNull(host.top());
        assertFalse(AppPrefs.getExistingInstance().getBoolean3(SplashActivity.AGREED, false, true));
    }

    @Test
    public void laterStartsOpenTheMainScreenAtOnce() {
        // commit writes the flag synchronously before launch, so the splash is skipped at once.
        AppPrefs.getExistingInstance().getPersistentEditor().putBoolean(SplashActivity.AGREED, true).commit();
        assertTrue(host.launch() instanceof MainActivity);
    }

    @Test
    public void aNewerServerVersionIsDownloadedAndHandedToTheInstaller() {
        // 1.5.0 is published so the check sees a newer version and shows the update dialog.
        server.publishVersion("1.5.0", 0);
        agreeOnFirstStart();
        assertTrue(host.waitUntil(() -> anyDialog(VersionUpdateDialog.class)));

        // the device's storage is mounted; the user allows it and taps update
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granting both storage permissions up front lets the download proceed without a
        // permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog update = shownDialog(VersionUpdateDialog.class);
        update.findViewById(app.resource.ViewIds.btn_update).performClick();
        // toOtherApps collects intents handed outside the app; the wait ends once the installer
        // intent arrives.
        assertTrue(host.waitUntil(() -> !host.toOtherApps.isEmpty()));
        Intent install = host.toOtherApps.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is named after the published version.
        assertTrue(install.getData().getPath().endsWith("1.5.0.apk"));
    }

    @Test
    public void theSameVersionOffersNoUpdate() {
        server.publishVersion("1.4.9", 0);
        agreeOnFirstStart();
        // the advert follows the version check, so once it shows the check is done
        assertTrue(host.waitUntil(() -> anyDialog(ActivityDialog.class)));
        // Absence is only meaningful once the advert is up, which is why the wait above targets
        // ActivityDialog.
        assertFalse(anyDialog(VersionUpdateDialog.class));
    }

    @Test
    public void theServersAdvertShowsInThePopUp() {
        server.publishVersion("1.4.9", 0);
        agreeOnFirstStart();
        assertTrue(host.waitUntil(() -> anyDialog(ActivityDialog.class)));
    }

    /**
     * Returns the first dialog of the given type that is still showing, or null if none is. The
     * shown list can still hold dialogs that were dismissed, so isShowing filters those out.
     */
    private static Dialog shownDialog(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return d;
        }
        return null;
    }

    /**
     * Same scan as shownDialog but returns a boolean, so it fits the waitUntil conditions.
     */
    private static boolean anyDialog(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return true;
        }
        return false;
    }

}
