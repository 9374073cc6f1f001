/*
 * Copies dimension ids from the shop package's R class into static int constants, one per
 * same-named R.dimen entry; the class holds nothing else.
 */
package app.base.lib.res;

import vip.jpark.app.shop.R;

/**
 * Dimension resource ids, from R.
 */
public final class DimenRes {

    /**
     * Private constructor keeps the holder from being instantiated; all its members are static.
     */
    private DimenRes() {
    }

    public static final int app_dp_1 = R.dimen.app_dp_1;
    public static final int app_dp_10 = R.dimen.app_dp_10;
    public static final int app_dp_12 = R.dimen.app_dp_12;
    public static final int app_dp_14 = R.dimen.app_dp_14;
    public static final int app_dp_15 = R.dimen.app_dp_15;
    public static final int app_dp_4 = R.dimen.app_dp_4;
    public static final int app_dp_5 = R.dimen.app_dp_5;
    public static final int app_dp_50 = R.dimen.app_dp_50;
    public static final int app_dp_8 = R.dimen.app_dp_8;
}
