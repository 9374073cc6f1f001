/*
 * Mirrors the styleable entries of the shop package's R class as static fields: one int array per
 * declare-styleable group, followed by the index constants of that group's attributes. A custom
 * view passes a group's array to obtainStyledAttributes and reads each attribute from the returned
 * TypedArray at the matching index. An index is only meaningful against the array of its own
 * group, so indices from different groups must not be mixed.
 */
package app.common.res.ids;

import vip.jpark.app.shop.R;

/**
 * Styleable attribute arrays and indices, from R.
 */
public final class StyleableIds {

    /**
     * No instances; the class carries only constants.
     */
    private StyleableIds() {
    }

    /**
     * Attribute array of LoopNoticeView; the four lnv_ indices below are positions inside it.
     */
    public static final int[] LoopNoticeView = R.styleable.LoopNoticeView;
    public static final int LoopNoticeView_lnv_duration = R.styleable.LoopNoticeView_lnv_duration;
    public static final int LoopNoticeView_lnv_interval = R.styleable.LoopNoticeView_lnv_interval;
    public static final int LoopNoticeView_lnv_textColor = R.styleable.LoopNoticeView_lnv_textColor;
    public static final int LoopNoticeView_lnv_textSize = R.styleable.LoopNoticeView_lnv_textSize;
    /**
     * Attribute array of RoundImageView; the eight riv_ indices that follow address entries of
     * this array only.
     */
    public static final int[] RoundImageView = R.styleable.RoundImageView;
    public static final int RoundImageView_riv_borderColor = R.styleable.RoundImageView_riv_borderColor;
    public static final int RoundImageView_riv_borderWidth = R.styleable.RoundImageView_riv_borderWidth;
    public static final int RoundImageView_riv_roundAsCircle = R.styleable.RoundImageView_riv_roundAsCircle;
    public static final int RoundImageView_riv_roundLeftBottom = R.styleable.RoundImageView_riv_roundLeftBottom;
    public static final int RoundImageView_riv_roundLeftTop = R.styleable.RoundImageView_riv_roundLeftTop;
    public static final int RoundImageView_riv_roundRightBottom = R.styleable.RoundImageView_riv_roundRightBottom;
    public static final int RoundImageView_riv_roundRightTop = R.styleable.RoundImageView_riv_roundRightTop;
    public static final int RoundImageView_riv_roundedCornerRadius = R.styleable.RoundImageView_riv_roundedCornerRadius;
    /**
     * Attribute array of Search_View, read with the five Search_View_ indices below.
     */
    public static final int[] Search_View = R.styleable.Search_View;
    public static final int Search_View_searchBlockColor = R.styleable.Search_View_searchBlockColor;
    public static final int Search_View_searchBlockHeight = R.styleable.Search_View_searchBlockHeight;
    public static final int Search_View_textColorSearch = R.styleable.Search_View_textColorSearch;
    public static final int Search_View_textHintSearch = R.styleable.Search_View_textHintSearch;
    public static final int Search_View_textSizeSearch = R.styleable.Search_View_textSizeSearch;
    /**
     * ThroughView declares a single attribute, so its array is read only at
     * ThroughView_image_style.
     */
    public static final int[] ThroughView = R.styleable.ThroughView;
    public static final int ThroughView_image_style = R.styleable.ThroughView_image_style;
    /**
     * Attribute array of mall_flowLayout, paired with its two spacing indices.
     */
    public static final int[] mall_flowLayout = R.styleable.mall_flowLayout;
    public static final int mall_flowLayout_height_space = R.styleable.mall_flowLayout_height_space;
    public static final int mall_flowLayout_width_space = R.styleable.mall_flowLayout_width_space;
}
