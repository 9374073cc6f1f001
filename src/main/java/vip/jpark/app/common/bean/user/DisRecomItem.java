package vip.jpark.app.common.bean.user;

/**
 * A user the shop keeper recommended. release "0" means the user can be unbound; status 2 means
 * unbound.
 */
public class DisRecomItem {
    public String userId;
    public String phone;
    public String registrationTime;
    public String level;
    public String release;
    public int status;
}
