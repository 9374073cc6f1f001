/*
 * Hosts a web page from the "flag_url" extra in an AgentWeb view and links it to native features.
 * These are a camera-or-gallery picker for file inputs, data pushed through the page's $appobj
 * functions, and course navigation driven by EventBus events. initView binds the views, then
 * loadContent reads the URL, builds the AgentWeb and wires the reload panel. If the intent has no
 * extras, nothing is built and agentWeb stays null, which the handlers check. A file pick runs
 * from onShowFileChooser, which stores the page's callback, to openCameraChooser, which starts a
 * chooser with request code 36865, to onActivityResult, which answers the callback and clears it.
 */
package vip.jpark.app.baseui.ui.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config.UrlConfig;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.route.RouteNavigator;

import vip.jpark.app.common.event.CancelEvent;
import vip.jpark.app.common.event.CourseEvent;
import vip.jpark.app.common.event.LoginEvent;
import vip.jpark.app.common.event.LogoutEvent;
import vip.jpark.app.common.event.ResponseEvent;
import vip.jpark.app.common.event.StudyCourseEvent;
import vip.jpark.app.common.event.SwitchEvent;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;

@Route(path = "/baseui/day_url_activity")

public class DayUrlActivity extends BaseMvpActivity {

    private LinearLayout container;
    private String url;
    private LinearLayout reloadLayout;

    private AgentWeb agentWeb;
    /**
     * Single-Uri callback read by the pre-5.0 branch of onActivityResult and nulled after it is
     * answered.
     */
    private ValueCallback<Uri> filePathCallback;  // 用于Android 5.0以下
    /**
     * Page callback for the current file input. It is set when permissions are granted and nulled
     * once onActivityResult has delivered a Uri array or null.
     */
    private ValueCallback<Uri[]> filePathCallbacks;  // 用于Android 5.0+

    /**
     * A "file:" Uri string for the photo the camera is asked to write. It becomes the result when
     * the chooser returns no data string, which is how a camera capture to this file is
     * recognised.
     */
    private String cameraImagePath;  // 保存相机拍照图片路径

    /**
     * 绑定View
     */
    private void bindViews() {
        // reloadLayout is the retry panel, and loadContent sets its click handler.
        container = (LinearLayout) findViewById(ViewIds.ll_root);
        reloadLayout = (LinearLayout) findViewById(ViewIds.againLoad);
    }

