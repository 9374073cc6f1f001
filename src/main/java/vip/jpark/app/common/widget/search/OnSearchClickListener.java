package vip.jpark.app.common.widget.search;

/**
 * Told the keyword when the user starts a search from SearchView.
 */
public interface OnSearchClickListener {
    void onSearch(String keyword);
}
