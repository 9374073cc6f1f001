package vip.jpark.app.common.bean.user;

/**
 * One distribution income record; a negative amount is a refund.
 */
public class DisIncomingItem {
    public String amount;
    public String businessNumber;
    public String createTime;
    public String level;
}
