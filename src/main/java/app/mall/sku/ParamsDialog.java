/*
 * Creates no views until showParams is called: each call builds a fresh Dialog whose content comes
 * from buildContent, which reads goods.propList at that moment. An object in the list may hold
 * several pairs, and each pair becomes its own row with the key on the left and the value on the
 * right. Entries that are not JSON objects are skipped. The close button dismisses through the
 * dialog field, which showParams sets before the content can be clicked.
 */
package app.mall.sku;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import app.res.id.Styles;

import vip.jpark.app.common.bean.mall.GoodsModel;

/**
 * Bottom sheet listing the goods parameters (goods.propList: one {"name":"value"} object per
 * entry) as name / value rows, with a close button under them.
 */
public class ParamsDialog {

    private final Activity activity;
    private final GoodsModel goods;
    /**
     * Null until the first showParams, then replaced by each new sheet.
     */
    private Dialog dialog;

    public ParamsDialog(Activity activity, GoodsModel goods) {
        this.activity = activity;
        this.goods = goods;
    }

    /**
     * Converts dp to px, rounding half up: 15 dp at density 1.5 is 22.5, which becomes 23.
     */
    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView text(String value, float sizeSp, int color) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        return view;
    }

    private LinearLayout buildContent() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(15), dp(15), dp(15), dp(15));

        TextView title = text("商品参数", 16, 0xFF333333);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        // A null goods or propList leaves only the title and the close button.
        if (goods != null && goods.propList != null) {
            for (JsonElement element : goods.propList) {
                // Null entries and non-object entries, such as a bare string or an array, add no
                // row.
                if (element == null || !element.isJsonObject()) {
                    continue;
                }
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                    JsonElement value = entry.getValue();
                    // JSON null shows as empty, a primitive as its plain text (a string without
                    // quotes, 12 as "12"), and an object or array as its JSON text.
                    String valueText = value == null || value.isJsonNull() ? ""
                            : value.isJsonPrimitive() ? value.getAsString() : value.toString();
                    LinearLayout row = new LinearLayout(activity);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setPadding(0, dp(8), 0, dp(8));
                    // The name column is fixed at 90 dp; the value takes the remaining width by
                    // weight 1 and wraps inside it.
                    row.addView(text(entry.getKey(), 14, 0xFF999999), new LinearLayout.LayoutParams(dp(90), ViewGroup.LayoutParams.WRAP_CONTENT));
                    row.addView(text(valueText, 14, 0xFF333333), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    rows.addView(row);
                }
            }
        }
        // Only the rows scroll; the title and the close button stay outside the ScrollView.
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(rows);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollParams.topMargin = dp(10);
        root.addView(scroll, scrollParams);

        TextView close = text("完成", 15, Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setBackgroundColor(0xFFFF6B6B);
        // Reads the field at click time, when it holds the dialog this content belongs to.
        close.setOnClickListener(v -> dialog.dismiss());
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        closeParams.topMargin = dp(15);
        root.addView(close, closeParams);
        return root;
    }

    /**
     * Builds the sheet from the current parameters each time and shows it at the bottom.
     */
    public void showParams() {
        // A second call while the sheet is already up is ignored, so dialogs do not stack.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Rebuilt on every show, so changes to propList since the last show appear.
        dialog = new Dialog(activity, Styles.BottomDialog);
        dialog.setContentView(buildContent());
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.show();
    }
}
