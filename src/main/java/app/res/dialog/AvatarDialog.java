/*
 * Bottom dialog that offers three choices: take a photo, pick a photo, or cancel. One click
 * handler serves all three, closes the dialog and then reports the choice to an optional listener.
 */
package app.res.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.widget.popup.BottomDialog;

public class AvatarDialog extends BottomDialog implements View.OnClickListener {

    /**
     * Stays null until setListener is called; clicks then only dismiss the dialog.
     */
    private AvatarDialogListener listener;

    public AvatarDialog(Activity context) {
        super(context);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.avatar_dialog, null);
        view.findViewById(ViewIds.tvTakePhoto).setOnClickListener(this);
        view.findViewById(ViewIds.tvSelectPhoto).setOnClickListener(this);
        view.findViewById(ViewIds.tvCancel).setOnClickListener(this);

        setWidthRatio(0.95f);
        return view;
    }

    public void setListener(AvatarDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // In every branch dismiss() runs before the callback, so whatever the listener opens next
        // appears after this dialog is gone.
        if (viewId == ViewIds.tvTakePhoto) {
            dismiss();
            if (listener != null) {
                listener.onTakePhoto();
            }
        } else if (viewId == ViewIds.tvSelectPhoto) {
            dismiss();
            if (listener != null) {
                listener.onSelectPhoto();
            }
        } else if (viewId == ViewIds.tvCancel) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public interface AvatarDialogListener {
        void onSelectPhoto();

        void onCancel();

        void onTakePhoto();
    }
}
