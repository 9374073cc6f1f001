/*
 * Shows one image, loaded by Glide from a URL in the fragment arguments, and lets the user save it
 * to device storage. A tap on the image posts a PreviewClickEvent on the default EventBus. A tap
 * on the download button runs ImageDownloadTask if write-storage permission is granted; otherwise
 * it requests the permission, and onRequestPermissionsResult starts the same task. The task holds
 * the fragment only through a weak reference and streams the response body to a file on a
 * background thread. It reports start, progress and completion through the fragment's private
 * helpers, which update the progress text and ask the media scanner to index the saved file.
 */
package vip.jpark.app.mall.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.shared.core.common.net.api.ApiClient;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;
import vip.jpark.app.baseui.preview.event.PreviewClickEvent;

import vip.jpark.app.common.uitls.DownloadFileUtils;
import vip.jpark.app.common.uitls.InputMethodLeakFixer;
import vip.jpark.app.common.uitls.ToastUtils;

public class ImagePreviewFragment extends BaseMvpFragment {

    ImageView previewImage;
    TextView progressText;
    private ImageView downloadButton;
    /**
     * Empty string when the argument is missing; the Glide load is skipped then, but the download
     * button still passes this value to the task.
     */
    private String imageUrl;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_image_preview;
    }

    @Override
    public void initView() {
        previewImage = rootView.findViewById(ResourceIds.iv);
        downloadButton = rootView.findViewById(ResourceIds.downloadIv);
        progressText = rootView.findViewById(ResourceIds.progressTv);
        imageUrl = getArguments().getString("IMAGE_URL", "");
        if (!TextUtils.isEmpty(imageUrl))
            Glide.with(this).load(imageUrl).into(previewImage);
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PreviewClickEvent());
            }
        });
        downloadButton.setOnClickListener(view -> {
            boolean hasStoragePermission = (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            if (hasStoragePermission) {
                ImageDownloadTask task = new ImageDownloadTask(this);
                task.execute(imageUrl);
            } else {
                // Request code 0 is the one onRequestPermissionsResult checks before starting the
                // download.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        });

    }

    @Override
    public void onDestroy() {
        InputMethodLeakFixer.fix(getContext());
        super.onDestroy();
    }

    private void showProgressStart() {
        progressText.setVisibility(View.VISIBLE);
        progressText.setText("0%");
    }

    /**
     * Runs on the UI thread from onPostExecute. A null file means the request failed, returned no
     * body or hit an IOException. Otherwise the file path is broadcast with
     * ACTION_MEDIA_SCANNER_SCAN_FILE so the new image gets indexed.
     */
    private void onDownloadFinished(File file) {
        progressText.setVisibility(View.INVISIBLE);
        progressText.setText("100%");
        if (file == null) {
            ToastUtils.show("");
        } else {
            ToastUtils.showSaved();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 equals PackageManager.PERMISSION_GRANTED, and only the first result is checked because
        // only one permission is requested.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == 0) {
            ImageDownloadTask task = new ImageDownloadTask(this);
            task.execute(imageUrl);
        }
    }

    private void updateProgress(Integer progress) {
        progressText.setText(String.format("", progress, "%"));
    }

    /**
     * The IMAGE_URL key must match the one initView reads.
     */
    public static ImagePreviewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("IMAGE_URL", url);
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A static nested class holds no implicit reference to the fragment; every callback re-reads
     * the weak reference and does nothing once the fragment has been collected.
     */
    static class ImageDownloadTask extends AsyncTask<String, Integer, File> {
        WeakReference<ImagePreviewFragment> activityRef;

        ImageDownloadTask(ImagePreviewFragment f) {
            activityRef = new WeakReference<>(f);
        }

        /**
         * Only urls[0] is used. The Retrofit call runs synchronously with execute(), and the body
         * is copied in 40 KB (40960-byte) chunks into a file from DownloadFileUtils.createFile.
         * The result is that file, or null on an unsuccessful response, a missing body or an
         * IOException.
         */
        @Override
        protected File doInBackground(String... urls) {
            if (urls.length == 0) {
                return null;
            }
            File ret = null;
            BufferedInputStream in = null;
            BufferedOutputStream out = null;
            try {
                retrofit2.Response<ResponseBody> bodyResponse = ApiClient.getInstance().apiService().download(urls[0]).execute();
                ResponseBody body = bodyResponse.body();
                if (!bodyResponse.isSuccessful() || body == null) {
                    return null;
                }
                long contentLength = body.contentLength();
                in = new BufferedInputStream(body.byteStream());
                ret = DownloadFileUtils.createFile();
                out = new BufferedOutputStream(new FileOutputStream(ret));
                byte[] data = new byte[1024 * 40];
                long total = 0;
                int count;
                while ((count = in.read(data)) != -1) {
                    out.write(data, 0, count);
                    total += count;
                    if (activityRef.get() != null && activityRef.get().getActivity() != null) {
                        // Percent of bytes read so far against the declared length; for example,
                        // 20480 of 40960 bytes gives 0.5 * 100 = 50.
                        int salePceent = (int) (total * 1.0f / contentLength * 100);
                        // Progress is posted to the activity's UI thread and calls
                        // onProgressUpdate directly rather than through publishProgress, so it
                        // only updates while the fragment and its activity are still attached.
                        activityRef.get().getActivity().runOnUiThread(() -> this.onProgressUpdate(salePceent));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The partly written file is deleted so a failed download leaves no file behind
                // and onPostExecute receives null.
                if (ret != null) {
                    ret.delete();
                }
                ret = null;
            } finally {
                // Closing happens on both success and failure, and each stream has its own catch
                // so one failing close does not skip the other.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return ret;
        }

        @Override
        protected void onPostExecute(File file) {
            ImagePreviewFragment activity = activityRef.get();
            if (activity == null) return;
            activity.onDownloadFinished(file);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            ImagePreviewFragment activity = activityRef.get();
            if (activity == null) return;
            activity.updateProgress(values[0]);
        }

        @Override
        protected void onPreExecute() {
            ImagePreviewFragment activity = activityRef.get();
            if (activity == null) return;
            activity.showProgressStart();
        }
    }
}
