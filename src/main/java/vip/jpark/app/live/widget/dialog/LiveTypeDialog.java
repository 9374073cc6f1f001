/*
 * Bottom dialog that shows live types in a vertical list using the livetype_list_item_1 row
 * layout. createContentView finds the list and close views and wires them in initViews, then
 * applies a width ratio. A tap forwards the type and its position to the optional listener and
 * then dismisses the dialog. selectType lets a caller move the highlighted entry by editing the
 * isSelected flags of the list given to the constructor.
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
 * 类型弹窗
 */
public class LiveTypeDialog extends BottomDialog {

    private RecyclerView recyclerView;
    private View closeView;

    private LiveTypeAdapter adapter;

    private List<LiveTypeData> types;

    private LiveTypeAdapter.OnTypeSelectedListener selectListener;

    public LiveTypeDialog(Context context, List<LiveTypeData> types) {
        super(context);
        this.types = types;
    }


    /**
     * Runs from createContentView after recyclerView and closeView are found. Called before that,
     * it would dereference null views.
     */
    private void initViews() {
        adapter = new LiveTypeAdapter(LayoutIds.livetype_list_item_1, types);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnTypeSelectedListener(new LiveTypeAdapter.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(LiveTypeData data, int position) {
                if (selectListener != null) {
                    selectListener.onTypeSelected(data, position);
                }
                dismiss();
            }
        });

        // Closing with this view dismisses the dialog without notifying selectListener.
        closeView.setOnClickListener(new View.OnClickListener() {//关闭按钮
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, LayoutIds.dialog_live_list_type, null);

        TextView tvTitle = view.findViewById(ViewIds.tv_title);
        recyclerView = view.findViewById(ViewIds.rv);
        closeView = view.findViewById(ViewIds.tv_action);//关闭按钮

        initViews();
        setWidthRatio(0.978f);
        return view;
    }

    @Override
    public void setupViews() {

    }

    /**
     * Moves the selection mark to index id of the type list. When the adapter reports a selected
     * position, that entry's isSelected is cleared, entry id is set, and the whole list is
     * redrawn. For example, last 2 and id 0 turns item 2 off and item 0 on. Nothing changes before
     * createContentView has built the adapter, or when getSelectedPosition returns -1. id is used
     * as a list index.
     */
    public void selectType(int id) {
        if (adapter == null) {
            return;
        }

        int last = adapter.getSelectedPosition();

        if (last != -1) {
            types.get(last).isSelected = false;
            types.get(id).isSelected = true;
            adapter.notifyDataSetChanged();
        }
    }

    public void setTypeListener(LiveTypeAdapter.OnTypeSelectedListener listener) {
        this.selectListener = listener;
    }
}
