package vip.jpark.app.shop;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Host side of an activity's requested orientation. On a device an activity that has not asked
 * for one yet reports the screenOrientation its manifest entry declares (e.g. the PC live room's
 * portrait); Robolectric's own shadow reports "unspecified" until setRequestedOrientation is called.
 */
@Implements(Activity.class)
public class ShadowManifestOrientation extends ShadowActivity {

    private boolean requested;

    @Implementation
    @Override
    protected void setRequestedOrientation(int requestedOrientation) {
        requested = true;
        super.setRequestedOrientation(requestedOrientation);
    }

    @Implementation
    @Override
    protected int getRequestedOrientation() {
        if (!requested && realActivity.getParent() == null) {
            try {
                return realActivity.getPackageManager().getActivityInfo(realActivity.getComponentName(), 0).screenOrientation;
            } catch (PackageManager.NameNotFoundException e) {
                // not in the manifest: as Robolectric reports it
            }
        }
        return super.getRequestedOrientation();
    }
}
