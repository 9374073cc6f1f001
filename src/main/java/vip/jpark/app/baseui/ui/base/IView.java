package vip.jpark.app.baseui.ui.base;

/**
 * The view side of a presenter: a {@link ContextProvider} whose callbacks presenters may call
 * without the concrete view declaring them. Each does nothing unless the view overrides it.
 */
public interface IView extends ContextProvider {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showError() {
    }

    default void showEmpty() {
    }

    default void showLoadError() {
    }

    default void onLoadFailed() {
    }

    default void onLoadError() {
    }

    default void onSuccess() {
    }

    default void onRefreshSuccess() {
    }

    default void onRequestFinished() {
    }

    default void onRequestError() {
    }

    default void onRequestFailed() {
    }

    default void onLoadFinished() {
    }
}
