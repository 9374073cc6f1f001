/*
 * Decodes an image file at reduced resolution so that its pixel count stays near a limit.
 * decodeSampledBitmap first reads only the bounds and passes them to computeSampleSize.
 * computeSampleSize rounds the raw factor from calculateInSampleSize, and the pixels are then
 * decoded with that factor from the same file descriptor. One lazily created instance is shared.
 */
package vip.jpark.app.common.uitls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapSampler {
    private static BitmapSampler instance;

    private BitmapSampler() {
    }

    public static BitmapSampler getInstance() {
        if (instance == null)
            instance = new BitmapSampler();
        return instance;
    }

    private int computeSampleSize(BitmapFactory.Options options,
                                  int minSideLength, int maxNumOfPixels) {

        int initialSize = calculateInSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        // Raw factors up to 8 round up to a power of two, so 3 becomes 4; larger factors round up
        // to a multiple of 8, so 9 becomes 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int minSideLength, int maxNumOfPixels) {
        int w = options.outWidth;
        int h = options.outHeight;

        // This is the smallest factor that keeps w*h/factor² within the limit. For example,
        // 4000x3000 with a limit of 1,000,000 gives sqrt(12) ≈ 3.46, rounded up to 4; -1 means no
        // limit.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt((double) w * (double) h / (double) maxNumOfPixels));

        double x = (double) w / (double) minSideLength;
        double y = (double) h / (double) minSideLength;
        // A value of -1 turns off the side check, and 128 then only serves the overlap test below.
        int upperBound = minSideLength == -1 ? 128 :
                (int) Math.min(Math.floor(x), Math.floor(y));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public Bitmap decodeSampledBitmap(int maxNumOfPixels, File file) {
        FileInputStream input = null;
        // A missing file returns null before any decoding.
        try {
            input = new FileInputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFileDescriptor(input.getFD(), null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // minSideLength is always -1 here, so only the pixel limit decides the factor.
        options.inSampleSize = computeSampleSize(options, -1, maxNumOfPixels);
        options.inJustDecodeBounds = false;

        Bitmap sampledBitmap = null;
        try {
            sampledBitmap = BitmapFactory.decodeFileDescriptor(input.getFD(), new Rect(), options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sampledBitmap;
    }
}
