/*
 * These never forward to the view's own showCartCount or showPrice, whatever arguments they get.
 */
package app.mall;

import java.util.List;

// No-op helpers for GoodsDetailView callbacks
public final class GoodsDetailViewKt {
	public static void showCartCount(GoodsDetailView goodsDetailView, int cartCount) {
	}

	public static void showItems(GoodsDetailView that, List items) {
	}

	public static void showPrice(GoodsDetailView that, String price) {
	}
}
