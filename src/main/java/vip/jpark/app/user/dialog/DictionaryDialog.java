/*
 * Shows a dialog anchored at the bottom of the screen that lists code/text pairs. When the user
 * taps one, it marks that entry as the single selected one, reports it to a listener and closes.
 * The constructor inflates the layout and ties one adapter to the items list for the dialog's
 * whole life. showItems refills that same list, refreshes the adapter, caps the list height at
 * half the screen and opens the dialog. A listener must be set before the tap for the choice to be
 * delivered, and showItems is the only method in this class that calls show.
 */
package vip.jpark.app.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.res.id.Styles;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.ScreenUtils2;

public final class DictionaryDialog extends Dialog {

    /**
     * The adapter holds this same list, so it must be changed in place with clear and addAll and
     * never replaced by a new list.
     */
    private List<DictionaryItem> items = new ArrayList<>();
    private TextView titleView;
    private RecyclerView recyclerView;
    private DictionaryDialog.Adapter adapter;
    private ItemSelectListener listener;
    public DictionaryDialog(Context context) {
        super(context, Styles.BottomDialog);

        View rootView = LayoutInflater.from(context).inflate(LayoutIds.layout_dictionary_dialog_v2, null);
        titleView = rootView.findViewById(ViewIds.titleTv);
        recyclerView = rootView.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DictionaryDialog.Adapter(items);
        recyclerView.setAdapter(adapter);
        rootView.findViewById(ViewIds.cancelTv).setOnClickListener(v -> dismiss());
        // Clears every selected flag before setting the tapped one, so at most one item is marked.
        // The flags live on the caller's DictionaryItem objects, because showItems adds them by
        // reference.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (DictionaryItem item : items) {
                item.selected = false;
            }
            items.get(position).selected = true;
            adapter.notifyDataSetChanged();
            if(listener != null) {
                listener.onItemSelected(items.get(position));
            }
            // The dialog closes after every tap, even when no listener is set.
            dismiss();
        });

        setContentView(rootView);
        Window window = getWindow();
        if(window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

    }

    public void showItems(String title, List<DictionaryItem> items) {
        titleView.setText(title);
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        // Resets the height to WRAP_CONTENT so the next layout measures the full list before the
        // cap is applied. Without this, a height capped on an earlier call would stay in place.
        recyclerView.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 列表高度最多为屏幕高度的一半
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the cap is worked out once per showItems
                // call and not on every later layout pass.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Keeps the smaller of half the screen height and the measured height. On a
                // 2000-pixel screen, for example, a 1400-pixel list is cut to 1000 pixels, while a
                // 600-pixel list stays at 600.
                recyclerView.getLayoutParams().height = (int) Math.min(ScreenUtils2.getScreenHeight(getContext()) * 0.5f, recyclerView.getHeight());
                recyclerView.requestLayout();
            }
        });
        recyclerView.requestLayout();
        super.show();
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }


    /**
     * selected defaults to false; the tap handler sets it on the tapped item and clears it on all
     * the others.
     */
    public static class DictionaryItem {
        public String code;
        public String text;
        public boolean selected = false;

        public DictionaryItem() {

        }

        public DictionaryItem(String code, String text) {
            this.code = code;
            this.text = text;
        }
    }

    public static class Adapter extends BaseQuickAdapter<DictionaryItem, BaseViewHolder> {

        public Adapter(List<DictionaryItem> items) {
            super(LayoutIds.listitem_dictionary_v2, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, DictionaryItem item) {
            TextView valueTv = helper.getView(ViewIds.valueTv);
            valueTv.setText(item.text);
            // Both branches set the text color and the drawable, so a recycled view never keeps
            // the look of an item that was selected before.
            if(item.selected) {
                valueTv.setTextColor(Color.parseColor("#FF6B00"));
                valueTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.dialog_selected, 0);
            } else {
                valueTv.setTextColor(Color.parseColor("#333333"));
                valueTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(DictionaryItem item);
    }


}
