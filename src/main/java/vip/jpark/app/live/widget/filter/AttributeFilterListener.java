/*
 * Callbacks the attribute panel fires when it closes and when prices are confirmed.
 */
package vip.jpark.app.live.widget.filter;

public interface AttributeFilterListener {
    void onFilterDismissed();

    void onPriceConfirmed(String minPrice, String maxPrice);
}
