/*
 * Binds a cart list with four view types: 0 is a normal cart row, 1 the header of the
 * invalid-goods section, 2 an invalid goods row and 3 an activity header. Normal rows get quantity
 * buttons, a selection checkbox, a goods-detail tap and swipe-menu favorite and delete actions.
 * Every action is forwarded to the CartActionListener given through setCallback, so that listener
 * must be set before any row is clicked. The invalid header shows the count from setInvalidCount,
 * and the new count appears only once the header is bound again.
 */
package vip.jpark.app.mall.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import shop.app.module.common.router.GoodsRouter;
import vip.jpark.app.shop.R;

import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.uitls.PriceFormatter;

/**
 * 购物车adapter
 */

public class CartAdapter extends BaseMultiItemQuickAdapter<CartOrderModel, BaseViewHolder> {

    /**
     * Count shown in the invalid-section header; it is read only while binding, so changing it
     * does not update a header that is already on screen.
     */
    private int invalidCount = 0;

    public void setInvalidCount(int invalidCount) {
        this.invalidCount = invalidCount;
    }

    /**
     * Actions the host screen implements; each position passed is the item's index in getData(),
     * which also counts header rows.
     */
    public interface CartActionListener {
        void onIncrease(int position, View tvNum, Boolean isChecked);

        void onReduce(int position, View tvNum, Boolean isChecked);

        void delete(int position);

        void addToFavorite(int position);

        void clearInvalid();

        void onGoodsClick(int position);
    }


    /**
     * Package-private and read directly by every click handler, so it has to be assigned through
     * setCallback before the user can tap a row.
     */
    CartActionListener callback;

    /**
     * Each registered type number picks the layout for items whose item type equals it; convert
     * branches on the same numbers 0 to 3.
     */
    public CartAdapter(List<CartOrderModel> data) {
        super(data);
        addItemType(0, R.layout.item_shopcart);
        addItemType(1, R.layout.item_shopcart_invalid_head);
        addItemType(2, R.layout.item_shopcart_invalid);
        addItemType(3, R.layout.item_shopcart_activity_head);

    }


