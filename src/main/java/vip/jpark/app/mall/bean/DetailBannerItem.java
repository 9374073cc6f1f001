package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One page of a goods banner or preview: a picture (url), or a video (videoUrl, with url as its
 * cover when set). Serializable so a list of them can travel in an Intent.
 */
@Keep
public class DetailBannerItem implements Serializable {
    public String url;
    public String videoUrl;
    public boolean isVideo;
}
