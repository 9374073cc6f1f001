/*
 * Collects the source and destination URIs and the aspect ratio into a Bundle that becomes the
 * arguments of a new CropEntry. getOutput reads the destination URI back from a result Intent,
 * using the same key the constructor writes it under.
 */
package vip.jpark.app.baseui.ucrop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropBuilder {

    /**
     * 参数
     */
    private Bundle options;

    public CropBuilder(Uri source, Uri destination) {
        Intent intent = new Intent();
        options = new Bundle();
        options.putParcelable("com.yalantis.ucrop.InputUri", source);
        options.putParcelable("com.yalantis.ucrop.OutputUri", destination);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
    }

    /**
     * Returns this, so calls can be chained before build.
     */
    public CropBuilder setAspectRatio(float x, float y) {
        options.putFloat("com.yalantis.ucrop.AspectRatioX", x);
        options.putFloat("com.yalantis.ucrop.AspectRatioY", y);
        return this;
    }
    public CropEntry build(){
        CropEntry cropEntry = new CropEntry();
        cropEntry.setArguments(options);
        return cropEntry;
    }
}
