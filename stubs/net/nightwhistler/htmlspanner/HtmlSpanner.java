// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner.HtmlSpanner).
package net.nightwhistler.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * Turns HTML into styled text, here through the platform's HTML converter.
 */
public class HtmlSpanner {
    public Spannable fromHtml(String html) {
        return new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
    }
}
