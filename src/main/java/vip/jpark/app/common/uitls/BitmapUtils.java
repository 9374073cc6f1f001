package vip.jpark.app.common.uitls;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import vip.jpark.app.common.widget.CommonDialog;

/**
 * 图片工具
 * Turns views and drawables into bitmaps and bitmaps into bytes for share thumbnails, and saves
 * bitmaps.
 */
public class BitmapUtils {

    /**
     * Draws the view at its current size on a white background. A view that was never laid out
     * is measured and laid out at its wanted size first.
     */
    public static Bitmap captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            width = Math.max(view.getMeasuredWidth(), 1);
            height = Math.max(view.getMeasuredHeight(), 1);
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap createBitmapFromView(View view) {
        return captureView(view);
    }

    public static Bitmap viewToBitmap(View view) {
        return captureView(view);
    }

    /**
     * A new bitmap the caller owns and may recycle: a BitmapDrawable's bitmap is copied; any other
     * drawable is drawn at its intrinsic size (1x1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap own = ((BitmapDrawable) drawable).getBitmap();
            return own.copy(own.getConfig(), false);
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * PNG bytes of the bitmap; with needRecycle the bitmap is recycled afterwards.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }


    /**
     * Writes a quality-100 JPEG into Pictures/jpark, named after the current time in milliseconds.
     * The File is returned even if writing failed, so it may be missing or partial.
     */
    public static File saveBitmapToFile(Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jpark");
        if (!appDir.exists()) {
            // mkdir creates only the last folder, so this fails if the Pictures folder itself does
            // not exist.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole JPEG is built in memory first and then copied out in 100 KB chunks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            int len = 0;
            byte[] buffer = new byte[100 * 1024];
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    @SuppressLint("CheckResult")
    public static void saveWithPermission(
            Activity activity, Bitmap bitmap, SaveCallback callback) {
        new RxPermissions((FragmentActivity) activity)
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // One result per permission is emitted; saving needs only the write one.
                .filter(permission -> Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name))
                .subscribe(permission -> {
                    if (permission.granted) {
                        // With a null callback nothing is saved, even when permission is granted.
                        if (callback != null) {
                            saveToMediaStore(activity, bitmap, callback);
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 放弃了权限的赋予
                        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
                        builder.setCancelable(false)
                                .setTitle("提示")
                                .setMessage("拒绝赋予权限将会使该功能无法正常使用,您确定要拒绝吗？")
                                .setNegativeButton("取消", btnView -> {
                                    // Cancel calls this method again to re-request permission, so
                                    // the dialog can repeat until permission is granted or the
                                    // user confirms.
                                    saveWithPermission(activity, bitmap, callback);
                                })
                                .setPositiveButton("确定", btnView -> {
                                    if (callback != null) {
                                        callback.onFail();
                                    }
                                })
                                .show();
                    } else {
                        // This branch only tells the user to enable the permission in settings and
                        // reports failure. No settings page is opened here.
                        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
                        builder.setCancelable(false)
                                .setTitle("提示")
                                .setMessage("需前往设置页面开启权限")
                                .setPositiveButton("确定", btnView -> {
                                    if (callback != null) {
                                        callback.onFail();
                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * Inserts a new MediaStore image row named after the current time in milliseconds, then writes
     * a quality-100 JPEG into it. A given callback is told about success or failure.
     */
    public static void saveToMediaStore(Context context, Bitmap bitmap, SaveCallback callback) {
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jpark");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            // Any exception from opening, compressing or closing lands in the catch below and is
            // reported through onFail.
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    /**
     * Saves with a null callback, so the caller gets no signal of success or failure.
     */
    public static void saveImageFromUrl(Context context, String url) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveToMediaStore(context, resource, null);
                    }
                });
    }


    /**
     * Copies in 1 KB chunks. Errors are only printed, so a failed copy can leave dest empty or
     * partial without telling the caller.
     */
    public static void copyFile(File source, File dest) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(source);
            fos = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * onFail covers both a refused permission and a failed write.
     */
    public interface SaveCallback {
        void onSuccess();

        void onFail();
    }

}
