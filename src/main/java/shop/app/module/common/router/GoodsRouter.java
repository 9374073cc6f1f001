package shop.app.module.common.router;

import app.route.RouteNavigator;

/**
 * Opens goods pages through the router.
 */
public final class GoodsRouter {

    /**
     * Opens the goods detail page of the goods id; a null id fails on unboxing.
     */
    public static void openGoodsDetail(Long goodsId) {
        RouteNavigator.openGoodsDetail(goodsId);
    }
}
