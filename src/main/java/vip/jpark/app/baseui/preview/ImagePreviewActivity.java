/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launch extras, with a
 * "current/total" indicator and a download button that saves the image on screen. initView reads
 * the "list" and "start" extras into imageUrls and currentIndex, and the page listener keeps
 * currentIndex in step with the visible page. The download button, the long-press save dialog and
 * the permission callback each start an ImageDownloadTask on imageUrls.get(currentIndex). That
 * task streams the file on a background thread and reports to progressView through
 * showProgressStart, showProgress and onDownloadComplete, from "0%" up to "100%".
 */
package vip.jpark.app.baseui.preview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

import app.resource.ViewIds;
import app.resource.LayoutIds;
import app.res2.DrawableIds;
import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.DefaultApiClient;
import vip.jpark.app.common.dialog.DownloadDialog;
import vip.jpark.app.common.uitls.DownloadFileUtils;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.ToastUtils;

public  final class ImagePreviewActivity extends BaseMvpActivity implements View.OnClickListener {
    TextView titleView;
    ImageView closeView;
    ViewPager viewPager;
    TextView progressView;
    View downloadView;
    /**
     * Index into imageUrls of the page on screen. Every download reads it, so it has to be updated
     * on each page change.
     */
    private int currentIndex;
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Created on the first long press and reused after that, so its save listener is attached only
     * once.
     */
    private DownloadDialog saveDialog;


