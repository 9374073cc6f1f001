package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

/**
 * Plain holder with no Parcelable support. Int fields start at 0 and strings at null until
 * assigned.
 */
@Keep
public class AfterSaleDetailData {
    //售后信息
    // 关闭原因
    public String accountfor;
    //售后序号
    public String afterSaleNo;
    //申请时间
    public String createTime;
    //快递公司ID
    public int    expressId;
    //快递公司名称
    public String expressName;

    //快递公司单号
    public String expressOrder;
    //售后订单ID
    public String id;
    //商户地址
    public String merchantAddress;
    //商户名称
    public String merchantName;
    //商户电话
    public String merchantPhone;
    //售后模式
    public int    mode;

    //原因名称
    public String reasonName;
    //退款金额
    public String refundPrice;
    //售后状态
    public int    status;
    //最后更新时间
    public String updateTime;

    // 买家快递公司
    public String userExpressName;
    // 买家快递单号
    public String userExpressOrder;
    // 买家快递公司ID
    public int    userExpressId;
    //商品信息
    //商品数量
    public int            num;
    /**
     * Same line type that AfterSaleData carries through a Parcel.
     */
    public OrderLineData  orderLineDto;
    //图片1
    public String         proofUrl1;
    //图片2
    public String         proofUrl2;
    //图片3
    public String         proofUrl3;
}
