package vip.jpark.app.user.bean;

/**
 * One express company from express/queryExpressCompany: its display name and its code.
 */
public class LogisticData {

    public String expressName;
    public String expressCode;
}
