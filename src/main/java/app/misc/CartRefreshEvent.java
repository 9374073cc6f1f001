package app.misc;

/**
 * Posted after a cart change that the cart screen must reload for; it carries nothing.
 */
public class CartRefreshEvent {
}
