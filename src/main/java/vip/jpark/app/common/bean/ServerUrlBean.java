/*
 * Describes one server environment entry: a java server URL, a pNet server URL, a selection flag
 * and a tag. It is Serializable, so Java serialization writes all of these fields. The getInstance
 * overloads fill the URLs, and where given the flag, on top of the default constructor, which sets
 * the tag to its default label.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 服务器的URL集合 java  pNet 支付系统。第三方长链接
 */
@Keep
public class ServerUrlBean implements Serializable {
    public boolean isSelected;
    public String javaServerUrl;
    public String pNetServerUrl;

    /**
     * 废弃
     */
    @Deprecated
    public int type;

    /**
     * 环境是属于那种，例如第2，第3一期等
     */
    public String tag;

    /**
     * Every factory goes through this constructor, so each instance starts with the default tag
     * until it is reassigned.
     */
    public ServerUrlBean() {
        this.tag = "其他环境";
    }

    public static ServerUrlBean getInstance(boolean isSelected, String javaUrl, String pNetUrl, int type) {
        ServerUrlBean serverUrlBean = new ServerUrlBean();
        serverUrlBean.isSelected = isSelected;
        serverUrlBean.javaServerUrl = javaUrl;
        serverUrlBean.pNetServerUrl = pNetUrl;
        return serverUrlBean;
    }

    public static ServerUrlBean getInstance(boolean isSelected, String javaUrl, String pNetUrl) {
        ServerUrlBean serverUrlBean = new ServerUrlBean();
        serverUrlBean.isSelected = isSelected;
        serverUrlBean.javaServerUrl = javaUrl;
        serverUrlBean.pNetServerUrl = pNetUrl;
        return serverUrlBean;
    }

    /**
     * This two-argument form leaves isSelected at false.
     */
    public static ServerUrlBean getInstance(String javaUrl, String pNetUrl) {
        ServerUrlBean serverUrlBean = new ServerUrlBean();
        serverUrlBean.javaServerUrl = javaUrl;
        serverUrlBean.pNetServerUrl = pNetUrl;
        return serverUrlBean;
    }

    /**
     * Lists all five fields, the deprecated type included.
     */
    @Override
    public String toString() {
        return "ServerUrlBean{" +
                "isSelected=" + isSelected +
                ", javaServerUrl='" + javaServerUrl + '\'' +
                ", pNetServerUrl='" + pNetServerUrl + '\'' +
                ", type=" + type +
                ", tag='" + tag + '\'' +
                '}';
    }
}
