/*
 * Shows a dialog that lists activity choices in a vertical RecyclerView and reports the one the
 * user taps. The constructor inflates the layout, wires the close icon and the list, and sends
 * item taps to a listener set later through setOnActivitySelectedListener. A tap clears isSelect
 * on every item of the passed list, marks the tapped item, refreshes the rows, calls the listener
 * and dismisses. The adapter's convert shows the check icon and the primary text color only for
 * the marked item.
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
import vip.jpark.app.common.bean.mall.ShopGoodsActivityDtos;
import vip.jpark.app.common.uitls.DisplayUtils;

public final class ActivitySelectDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener {
    /**
     * Null until setOnActivitySelectedListener is called. While it is null, tapping a row does
     * nothing at all: nothing is marked and the dialog is not dismissed.
     */
    private OnActivitySelectedListener listener;
    private ActivityAdapter adapter;

    public ActivitySelectDialog(Context context, final List<ShopGoodsActivityDtos> activities) {
        super(context, Styles.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(LayoutIds.layout_dialog_select_activity, null);
        contentView.findViewById(ResourceIds.closeIv).setOnClickListener(this);
        RecyclerView recyclerView = contentView.findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Adds a 10dp gap between rows through SpaceDecoration.
        recyclerView.addItemDecoration(new SpaceDecoration(DisplayUtils.getAppResources().getDimensionPixelSize(DimenRes.app_dp_10)));
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            // A zero change duration makes notifyDataSetChanged redraw the rows at once instead of
            // cross-fading the old and new check state.
            animator.setChangeDuration(0);
        }
        // The adapter receives the activities list. The click handler below indexes that same list
        // by the clicked position and flips isSelect on its items.
        adapter = new ActivityAdapter(activities);
        recyclerView.setAdapter(adapter);
        // The lambda's adapter parameter hides the field of the same name; it refers to the
        // adapter whose row was clicked.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                // Single choice: every item is cleared before the tapped one is set. Afterwards
                // exactly one item has isSelect true, even if the caller had preselected several.
                for (ShopGoodsActivityDtos activity : activities) {
                    activity.isSelect = false;
                }
                activities.get(position).isSelect = true;
                adapter.notifyDataSetChanged();
                // The listener runs before dismiss, and receives an item whose isSelect is already
                // true.
                listener.onActivitySelected(activities.get(position));
                dismiss();
            }
        });

        setContentView(contentView);


        // getWindow may return null, hence the check. The fields set below ask for bottom gravity,
        // full width and a height that wraps the content.
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Binds one row. The label text comes from activityName, and isSelect chooses between two
     * states: a visible check icon with primary text, or a hidden icon with text_333333 text.
     */
    static class ActivityAdapter extends BaseQuickAdapter<ShopGoodsActivityDtos, BaseViewHolder> {

        public ActivityAdapter(@Nullable List<ShopGoodsActivityDtos> data) {
            super(LayoutIds.listitem_good_activity, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopGoodsActivityDtos item) {
            ImageView imageView = helper.getView(ResourceIds.imgSelect);
            TextView textView = helper.getView(ResourceIds.activityName);
            helper.setText(ResourceIds.activityName, item.activityName);
            if (item.isSelect) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(app.resource.ResourceIds.activity_select);
                textView.setTextColor(DisplayUtils.getAppResources().getColor(ColorIds.primary));
            } else {
                textView.setTextColor(DisplayUtils.getAppResources().getColor(ColorIds.text_333333));
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnActivitySelectedListener(OnActivitySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this object as its click listener in the constructor, so
        // this id check matches that view.
        if (v.getId() == ResourceIds.closeIv) {
            dismiss();
        }
    }

    /**
     * Receives the chosen item after its isSelect has been set to true and every other item's has
     * been cleared.
     */
    public interface OnActivitySelectedListener {
        void onActivitySelected(ShopGoodsActivityDtos activity);
    }
}
