/*
 * Shows one course lesson: a video player, the lesson text in a WebView, the course summary,
 * collect and buy buttons and coupon chips, all filled from CoursePresenter callbacks. Loading
 * runs as a chain: initData reads the lesson id and requests chapter info; showChaptersInfo stores
 * it and requests the course detail; showCourseDetail stores the course, picks a player mode and
 * starts playback once per new chapter object. For a course not yet bought, it also requests
 * coupons, which showUsableCoupons and refreshCouponViews render. Playback position is sent in
 * whole seconds on completion, every minute while playing, on stop and on back press. The fields
 * chaptersInfo, courseModel and coupons are shared state that the later callbacks and click
 * handlers read.
 */
package vip.jpark.app.shop.home.study;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.utils.VcPlayerLog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.route.RouteNavigator;

import vip.jpark.app.common.bean.ChaptersInfoDtos;
import vip.jpark.app.common.bean.CourseLearningInfoDto;
import vip.jpark.app.common.bean.CourseModel;
import vip.jpark.app.common.bean.mall.CouponModel;
import vip.jpark.app.common.event.CourseEvent;
import vip.jpark.app.common.event.PayEvent;
import vip.jpark.app.common.event.StudyCourseEvent;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.mall.widget.CouponModelDialog;
import vip.jpark.app.shop.R;
import vip.jpark.app.shop.home.dialog.CourseListDialog;
import vip.jpark.app.shop.home.widget.AliyunVodPlayerView;
import vip.jpark.app.shop.home.widget.util.ScreenBrightnessUtils;
import vip.jpark.app.shop.store.coursecontract.CourseView;
import vip.jpark.app.shop.store.course.CoursePresenter;
import vip.jpark.app.shop.store.player.LessonBrightnessController;

/**
 * 听课详情页
 */
@Route(path = "/app/home/study")
public class LessonDetailActivity extends BaseMvpActivity<CoursePresenter> implements CourseView {

    public AliyunVodPlayerView videoPlayerView;
    /**
     * Reports progress every minute; only one timer exists at a time, because startProgressTimer
     * cancels the previous one and onDestroy cancels it.
     */
    Timer timer;
    private String lessonId;
    /**
     * Chapter currently shown, set by showChaptersInfo; every handler that records progress or
     * toggles collection does nothing while it is null.
     */
    ChaptersInfoDtos chaptersInfo;
    /**
     * Chapter whose video was last started; it is compared by reference with chaptersInfo so that
     * repeated course-detail reloads do not restart the video.
     */
    private ChaptersInfoDtos playedChapter;
    /**
     * Course detail from the last showCourseDetail call; onResume, the buy button and the collect
     * callback read it.
     */
    CourseModel courseModel;
    ImageView collectView;
    ImageView homeView;
    TextView goPayView;
    EasyTitleBar titleBar;
    WebView webView;
    ImageView courseImgView;
    TextView courseNumView;
    TextView courseNameView;
    TextView lookCourseView;
    TextView nameView;
    TextView lecturerView;
    TextView playbackTimeView;
    TextView courseListView;
    ConstraintLayout bottomLayout;
    LinearLayout couponLayout;
    private TextView space2View;
    private TextView coupon1View;
    private TextView coupon2View;
    private TextView coupon3View;

    private CouponModelDialog couponDialog;
    /**
     * Backing list for the coupon chips and the coupon dialog; showUsableCoupons refills this same
     * list object instead of replacing it.
     */
    private List<CouponModel> coupons = new ArrayList<>();

    @Override
    public void initView() {
        titleBar = (EasyTitleBar) findViewById(R.id.titleBar);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        goPayView = (TextView) findViewById(R.id.goPay);
        webView = (WebView) findViewById(R.id.webView);
        courseImgView = (ImageView) findViewById(R.id.courseImg);
        courseNumView = (TextView) findViewById(R.id.courseNum);
        courseNameView = (TextView) findViewById(R.id.courseName);
        lookCourseView = (TextView) findViewById(R.id.lookCourse);
        nameView = (TextView) findViewById(R.id.name);
        lecturerView = (TextView) findViewById(R.id.lecturer);
        collectView = (ImageView) findViewById(R.id.goCollect);
        TextView descView = (TextView) findViewById(R.id.desc);
        homeView = (ImageView) findViewById(R.id.goHome);
        bottomLayout = (ConstraintLayout) findViewById(R.id.bottomCly);
        courseListView = (TextView) findViewById(R.id.courseList);
        playbackTimeView = (TextView) findViewById(R.id.videoPlaybackTime);
        videoPlayerView = (AliyunVodPlayerView) findViewById(R.id.mAliyunVodPlayerView);
        couponLayout = (LinearLayout) findViewById(R.id.couponLl);
        space2View = (TextView) findViewById(R.id.space2);
        coupon1View = (TextView) findViewById(R.id.coupon1);
        coupon2View = (TextView) findViewById(R.id.coupon2);
        coupon3View = (TextView) findViewById(R.id.coupon3);

        // The player and the WebView are configured only after every view lookup above, since both
        // setup methods use these fields.
        setupPlayer();
        setupWebView();
    }


