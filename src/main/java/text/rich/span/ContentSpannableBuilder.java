package text.rich.span;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import net.nightwhistler.htmlspanner.HtmlSpanner;

/**
 * Builds styled text from rich (HTML) content for a text view of the given width; pictures wider
 * than that width are scaled down to it, keeping their aspect ratio.
 */
public class ContentSpannableBuilder {

    private final int width;

    public ContentSpannableBuilder(int width) {
        this.width = width;
    }

    public Spannable build(String content) {
        Spannable spannable = new HtmlSpanner().fromHtml(content);
        if (width <= 0) {
            return spannable;
        }
        for (ImageSpan span : spannable.getSpans(0, spannable.length(), ImageSpan.class)) {
            Drawable drawable = span.getDrawable();
            if (drawable == null) {
                continue;
            }
            Rect bounds = drawable.getBounds();
            if (bounds.width() > width) {
                int height = (int) ((long) bounds.height() * width / bounds.width());
                drawable.setBounds(0, 0, width, height);
            }
        }
        return spannable;
    }
}
