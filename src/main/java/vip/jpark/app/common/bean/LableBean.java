package vip.jpark.app.common.bean;

/**
 * A goods label shown on the home page; a tap lists the goods carrying it.
 */
public class LableBean {
    public String labelId;
    public String labelName;
}
