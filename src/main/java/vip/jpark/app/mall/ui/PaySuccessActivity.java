/*
 * Shows the screen that follows a payment. It fills the payment-method and order-total labels from
 * the launching intent and sets up a two-column goods grid whose items open goods detail. For
 * order type -1 it hides the payment-method row and shows the zero-buy label instead. The complete
 * button posts a StudyCourseEvent with the course id and closes the screen. The home button opens
 * the main screen on tab 4 and closes. initData writes into views looked up in initView, so
 * initView must run first.
 */
package vip.jpark.app.mall.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res.id.ResourceIds;
import app.resource.LayoutIds;
import app.res2.ColorIds;
import app.route.RouteNavigator;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.event.StudyCourseEvent;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.widget.GridSpaceDecoration;
import vip.jpark.app.mall.adapter.HomeShopAdapter;

@Route(path = "/module_mall/pay_succ")
public class PaySuccessActivity extends BaseMvpActivity {

    EasyTitleBar titleBar;
    RecyclerView recyclerView;
    TextView priceTv;
    TextView payMethodTv;
    TextView zeroBuyTv;
    LinearLayout payType;

    HomeShopAdapter adapter;
    ArrayList<GoodsModel> goodsList;

    /**
     * Stays 1 unless the "flag_order_type" extra overrides it; only -1 changes the layout, in
     * initData.
     */
    int orderType = 1;    //订单类型
    /**
     * Null when the "course_Info_Id" extra is absent, and is then posted as null in onComplete.
     */
    public String courseId;

    @Override
    public void initView() {
        titleBar = (EasyTitleBar) findViewById(ResourceIds.titleBar);
        titleBar.setBackgroundColor(getResources().getColor(ColorIds.t_F2F2F2));
        recyclerView = (RecyclerView) findViewById(ResourceIds.recyclerView);
        priceTv = (TextView) findViewById(ResourceIds.price);
        payMethodTv = (TextView) findViewById(ResourceIds.pay);
        zeroBuyTv = (TextView) findViewById(ResourceIds.zeroBuy);
        payType = (LinearLayout) findViewById(ResourceIds.payType);
        // GridLayoutManager is a LinearLayoutManager, so the orientation setters below apply to
        // the two-column grid.
        LinearLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpaceDecoration(20, 2));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_mall_pay_success;
    }

    @Override
    public void initData() {
        String payType = getIntent().getStringExtra("flag_pay_type");
        String totalPrice = getIntent().getStringExtra("flag_total_price");

        orderType = getIntent().getIntExtra("flag_order_type", 1);
        courseId = getIntent().getStringExtra("course_Info_Id");
        getIntent().getStringExtra("course_info_code");
        // A missing extra gives a null string, which String.format renders as the text "null"
        // after the label.
        payMethodTv.setText(String.format("支付方式：%s", payType));
        priceTv.setText(String.format("订单总额：%s", totalPrice));


        goodsList = new ArrayList<>();
        adapter = new HomeShopAdapter(goodsList);
        recyclerView.setAdapter(adapter);

        // Tapping a goods card opens detail using that model's shopId.
        adapter.setGoodsClickListener(model -> RouteNavigator.openGoodsDetail(model.shopId));

        // For a zero-buy order (-1), the zero-buy label is shown and the whole payment-method row
        // is removed from the layout.
        if (orderType == -1) {
            zeroBuyTv.setVisibility(View.VISIBLE);
            this.payType.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        findViewById(ResourceIds.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onComplete();
            }
        });

        findViewById(ResourceIds.goHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    //完成
    public void onComplete() {
        // Posts before finishing so subscribers receive the course id while this screen is still
        // being dismissed.
        EventBusUtils.post(new StudyCourseEvent(courseId));
        finish();
    }

    public void goHome() {
        // 跳转到APP主界面
        Bundle bundle = new Bundle();
        // The main screen reads "tabIndex" from this bundle to decide which tab to select.
        bundle.putInt("tabIndex", 4);
        RouteNavigator.openWithBundle("/app/main_act", bundle);
        finish();
    }
}
