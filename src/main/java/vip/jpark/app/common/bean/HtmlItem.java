package vip.jpark.app.common.bean;

/**
 * A piece of rich text (HTML) content.
 */
public class HtmlItem {
    public String content;
}
