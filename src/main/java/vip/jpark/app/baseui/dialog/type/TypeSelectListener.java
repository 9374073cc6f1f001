package vip.jpark.app.baseui.dialog.type;

/**
 * Called by TypeSelectDialog with the text and list position of the type the user picked.
 */
public interface TypeSelectListener {
    void onSelected(String item, int type);
}
