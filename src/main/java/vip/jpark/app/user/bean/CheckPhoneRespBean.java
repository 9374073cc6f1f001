package vip.jpark.app.user.bean;

/**
 * Answer of user/modifyMobileStep1: the key that lets the next step change the phone number.
 */
public class CheckPhoneRespBean {

    private String modifyPhoneKey;

    public String getModifyPhoneKey() {
        return modifyPhoneKey;
    }
}
