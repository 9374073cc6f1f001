package vip.jpark.app.common.bean;

/**
 * The upload ticket for Qiniu storage: the token, the key the file is stored under (keyExtend)
 * and the domain the stored file is served from.
 */
public class QiniuRespBean {
    private String token;
    private String keyExtend;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getKeyExtend() {
        return keyExtend;
    }

    public String getDomain() {
        return domain;
    }
}
