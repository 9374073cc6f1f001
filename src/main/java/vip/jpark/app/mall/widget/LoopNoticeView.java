/*
 * Rotates through notice titles with a card-flip effect and opens a web detail page for the shown
 * one on click. Attaching to a window posts the loop message; each tick reschedules itself after
 * intervalMs, advances currentIndex with wrap-around, and starts a 0→90 animator. The animator
 * writes rotation and invalidates, and onDraw turns the previous title away about its top edge
 * while the current one turns in about the bottom edge. items, currentIndex and rotation are
 * shared by the handler, the animator and onDraw, all on the handler's looper thread. Detaching
 * stops the loop and the animation.
 */
package vip.jpark.app.mall.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.config.UrlConfig;
import app.common.res.ids.StyleableIds;
import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.bean.CattleGoodsItem;

/**
 * 翻牌式的公告轮播View。
 */
public final class LoopNoticeView extends View {

    private TextPaint textPaint;

    /**
     * Owned copy; setData copies the caller's elements in, so later changes to the caller's list
     * do not show.
     */
    private List<CattleGoodsItem> items = new ArrayList<>();        //公告列表
    private Path clipPath;
    /**
     * Index of the incoming title; the one before it, wrapping, is the outgoing title.
     */
    private int currentIndex;

    private int intervalMs;                     //轮播间隔
    private int durationMs;                     //翻牌持续时间
    private int textColor;

    private float textSize;

    private Paint.FontMetrics fontMetrics;
    private Camera camera;                      //翻牌3D效果
    private ValueAnimator animator;
    /**
     * Holds the view only weakly, so pending messages do not keep a detached view alive.
     */
    private NoticeHandler handler;

