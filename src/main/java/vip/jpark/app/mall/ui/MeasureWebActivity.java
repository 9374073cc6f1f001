package vip.jpark.app.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.s;
import com.tencent.smtt.sdk.v;

import java.util.ArrayList;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import vip.jpark.app.shop.R;

/**
 * 展示传入的 HTML 内容
 */
@Route(path = "/module_mall/measure")
public final class MeasureWebActivity extends BaseMvpActivity {
    WebView webView;
    private String htmlContent = "";

    /**
     * 入口方法
     *
     * @param context 上下文对象
     * @param html    html 内容
     */
    public static void start(Context context, String html) {
        Intent intent = new Intent(context, MeasureWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("html", html);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_measure_web;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            htmlContent = bundle.getString("html");
        }

        com.tencent.smtt.export.external.d.a.d_2 x5WebViewExtension = webView.getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            // 配置 X5 视频播放参数
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            x5WebViewExtension.a("setVideoParams", data);
        }

        s webSettings = webView.getSettings();
        webSettings.r(true);
        webSettings.f(true);
        webSettings.h(false);
        webSettings.s(true);
        webSettings.m(true);

        webView.setWebViewClient(new v() {
            @Override
            public boolean e(WebView view, String url) {
                view.a(url);

                return true;
            }
        });

        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ArrayList<View> allViews = new ArrayList<>();
                        getWindow().getDecorView().findViewsWithText(allViews, "qiniu.mallhost.example", View.FIND_VIEWS_WITH_TEXT);
                        if (!allViews.isEmpty()) {
                            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            allViews.get(0).setVisibility(View.INVISIBLE);
                        }
                    }
                });

        webView.a(htmlContent, "text/html; charset=UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        webView.g();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.i();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.j();
    }
}
