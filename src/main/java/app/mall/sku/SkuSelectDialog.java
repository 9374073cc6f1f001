/*
 * Builds a dialog for choosing a product's spec options and purchase count, or for jumping to
 * related goods, and hands the chosen SKU and count to a SkuSelectListener. showDialog inflates
 * the layout, fills price, stock and image from the goods model, maps each SKU id to its prop
 * path, and wires the option adapter through bindPropsAdapter. Each option tap rebuilds the
 * selection map and flags options with isNo when no SKU can satisfy them. A single SKU is resolved
 * once every row is chosen. The group-buy, spike and activity flags choose between plain and
 * activity prices and stocks, and they are read while the dialog is built, so set them first.
 */
package app.mall.sku;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.route.RouteNavigator;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;
import app.res.id.Styles;
import app.mall.SkuSelectListener;

import vip.jpark.app.common.bean.GoodsRelevance;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.PropsChildData;
import vip.jpark.app.common.bean.mall.PropsItemData;
import vip.jpark.app.common.bean.mall.SkuItemData;
import vip.jpark.app.common.bean.mall.SkuItemModel;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.PriceFormatter;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.mall.adapter.MyAdapter;
import vip.jpark.app.mall.adapter.RelevanceAdapter;
import vip.jpark.app.mall.ui.GoodsDetailActivity;

/**
 * 选择商品规格属性
 */
public class SkuSelectDialog {

    /**
     * Hosts the dialog, supplies drawables, and is finished when a related item is opened.
     */
    private Activity activity;

    /**
     * Read throughout for prices, stock, SKU data and the putaway flag; many paths dereference it
     * without a null check.
     */
    public GoodsModel goods;

    private View rootView;

    /**
     * Recreated by showDialog whenever it is null or not showing.
     */
    public SizedDialog dialog;
    RecyclerView skuRecycler;

    //关联商品
    RecyclerView goodRelevanceList;

    TextView goodRelevanceTv;

    TextView priceTv;
    TextView stockNumTv;
    TextView selectTv;
    TextView addNumTv;
    TextView numTv;
    TextView increaseNumTv;
    ImageView goodsImage;
    TextView nameTv;
    TextView sureTv;
    ImageView closeImage;
    /**
     * Zero means no SKU is resolved, and checkStock rejects a zero id.
     */
    long selectedSkuId;
    /**
     * Kept across showDialog calls, so reopening shows the SKU resolved earlier.
     */
    SkuItemModel selectedSku;
    /**
     * Reset to 1 by each showDialog call; the count buttons keep it between 1 and the applicable
     * stock.
     */
    int buyNum = 1;
    SkuSelectListener listener;
    /**
     * Set from showDialog's argument on every call, while spikeMode and activityMode only change
     * through their setters.
     */
    boolean groupBuyMode = false;
    boolean spikeMode = false;
    boolean activityMode = false;
    /**
     * Forwarded to GoodsDetailActivity.start when a plain related item is opened.
     */
    int jumpFrom = 0;
    /**
     * Belongs to the host screen, like nameTv, and is written whenever a SKU is shown.
     */
    TextView selectedHintTv;
    List<GoodsRelevance> relevanceList;

    /**
     * Only stores its arguments; the views are looked up and filled in showDialog.
     */
    public SkuSelectDialog(Activity activity, GoodsModel goods, TextView selectedHintTv, TextView nameTv, SkuSelectListener listener, List<GoodsRelevance> relevanceList) {
        this.activity = activity;
        this.goods = goods;
        this.nameTv = nameTv;
        this.selectedHintTv = selectedHintTv;
        this.listener = listener;
        this.relevanceList = relevanceList;
    }

    //key=skuid  value=属性路径
    SparseArray skuIdToPropPath = new SparseArray();

    //key=position  value=pid:id
    SparseArray selectedPropIndexes = new SparseArray();

