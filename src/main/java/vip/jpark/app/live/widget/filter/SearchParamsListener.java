/*
 * Toolbar callbacks: a clear signal, then a parameter map that may be null.
 */
package vip.jpark.app.live.widget.filter;

import java.util.Map;

public interface SearchParamsListener {
    void onFilterCleared();

    void onParamsChanged(Map<String, Object> map);
}
