/*
 * Dialog that shows a fixed message: login failed because the account allows at most three
 * devices, so contact customer service, followed by a service phone number in a second colour. The
 * user can close it or dial that number. createContentView inflates the layout, binds the views,
 * attaches the click handlers and fills in the text, in that order, because the later steps use
 * the fields that bindViews sets.
 */
package app.res.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.SpannableBuilder;
import vip.jpark.app.common.widget.popup.BaseDialog;

public class ShowTipDialog extends BaseDialog implements View.OnClickListener {
    TextView confirmView;
    ImageView closeView;
    TextView contentView2;
    /**
     * Keeps the constructor argument so onClick can start the dial activity; the other methods use
     * the inherited context field.
     */
    Context context2;

    public ShowTipDialog(Context context) {
        super(context);
        this.context2 = context;
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, LayoutIds.dialog_app_show_tip, null);
        bindViews(view);
        setupClickListeners();
        setupContentText();
        return view;
    }

    @Override
    public void setupViews() {
        setWidthRatio(0.6933333f);
    }

    private void bindViews(View view) {
        confirmView = view.findViewById(ViewIds.confirm);
        closeView = view.findViewById(ViewIds.close);
        contentView2 = view.findViewById(ViewIds.content);
    }

    private void setupClickListeners() {
        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private void setupContentText() {
        SpannableBuilder spannableBuilder = SpannableBuilder.with(contentView2);
        spannableBuilder.append("登录失败，账户只允许最多三个设备登录。若需更换，请联系客服");
        spannableBuilder.setForegroundColor(ContextCompat.getColor(context, ColorIds.t_333333));
        spannableBuilder.append("400-0000-000");
        spannableBuilder.setForegroundColor(ContextCompat.getColor(context, ColorIds.primary));
        spannableBuilder.create();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ViewIds.confirm) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so it needs no call permission. The dialog stays open after dialing.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + "400-0000-000"));
            // Without this flag, starting an activity fails when context2 is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context2.startActivity(intent);
        } else if (id == ViewIds.close) {
            dismiss();
        }
    }
}
