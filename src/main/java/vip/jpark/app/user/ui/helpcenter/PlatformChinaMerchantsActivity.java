/*
 * A static page reachable through the ARouter path below. It draws edge to edge under a status bar
 * set to "#00ffffff", which is white with zero alpha and so fully transparent, and its back icon
 * closes the activity.
 */
package vip.jpark.app.user.ui.helpcenter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import core.app.module.user.contract.common.StatusBarContract;

@Route(path = "/module_user/platformchinamerchants")
public final class PlatformChinaMerchantsActivity extends BaseMvpActivity<Object> implements StatusBarContract {

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_platform_china_merchants;
    }

    @Override
    public void initView() {
        ImageView picImageView = (ImageView) findViewById(ViewIds.picIv);
        setStatusBar(true, "#00ffffff");

        // The page has no title bar, so this icon is the on-screen way to leave it.
        findViewById(ViewIds.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
