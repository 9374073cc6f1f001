package vip.jpark.app.shop;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.route.RouteNavigator;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.shop.base.BaseApplication;

/**
 * The launcher. On the first start the user is asked to agree to the privacy policy and the user
 * agreement (each opens in ProtocolActivity); agreeing stores "app_is_show_v1", starts the modules
 * BaseApplication holds back until then and opens the main screen, declining closes the app. Once
 * agreed, the main screen opens at once.
 */
public class SplashActivity extends AppCompatActivity {

    static final String AGREED = "app_is_show_v1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppPrefs.getExistingInstance().getBoolean3(AGREED, false, true)) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_splash);
        findViewById(R.id.privacyTv).setOnClickListener(v -> openDocument(1));
        findViewById(R.id.agreementTv).setOnClickListener(v -> openDocument(2));
        findViewById(R.id.declineTv).setOnClickListener(v -> finish());
        findViewById(R.id.agreeTv).setOnClickListener(this::agree);
    }

    private void openDocument(int flagUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag_url", flagUrl);
        RouteNavigator.openWithBundle("/app/to_h5_login", bundle);
    }

    private void agree(View view) {
        AppPrefs.getExistingInstance().getPersistentEditor().putBoolean(AGREED, true).commit();
        ((BaseApplication) getApplication()).initModules();
        openMain();
    }

    private void openMain() {
        RouteNavigator.open("/app/main_act");
        finish();
    }
}
