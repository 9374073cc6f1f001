/*
 * A full-width dialog at the bottom of the screen with a cancel action and a save action. Cancel
 * only closes the dialog. Save closes it and then forwards the tap to the caller's listener.
 */
package vip.jpark.app.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.res.id.Styles;

/**
 * 下载弹窗
 */
public final class DownloadDialog extends Dialog {

    /**
     * Kept so setOnSaveClickListener can attach a handler after construction.
     */
    private TextView saveTextView;

    public DownloadDialog(Context context) {
        super(context, Styles.DownloadDialog);

        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_download_dialog, null);

        saveTextView = (TextView) view.findViewById(ViewIds.saveTv);
        view.findViewById(ViewIds.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setContentView(view);

        // Changes the window's layout attributes before the dialog is shown. It sits at the
        // bottom, spans the full width and is as tall as its content.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Replaces any earlier save handler. A null listener still makes save close the dialog.
     */
    public void setOnSaveClickListener(final View.OnClickListener clickListener) {
        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the caller's handler runs, which receives the save
                // view.
                dismiss();

                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

}
