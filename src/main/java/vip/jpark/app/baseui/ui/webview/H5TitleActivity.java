/*
 * Hosts a web page given by the "flag_url" extra in a WebView, adding a JavaScript bridge named
 * "web_app", a title bar that follows the page title and history, a share button, long-press image
 * saving and a camera-or-gallery file chooser. initView binds the views, applies settings and
 * installs the clients, and initData then loads the URL and sets the listeners, so initData relies
 * on initView having run first. File uploads run in three steps: onShowFileChooser stores the
 * page's callback and calls openImageChooser. That method records cameraImagePath and starts the
 * chooser under a request code. onActivityResult then answers the stored callback with a Uri, or
 * with null, and clears it.
 */
package vip.jpark.app.baseui.ui.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res.DrawableRes;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.EasyTitleBar;

@Route(path = "/baseui/url_h5_activity")
public class H5TitleActivity extends BaseMvpActivity {

    /**
     * Set in bindViews; the WebView clients, listeners and onDestroy all use this same instance.
     */
    WebView webView;

    ProgressBar progressBar;

    EasyTitleBar titleBar;

    /**
     * Puts the URL under "flag_url", the only extra initData reads.
     */
    public static void start2(Context context, String url) {
        Intent intent2 = new Intent(context, H5TitleActivity.class);
        intent2.putExtra("flag_url", url);
        context.startActivity(intent2);
    }

