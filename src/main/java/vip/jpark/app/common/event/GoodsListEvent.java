/*
 * Exposes a public list of goods; nothing sets it on construction, so it starts null.
 */
package vip.jpark.app.common.event;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;

public class GoodsListEvent {

    public List<GoodsModel> goodsList;

}
