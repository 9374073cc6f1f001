/*
 * Order-confirm screen callbacks, one per loaded piece: address, coupon list, JMoneyModel,
 * delivery methods, invoice and a NowBuyModel.
 */
package app.mall;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.DeliveryModel;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.bean.user.JMoneyModel;
import vip.jpark.app.mall.bean.NowBuyModel;

public interface OrderConfirmView extends IView {
	void showAddress(AddressListInfo addressListInfo);
	void showCouponList(List<CouponItem> couponItemList);
	void showMoney(JMoneyModel moneyModel);
	void showDeliveries(List<DeliveryModel> modelList);
	void showInvoice(InvoiceModelItem invoiceModelItem);
	void showNowBuy(NowBuyModel nowBuyModel);
}
