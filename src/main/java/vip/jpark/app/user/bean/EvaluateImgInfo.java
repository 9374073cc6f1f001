package vip.jpark.app.user.bean;

/**
 * One image picked for a goods comment. url is the local file, key its file name (matched
 * against the upload key), netUrl the public address once uploaded. state: 0 uploading,
 * 1 failed, 2 uploaded.
 */
public class EvaluateImgInfo {

    private String key;
    private String url;
    private String netUrl;
    private int state;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
