package vip.jpark.app.common.bean.mall;

/**
 * A popular search keyword.
 */
public class HotSearch {
    public String keyword;
    /** A trending keyword, shown highlighted. */
    public boolean heat;
}
