/*
 * Loads a URL from the flag_url extra into an AgentWeb view and exposes a JSInterface to the page
 * as web_app. It shows a reload area on load errors and serves the page's file inputs. A file
 * request first asks for camera and storage permission. openCamera then starts a chooser that
 * combines every installed camera app, writing to a new file under Pictures/JPARKShop, with an
 * image picker. onActivityResult hands the chosen or captured Uri back to the stored callback.
 * Lifecycle calls go to AgentWeb, and back presses walk web history first.
 */
package vip.jpark.app.baseui.ui.webview;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ToastUtils;

/**
 * 店铺经营Activity，用于加载页面，h5调用原生JS接口
 */
public class WebShopActivity extends BaseMvpActivity {

    /**
     * Null until initData finds a URL, which is why onDestroy, onKeyDown and onResume check it.
     */
    private AgentWeb agentWeb;
    private LinearLayout contentLayout;
    private LinearLayout reloadLayout;
    private String url;
    /**
     * 根据不同Android系统版本保存相应的回调变量
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending callback from the page's file input; it is set only after permission is granted and
     * cleared once answered.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * file: URI of the file the camera was told to write; used when the result has no data string.
     */
    private String cameraImagePath;

    /**
     * Opens the page on the caller's task; the URL travels in the flag_url extra read by initData.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebShopActivity.class);
        intent.putExtra("flag_url", url);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-activity context start it, and CLEAR_TOP removes activities above an
     * existing instance in that task.
     */
    public static void startNewTask(Context context, String url) {
        Intent intent = new Intent(context, WebShopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("flag_url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_app_url;
    }

    @Override
    public void initListeners() {
        // Reloads the current page and hides the reload area; onReceivedError shows it again on
        // the next failure.
        reloadLayout.setOnClickListener(v -> {
            agentWeb.getUrlLoader().reload();
            reloadLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void initView() {
        findViews();
    }

    @Override
    public void initData() {
        // Without extras nothing is loaded and agentWeb stays null.
        if (getIntent() == null || getIntent().getExtras() == null) return;
        url = getIntent().getExtras().getString("flag_url");
        Logger.logInfo("WebView加载Url:" + url);
        initAgentWeb();
    }

    private void initAgentWeb() {
        // Both -1 values in the layout params are MATCH_PARENT, so the web view fills
        // contentLayout.
        agentWeb = AgentWeb.with(this)//传入AgentWeb的父控件。
                .setAgentWebParent(contentLayout, new ConstraintLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams  ，第一个参数和第二个参数应该对应。
                .useDefaultIndicator(getResources().getColor(ColorIds.primary))//使用默认进度条
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    @SuppressLint("CheckResult")
                    public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                                     android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
                        // Permissions are requested on every file input; the subscriber gets one
                        // combined value, true only if all were granted.
                        new RxPermissions(WebShopActivity.this).request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                                .subscribe((Consumer<Boolean>) granted -> {
                                    // A previous unanswered callback is released with null before
                                    // the new one is stored or refused.
                                    if (filePathCallbacks != null) {
                                        filePathCallbacks.onReceiveValue(null);
                                    }
                                    if (granted) {
                                        filePathCallbacks = filePathCallback;
                                        openCamera();
                                    } else {
                                        ToastUtils.show("请开启相应权限");
                                        // Refusal answers the new callback with null at once so
                                        // the page's input is not left waiting.
                                        filePathCallback.onReceiveValue(null);
                                    }
                                });
                        // True tells the WebView the callback will be answered later, after the
                        // permission result and the chooser.
                        return true;
                    }
                })
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())//自定义 WebSettings;
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        // The reload area appears for any error reported here, including errors
                        // for subresources of the page.
                        reloadLayout.setVisibility(View.VISIBLE);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);

        // Replaces the whole user agent string with "android".
        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("android");
        // The page reaches JSInterface under the name web_app; it is given this activity and
        // agentWeb.
        agentWeb.getJsInterfaceHolder().addJavaObject("web_app", new JSInterface(this, agentWeb));
    }

    private void findViews() {
        contentLayout = findViewById(ViewIds.ll_root);
        reloadLayout = findViewById(ViewIds.againLoad);
    }

    /**
     * 处理选择图片或拍照的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // From API 21 the array callback is used: a successful 0x9001 result takes the intent's
        // data string from the gallery, or falls back to cameraImagePath, since the camera writes
        // to EXTRA_OUTPUT and may return no data.
        if (Build.VERSION.SDK_INT >= 21) {
            Uri[] result = null;
            if (resultCode == RESULT_OK && requestCode == 0x9001) {
                if (filePathCallbacks == null) return;
                if (intent == null) {
                    if (cameraImagePath != null) {
                        result = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        result = new Uri[]{Uri.parse(dataString)};
                    } else if (cameraImagePath != null) {
                        result = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                }
            }
            // Any other result, such as a cancel, still answers the pending callback with null, so
            // the input can be used again.
            if (filePathCallbacks == null) return;
            if (result != null) {
                filePathCallbacks.onReceiveValue(result);
            } else {
                filePathCallbacks.onReceiveValue(null);
            }
            filePathCallbacks = null;
        } else {
            // Below API 21 the single-Uri callback is used; a null intent falls back to the camera
            // path, otherwise the data is read only on RESULT_OK.
            if (requestCode == 0x9001) {
                if (null == fileCallback) return;
                Uri result = null;
                if (null == intent) {
                    if (null != cameraImagePath) {
                        result = Uri.parse(cameraImagePath);
                    }
                } else {
                    if (null != intent && resultCode == RESULT_OK) {
                        result = intent.getData();
                    }
                }
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the web cache and destroys the web view before the activity itself goes.
        if (agentWeb != null) {
            agentWeb.clearWebCache();
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back in web history; only when agentWeb cannot go back does the
        // activity handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (agentWeb != null && agentWeb.back()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
            // Pages whose URL contains pages/dianzhu/caiwu/index reload on every resume, including
            // the first one after loading.
            if (url != null && url.contains("pages/dianzhu/caiwu/index")) {
                agentWeb.getUrlLoader().reload();
            }
        }
    }

    /**
     * 打开拍照
     */
    public void openCamera() {
        //创建图片保存目录
        File pictureFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JPARKShop");
        if (!pictureFolder.exists()) {
            pictureFolder.mkdirs();
        }
        //用于保存调用相机拍照后所生成的文件
        File imageFile = new File(pictureFolder + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // Stored before the chooser starts so onActivityResult can return it when the camera
        // answers without a data Uri.
        cameraImagePath = "file:" + imageFile.getAbsolutePath();
        //跳转到调用系统相机
        Uri imageUri = Uri.fromFile(imageFile);
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        // Each camera app gets its own explicit intent with the same output Uri, so whichever
        // camera is chosen writes to the same file.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        // Gallery picking is the chooser's main intent and the camera intents are extra entries;
        // with no camera app installed, only the picker is offered.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        // 0x9001 is the code onActivityResult checks for.
        startActivityForResult(chooserIntent, 0x9001);
    }
}