    public LoopNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        initAttributes(context, attrs);
    }

    private void startRotation() {
        // A fresh animator runs each tick; its 0 to 90 progress drives both halves of the flip in
        // onDraw.
        animator = ValueAnimator.ofFloat(0, 90).setDuration(durationMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animator -> {
            rotation = (float) animator.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void initDefaults(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);

        // Defaults are 14dp text, #333333, a 3000ms interval and a 300ms flip, each overridable by
        // lnv_ XML attributes.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, metrics);
        textColor = Color.parseColor("#333333");
        intervalMs = 3000;
        durationMs = 300;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        initDefaults(context);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.LoopNoticeView);
        textSize = a.getDimension(StyleableIds.LoopNoticeView_lnv_textSize, textSize);
        textColor = a.getColor(StyleableIds.LoopNoticeView_lnv_textColor, textColor);
        intervalMs = a.getInt(StyleableIds.LoopNoticeView_lnv_interval, intervalMs);
        durationMs = a.getInt(StyleableIds.LoopNoticeView_lnv_duration, durationMs);
        a.recycle();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // Metrics are cached once from the final text size and used to centre the baseline in
        // every draw.
        fontMetrics = textPaint.getFontMetrics();
        clipPath = new Path();
        camera = new Camera();
        handler = new NoticeHandler(this);
        setOnClickListener(view -> {
            // Clicks with no notices do nothing. Otherwise the detail page URL carries the user
            // token and the current item's id.
            if (items.isEmpty() ) {
                return;
            }
            if (currentIndex < 0 || currentIndex > items.size()) {
                return;
            }
            CattleGoodsItem item = items.get(currentIndex);
            WebAPPActivity.start(getContext(), "详情", UrlConfig.getSiteUrl() +"mall-webapp/#/headlineDeta?token="+ UserCache.getInstance().getToken() + "&id="+item.id);
        });
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first tick runs at once. With items it moves index 0 to 1 and flips item 0 away;
        // until then rotation 90 hides the outgoing half and only item 0 shows.
        handler.sendEmptyMessage(941226);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes queued ticks so the loop stops; re-attaching starts it again.
        handler.removeMessages(941226);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    //翻牌上半部分旋转角度
    private float rotation = 90;

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        //翻牌上半部分
        int state = canvas.save();
        camera.save();
        camera.rotateX(rotation);

        // Outgoing title wraps backwards, e.g. with three items and currentIndex 0, (0 - 1 + 3) %
        // 3 = 2.
        String title = items.get((currentIndex - 1 + items.size()) % items.size()).title;
        // Text width capped at the padded content width, so the pivot stays inside the view.
        float itemWidth = Math.min(textPaint.measureText(title), getWidth() - getPaddingStart() - getPaddingEnd());

        // Camera rotates about the canvas origin, so shifting by half the text width and back puts
        // the pivot at the text's centre on the top edge.
        canvas.translate(itemWidth / 2, 0);
        camera.applyToCanvas(canvas);
        canvas.translate(-itemWidth / 2, 0);
        camera.restore();

        float textOriginX = getPaddingStart();
        // Centres the baseline vertically, e.g. height 100, top -30, bottom 8 gives 50 - (-22) / 2
        // = 61.
        float textOriginY = getHeight() / 2f - (fontMetrics.bottom + fontMetrics.top) / 2f;

        //相对于控件，取控件区域和文本区域交集
        canvas.clipPath(clipPath);

        canvas.drawText(title,
                0,
                title.length(),
                textOriginX,
                textOriginY,
                textPaint);

        //翻牌原本位置效果
        canvas.restoreToCount(state);

        state = canvas.save();
        camera.save();
        // Runs from -90 to 0 as rotation goes 0 to 90, so the incoming title flattens while the
        // outgoing one turns edge-on.
        camera.rotateX(0 - (90 - rotation));

        String nextTitle = items.get(currentIndex).title;
        itemWidth = Math.min(textPaint.measureText(nextTitle), getWidth() - getPaddingStart() - getPaddingEnd());

        // Same pivot trick, but at the bottom edge, so this half hinges at the bottom.
        canvas.translate(itemWidth / 2, getHeight());
        camera.applyToCanvas(canvas);
        canvas.translate(-itemWidth / 2, -getHeight());
        camera.restore();

        //相对于控件，取控件区域和文本区域交集
        canvas.clipPath(clipPath);

        //公告超出宽度显示省略号
        if (getMeasuredWidth() < textPaint.measureText(nextTitle)) {
            // Only the incoming title is cut to the measured width with a trailing ellipsis.
            nextTitle = TextUtils.ellipsize(nextTitle, new TextPaint(textPaint), getMeasuredWidth(), TextUtils.TruncateAt.END).toString();
        }

        canvas.drawText(nextTitle,
                0,
                nextTitle.length(),
                textOriginX,
                textOriginY,
                textPaint);
        //翻牌下半部分效果
        canvas.restoreToCount(state);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        clipPath.reset();
        // Rebuilt on every layout so the clip follows size and padding changes.
        clipPath.addRect(getPaddingStart(), 0, getWidth() - getPaddingEnd(), getHeight(), Path.Direction.CW);
    }

    /**
     * A null list clears the notices. The index resets to 0, and the new list shows on the next
     * draw or tick.
     */
    public void setData(List<CattleGoodsItem> list) {
        items.clear();
        if (null != list) {
            items.addAll(list);
        }
        currentIndex = 0;
    }


    static class NoticeHandler extends Handler {
        WeakReference<LoopNoticeView> viewRef;

        NoticeHandler(LoopNoticeView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            LoopNoticeView view = viewRef.get();
            if (null == view) {
                return;
            }
            switch (msg.what) {
                case 941226:
                    //轮播动画
                    sendEmptyMessageDelayed(941226, view.intervalMs);
                    if (view.items.isEmpty()) {
                        return;
                    }
                    // Wraps after the last item, e.g. with three items 2 goes to 0.
                    if (++view.currentIndex >= view.items.size()) {
                        view.currentIndex = 0;
                    }
                    view.startRotation();
                    break;
            }
        }
    }
}
