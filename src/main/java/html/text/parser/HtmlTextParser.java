package html.text.parser;

import android.text.Spannable;

import net.nightwhistler.htmlspanner.HtmlSpanner;

/**
 * Turns HTML text into styled text.
 */
public class HtmlTextParser {

    public Spannable parse(String html) {
        return new HtmlSpanner().fromHtml(html);
    }
}
