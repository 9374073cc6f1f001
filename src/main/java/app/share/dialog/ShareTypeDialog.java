/*
 * Shows a bottom dialog that offers three share options and a close button, and forwards the
 * chosen option to a ShareTypeListener. Callers can hide the friend option or the local option
 * before showing the dialog.
 */
package app.share.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.res.id.Styles;

public class ShareTypeDialog extends AppCompatDialog implements View.OnClickListener {

    private ShareTypeListener listener;
    TextView localButton;
    TextView friendButton;

    public ShareTypeDialog(Context context) {
        super(context,
                Styles.BottomDialog);
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_dialog_select_type, null);
        view.findViewById(ViewIds.closeIv).setOnClickListener(this);
        view.findViewById(ViewIds.shareWx).setOnClickListener(this);
        view.findViewById(ViewIds.shareFriend).setOnClickListener(this);
        // localButton gets its click listener after this lookup. friendButton is the same
        // shareFriend view whose listener was set above, and it is kept here so it can be hidden.
        localButton = view.findViewById(ViewIds.shareLocal);
        friendButton = view.findViewById(ViewIds.shareFriend);
        localButton.setOnClickListener(this);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            params.gravity = Gravity.BOTTOM; // 紧贴底部
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }


    public void setListener(ShareTypeListener listener) {
        this.listener = listener;
    }

    /**
     * GONE removes the button from the layout, so the remaining options close up; nothing in this
     * class shows it again.
     */
    public void hideFriendButton() {
        friendButton.setVisibility(View.GONE);
    }

    public void hideLocalButton() {
        localButton.setVisibility(View.GONE);
    }

    /**
     * Dispatch is by view id. Share taps leave the dialog open and call the listener directly, so
     * setListener must be called first.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.closeIv) {
            this.dismiss();
        } else if (v.getId() == ViewIds.shareWx) {
            listener.onWeChatShare();
        } else if (v.getId() == ViewIds.shareFriend) {
            listener.onFriendShare();
        } else if (v.getId() == ViewIds.shareLocal) {
            listener.onLocalShare();
        }
    }


    /**
     * The callbacks carry no data; the receiver decides what each kind of share does.
     */
    public interface ShareTypeListener {
        /**
         * 分享到微信
         */
        void onWeChatShare();

        /**
         * 分享到朋友圈
         */
        void onFriendShare();

        /**
         * 本地分享
         */
        void onLocalShare();
    }
}
