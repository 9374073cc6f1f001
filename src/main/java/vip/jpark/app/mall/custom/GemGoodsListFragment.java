/*
 * Shows a paged two-column staggered grid of goods cards. The arguments carry a type key and
 * optional category data. With category data, every page request goes through filterGoods using
 * the category's goodsClassId and the last tag string. Without it, the presenter searches by type
 * key with class id -1. The shared page helpers call loadPage and render each card through
 * convert. The presenter replies through showGoods or onLoadFailed.
 */
package vip.jpark.app.mall.custom;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.route.RouteNavigator;
import app.base.lib.res.DimenRes;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.base.page.PageCallback;
import vip.jpark.app.common.base.page.PageCallbacks;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.PriceFormatter;
import vip.jpark.app.mall.bean.GemClassifyData;
import vip.jpark.app.mall.custom.gem.GoodsSearchPresenterImpl;
import vip.jpark.app.mall.custom.gem.GoodsSearchView;

public class GemGoodsListFragment extends BaseMvpFragment<GoodsSearchPresenterImpl> implements GoodsSearchView, PageCallback {
    /**
     * Owns the page layout and its RecyclerView, which initView configures.
     */
    RecyclerContainer<GoodsModel> container;

    private String typeKey;
    private GemClassifyData classifyData;
    /**
     * A null value means no tag filter. filterGoods sets it and loadPage reuses it, so later pages
     * keep the filter.
     */
    private StringBuilder selectedTags = null;
    /**
     * Called on every reload of page 1.
     */
    private OnPageResetListener pageResetListener;

