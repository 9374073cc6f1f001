package vip.jpark.app.common.widget.search;

/**
 * Posted after the history flow layout is measured: how many rows the history chips fill.
 */
public class SearchCountEvent {

    public final int count;

    public SearchCountEvent(int count) {
        this.count = count;
    }

    public static SearchCountEvent of(int count) {
        return new SearchCountEvent(count);
    }
}
