package vip.jpark.app.user.bean;

/**
 * Body of user/getWithdrawalsRecord: page number (from 1), page size and the status filter.
 */
public class WithdrawListReqBean {

    public int start;
    public int length;
    public int status;
}