    /**
     * Installs the option-tap handler. Each tap records or removes the row's pid:id, joins the
     * selections in row order, and compares that string with each SKU path cut down to the same
     * rows. This splits SKU indexes into non-matching ones (list) and matching ones (list2).
     */
    private void bindPropsAdapter(MyAdapter propsAdapter) {
        propsAdapter.setOnPropsClickListener((pid, id, position, isSelect, adapter, typeAdapter) -> {

            // Every option starts enabled again, so availability is recomputed from scratch on
            // each tap instead of building up across taps.
            for (int i = 0; i < adapter.getData().size(); i++) {
                PropsItemData propsItemData = adapter.getItem(i);
                for (int j = 0; j < propsItemData.children.size(); j++) {
                    propsItemData.children.get(j).isNo = false;
                }
            }

            if (isSelect) {
                selectedPropIndexes.put(position, pid + ":" + id);
            } else {
                selectedPropIndexes.remove(position);
            }

            List<Integer> list = new ArrayList<>();
            List<Integer> list2 = new ArrayList<>();
            String sel = "";
            // SparseArray iterates its keys in ascending order, so sel lists the selections by row
            // position.
            for (int i2 = 0; i2 < selectedPropIndexes.size(); i2++) {
                sel += selectedPropIndexes.valueAt(i2);
            }

            for (int i2 = 0; i2 < skuIdToPropPath.size(); i2++) {
                // Relies on each prop path holding one pid:id segment per property row, in row
                // order. A path with fewer segments than the highest selected row throws here.
                String[] split = TextUtils.split(skuIdToPropPath.valueAt(i2).toString(), ";");
                String path = "";
                for (int j = 0; j < selectedPropIndexes.size(); j++) {
                    Object propPath = split[selectedPropIndexes.keyAt(j)];
                    path += propPath;
                }

                // Example: rows color and size, with SKUs A=1:10;2:20 and B=1:11;2:21. Selecting
                // 1:10 in row 0 gives sel 1:10. A cut to row 0 is 1:10, so it matches; B gives
                // 1:11, so it does not. B's options are disabled, A's are re-enabled, and then row
                // 0 is cleared, which leaves only 2:21 off.
                if (!sel.equals(path)) {
                    list.add(i2);
                } else {
                    list2.add(i2);
                }
            }

            // Options found in any non-matching SKU are disabled first. The next pass re-enables
            // options found in a matching SKU, so the match wins when an option is in both.
            for (int i = 0; i < adapter.getData().size(); i++) {
                PropsItemData propsItemData = adapter.getItem(i);
                for (int j = 0; j < propsItemData.children.size(); j++) {
                    PropsChildData childData = propsItemData.children.get(j);
                    String p = childData.pid + ":" + childData.id;
                    for (int k = 0; k < list.size(); k++) {

                        Integer integer = list.get(k);
                        String[] split = TextUtils.split(skuIdToPropPath.valueAt(integer).toString(), ";");

                        for (String s : split) {
                            if (s.equals(p)) {
                                childData.isNo = true;
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < adapter.getData().size(); i++) {
                PropsItemData propsItemData = adapter.getItem(i);
                for (int j = 0; j < propsItemData.children.size(); j++) {
                    PropsChildData childData = propsItemData.children.get(j);
                    String p = childData.pid + ":" + childData.id;
                    for (int k = 0; k < list2.size(); k++) {

                        Integer integer = list2.get(k);
                        String[] split = TextUtils.split(skuIdToPropPath.valueAt(integer).toString(), ";");

                        for (String s : split) {
                            if (s.equals(p)) {
                                childData.isNo = false;
                            }
                        }
                    }
                }
            }

            // With one row selected, all of its siblings stay enabled so the user can switch
            // within that row; other rows keep the state computed above.
            if (selectedPropIndexes.size() == 1) {

                int key = selectedPropIndexes.keyAt(0);

                PropsItemData propsItemData = adapter.getItem(key);

                for (int j = 0; j < propsItemData.children.size(); j++) {
                    propsItemData.children.get(j).isNo = false;
                }

            } else {

                // With several rows selected, each option of a selected row is swapped in for that
                // row's current choice. It is re-enabled if some SKU path, cut to the selected
                // rows, equals the resulting string.
                for (int i = 0; i < selectedPropIndexes.size(); i++) {
                    int key = selectedPropIndexes.keyAt(i);
                    PropsItemData propsItemData = adapter.getItem(key);

                    for (int j = 0; j < propsItemData.children.size(); j++) {
                        String value = "";
                        for (int k = 0; k < selectedPropIndexes.size(); k++) {
                            value = (k != i) ? value + selectedPropIndexes.valueAt(k) : value + propsItemData.children.get(j).pid + ":" + propsItemData.children.get(j).id;
                        }

                        for (int n = 0; n < skuIdToPropPath.size(); n++) {
                            String[] split = TextUtils.split(skuIdToPropPath.valueAt(n).toString(), ";");
                            String xx = "";
                            for (int m = 0; m < selectedPropIndexes.size(); m++) {
                                Object propPath = split[selectedPropIndexes.keyAt(m)];
                                xx += propPath;
                            }
                            if (value.equals(xx)) {
                                propsItemData.children.get(j).isNo = false;
                            }
                        }
                    }
                }
            }

            // Both adapters handed to the listener are refreshed so the new flags are redrawn.
            adapter.notifyDataSetChanged();
            typeAdapter.notifyDataSetChanged();

            // A SKU is resolved only when exactly one SKU matches and every property row has a
            // selection. Otherwise the selection is cleared and goods-level image, stock and price
            // return.
            if (list2.size() == 1) {

                if (propsAdapter.getSelectedCount() == goods.sku.skuBase.props.size()) {
                    Integer integer = list2.get(0);
                    // keyAt maps the matching index back to its SKU id, which is then searched in
                    // skuList. A missing entry leaves selectedSku null and shows the delisted
                    // toast.
                    selectedSkuId = skuIdToPropPath.keyAt(integer);
                    selectedSku = null;

                    for (SkuItemModel sku : goods.sku.skuList) {
                        if (sku.skuId.equals(selectedSkuId)) {
                            selectedSku = sku;
                            break;
                        }
                    }

                    if (selectedSku != null) {
                        showSelectedSku();
                    } else {
                        ToastUtils.show("该属性的商品已经下架了~");
                    }
                    // The confirm button is refreshed before returning here.
                    refreshSureButton();
                    return;

                } else {
                    // All rows are not yet chosen; nameTv keeps its text here, while the outer
                    // branch below also clears it.
                    selectedSkuId = 0;
                    selectedSku = null;
                    GlideImageLoader2.loadRoundedImage(goodsImage, goods.masterPicUrl, 4);
                    refreshStock();
                    refreshPrice();
                    selectTv.setText("请选择规格属性");
                }
            } else {
                selectedSkuId = 0;
                selectedSku = null;
                GlideImageLoader2.loadRoundedImage(goodsImage, goods.masterPicUrl, 4);
                refreshStock();
                refreshPrice();
                selectTv.setText("请选择规格属性");
                nameTv.setText("");
            }

            refreshSureButton();
        });
    }


    /**
     * Fails with a toast when no SKU is chosen. Also fails when skuId is 0, or when activity stock
     * is 0 in spike mode or in non-group activity mode. Plain stock is checked only outside
     * activity and spike modes. On
     * success refreshSureButton re-enables the button, undoing an earlier out-of-stock state.
     */
    private boolean checkStock(long skuId, boolean showToast) {
        if (selectedSku != null) {
            // With groupBuyMode and activityMode both set and spikeMode off, only the zero-id test
            // can reject here.
            if ((spikeMode && selectedSku.activityStock == 0) || (!groupBuyMode && activityMode && selectedSku.activityStock == 0) || skuId == 0
                    || (!activityMode && !spikeMode && selectedSku.stock == 0)) {
                stockNumTv.setText("0");
                sureTv.setText("暂无库存");
                sureTv.setEnabled(false);
                sureTv.setBackground(ContextCompat.getDrawable(activity, app.resource.ResourceIds.shape_bg_808080_25));
                if (showToast) {
                    ToastUtils.show("您选择该属性的商品，暂时没有库存");
                }
                return false;
            } else {
                refreshSureButton();
                return true;
            }
        } else {
            ToastUtils.show("您还有商品属性未选择，请选择");
            return false;
        }
    }

    /**
     * Sets the goods-level price shown before a SKU is resolved. It uses the activity price for
     * non-group activity or spike mode and the label price otherwise. The spike branch also
     * updates the remaining spike stock.
     */
    private void refreshPrice() {
        if (!groupBuyMode && (activityMode || spikeMode)) {//活动商品用活动价格
            PriceFormatter.setPriceText(priceTv, goods.activityPrice, 16, 10);
            refreshSpikeStock();
        } else {
            PriceFormatter.setPriceText(priceTv, goods.labelPrice, 16, 10);
        }
    }

    private void refreshSpikeStock() {
        if (spikeMode && goods != null) {
            // Example: a snatchShopTotal of 100 and a snatchShopNumber of 37 display 63件.
            stockNumTv.setText((goods.snatchShopTotal - goods.snatchShopNumber) + "件");
        }
    }

    /**
     * SKU-level counterpart of refreshPrice with the opposite condition; selectedSku must be
     * non-null.
     */
    private void refreshPriceText() {
        if (groupBuyMode || (!activityMode && !spikeMode)) {
            PriceFormatter.setPriceText(priceTv, selectedSku.price, 16, 10);
        } else {
            PriceFormatter.setPriceText(priceTv, selectedSku.activityPrice, 16, 10);
        }
    }

    private void showSelectedSku() {
        // Parsed as (!groupBuyMode && activityMode) || spikeMode, so spike mode shows activity
        // stock even during a group buy.
        if (!groupBuyMode && activityMode || spikeMode) {
            stockNumTv.setText(selectedSku.activityStock + "件");
        } else {
            stockNumTv.setText(selectedSku.stock + "件");
        }
        refreshPriceText();
        selectTv.setText(selectedSku.name);
        nameTv.setText(selectedSku.name);
        selectedHintTv.setText("已选");
        // Without a property picture, the image already shown stays.
        if (StringUtils.isNotEmpty(selectedSku.propertyPicUrl)) {
            GlideImageLoader2.loadRoundedImage(goodsImage, selectedSku.propertyPicUrl, 4);
        }
    }

    /**
     * Looks only at putaway, not at stock, so calling it re-enables the button after an
     * out-of-stock state.
     */
    public void refreshSureButton() {

        if (goods != null && !goods.putaway) {//商品已经失效  不可购买
            sureTv.setText("商品已经失效");
            sureTv.setBackground(ContextCompat.getDrawable(activity, app.resource.ResourceIds.shape_bg_808080_25));
            sureTv.setEnabled(false);
        } else {
            sureTv.setText("确定");
            sureTv.setEnabled(true);
            sureTv.setBackground(ContextCompat.getDrawable(activity, app.resource.ResourceIds.shape_bg_ffff6b_25));
        }
    }

    /**
     * Stores the origin code and immediately opens the dialog in non-group-buy mode.
     */
    public void setJumpFrom(int from) {
        jumpFrom = from;
        show();
    }


    public void setActivityMode(boolean activityMode) {
        this.activityMode = activityMode;
    }

    public void refreshStock() {
        // Non-group activity mode reads the first group-buy entry, so groupBuyBase must hold at
        // least one entry. Other modes show the goods-level stockNum.
        if (!groupBuyMode && activityMode) {
            stockNumTv.setText(goods.groupBuyBase.groupBuyGoodsDtos.get(0).currentStock + "件");
        } else {
            stockNumTv.setText(goods.stockNum + "件");
        }
    }

    public void setSpikeMode(boolean spikeMode) {
        this.spikeMode = spikeMode;
    }

    public void show() {
        showDialog(false);
    }

    @SuppressLint("SetTextI18n")
    public void showDialog(boolean groupBuy) {
        groupBuyMode = groupBuy;
        buyNum = 1;
        // The layout, views and listeners are built only when no dialog is visible, so a call
        // while one is showing changes nothing on screen.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new SizedDialog(activity, Styles.GoodDialog);
            dialog.setWidth(300);
            dialog.setMaxHeight(300);
            dialog.setHeight(-2);

            rootView = LayoutInflater.from(activity).inflate(LayoutIds.item_parameter_type_fixed, null);
            dialog.setContentView(rootView);
            goodRelevanceTv = rootView.findViewById(ResourceIds.goodRelevanceTv);
            skuRecycler = rootView.findViewById(ResourceIds.recycleView);
            goodRelevanceList = rootView.findViewById(ResourceIds.goodRelevance);
            priceTv = rootView.findViewById(ResourceIds.price);
            stockNumTv = rootView.findViewById(ResourceIds.stockNum);
            selectTv = rootView.findViewById(ResourceIds.select);
            addNumTv = rootView.findViewById(ResourceIds.addNum);
            numTv = rootView.findViewById(ResourceIds.num);
            increaseNumTv = rootView.findViewById(ResourceIds.increaseNum);
            goodsImage = rootView.findViewById(ResourceIds.goodsUrl);
            sureTv = rootView.findViewById(ResourceIds.sure);
            closeImage = rootView.findViewById(ResourceIds.close);

            if (relevanceList != null && relevanceList.size() > 0) {
                goodRelevanceList.setVisibility(View.VISIBLE);
                goodRelevanceTv.setVisibility(View.VISIBLE);
                BaseQuickAdapter<GoodsRelevance, BaseViewHolder> adapter = new RelevanceAdapter();

                adapter.setNewData(relevanceList);
                FlexboxLayoutManager manager = new FlexboxLayoutManager(activity);
                // These are Flexbox constants for wrap, row direction, stretch alignment and
                // flex-start justification, so the related-goods tags flow left to right and wrap
                // onto new lines.
                manager.setFlexWrap(1);
                manager.setFlexDirection(0);
                manager.setAlignItems(4);
                manager.setJustifyContent(0);

                goodRelevanceList.setLayoutManager(manager);
                goodRelevanceList.setHasFixedSize(true);
                goodRelevanceList.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        GoodsRelevance relevance = relevanceList.get(position);
                        // Group and spike items open their own routes with the id under goods_id,
                        // and other items open the detail screen with jumpFrom. In every case the
                        // host activity finishes.
                        if (relevance.isGroup()) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("goods_id", relevance.relevanceId);
                            RouteNavigator.openWithBundle("/module_mall/group_buy", bundle);
                        } else if (relevance.isSpike()) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("goods_id", relevance.relevanceId);
                            RouteNavigator.openWithBundle("/module_mall/buy_in_time", bundle);
                        } else {
                            GoodsDetailActivity.start(activity, relevance.relevanceId, jumpFrom);
                        }

                        ((Activity) activity).finish();
                    }
                });
            } else {
                goodRelevanceList.setVisibility(View.GONE);
                goodRelevanceTv.setVisibility(View.GONE);
            }