    private void setupPlayer() {
        // Keeps the screen awake during the lesson and seeds the player's brightness from the
        // current system brightness value.
        videoPlayerView.setKeepScreenOn(true);
        videoPlayerView.setScreenBrightness(ScreenBrightnessUtils.getScreenBrightness(this));
        videoPlayerView.setOnScreenBrightness(new LessonBrightnessController(this));

        videoPlayerView.setControlBarCanShow(true);
        // The player's own title bar stays hidden in portrait; updateOrientation turns it on in
        // landscape, where the page title bar is hidden.
        videoPlayerView.setTitleBarCanShow(false);

        // With auto-play off, loading a source in playVideo does not start playback by itself.
        videoPlayerView.setAutoPlay(false);
        videoPlayerView.init();

        // 视频播放结束时的订阅
        videoPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // A finished video records its final position with the finish flag false, so the
                // page stays open.
                recordPlayback(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lesson_detail;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no "lesson_id" extra, lessonId stays null and loadLesson returns at once, so
        // nothing is requested and the page stays empty.
        lessonId = null;
        if (bundle != null) {
            lessonId = bundle.getString("lesson_id");
        }

        // 配置接口的数据到页面
        loadLesson(lessonId);
    }

    @Override
    public void initListener() {
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built lazily on the first tap and then reused; it gets the shared
                // coupons list, and later refreshes reach it through refresh(position).
                if (couponDialog == null) {
                    couponDialog = new CouponModelDialog(context, coupons);
                    couponDialog.setClickListener(new CouponModelDialog.CouponModelClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            CouponModel couponModel = coupons.get(position);

                            // Coupons already held are ignored; otherwise the claim goes to the
                            // presenter, and onCouponClaimed later marks that same position as
                            // held.
                            if (couponModel.have) {
                                return;
                            }
                            presenter.claimCoupon(position, couponModel.id);
                        }
                    });
                }
                couponDialog.show();
            }
        });
        goPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBuyClick();
            }
        });

        courseListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null && chaptersInfo != null) {
                    int currentProgress = videoPlayerView.getCurrentProgress();
                    // The period sent starts at "0", is replaced by the stored learning time if
                    // there is one, and then by the live player position if that is non-zero.
                    String time = "0";
                    if (chaptersInfo.courseLearningInfoDto != null && chaptersInfo.courseLearningInfoDto.videoPlaybackTime != null) {
                        time = chaptersInfo.courseLearningInfoDto.videoPlaybackTime;
                    }
                    if (currentProgress != 0) {
                        // The rounding mode 4 is ROUND_HALF_UP at the dividend's scale of 0,
                        // giving whole seconds: 83500 ms becomes "84" and 83400 ms becomes "83".
                        time = new BigDecimal(currentProgress).divide(new BigDecimal(1000), 4).toString();
                    }
                    presenter.recordPeriodAndLoadCourse(chaptersInfo.courseInfoId, chaptersInfo.id, time);
                }
            }
        });
        lookCourseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseModel == null) {
                    return;
                }
                // Posts a CourseEvent for this course with true and closes this page; whatever
                // subscribes to the event handles the navigation.
                EventBusUtils.post(new CourseEvent(courseModel.id, true));
                LessonDetailActivity.this.finish();
            }
        });
        homeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the main activity with tabIndex 4 in the bundle, then closes this page.
                bundle.putInt("tabIndex", 4);
                RouteNavigator.openWithBundle("/app/main_act", bundle);
                LessonDetailActivity.this.finish();
            }
        });
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null && chaptersInfo != null) {
                    // Sends the opposite of the current collect status; showCollectState then
                    // updates the icon and stores the new value.
                    presenter.setCollected(chaptersInfo.courseInfoId, courseModel.collectStatus ? false : true);
                }
            }
        });
    }

    @Override
    public void showUsableCoupons(List<CouponModel> coupons) {
        // An empty or null list hides the coupon row and its spacer; any coupon shows both.
        int visibility = View.GONE;
        if (coupons != null && coupons.size() != 0) {
            visibility = View.VISIBLE;
        }
        couponLayout.setVisibility(visibility);
        space2View.setVisibility(visibility);
        // The contents are copied into the existing list, so the dialog and the position-based
        // lookups in the click callback keep indexing the current data.
        this.coupons.clear();
        if (coupons != null) {
            this.coupons.addAll(coupons);
        }
        refreshCouponViews();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    // 记录播放进度
    public void recordPlayback(boolean video_end) {
        // Does nothing until the player, the presenter and a chapter all exist, so calls that come
        // before loading finishes, or after onDestroy nulls the player, are dropped.
        if (videoPlayerView == null || presenter == null || chaptersInfo == null) {
            return;
        }

        int progress = videoPlayerView.getCurrentProgress();
        // A position of 0 is treated as nothing to record; this also keeps a back press before
        // playback from sending true, so onPlaybackRecorded never finishes the page in that case.
        if (progress == 0) {
            return;
        }

        // 转成秒
        String time = new BigDecimal(progress).divide(new BigDecimal(1000), 4).toString();
        // The flag is passed through to the presenter; onPlaybackRecorded closes the page only
        // when its own flag comes back true.
        presenter.recordPlaybackProgress(chaptersInfo.id, time, video_end);
    }

    // 每分钟记录一次播放进度
    private void startProgressTimer() {
        // Cancelling the old timer first keeps a chapter switch from leaving two timers that both
        // report progress.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread; progress is sent only while the video is
                // actually playing.
                if (videoPlayerView != null && videoPlayerView.isPlaying()) {
                    recordPlayback(false);
                }
            }
        };
        // With an initial delay of 0 the first check runs at once, and then every 60000 ms, which
        // is one minute.
        timer.schedule(task, 0, 60000);
    }

    public void loadLesson(String lessonId) {
        // Any null lesson id, or a null presenter, skips the request; the chapter picker in
        // showCourseInfo also routes through here.
        if (lessonId == null || presenter == null) {
            return;
        }
        presenter.loadChaptersInfo(lessonId);
    }

    @Override
    public void onBackPressed() {
        // 当前页面返回时，调用保存
        recordPlayback(true);

        // Progress is recorded with true before the default back handling; super.onBackPressed
        // finishes the page even when recordPlayback sent nothing.
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the portrait or landscape layout after rotation, because the player's size
        // and the system bars depend on orientation.
        updateOrientation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayerView != null) {
            // The player is released and the field nulled, so later timer ticks and recordPlayback
            // calls see null and stop.
            videoPlayerView.release();
            videoPlayerView = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On resume the layout is re-applied for the current orientation before the player
        // resumes.
        updateOrientation();

        if (videoPlayerView != null) {
            videoPlayerView.resume();
        }
        // 调用加载
        if (courseModel != null && presenter != null) {
            // Reloads the course detail whenever a course is known, so a purchase made on the
            // submit page updates the buttons when the user comes back.
            presenter.loadCourseDetail(courseModel.id);
        }
    }

    @Override
    protected void onStop() {
        if (videoPlayerView != null) {
            // Pauses, records the position with the finish flag false, then holds onStop for 1200
            // ms before calling super.onStop.
            videoPlayerView.pause();
            recordPlayback(false);
            try {
                Thread.sleep(1200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        super.onStop();
    }

    //处理屏幕方向的改变
    private void updateOrientation() {
        if (videoPlayerView == null) {
            return;
        }

        int currentOrientation = getResources().getConfiguration().orientation;
        // Portrait leaves full-screen mode, restores the page title bar and sizes the player as a
        // 16:9 band across the screen width.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//显示系统栏

            // 普通 要显示
            titleBar.setVisibility(View.VISIBLE);
            videoPlayerView.setTitleBarCanShow(false);

            // The cast requires the player's parent to be a LinearLayout; the params object is
            // changed in place.
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) videoPlayerView.getLayoutParams();
            // Height is width × 9 / 16, truncated by the int cast: a 1080 px wide screen gives 607
            // px.
            p.height = (int) (ScreenUtils2.getScreenWidth(this) * 9.0f / 16.0f);
            p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Devices that isStrangeDevice lists get no full-screen flags or immersive UI; they
            // still hide the page title bar and fill the screen.
            if (!isStrangeDevice()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                videoPlayerView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            titleBar.setVisibility(View.GONE);
            videoPlayerView.setTitleBarCanShow(true);
            if (chaptersInfo != null) {
                // In landscape the player's own title bar is shown, so it gets the chapter name
                // when a chapter is loaded.
                videoPlayerView.setTitle(chaptersInfo.name);
            }

            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) videoPlayerView.getLayoutParams();
            p.height = LinearLayout.LayoutParams.MATCH_PARENT;
            p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * 播放指定地址的视频，并从学习记录处继续
     *
     * @param vid 视频地址
     */
    private void playVideo(String vid) {
        // The given string is used as a plain URL source, not resolved through any credential
        // lookup.
        UrlSource vidSts = new UrlSource();
        vidSts.setUri(vid);

        if (videoPlayerView != null) {
            PlayerConfig config = videoPlayerView.getPlayerConfig();
            // SEI is turned on in the player config before the source is set.
            config.mEnableSEI = true;
            videoPlayerView.setPlayerConfig(config);

            videoPlayerView.setLocalSource(vidSts);

            // With no stored learning time, no seek time is set.
            if (chaptersInfo != null) {
                // 有记录
                if (chaptersInfo.courseLearningInfoDto != null && chaptersInfo.courseLearningInfoDto.videoPlaybackTime != null) {
                    // 新的时间 比后台的 还大时
                    if (chaptersInfo.videoPlaybackTime != null
                            && new BigDecimal(chaptersInfo.courseLearningInfoDto.videoPlaybackTime).compareTo(new BigDecimal(chaptersInfo.videoPlaybackTime)) > 0) {
                        // A stored time larger than the chapter's own videoPlaybackTime restarts
                        // from 0. For example, a stored "120" against "100" seeks to 0, while a
                        // stored "45.7" seeks to 45, since intValue drops the fraction.
                        videoPlayerView.setSeekTime(0);
                    } else {
                        videoPlayerView.setSeekTime(new BigDecimal(chaptersInfo.courseLearningInfoDto.videoPlaybackTime).intValue());
                    }
                }
            }
        }

        // Every start of a new video also restarts the one-minute progress timer.
        startProgressTimer();
    }

    //------------------------------------------------------接口回调---------------start
    @Override
    public void showChaptersInfo(ChaptersInfoDtos chaptersInfoDtos) {
        this.chaptersInfo = chaptersInfoDtos;

        // The chapter fields are used without a null check here, so a null chapter object fails at
        // this line.
        titleBar.setTitle(chaptersInfo.name);

        videoPlayerView.setCoverUri(chaptersInfo.imgFileUrl);

        if (presenter != null && chaptersInfo != null) {
            // Requests the course detail for the chapter's course; showCourseDetail uses both this
            // chapter and that course to pick the player mode and start playback.
            presenter.loadCourseDetail(chaptersInfo.courseInfoId);
        }
        lecturerView.setText(String.format("讲师：%s", chaptersInfo.lecturer));
        nameView.setText(chaptersInfo.name);
        playbackTimeView.setText(String.format("时长:%s", chaptersInfo.getTime()));
        String html = wrapHtml(chaptersInfo.content);
        // A null base URL loads the wrapped HTML as local data with UTF-8 encoding.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }


    @Override
    public void showCourseInfo(CourseModel info) {
        // A new dialog is built on each call; choosing a chapter loads that lesson into this same
        // page.
        CourseListDialog courseListDialog = new CourseListDialog(getContext(), info);
        courseListDialog.setSelectListener(new CourseListDialog.OnChapterSelectListener() {
            @Override
            public void onChapterSelected(String lessonId) {
                loadLesson(lessonId);
            }
        });
        courseListDialog.show();
    }

    @Override
    public void showCollectState(Boolean collected) {
        if (collected) {
            ToastUtils.show("收藏成功~");
            collectView.setImageResource(R.drawable.course_collect_true);
        } else {
            ToastUtils.show("取消收藏~");
            collectView.setImageResource(R.drawable.course_collect_false);
        }
        // Stores the confirmed state so the next tap on the collect button sends its opposite.
        courseModel.collectStatus = collected;
    }


    @Override
    public void showCourseDetail(CourseModel courseModel) {
        this.courseModel = courseModel;

        CourseModel courseModel1 = this.courseModel;
        // Coupons are requested only for a course that has not been bought.
        boolean hasCoupon = courseModel1 != null && !courseModel1.isBuy && presenter != null;
        if (hasCoupon) {
            presenter.loadUsableCoupons(courseModel1.id, courseModel1.androidCurrentPrice);
        }

        // 显示对应按钮
        if (videoPlayerView != null && chaptersInfo != null && !chaptersInfo.isTry
                && this.courseModel != null
                && !this.courseModel.isBuy
                && new BigDecimal(this.courseModel.androidCurrentPrice).compareTo(new BigDecimal(0)) == 0) {
            videoPlayerView.setPlayMode(3, courseModel.id);
        } else if (videoPlayerView != null && chaptersInfo != null && !chaptersInfo.isTry
                && this.courseModel != null
                && !this.courseModel.isBuy) {
            videoPlayerView.setPlayMode(1, courseModel.id);
        } else if (videoPlayerView != null && chaptersInfo != null && chaptersInfo.isTry
                && this.courseModel != null
                && !this.courseModel.isBuy) {
            videoPlayerView.setPlayMode(4, courseModel.id);
        } else if (videoPlayerView != null) {
            videoPlayerView.setPlayMode(2, courseModel.id);
        }

        // This is a reference comparison: only a new chapter object from showChaptersInfo starts
        // playback, so reloads from onResume or after an order keep the current video.
        if (playedChapter != chaptersInfo) {
            playedChapter = chaptersInfo;
            playVideo(chaptersInfo.videoFileUrl);
        }

        if (this.courseModel.imgs.size() > 0) {
            GlideImageLoader2.loadRoundedImage(courseImgView, this.courseModel.imgs.get(0), 9);
        }
        courseNameView.setText(this.courseModel.name);
        // The count shown is the number of chapters in the course detail.
        courseNumView.setText(String.format("已更新%s期", this.courseModel.courseChaptersInfoDtos.size()));
        if (courseModel.collectStatus) {
            collectView.setImageResource(R.drawable.course_collect_true);
        } else {
            collectView.setImageResource(R.drawable.course_collect_false);
        }
        // A bought course hides the whole bottom bar; a free unbought course relabels the buy
        // button as a free claim; otherwise the label is left as it is.
        if (courseModel.isBuy) {
            bottomLayout.setVisibility(View.GONE);
        } else if (new BigDecimal(courseModel.androidCurrentPrice).compareTo(new BigDecimal(0)) == 0) {
            goPayView.setText("免费领取");
        }

        // The chapter list button is shown only for a bought course.
        if (videoPlayerView != null
                && this.courseModel.isBuy
        ) {
            courseListView.setVisibility(View.VISIBLE);
        } else {
            courseListView.setVisibility(View.GONE);
        }
    }

    public void handleBuyClick() {
        if (presenter == null || courseModel == null) {
            return;
        }

        // androidCurrentPrice must be a numeric string; a null or non-numeric value makes the
        // BigDecimal constructor throw.
        BigDecimal price = new BigDecimal(courseModel.androidCurrentPrice);
        // 价格为0时直接领取
        if (price.compareTo(new BigDecimal(0)) == 0) {
            // A free course is ordered directly; onOrderSubmitted then refreshes the page.
            presenter.submitCourseOrder(courseModel.id);
        }
        // 不等于0 // 自己购买
        else {
            Bundle bundle = new Bundle();
            // A paid course opens the submit page with the whole course model as a Parcelable.
            bundle.putParcelable("lesson_info", courseModel);
            RouteNavigator.openWithBundle("/app/home/submit", bundle);
        }
    }

    @Override
    public void onOrderSubmitted(boolean isSuccess) {
        // The bottom bar is hidden and the detail reloaded whether or not the order succeeded; the
        // reload restores the button state from the server's isBuy value.
        bottomLayout.setVisibility(View.GONE);
        // 再次初始化
        if (presenter != null && courseModel != null) {
            presenter.loadCourseDetail(courseModel.id);
        }
    }

    @Override
    public void onPlaybackRecorded(boolean toFinish) {
        // Only a recording sent with the finish flag set closes the page, and finish is skipped if
        // the page is already finishing.
        if (!toFinish) {
            return;
        }

        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onCouponClaimed(int position) {
        ToastUtils.show("领取成功");
        // Marks the claimed coupon as held so the dialog ignores further taps on it, then redraws
        // that row and the chips.
        coupons.get(position).have = true;
        couponDialog.refresh(position);
        refreshCouponViews();
    }
    //------------------------------------------------------接口回调---------------end

    //监听公共事件
    //------------------------------------------------------------------eventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goCourseDetailEvent(StudyCourseEvent studyCourseEvent) {
        // Any StudyCourseEvent closes this page.
        finish();
    }

    //------------------------------------------------eventBus监听支付事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goCourseDetailEvent(PayEvent event) {
        // A PayEvent runs the same path as tapping the buy button, so free courses are ordered and
        // paid ones open the submit page again.
        handleBuyClick();
    }

    //------------------------------------------------------------------e监听公共事件

    protected boolean isStrangeDevice() {
        // Matches Build.DEVICE against a fixed list of identifiers, ignoring case; two entries
        // also require a matching Build.MANUFACTURER. A match only skips the full-screen flags in
        // landscape.
        boolean isStrange = false;
        //do some WA...
        if ("mx5".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hermes".equalsIgnoreCase(android.os.Build.DEVICE)
                || ("V4".equalsIgnoreCase(android.os.Build.DEVICE) && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(android.os.Build.DEVICE) && "Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER))) {
            isStrange = true;
        }

        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + isStrange);
        return isStrange;
    }

    public String wrapHtml(String content) {
        // The content is inserted as raw HTML; images are capped at the view width and margins
        // cleared. Since Java string concatenation is used, null content produces the text "null".
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                " <style>p{word-break:break-all}" +
                "img{max-width: 100%; width:auto; height:auto;}" +
                "*{margin:0px;}</style>" +
                "</head><body>" + content + "</body></html>";
    }

    /**
     * 显示优惠券
     */
    public void refreshCouponViews() {
        new DecimalFormat("#");
        // All three chips are hidden first, so only coupons that pass the loop below show up.
        coupon1View.setVisibility(View.GONE);
        coupon2View.setVisibility(View.GONE);
        coupon3View.setVisibility(View.GONE);
        String totalStr = "";

        int index = 0;
        for (int i = 0; i < coupons.size(); ++i) {
            CouponModel couponModel = coupons.get(i);
            // Discount-type coupons are skipped and do not use up a chip slot.
            if (couponModel.isDiscount()) {
                continue;
            }
            String showStr;
            // A threshold above 0 shows "满X减Y" built with getShowMoney; a threshold of 0 or below
            // shows "无门槛".
            if (new BigDecimal(couponModel.couponThreshold).compareTo(new BigDecimal(0)) > 0) {
                showStr = String.format("满%s减%s", couponModel.getShowMoney(couponModel.couponThreshold), couponModel.getShowMoney(couponModel.couponDenomination));
            } else {
                showStr = "无门槛";
            }
            totalStr = totalStr + showStr;
            if (index == 0) {
                coupon1View.setText(showStr);
                coupon1View.setVisibility(View.VISIBLE);
            } else if (index == 1) {
                coupon2View.setText(showStr);
                coupon2View.setVisibility(View.VISIBLE);
            } else if (index == 2) {
                // The third chip appears only if the combined text of the three labels is at most
                // 16 characters. For example, "满100减10" (7) + "满200减30" (7) + "无门槛" (3) = 17, so
                // it stays hidden. Coupons after the third change nothing.
                if (totalStr.length() > 16) {
                    coupon3View.setVisibility(View.GONE);
                    return;
                }
                coupon3View.setText(showStr);
                coupon3View.setVisibility(View.VISIBLE);
            }
            index++;
        }
    }

    public void setupWebView() {
        // The WebView fills the parent's width, and its width is set before any content loads.
        webView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;

        //支持javascript
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on for the lesson HTML, while file access from the page
        // and from file URLs is off.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setAppCacheEnabled(true);
        // NARROW_COLUMNS, with the wide viewport off, lets text wrap to the screen width together
        // with the viewport meta tag from wrapHtml.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        // 5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= 21) {
            // These two calls need API level 21 or higher; they allow third-party cookies and
            // mixed http/https content in compatibility mode.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