    /**
     * Arguments survive re-creation, unlike constructor fields, and initView reads them back.
     */
    public static GemGoodsListFragment newInstance(String typeKey,GemClassifyData data) {
        GemGoodsListFragment fragment = new GemGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE_KEY",typeKey);
        bundle.putSerializable("DATA_KEY", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    Map<String, String> map = new HashMap<>();
    @Override
    public int getContainerViewId() {
        return PageCallbacks.getContainerId(this);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.common_list_container;
    }

    @Override
    public int getItemLayout() {
        return LayoutIds.listitem_mall_goods;
    }

    @Override
    public BaseQuickAdapter getAdapter2() {
        return PageCallbacks.createAdapter(this);
    }

    @Override
    public void convert(BaseViewHolder item, Object o) {
        convertGoods(item, (GoodsModel) o);
    }

    /**
     * Fills one card with image, name, price, first coupon, first label and sold-out badge.
     */
    public void convertGoods(BaseViewHolder item, GoodsModel goodsModel) {
        GlideImageLoader2.loadImage(item.getView(ResourceIds.iv), goodsModel.masterPicUrl);
        item.setText(ResourceIds.nameTv, goodsModel.goodsName);//goodsName
        //价格的格式化
        PriceFormatter.setPriceText(item.getView(ResourceIds.priceTv), goodsModel.labelPrice, 16, 10);
        TextView couponTv = item.getView(ResourceIds.couponTv);
        List<CouponItem> couponList = goodsModel.coupon;
        // Only the first coupon is shown; without coupons the coupon row is gone.
        if (couponList != null && !couponList.isEmpty()) {
            String couponStr = "";
            CouponItem couponItem = goodsModel.coupon.get(0);//优惠券
            // For a discount, acount is scaled by ten. For example, 0.85 gives 8.50 from
            // BigDecimal, and the Double round trip prints 8.5.
            if (couponItem.isDiscount()) {
                BigDecimal acharge = new BigDecimal(couponItem.acount);
                BigDecimal ten =  new BigDecimal(10);
                String result = acharge.multiply(ten).toString();
                result = String.valueOf(Double.parseDouble(result));
                couponStr = String.format("满%s打%s折", couponItem.useContidion, result);
            } else {
                couponStr = String.format("满%s减%s", couponItem.useContidion, couponItem.acount);
            }
            couponTv.setText(couponStr);
            // setGone with true makes the row visible and with false makes it GONE.
            item.setGone(ResourceIds.couponLl, true);
        }else{
            item.setGone(ResourceIds.couponLl, false);
        }

        TextView tagTv = item.getView(ResourceIds.tagTv);
        List<String> tags = goodsModel.labelList;
        if (tags != null && !tags.isEmpty()) {
            String tag = goodsModel.labelList.get(0);
            tagTv.setVisibility(View.VISIBLE);
            tagTv.setText(tag);
        } else {
            tagTv.setVisibility(View.GONE);
        }

        // The badge shows only when the stock is exactly zero.
        item.setGone(ResourceIds.soldOutIv, goodsModel.stockNum == 0);
    }

    @Override
    public void onItemChildClick(Object item, View view, BaseQuickAdapter adapter, int position) {
        PageCallbacks.onItemChildClick(this, item, view, adapter, position);
    }

    /**
     * Stores the builder itself, not a copy, and then searches with an empty type key. It requires
     * classifyData to be set.
     */
    public void filterGoods(StringBuilder tags, int page) {
        selectedTags = tags;
        ((GoodsSearchPresenterImpl) presenter).searchGoods(classifyData.goodsClassId, page, tags == null ? null : tags.toString(),"");
    }

    /**
     * The detail page is opened by the item's shopId.
     */
    public void onGoodsClick(GoodsModel item,View view,  BaseQuickAdapter adapter, int position) {
        RouteNavigator.openGoodsDetail(item.shopId);
    }

    /**
     * Lets the host react whenever the list restarts from page 1.
     */
    public interface OnPageResetListener {
        void onPageReset();
    }

    public void setPageResetListener(OnPageResetListener pageResetListener) {
        this.pageResetListener = pageResetListener;
    }

    @Override
    public void onItemClick2(Object item, View view, BaseQuickAdapter adapter, int position) {
        onGoodsClick((GoodsModel) item, view, adapter, position);
    }

    @Override
    public void initView() {
        // Arguments are read before loadPage runs, because it depends on classifyData and typeKey.
        container = new RecyclerContainer<>(getContext(), this, rootView);
        typeKey = getArguments().getString("TYPE_KEY");
        classifyData = (GemClassifyData) getArguments().getSerializable("DATA_KEY");
        StaggeredGridLayoutManager layoutManager =new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        container.getPageLayout().getRecyclerView().setLayoutManager(layoutManager);
        container.getPageLayout().getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The left span gets the 15dp size outside and the 4dp size toward the middle, the
                // right span the reverse, and every card gets the 8dp size below.
                int leftRight15dp = (int)context.getResources().getDimension(DimenRes.app_dp_15);
                int bottom8dp = (int)context.getResources().getDimension(DimenRes.app_dp_8);
                int centerSpace4dp = (int)context.getResources().getDimension(DimenRes.app_dp_4);
                // The span index is used rather than the adapter position, because in a staggered
                // grid the column does not follow from the position.
                int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                if (position % 2 == 0) {
                    outRect.set(leftRight15dp, 0, centerSpace4dp, bottom8dp);
                } else {
                    outRect.set(centerSpace4dp, 0, leftRight15dp, bottom8dp);
                }
            }
        });
        loadPage(1);
    }

    @Override
    public void loadPage(int page) {
        // The reset listener fires before the request, so the host can clear state first.
        if (page == 1) {
            if (pageResetListener != null) pageResetListener.onPageReset();
        }
        // In category mode the saved tags are kept; in label mode the search uses class id -1 with
        // no tags and the type key.
        if (classifyData != null) {
            filterGoods(selectedTags, page);
        }else{
            ((GoodsSearchPresenterImpl) presenter).searchGoods(-1, page, null, typeKey);
        }
    }

    @Override
    public void showGoods(List<GoodsModel> goodsList) {
        // The page layout adds or replaces rows depending on which page it asked for.
        container.getPageLayout().onDataLoaded(goodsList);
    }

    @Override
    public void onLoadFailed() {
        // Only stops the refresh indicator; the rows already shown stay in place.
        container.getPageLayout().finishRefresh();
    }
}
