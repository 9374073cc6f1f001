/*
 * The input uri, output uri and aspect ratio come from argument keys named after uCrop. The
 * rotation field is read by loadRotated, which decodes the input anew for both the preview and the
 * crop. The listener gets visibility changes and crop results, and results are dropped when no
 * listener is set. cropAndSave needs the fragment attached, because requireContext throws
 * otherwise; that exception also becomes the error result.
 */
package vip.jpark.app.baseui.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * One crop page. Its arguments (see CropBuilder) give the input and output uris and the aspect
 * ratio. It shows the image with the rotation applied so far; cropAndSave cuts the largest
 * centred area of that ratio, writes it to the output uri as JPEG and reports a CropResult:
 * RESULT_OK with the output uri, or 96 with the error.
 */
public class CropEntry extends Fragment {

    /**
     * A crop outcome: the result code and the data intent, as an activity result would carry.
     */
    public static class CropResult {
        public int resultCode;
        public Intent resultData;

        public CropResult(int resultCode, Intent resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }
    }

    /**
     * Used as the result code on failure, in place of RESULT_OK.
     */
    private static final int RESULT_ERROR = 96;

    private CropResultListener cropResultListener;
    private ImageView imageView;
    /**
     * Degrees; starts at 0, which means the image is shown and cropped as decoded.
     */
    private int rotation;

    public void setCropResultListener(CropResultListener listener) {
        this.cropResultListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With no arguments the view stays empty.
        showImage();
        return imageView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pagers report each page's visibility this way, and every change is passed on.
        if (cropResultListener != null) {
            cropResultListener.onVisibilityChanged(isVisibleToUser);
        }
    }

    /**
     * Adds the angle (in degrees) to the rotation applied before cropping.
     */
    public void rotateByAngle(int angle) {
        // The modulo keeps the value between -359 and 359. 270 + 90 gives 0, back to no rotation;
        // 0 - 90 gives -90, which Matrix turns the other way.
        rotation = (rotation + angle) % 360;
        // Each rotation decodes the input again for the preview.
        showImage();
    }

    public void cropAndSave() {
        Bundle args = getArguments();
        // Without arguments both uris are null, which ends in the error result; the ratio falls
        // back to 1:1.
        Uri input = args == null ? null : (Uri) args.getParcelable("com.yalantis.ucrop.InputUri");
        Uri output = args == null ? null : (Uri) args.getParcelable("com.yalantis.ucrop.OutputUri");
        float ratioX = args == null ? 1f : args.getFloat("com.yalantis.ucrop.AspectRatioX", 1f);
        float ratioY = args == null ? 1f : args.getFloat("com.yalantis.ucrop.AspectRatioY", 1f);
        Intent data = new Intent();
        try {
            Bitmap source = loadRotated(input);
            if (source == null || output == null) {
                throw new IllegalStateException("no image to crop");
            }
            int width = source.getWidth();
            int height = source.getHeight();
            int cropWidth = width;
            // Full width is tried first. For 4000x3000 at 16:9 the height is 4000*9/16 = 2250,
            // which fits, so the crop is 4000x2250. At 1:1 the height 4000 is too tall, so the
            // crop becomes 3000x3000.
            int cropHeight = Math.round(width * ratioY / ratioX);
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = Math.round(height * ratioX / ratioY);
            }
            // Half the leftover on each axis centres the area: the 3000x3000 crop of 4000x3000
            // starts at (500, 0).
            Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            OutputStream out = requireContext().getContentResolver().openOutputStream(output);
            try {
                // Always JPEG at quality 90, whatever the output uri's name says.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                if (out != null) {
                    out.close();
                }
            }
            data.putExtra("com.yalantis.ucrop.OutputUri", output);
            data.putExtra("com.yalantis.ucrop.ImageWidth", cropWidth);
            data.putExtra("com.yalantis.ucrop.ImageHeight", cropHeight);
            deliver(new CropResult(Activity.RESULT_OK, data));
        } catch (Exception e) {
            data.putExtra("com.yalantis.ucrop.Error", e);
            deliver(new CropResult(RESULT_ERROR, data));
        }
    }

    private void deliver(CropResult result) {
        if (cropResultListener != null) {
            cropResultListener.onCropResult(result);
        }
    }

    private void showImage() {
        if (imageView == null || getArguments() == null) {
            return;
        }
        try {
            imageView.setImageBitmap(loadRotated((Uri) getArguments().getParcelable("com.yalantis.ucrop.InputUri")));
        } catch (Exception e) {
            // Preview failures are only logged; the view keeps its previous picture.
            e.printStackTrace();
        }
    }

    private Bitmap loadRotated(Uri input) throws Exception {
        if (input == null) {
            return null;
        }
        InputStream in = requireContext().getContentResolver().openInputStream(input);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        // A stream that cannot be decoded gives null, which cropAndSave turns into the error
        // result.
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // After a 90 or 270 degree turn width and height swap, so the crop works on the rotated
        // size.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
