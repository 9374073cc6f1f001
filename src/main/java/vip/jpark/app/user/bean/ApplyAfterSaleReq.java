package vip.jpark.app.user.bean;

/**
 * Body of afterSale/applyAfterSale. mode is the service type (1 and 3 refund, 2 exchange);
 * accountfor is the user's description; proofUrl1..3 are the uploaded proof images in order.
 */
public class ApplyAfterSaleReq {

    public String orderHeadId;
    public String orderLineId;
    public int mode;
    public int reasonId;
    public String reasonName;
    public String accountfor;
    public int num;
    public String userId;
    public String userAddressId;
    public String proofUrl1;
    public String proofUrl2;
    public String proofUrl3;
}
