/*
 * Copies style ids from the shop package's R class into static int constants, one per same-named
 * R.style entry, for use as dialog themes and animations.
 */
package app.res.id;

import vip.jpark.app.shop.R;

/**
 * Style resource ids, from R.
 */
public final class Styles {

    /**
     * Private constructor keeps the class from being instantiated; it holds only constants.
     */
    private Styles() {
    }

    public static final int Animation_Bottom_Dialog = R.style.Animation_Bottom_Dialog;
    public static final int AppDialogStyle = R.style.AppDialogStyle;
    public static final int BottomDialog = R.style.BottomDialog;
    public static final int DialogStyle = R.style.DialogStyle;
    public static final int DownloadDialog = R.style.DownloadDialog;
    public static final int GoodDialog = R.style.GoodDialog;
    public static final int ThroughDialog = R.style.ThroughDialog;
    public static final int loading_dialog_no_shadow = R.style.loading_dialog_no_shadow;
}
