/*
 * Builds a filled rounded-rectangle background whose 1px border and fill share one colour, with a
 * fixed 45px corner radius.
 */
package vip.jpark.app.common.uitls;

import android.graphics.drawable.GradientDrawable;

public class DrawableFactory {

    public static GradientDrawable createRoundDrawable(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setStroke(1, color);
        gd.setCornerRadius(45);
        return gd;
    }
}
