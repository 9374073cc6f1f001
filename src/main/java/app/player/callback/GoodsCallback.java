/*
 * Goods event callbacks covering loading, selection by index or id, a category's GoodsModel list,
 * and clearing or removing entries by id and category.
 */
package app.player.callback;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;

public interface GoodsCallback {

  void onLoad();

  void onIndex(int position);

  void onId(String id);

  void onIdAndName(String id, String name);

  void onGoodsList(String category, List<GoodsModel> list);

  void onClear();

  void onRemove(String id);

  void onRemoveAt(String id, String category);

  void onSelect(String id);
}