    /**
     * Packs the URLs under "list" and the first page under "start", which are the two keys
     * initView reads back.
     */
    public static void start(Context context, ArrayList<String> imageUrls, int pos) {
        Intent starter = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", imageUrls);
        bundle.putInt("start", pos);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    /**
     * The cast requires the caller to pass an ArrayList. Any other List implementation throws
     * ClassCastException here.
     */
    public static void start(Context context, List<String> imageUrls, int pos) {
        Intent starter = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", (ArrayList<String>) imageUrls);
        bundle.putInt("start", pos);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }


    private void showProgress(Integer progress) {
        // Formats 42 as "42%". The percent sign is passed as an argument so that it isn't read as
        // a format specifier.
        progressView.setText(String.format("%d%s", progress, "%"));
    }


    /**
     * Runs on the main thread from onPostExecute. A null file means the download threw or the
     * response was unsuccessful or empty.
     */
    private void onDownloadComplete(File file) {
        progressView.setVisibility(View.INVISIBLE);
        progressView.setText("100%");
        if (file == null) {
            ToastUtils.showToast("");
        } else {
            ToastUtils.dismissToast();
            // 刷新图库
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        }
    }


    /**
     * Builds the title from the 1-based page number followed by a smaller, translucent "/total".
     * For position 2 of 5 images it shows "3" and then "/5".
     */
    private void updateIndicator(int position) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString curIdx = new SpannableString(String.valueOf(position + 1));
        builder.append(curIdx);
        SpannableString total = new SpannableString(String.format("/%d", imageUrls.size()));
        // The spans cover only the "/total" part, so the current number keeps the TextView's own
        // color and size.
        total.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")), 0, total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 0.75f draws "/total" at three quarters of the normal text size.
        total.setSpan(new RelativeSizeSpan(0.75f), 0, total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(total);
        titleView.setText(builder);
    }

    /**
     * The class is static and holds the activity only through a WeakReference, so a running
     * download does not keep a closed activity in memory. Each callback drops its work once the
     * activity has been collected.
     */
    static class ImageDownloadTask extends AsyncTask<String, Integer, File> {

        WeakReference<ImagePreviewActivity> activityWeakReference;


        ImageDownloadTask(ImagePreviewActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected File doInBackground(String... urls) {
            // Only urls[0] is downloaded. With no argument the task returns null, which
            // onDownloadComplete treats as a failure.
            if (urls.length == 0)
                return null;

            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            File tempFile = null;
            try {
                String imageUrl = urls[0];
                // This is a blocking Retrofit call, which is allowed here because doInBackground
                // runs off the main thread.
                Response<ResponseBody> execute = DefaultApiClient.getInstance().apiService().download(imageUrl).execute();
                ResponseBody body = execute.body();
                // An unsuccessful response or an empty body skips the copy and leaves tempFile
                // null as the failure result.
                if (execute.isSuccessful() && body != null) {
                    long total = body.contentLength();
                    InputStream inputStream = body.byteStream();
                    bis = new BufferedInputStream(inputStream);
                    tempFile = DownloadFileUtils.createFile();
                    bos = new BufferedOutputStream(new FileOutputStream(tempFile));
                    long process = 0;
                    // Reads in 40 KB chunks. Each pass writes exactly the bytes that were read,
                    // because the last chunk is usually shorter.
                    byte[] bytes = new byte[1024 * 40];
                    int read;
                    while ((read = bis.read(bytes)) != -1) {
                        bos.write(bytes, 0, read);
                        process += read;
                        if (activityWeakReference.get() != null) {
                            // Converts to float before dividing. After 20480 of 81920 bytes,
                            // 20480/81920 = 0.25, and times 100 that gives 25.
                            final int percent = (int) ((process * 1.0f / total) * 100);
                            // Calls onProgressUpdate directly on the UI thread through the
                            // activity instead of using publishProgress. The update is skipped if
                            // the activity has already been collected.
                            activityWeakReference.get().runOnUiThread(() -> onProgressUpdate(percent));
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy deletes the partial file and returns null, so onDownloadComplete
                // never receives a truncated image.
                if (tempFile != null) tempFile.delete();
                tempFile = null;
            } finally {
                // Each stream is closed in its own try, so a failure while closing the input still
                // lets the output be closed.
                try {
                    if (bis != null) bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    if (bos != null) bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return tempFile;
        }

        @Override
        protected void onPostExecute(File file) {
            // Like the other callbacks, this runs on the main thread and returns quietly if the
            // activity is gone.
            ImagePreviewActivity activity = activityWeakReference.get();
            if (activity == null)
                return;
            activity.onDownloadComplete(file);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            ImagePreviewActivity activity = activityWeakReference.get();
            if (activity == null)
                return;
            activity.showProgress(values[0]);
        }

        @Override
        protected void onPreExecute() {
            ImagePreviewActivity activity = activityWeakReference.get();
            if (activity == null) return;
            activity.showProgressStart();
        }
    }

    /**
     * Called from onPreExecute, so the view shows "0%" before any bytes arrive.
     */
    private void showProgressStart() {
        progressView.setVisibility(View.VISIBLE);
        progressView.setText("0%");
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_image_preview;
    }

    @Override
    public void initView() {
        titleView = findViewById(ViewIds.titleTv);
        closeView = findViewById(ViewIds.closeIv);
        viewPager = findViewById(ViewIds.viewPager);
        progressView = findViewById(ViewIds.progressTv);
        downloadView = findViewById(ViewIds.downloadIv);
        closeView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        initStatusBar(true, "#00000000");
        ScreenUtils2.addStatusBarMargin(this, closeView);

        // Missing extras leave imageUrls empty and currentIndex at 0. A null "list" is treated the
        // same way as an empty one.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            ArrayList<String> imagePaths = arguments.getStringArrayList("list");
            if (imagePaths != null) {
                imageUrls.addAll(imagePaths);
            }
            currentIndex = arguments.getInt("start", 0);
        }

        viewPager.setAdapter(new ImagePagerAdapter());
        // The listener is registered before setCurrentItem, so moving from page 0 to the start
        // page fires onPageSelected. That updates both currentIndex and the indicator.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentIndex = i;
                updateIndicator(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Draws the indicator for page 0 first. If the start page is different, onPageSelected
        // corrects it.
        updateIndicator(0);

        viewPager.setCurrentItem(currentIndex);

        // With zero or one image the "n/total" title is hidden.
        if (imageUrls.size() <= 1) {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIds.closeIv) {
            finish();
        } else if (viewId == ViewIds.downloadIv) {
            // Saving the file needs WRITE_EXTERNAL_STORAGE. Without it the permission is requested
            // with request code 0, and the download starts from onRequestPermissionsResult once it
            // is granted.
            boolean isAllow = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
            if (isAllow) {
                new ImageDownloadTask(this).execute(imageUrls.get(currentIndex));
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 0);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches request code 0 from onClick. Only one permission is requested, so only
        // grantResults[0] is checked, and a denial does nothing.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new ImageDownloadTask(this).execute(imageUrls.get(currentIndex));
        }
    }

    /**
     * Shown on a long press of an image. Its save button reads currentIndex at click time, so it
     * saves whichever page is visible then.
     */
    private void showSaveDialog() {
        if (saveDialog == null) {
            saveDialog = new DownloadDialog(this);
            saveDialog.setOnSaveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ImageDownloadTask(ImagePreviewActivity.this).execute(imageUrls.get(currentIndex));
                }
            });
        }
        saveDialog.show();
    }

    class ImagePagerAdapter extends PagerAdapter {
        /**
         * One RequestOptions object is shared by every page. It shows the placeholder while
         * loading and again if the load fails.
         */
        RequestOptions options = new RequestOptions()
                .error(DrawableIds.ic_app_placeholder)
                .placeholder(DrawableIds.ic_app_placeholder);

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View root = LayoutInflater.from(context).inflate(LayoutIds.layout_image_preview, container, false);
            ImageView imageView = root.findViewById(ViewIds.iv);
            // The cast requires context to be an Activity.
            Glide.with((Activity) context)
                    .asBitmap()
                    .load(imageUrls.get(position))
                    .apply(options)
                    .into(imageView);
            container.addView(root);
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog();
                    return true;
                }
            });
            return root;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view pairs with the addView in instantiateItem, so each page view is
            // added to and removed from the container once.
            container.removeView((View) object);
        }
    }
}
