package app.shop.core.mall.event;

/**
 * Asks an open goods detail page to reload its goods; it carries nothing.
 */
public class RefreshGoodsEvent {
}
