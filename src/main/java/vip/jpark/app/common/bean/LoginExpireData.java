package vip.jpark.app.common.bean;

/**
 * Posted when the server says the login has expired.
 */
public class LoginExpireData {
}
