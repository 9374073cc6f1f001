/*
 * Static methods that each take a GoodsCallback, some with an id string and one also with a raw
 * List; their bodies return without calling the callback.
 */
package app.player.callback;

import java.util.List;

public final class GoodsActions {

  public static void showGoods(GoodsCallback callback) {}

  public static void showGoodsById(GoodsCallback callback, String id) {}

  public static void showGoodsList(GoodsCallback callback, String id, List list) {}

  public static void hideGoods(GoodsCallback callback) {}

  public static void hideGoodsById(GoodsCallback callback, String id) {}

  public static void refreshGoods(GoodsCallback nCallback, String id) {}
}
