/*
 * Keeps an ordered list of Segment records, each with a piece of text and the style fields the
 * setters write. Setters change only the last segment, found through current(). build walks the
 * list in order and appends each text to one SpannableStringBuilder. It sets spans over exactly
 * that segment's range, then hands the result to the stored TextView. Image and spacing segments
 * hold a single space that their span replaces, and they take no other styling.
 */
package vip.jpark.app.common.uitls;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds styled text for a TextView piece by piece: append a piece, then style it with the setters
 * that follow (size, colour, bold, strikethrough...). build or create puts the text on the view.
 */
public class SpannableBuilder {

    /**
     * Used by build for setText, and as the Context the ImageSpan loads its drawable from.
     */
    private final TextView textView;
    /**
     * build reads the segments in this order; a style set on one segment never reaches another.
     */
    private final List<Segment> segments = new ArrayList<>();

    private SpannableBuilder(TextView textView) {
        this.textView = textView;
    }

    /**
     * with, of and create each return a fresh, empty builder; calling build twice rebuilds the
     * same text from the same segments.
     */
    public static SpannableBuilder with(TextView textView) {
        return new SpannableBuilder(textView);
    }

    public static SpannableBuilder of(TextView textView) {
        return new SpannableBuilder(textView);
    }

    public static SpannableBuilder create(TextView textView) {
        return new SpannableBuilder(textView);
    }

    public SpannableBuilder append(CharSequence text) {
        // Null becomes an empty piece. Setters that follow then style nothing, because build skips
        // empty ranges.
        segments.add(new Segment(text == null ? "" : text));
        return this;
    }

    /**
     * Appends a piece drawn at three quarters of the size it would otherwise have.
     */
    public SpannableBuilder appendSmall(CharSequence text) {
        // The append must come first, so that current() returns the new piece; small only takes
        // effect when no absolute size is set.
        append(text);
        current().small = true;
        return this;
    }

    /**
     * Appends a picture, drawn in line with the text.
     */
    public SpannableBuilder appendImage(int drawableRes) {
        // The space is the character the ImageSpan draws over. An empty text would be skipped by
        // build and show no image.
        Segment segment = new Segment(" ");
        segment.imageRes = drawableRes;
        segments.add(segment);
        return this;
    }

    /**
     * Appends an empty gap of the given width in pixels.
     */
    public SpannableBuilder setSpacing(int px) {
        // Starts a new segment, so a setter called right after styles the gap, and build ignores
        // that style. With px of 0 or less, build treats the gap as a plain, styled space.
        Segment segment = new Segment(" ");
        segment.spacing = px;
        segments.add(segment);
        return this;
    }

    /**
     * @param dip true for a size in dp, false for pixels
     */
    public SpannableBuilder setFontSize(int size, boolean dip) {
        // A size of 0 or less keeps the inherited size, because build adds AbsoluteSizeSpan only
        // when size > 0. A positive size wins over appendSmall.
        Segment segment = current();
        segment.size = size;
        segment.sizeDip = dip;
        return this;
    }

    public SpannableBuilder size(int size, boolean dip) {
        return setFontSize(size, dip);
    }

    public SpannableBuilder setTextSize(int size, boolean dip) {
        return setFontSize(size, dip);
    }

    /**
     * A size in pixels.
     */
    public SpannableBuilder setTextSize(int px) {
        return setFontSize(px, false);
    }

    public SpannableBuilder setSize(int px) {
        return setFontSize(px, false);
    }

    public SpannableBuilder setForegroundColor(int color) {
        // Stored as an Integer so that null means unset, while the colour value 0 can still be
        // chosen.
        current().color = color;
        return this;
    }

    public SpannableBuilder color(int color) {
        return setForegroundColor(color);
    }

    public SpannableBuilder setTextColor(int color) {
        return setForegroundColor(color);
    }

    public SpannableBuilder bold() {
        return setStyle(Typeface.BOLD);
    }

    /**
     * @param style a Typeface style: BOLD, ITALIC or BOLD_ITALIC
     */
    public SpannableBuilder setStyle(int style) {
        // Replaces any earlier style, so bold() followed by setStyle(Typeface.ITALIC) gives italic
        // only; Typeface.NORMAL clears it.
        current().style = style;
        return this;
    }

    public SpannableBuilder setStrikethrough() {
        current().strikethrough = true;
        return this;
    }

    /**
     * Puts the text on the view and returns it.
     */
    public SpannableStringBuilder build() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (Segment segment : segments) {
            int start = text.length();
            text.append(segment.text);
            int end = text.length();
            // A zero-length SPAN_EXCLUSIVE_EXCLUSIVE span throws, so empty pieces are skipped,
            // including the one current() adds before any append.
            if (start == end) {
                continue;
            }
            // An image segment gets only the ImageSpan; any size, colour or style set on it is
            // dropped. ALIGN_BASELINE places the picture's bottom on the text baseline.
            if (segment.imageRes != 0) {
                text.setSpan(new ImageSpan(textView.getContext(), segment.imageRes, ImageSpan.ALIGN_BASELINE),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            if (segment.spacing > 0) {
                text.setSpan(new SpaceSpan(segment.spacing), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            // Example: appendSmall in a view with 16sp text draws at 0.75 × 16 = 12sp; adding
            // setTextSize(20, true) draws it at 20dp instead.
            if (segment.size > 0) {
                text.setSpan(new AbsoluteSizeSpan(segment.size, segment.sizeDip), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (segment.small) {
                text.setSpan(new RelativeSizeSpan(0.75f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (segment.color != null) {
                text.setSpan(new ForegroundColorSpan(segment.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (segment.style != Typeface.NORMAL) {
                text.setSpan(new StyleSpan(segment.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (segment.strikethrough) {
                text.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // setText replaces whatever the view showed before, including text from an earlier build.
        textView.setText(text);
        return text;
    }

    public SpannableStringBuilder create() {
        return build();
    }

    /**
     * The piece the setters style; a setter before any append styles an empty piece.
     */
    private Segment current() {
        // The empty segment gives an early setter a target, but build skips it, so that style
        // never shows.
        if (segments.isEmpty()) {
            segments.add(new Segment(""));
        }
        return segments.get(segments.size() - 1);
    }

    /**
     * The default values mean unstyled: size 0, color null, style NORMAL, and imageRes and spacing
     * 0. build checks each default before adding a span.
     */
    private static final class Segment {
        final CharSequence text;
        int size;
        boolean sizeDip;
        boolean small;
        Integer color;
        int style = Typeface.NORMAL;
        boolean strikethrough;
        int imageRes;
        int spacing;

        Segment(CharSequence text) {
            this.text = text;
        }
    }

    /**
     * Takes up a fixed width and draws nothing.
     */
    private static final class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Returns the fixed width whatever the paint. With draw left empty, the span only
            // moves the following text right by that many pixels.
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
        }
    }
}
