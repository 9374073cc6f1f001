/*
 * Receives a chosen SkuItemModel together with a buy quantity.
 */
package app.mall;

import vip.jpark.app.common.bean.mall.SkuItemModel;

public interface SkuSelectListener {
	void onSkuSelected(SkuItemModel skuItemModel, int buyNum);
}
