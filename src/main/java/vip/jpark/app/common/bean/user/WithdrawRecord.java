package vip.jpark.app.common.bean.user;

/**
 * One withdrawal. status 0/1 under review, 2 paid, 3/4 refused with a reason.
 */
public class WithdrawRecord {
    public String applyAmount;
    public String applyTime;
    public int status;
    public String rejectionReason;
}
