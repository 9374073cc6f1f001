/*
 * Lists the goods that one coupon applies to. initData parses the coupon JSON passed as an intent
 * extra and loads goods by the coupon's serialNo. It also writes the coupon rule and validity
 * period into two header texts. showGoods fills a two-column staggered grid, and tapping an item
 * opens its goods detail page.
 */
package vip.jpark.app.mall.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res.id.ResourceIds;
import app.resource.LayoutIds;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.DateParser;
import app.mall.GoodsListView;
import app.cart.GoodsListPresenter;
import vip.jpark.app.mall.adapter.HomeShopAdapter;
import vip.jpark.app.mall.widget.StaggeredSpacingDecoration;

@Route(path = "/module_mall/coupon_goods")
public class CouponGoodsActivity extends BaseMvpActivity<GoodsListPresenter> implements GoodsListView {
    RecyclerView recyclerView;
    TextView couponNameText, couponTimeText;
    HomeShopAdapter goodsAdapter;

    @Override
    public void initData() {
        // recyclerView must already be bound by initView when this runs.
        goodsAdapter = new HomeShopAdapter(new ArrayList<>());
        recyclerView.setAdapter(goodsAdapter);
        final String couponInfo = getIntent().getStringExtra(AppConstants.couponInfo);
        // The extra must be JSON with a couponInfo object holding serialNo, useContidion, acount,
        // useEndTime and useStartTime as strings. Without any of these, the chained get call
        // fails.
        JsonObject parent = new JsonParser().parse(couponInfo).getAsJsonObject();
        JsonObject couponInfoObj = parent.get("couponInfo").getAsJsonObject();
        String serialNo = couponInfoObj.get("serialNo").getAsString();
        String useContidion = couponInfoObj.get("useContidion").getAsString();
        String acount = couponInfoObj.get("acount").getAsString();
        String useEndTime = couponInfoObj.get("useEndTime").getAsString();
        String useStartTime = couponInfoObj.get("useStartTime").getAsString();
        // type is optional and defaults to the empty string, which takes the fixed-amount branch.
        String typeTemp = "";
        if (couponInfoObj.has("type")){
            typeTemp = couponInfoObj.get("type").getAsString();
        }
        presenter.loadGoodsList(serialNo);
        if (typeTemp.equals("4")){
            // For type "4", acount is scaled by ten for the display. For example, "0.85" gives
            // "8.50", because BigDecimal keeps the scale of the input.
            String resultDouble = new BigDecimal(acount).multiply(new BigDecimal(10)).toString();
            couponNameText.setText(String.format("以下商品满%s打%s折", useContidion, resultDouble));
        }else {
            // Every other type shows acount as an amount taken off once useContidion is reached.
            couponNameText.setText(String.format("以下商品满%s减%s元", useContidion, acount));
        }
        couponTimeText.setText(String.format("活动时间： %s", DateParser.formatRange(useStartTime, useEndTime)));
        // Each grid item opens the ordinary goods detail page for its shopId.
        goodsAdapter.setGoodsClickListener(item -> {
            GoodsDetailActivity.start(getContext(), item.shopId);
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_coupon_goods;
    }

    @Override
    public void showGoods(List<GoodsModel> goods) {
        goodsAdapter.updateGoods(goods);
    }

    @Override
    public void initView() {
        bindViews();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new StaggeredSpacingDecoration(context));
    }

    private void bindViews() {
        recyclerView = findViewById(ResourceIds.rv);
        couponNameText = findViewById(ResourceIds.name);
        couponTimeText = findViewById(ResourceIds.time);
    }
}