            // Height is 158/375 of the screen height, and multiplying first keeps integer division
            // from truncating to zero. Example: 1920 px gives 1920*158/375 = 808.
            LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(activity) * 158 / 375);

            skuRecycler.setLayoutParams(vlp);
            // A SKU resolved earlier is shown again. Otherwise goods-level image, stock and price
            // appear, and non-group activity mode swaps in the first group-buy entry's stock.
            if (selectedSku != null) {
                showSelectedSku();
            } else {
                GlideImageLoader2.loadRoundedImage(goodsImage, goods.masterPicUrl, 4);
                stockNumTv.setText(goods.stockNum + "件");
                selectTv.setText("请选择规格属性");
                refreshPrice();
                if (activityMode && !groupBuyMode) {
                    stockNumTv.setText(goods.groupBuyBase.groupBuyGoodsDtos.get(0).currentStock + "件");
                }
            }

            skuRecycler.setLayoutManager(new LinearLayoutManager(activity));
            skuRecycler.setHasFixedSize(true);

            // Indents every option row by 10 dp on the left. The recycler is freshly inflated on
            // each build, so these decorations do not pile up.
            skuRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(rect, view, parent, state);
                    int space = DensityUtils.dp2px(10.0F);
                    rect.left = space;
                }
            });

            // Preselects rows that have a single option. goods.sku or skuBase may be null (they
            // are checked below), so any exception is printed and setup continues.
            try {
                for (PropsItemData search : goods.sku.skuBase.props) {
                    if (search.children.size() == 1) {
                        search.children.get(0).isSelect = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            MyAdapter propsAdapter = new MyAdapter();
            skuRecycler.setAdapter(propsAdapter);
            // Without SKU data the adapter stays empty, no listeners are attached and the dialog
            // is never shown.
            if (goods.sku != null && goods.sku.skuBase != null) {
                propsAdapter.setNewData(goods.sku.skuBase.props);
                dialog.show();
                // Fills the SKU id to path map that every option tap reads; repeated builds
                // overwrite the same keys.
                for (int i = 0; i < goods.sku.skuBase.skus.size(); i++) {
                    SkuItemData skuItemData = goods.sku.skuBase.skus.get(i);
                    skuIdToPropPath.put(skuItemData.skuId, skuItemData.propPath);
                }

                // A sole SKU is resolved at once, with no option tap. Here any activityMode uses
                // the group-buy entry's stock, and spike stock is refreshed only outside activity
                // mode.
                if (goods.sku.skuList.size() == 1) {//仅仅一条数据
                    selectedSkuId = goods.sku.skuList.get(0).skuId;
                    selectedSku = goods.sku.skuList.get(0);
                    refreshPriceText();
                    if (activityMode) {
                        stockNumTv.setText(goods.groupBuyBase.groupBuyGoodsDtos.get(0).currentStock + "件");
                    } else {
                        stockNumTv.setText(selectedSku.stock + "件");
                        refreshSpikeStock();
                    }

                    selectTv.setText(selectedSku.name);
                    nameTv.setText(selectedSku.name);
                    selectedHintTv.setText("已选");
                    GlideImageLoader2.loadRoundedImage(goodsImage, selectedSku.propertyPicUrl, 4);

                    // Only restyled, not disabled, so confirming still goes through checkStock in
                    // the click handler.
                    if (selectedSku.stock == 0 || (activityMode && goods.groupBuyBase.groupBuyGoodsDtos.get(0).currentStock == 0)) {
                        sureTv.setText("暂无库存");
                        sureTv.setBackground(ContextCompat.getDrawable(activity, app.resource.ResourceIds.shape_bg_808080_25));
                    }
                }
                bindPropsAdapter(propsAdapter);

                // Only restyles the button; the confirm handler itself returns early for delisted
                // goods.
                if (goods != null && !goods.putaway) {//商品已经失效  不可购买
                    sureTv.setText("商品已经失效");
                    sureTv.setBackground(ContextCompat.getDrawable(activity, app.resource.ResourceIds.shape_bg_808080_25));
                }

                addNumTv.setOnClickListener(view -> {
                    // A true result also guarantees that selectedSku is non-null for the stock
                    // checks below.
                    if (!checkStock(selectedSkuId, true)) {
                        return;
                    }
                    buyNum++;
                    // Spike mode first caps the count at the SKU's activity stock, and each
                    // rejected step restores buyNum.
                    if (spikeMode) {
                        if (selectedSku != null) {
                            if (buyNum > selectedSku.activityStock) {
                                ToastUtils.show("您选择该属性的商品，超出活动库存数量");
                                buyNum--;
                                return;
                            }
                        }
                    }
                    // Example: with stock 3 and buyNum at 3, the count becomes 4, fails 4 > 3,
                    // shows the toast and returns to 3.
                    if ((activityMode && buyNum > goods.groupBuyBase.groupBuyGoodsDtos.get(0).currentStock) || buyNum > selectedSku.stock) {
                        ToastUtils.show("您选择该属性的商品，超出库存数量");
                        buyNum--;
                        return;
                    }
                    // Above one, the control that lowers the count switches to its other drawable.
                    if (buyNum > 1) {
                        increaseNumTv.setBackgroundResource(app.resource.ResourceIds.full_num_incream);
                    }
                    String num = "" + buyNum;
                    numTv.setText(num);
                });

                // Lowers the count after the same stock check. The floor is 1: a tap there shows a
                // toast and restores the value, and reaching 1 switches the control back to the
                // first drawable.
                increaseNumTv.setOnClickListener(view -> {

                    if (!checkStock(selectedSkuId, true)) {
                        return;
                    }

                    buyNum--;
                    if (buyNum < 1) {
                        increaseNumTv.setBackgroundResource(app.resource.ResourceIds.full_num_incream_);
                        ToastUtils.show("请至少选择一件商品");
                        buyNum++;
                        return;
                    } else if (buyNum == 1) {
                        increaseNumTv.setBackgroundResource(app.resource.ResourceIds.full_num_incream_);
                    }
                    numTv.setText("" + buyNum);
                });

                // Delisted goods and failed stock checks keep the dialog open. Otherwise it closes
                // before the listener receives the SKU and count.
                sureTv.setOnClickListener(v -> {
                    if (goods != null && !goods.putaway) {//商品已经失效  不可购买
                        return;
                    }
                    if (!checkStock(selectedSkuId, true)) {
                        return;
                    }
                    dialog.dismiss();
                    listener.onSkuSelected(selectedSku, buyNum);
                });

                closeImage.setOnClickListener(view -> dialog.dismiss());
            }
        }
    }
}
