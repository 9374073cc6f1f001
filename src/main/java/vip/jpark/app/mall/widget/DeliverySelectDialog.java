/*
 * Shows a dialog listing delivery options in a vertical RecyclerView and hands the tapped option
 * to a listener. Taps flow from the adapter's item click handler, which edits the isSelect flags
 * on the passed list, refreshes the rows, notifies the listener registered with
 * setOnDeliverySelectedListener and dismisses. The nested adapter draws each option's showName()
 * text and shows the circle icon plus the primary color only on the selected entry. The close icon
 * dismisses without choosing.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.res2.ColorIds;
import app.base.lib.res.DimenRes;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;
import app.res.id.Styles;

import vip.jpark.app.baseui.widget.decoration.SpaceDecoration;
import vip.jpark.app.common.bean.mall.DeliveryModel;
import vip.jpark.app.common.uitls.DisplayUtils;

public final class DeliverySelectDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener {
    /**
     * Stays null until setOnDeliverySelectedListener runs. Until then, row taps change no flags
     * and leave the dialog open.
     */
    private OnDeliverySelectedListener listener;
    private DeliveryAdapter adapter;

    public DeliverySelectDialog(Context context, final List<DeliveryModel> deliveries) {
        super(context, Styles.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(LayoutIds.layout_dialog_select_delivery, null);
        contentView.findViewById(ResourceIds.closeIv).setOnClickListener(this);
        RecyclerView recyclerView = contentView.findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Puts a 10dp SpaceDecoration gap between rows.
        recyclerView.addItemDecoration(new SpaceDecoration(DisplayUtils.getAppResources().getDimensionPixelSize(DimenRes.app_dp_10)));
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            // With no change animation, the selection swap appears immediately when the rows are
            // rebound.
            animator.setChangeDuration(0);
        }
        // Built from the deliveries list. The click handler also indexes that list by position to
        // set the flags.
        adapter = new DeliveryAdapter(deliveries);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                // Every item is cleared first, then the tapped one is set. This keeps a single
                // selected delivery, even if several came in selected.
                for (DeliveryModel delivery : deliveries) {
                    delivery.isSelect = false;
                }
                deliveries.get(position).isSelect = true;
                adapter.notifyDataSetChanged();
                // The callback gets the tapped model after its flag is set, and the dialog closes
                // right after.
                listener.onDeliverySelected(deliveries.get(position));
                dismiss();
            }
        });

        setContentView(contentView);


        // getWindow can be null; otherwise the attributes are set to bottom gravity, full width
        // and content height.
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Binds each delivery row using listitem_good_activity. The text comes from showName() and the
     * circleSelect image marks the selected entry.
     */
    static class DeliveryAdapter extends BaseQuickAdapter<DeliveryModel, BaseViewHolder> {

        public DeliveryAdapter(@Nullable List<DeliveryModel> data) {
            super(LayoutIds.listitem_good_activity, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeliveryModel item) {
            ImageView imageView = helper.getView(ResourceIds.circleSelect);
            TextView textView = helper.getView(ResourceIds.activityName);
            helper.setText(ResourceIds.activityName, item.showName());
            // A selected row shows the circle_select image with primary text. An unselected row
            // hides the image (GONE) and uses text_333333.
            if (item.isSelect) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(app.resource.ResourceIds.circle_select);
                textView.setTextColor(DisplayUtils.getAppResources().getColor(ColorIds.primary));
            } else {
                textView.setTextColor(DisplayUtils.getAppResources().getColor(ColorIds.text_333333));
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnDeliverySelectedListener(OnDeliverySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon has this object set as its click listener, so it is the only view
        // handled here.
        if (v.getId() == ResourceIds.closeIv) {
            dismiss();
        }
    }

    /**
     * Called with the chosen DeliveryModel, already marked isSelect with the others cleared.
     */
    public interface OnDeliverySelectedListener {
        void onDeliverySelected(DeliveryModel deliveryModel);
    }
}
