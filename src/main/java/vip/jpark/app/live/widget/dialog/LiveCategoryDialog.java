/*
 * Bottom dialog that lists live categories in a vertical list and reports the one the user taps.
 * createContentView inflates the layout, finds the title, list and close views, and wires them in
 * initViews. Each selection goes to the optional listener set through setTypeListener, and the
 * dialog then dismisses itself. The close view dismisses the dialog without reporting anything.
 */
package vip.jpark.app.live.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import vip.jpark.app.common.widget.popup.BottomDialog;
import vip.jpark.app.live.adapter.LiveTypeAdapter;
import vip.jpark.app.live.bean.LiveTypeData;

/**
 * 类型选择弹窗
 */

public class LiveCategoryDialog extends BottomDialog {

    private TextView titleView;
    private RecyclerView recyclerView;
    private TextView closeView;

    private LiveTypeAdapter adapter;

    private List<LiveTypeData> types;

    private LiveTypeAdapter.OnTypeSelectedListener selectListener;

    public LiveCategoryDialog(Context context, List<LiveTypeData> types) {
        super(context);
        this.types = types;
    }

    /**
     * Needs the three view fields to be filled already, so it runs from createContentView after
     * the lookups. It sets the default title and builds the adapter over the list passed to the
     * constructor.
     */
    private void initViews() {
        titleView.setText("直播分类");
        adapter = new LiveTypeAdapter(types);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnTypeSelectedListener(new LiveTypeAdapter.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(LiveTypeData data, int position) {
                // selectListener is read when the tap happens, so a listener set after the views
                // are built still receives selections. With no listener set, the tap only
                // dismisses the dialog.
                if (selectListener != null) {
                    selectListener.onTypeSelected(data, position);
                }
                dismiss();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, LayoutIds.dialog_live_type, null);

        titleView = view.findViewById(ViewIds.tv_title);
        recyclerView = view.findViewById(ViewIds.rv);
        closeView = view.findViewById(ViewIds.tv_action);

        initViews();
        return view;
    }

    @Override
    public void setupViews() {
    }

    /**
     * Only takes effect once createContentView has filled titleView, so an earlier call is
     * skipped. initViews also sets the default title when the content is built.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTypeListener(LiveTypeAdapter.OnTypeSelectedListener listener) {
        this.selectListener = listener;
    }

}
