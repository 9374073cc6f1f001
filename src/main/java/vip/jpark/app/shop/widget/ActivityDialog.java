/*
 * Shows a list of activity images one at a time in a centered, fixed-width dialog. showActivities
 * stores the list, styles the window, shows the dialog and loads the entry at currentIndex. Each
 * tap on the close button, or on an image that has a path, moves to the next entry, and the tap on
 * the last entry dismisses the dialog. An image tap also opens that entry's target through
 * UrlNavigator before advancing.
 */
package vip.jpark.app.shop.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.List;

import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UrlNavigator;
import vip.jpark.app.shop.R;
import vip.jpark.app.shop.home.data.ActivityModel;

/**
 * 显示活动的diaog
 */
public class ActivityDialog extends Dialog implements View.OnClickListener {

    /**
     * Passed to UrlNavigator.navigate when an image is tapped.
     */
    Activity activity;
    ImageView closeButton;
    ImageView imageView;
    List<ActivityModel> activities;
    /**
     * Position in activities of the entry on screen; it starts at 0 and is only ever incremented.
     */
    int currentIndex = 0;

    public ActivityDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_activity);
        // Touches outside the window do not close the dialog, so it ends through onClick after the
        // last entry.
        setCanceledOnTouchOutside(false);
        closeButton = findViewById(R.id.closeIv);
        imageView = findViewById(R.id.image);
        closeButton.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    /**
     * Needs activities to be set and currentIndex to be within its bounds; an empty list fails
     * here on the first call from showActivities.
     */
    public void loadCurrentImage() {
        GlideImageLoader.loadAppImage(getContext(), activities.get(currentIndex).imgUrl, imageView);
    }

    public void showActivities(List<ActivityModel> activities) {
        Window window = this.getWindow();
        // Without a window the list is not stored and the dialog is not shown.
        if (window == null) {
            return;
        }
        this.activities = activities;
        // A transparent window background, so only the layout's own content is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.style_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width comes from a dimension resource converted to pixels, and the height follows
        // the content.
        params.width = getContext().getResources().getDimensionPixelOffset(R.dimen.app_dp_300);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //显示diag
        this.show();
        // Loads the entry at currentIndex, which is 0 on a freshly built dialog.
        loadCurrentImage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeIv: {
                // With three entries, closing at index 0 and 1 advances to the next image, and
                // closing at index 2 dismisses.
                if (currentIndex < activities.size() - 1) {
                    currentIndex++;
                    loadCurrentImage();
                } else {
                    dismiss();
                }
                break;
            }
            case R.id.image: {
                // An entry with an empty path ignores the tap: there is no navigation and the
                // index does not advance.
                if (!StringUtils.isNotEmpty(activities.get(currentIndex).path)) {
                    return;
                }
                // Navigates with the current entry's fields, then advances or dismisses the same
                // way the close button does.
                UrlNavigator.navigate(activities.get(currentIndex).androidPath, activity, activities.get(currentIndex).appConfig, activities.get(currentIndex).originalId);
                if (currentIndex < activities.size() - 1) {
                    currentIndex++;
                    loadCurrentImage();
                } else {
                    dismiss();
                }
                break;
            }
        }
    }
}
