/*
 * Shows a bottom-anchored dialog with a close button and two share buttons, and forwards each
 * share tap to a ShareDialogListener set through setListener.
 */
package app.share.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.res.id.Styles;

public class ShareDialog extends AppCompatDialog implements View.OnClickListener {

    private ShareDialogListener listener;

    public ShareDialog(Context context) {
        super(context,
                Styles.BottomDialog);
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_dialog_share_activity, null);
        view.findViewById(ViewIds.closeIv).setOnClickListener(this);
        view.findViewById(ViewIds.shareWx).setOnClickListener(this);
        view.findViewById(ViewIds.shareFriend).setOnClickListener(this);
        setContentView(view);
        // The gravity, width and height are written into the parameter object the window returns;
        // a null window leaves the defaults in place.
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            params.gravity = Gravity.BOTTOM; // 紧贴底部
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }


    public void setListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Close dismisses the dialog. Either share button calls the listener without dismissing and
     * without a null check, so setListener must be called before the dialog is shown.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.closeIv) {
            this.dismiss();
        } else if (v.getId() == ViewIds.shareWx) {
            listener.onWeChatShare();
        } else if (v.getId() == ViewIds.shareFriend) {
            listener.onFriendShare();
        }
    }


    /**
     * Implemented by the caller to carry out the actual sharing; neither method gets any data from
     * the dialog.
     */
    public interface ShareDialogListener {
        void onWeChatShare();
        void onFriendShare();
    }
}
