/*
 * ImageView with rounded corners whose height follows the drawable's aspect ratio at the width it
 * is given.
 */
package vip.jpark.app.common.share.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

public class RoundedResizableImageView extends RoundedImageView {
    public RoundedResizableImageView(Context context) {
        super(context);
    }

    public RoundedResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height scales by the drawable's intrinsic ratio and rounds up; a 600x400 drawable at
            // width 1080 gives 720. Without a drawable the parent measures normally.
            int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
