/*
 * Shows a bottom dialog that lists LiveFeedbackType items for single selection. createContentView
 * inflates the layout, binds the caller's list to TypeSelectAdapter and wires the close button.
 * Tapping a row clears every item's selected flag, then marks the tapped one. It reports the
 * item's text and index to the listener if one is set, refreshes the rows and dismisses. The
 * dialog keeps the caller's list object rather than a copy and changes its flags in place. The
 * selection therefore stays visible through getData or the caller's own reference, and it is
 * highlighted again if the same list is shown later.
 */
package vip.jpark.app.baseui.dialog.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.widget.popup.BottomDialog;

public final class TypeSelectDialog extends BottomDialog<TypeSelectDialog> {

    /**
     * Only the reference is stored; the adapter and the click handler both read and mutate this
     * same list.
     */
    public TypeSelectDialog(Context context, List<LiveFeedbackType> data) {
        super(context);

        this.data = data;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.type_select_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginValue = DensityUtils.dpToPx(4f);
        // Leaves a 4dp gap on the left, right and bottom and none on top.
        layoutParams.setMargins(marginValue, 0, marginValue, marginValue);
        view.setLayoutParams(layoutParams);

        RecyclerView rv = view.findViewById(ViewIds.rv);
        View closeIv = view.findViewById(ViewIds.closeIv);

        BaseQuickAdapter<LiveFeedbackType, BaseViewHolder> adapter = new TypeSelectAdapter(LayoutIds.type_select_item, data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter basequickadapter, View view, int i) {

                // Clearing all flags first keeps at most one item selected, whatever the previous
                // state was.
                for (LiveFeedbackType iLocation : data) {
                    iLocation.setSelect(false);
                }
                data.get(i).setSelect(true);
                // Without a listener the tap still updates the flags and closes the dialog, but
                // nothing is reported.
                if (listener != null) {
                    String text = data.get(i).getText();
                    listener.onSelected(text, i);
                }
                // Redraws every row so the colour and indicator follow the new flags.
                if (basequickadapter != null) {
                    basequickadapter.notifyDataSetChanged();
                }
                TypeSelectDialog.this.dismiss();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TypeSelectDialog.this.dismiss();
            }

        });
        return view;
    }

    /**
     * Optional callback; it stays null until setListener is called.
     */
    private TypeSelectListener listener;

    public final void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    private List<LiveFeedbackType> data;

    public final List<LiveFeedbackType> getData() {
        return data;
    }

    public static final class TypeSelectAdapter extends BaseQuickAdapter<LiveFeedbackType, BaseViewHolder> {
        public TypeSelectAdapter(int layoutResId, List<LiveFeedbackType> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseviewholder, LiveFeedbackType item) {
            TextView textView = baseviewholder.getView(ViewIds.showText);
            textView.setText(item.getText());
            // Both branches set colour and visibility, so a recycled row never keeps the previous
            // item's highlight.
            if (item.isSelected()) {
                textView.setTextColor(ContextCompat.getColor(mContext, ColorIds.primary));
                baseviewholder.setVisible(ViewIds.showIv, true);
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, ColorIds.t_333333));
                baseviewholder.setVisible(ViewIds.showIv, false);
            }
        }
    }
}
