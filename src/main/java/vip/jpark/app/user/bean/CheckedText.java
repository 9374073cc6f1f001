/*
 * Pairs a text label with its checked flag, both set at construction.
 */
package vip.jpark.app.user.bean;

public class CheckedText {

    public String text;
    public boolean checked;

    public CheckedText(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }
}
