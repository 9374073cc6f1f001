/*
 * Callback that a CropEntry is given to report crop results and visibility changes.
 */
package vip.jpark.app.baseui.ucrop;

public interface CropResultListener {

    void onCropResult(CropEntry.CropResult result);

    void onVisibilityChanged(boolean isVisible);
}
