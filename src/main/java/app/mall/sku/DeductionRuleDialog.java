/*
 * Shows a dialog, given a width ratio of 0.75, with a scrollable text view holding the model's
 * deduction rule. The rule markup is parsed into styled text on a background thread and then set
 * on the main thread. Tapping the finish view closes the dialog.
 */
package app.mall.sku;

import android.content.Context;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import html.text.parser.HtmlTextParser;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.bean.user.JMoneyModel;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.widget.popup.BaseDialog;

/**
 * 抵扣规则弹窗
 */
public class DeductionRuleDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Supplies the rule markup; it is read on the worker thread when the parse task runs.
     */
    JMoneyModel moneyModel;

    TextView ruleTv;

    /**
     * Only stores the model; the view and the rule load both start from createContentView.
     */
    public DeductionRuleDialog(Context context, JMoneyModel moneyModel) {
        super(context);
        this.moneyModel = moneyModel;
    }

    // 后台解析规则文本，再回到主线程显示
    private void loadDeductionRule() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                HtmlTextParser util = new HtmlTextParser();
                Spannable spannable = util.parse(moneyModel.jCurrentDeductedRule);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ruleTv is set in createContentView before loadDeductionRule is called,
                        // so it is assigned by the time this runs.
                        ruleTv.setText(spannable);
                    }
                });
            }
        });
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, LayoutIds.dialog_show_j, null);
        view.findViewById(ResourceIds.finishTv).setOnClickListener(this);
        ruleTv = view.findViewById(ResourceIds.tv3);
        // Lets long rule text scroll inside the TextView itself.
        ruleTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        setWidthRatio(0.75f);
        // Must stay after the lookup of ruleTv, since the background task ends by writing into
        // that view.
        loadDeductionRule();
        return view;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
