/*
 * Tab title for a pager indicator: a centred TextView whose background and text colour switch
 * between the normal and selected pairs on selection. The getContent* methods report the bounds of
 * the visible text so that the indicator can size itself to it, using the longest line of
 * multi-line titles. The colours and drawables must be set before selection callbacks arrive, or
 * the defaults (0 and null) are applied.
 */
package vip.jpark.app.live.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.DensityUtils;

public class TabTitleView extends LinearLayout implements IMeasurablePagerTitleView {

    /**
     * Computed once, when the class loads, from AppGlobals' context, so that context must exist
     * before the first TabTitleView is created.
     */
    public static final int DEFAULT_PADDING;

    private Drawable normalDrawable;

    private Drawable selectedDrawable;

    protected int selectedColor;

    protected int normalColor;

    private TextView titleView;

    /**
     * size is taken in sp units.
     */
    public void setTextSize(int size){
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public TabTitleView(Context context) {
        super(context);
        setGravity(17);
        this.titleView = new TextView(context);
        // The text is fixed at 24 dp high and at least 64 dp wide, with DEFAULT_PADDING on each
        // side.
        LayoutParams lp = new LayoutParams(-2, DensityUtils.dpToPx(context, 24.0F));
        this.titleView.setMinimumWidth(DensityUtils.dpToPx(context, 64.0F));
        this.titleView.setLayoutParams(lp);
        this.titleView.setGravity(17);
        this.titleView.setPadding(DEFAULT_PADDING, 0, DEFAULT_PADDING, 0);
        this.addView(this.titleView);
    }

    /**
     * Switches to the normal pair; a null normalDrawable clears the background.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        this.titleView.setBackground(this.normalDrawable);
        this.titleView.setTextColor(this.normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        this.titleView.setBackground(this.selectedDrawable);
        this.titleView.setTextColor(this.selectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
    }

    /**
     * The text's bottom is half the font height below the vertical centre of this view. For
     * example, a height of 48 and a font height of 20 give 24 + 10 = 34.
     */
    @Override
    public int getContentBottom() {
        float r = 0f;
        Paint.FontMetrics fontMetrics = this.titleView.getPaint().getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        r = this.getHeight() / 2 + fontHeight / 2.0F;
        return (int) r;
    }

    @Override
    public int getContentLeft() {
        Rect bounds = new Rect();
        String text = "";
        // The longest line is chosen by character count, not by drawn width, and the first of
        // several equal lines wins.
        if (this.titleView.getText().toString().contains("\n")) {
            String[] textArr = this.titleView.getText().toString().split("\\n");
            // Measure the longest line of a multi-line title
            for (String line : textArr) {
                if (line.length() > text.length()) {
                    text = line;
                }
            }
        } else {
            text = this.titleView.getText().toString();
        }

        // An empty title gives a width of 0, so left and right both equal the horizontal centre.
        this.titleView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.width();
        // The text is centred on this view's centre in parent coordinates. For example, left 200,
        // width 100 and text width 40 give 200 + 50 - 20 = 230, and getContentRight gives 270.
        int r = this.getLeft();
        r += this.getWidth() / 2;
        return r -= width / 2;
    }

    @Override
    public int getContentRight() {
        // Same longest-line measurement as getContentLeft, but half the text width is added to the
        // centre instead of subtracted.
        Rect bounds = new Rect();
        String text = "";
        if (this.titleView.getText().toString().contains("\n")) {
            String[] textArr = this.titleView.getText().toString().split("\\n");
            for (String line : textArr) {
                if (line.length() > text.length()) {
                    text = line;
                }
            }
        } else {
            text = this.titleView.getText().toString();
        }

        this.titleView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.width();
        int r = this.getLeft();
        r += this.getWidth() / 2;
        return r += width / 2;
    }

    /**
     * Mirrors getContentBottom: with height 48 and font height 20 it returns 24 - 10 = 14.
     */
    @Override
    public int getContentTop() {
        float fontHeight = 0f;
        Paint.FontMetrics fontMetrics = this.titleView.getPaint().getFontMetrics();
        fontHeight = fontMetrics.bottom - fontMetrics.top;
        return (int) (this.getHeight() / 2 - fontHeight / 2.0F);
    }

    public int getNormalColor() {
        return this.normalColor;
    }

    public Drawable getNormalDrawable() {
        return this.normalDrawable;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    public Drawable getSelectedDrawable() {
        return this.selectedDrawable;
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
    }

    public void setNormalDrawable(Drawable drawable) {
        this.normalDrawable = drawable;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void setSelectedDrawable(Drawable drawable) {
        this.selectedDrawable = drawable;
    }

    public void setText(String text) {
        this.titleView.setText(text);
    }

    static {
        // 5 dp converted with the application context's density.
        DEFAULT_PADDING = DensityUtils.dpToPx(AppGlobals.getContext(), 5.0F);
    }
}
