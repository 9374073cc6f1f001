/*
 * Callback fired when the category panel starts hiding.
 */
package vip.jpark.app.live.widget.filter;

public interface CategoryFilterListener {
    void onCategoryHidden();
}
