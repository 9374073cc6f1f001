package vip.jpark.app.common.uitls;

import androidx.core.content.ContextCompat;

/**
 * Resource values read through the application context.
 */
public class ResUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppGlobals.getContext(), colorRes);
    }
}
