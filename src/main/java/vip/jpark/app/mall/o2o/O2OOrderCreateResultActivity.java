/*
 * Confirmation screen shown after an O2O order is created. The back and back-to-home buttons only
 * close it. The review-order button opens the user order entrance route with a bundle and then
 * also closes it. Taps on any other view are ignored.
 */
package vip.jpark.app.mall.o2o;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.res.id.ResourceIds;
import app.resource.LayoutIds;
import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.route.RouteNavigator;

import vip.jpark.app.common.uitls.ScreenUtils2;

public final class O2OOrderCreateResultActivity extends BaseMvpActivity
        implements View.OnClickListener {

    FrameLayout titleLayout;

    /**
     * Opens the screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, O2OOrderCreateResultActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_o2o_order_create_result;
    }

    @Override
    public void bindClickListeners() {
        findViewById(ResourceIds.backIv).setOnClickListener(this);
        findViewById(ResourceIds.backToHomeRtv).setOnClickListener(this);
        findViewById(ResourceIds.reviewOrderTv).setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleLayout = findViewById(ResourceIds.titleFl);
        ScreenUtils2.addStatusBarMargin(this, titleLayout);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both back buttons fall straight through to finish(). Any other id except reviewOrderTv
        // returns without finishing, and reviewOrderTv opens the order route before finishing.
        if (id != ResourceIds.backIv && id != ResourceIds.backToHomeRtv) {
            if (id != ResourceIds.reviewOrderTv) {
                return;
            }
            // 查看订单
            Bundle bundle = new Bundle();
            bundle.putInt("xiaoge", 3);
            RouteNavigator.openWithBundle("/module_user/order_entrance", bundle);
        }
        finish();
    }
}
