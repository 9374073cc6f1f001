package vip.jpark.app.shop;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.Zone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side of the Qiniu SDK's zone look-up. On a device the SDK asks Qiniu's zone service which
 * upload host serves the token's bucket; here that answer is the stand-in server of this machine
 * (set by {@link AppHost#useServer}), so uploads reach its "upload" path.
 */
@Implements(AutoZone.class)
public class ShadowAutoZone {

    static String upHost;

    @Implementation
    public void preQuery(String token, Zone.QueryHandler handler) {
        handler.onSuccess();
    }

    @Implementation
    public boolean preQuery(String token) {
        return true;
    }

    @Implementation
    public String upHost(String token, boolean useHttps, String frozenDomain) {
        return upHost;
    }

    @Implementation
    public void frozenDomain(String upHostUrl) {
    }
}
