/*
 * Auto-advancing, endlessly looping banner carousel with optional indicator dots and click routing
 * by link text. setBanners replaces the adapter's list, builds one dot per banner when there are
 * at least two, rebuilds every page and restarts the timer. With two or more banners the adapter
 * reports Integer.MAX_VALUE pages and maps each page to banner position % size, reusing three
 * ImageViews. A 5-second interval advances one page. It runs only with window focus and more than
 * one banner, stops on touch down or detach, and restarts on touch up, attach and focus change.
 */
package vip.jpark.app.mall.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.res2.DrawableIds;
import app.route.RouteNavigator;
import app.resource.ResourceIds;
import app.resource.LayoutIds;

import vip.jpark.app.baseui.ui.webview.FactoryWebActivity;
import vip.jpark.app.baseui.ui.webview.H5TitleActivity;
import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.common.bean.BannerItem;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.ui.GroupListActivity;

public final class BannerViewPager extends ViewPager {
    private BannerPagerAdapter adapter;
    /**
     * Banner index, not page position, of the selected page; newly built dots are enabled
     * everywhere except at this index.
     */
    private int currentIndex;
    private LinearLayout indicatorLayout;
    /**
     * Handle of the running auto-scroll interval, or null before the first start.
     */
    private Disposable autoScrollDisposable;
    private boolean hasWindowFocus;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new BannerPagerAdapter(context);
        setAdapter(adapter);
    }

    /**
     * Disposes the current interval if one is live; calling it again, or before any start, does
     * nothing.
     */
    public void stopAutoScroll() {
        if (null != autoScrollDisposable && !autoScrollDisposable.isDisposed()) {
            autoScrollDisposable.dispose();
        }
    }


    /**
     * Keeps the container for setBanners to fill and moves the highlight on page change. With 3
     * banners, selecting page 1000 gives pos 1000 % 3 = 1, so dot 1 is disabled and the other dots
     * are enabled. Each call adds another listener.
     */
    public void setIndicatorContainer(LinearLayout container) {
        indicatorLayout = container;
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int pos = position % adapter.banners.size();
                currentIndex = pos;

                for (int i = 0; i < container.getChildCount(); i++) {
                    TextView vc = (TextView) container.getChildAt(i);
                    vc.setEnabled(pos != i);
                    vc.requestLayout();
                }
            }
        });
    }

    /**
     * A null list clears all banners; the given list's items are copied into the adapter's own
     * list.
     */
    public void setBanners(List<BannerItem> banners) {
        adapter.banners.clear();
        if (null != banners) {
            adapter.banners.addAll(banners);
        }
        if (null != indicatorLayout) {
            indicatorLayout.removeAllViews();
            //如果广告图片多于一张，显示指示点
            if (adapter.banners.size() > 1) {
                // A single banner gets no dots, since it neither loops nor auto-scrolls.
                for (int i = 0; i < adapter.banners.size(); i++) {
                    TextView tv = new TextView(getContext());
                    tv.setBackgroundResource(ResourceIds.selector_home_banner_indicator);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            DensityUtils.dp2px(getContext(), 3f));
                    tv.setEnabled(i != currentIndex);
                    tv.setLayoutParams(lp);
                    indicatorLayout.addView(tv);
                }
            }
        }
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page. Stopping before
        // starting disposes the old interval before a new one replaces the field.
        adapter.notifyDataSetChanged();
        stopAutoScroll();
        startAutoScroll();
    }

    /**
     * Emits after 5 seconds and then every 5 seconds, with ticks observed on the main thread
     * because setCurrentItem changes views. With Integer.MAX_VALUE pages, adding 1 keeps moving
     * forward, and the modulo in instantiateItem wraps it through the banners.
     */
    public void startAutoScroll() {
        //无需自动滚动
        if (adapter.banners.size() <= 1 || !hasWindowFocus) {
            return;
        }

        autoScrollDisposable = Observable.interval(5, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        int nextIndex = getCurrentItem() + 1;
                        setCurrentItem(nextIndex);
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pausing on ACTION_DOWN keeps timer ticks from moving the page under a finger, and
        // ACTION_UP or ACTION_CANCEL restarts the 5-second wait. The event still goes to super, so
        // swiping works as usual.
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        stopAutoScroll();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus stops the timer, and the early return in startAutoScroll keeps it off;
        // regaining focus starts a fresh one.
        this.hasWindowFocus = hasWindowFocus;
        stopAutoScroll();
        startAutoScroll();
    }

    // 广告轮播的适配器。
    class BannerPagerAdapter extends PagerAdapter {
        private Context context;
        private List<BannerItem> banners;
        /**
         * Three ImageViews are inflated once and reused by page position % 3.
         */
        private List<ImageView> imageViews;

        private int imageWidth, imageHeight;

        BannerPagerAdapter(Context c) {
            context = c;
            banners = new ArrayList<>();
            imageViews = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                ImageView imageView = (ImageView) LayoutInflater.from(context)
                        .inflate(LayoutIds.pageritem_banner, null);
                imageViews.add(imageView);
            }

            // 计算图片显示宽高：图片宽度和屏幕一样即可，高度对宽度作一个比例变换。
            imageWidth = ScreenUtils2.getScreenWidth(context);
            // Images load at screen width and 36/75 of it in height: a 1080 px screen gives
            // 1080*36/75 = 518.4, which is cast to 518.
            imageHeight = (int) (imageWidth * 36 / 75f);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 图片控件循环复用，在instantiateItem中从旧的父控件移除
        }

        @Override
        public int getCount() {
            // Zero or one banner gives a plain count with no looping; two or more give
            // Integer.MAX_VALUE pages, so swiping never hits an end.
            return banners.size() <= 1 ? banners.size() : Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged drop and recreate every page, so no page keeps a stale
            // image.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page 7 with 3 banners uses ImageView 7 % 3 = 1 and banner 1; page 8 with 2 banners
            // uses ImageView 2 and banner 0.
            final int pos = (int) (position % 3);
            final int bannerPos = position % banners.size();

            ImageView imageView = imageViews.get(pos);
            // destroyItem leaves views attached, so a reused ImageView may still sit in the
            // container from an earlier page and must be detached before addView.
            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }

            Glide.with(getContext())
                    .load(banners.get(bannerPos).getUrl())
                    .apply(new RequestOptions().override(imageWidth, imageHeight).placeholder(DrawableIds.ic_app_placeholder).error(DrawableIds.ic_app_placeholder))
                    .into(imageView);


            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 广告点击。
                    String href = banners.get(bannerPos).getHref();
                    Logger.logInfo("跳转链接:" + href);
                    banners.get(bannerPos).getType();

                    // Page links go to the router, and the other branches are tested in order by
                    // substring, so the first match wins. For example, a link containing
                    // assembleApp?type=2 opens the group list before the generic type= and id=
                    // check is reached.
                    if (TextUtils.isEmpty(href)) {
                        return;
                    }
                    if (AppGlobals.isPageLink(href)) {
                        //  跳转到指定页面。
                        RouteNavigator.launchModule(context, href);
                    } else {
                        if (href.contains("assembleApp?type=2")) {
                            getContext().startActivity(new Intent(getContext(), GroupListActivity.class));
                        } else if (href.contains("demo-webapp/#/newuser")) {
                            // 新人页面不做跳转
                        } else if (href.contains("demo-activity/#/index")) {
                            String userId = UserCache.getInstance().getUserId();
                            if (StringUtils.isNotEmpty(userId)) {
                                // Signed-in users get the activity page with their user id and
                                // come=1 appended; others see a toast and the login screen.
                                FactoryWebActivity.start(getContext(), href + "?userId=" + userId + "&come=1");

                            } else {
                                ToastUtils.show("请登录后进行预约");
                                RouteNavigator.openLogin();
                            }

                        } else if (href.contains("type=") && href.contains("id=")) {
                            //类型（1:商品）
                            if (href.contains("type=1")) {
                                // The link ...?type=1&id=42&s=x splits on id= into ...?type=1& and
                                // 42&s=x, then on & down to 42, which opens goods 42. A
                                // non-numeric id makes Long.valueOf throw.
                                String[] split1 = href.split("id=");
                                RouteNavigator.openGoodsDetail(Long.valueOf(split1[1].split("&")[0]));
                            } else if (href.contains("type=2")) {
                                String[] split1 = href.split("&id=");
                            }
                        }else if(href.contains("demo-jewelryfair")){
                            // 宝石会
                            if(!UserCache.getInstance().isLoggedIn()){
                                // 未登录，跳转登录界面。
                                ToastUtils.show("请先登录");
                                Bundle bundle = new  Bundle();
                                bundle.putString("activity_url",href);
                                // The cast requires the adapter's context to be an Activity; the
                                // link is passed to the login route as activity_url with request
                                // code 101.
                                RouteNavigator.openWithBundleForResult((Activity) context, "/app/to_login",bundle,101 );
                            }else{
                                // Signed-in users get the link with their token appended, opened
                                // in the URL activity under a fixed title.
                                String url = href+"?token="+ UserCache.getInstance().getToken();
                                Bundle bundle = new  Bundle();
                                bundle.putString("flag_url",url);
                                bundle.putString("flag_title","慈母之心活动");
                                RouteNavigator.openWithBundle("/baseui/url_activity",bundle);
                            }
                        } else if (href.contains("demo-h5-shop/#/spikeApp")) {
                            WebAPPActivity.startWithResIds(context, ResourceIds.web_snatch_bg,
                                    ResourceIds.web_snatch_title, ResourceIds.ic_snatch_share, href);
                        } else {
                            // Any other link opens in the generic titled H5 page.
                            H5TitleActivity.start2(getContext(), href);
                        }
                    }
                }
            });

            container.addView(imageView);
            return imageView;
        }
    }
}
