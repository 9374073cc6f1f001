package vip.jpark.app.common.bean;

/**
 * One banner picture: the image url, the link a tap opens and the banner's type.
 */
public class BannerItem {
    public String url;
    public String href;
    public String type;

    public String getUrl() {
        return url;
    }

    public String getHref() {
        return href;
    }

    public String getType() {
        return type;
    }
}
