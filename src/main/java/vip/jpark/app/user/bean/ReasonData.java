package vip.jpark.app.user.bean;

/**
 * One after-sale reason from afterSaleReason/queryByType. isSelected is the reason list's
 * check mark, set on the client only.
 */
public class ReasonData {

    public int id;
    public String name;
    public boolean isSelected;
}
