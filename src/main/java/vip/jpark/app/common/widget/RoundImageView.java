/*
 * Clips its image to a circle or to a rectangle with selectable rounded corners, and strokes the
 * same outline as a border. Shape flags, corner radius and border width are read once from XML
 * attributes at construction; only the border color can change later. onDraw rebuilds a reused
 * Path from the current size on every frame, clips the canvas to it, lets the ImageView draw, then
 * strokes the path while the clip is still active.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.common.res.ids.StyleableIds;

/**
 * 可按圆形或指定圆角裁剪并绘制边框的ImageView
 *
 */
public final class RoundImageView extends AppCompatImageView {
    /**
     * When true, the corner flags and cornerRadius are ignored.
     */
    private boolean roundAsCircle;
    private boolean roundLeftTop;
    private boolean roundRightTop;
    private boolean roundLeftBottom;
    private boolean roundRightBottom;
    /**
     * In pixels from getDimension; it defaults to 0, which gives square corners even when the
     * flags are set.
     */
    private float cornerRadius;
    private float borderWidth;

    /**
     * Path and rect are reused across frames so onDraw allocates nothing.
     */
    private Path path = new Path();
    private RectF rect = new RectF();
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Transparent by default, so no border shows unless a color is given.
     */
    private int borderColor = Color.TRANSPARENT;

    public RoundImageView(Context context) {
        super(context);
        // A view built in code gets no attributes, so its border width stays 0.
        readAttributes(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Without attrs this sets the stroke style and returns early, so borderPaint keeps zero width.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            borderPaint.setStyle(Paint.Style.STROKE);
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RoundImageView);

        if (a != null) {
            // Each hasValue check keeps the field's default when the attribute is missing.
            if (a.hasValue(StyleableIds.RoundImageView_riv_roundAsCircle)) {
                roundAsCircle = a.getBoolean(StyleableIds.RoundImageView_riv_roundAsCircle, false);
            }

            if (a.hasValue(StyleableIds.RoundImageView_riv_roundLeftTop)) {
                roundLeftTop = a.getBoolean(StyleableIds.RoundImageView_riv_roundLeftTop, false);
            }

            if (a.hasValue(StyleableIds.RoundImageView_riv_roundRightTop)) {
                roundRightTop = a.getBoolean(StyleableIds.RoundImageView_riv_roundRightTop, false);
            }

            if (a.hasValue(StyleableIds.RoundImageView_riv_roundLeftBottom)) {
                roundLeftBottom = a.getBoolean(StyleableIds.RoundImageView_riv_roundLeftBottom, false);
            }

            if (a.hasValue(StyleableIds.RoundImageView_riv_roundRightBottom)) {
                roundRightBottom = a.getBoolean(StyleableIds.RoundImageView_riv_roundRightBottom, false);
            }

            if (a.hasValue(StyleableIds.RoundImageView_riv_roundedCornerRadius)) {
                cornerRadius = a.getDimension(StyleableIds.RoundImageView_riv_roundedCornerRadius, 0f);
            }

            if (a.hasValue(StyleableIds.RoundImageView_riv_borderWidth)) {
                borderWidth = a.getDimension(StyleableIds.RoundImageView_riv_borderWidth, 0f);
            }

            if (a.hasValue(StyleableIds.RoundImageView_riv_borderColor)) {
                // Falls back to the current color, which is transparent.
                borderColor = a.getColor(StyleableIds.RoundImageView_riv_borderColor, borderColor);
            }
            a.recycle();
        }
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Width and style are fixed here; only the color is reapplied in onDraw.
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused, so it must be cleared before it is rebuilt for the current size.
        path.reset();
        if (roundAsCircle) {
            int w = getWidth();
            int h = getHeight();
            float centerX = w / 2f;
            float centerY = h / 2f;
            // The radius is the smaller half-size, so 200x100 gives radius 50 and the circle
            // fits inside the view.
            float radius = Math.min(centerX, centerY);
            path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        } else {
            if (roundLeftTop) {
                // The outline is traced clockwise from the top-left. With r=20 the arc uses the
                // square 0..40 and sweeps from 180 to 270 degrees, from (0,20) to (20,0).
                path.moveTo(0, cornerRadius);
                rect.left = 0;
                rect.top = 0;
                rect.right = cornerRadius * 2;
                rect.bottom = cornerRadius * 2;
                path.arcTo(rect, 180, 90);
            } else {
                path.moveTo(0, 0);
            }

            if (roundRightTop) {
                // With width 200 and r=20 the arc square is 160..200 by 0..40, sweeping from the
                // top (270 degrees) to the right edge at (200,20).
                path.lineTo(getWidth() - cornerRadius, 0);
                rect.left = getWidth() - cornerRadius * 2;
                rect.top = 0;
                rect.right = getWidth();
                rect.bottom = cornerRadius * 2;
                path.arcTo(rect, 270, 90);
            } else {
                path.lineTo(getWidth(), 0);
            }

            if (roundRightBottom) {
                // The arc sweeps from 0 to 90 degrees and ends at (w-r, h) on the bottom edge.
                path.lineTo(getWidth(), getHeight() - cornerRadius);
                rect.left = getWidth() - cornerRadius * 2;
                rect.top = getHeight() - cornerRadius * 2;
                rect.right = getWidth();
                rect.bottom = getHeight();
                path.arcTo(rect, 0, 90);
            } else {
                path.lineTo(getWidth(), getHeight());
            }

            if (roundLeftBottom) {
                // The arc sweeps from 90 to 180 degrees and ends at (0, h-r); close() then draws
                // the left edge back to the start.
                path.lineTo(cornerRadius, getHeight());
                rect.left = 0;
                rect.top = getHeight() - cornerRadius * 2;
                rect.right = cornerRadius * 2;
                rect.bottom = getHeight();
                path.arcTo(rect, 90, 90);
            } else {
                path.lineTo(0, getHeight());
            }
            path.close();
        }
        // Saving first lets restoreToCount remove the clip, so later drawing on the shared canvas
        // is not clipped.
        int count = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Set on every draw so setBorderColor takes effect on the next frame.
        borderPaint.setColor(borderColor);
        // The stroke is centred on the clip edge, so its outer half is clipped away; a 4px border
        // shows about 2px.
        canvas.drawPath(path, borderPaint);
        canvas.restoreToCount(count);
    }

    /**
     * 设置边框颜色
     *
     * @param color
     */
    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderColor(@NonNull String color) {
        // parseColor throws IllegalArgumentException for strings it cannot parse, such as an empty
        // string.
        setBorderColor(Color.parseColor(color));
    }
}
