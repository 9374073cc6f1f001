/*
 * Shows a bottom dialog listing refund reasons and reports the one the user taps.
 * createContentView inflates the layout, binds the title, list and action views, and then
 * initContent fills the list through RefundReasonAdapter. A tap is passed on to the listener set
 * with setListener, if any, and the dialog then closes. The title text changes only when type is
 * 2.
 */
package vip.jpark.app.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.widget.popup.BottomDialog;
import vip.jpark.app.user.adapter.RefundReasonAdapter;
import vip.jpark.app.user.bean.ReasonData;

public class RefundReasonDialog2 extends BottomDialog {
    private RefundReasonAdapter.OnReasonSelectedListener listener;
    private List<ReasonData> reasons;

    RecyclerView reasonList;
    TextView actionTv;
    private RefundReasonAdapter adapter;
    TextView titleTv;
    private int type;

    /**
     * The reasons list is handed to the adapter in initContent, so a caller that later changes it
     * can call refreshAdapter to redraw.
     */
    public RefundReasonDialog2(Context context,List<ReasonData> reasonList,int type) {
        super(context);
        reasons = reasonList;
        this.type=type;
    }

    private void bindViews(View view) {
        titleTv= (TextView) view.findViewById(ViewIds.tv_title);
        reasonList = (RecyclerView) view.findViewById(ViewIds.rv);
        actionTv = (TextView) view.findViewById(ViewIds.tv_action);
    }

    @Override
    public void setupViews() {

    }

    private void initContent() {
        if (type==2){
            // Type 2 swaps the title for the exchange-reason wording; every other type keeps the
            // title from the layout.
            titleTv.setText("换货原因");
        }
        adapter = new RefundReasonAdapter(reasons);
        adapter.bindToRecyclerView(reasonList);
        reasonList.setAdapter(adapter);
        reasonList.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnReasonSelectedListener(new RefundReasonAdapter.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(ReasonData data, int position) {
                // The dialog closes after a tap whether or not a listener is set.
                if (listener != null) {
                    listener.onReasonSelected(data, position);
                }
                dismiss();
            }
        });

        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, LayoutIds.dialog_refund_reason, null);
        bindViews(view);
        initContent();
        return view;
    }

    public void setListener(RefundReasonAdapter.OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter exists only after createContentView has run, so calls made before that do
     * nothing.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
