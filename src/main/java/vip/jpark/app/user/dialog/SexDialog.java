/*
 * Shows a bottom dialog with a list of CheckedText items, one per sex option, and reports the
 * tapped item and its position to a listener. createContentView builds the list through
 * SexAdapter, insets the content with margins and wires the close icon. The list given to the
 * constructor is the one the adapter shows and the one the click handler reads from.
 */
package vip.jpark.app.user.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.widget.popup.BottomDialog;
import vip.jpark.app.user.adapter.SexAdapter;
import vip.jpark.app.user.bean.CheckedText;

public class SexDialog extends BottomDialog {

    private List<CheckedText> sexes;
    private OnSexSelectedListener listener;

    public SexDialog(Context context, List<CheckedText> current) {
        super(context);
        sexes = current;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(LayoutIds.dialog_sex, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin= DensityUtils.dp2px(10.0F);
        // The content gets 10 dp of margin on the left, right and bottom and none on top,
        // converted to pixels with DensityUtils.
        layoutParams.setMargins(margin,0,margin,margin);
        contentView.setLayoutParams(layoutParams);

        RecyclerView rv = contentView.findViewById(ViewIds.rv);
        ImageView closeIv = contentView.findViewById(ViewIds.iv_dialog_close);

        BaseQuickAdapter adapter = new SexAdapter(sexes);

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);

        // The position indexes the same sexes list the adapter shows. The dialog closes on a tap
        // only when a listener is set; without one, taps leave it open.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (listener != null) {
                listener.onSexSelected(sexes.get(position), position);
                dismiss();
            }
        });

        closeIv.setOnClickListener(v -> dismiss());

        return contentView;
    }

    public void setListener(OnSexSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSexSelectedListener {
        void onSexSelected(CheckedText style, int position);
    }
}
