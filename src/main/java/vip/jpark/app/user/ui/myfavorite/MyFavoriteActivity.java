/*
 * Shows the user's favorited goods in a paged list and lets them switch into an edit mode to
 * select and remove favorites. The presenter fetches pages and calls back showList or onLoadError,
 * after which the activity refreshes the list, the empty state and the select-all icon. The
 * editMode flag is shared by the header action, the row binder and the item click handler.
 * Toggling it rebinds every row so the checkboxes appear or disappear, and while it is on, a row
 * click toggles GoodsModel.isSelected instead of opening the detail page. Selection lives on the
 * GoodsModel objects and is shown through drawable levels: 1 means selected, 0 means not.
 */
package vip.jpark.app.user.ui.myfavorite;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.route.RouteNavigator;
import vip.jpark.app.shop.R;

import vip.jpark.app.common.base.page.PageCallbacks;
import vip.jpark.app.common.base.page.PageCallback;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.PriceFormatter;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.ThroughView;
import vip.jpark.app.user.widget.TopSpacingDecoration;

/**
 * 我的收藏
 */
@Route(path = "/module_user/my_favorite")
public class MyFavoriteActivity extends BaseMvpActivity<MyFavoritePresenter> implements PageCallback, MyFavoriteView {

    private RelativeLayout titleLayout;
    private ImageView backIcon;
    private TextView actionText;
    private RecyclerContainer<GoodsModel> recyclerContainer;

    private ConstraintLayout bottomLayout;
    private LinearLayout selectAllLayout;
    private AppCompatImageView selectAllIcon;
    private TextView deleteText;

    /**
     * Caches the views that later steps depend on; it must run before initView touches titleLayout
     * and before bindListeners attaches click handlers.
     */
    private void bindViews() {
        titleLayout = findViewById(R.id.titleRl);
        backIcon = findViewById(R.id.backIv);
        TextView titleTv = findViewById(R.id.titleTv);
        actionText = findViewById(R.id.actionTv);
        ThroughView throughView = findViewById(R.id.throughView);

        FrameLayout listContainer = findViewById(R.id.listContainer);

        bottomLayout = findViewById(R.id.cl_bottom);
        selectAllLayout = findViewById(R.id.ll_wrap_all);
        selectAllIcon = findViewById(R.id.selectAllIv);
        TextView tv1 = findViewById(R.id.tv_1);
        deleteText = findViewById(R.id.deleteTv);
    }

    /**
     * When the list is empty, there is nothing to manage, so the action text and bottom bar are
     * hidden, the select-all icon is cleared, and edit mode is left with the label reset. This
     * keeps the screen from staying stuck in edit mode after every favorite has been deleted.
     */
    private void updateEmptyState() {
        if (recyclerContainer.getPageLayout().getListData().isEmpty()) {
            actionText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            selectAllIcon.getDrawable().setLevel(0);
            editMode = false;
            actionText.setText("管理");
        } else {
            actionText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts the selected rows and lights the select-all icon only when every row is selected. For
     * example, 3 of 3 selected gives level 1, while 2 of 3 gives level 0.
     */
    private void updateSelectAllState() {
        int selectCount = 0;
        for (int i = 0; i < recyclerContainer.getPageLayout().getListData().size(); i++) {
            if (recyclerContainer.getPageLayout().getListData().get(i).isSelected) {
                ++selectCount;
            }
        }
        boolean isAllSelect = recyclerContainer.getPageLayout().getListData().size() == selectCount;

        // An empty list has size 0 equal to selectCount 0, so the selectCount check keeps the icon
        // off in that case.
        if (selectCount == 0 || !isAllSelect) {
            selectAllIcon.getDrawable().setLevel(0);
        } else {
            selectAllIcon.getDrawable().setLevel(1);
        }
    }

    @Override
    public int getContainerViewId() {
        return PageCallbacks.getContainerId(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_favorite;
    }

    @Override
    public void initView() {
        // The views are bound first because the status-bar margin and the listeners both need
        // them.
        bindViews();
        initStatusBar();
        ScreenUtils2.addStatusBarMargin(mContext, titleLayout);
        // The container is created with this activity as its PageCallback, so its list asks this
        // class for the adapter, item layout and row binding.
        recyclerContainer = new RecyclerContainer<>(mContext, this);
        View emptyView = View.inflate(mContext, R.layout.listempty_favorite, null);
        // The empty view's button sends the user to the mall entrance when there are no favorites.
        emptyView.findViewById(R.id.jumpBtn).setOnClickListener(v -> {
            RouteNavigator.open("/module_mall/mall_entrance");
        });
        recyclerContainer.getPageLayout().setEmptyView(emptyView);
        recyclerContainer.getPageLayout().getRecyclerView().addItemDecoration(new TopSpacingDecoration(mContext));
        // Requests the first page. The call is skipped if the presenter is not attached yet.
        loadPage(1);
    }

    @Override
    public void bindListeners() {
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips edit mode and rebinds all rows, so bindItem shows or hides each row's
                // checkbox according to the new flag.
                editMode = !editMode;
                if (editMode) {
                    actionText.setText("完成");
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    actionText.setText("管理");
                    bottomLayout.setVisibility(View.GONE);
                }
                recyclerContainer.getPageLayout().getAdapter().notifyDataSetChanged();
            }
        });
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAllSelect = false;
                // The icon's current level serves as the select-all state. Level 0 selects every
                // loaded item, and any other level clears them all.
                if (selectAllIcon.getDrawable().getLevel() == 0) {
                    selectAllIcon.getDrawable().setLevel(1);
                    isAllSelect = true;
                } else {
                    selectAllIcon.getDrawable().setLevel(0);
                }

                for (GoodsModel goodsModel : recyclerContainer.getPageLayout().getListData()) {
                    goodsModel.isSelected = isAllSelect;
                }

                recyclerContainer.getPageLayout().getAdapter().notifyDataSetChanged();
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a body of the form {"collectionIdList":[id, ...]} from the collectionId
                // of each selected item. If nothing is selected, the user gets a toast instead of
                // a request.
                JsonObject jObject = new JsonObject();
                JsonArray jArray = new JsonArray();

                for (int i = 0; i < recyclerContainer.getPageLayout().getListData().size(); i++) {
                    if (recyclerContainer.getPageLayout().getListData().get(i).isSelected) {
                        jArray.add(recyclerContainer.getPageLayout().getListData().get(i).collectionId);
                    }
                }

                if (jArray.size() > 0) {
                    jObject.add("collectionIdList", jArray);
                    mPresenter.deleteCollection(jObject.toString());
                } else {
                    ToastUtils.show("请选择需要取消收藏的商品");
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter2() {
        return PageCallbacks.createAdapter(this);
    }

    @Override
    public int getItemLayout() {
        return R.layout.list_item_my_favorite;
    }

    /**
     * True while the list is in select-and-delete mode. It is read by bindItem and onItemClick and
     * reset by updateEmptyState.
     */
    private boolean editMode = false;

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (GoodsModel) item);
    }