    @Override
    protected void convert(BaseViewHolder helper, CartOrderModel item) {
        // The position is found with indexOf, the first element of the backing list equal to item,
        // and each listener below keeps this bind-time value.
        int position = getData().indexOf(item);
        // Activity headers only display the activity name; every other type goes through the
        // branches below.
        if (helper.getItemViewType() == 3) {
            TextView activityNameTv = helper.getView(R.id.activityName);
            activityNameTv.setText(item.activityName);

        } else {
            if (helper.getItemViewType() == 0) {
                SwipeMenuLayout swipeLayout = helper.getView(R.id.swipeLayout);

                CardView cardView = helper.getView(R.id.cardView);
                //activityType为4或5时不设上边距
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) helper.itemView.getResources().getDimension(R.dimen.app_dp_100)
                );

                // The card keeps the fixed 100dp height and 15dp side margins, and only the top
                // margin varies: activity type 4 or 5 gives margins (15dp, 0, 15dp, 0), any other
                // type gives (15dp, 8dp, 15dp, 0).
                if (item.activityType == 5||item.activityType == 4) {
                    layoutparams.setMargins((int) helper.itemView.getResources().getDimension(R.dimen.app_dp_15),
                            0,
                            (int) helper.itemView.getResources().getDimension(R.dimen.app_dp_15), 0);
                } else {
                    layoutparams.setMargins((int) helper.itemView.getResources().getDimension(R.dimen.app_dp_15),
                            (int) helper.itemView.getResources().getDimension(R.dimen.app_dp_8),
                            (int) helper.itemView.getResources().getDimension(R.dimen.app_dp_15), 0);
                }

                cardView.setLayoutParams(layoutparams);
                // The item view is tagged with the same list index that the listeners capture.
                helper.itemView.setTag(position);
                helper.setText(R.id.goods_name, item.goodsName);
                Glide.with(mContext).load(item.goodsUrl)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.order_empty)
                                .error(R.mipmap.order_empty)
                                .dontAnimate()
                                .centerCrop())
                        .into((ImageView) helper.getView(R.id.goods_image));

                //点击事件--->商品详情
                helper.getView(R.id.goods_image).setOnClickListener(v ->
                        //查看商品详情
                        GoodsRouter.openGoodsDetail(item.setid));

                //商品数量，减，加
                TextView tvNum = helper.getView(R.id.num);
                // A quantity of exactly 1 gives the reduce button its alternate background and any
                // other quantity the normal one; both branches set it, so recycled rows never keep
                // the wrong image.
                tvNum.setText(String.valueOf(item.addnum));
                if (item.addnum == 1) {
                    helper.getView(R.id.reduceNum).setBackgroundResource(R.mipmap.full_num_incream_);
                } else {
                    helper.getView(R.id.reduceNum).setBackgroundResource(R.mipmap.full_num_incream);
                }
                CheckBox singleCheckBox = helper.getView(R.id.single_checkBox);
                singleCheckBox.setChecked(item.isChoosed);

                // A tap on the check area goes to the adapter's child-click listener, not to
                // CartActionListener, so the host handles selection there.
                helper.addOnClickListener(R.id.checkFl);
                //增加
                helper.getView(R.id.increaseNum)
                        .setOnClickListener(new IncreaseClickListener(position, tvNum, singleCheckBox, item, helper));
                // Once the callback returns, item.addnum is read again, so if the callback lowered
                // it to 1 the reduce button switches to the minimum background without a rebind.
                helper.getView(R.id.reduceNum).setOnClickListener(v -> {
                    //减1
                    callback.onReduce(position, tvNum, singleCheckBox.isChecked());
                    if (item.addnum == 1)
                        helper.getView(R.id.reduceNum).setBackgroundResource(R.mipmap.full_num_incream_);


                });
                //商品价格
                PriceFormatter.setPriceText(helper.getView(R.id.goods_price), item.labelPrice, 12, 10);
                // The spec text is the fixed label plus propsel, so a null propsel is shown as the
                // text "null".
                helper.setText(R.id.goods_size, "规格 " + item.propsel);

                // A tap on the goods line goes to the host through onGoodsClick, while a tap on
                // the image above opens goods detail directly through GoodsRouter with setid.
                helper.getView(R.id.goodsLine).setOnClickListener(v -> callback.onGoodsClick(position));
                //加入收藏
                helper.getView(R.id.addToFavorite).setOnClickListener(v -> {
                    // The swipe menu is closed right after the callback so the row is not left
                    // open.
                    callback.addToFavorite(position);
                    swipeLayout.quickClose();
                });
                //删除
                helper.getView(R.id.delete).setOnClickListener(v -> {
                    callback.delete(position);
                    swipeLayout.quickClose();
                });
            } else if (helper.getItemViewType() == 2) {
                // Invalid rows show name, image, spec and a status text but have no click
                // handlers.
                helper.setText(R.id.goods_name, item.goodsName);

                Glide.with(mContext).load(item.goodsUrl)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.order_empty)
                                .error(R.mipmap.order_empty)
                                .dontAnimate()
                                .centerCrop())
                        .into((ImageView) helper.getView(R.id.goods_image));
                helper.setText(R.id.goods_size, "规格 " + item.propsel);
                // The delisted check runs after the sold-out check, so an item that is both sold
                // out and delisted shows the delisted text; an item that is neither gets an empty
                // status.
                String goods_status = "";
                if (item.soldOut) {
                    //部分或者全部售完
                    goods_status = "已售罄";
                }
                if (!item.putaway) {
                    //商品下架
                    goods_status = "已下架";
                }
                helper.setText(R.id.goods_status, goods_status);

                // Only an invalid row that is the final element of the whole data list gets the
                // last-row background, so this styling applies only while the invalid section sits
                // at the end of the list.
                if (position == getData().size() - 1) {
                    helper.itemView.setBackgroundResource(R.drawable.cart_invalid_last_bg);
                } else {
                    helper.itemView.setBackgroundColor(Color.WHITE);
                }
            } else {
                // Header row (type 1): the invalid count is inserted into the label, for example 3
                // gives the text with 3 in it, and the clear action goes to clearInvalid.
                helper.setText(R.id.invalidNumTv, String.format("失效宝贝%s件", invalidCount));
                helper.getView(R.id.clearInvalidTv).setOnClickListener(v -> callback.clearInvalid());
            }
        }
    }

    /**
     * Holds bind-time references so that a click forwards the same position, views and item that
     * the row was bound with.
     */
    public class IncreaseClickListener implements View.OnClickListener {
        private int position;
        private TextView tvNum;
        private CheckBox checkBoxF;
        private CartOrderModel item;
        private BaseViewHolder helper;

        public IncreaseClickListener(int position, TextView tvNum, CheckBox singleCheckBox, CartOrderModel item, BaseViewHolder helper) {
            this.position = position;
            this.tvNum = tvNum;
            this.checkBoxF = singleCheckBox;
            this.item = item;
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            //增加1
            onIncreaseClick(position, tvNum, checkBoxF, item, helper, v);
        }
    }

    /**
     * 加号
     *
     * @param position    索引位置
     * @param tvNum       数字
     * @param checkBoxf   选中状态
     * @param item        item数据
     * @param helper      View
     * @param v           v
     */
    public void onIncreaseClick(int position, TextView tvNum, CheckBox checkBoxf, CartOrderModel item, BaseViewHolder helper, View v) {

        // After the host handles the increase, a quantity above 1 puts the normal reduce
        // background back, for example going from 1 to 2 replaces the minimum image.
        callback.onIncrease(position, tvNum, checkBoxf.isChecked());
        if (item.addnum > 1)
            helper.getView(R.id.reduceNum).setBackgroundResource(R.mipmap.full_num_incream);
    }


    /**
     * Replaces any earlier listener; rows bound before this call use the new one, because the
     * handlers read the field when clicked.
     */
    public void setCallback(CartActionListener callback) {
        this.callback = callback;

    }
}
