package vip.jpark.app.baseui.ui.base;

/**
 * The presenter side of a screen contract, bound to its view type.
 *
 * @param <V> the view the presenter works for
 */
public interface IPresenterContract<V extends ContextProvider> extends ContextAware<V> {
}
