package vip.jpark.app.mall.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.bean.mall.GroupBuyDto;
import vip.jpark.app.mall.adapter.GroupBuyDialogAdapter;
import vip.jpark.app.mall.callback.GroupBuyCallback;

/**
 * Lists every open group of a group-buy goods; a row's join button closes the dialog and hands the
 * group number to the callback.
 */
public class GroupDialog extends AlertDialog {

    private final List<GroupBuyDto> groups = new ArrayList<>();
    private final GroupBuyDialogAdapter adapter;

    public GroupDialog(Context context, GroupBuyCallback callback) {
        super(context);
        // Built on the caller's context, so the rows can tell when they are hosted by the
        // group-buy screen.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GroupBuyDialogAdapter(this, groups, callback);
        recyclerView.setAdapter(adapter);
        setTitle("正在拼单");
        setView(recyclerView);
    }

    /**
     * Replaces the listed groups; null empties the list.
     */
    public void setData(List<GroupBuyDto> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }
}
