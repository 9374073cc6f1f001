/*
 * Shows one image from a URL passed in through newInstance and lets the user save it to the
 * device. initView loads the image with Glide and posts a PreviewClickEvent on taps. The download
 * button either starts a DownloadTask or asks for storage write permission, and
 * onRequestPermissionsResult starts the task once permission is granted. The task streams the
 * response body to a file on a background thread. It reports back through resetProgress,
 * showProgress and onDownloadFinished, which drive the progressText label. The task holds the
 * fragment weakly, so its UI callbacks return early once the fragment is gone.
 */
package vip.jpark.app.baseui.preview.exoplayer;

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

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.api.DefaultApiClient;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import vip.jpark.app.baseui.preview.event.PreviewClickEvent;
import vip.jpark.app.common.uitls.DownloadFileUtils;
import vip.jpark.app.common.uitls.InputMethodLeakFixer;
import vip.jpark.app.common.uitls.ToastUtils;

public class ImagePreviewFragment extends BaseMvpFragment {

    /**
     * Static, so it holds no implicit reference to the fragment; the only link is fragmentRef,
     * checked before use.
     */
    static class DownloadTask extends AsyncTask<String, Integer, File> {

        WeakReference<ImagePreviewFragment> fragmentRef;

        DownloadTask(ImagePreviewFragment fragment){
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected File doInBackground(String... params) {
            // With no URL argument there is nothing to fetch, and onPostExecute receives null,
            // which onDownloadFinished treats as a failure.
            if(params.length == 0){
                return null;
            }

            //完整下载url
            String url = params[0];

            BufferedOutputStream bos = null;
            BufferedInputStream bis = null;

            File dest = null;

            try{
                // execute() runs the request synchronously, which is allowed here because
                // doInBackground runs off the main thread.
                retrofit2.Response<ResponseBody> response = DefaultApiClient.getInstance().apiService().download(url).execute();
                ResponseBody body = response.body();
                // A non-2xx response or an empty body skips the copy and falls through to return
                // dest, which is still null.
                if (response.isSuccessful() && body != null) {

                    long contentLen = body.contentLength();

                    bis = new BufferedInputStream(body.byteStream());

                    dest = DownloadFileUtils.createDownloadFile();

                    bos = new BufferedOutputStream(new FileOutputStream(dest));

                    // Copies in 40,960-byte chunks (4 * 10 * 1024).
                    byte[] buff = new byte[4 * 10 * 1024];

                    int r;
                    long total = 0;

                    while((r = bis.read(buff)) != -1){
                        bos.write(buff, 0, r);
                        total += r;
                        // Once the fragment or its activity is gone, bytes are still written to
                        // the file but no progress is reported.
                        if(fragmentRef.get() == null || fragmentRef.get().getActivity() == null){
                            continue;
                        }
                        // Progress is the share of contentLength written so far; e.g. 20,480 of
                        // 40,960 bytes gives 0.5, shown as 50.
                        float percent = 1.0f * total / contentLen;
                        final int value = (int) (100 * percent);
                        // Progress is posted to the main thread through the activity rather than
                        // through publishProgress, so onProgressUpdate touches the label on the UI
                        // thread.
                        fragmentRef.get().getActivity().runOnUiThread(() -> ImagePreviewFragment.DownloadTask.this.onProgressUpdate(value));
                    }

                    // Returning here still runs the finally block, so both streams are closed
                    // before onPostExecute receives the file.
                    return dest;
                }
            }catch (IOException e){
                e.printStackTrace();
                // A partially written file is deleted and null is returned, so the fragment
                // reports a failure.
                if(dest != null){
                    dest.delete();
                }
                dest = null;
            }finally {
                // Each stream is closed in its own try, so a failure closing the input does not
                // stop the output from being flushed and closed.
                if(bis != null){
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(bos != null){
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return dest;
        }

        /**
         * Runs on the main thread before the download starts and shows the label at 0%.
         */
        @Override
        protected void onPreExecute() {
            ImagePreviewFragment fragment = fragmentRef.get();
            if(fragment == null){
                return;
            }
            fragment.resetProgress();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            ImagePreviewFragment fragment = fragmentRef.get();
            if(fragment == null){
                return;
            }
            fragment.showProgress(values[0]);
        }

        @Override
        protected void onPostExecute(File file) {
            ImagePreviewFragment fragment = fragmentRef.get();
            if(fragment == null){
                return;
            }
            fragment.onDownloadFinished(file);
        }
    }

    private void resetProgress() {
        progressText.setVisibility(View.VISIBLE);
        progressText.setText("0%");
    }

    /**
     * Hides the label whatever the outcome; a null file means the download failed or never
     * started, and only a saved file triggers the media-scanner broadcast.
     */
    private void onDownloadFinished(File file){
        progressText.setVisibility(View.INVISIBLE);
        progressText.setText("100%");
        if(file == null){
            ToastUtils.show("");
        }else {
            ToastUtils.showSaved();
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + file.getAbsolutePath())));
        }
    }

    private void showProgress(Integer value){
        progressText.setText(String.format("%d%s", value, "%"));
    }

    /**
     * Keeps the URL in the arguments bundle under IMAGE_URL, which initView reads back, so the URL
     * survives the fragment being recreated.
     */
    public static ImagePreviewFragment newInstance(String imageUrl) {
        Bundle args = new Bundle();
        args.putString("IMAGE_URL", imageUrl);
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    ImageView imageView;
    private ImageView downloadButton;
    private String imageUrl;
    TextView progressText;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_image_preview;
    }

    @Override
    public void initView() {
        imageView = rootView.findViewById(ViewIds.iv);
        downloadButton = rootView.findViewById(ViewIds.downloadIv);
        progressText = rootView.findViewById(ViewIds.progressTv);
        // A missing URL becomes empty, which skips the Glide load; the download button still
        // passes that value to DownloadTask.
        imageUrl = getArguments().getString("IMAGE_URL", "");
        if(!TextUtils.isEmpty(imageUrl)){
            Glide.with(this)
                    .load(imageUrl)
                    .into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new PreviewClickEvent());
            }
        });
        this.downloadButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Request code 0 here must match the check in onRequestPermissionsResult.
                boolean  hasWritePermission = androidx.core.content.ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if(hasWritePermission){
                    new DownloadTask(ImagePreviewFragment.this).execute(imageUrl);
                }else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, 0);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        InputMethodLeakFixer.fix(getContext());
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only one permission was requested; a denial
        // does nothing.
        if(requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            new DownloadTask(this).execute(imageUrl);
        }
    }
}
