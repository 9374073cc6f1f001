package vip.jpark.app.common.bean.user;

/**
 * The distribution list filter: user type (null for all) and a date range as
 * "yyyy-MM-dd HH:mm:ss".
 */
public class DisQueryEvent {
    public String userType;
    public String startDate;
    public String endDate;

    public DisQueryEvent() {
    }

    public DisQueryEvent(String userType, String startDate, String endDate) {
        this.userType = userType;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