    /**
     * 配置并初始化 AgentWeb
     */
    private void setupAgentWeb() {
        // 配置并构建 AgentWeb
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, -1, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(ColorIds.primary))
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    @SuppressLint("CheckResult")
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                        // Camera and storage permission are requested each time a file input is
                        // tapped. Returning true tells the WebView the callback will be answered
                        // later, so each path below has to deliver a value, or the input stays
                        // waiting.
                        new RxPermissions(DayUrlActivity.this)
                                .request(
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                // An older callback still waiting is answered with null first,
                                // which releases its input before the new one takes its place.
                                if (filePathCallbacks != null) {
                                    filePathCallbacks.onReceiveValue(null);
                                }
                                if (granted) {
                                    filePathCallbacks = filePathCallback;
                                    openCameraChooser();
                                } else {
                                    ToastUtils.show("请开启相应权限");
                                    // On denial the new callback is answered at once with null,
                                    // and filePathCallbacks is left as it was.
                                    filePathCallback.onReceiveValue(null);  // 权限拒绝时重置回调
                                }
                            }
                        });
                        return true;
                    }

                })
                // 设置 WebSettings
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                    }

                    // Keeps the default settings and changes only the cache mode. LOAD_DEFAULT
                    // uses cached data while it is valid and otherwise goes to the network.
                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings setting = super.toSetting(webView);
                        WebSettings webSettings = setting.getWebSettings();
                        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                        return setting;
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);

        // The user agent and the "web_app" JavaScript object are set after go(url) has already
        // started the first load.
        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("android");
        agentWeb.getJsInterfaceHolder().addJavaObject("web_app", new JSInterface(this, agentWeb));

    }


    @Override
    public void loadContent() {
        if (getIntent() == null) return;
        if (getIntent().getExtras() == null) return;

        // url may be null here. The course and login handlers check it before they act.
        url = getIntent().getExtras().getString("flag_url");
        prepareLoad();
        // 日志中隐藏 token
        Logger.logInfo("WebView加载Url:" + (url == null ? null : url.replaceAll("token=[^&#]*", "token=***")));
        setupAgentWeb();

        // On the talk detail page, no network shows a toast and returns early, leaving the reload
        // panel visible. In every other case the page reloads and the panel is hidden.
        reloadLayout.setOnClickListener(v -> {
            String currentUrl = agentWeb.getWebCreator().getWebView().getUrl();
            if (currentUrl != null && currentUrl.contains("acme-uniapp/#/pages/dianzhu/news/talkDetail")){
                if (!AgentWebUtils.checkNetwork(v.getContext())) {
                    ToastUtils.show("请检查网络~");
                    return;
                }
                agentWeb.getUrlLoader().reload();
            }else{
                // 处理默认
                agentWeb.getUrlLoader().reload();
            }
            reloadLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_agent_url;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearAllNotificationsEvent(CancelEvent event) {
        injectToken("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goCourseDetailEvent(CourseEvent courseEvent) {
        // Opens a new instance only when the current page is not already a course details page.
        // The URL carries isclassback=true, the course id, the cached token, and the status bar
        // height converted to dp.
        if (agentWeb != null && url != null && !agentWeb.getWebCreator().getWebView().getUrl().contains("pages/course/course-details")) {
            String final_url = UrlConfig.getWebUrl() + "acme-uniapp/#/pages/course/course-details?isclassback=true&courseInfoId=" + courseEvent.getCourseId() + "&token=" + UserCache.getInstance().getToken() + "&height=" + DensityUtils.toDp(ImmersionBar.getStatusBarHeight(activity));
            Bundle bundle = new Bundle();
            bundle.putString("flag_url", final_url);
            RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goCourseEvent(StudyCourseEvent event) {
        if (agentWeb != null && url != null) {
            // Unlike the handler above, this loads the details into the same web view. When a
            // details page is already open, it steps back from it before loading.
            String final_url = UrlConfig.getWebUrl() + "acme-uniapp/#/pages/course/course-details?courseInfoId=" + event.getCourseInfoId() + "&token=" + UserCache.getInstance().getToken() + "&height=" + DensityUtils.toDp(ImmersionBar.getStatusBarHeight(activity));
            if (agentWeb.getWebCreator().getWebView().getUrl().contains("pages/course/course-details")){
                agentWeb.getWebCreator().getWebView().goBack();
            }
            agentWeb.getWebCreator().getWebView().loadUrl(final_url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goHomeEvent(LoginEvent event) {
        // A LoginEvent replaces this screen: a new instance opens the course index with the
        // current token, and this one finishes.
        if (agentWeb != null && url != null) {
            String final_url = UrlConfig.getWebUrl() + "acme-uniapp/#/pages/course/course-index?token=" + UserCache.getInstance().getToken() + "&height=" + DensityUtils.toDp(ImmersionBar.getStatusBarHeight(activity));
            Bundle bundle = new Bundle();
            bundle.putString("flag_url", final_url);
            RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
            finish();
        }
    }


    @Override
    public void initView() {
        bindViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucc(LogoutEvent event) {
        injectToken(UserCache.getInstance().getToken());
    }

    @Override
    protected int getTitleBarMode() {
        return 3;
    }

    /**
     * For token abc the page runs $appobj.setToken({"token":"abc"}). The call goes straight to the
     * underlying WebView's evaluateJavascript and does nothing before setupAgentWeb has run.
     */
    public void injectToken(String token) {
        if (agentWeb != null) {
            org.json.JSONObject json = new org.json.JSONObject();
            try {
                json.put("token", token);
                agentWeb.getWebCreator().getWebView().evaluateJavascript("$appobj.setToken(" + json.toString() + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On 5.0 and later, the result goes to the array callback. results stays null unless the
        // chooser returned RESULT_OK for request 36865.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {

                if (requestCode == 36865) {
                    if (filePathCallbacks == null) {
                        return;
                    }
                    // With no data string, the result is taken as a camera capture, and the saved
                    // cameraImagePath becomes the only Uri. Otherwise the content Uri picked in
                    // the gallery is used.
                    if (data == null || data.getDataString() == null) {
                        if (cameraImagePath != null) {
                            results = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    } else {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
            }
            // Results for other request codes are ignored. For 36865 a waiting callback gets the
            // Uri array, or null on cancel, and is then nulled so the next file input starts
            // fresh.
            if (requestCode != 36865 || filePathCallbacks == null) {
                return;
            }
            if (results != null) {
                filePathCallbacks.onReceiveValue(results);
            } else {
                filePathCallbacks.onReceiveValue(null);
            }
            filePathCallbacks = null;
        } else {
            // Before 5.0 a single Uri is delivered. With no data, the camera path is used whatever
            // the result code; with data, only RESULT_OK yields data.getData().
            if (requestCode == 36865) {
                if (filePathCallback == null) {
                    return;
                }
                Uri result = null;
                if (data == null) {
                    if (cameraImagePath != null) {
                        result = Uri.parse(cameraImagePath);
                    }
                } else {
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        result = data.getData();
                    }
                }
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Subscribers get a SwitchEvent(false) once the back press has been handled by super.
        EventBusUtils.post(new SwitchEvent(false));
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            // Clears the cache and ends AgentWeb's lifecycle. This is skipped when missing extras
            // meant AgentWeb was never built.
            agentWeb.clearWebCache();
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through web history first and leaves the activity only when there is no
            // history left.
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
            // On a course details page, a pending "lesson_id" from preferences is sent to the
            // page. An empty or missing id returns early. The key is removed through the
            // persistent editor before $appobj.setCourseDetails({"id":...}) is called.
            if (agentWeb.getWebCreator().getWebView() != null && agentWeb.getWebCreator().getWebView().getUrl() != null) {
                if (agentWeb.getWebCreator().getWebView().getUrl().contains("pages/course/course-details")) {
                    org.json.JSONObject json = new org.json.JSONObject();
                    try {
                        String id = AppPrefs.getExistingInstance().getString3("lesson_id", "");
                        if (!StringUtils.isNotEmpty(id)){
                            return;
                        }
                        json.put("id", id);
                        AppPrefs.getExistingInstance().getPersistentEditor().remove("lesson_id");
                        agentWeb.getWebCreator().getWebView().evaluateJavascript("$appobj.setCourseDetails(" + json.toString() + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setChangeData(ResponseEvent event) {
        if (agentWeb != null) {
            // event.response is added as a Gson JSON element under "data", so the page runs
            // $appobj.setChangeData({"data":...}) with the response embedded as JSON.
            JsonObject json = new JsonObject();
            try {
                json.add("data", event.response);
                agentWeb.getWebCreator().getWebView().evaluateJavascript("$appobj.setChangeData(" + json.toString() + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Builds a timestamped IMG_<millis>.jpg path in a folder under the public Pictures directory
     * and keeps it in cameraImagePath. It then starts a chooser that offers the gallery plus one
     * capture intent for each camera activity, each told to write to that file.
     */
    public void openCameraChooser() {
        //  照相机的路径
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "AcmeShop");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        File mediaFile = new File(mediaStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // 保存图片路径
        cameraImagePath = "file:" + mediaFile.getAbsolutePath();
        // 创建 Uri
        Uri uri = Uri.fromFile(mediaFile);

        // 系统相机意图
        List<Intent> cameraIntents = new ArrayList<Intent>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Each camera activity gets its own copy of the capture intent, pinned to its component
        // and carrying the output Uri, so the chooser lists each one beside the gallery entry.
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            cameraIntents.add(intent);
        }

        // 选择图片的意图
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        // 创建 Chooser，包含相机和相册选项
        Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // EXTRA_INITIAL_INTENTS adds the camera intents to the chooser. When no camera activity is
        // found the list is empty and only the gallery is offered.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        // onActivityResult checks this same request code to route the result to the file callback.
        startActivityForResult(chooserIntent, 36865);
    }
}