    public void bindItem(BaseViewHolder helper, final GoodsModel item) {
        GlideImageLoader.loadAppImage(mContext, item.masterPicUrl, (ImageView) helper.getView(R.id.picIv));
        helper.setText(R.id.nameTv, item.goodsName);
        helper.setText(R.id.specTv, item.propsel);
        PriceFormatter.setPriceText((TextView) helper.getView(R.id.priceTv), item.labelPrice, 14, 10);
        // The row checkbox is visible only in edit mode, and its drawable level mirrors
        // item.isSelected.
        helper.setGone(R.id.selectIv, editMode);
        final ImageView selectIv = helper.getView(R.id.selectIv);
        if (item.isSelected) {
            selectIv.getDrawable().setLevel(1);
        } else {
            selectIv.getDrawable().setLevel(0);
        }
        selectIv.setTag(helper.getAdapterPosition());
        // An item counts as purchasable only when stock is non-zero and status is "1". Otherwise
        // its text is greyed and the price is replaced: "已售罄" when stockNum is 0, and "已失效" for
        // any other status.
        if (item.stockNum != 0 && "1".equals(item.status)) {
            // 可购买
            helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.t_1A1A1A));
            helper.setTextColor(R.id.specTv, mContext.getResources().getColor(R.color.t_999999));
            helper.setTextColor(R.id.priceTv, mContext.getResources().getColor(R.color.primary));
        } else {
            // 不可购买
            helper.setTextColor(R.id.nameTv, mContext.getResources().getColor(R.color.t_CCCCCC));
            helper.setTextColor(R.id.specTv, mContext.getResources().getColor(R.color.t_CCCCCC));
            helper.setTextColor(R.id.priceTv, mContext.getResources().getColor(R.color.t_1A1A1A));
            helper.setText(R.id.priceTv, item.stockNum == 0 ? "已售罄" : "已失效");
        }
    }

    @Override
    public void onItemChildClick(Object item, View view, BaseQuickAdapter adapter, int position) {
        PageCallbacks.onItemChildClick(this, item, view, adapter, position);
    }

    @Override
    public void onItemClick2(Object item, View view, BaseQuickAdapter adapter, int position) {
        onItemClick((GoodsModel) item, view, adapter, position);
    }

    public void onItemClick(final GoodsModel item, View view, BaseQuickAdapter adapter, int position) {
        // In edit mode, a tap toggles the item's selection, rebinds the rows, and recomputes the
        // select-all icon. The early return keeps the tap from opening the detail page.
        if (editMode) {
            item.isSelected = !item.isSelected;
            adapter.notifyDataSetChanged();
            updateSelectAllState();
            return;
        }
        // Outside edit mode, only items with status "1" open their detail page.
        if ("1".equals(item.status)) {
            item.jumpDetail();
        }
    }

    @Override
    public void loadPage(int pageNum) {
        // The guard drops the request when no presenter is attached.
        if (mPresenter == null) return;
        mPresenter.loadPage(pageNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page each time the screen returns to the foreground, so favorites
        // changed elsewhere are reflected.
        loadPage(1);
    }

    @Override
    public void showList(List<GoodsModel> list) {
        // After new data arrives, the empty state and select-all icon are recomputed, because the
        // number of items and the selected ones may have changed.
        recyclerContainer.getPageLayout().onDataLoaded(list);
        updateEmptyState();
        updateSelectAllState();
    }

    @Override
    public void onLoadError() {
        // On failure, the same state refresh runs so the header and bottom bar match whatever the
        // list now holds.
        recyclerContainer.getPageLayout().onLoadFailed();
        updateEmptyState();
        updateSelectAllState();
    }
}
