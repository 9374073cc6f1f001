/*
 * Gives a com.tencent.smtt WebView, owned by an Activity, a progress bar tied to page loading and
 * an image chooser for file inputs that can also offer the camera. onShowFileChooser keeps the
 * page's callback and a photo path in fields and launches the chooser with request code 0x9001.
 * The Activity has to pass its onActivityResult arguments to handleFileChooserResult, which
 * resolves a Uri and answers the kept callback. A new request cancels any still pending one with
 * null.
 */
package vip.jpark.app.baseui.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TbsChooserChromeClient extends WebChromeClient {
    private Activity activity;
    /**
     * Camera target as a file: URI; it becomes the result when the camera returns no data string.
     */
    private String photoPath;
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbacks;
    private ProgressBar progressBar;

    public TbsChooserChromeClient(Activity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /**
     * Uses prefix img_yyyyMMdd_HHmmss_ and suffix .jpg; createTempFile inserts a random part, so
     * names stay unique within the same second.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        return File.createTempFile(imageFileName, ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    /**
     * From Lollipop on, RESULT_OK with code 0x9001 yields the intent's data string, or the photo
     * path when the intent is null or has none; any other result yields null.
     */
    public void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 0x9001) {
                    if (null == fileCallbacks) return;
                    if (intent == null) {
                        if (photoPath != null) {
                            results = new Uri[]{Uri.parse(photoPath)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        } else if (photoPath != null) {
                            results = new Uri[]{Uri.parse(photoPath)};
                        }
                    }
                }
            }
            // Null is also delivered, so a cancelled chooser frees the page's file input for
            // another try.
            if (null != fileCallbacks) {
                fileCallbacks.onReceiveValue(results);
            }
            fileCallbacks = null;
        } else {
            // Before Lollipop the single-Uri callback is used: a null intent falls back to the
            // photo path, otherwise the intent's data is taken only on RESULT_OK.
            if (requestCode == 0x9001) {
                if (null == fileCallback) return;
                Uri result = null;
                if (null == intent) {
                    if (photoPath != null) {
                        result = Uri.parse(photoPath);
                    }
                } else {
                    if (null != intent && resultCode == Activity.RESULT_OK) {
                        result = intent.getData();
                    }
                }
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // A value of 100 hides the bar; anything below shows it and sets that value, e.g. 65 shows
        // 65.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (View.VISIBLE != progressBar.getVisibility()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (null != fileCallbacks) {
            fileCallbacks.onReceiveValue(null);
        }
        // Any older callback was answered with null above, so only this one stays pending.
        fileCallbacks = filePathCallback;

        Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera entry is built only when some app can handle image capture.
        if (imageIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                imageIntent.putExtra("PhotoPath", photoPath);
            } catch (IOException ex) {
            }

            if (photoFile != null) {
                // The file: prefix lets Uri.parse in handleFileChooserResult return a file Uri for
                // the page.
                photoPath = "file:" + photoFile.getAbsolutePath();
                Uri photoUri = Uri.fromFile(photoFile);
                imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                // Without a file to write to, the camera entry is dropped and the chooser offers
                // only the picker.
                imageIntent = null;
            }
        }

        Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileIntent.setType("image/*");

        Intent[] intentArray;
        if (null != imageIntent) {
            intentArray = new Intent[]{imageIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, fileIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        // 0x9001 is the code handleFileChooserResult checks for.
        activity.startActivityForResult(chooserIntent, 0x9001);
        return true;
    }
}
