/*
 * Shows a list of cart order models as RecyclerView rows, each with an image, name, quantity,
 * optional spec text and a price. The list given to the constructor is kept as the same reference,
 * and the adapter never notifies itself of changes. onCreateViewHolder inflates the row and looks
 * up its views once. onBindViewHolder passes each model to the holder's bind, which picks how the
 * price is shown from the model's area type.
 */
package vip.jpark.app.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.PriceFormatter;

public class CartOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CartOrderModel> orders;

    public CartOrderAdapter(ArrayList<CartOrderModel> orders) {
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built with null and the RecyclerView
        // just shows nothing.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CartOrderModel order = orders.get(position);
        // The cast holds because onCreateViewHolder only ever creates CartOrderViewHolder
        // instances.
        CartOrderViewHolder orderViewHolder = (CartOrderViewHolder) holder;
        orderViewHolder.bind(order);
    }

    @Override
    public CartOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_mall_order, parent, false);
        return new CartOrderViewHolder(view);
    }

    class CartOrderViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImage;
        TextView goodsName, goodsSize, goodsPrice, buyNum;

        public CartOrderViewHolder(View itemView) {
            super(itemView);

            goodsImage = (ImageView) itemView.findViewById(ResourceIds.goods_image);
            goodsName = (TextView) itemView.findViewById(ResourceIds.goodsName);
            goodsSize = (TextView) itemView.findViewById(ResourceIds.goods_size);
            goodsPrice = (TextView) itemView.findViewById(ResourceIds.goods_price);
            buyNum = (TextView) itemView.findViewById(ResourceIds.buyNum);

            RelativeLayout goodsData = (RelativeLayout) itemView.findViewById(ResourceIds.goods_data);
        }

        /**
         * Fills every view on each call, so a recycled row carries nothing over from its last
         * order.
         */
        void bind(CartOrderModel order) {
            // An addnum of 3 is shown as "x 3".
            buyNum.setText("x " + order.addnum);
            goodsName.setText(order.goodsName);

            GlideImageLoader.loadFadeImage(goodsImage.getContext(), order.goodsUrl, goodsImage);

            // Area type 0 shows the spec text and formats the label price through PriceFormatter
            // with the numbers 16 and 10. Type 1 hides the spec and shows the label price after a
            // yuan sign. Any other value hides the spec and shows payPoint followed by a fixed
            // suffix, so a payPoint of 50 becomes "50捕金币".
            int areaType = order.areatype;
            if (areaType == 0) {
                // Visibility is set in every branch because a recycled row may still have the spec
                // hidden from an earlier order.
                goodsSize.setVisibility(View.VISIBLE);
                goodsSize.setText(order.propsel);
                goodsPrice.setText("¥" + order.labelPrice);
                PriceFormatter.setPriceText(goodsPrice, order.labelPrice, 16, 10);

            } else if (areaType == 1) {
                goodsSize.setVisibility(View.GONE);
                goodsPrice.setText("¥" + order.labelPrice);

            } else {
                goodsSize.setVisibility(View.GONE);
                goodsPrice.setText(order.payPoint + "捕金币");
            }
        }
    }
}
