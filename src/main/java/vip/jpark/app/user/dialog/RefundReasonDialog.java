/*
 * Shows a bottom dialog that offers two fixed goods-status reasons as a selectable list.
 * createContentView inflates the layout, binds the three views and then wires the adapter and
 * click handlers, in that order because the wiring needs the bound views. Selecting a reason
 * forwards it to the registered listener and closes the dialog, while the action view only closes
 * it.
 */
package vip.jpark.app.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.widget.popup.BottomDialog;
import vip.jpark.app.user.adapter.StringListSelectAdapter;

public class RefundReasonDialog extends BottomDialog {

    private StringListSelectAdapter.OnStringSelectedListener reasonListener;
    private StringListSelectAdapter reasonAdapter;
    /**
     * Filled in the constructor, so the list is ready before createContentView builds the adapter
     * from it.
     */
    private List<String> reasons = new ArrayList<>();
    RecyclerView recyclerView;
    TextView actionView;
    TextView titleView;

    public RefundReasonDialog(Context context) {
        super(context);

        reasons.add("未收到货");
        reasons.add("已收到货");
    }

    private void bindViews(View contentView) {
        recyclerView = contentView.findViewById(ViewIds.rv);
        actionView = contentView.findViewById(ViewIds.tv_action);
        titleView = contentView.findViewById(ViewIds.tv_title);
    }

    /**
     * Left empty; view setup happens in setupViews2, which createContentView calls once the views
     * exist.
     */
    @Override
    public void setupViews() {

    }

    private void setupViews2() {
        titleView.setText("货物状态");
        reasonAdapter = new StringListSelectAdapter(reasons);
        reasonAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(reasonAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        reasonAdapter.setOnStringSelectedListener(new StringListSelectAdapter.OnStringSelectedListener() {
            @Override
            public void onStringSelected(String item, int position) {
                // With no listener set, a selection only dismisses the dialog.
                if (reasonListener != null) {
                    reasonListener.onStringSelected(item, position);
                }
                dismiss();
            }
        });
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(context, LayoutIds.dialog_refund_reason, null);
        bindViews(contentView);
        setupViews2();
        return contentView;
    }

    public void setOnReasonSelectListener(StringListSelectAdapter.OnStringSelectedListener listener) {
        this.reasonListener = listener;
    }
}
