package vip.jpark.app.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ResourceIds;

import vip.jpark.app.common.uitls.DensityUtils;

/**
 * The screens' title bar: a back button on the left (it closes the activity unless a left
 * listener is set), the title in the middle, and on the right a text, a second image and an image.
 * The right views stay hidden until they get a picture or a listener; with a listener but no
 * picture the right image shows the navigation-menu icon and the second image the
 * customer-service icon, as it does when only the right layout has a listener. The layout may give
 * the title and the right text as android:title and android:text.
 */
public class EasyTitleBar extends FrameLayout {

    private final LinearLayout leftLayout;
    private final TextView titleView;
    private final LinearLayout rightLayout;
    private final TextView rightText;
    private final ImageView rightTwoImage;
    private final ImageView rightImage;
    private boolean rightImageSet;
    private boolean rightTwoImageSet;

    public EasyTitleBar(Context context) {
        this(context, null);
    }

    public EasyTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int barHeight = DensityUtils.dp2px(context, 44);
        int iconSize = DensityUtils.dp2px(context, 44);
        int iconPadding = DensityUtils.dp2px(context, 12);
        setMinimumHeight(barHeight);
        setBackgroundColor(Color.WHITE);

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView backImage = new ImageView(context);
        backImage.setImageResource(ResourceIds.back);
        backImage.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        leftLayout.addView(backImage, new LinearLayout.LayoutParams(iconSize, iconSize));
        leftLayout.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight,
                Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER);
        titleParams.leftMargin = iconSize * 2;
        titleParams.rightMargin = iconSize * 2;
        addView(titleView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightText = new TextView(context);
        rightText.setTextColor(Color.parseColor("#333333"));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(iconPadding, 0, iconPadding, 0);
        rightText.setVisibility(GONE);
        rightLayout.addView(rightText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight));
        rightTwoImage = new ImageView(context);
        rightTwoImage.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        rightTwoImage.setVisibility(GONE);
        rightLayout.addView(rightTwoImage, new LinearLayout.LayoutParams(iconSize, iconSize));
        rightImage = new ImageView(context);
        rightImage.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        rightImage.setVisibility(GONE);
        rightLayout.addView(rightImage, new LinearLayout.LayoutParams(iconSize, iconSize));
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight,
                Gravity.END | Gravity.CENTER_VERTICAL));

        // the screen's name and the right text's word, given in its layout as android:title and android:text
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.title});
        rightText.setText(a.getText(0));
        titleView.setText(a.getText(1));
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Replaces the default back action.
     */
    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
        // with nothing else on the right, the customer-service icon shows what the right side does
        if (!rightImageSet && !rightTwoImageSet && rightText.getVisibility() != VISIBLE) {
            setRightTwoImage(ResourceIds.ic_customer_service);
        }
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
        rightImageSet = true;
    }

    public void setRightImageClickListener(View.OnClickListener listener) {
        if (!rightImageSet) {
            setRightImageResource(ResourceIds.ic_through);
        }
        rightImage.setOnClickListener(listener);
    }

    public void setRightTwoImage(int resId) {
        rightTwoImage.setImageResource(resId);
        rightTwoImage.setVisibility(VISIBLE);
        rightTwoImageSet = true;
    }

    public void setRightTwoImageClickListener(View.OnClickListener listener) {
        if (!rightTwoImageSet) {
            setRightTwoImage(ResourceIds.ic_customer_service);
        }
        rightTwoImage.setOnClickListener(listener);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
