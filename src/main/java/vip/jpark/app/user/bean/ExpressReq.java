package vip.jpark.app.user.bean;

/**
 * Body of afterSale/fillExpress: the express company and tracking number for an after-sale
 * record. id is the record's id and stays null when the caller has none.
 */
public class ExpressReq {

    public String expressName;
    public String expressOrder;
    public String expressCode;
    public String orderNo;
    public String id;
}