    /**
     * Allows JavaScript so the page can reach the "web_app" bridge, lets the page zoom without
     * on-screen controls, and enables DOM storage and the app cache.
     */
    private void configWebView(WebView webview) {
        webview.getSettings().setUserAgentString("android");
        webview.getSettings().setJavaScriptEnabled(true);

        // The bridge takes the webView field rather than the parameter; they are the same object
        // because initView calls this after bindViews.
        webview.addJavascriptInterface(new JSInterface(activity, webView), "web_app");

        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.getSettings().setAllowFileAccessFromFileURLs(true);
        webview.getSettings().setDomStorageEnabled(true);
        // Both calls exist only from API 21, hence the guard. Third-party cookies are accepted,
        // while http content on an https page is always blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Must run before any other method here, since they all dereference these fields.
     */
    private void bindViews() {
        webView = findViewById(ViewIds.webView);
        progressBar = findViewById(ViewIds.pb_progress);
        titleBar = findViewById(ViewIds.titleBar);
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.activity_webview_title;
    }

    public void share(String[] shareTexts, String thumb, String pagePath) {
    }

    @Override
    public void initData() {
        // Returning early also skips installing the back-arrow and long-press listeners below, not
        // just the page load.
        if (getIntent() == null) return;
        if (getIntent().getExtras() == null) return;
        String url = getIntent().getExtras().getString("flag_url");
        Logger.logInfo("WebView加载Url:" + url);
        // The bridge is bound for the first URL here; later navigations are bound again in
        // shouldOverrideUrlLoading.
        if (StringUtils.isNotEmpty(url)) {
            JSInterface.bridgeFor(activity, webView, url);
            webView.loadUrl(url);
        }

        // Same policy as onKeyDown: step back through the page history, and close the screen only
        // when there is none.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack())
                    webView.goBack();
                else
                    H5TitleActivity.this.finish();
            }
        });
        // Only image hits open the one-item save menu, and returning true consumes the press. Any
        // other hit returns false so the WebView handles it as usual.
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult result = webView.getHitTestResult();
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                new AlertDialog.Builder(getContext())
                        .setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                            String imgUrl = result.getExtra();
                            if (which == 0) {
                                // saveImageFromUrl blocks on Glide's get(), so it runs on a new
                                // thread and reports back through runOnUiThread.
                                new Thread(() -> saveImageFromUrl(imgUrl)).start();
                            }
                        }).show();
                return true;
            }

            return false;
        });
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        bindViews();
        configWebView(webView);

        titleBar.setRightImageClickListener(view -> MainNavDialog.show2(context));
        // The String overload logs the URL, rebinds the bridge for it and returns false so the
        // WebView loads it itself. The request overload defers to the framework base class, which
        // forwards to the String overload.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("web2--", url);
                JSInterface.bridgeFor(activity, webView, url);
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Guards against progress events that arrive before bindViews has set the bar.
                if (progressBar == null) return;
                // At 100 the bar hides and the page is probed for $windowObj.goShare().
                // evaluateJavascript hands back a JSON-encoded result, so the share icon is added
                // only when that text is non-empty and not the literal "null".
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    webView.evaluateJavascript("$windowObj.goShare()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (StringUtils.isNotEmpty(value) && !value.equals("null")) {
                                titleBar.setRightTwoImage(DrawableRes.activity_share);
                                titleBar.setRightTwoImageClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The function is called again on each click so the share
                                        // data is read fresh from the page, not from the earlier
                                        // probe.
                                        webView.evaluateJavascript("$windowObj.goShare()", new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {
                                                parseShareData(value);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the bar keeps whatever title it showed before.
                if (StringUtils.isNotEmpty(title)) {
                    titleBar.setVisibility(View.VISIBLE);
                    titleBar.setTitle(title);
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                new RxPermissions(H5TitleActivity.this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (filePathCallbackArray != null) {
                            filePathCallbackArray.onReceiveValue(null);
                        }
                        if (aBoolean) {
                            filePathCallbackArray = filePathCallback;
                            openImageChooser();
                        } else {
                            ToastUtils.show("请开启相应权限");
                            filePathCallback.onReceiveValue(null);
                        }
                    }
                });

                return true;
            }
        });
    }

    /**
     * The value from evaluateJavascript is a quoted JSON string literal. For example,
     * "{\"title\":\"A\"}" becomes "{"title":"A"}" after unescapeJava, and dropping the first and
     * last characters leaves {"title":"A"}. A key that is missing falls back to a default: the
     * index page path, the current page URL, an empty description, a fixed thumbnail or a fixed
     * title. A payload that is not an object throws from getAsJsonObject.
     */
    public void parseShareData(String data) {
        if (data == null || data.equals("null")) return;
        String realData = StringEscapeUtils.unescapeJava(data);

        realData = realData.substring(1, realData.length() - 1);

        JsonObject jsonObject = new JsonParser().parse(realData).getAsJsonObject();

        String pagePath = "pages/index/index";
        if (jsonObject.has("pagePath"))
            pagePath = jsonObject.get("pagePath").getAsString();

        if (jsonObject.has("id"))
            jsonObject.get("id").getAsString();

        String currentUrl = webView.getUrl();
        String url = currentUrl;
        if (jsonObject.has("url"))
            url = jsonObject.get("url").getAsString();

        String description = "";
        if (jsonObject.has("description"))
            description = jsonObject.get("description").getAsString();

        String thumb = "http://img.example/ic_launcher.png";
        if (jsonObject.has("thumb"))
            thumb = jsonObject.get("thumb").getAsString();

        String title = "Demo Shop";
        if (jsonObject.has("title"))
            title = jsonObject.get("title").getAsString();

        share(new String[]{title, url, description}, thumb, pagePath);
    }

    /**
     * Single-Uri callback read only by the pre-Lollipop branch of onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Non-null means a file request from the page is still waiting for an answer.
     * onShowFileChooser sets it and onActivityResult clears it.
     */
    private ValueCallback<Uri[]> filePathCallbackArray;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On API 21 and up, results for other request codes, or with no pending callback, are
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] results = null;
            if (requestCode != 36865 || filePathCallbackArray == null) return;
            // Check that the response is a good one
            if (resultCode == RESULT_OK) {
                if (requestCode == 36865) {
                    if (filePathCallbackArray == null) {
                        return;
                    }
                    // Create an array of pictures.
                    if (data == null) {
                        // If there is not data, then we may have taken a photo
                        if (cameraImagePath != null) {
                            results = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    } else {
                        // Gallery picks arrive as a data string. A camera shot written to
                        // EXTRA_OUTPUT may return an Intent without one, so the path recorded in
                        // openImageChooser is used instead.
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        } else if (cameraImagePath != null) {
                            results = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    }
                }
            }
            // A cancelled or empty result still answers with null, which lets the page open the
            // chooser again later.
            if (results != null) {
                filePathCallbackArray.onReceiveValue(results);
            } else {
                filePathCallbackArray.onReceiveValue(null);
            }
            // Cleared so a later result cannot answer the same callback twice.
            filePathCallbackArray = null;
        } else {

            // Older API levels use the single-Uri callback. Here a null Intent falls back to the
            // camera file even when resultCode is not RESULT_OK.
            if (requestCode == 36865) {
                if (uploadMessage == null) {
                    return;
                }
                Uri result = null;
                // Check that the response is a good one
                if (data == null) {
                    // If there is not data, then we may have taken a photo
                    if (cameraImagePath != null) {
                        result = Uri.parse(cameraImagePath);
                    }
                } else {
                    if (data != null && resultCode == RESULT_OK) {
                        result = data.getData();
                    }
                }
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Passing true clears disk cache files as well as memory before the view is destroyed.
            webView.clearCache(true);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the WebView can go back; otherwise the default back
        // handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            // 优先让WebView往回走一步操作，走不了的话就关闭页面
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG under the public DCIM folder, then broadcasts a
     * media scan so the gallery lists it. Toasts go through runOnUiThread because the caller is a
     * worker thread.
     */
    private void saveBitmap(Bitmap bitmap, String path) {
        File fi = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fi);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            runOnUiThread(() -> {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fi)));
                ToastUtils.show("保存成功");
            });
        } catch (Exception e) {
            runOnUiThread(() -> {
                ToastUtils.show("保存失败");
            });
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Must not run on the main thread, because submit().get() blocks until Glide has decoded the
     * image. A null bitmap or any exception shows the failure toast; otherwise the file name comes
     * from formatting the current time with the pattern below, plus ".jpg".
     */
    public void saveImageFromUrl(String url) {
        try {
            Bitmap bitmap = Glide.with(getContext())
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();
            if (bitmap != null) {
                //保存到相册
                saveBitmap(bitmap, new SimpleDateFormat("SXS_yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg");
            } else {
                runOnUiThread(() -> {
                    ToastUtils.show("保存失败");
                });

            }
        } catch (Exception e) {
            runOnUiThread(() -> {
                ToastUtils.show("保存失败");
            });
            e.printStackTrace();


        }
    }

    /**
     * Creates the pictures subfolder if needed, then picks a target file named IMG_ followed by
     * the current millisecond count and .jpg. Its "file:" URI string goes into cameraImagePath for
     * onActivityResult. Each installed camera activity gets an explicit capture Intent that writes
     * to that same file. These are added as extra entries to a chooser built around a gallery
     * GET_CONTENT for images.
     */
    public void openImageChooser() {
        // 创建文件夹
        File imgfolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DemoShop");
        if (!imgfolder.exists()) {
            imgfolder.mkdirs();
        }

        File mediaFile = new File(imgfolder + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        cameraImagePath = "file:" + mediaFile.getAbsolutePath();
        Uri imgUri = Uri.fromFile(mediaFile);

        List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            cameraIntents.add(intent);
        }

        // Filesystem.
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        // This request code must match the one onActivityResult checks, or the stored callback is
        // never answered.
        startActivityForResult(chooserIntent, 36865);
    }

    /**
     * Replaced on every chooser launch; read only as the fallback result in onActivityResult.
     */
    private String cameraImagePath;
}
