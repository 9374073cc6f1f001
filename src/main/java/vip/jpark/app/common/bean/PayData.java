package vip.jpark.app.common.bean;

/**
 * The Alipay order string the server signed, handed to the Alipay SDK as it is.
 */
public class PayData {
    public String body;
}
